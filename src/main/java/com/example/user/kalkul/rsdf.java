/*
 * Shows daily sales figures fetched from the server for a chosen date range in a RecyclerView
 * under a header row, and can export them to a CSV file with a totals line. onCreate adds the
 * header, sets both dates to today and records header column widths once they are laid out, and
 * the two date buttons share one CalendarView to change startDate or endDate. btnsearch goes
 * through loadSalesDaily, whose callback replaces salesList and the adapter. btnsave writes what
 * salesList holds at that time, so saving before any successful search gives only the header and a
 * zero totals line.
 */
package com.example.user.kalkul;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.CalendarView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import wpsoft.id.kalkul.R;

public class rsdf extends androidx.appcompat.app.AppCompatActivity{
    RecyclerView recycler;
    List<RepSalesDailyModel> salesList = new ArrayList<>();  // empty until a search answers
    RepSalesDailyAdapter adapter;
    CalendarView calendar;
    Button startButton, endButton;
    SimpleDateFormat serverDateFormat, displayDateFormat;
    Date startDate, endDate;
    LinearLayout headerContainer;
    /**
     * Filled by the layout listeners set in onCreate and passed to each new adapter; a slot stays
     * 0 until its header cell has been laid out.
     */
    int[] columnWidths;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rsdf);

        calendar          = (CalendarView)     findViewById(R.id.clvw);
        startButton       = (Button)           findViewById(R.id.btndtmstart);
        endButton         = (Button)           findViewById(R.id.btndtmend);
        recycler          = (RecyclerView)     findViewById(R.id.rcvw);
        headerContainer   = (LinearLayout)     findViewById(R.id.lythdr);

        //header
        LayoutInflater inflater = LayoutInflater.from(this);
        // The width loop below reads the container's child 0 as this header.
        LinearLayout headerLayout = (LinearLayout) inflater.inflate(R.layout.repsalesdailyadapter, null, false);
        headerContainer.addView(headerLayout);

        // Neither pattern pads with zeros, so month 3 is written as 3.
        displayDateFormat = new SimpleDateFormat("d-M-yyyy");
        serverDateFormat  = new SimpleDateFormat("yyyy-M-d");
        // Both start as the current moment, time of day included; the server text keeps only the
        // day, and the pickers later assign fresh Date objects rather than changing this one.
        startDate = endDate = new Date();
        startButton.setText(displayDateFormat.format(startDate));
        endButton.setText(displayDateFormat.format(endDate));

        // record each header column's width once it has been laid out
        columnWidths = new int[((LinearLayout)headerContainer.getChildAt(0)).getChildCount() ];
        for(int i = 0; i < columnWidths.length; i++) {
            // Anonymous classes can capture only effectively final locals, hence these copies of
            // the index and the cell.
            final int column = i;
            final View cell = ((LinearLayout)headerContainer.getChildAt(0)).getChildAt(i);
            // A cell's width is 0 before layout, so each cell reads getWidth on its first layout
            // pass and then removes its listener so later passes leave the stored value alone.
            cell.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

                @SuppressLint("NewApi")
                @Override
                public void onGlobalLayout() {
                    // removeOnGlobalLayoutListener exists from API 16 (JELLY_BEAN); older systems
                    // only have removeGlobalOnLayoutListener, and the SuppressLint annotation
                    // above silences lint about the newer call.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                        cell.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    else
                        cell.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    columnWidths[column] = cell.getWidth();
                }
            });
        }
    }

    public void btnclose(View v) { finish(); }

    public void btnsearch(View view){
        loadSalesDaily();
    }

    /**
     * One CalendarView serves both date buttons: each press moves it to the current date, shows it
     * and replaces its listener, so the button pressed last decides which date the next tap
     * changes.
     */
    public void btndtmstart(View view){
        calendar.setDate(startDate.getTime());
        calendar.setVisibility(View.VISIBLE);
        calendar.setOnDateChangeListener(
                new CalendarView.OnDateChangeListener() {
                    @Override
                    public void onSelectedDayChange(CalendarView view, int year,
                                                    int month, int dayOfMonth) {
                        try {
                            // CalendarView reports a zero-based month, so day 5 of month 0 becomes
                            // the text 5-1- followed by the year; parsing that gives the chosen
                            // day at midnight, which is then shown on the button.
                            String date = Integer.toString(dayOfMonth) + "-"
                                    + Integer.toString(month + 1) + "-" + Integer.toString(year);
                            startDate = displayDateFormat.parse(date);
                            startButton.setText(displayDateFormat.format(startDate));
                            calendar.setVisibility(View.GONE);
                        }
                        catch (ParseException e) {
                            // startDate keeps its old value and the calendar stays visible.
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Mirrors btndtmstart for endDate and endButton, replacing the calendar's listener the same
     * way.
     */
    public void btndtmend(View view){
        calendar.setDate(endDate.getTime());
        calendar.setVisibility(View.VISIBLE);
        calendar.setOnDateChangeListener(
                new CalendarView.OnDateChangeListener() {
                    @Override
                    public void onSelectedDayChange(CalendarView view, int year,
                                                    int month, int dayOfMonth) {
                        try {
                            String date = Integer.toString(dayOfMonth) + "-"
                                    + Integer.toString(month + 1) + "-"
                                    + Integer.toString(year);
                            endDate = displayDateFormat.parse(date);
                            endButton.setText(displayDateFormat.format(endDate));
                            calendar.setVisibility(View.GONE);
                        }
                        catch (ParseException e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

    /**
     * Writes salesList to report_salesdaily.csv in the external storage root, one row per entry
     * numbered from 1, then a footer with the sums of every amount column and of pax; an empty
     * list gives only the header and a footer of zeros.
     */
    public void btnsave(View view) {
        String contentsToWrite = "";
        String tempstr = "";
        // BigDecimal keeps the sums exact: 1250.50 plus 300 gives 1550.50, with none of the binary
        // rounding a float adds.
        BigDecimal fltTotalNett = BigDecimal.ZERO;
        BigDecimal fltTotalDiscount = BigDecimal.ZERO;
        BigDecimal fltTotalTax = BigDecimal.ZERO;
        BigDecimal fltTotalService = BigDecimal.ZERO;
        BigDecimal fltTotalRound = BigDecimal.ZERO;
        BigDecimal fltTotal = BigDecimal.ZERO;
        float fltTotalPax= 0;

        try {
            File file = new File(Environment.getExternalStorageDirectory(), "report_salesdaily.csv");
            if(!file.exists()){
                file.createNewFile();
            }

            // FileWriter opened without append mode truncates the file, so each save replaces the
            // previous report.
            FileWriter fw = new FileWriter(file.getAbsoluteFile());
            BufferedWriter bw = new BufferedWriter(fw);

            //header
            contentsToWrite = "No,Date,Nett Price, Discount,Tax,Service,Round," +
                    "Total,Pax\n";
            bw.write(contentsToWrite);

            //detail
            for (int i = 0; i < salesList.size(); i++) {
                // Each row has nine fields in the header's order, with the date copied as
                // received.
                tempstr = Integer.toString(i + 1) + ",";
                tempstr += "" + salesList.get(i).getdtmdate();

                // commas are removed so the value stays one CSV field and BigDecimal can read
                // it, e.g. "1,250.50" becomes "1250.50"; text that is still not a number throws
                // NumberFormatException, which the IOException handler does not catch
                tempstr += "," + salesList.get(i).getnettprice().replace(",", "");
                fltTotalNett = fltTotalNett.add(new BigDecimal(salesList.get(i).getnettprice().replace(",", "")));

                tempstr += "," + salesList.get(i).getdiscount().replace(",", "");
                fltTotalDiscount = fltTotalDiscount.add(new BigDecimal(salesList.get(i).getdiscount().replace(",", "")));

                tempstr += "," + salesList.get(i).gettax().replace(",", "");
                fltTotalTax = fltTotalTax.add(new BigDecimal(salesList.get(i).gettax().replace(",", "")));

                tempstr += "," + salesList.get(i).getservice().replace(",", "");
                fltTotalService = fltTotalService.add(new BigDecimal(salesList.get(i).getservice().replace(",", "")));

                tempstr += "," + salesList.get(i).getroundsubtotal().replace(",", "");
                fltTotalRound = fltTotalRound.add(new BigDecimal(salesList.get(i).getroundsubtotal().replace(",", "")));

                tempstr += "," + salesList.get(i).gettotal().replace(",", "");
                fltTotal = fltTotal.add(new BigDecimal(salesList.get(i).gettotal().replace(",", "")));

                tempstr += "," + salesList.get(i).getintpax().replace(",", "");
                // pax is summed as a float, so a total of 12 prints as "12.0"
                fltTotalPax += Float.valueOf(salesList.get(i).getintpax().replace(",", ""));

                contentsToWrite = tempstr + "\n";
                bw.write(contentsToWrite);
            }

            //footer
            tempstr = "" + ",";
            // The comma just above leaves No empty and this one leaves Date empty, so the seven
            // sums fall under Nett Price through Pax.
            tempstr += "," + fltTotalNett.toPlainString();
            tempstr += "," + fltTotalDiscount.toPlainString();
            tempstr += "," + fltTotalTax.toPlainString();
            tempstr += "," + fltTotalService.toPlainString();
            tempstr += "," + fltTotalRound.toPlainString();
            tempstr += "," + fltTotal.toPlainString();
            tempstr += "," + Float.toString(fltTotalPax);

            contentsToWrite = tempstr + "\n";
            bw.write(contentsToWrite);

            // Closing the BufferedWriter flushes its buffer and closes the FileWriter beneath it;
            // until then the rows may not be in the file.
            bw.close();

            Toast.makeText(this, file.toString(), Toast.LENGTH_LONG).show();

        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(this, "Error ..", Toast.LENGTH_SHORT).show();
        }
    }

    void loadSalesDaily(){
        // The first argument is always an empty string here, and utmf.deviceId comes before the
        // two dates, which are sent as yyyy-M-d text.
        ApiService apiService = ApiClient.getClient().create(ApiService.class);
        Call<List<RepSalesDailyModel>> call = apiService.fetchSalesDaily("",
                utmf.deviceId, serverDateFormat.format(startDate),serverDateFormat.format(endDate));
        call.enqueue(new Callback<List<RepSalesDailyModel>>() {

            @Override
            public void onResponse(Call<List<RepSalesDailyModel>> call, Response<List<RepSalesDailyModel>> response) {
                // Retrofit leaves body null when the status is not 2xx; salesList and the shown
                // list then stay as they were.
                if (response.body() == null) {
                    Toast.makeText(getApplicationContext(), "Error ..", Toast.LENGTH_SHORT).show();
                    return;
                }
                // salesList is what btnsave exports, so the CSV holds the rows of the last
                // successful search; each such search also sets a new adapter and layout manager,
                // and the adapter gets whatever widths columnWidths holds by then.
                salesList = response.body();
                adapter = new RepSalesDailyAdapter(rsdf.this, salesList, columnWidths);
                LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
                recycler.setLayoutManager(mLayoutManager);
                recycler.setHasFixedSize(true);
                recycler.setAdapter(adapter);
            }

            @Override
            public void onFailure(Call<List<RepSalesDailyModel>> call, Throwable t) {
                // Network errors and failures to convert the response end here, leaving the list
                // unchanged.
                Toast.makeText(getApplicationContext(), "Error ..", Toast.LENGTH_SHORT).show();

            }
        });
    }



}
