/*
 * Runs one round of listing, searching, adding, editing and deleting over each master-data list
 * reached from the menu. It also checks the item form's category spinner and the user form's level
 * spinner and password. Lists are compared as strings such as "1|Alpha|first", with a running
 * number first. The tests also check the refusals for users below Administrator and for Edit or
 * Delete with no row picked. An error answer is expected to bring "Error .." when a list opens and
 * to keep a form open on Save.
 */
package com.example.user.kalkul;

import static com.example.user.kalkul.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.Spinner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

import wpsoft.id.kalkul.R;

/** Item categories, items, payment types, customers, tables and users: list, search, add, edit, delete. */
@RunWith(RobolectricTestRunner.class)
public class MasterDataTest {

    utmf menu;

    @Before
    public void setUp() throws Exception {
        menu = signedIn();
    }

    /** Adds a row through the list's form: the first field, then the note. */
    private void add(Activity list, int nameField, String name, String note) throws Exception {
        // The form must finish on Save; back(list) then returns so the list's rows can be read.
        press(list, "Add");
        Activity form = follow(list);
        type(form, nameField, name);
        type(form, R.id.edtxnote, note);
        press(form, "Save");
        assertTrue(form.isFinishing());
        back(list);
    }

    private void search(Activity list, String text) throws Exception {
        type(list, R.id.edtxsearch, text);
        press(list, "Search");
    }

    /** Edits row i: the form shows the row's name, which becomes the new one. */
    private void edit(Activity list, int i, int nameField, String shown, String name) throws Exception {
        // The row is tapped before Edit, since Edit and Delete refuse without a picked row.
        tapRow(list, R.id.tblyt, i);
        press(list, "Edit");
        Activity form = follow(list);
        assertEquals(shown, text(form, nameField));
        type(form, nameField, name);
        press(form, "Save");
        back(list);
    }

    private void delete(Activity list, int i) throws Exception {
        tapRow(list, R.id.tblyt, i);
        // Delete asks first, and confirm() accepts.
        press(list, "Delete");
        confirm();
    }

    /** List, search, add, edit and delete on a screen whose rows show name and note. */
    private void manage(String entry, int nameField, String... seeded) throws Exception {
        Activity list = entry(menu, entry);
        add(list, nameField, "Zeta", "last");
        add(list, nameField, "Alpha", "first");
        // The expected rows run Alpha first, then the seeded rows with empty notes, then Zeta,
        // numbered from 1. For Payment Type that is 1|Alpha|first, 2|Cash|, 3|Credit|,
        // 4|Zeta|last.
        String[] expected = new String[seeded.length + 2];
        expected[0] = "1|Alpha|first";
        for (int i = 0; i < seeded.length; i++) expected[i + 1] = (i + 2) + "|" + seeded[i] + "|";
        expected[expected.length - 1] = expected.length + "|Zeta|last";
        assertEquals(Arrays.asList(expected), rows(list, R.id.tblyt));

        // "zet" finds Zeta regardless of case, and the single result is numbered 1.
        search(list, "zet");
        assertEquals(Collections.singletonList("1|Zeta|last"), rows(list, R.id.tblyt));
        edit(list, 0, nameField, "Zeta", "Zed");
        // An empty search lists every row again, and the renamed Zed keeps its last place and its
        // note.
        search(list, "");
        assertEquals(expected.length + "|Zed|last", rows(list, R.id.tblyt).get(expected.length - 1));

        // Row 0 is Alpha, so one row goes and Alpha is no longer listed.
        delete(list, 0);
        assertEquals(expected.length - 1, rows(list, R.id.tblyt).size());
        assertTrue(!rows(list, R.id.tblyt).contains("1|Alpha|first"));
    }

    @Test
    public void itemCategories() throws Exception {
        manage("Item Category", R.id.edtxitemcat);
    }

    @Test
    public void paymentTypes() throws Exception {
        manage("Payment Type", R.id.edtxpaymenttype, "Cash", "Credit");
    }

    @Test
    public void customers() throws Exception {
        manage("Customer", R.id.edtxsupcus, "General");
    }

    @Test
    public void tables() throws Exception {
        manage("Table", R.id.edtxtable, "Default");
    }

    @Test
    public void itemsWithTheirCategory() throws Exception {
        // Drinks and Food are added so that the spinner below has them at positions 0 and 1.
        Activity categories = entry(menu, "Item Category");
        add(categories, R.id.edtxitemcat, "Drinks", "");
        add(categories, R.id.edtxitemcat, "Food", "");
        backToMenu();

        itf items = entry(menu, "Item");
        press(items, "Add");
        ief form = follow(items);
        type(form, R.id.edtxitem, "Tea");
        // A price typed as "1,500" is listed and shown again as 1,500.00.
        type(form, R.id.edtxprice, "1,500");
        type(form, R.id.edtxcode, "T1");
        ((Spinner) form.findViewById(R.id.spnritemcat)).setSelection(1);
        press(form, "Save");
        back(items);
        assertEquals(Collections.singletonList("1|Tea|1,500.00|T1|Food|"), rows(items, R.id.tblyt));

        tapRow(items, R.id.tblyt, 0);
        press(items, "Edit");
        form = follow(items);
        assertEquals("Food", ((Spinner) form.findViewById(R.id.spnritemcat)).getSelectedItem());
        assertEquals("1,500.00", text(form, R.id.edtxprice));
        ((Spinner) form.findViewById(R.id.spnritemcat)).setSelection(0);
        press(form, "Save");
        back(items);
        assertEquals(Collections.singletonList("1|Tea|1,500.00|T1|Drinks|"), rows(items, R.id.tblyt));

        // "zzz" matches nothing. "drin" matches only through the category Drinks, so row 0 is Tea
        // and deleting it empties the list.
        search(items, "zzz");
        assertEquals(Collections.emptyList(), rows(items, R.id.tblyt));
        search(items, "drin");
        delete(items, 0);
        assertEquals(Collections.emptyList(), rows(items, R.id.tblyt));
    }

    @Test
    public void usersWithLevelAndDecodedPassword() throws Exception {
        // The user form opens with level Order selected, and opening it leaves accessLevel at 0.
        usf users = entry(menu, "User");
        press(users, "Add");
        uef newUser = follow(users);
        assertEquals("Order", ((Spinner) newUser.findViewById(R.id.spnrlevel)).getSelectedItem());
        assertEquals(0, utmf.accessLevel);
        backToMenu();

        addUser(menu, "cashier1", "secret", 1);
        users = entry(menu, "User");
        // The level column reads Administrator for 0 and Cashier for 1.
        assertEquals(Arrays.asList("1|admin|Administrator|", "2|cashier1|Cashier|"), rows(users, R.id.tblyt));

        tapRow(users, R.id.tblyt, 1);
        press(users, "Edit");
        uef form = follow(users);
        // The edit form shows the stored password as plain text, "secret".
        assertEquals("secret", text(form, R.id.edtxpass));
        assertEquals("Cashier", ((Spinner) form.findViewById(R.id.spnrlevel)).getSelectedItem());
        ((Spinner) form.findViewById(R.id.spnrlevel)).setSelection(2);
        type(form, R.id.edtxpass, "other");
        press(form, "Save");
        back(users);
        assertEquals("2|cashier1|Order|", rows(users, R.id.tblyt).get(1));

        // "cash" narrows the list to cashier1 as row 0, which is deleted; an empty search then
        // shows only admin.
        search(users, "cash");
        delete(users, 0);
        search(users, "");
        assertEquals(Collections.singletonList("1|admin|Administrator|"), rows(users, R.id.tblyt));
    }

    @Test
    public void changesRefuseBelowAdministratorAndWithoutARow() throws Exception {
        // As admin, Edit and Delete with no row picked give "comment2" on every list.
        String[] entries = {"Item Category", "Item", "Payment Type", "Customer", "Table", "User"};
        for (String entry : entries) {
            Activity list = entry(menu, entry);
            press(list, "Edit");
            assertEquals(entry, "comment2", toast());
            press(list, "Delete");
            assertEquals(entry, "comment2", toast());
            backToMenu();
        }

        // As the level-1 cashier1, Add, Edit and Delete all give "comment5", even with no row
        // picked.
        addUser(menu, "cashier1", "secret", 1);
        press(menu, "Logout");
        signIn(menu, "secret");
        for (String entry : entries) {
            Activity list = entry(menu, entry);
            for (String button : new String[] {"Add", "Edit", "Delete"}) {
                press(list, button);
                assertEquals(entry + " " + button, "comment5", toast());
            }
            backToMenu();
        }
    }

    @Test
    public void anErrorStatusLeavesEachListAndFormOpenWithANotice() throws Exception {
        // Errors are switched on before any list opens. Each list shows "Error .." on opening, and
        // Save on an empty add form shows it again without finishing.
        StandIn.answerErrors(true);
        for (String entry : new String[] {"Item Category", "Item", "Payment Type", "Customer", "Table", "User"}) {
            Activity list = entry(menu, entry);
            assertEquals(entry, "Error ..", toast());
            press(list, "Add");
            Activity form = follow(list);
            press(form, "Save");
            assertEquals(entry, "Error ..", toast());
            assertFalse(entry, form.isFinishing());
            backToMenu();
        }
    }
}
