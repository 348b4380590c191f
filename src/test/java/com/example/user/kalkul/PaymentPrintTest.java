/*
 * Covers moving checked order lines to another bill through the picker b1ctf and adding and
 * removing payments through b1pyf. It also covers the preview and print screens, voiding a printed
 * bill, the levels that are refused, and what an error answer leaves undone. returnTo passes a
 * finished picker's result code and intent to the bill screen by hand before the bill is read.
 * setUp adds Soup at 1,000, which with the shop's 10% tax and 5% service makes the 1,150.00 the
 * tests pay.
 */
package com.example.user.kalkul;

import static com.example.user.kalkul.BillTest.*;
import static com.example.user.kalkul.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.TableLayout;
import android.widget.TableRow;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import wpsoft.id.kalkul.R;

/** Moving orders, payments, the bill's preview, printing and voiding a bill. */
@RunWith(RobolectricTestRunner.class)
public class PaymentPrintTest {

    utmf menu;

    @Before
    public void setUp() throws Exception {
        menu = signedIn();
        addItem(menu, "Food", "Soup", "1,000");
    }

    /** Checks a line, presses Move and opens the bill picker it starts. */
    static b1ctf move(b1f bill, int line) throws Exception {
        ((CheckBox) ((TableRow) ((TableLayout) bill.findViewById(R.id.tblytorder)).getChildAt(line + 1)).getChildAt(1))
                .setChecked(true);
        press(bill, "Move");
        return follow(bill);
    }

    /** Taps the select button of the listed bill with that number. */
    static void pick(b1ctf picker, String id2) throws Exception {
        // The loop stops as soon as selectedId2 equals id2; with no match, every listed row is
        // tapped in turn.
        for (int i = 0; i < listed(picker).size() && !id2.equals(picker.selectedId2); i++) {
            tapListButton(picker, i, R.id.btnselect);
        }
    }

    /** Hands the picker's result back to the bill screen, as finishing it does. */
    static void returnTo(b1f bill, b1ctf picker) throws Exception {
        // The picker must already be finishing, so a picker that refused fails here instead of
        // passing on a stale result.
        assertTrue(picker.isFinishing());
        Intent started = new Intent(bill, b1ctf.class);
        shadowOf(bill).receiveResult(started, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        StandIn.settle();
    }

    /** Adds a payment of the given amount through the payment screen; gives the change it showed. */
    static String pay(b1f bill, String amount) throws Exception {
        // The change is read after typing and before Save, as the screen shows it.
        press(bill, "add payment");
        b1pyf payment = follow(bill);
        type(payment, R.id.edtxpayment, amount);
        String change = text(payment, R.id.txvwchange);
        press(payment, "Save");
        back(bill);
        return change;
    }

    /** Sends, pays and prints the bill's lines. */
    static void print(b1f bill) throws Exception {
        press(bill, "Send order");
        confirm();
        // getselisih gives a formatted amount such as 1,150.00, and the commas are stripped before
        // typing, which pays exactly what is unpaid.
        pay(bill, bill.bill.getselisih().replace(",", ""));
        press(bill, "Print bill");
        confirm();
    }

    @Test
    public void checkedLinesMoveToANewBillOrAPickedOneUnlessItIsHeld() throws Exception {
        // cashier1 makes one bill and closes it, then leaves a second open. That second bill stays
        // held by cashier1 when admin signs in.
        addUser(menu, "cashier1", "secret", 1);
        press(menu, "Logout");
        signIn(menu, "secret");
        press(newBill(menu), "Close");
        b1f held = newBill(menu);
        String heldId = held.billId2;
        backToMenu();
        press(menu, "Logout");
        signIn(menu, "admin");

        b1f bill = newBill(menu);
        String first = bill.billId2;
        order(bill, 0, 0);
        edit(bill, 0, "Qty", "3");
        order(bill, 0, 0);

        b1ctf picker = move(bill, 1);
        press(picker, "New bill");
        confirm();
        returnTo(bill, picker);
        assertTrue(!bill.billId2.equals(first));
        assertEquals(1, lines(bill));
        assertEquals("1.00", cell(bill, 0, QTY));

        picker = move(bill, 0);
        // Four bills list: admin's first one, the new one and cashier1's two.
        assertEquals(4, listed(picker).size());
        // Picking admin's first bill moves the line back, and the screen returns to that bill with
        // two lines.
        pick(picker, first);
        confirm();
        returnTo(bill, picker);
        assertEquals(first, bill.billId2);
        assertEquals(2, lines(bill));

        picker = move(bill, 0);
        // The bill cashier1 holds is refused with "Bill locked by other user"; the screen stays on
        // the first bill and nothing moves.
        pick(picker, heldId);
        confirm();
        returnTo(bill, picker);
        assertEquals("Bill locked by other user", toast());
        assertEquals(first, bill.billId2);
        assertEquals(2, lines(bill));
    }

    @Test
    public void paymentsAreAddedWithTheirChangeAndRemoved() throws Exception {
        b1f bill = newBill(menu);
        order(bill, 0, 0);
        // Worked: 1,000 plus 10% tax and 5% service leaves 1,150.00 unpaid.
        assertEquals("Unpaid: 1,150.00", text(bill, R.id.btnselisih));
        press(bill, "Items / Payments");

        press(bill, "add payment");
        b1pyf payment = follow(bill);
        assertEquals("1,150.00", text(payment, R.id.edtxselisih));
        assertEquals("Cash", ((android.widget.Spinner) payment.findViewById(R.id.spnrpaymenttype)).getSelectedItem());
        // The change stays "0" while the payment is short (1000) or not a number ("."). A payment
        // of 2000 gives 850.00.
        type(payment, R.id.edtxpayment, "1000");
        assertEquals("0", text(payment, R.id.txvwchange));
        type(payment, R.id.edtxpayment, ".");
        assertEquals("0", text(payment, R.id.txvwchange));
        type(payment, R.id.edtxpayment, "2000");
        assertEquals("850.00", text(payment, R.id.txvwchange));
        press(payment, "Save");
        back(bill);
        assertEquals("Payment: 1,150.00", text(bill, R.id.btntotpayment));
        assertEquals("Unpaid: 0.00", text(bill, R.id.btnselisih));
        // The payment row reads number, type, amount given, change and amount applied.
        assertEquals("1|Cash|2,000.00|850.00|1,150.00|", rows(bill, R.id.tblytpayment).get(0));

        // delete payment needs a picked row ("comment2" otherwise), then asks before removing the
        // payment.
        press(bill, "delete payment");
        assertEquals("comment2", toast());
        tapRow(bill, R.id.tblytpayment, 0);
        press(bill, "delete payment");
        confirm();
        assertEquals(0, rows(bill, R.id.tblytpayment).size());
        assertEquals("Unpaid: 1,150.00", text(bill, R.id.btnselisih));
    }

    @Test
    public void thePreviewShowsTheShopLinesAmountsAndPaymentsOnceSent() throws Exception {
        // A long address is saved, then the receipt is checked: the shop names are indented and
        // the address is printed on its own line at full length.
        String longAddress = "Unit 12, Harbour View Trading Estate, Dockside";
        press(menu, "Setting");
        stf settings = follow(menu);
        type(settings, R.id.edtxaddr, longAddress);
        press(settings, "Save");
        menu = menu();
        signIn(menu, "admin");
        b1f bill = newBill(menu);
        order(bill, 0, 0);
        // Preview before the lines are sent gives "comment8".
        press(bill, "Preview");
        assertEquals("comment8", toast());

        press(bill, "Send order");
        confirm();
        pay(bill, "500");
        press(bill, "Preview");
        confirm();

        String receipt = text(follow(bill), R.id.edtx);
        assertTrue(receipt, receipt.startsWith("              Sample Shop\n              Main Street\n" + longAddress + "\n"));
        assertTrue(receipt, receipt.contains("\nPREVIEW BILL                     Default\n"));
        // Runs of spaces are collapsed, so these checks do not depend on column padding.
        String words = receipt.replaceAll(" +", " ");
        assertTrue(receipt, words.contains("\nSoup \n 1.00 1,000.00 1,000.00\n"));
        // Tax is 100.00 and service 50.00 on 1,000, and the round is 0.00 since 1,150 is already
        // whole. With 500 paid, 650.00 is unpaid.
        assertTrue(receipt, words.contains("\nTax 100.00\nService 50.00\nRound 0.00\n"));
        assertTrue(receipt, words.contains("\nTotal Price 1,150.00\nTotal Payment 500.00\nTotal Change 0.00\nUnpaid 650.00\n"));
        assertTrue(receipt, words.contains("\nCash 500.00\n"));
    }

    @Test
    public void printingGivesTheReceiptNumberOnlyWhenPaidAndSent() throws Exception {
        b1f bill = newBill(menu);
        order(bill, 0, 0);
        // Print refuses an unpaid bill with "comment7" and an unsent one with "comment8"; only
        // then does it ask and run.
        press(bill, "Print bill");
        assertEquals("comment7", toast());
        pay(bill, "1150");
        press(bill, "Print bill");
        assertEquals("comment8", toast());
        press(bill, "Send order");
        confirm();

        press(bill, "Print bill");
        confirm();

        // The first printed bill gets receipt number R000001, shown on the bill's button and in
        // the receipt text.
        assertEquals("R000001", text(bill, R.id.btnnota));
        b1prf receipt = follow(bill);
        assertTrue(text(receipt, R.id.edtx).contains("\nR000001                          Default\n"));
        press(receipt, "Print");
        // Print on the receipt screen only shows "Demo version.".
        assertEquals("Demo version.", toast());
        press(bill, "Close");
        backToMenu();

        // A printed bill leaves the default list, and with ckball checked it lists with its
        // receipt number first.
        ob1f bills = entry(menu, "Bill");
        assertEquals(0, listed(bills).size());
        ((CheckBox) bills.findViewById(R.id.ckball)).setChecked(true);
        press(bills, "Search");
        assertTrue(listed(bills).get(0).startsWith("R000001|"));
    }

    @Test
    public void aPrintedBillIsVoidedAndLeavesTheList() throws Exception {
        b1f bill = newBill(menu);
        order(bill, 0, 0);
        // Void bill on an unprinted bill gives "comment9".
        press(bill, "Void bill");
        assertEquals("comment9", toast());
        print(bill);

        press(bill, "Void bill");
        confirm();

        // After voiding, the bill is not listed even with ckball checked.
        ob1f bills = entry(menu, "Bill");
        ((CheckBox) bills.findViewById(R.id.ckball)).setChecked(true);
        press(bills, "Search");
        assertEquals(0, listed(bills).size());
    }

    @Test
    public void aPrintedBillRefusesCashiersAndOrderTakers() throws Exception {
        addUser(menu, "cashier1", "secret", 1);
        addUser(menu, "waiter", "order", 2);
        b1f bill = newBill(menu);
        order(bill, 0, 0);
        print(bill);
        press(bill, "Close");
        backToMenu();

        press(menu, "Logout");
        signIn(menu, "secret");
        bill = newBill(menu);
        order(bill, 0, 0);
        // With ckball checked, selecting row 0 in the picker gives the cashier "comment1".
        b1ctf picker = move(bill, 0);
        ((CheckBox) picker.findViewById(R.id.ckball)).setChecked(true);
        press(picker, "Search");
        tapListButton(picker, 0, R.id.btnselect);
        assertEquals("comment1", toast());
        press(bill, "Close");
        backToMenu();

        ob1f bills = entry(menu, "Bill");
        ((CheckBox) bills.findViewById(R.id.ckball)).setChecked(true);
        press(bills, "Search");
        // Row 0 of the full list opens the printed bill, and a cashier's Qty edit there gives
        // "comment5".
        tapListButton(bills, 0, R.id.btnselect);
        b1f printed = follow(bills);
        select(printed, 0);
        press(printed, "Qty");
        assertEquals("comment5", toast());
        press(printed, "Close");
        backToMenu();

        press(menu, "Logout");
        signIn(menu, "order");
        bills = entry(menu, "Bill");
        ((CheckBox) bills.findViewById(R.id.ckball)).setChecked(true);
        press(bills, "Search");
        tapListButton(bills, 0, R.id.btnselect);
        // The level-2 user gets "comment6" for Void bill.
        press(follow(bills), "Void bill");
        assertEquals("comment6", toast());
    }

    @Test
    public void anErrorStatusNeitherTakesAPaymentNorPrints() throws Exception {
        b1f bill = newBill(menu);
        order(bill, 0, 0);
        // The lines are sent first, so only the error answers stand in the way of the payment and
        // the print.
        press(bill, "Send order");
        confirm();
        StandIn.answerErrors(true);
        // With errors on, add payment still opens a screen, and "Error .." is shown.
        press(bill, "add payment");
        follow(bill);
        assertEquals("Error ..", toast());

        StandIn.answerErrors(false);
        press(bill, "add payment");
        b1pyf payment = follow(bill);
        type(payment, R.id.edtxpayment, "1150");
        StandIn.answerErrors(true);
        // A failed Save keeps the payment screen open, and the retry with errors off then pays the
        // full 1150.
        press(payment, "Save");
        assertFalse(payment.isFinishing());
        StandIn.answerErrors(false);
        press(payment, "Save");
        back(bill);
        assertEquals("Unpaid: 0.00", text(bill, R.id.btnselisih));

        // A print confirmed while errors are answered leaves the receipt number empty and starts
        // no receipt screen.
        StandIn.answerErrors(true);
        press(bill, "Print bill");
        confirm();
        StandIn.answerErrors(false);
        back(bill);
        assertEquals("", text(bill, R.id.btnnota));
        assertNull(shadowOf(bill).getNextStartedActivity());
    }
}
