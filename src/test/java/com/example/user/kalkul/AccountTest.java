/*
 * Drives the main menu screen utmf through Robolectric and checks what each step leaves behind. It
 * covers signing in on lgf by a typed or scanned password, signing out, exit, the About screen abf
 * and the shop settings screen stf. The checks read visible text views, toasts and the static
 * fields read off utmf: loginId, accessLevel, deviceId and the shop values. Every step goes
 * through the Screens helpers, and a screen opened with press is picked up with follow before it
 * is driven. Where a test rebuilds the menu with menu(), the asserts after it read what that new
 * menu loaded, such as the saved database name or the shop settings.
 */
package com.example.user.kalkul;

import static com.example.user.kalkul.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import wpsoft.id.kalkul.R;

/** Sign-in, sign-out, exit, About and the shop's settings, from the main menu. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /**
     * Built in setUp, and built again inside the tests that need the menu to load saved values
     * afresh.
     */
    utmf menu;

    @Before
    public void setUp() throws Exception {
        // Runs before menu(), so the menu is only built after it. The tests then expect a
        // signed-out menu: an empty user label and accessLevel 3.
        StandIn.fresh();
        menu = menu();
    }

    @Test
    public void signInByPasswordShowsTheUserAndSetsTheLevel() throws Exception {
        // "admin" is the password here, and signing in with it gives level 0, shown as
        // Administrator.
        signIn(menu, "admin");

        assertEquals("User : admin", text(menu, R.id.txvwuser));
        assertEquals("Level : Administrator", text(menu, R.id.txvwlevel));
        assertEquals(0, utmf.accessLevel);
    }

    @Test
    public void aWrongPasswordOrAnErrorStatusSignsNobodyInAndSaysSo() throws Exception {
        // A wrong password gives the "Error .." toast and leaves the sign-in screen open instead
        // of finishing it.
        press(menu, "Login");
        lgf login = follow(menu);
        type(login, R.id.edtxpass, "wrong");
        press(login, "Login");
        assertEquals("Error ..", toast());
        assertFalse(login.isFinishing());

        // With error answers switched on, even the right password must not sign anyone in, and the
        // screen again stays open.
        StandIn.answerErrors(true);
        type(login, R.id.edtxpass, "admin");
        press(login, "Login");
        assertFalse(login.isFinishing());
        backToMenu();

        // Nobody is signed in after either failure: loginId is empty, the user label is blank and
        // accessLevel is 3, the same values sign-out leaves.
        assertEquals("", utmf.loginId);
        assertEquals("User : ", text(menu, R.id.txvwuser));
        assertEquals(3, utmf.accessLevel);
    }

    @Test
    public void aScannedCodeIsThePasswordAndAnEmptyScanSaysSo() throws Exception {
        press(menu, "Login");
        lgf login = follow(menu);

        // Scan starts the zxing SCAN intent for a result. A cancelled result with no data gives
        // "Result Not Found" and signs nobody in.
        press(login, "Scan");
        Intent scan = shadowOf(login).getNextStartedActivityForResult().intent;
        assertEquals("com.google.zxing.client.android.SCAN", scan.getAction());
        shadowOf(login).receiveResult(scan, Activity.RESULT_CANCELED, null);
        assertEquals("Result Not Found", toast());
        assertEquals("", utmf.loginId);

        press(login, "Scan");
        scan = shadowOf(login).getNextStartedActivityForResult().intent;
        // An OK result carries the code in the SCAN_RESULT extra, and that code is used as the
        // password. The sign-in screen is expected to be finishing once StandIn.settle() has run.
        shadowOf(login).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "admin"));
        StandIn.settle();
        assertTrue(login.isFinishing());
        backToMenu();
        assertEquals("User : admin", text(menu, R.id.txvwuser));
    }

    @Test
    public void signOutClearsTheUser() throws Exception {
        signIn(menu, "admin");

        // Logout asks nothing first; it blanks both labels and puts accessLevel back to 3.
        press(menu, "Logout");

        assertEquals("User : ", text(menu, R.id.txvwuser));
        assertEquals("Level : ", text(menu, R.id.txvwlevel));
        assertEquals(3, utmf.accessLevel);
    }

    @Test
    public void exitLeavesTheAppAfterConfirming() throws Exception {
        // Exit only asks first, so the menu stays open until confirm() accepts.
        press(menu, "Exit");
        assertTrue(!menu.isFinishing());

        confirm();

        assertTrue(menu.isFinishing());
    }

    @Test
    public void menuEntriesRefuseUntilSomeoneSignsIn() throws Exception {
        // While signed out, each of these entries gives the "comment4" toast and starts no screen.
        // The entry name labels any failing assert.
        String[] entries = {"Bill", "Kitchen", "Item Category", "Item", "Payment Type", "Customer", "Table", "User",
                "Report Bill", "Report Order", "Report Payment", "Daily Sales", "Sales per Product", "Setting"};
        for (String entry : entries) {
            press(menu, entry);
            assertEquals(entry, "comment4", toast());
            assertNull(entry, shadowOf(menu).getNextStartedActivity());
        }

        // Once admin is signed in, the same Bill entry starts the bill list ob1f.
        signIn(menu, "admin");
        press(menu, "Bill");
        assertEquals(ob1f.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aboutShowsTheVersionAndSavesTheDatabaseTheNextStartUses() throws Exception {
        press(menu, "About");
        abf about = follow(menu);
        // Only the suffix is checked, so the text before " v1.0" is free to change.
        assertTrue(text(about, R.id.txvwver).endsWith(" v1.0"));

        // Save stores the typed name in the comment16 preferences under comment15, and About shows
        // it again when reopened.
        type(about, R.id.edtxdb, "shop2");
        press(about, "Save");
        assertEquals("shop2", RuntimeEnvironment.getApplication()
                .getSharedPreferences("comment16", Context.MODE_PRIVATE).getString("comment15", null));
        press(menu, "About");
        assertEquals("shop2", text(follow(menu), R.id.edtxdb));

        // ANDROID_ID is set before the menu is rebuilt, so the new menu reads it into
        // utmf.deviceId. The pos.data system property names the folder where shop2.sqlite must
        // then exist.
        Settings.Secure.putString(about.getContentResolver(), Settings.Secure.ANDROID_ID, "device1");
        menu = menu();
        assertTrue(new File(System.getProperty("pos.data"), "shop2.sqlite").exists());
        assertEquals("device1", utmf.deviceId);
        assertEquals("*  Sample Shop  *  Main Street  *", text(menu, R.id.txvwname));
    }

    @Test
    public void shopSettingsShowTheCurrentValuesAndSaveNewOnes() throws Exception {
        signIn(menu, "admin");
        press(menu, "Setting");
        stf settings = follow(menu);
        // The settings screen opens on the stored tax, 10, and the stored address.
        assertEquals("10", text(settings, R.id.edtxtax));
        assertEquals("1 Main Street", text(settings, R.id.edtxaddr));

        // Every field is changed and saved. The rebuilt menu must then show the two names joined
        // as "*  New Shop  *  Harbour  *", and the rest in its statics.
        type(settings, R.id.edtxdisc, "2");
        type(settings, R.id.edtxtax, "11");
        type(settings, R.id.edtxsrvc, "6");
        type(settings, R.id.edtxaddr, "2 High Road");
        type(settings, R.id.edtxcity, "Shelbyville");
        type(settings, R.id.edtxcp, "555-0199");
        type(settings, R.id.edtxnm1, "New Shop");
        type(settings, R.id.edtxnm2, "Harbour");
        press(settings, "Save");

        menu = menu();
        assertEquals("*  New Shop  *  Harbour  *", text(menu, R.id.txvwname));
        assertEquals("2", utmf.discount);
        assertEquals("11", utmf.tax);
        assertEquals("6", utmf.service);
        assertEquals("2 High Road", utmf.address);
        assertEquals("Shelbyville", utmf.city);
        assertEquals("555-0199", utmf.contact);
    }
}
