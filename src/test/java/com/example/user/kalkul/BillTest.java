/*
 * Tests the bill flow reached from the menu. It covers the bill list ob1f with text and date-range
 * search, new bills on b1f, and order lines added by tapping a category and then an item. It also
 * covers line and bill edits through the note screen ntf, table and customer picks, sending,
 * voiding, the lock between users, and refusals by selection, sent state and level. Order lines
 * are read from the tblytorder table, whose first child is not a line, so line n is child n + 1.
 * The static helpers here are also imported by PaymentPrintTest.
 */
package com.example.user.kalkul;

import static com.example.user.kalkul.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.gridlayout.widget.GridLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;

import wpsoft.id.kalkul.R;

/** The bill list, a new bill, and the bill screen with its order lines. */
@RunWith(RobolectricTestRunner.class)
public class BillTest {

    // children of an order row on the bill screen
    static final int ITEM = 5, QTY = 6, TOTAL = 7, ORDER = 8, NOTE = 11, PRICE = 13, DISC = 14, TAX = 15, SERVICE = 16;

    /**
     * The signed-in menu from setUp; the no-argument newBill() uses it.
     */
    utmf menu;

    @Before
    public void setUp() throws Exception {
        menu = signedIn();
        // Soup at 999.99 and Tea typed as "2,000". On the bill the category rows then come out
        // Drinks at 0 and Food at 1, so order(bill, 1, 0) adds Soup and order(bill, 0, 0) adds
        // Tea.
        addItem(menu, "Food", "Soup", "999.99");
        addItem(menu, "Drinks", "Tea", "2,000");
    }

    b1f newBill() throws Exception {
        return newBill(menu);
    }

    /** Opens the bill list and makes a new bill there, which opens on the bill screen. */
    static b1f newBill(utmf menu) throws Exception {
        // The list's New bill button starts the bill screen, which follow() hands back.
        ob1f bills = entry(menu, "Bill");
        press(bills, "New bill");
        return follow(bills);
    }

    /** Taps a category, then one of its items, which adds it as an order line. */
    static void order(b1f bill, int category, int item) throws Exception {
        ((TableLayout) bill.findViewById(R.id.tblytitemcat)).getChildAt(category).performClick();
        StandIn.settle();
        ((GridLayout) bill.findViewById(R.id.grlytitem)).getChildAt(item).performClick();
        StandIn.settle();
    }

    static String cell(b1f bill, int line, int column) {
        // line + 1 skips the table's first child; column is one of the child indexes named by the
        // constants above.
        TableRow row = (TableRow) ((TableLayout) bill.findViewById(R.id.tblytorder)).getChildAt(line + 1);
        return ((TextView) row.getChildAt(column)).getText().toString();
    }

    static int lines(b1f bill) {
        // Less one for that same first child, so a bill with no lines gives 0.
        return ((TableLayout) bill.findViewById(R.id.tblytorder)).getChildCount() - 1;
    }

    static void select(b1f bill, int line) {
        ((TableLayout) bill.findViewById(R.id.tblytorder)).getChildAt(line + 1).performClick();
    }

    /** Selects a line, presses an edit button and saves the value on the note screen. */
    static void edit(b1f bill, int line, String button, String value) throws Exception {
        // The button is named by its label. Line selection comes first because the edit buttons
        // refuse without a selected line.
        select(bill, line);
        press(bill, button);
        save(follow(bill), value, bill);
    }

    /** Presses one of the bill's own buttons (note, pax) and saves the value on the note screen. */
    static void edit(b1f bill, int button, String value) throws Exception {
        // This form taps a view id instead, for bill-level values such as R.id.btnbillnote and
        // R.id.btnpax, which need no selected line.
        tap(bill, button);
        save(follow(bill), value, bill);
    }

    static void save(ntf note, String value, b1f bill) throws Exception {
        type(note, R.id.edtx, value);
        press(note, "Save");
        // Save must finish the note screen; back(bill) then returns so the bill's new values can
        // be read.
        assertTrue(note.isFinishing());
        back(bill);
    }

    @Test
    public void newBillOpensOnTheDefaultTableAndGeneralCustomer() throws Exception {
        b1f bill = newBill();

        // A new bill starts on table Default, customer General, one pax, a zero total and an empty
        // receipt number.
        assertEquals("Table: Default", text(bill, R.id.btntable));
        assertEquals("Cust: General", text(bill, R.id.btncust));
        assertEquals("Pax: 1", text(bill, R.id.btnpax));
        assertEquals("Total: 0.00", text(bill, R.id.btntotal));
        assertEquals("", text(bill, R.id.btnnota));
        assertTrue(!bill.isFinishing());
    }

    @Test
    public void billListSearchesByTextAndDatesAndOpensABill() throws Exception {
        // Two bills are closed, one with a note and one without. Close must finish the bill
        // screen.
        b1f first = newBill();
        edit(first, R.id.btnbillnote, "window seat");
        press(first, "Close");
        assertTrue(first.isFinishing());
        backToMenu();
        press(newBill(), "Close");
        backToMenu();

        ob1f bills = entry(menu, "Bill");
        assertEquals(2, listed(bills).size());
        // The search matches the note regardless of case, so "WINDOW" finds "window seat".
        type(bills, R.id.edtxsearch, "WINDOW");
        press(bills, "Search");
        assertEquals(1, listed(bills).size());
        // A listed bill ends with its table, customer, pax, total and note.
        assertTrue(listed(bills).get(0).endsWith("|Default|General|1|0.00|window seat"));

        // Start and end are both set to tomorrow. Calendar.MONTH counts from 0, hence the + 1 for
        // pickDate, which is given 1 for January below. The calendar view shows while a date is
        // picked and is gone afterwards, and no bill made today matches.
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DATE, 1);
        tap(bills, R.id.btndtmstart);
        assertEquals(View.VISIBLE, bills.findViewById(R.id.clvw).getVisibility());
        pickDate(bills, tomorrow.get(Calendar.YEAR), tomorrow.get(Calendar.MONTH) + 1, tomorrow.get(Calendar.DATE));
        tap(bills, R.id.btndtmend);
        pickDate(bills, tomorrow.get(Calendar.YEAR), tomorrow.get(Calendar.MONTH) + 1, tomorrow.get(Calendar.DATE));
        assertEquals(View.GONE, bills.findViewById(R.id.clvw).getVisibility());
        press(bills, "Search");
        assertEquals(Collections.emptyList(), listed(bills));

        // The start moves back to 2020-01-01 and the end stays tomorrow. Only one bill lists
        // because "WINDOW" is still in the search field.
        tap(bills, R.id.btndtmstart);
        pickDate(bills, 2020, 1, 1);
        press(bills, "Search");
        assertEquals(1, listed(bills).size());
        // Select on the listed row opens that bill on b1f, note included.
        tapListButton(bills, 0, R.id.btnselect);
        b1f opened = follow(bills);
        assertEquals("Note: window seat", text(opened, R.id.btnbillnote));
    }

    @Test
    public void tappingAnItemAddsALineWithTheShopDefaultsAndATappedLineIsSelected() throws Exception {
        b1f bill = newBill();
        assertEquals("Food", ((TextView) ((TableRow) ((TableLayout) bill.findViewById(R.id.tblytitemcat))
                .getChildAt(1)).getChildAt(1)).getText().toString());

        // Tapping the same item twice gives two lines, not one line of quantity 2.
        order(bill, 1, 0);
        order(bill, 1, 0);

        assertEquals(2, lines(bill));
        assertEquals("Soup", cell(bill, 0, ITEM));
        assertEquals("1.00", cell(bill, 0, QTY));
        // The tax and service cells hold the shop's percentages. Worked: 999.99 plus 10% and 5% is
        // 1,149.9885, shown as 1,149.99.
        assertEquals("999.99", cell(bill, 0, PRICE));
        assertEquals("0.00", cell(bill, 0, DISC));
        assertEquals("10.00", cell(bill, 0, TAX));
        assertEquals("5.00", cell(bill, 0, SERVICE));
        assertEquals("1,149.99", cell(bill, 0, TOTAL));
        // The two lines make 2,299.98, and the bill total shows that rounded to 2,300.00.
        assertEquals("Total: 2,300.00", text(bill, R.id.btntotal));

        // A tapped line takes the colorselectedrow background; later tests select a line before
        // Split and the edit buttons.
        select(bill, 1);
        TableRow second = (TableRow) ((TableLayout) bill.findViewById(R.id.tblytorder)).getChildAt(2);
        assertEquals(bill.getResources().getColor(R.color.colorselectedrow),
                ((ColorDrawable) second.getBackground()).getColor());
    }

    @Test
    public void lineEditsChangeTheLineAndTheBillAmounts() throws Exception {
        b1f bill = newBill();
        order(bill, 1, 0);

        edit(bill, 0, "Qty", "2");
        edit(bill, 0, "Price", "1000");
        edit(bill, 0, "Disc", "10");
        edit(bill, 0, "Tax", "11");
        edit(bill, 0, "Service", "3");
        edit(bill, 0, "Order note", "no salt");

        assertEquals(Arrays.asList("2.00", "1,000.00", "10.00", "11.00", "3.00", "no salt"), Arrays.asList(
                cell(bill, 0, QTY), cell(bill, 0, PRICE), cell(bill, 0, DISC), cell(bill, 0, TAX),
                cell(bill, 0, SERVICE), cell(bill, 0, NOTE)));
        // 2000 - 10% = 1800, + 11% tax 198, + 3% service 54
        assertEquals("2,052.00", cell(bill, 0, TOTAL));

        edit(bill, 0, "Price", "999.99");
        // 1999.98 - 200.00 = 1799.98, + 198.00 + 54.00 = 2051.98, rounded to 2052
        assertEquals("Total: 2,052.00", text(bill, R.id.btntotal));
        assertEquals("Unpaid: 2,052.00", text(bill, R.id.btnselisih));
        // getroundsubtotal holds the 0.02 added by rounding and getsubtotal the unrounded amount.
        // Unpaid follows the rounded total because nothing has been paid.
        assertEquals("0.02", bill.bill.getroundsubtotal());
        assertEquals("2,051.98", bill.bill.getsubtotal());
    }

    @Test
    public void aDoneLineIsSplitAndTheBillTakesANoteAndPax() throws Exception {
        b1f bill = newBill();
        // Tea at quantity 3 is sent, then marked done in the Kitchen list, so the line can be
        // split.
        order(bill, 0, 0);
        edit(bill, 0, "Qty", "3");
        press(bill, "Send order");
        confirm();
        // The Kitchen list opens from the menu while this test keeps hold of the bill screen,
        // which back(bill) returns to.
        b1dnf kitchen = entry(menu, "Kitchen");
        tapListButton(kitchen, 0, R.id.btndone);
        confirm();
        back(bill);

        select(bill, 0);
        press(bill, "Split");
        ntf split = follow(bill);
        // An empty quantity is refused and the note screen stays open. With error answers on, "1"
        // gives "Error .." and the screen also stays open.
        type(split, R.id.edtx, "");
        press(split, "Save");
        assertFalse(split.isFinishing());
        StandIn.answerErrors(true);
        type(split, R.id.edtx, "1");
        press(split, "Save");
        assertEquals("Error ..", toast());
        assertFalse(split.isFinishing());
        StandIn.answerErrors(false);
        // the retry splits 1 off the same 3
        save(split, "1", bill);

        assertEquals(2, lines(bill));
        assertEquals("2.00", cell(bill, 0, QTY));
        assertEquals("1.00", cell(bill, 1, QTY));
        assertEquals("Tea", cell(bill, 1, ITEM));
        // "Y" in the order column marks a sent line.
        assertEquals("Y", cell(bill, 1, ORDER));
        // both parts keep the kitchen's done mark
        press(kitchen, "Search");
        assertEquals(Collections.emptyList(), listed(kitchen));

        // The bill-level edits use the id form of edit, and their buttons then read "Note: " and
        // "Pax: " with the saved value.
        edit(bill, R.id.btnbillnote, "birthday");
        edit(bill, R.id.btnpax, "4");
        assertEquals("Note: birthday", text(bill, R.id.btnbillnote));
        assertEquals("Pax: 4", text(bill, R.id.btnpax));
    }

    /**
     * On a bill's table or customer list: Save refuses until a row is picked, an error status
     * keeps the list open, then row i is saved.
     */
    static void savePick(Activity list, int i) throws Exception {
        press(list, "Save");
        assertEquals("comment2", toast());
        // Row i of the list's tblyt table is tapped, so the next Save has a row.
        tapRow(list, R.id.tblyt, i);
        StandIn.answerErrors(true);
        press(list, "Save");
        assertEquals("Error ..", toast());
        assertFalse(list.isFinishing());
        StandIn.answerErrors(false);
        // This last Save, with errors off, is the one expected to finish the list; the callers
        // then call back(bill).
        press(list, "Save");
    }

    @Test
    public void theBillsTableAndCustomerArePickedFromTheirLists() throws Exception {
        // A Terrace table is added first, so the pick list has a second row and row 1 is Terrace.
        tbf tables = entry(menu, "Table");
        press(tables, "Add");
        tef form = follow(tables);
        type(form, R.id.edtxtable, "Terrace");
        press(form, "Save");
        backToMenu();
        b1f bill = newBill();

        press(bill, "Table: Default");
        tbf pick = follow(bill);
        // Opened from a bill, the table list hides its Add button.
        assertEquals(View.GONE, pick.findViewById(R.id.btnadd).getVisibility());
        savePick(pick, 1);
        back(bill);
        assertEquals("Table: Terrace", text(bill, R.id.btntable));

        press(bill, "Cust: General");
        scf customers = follow(bill);
        // Row 0 of the customer list is General, so the customer label keeps its text.
        savePick(customers, 0);
        back(bill);
        assertEquals("Cust: General", text(bill, R.id.btncust));
    }

    @Test
    public void sendingOrdersMarksEveryLineSent() throws Exception {
        b1f bill = newBill();
        order(bill, 1, 0);
        order(bill, 0, 0);
        // A new line's order column is empty until Send order is confirmed; after that every line
        // reads "Y".
        assertEquals("", cell(bill, 0, ORDER));

        press(bill, "Send order");
        confirm();

        assertEquals("Y", cell(bill, 0, ORDER));
        assertEquals("Y", cell(bill, 1, ORDER));
    }

    @Test
    public void voidingDeletesAnUnsentLineAndZeroesASentOne() throws Exception {
        b1f bill = newBill();
        order(bill, 1, 0);
        press(bill, "Send order");
        confirm();
        order(bill, 0, 0);
        assertEquals(2, lines(bill));

        select(bill, 1);
        press(bill, "Void order");
        confirm();
        assertEquals(1, lines(bill));

        select(bill, 0);
        press(bill, "Void order");
        confirm();
        assertEquals(1, lines(bill));
        assertEquals("0.00", cell(bill, 0, QTY));
        assertEquals("Total: 0.00", text(bill, R.id.btntotal));
    }

    @Test
    public void closingFreesTheBillForAnotherUserWhoIsLockedOutOtherwise() throws Exception {
        // cashier1 signs in with the password "secret" at level 1. The bill admin left open
        // without Close is refused with a toast, and that bill screen finishes.
        addUser(menu, "cashier1", "secret", 1);
        newBill();
        backToMenu();
        press(menu, "Logout");
        signIn(menu, "secret");

        ob1f bills = entry(menu, "Bill");
        tapListButton(bills, 0, R.id.btnselect);
        b1f locked = follow(bills);
        assertEquals("Bill locked by other user.", toast());
        assertTrue(locked.isFinishing());

        // Once admin reopens the bill and closes it, the cashier can open it and the screen stays
        // up.
        press(menu, "Logout");
        signIn(menu, "admin");
        bills = entry(menu, "Bill");
        tapListButton(bills, 0, R.id.btnselect);
        b1f mine = follow(bills);
        press(mine, "Close");
        assertTrue(mine.isFinishing());
        press(menu, "Logout");
        signIn(menu, "secret");
        bills = entry(menu, "Bill");
        tapListButton(bills, 0, R.id.btnselect);
        assertTrue(!follow(bills).isFinishing());
    }

    @Test
    public void theBillScreenRefusesBySelectionSentStateAndLevel() throws Exception {
        // With a line but none selected, each edit button, Split and Void order gives "comment2".
        b1f bill = newBill();
        order(bill, 1, 0);
        for (String button : new String[] {"Qty", "Price", "Disc", "Tax", "Service", "Order note", "Split", "Void order"}) {
            press(bill, button);
            assertEquals(button, "comment2", toast());
        }
        select(bill, 0);
        // A selected but unsent line gets "comment10" on Split. Move with no line's check box set
        // gets "comment3".
        press(bill, "Split");
        assertEquals("comment10", toast());
        press(bill, "Move");
        assertEquals("comment3", toast());
        press(bill, "Close");
        backToMenu();

        // The level-2 user "waiter", password "order", may add and send lines. Price, discount,
        // tax, service, preview, print and voiding a sent line all give "comment6".
        addUser(menu, "waiter", "order", 2);
        press(menu, "Logout");
        signIn(menu, "order");
        bill = newBill();
        order(bill, 1, 0);
        select(bill, 0);
        for (String button : new String[] {"Price", "Disc", "Tax", "Service", "Preview", "Print bill"}) {
            press(bill, button);
            assertEquals(button, "comment6", toast());
        }
        press(bill, "Send order");
        confirm();
        select(bill, 0);
        press(bill, "Void order");
        assertEquals("comment6", toast());
    }

    @Test
    public void anErrorStatusLeavesTheBillScreensOpenWithANotice() throws Exception {
        b1f bill = newBill();
        order(bill, 0, 0);
        b1ctf picker = PaymentPrintTest.move(bill, 0);
        ((CheckBox) picker.findViewById(R.id.ckball)).setChecked(true);
        press(picker, "Search");
        // One search runs with errors off, so the picker has a row to select. With errors on, the
        // search, Select and New bill fail and the picker stays open.
        StandIn.answerErrors(true);
        press(picker, "Search");
        assertEquals("Error ..", toast());
        tapListButton(picker, 0, R.id.btnselect);
        confirm();
        press(picker, "New bill");
        confirm();
        assertFalse(picker.isFinishing());

        // Back on the bill, the error answer shows "Error .." again, the table label keeps its
        // value and Close does not finish the screen.
        back(bill);
        assertEquals("Error ..", toast());
        assertEquals("Table: Default", text(bill, R.id.btntable));
        press(bill, "Close");
        assertFalse(bill.isFinishing());
        // The bill is reopened by its two ids in the id1_bill and id2_bill extras, and the new
        // screen still stays up.
        b1f again = open(b1f.class, new Intent().putExtra("id1_bill", bill.billId1).putExtra("id2_bill", bill.billId2));
        assertFalse(again.isFinishing());
        backToMenu();

        // New bill on the list starts nothing while errors are answered.
        ob1f bills = entry(menu, "Bill");
        press(bills, "New bill");
        assertNull(shadowOf(bills).getNextStartedActivity());
    }
}
