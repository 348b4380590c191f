package com.example.user.kalkul;

import static com.example.user.kalkul.BillTest.*;
import static com.example.user.kalkul.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Environment;
import android.os.Looper;
import android.widget.CheckBox;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import wpsoft.id.kalkul.R;

/** The kitchen's order list and the five reports with their CSV files. */
@RunWith(RobolectricTestRunner.class)
public class ReportTest {

    /**
     * Main menu screen that the helpers start from; setUp replaces it before every test.
     */
    utmf menu;

    @Before
    public void setUp() throws Exception {
        // Clears the server's databases, so the only items are the two added below.
        menu = signedIn();
        addItem(menu, "Food", "Soup", "1,000");
        addItem(menu, "Drinks", "Tea", "2,000");
    }

    /** A printed bill (Soup and Tea, paid in cash with change) and an unprinted one (Soup, sent). */
    void sales() throws Exception {
        b1f bill = newBill(menu);
        order(bill, 1, 0);
        order(bill, 0, 0);
        // Three pax on the first bill only; the Bill report's pax total of 4.0 is this 3 plus the
        // second bill's 1.
        edit(bill, R.id.btnpax, "3");
        press(bill, "Send order");
        confirm();
        // Paying 4000 against a 3450 total leaves 550 change, which the Payment report checks.
        PaymentPrintTest.pay(bill, "4000");
        press(bill, "Print bill");
        confirm();
        press(bill, "Close");
        backToMenu();
        // The second bill is sent but never printed, so reports show it with a null number, or
        // leave it out.
        bill = newBill(menu);
        order(bill, 1, 0);
        press(bill, "Send order");
        confirm();
        press(bill, "Close");
        backToMenu();
    }

    /** Searches, saves the CSV and reads it back; the toast names the file. */
    static List<String> saved(Activity report, String name) throws Exception {
        press(report, "Search");
        press(report, "Save CSV");
        // The toast after saving must be exactly this file's path.
        File file = new File(Environment.getExternalStorageDirectory(), name);
        assertEquals(file.toString(), toast());
        return Files.readAllLines(file.toPath());
    }

    @Test
    public void kitchenListsSentLinesReloadsEveryTenSecondsAndMarksThemDone() throws Exception {
        b1f bill = newBill(menu);
        order(bill, 1, 0);
        order(bill, 0, 0);
        press(bill, "Send order");
        confirm();
        // This third line is ordered but not sent, so the kitchen lists 2 rows until the box is
        // ticked, which makes 3.
        order(bill, 1, 0);

        b1dnf kitchen = entry(menu, "Kitchen");
        assertEquals(2, listed(kitchen).size());
        assertTrue(listed(kitchen).get(1).contains("|Default|Tea|1.00||admin"));
        ((CheckBox) kitchen.findViewById(R.id.ckball)).setChecked(true);
        press(kitchen, "Search");
        assertEquals(3, listed(kitchen).size());
        ((CheckBox) kitchen.findViewById(R.id.ckball)).setChecked(false);
        // Upper-case "TEA" still matches, so the search ignores case.
        type(kitchen, R.id.edtxsearch, "TEA");
        press(kitchen, "Search");
        assertEquals(1, listed(kitchen).size());
        // The text is cleared without searching again, so the list still shows only Tea when row 0
        // is marked done; the reload after that uses the empty search and leaves only Soup.
        type(kitchen, R.id.edtxsearch, "");

        tapListButton(kitchen, 0, R.id.btndone);
        confirm();
        assertEquals(1, listed(kitchen).size());
        assertTrue(listed(kitchen).get(0).contains("|Soup|"));

        // Sending the third line doesn't change the open kitchen list until its timer reloads.
        press(bill, "Send order");
        confirm();
        // Index 2 is the line just sent; after the reload the kitchen's previousId2 must hold its
        // id.
        String newest = bill.bill.getbilldlist().get(2).getid2_billd();
        // Ten seconds of main-looper time fires the reload once; settle then waits for the
        // server's answer.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        StandIn.settle();
        assertEquals(2, listed(kitchen).size());
        assertEquals(newest, kitchen.previousId2);

        press(kitchen, "Close");
        int toasts = ShadowToast.shownToastCount();
        // Thirty seconds spans three reload periods; a toast count that stays the same shows that
        // nothing ran after Close.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals(toasts, ShadowToast.shownToastCount());

        // A kitchen screen opened again and left by Back, which finishes and destroys it, must
        // also show no toasts afterwards.
        leave(entry(menu, "Kitchen"));
        toasts = ShadowToast.shownToastCount();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals(toasts, ShadowToast.shownToastCount());
    }

    @Test
    public void billReport() throws Exception {
        sales();
        List<String> csv = saved(entry(menu, "Report Bill"), "report_bill.csv");

        assertEquals("No,Nota,Date Time,Nett Price,Discount,Tax,Service,Round,Total,Payment,Table,Pax, Customer,Note", csv.get(0));
        // Header, the two bills, then a totals line.
        assertEquals(4, csv.size());
        assertTrue(csv.get(1), csv.get(1).startsWith("1,R000001,"));
        // Net 3000 is Soup plus Tea; tax 300 and service 150 are 10% and 5% of it; 3000 + 300 +
        // 150 = 3450.
        assertTrue(csv.get(1), csv.get(1).endsWith(",3000.00,0.00,300.00,150.00,0.00,3450.00,3450.00,Default,3,General,"));
        assertTrue(csv.get(2), csv.get(2).startsWith("2,null,"));
        // Totals: 4000 = 3000 + 1000 net and 4600 = 3450 + 1150, but payment is 3450, only the
        // paid bill.
        assertEquals(",,,4000.00,0.00,400.00,200.00,0.00,4600.00,3450.00,,4.0,,", csv.get(3));
    }

    @Test
    public void orderLineReport() throws Exception {
        sales();
        rb1df report = entry(menu, "Report Order");
        type(report, R.id.edtxsearch, "soup");
        // The search matches the Soup line of each bill, giving 2 rows plus the header and totals
        // line.
        List<String> csv = saved(report, "report_order.csv");

        assertEquals(4, csv.size());
        // The [^,]+ parts allow the fields that change each run; 1000 net + 100 tax + 50 service =
        // 1150.
        assertTrue(csv.get(1), csv.get(1).matches("1,[^,]+,Soup,1.00,1000.00,0.00,100.00,50.00,1150.00,Y,,,R000001,[^,]+,Default,General,admin"));
        assertTrue(csv.get(2), csv.get(2).contains(",Y,,,null,"));
        // Two Soup lines: 2 × 1000 = 2000 net and 2 × 1150 = 2300 total.
        assertEquals(",,,,2000.00,0.00,200.00,100.00,2300.00,,,,,,,,", csv.get(3));
    }

    @Test
    public void paymentReport() throws Exception {
        sales();
        List<String> csv = saved(entry(menu, "Report Payment"), "report_payment.csv");

        // Only the paid bill appears: header, one payment, totals.
        assertEquals(3, csv.size());
        assertTrue(csv.get(1), csv.get(1).startsWith("1,R000001,"));
        assertTrue(csv.get(1), csv.get(1).contains(",Default,General,Cash,4000.00,550.00,3450.00"));
        assertEquals(",,,,,,4000.00,550.00,3450.00,", csv.get(2));
    }

    @Test
    public void dailySales() throws Exception {
        sales();
        rsdf report = entry(menu, "Daily Sales");
        List<String> csv = saved(report, "report_salesdaily.csv");

        assertEquals(3, csv.size());
        // The CSV writes plain numbers, while the list on screen below uses thousands separators.
        assertTrue(csv.get(1), csv.get(1).endsWith(",3000.00,0.00,300.00,150.00,0.00,3450.00,3"));
        // Cell 0 is skipped; cells 1 to 7 must match the CSV's figures in on-screen form.
        assertEquals(Arrays.asList(listed(report).get(0).split("\\|")).subList(1, 8),
                Arrays.asList("3,000.00", "0.00", "300.00", "150.00", "0.00", "3,450.00", "3"));

        // Two days in January 2020, before this run's sales, so the search lists nothing.
        tap(report, R.id.btndtmstart);
        pickDate(report, 2020, 1, 1);
        tap(report, R.id.btndtmend);
        pickDate(report, 2020, 1, 2);
        press(report, "Search");
        assertEquals(0, listed(report).size());
    }

    @Test
    public void salesPerProduct() throws Exception {
        sales();
        List<String> csv = saved(entry(menu, "Sales per Product"), "report_salesperproduct.csv");

        assertEquals(4, csv.size());
        // Soup has quantity 1.00 although both bills ordered it, so only the printed bill is
        // counted.
        assertTrue(csv.get(1), csv.get(1).startsWith("1,Soup,1.00,1000.00,0.00,100.00,50.00,1150.00"));
        assertTrue(csv.get(2), csv.get(2).startsWith("2,Tea,1.00,2000.00,0.00,200.00,100.00,2300.00"));
    }

    /**
     * Each menu label paired with the CSV file its report saves to external storage.
     */
    static final String[][] REPORTS = {{"Report Bill", "report_bill.csv"}, {"Report Order", "report_order.csv"},
            {"Report Payment", "report_payment.csv"}, {"Daily Sales", "report_salesdaily.csv"},
            {"Sales per Product", "report_salesperproduct.csv"}};

    @Test
    public void aReportSavesBeforeAnySearchAndKeepsItsListOnAnErrorStatus() throws Exception {
        sales();
        for (String[] report : REPORTS) {
            Activity screen = entry(menu, report[0]);
            press(screen, "Save CSV");
            File file = new File(Environment.getExternalStorageDirectory(), report[1]);
            // Saving before any search still writes a file of two lines.
            assertEquals(report[0], 2, Files.readAllLines(file.toPath()).size());

            press(screen, "Search");
            int rows = listed(screen).size();
            assertTrue(report[0], rows > 0);
            // Calls now get an error status; the list must keep its rows, and errors are turned
            // off before the next report.
            StandIn.answerErrors(true);
            press(screen, "Search");
            assertEquals(report[0], "Error ..", toast());
            assertEquals(report[0], rows, listed(screen).size());
            StandIn.answerErrors(false);
            backToMenu();
        }
    }

    @Test
    public void totalsOfLargeAmountsAreExactAndPlain() throws Exception {
        // Two Banquets come to 19,999,999.98, which every totals line but one must show plain as
        // 19999999.98.
        addItem(menu, "Feast", "Banquet", "9,999,999.99");
        b1f bill = newBill(menu);
        order(bill, 1, 0);
        order(bill, 1, 0);
        PaymentPrintTest.print(bill);
        press(bill, "Close");
        backToMenu();

        String paid = bill.bill.gettotpayment().replace(",", "");
        for (String[] report : REPORTS) {
            List<String> csv = saved(entry(menu, report[0]), report[1]);
            // The Payment report sums the bill's total payment, so it is compared with that value
            // with its commas removed.
            String sum = report[0].equals("Report Payment") ? paid : "19999999.98";
            assertTrue(report[0] + ": " + csv, csv.get(csv.size() - 1).contains("," + sum + ","));
            backToMenu();
        }
    }
}
