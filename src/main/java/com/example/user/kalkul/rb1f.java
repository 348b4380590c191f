/*
 * Lists bills from a web service for a chosen date range and search text, and exports them to a
 * CSV file ending in a totals row. onCreate adds a header row, starts both dates at today and
 * records each header column's width once it has been laid out. The start and end buttons take
 * turns owning one calendar, and btnsearch sends the range and filter to the service. An answered
 * search replaces bills and the list adapter. btnsave exports what bills holds, so saving before
 * any answered search writes only the header line and zero totals.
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
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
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

public class rb1f extends AppCompatActivity {

    RecyclerView recyclerView;
    LinearLayout listContainer;
    /**
     * Pixel width of each header cell, indexed like the header's children; an entry is 0 until
     * that cell's layout listener has run.
     */
    int[] columnWidths;
    CalendarView calendarView;
    SimpleDateFormat queryDateFormat;
    SimpleDateFormat displayDateFormat;
    /**
     * The pickers assign fresh Date objects, so the object startDate and endDate share after
     * onCreate is never changed by a pick.
     */
    Date startDate;
    Date endDate;
    Button startButton;
    Button endButton;
    List<BillModel> bills = new ArrayList<>();  // empty until a search answers
    EditText searchField;
    BillAdapter adapter;

    public void btnclose(View v)
    {
        finish();
    }

    /**
     * Matches the public void name(View) form of an onClick handler; installing this listener
     * drops the one btndtmstart set, so only the end date follows the next pick.
     */
    public void btndtmend(View v)
    {
        calendarView.setDate(endDate.getTime());
        calendarView.setVisibility(View.VISIBLE);
        calendarView.setOnDateChangeListener(new CalendarView.OnDateChangeListener() {
            @Override
            public void onSelectedDayChange(CalendarView view, int year, int month, int dayOfMonth) {
                try {
                    // Month arrives counted from 0, so month+1 is added: day 7 with month 0
                    // becomes "7-1-" plus the year, parsed as midnight of that day.
                    endDate=displayDateFormat.parse(Integer.toString(dayOfMonth)+"-"+Integer.toString(month+1)+"-"+Integer.toString(year));
                    endButton.setText(displayDateFormat.format(endDate));
                    // Reached only when the parse succeeds; on ParseException the calendar stays
                    // visible and endDate is unchanged.
                    calendarView.setVisibility(View.GONE);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void btndtmstart(View v)
    {
        // Shows the calendar on the current start date and takes over its single listener, so the
        // next pick sets startDate.
        calendarView.setDate(startDate.getTime());
        calendarView.setVisibility(View.VISIBLE);
        calendarView.setOnDateChangeListener(new CalendarView.OnDateChangeListener() {
            @Override
            public void onSelectedDayChange(CalendarView view, int year, int month, int dayOfMonth) {
                try {
                    startDate=displayDateFormat.parse(Integer.toString(dayOfMonth)+"-"+Integer.toString(month+1)+"-"+Integer.toString(year));
                    startButton.setText(displayDateFormat.format(startDate));
                    calendarView.setVisibility(View.GONE);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void btnsave(View view)
    {
        try {
            // Fixed file at the root of external storage; FileWriter opens it without append, so
            // every save overwrites the last report.
            File logFile = new File(Environment.getExternalStorageDirectory(), "report_bill.csv");

            if (!logFile.exists()) {
                logFile.createNewFile();
            }

            FileWriter fw = new FileWriter(logFile.getAbsoluteFile());
            BufferedWriter bw = new BufferedWriter(fw);

            String strLine="No,Nota,Date Time,Nett Price,Discount,Tax,Service,Round,Total,Payment,Table,Pax, Customer,Note";

            // Money columns are added as BigDecimal so decimal text sums exactly; every save
            // restarts them at zero.
            BigDecimal sum_nettprice=BigDecimal.ZERO,sum_discount=BigDecimal.ZERO,sum_tax=BigDecimal.ZERO,sum_service=BigDecimal.ZERO,sum_roundsubtotal=BigDecimal.ZERO,sum_total=BigDecimal.ZERO,sum_totpayment=BigDecimal.ZERO;
            // Pax is summed as float from its text, so counts 2 and 3 total 5.0, and that is how
            // the totals row prints it.
            float sum_int_pax=0;

            bw.write(strLine+"\n");
            // One CSV line per bill, in the server's order, numbered from 1.
            for(int a=0;a<bills.size();a++)
            {
                strLine = Integer.toString(a+1);
                strLine = strLine +","+bills.get(a).getnota();
                strLine = strLine +","+bills.get(a).getdtm_datetime();
                // Commas are stripped so they neither split the CSV cell nor stop BigDecimal;
                // for example, "1,250.50" becomes "1250.50".
                strLine = strLine +","+bills.get(a).getnettprice().replace(",","");
                sum_nettprice=sum_nettprice.add(new BigDecimal(bills.get(a).getnettprice().replace(",","")));
                strLine = strLine +","+bills.get(a).getdiscount().replace(",","");
                sum_discount=sum_discount.add(new BigDecimal(bills.get(a).getdiscount().replace(",","")));
                strLine = strLine +","+bills.get(a).gettax().replace(",","");
                sum_tax=sum_tax.add(new BigDecimal(bills.get(a).gettax().replace(",","")));
                strLine = strLine +","+bills.get(a).getservice().replace(",","");
                sum_service=sum_service.add(new BigDecimal(bills.get(a).getservice().replace(",","")));
                strLine = strLine +","+bills.get(a).getroundsubtotal().replace(",","");
                sum_roundsubtotal=sum_roundsubtotal.add(new BigDecimal(bills.get(a).getroundsubtotal().replace(",","")));
                strLine = strLine +","+bills.get(a).gettotal().replace(",","");
                sum_total=sum_total.add(new BigDecimal(bills.get(a).gettotal().replace(",","")));
                strLine = strLine +","+bills.get(a).gettotpayment().replace(",","");
                sum_totpayment=sum_totpayment.add(new BigDecimal(bills.get(a).gettotpayment().replace(",","")));
                strLine = strLine +","+bills.get(a).getvch_table();
                strLine = strLine +","+bills.get(a).getint_pax();
                // Float.valueOf reads the pax text, so "2" and "3.0" both add as numbers.
                sum_int_pax=sum_int_pax+Float.valueOf(bills.get(a).getint_pax());
                strLine = strLine +","+bills.get(a).getvch_supcus();
                strLine = strLine +","+bills.get(a).getvch_ket();
                bw.write(strLine+"\n");
            }

            // Totals row: two empty cells put the first sum in the fourth column, Nett Price;
            // after Payment one empty cell skips Table, the pax sum lands under Pax, and two
            // commas pad to the header's 14 columns.
            strLine = "";
            strLine = strLine+",";
            strLine = strLine+",";
            strLine = strLine+","+sum_nettprice.toPlainString();
            strLine = strLine+","+sum_discount.toPlainString();
            strLine = strLine+","+sum_tax.toPlainString();
            strLine = strLine+","+sum_service.toPlainString();
            strLine = strLine+","+sum_roundsubtotal.toPlainString();
            strLine = strLine+","+sum_total.toPlainString();
            strLine = strLine+","+sum_totpayment.toPlainString();
            strLine = strLine+",";
            strLine = strLine+","+Float.toString(sum_int_pax);
            strLine = strLine+",";
            strLine = strLine+",";
            bw.write(strLine+"\n");

            // Closing flushes the buffer, so the file holds the full report before its path is
            // shown.
            bw.close();

            Toast toast = Toast.makeText(this, logFile.toString(), Toast.LENGTH_LONG);
            toast.show();

        } catch (IOException e) {
            e.printStackTrace();
            // On an IOException the file may hold only part of the report; the user sees just a
            // short message.
            Toast.makeText(this, "Error ..", Toast.LENGTH_SHORT).show();

        }
    }

    public void btnsearch(View v)
    {
        loadBills();
    }

    /**
     * Sends the search text, the constant "true", both dates in yyyy-M-d form and utmf.deviceId;
     * the answer comes back asynchronously, so bills is replaced only in onResponse.
     */
    void loadBills()
    {
        ApiService apiService = ApiClient.getClient().create(ApiService.class);
        Call<List<BillModel>> call = apiService.fetchBills(this.searchField.getText().toString(),"true",queryDateFormat.format(startDate),queryDateFormat.format(endDate),utmf.deviceId);
        call.enqueue(new Callback<List<BillModel>>() {
            @Override
            public void onFailure(Call<List<BillModel>> call, Throwable t) {
                // A network failure leaves bills and the displayed list as they were.
                Toast.makeText(getApplicationContext(), "Error ..", Toast.LENGTH_SHORT).show();
            }
            @Override
            public void onResponse(Call<List<BillModel>> call, Response<List<BillModel>> response) {
                // Retrofit gives a null body for a non-2xx reply, which also keeps the earlier
                // results.
                if (response.body() == null) {
                    Toast.makeText(getApplicationContext(), "Error ..", Toast.LENGTH_SHORT).show();
                    return;
                }
                bills = response.body();
                // Each answered search attaches a new adapter and layout manager; the adapter gets
                // the columnWidths array filled by the header listeners.
                adapter = new BillAdapter(rb1f.this,bills,columnWidths);
                RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
                recyclerView.setLayoutManager(mLayoutManager);
                recyclerView.setHasFixedSize(true);
                recyclerView.setAdapter(adapter);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rb1f);

        searchField = findViewById(R.id.edtxsearch);
        calendarView = findViewById(R.id.clvw);
        startButton= findViewById(R.id.btndtmstart);
        endButton= findViewById(R.id.btndtmend);
        recyclerView = findViewById(R.id.rcvw);
        listContainer = findViewById(R.id.lytbill);
        // Inflated from R.layout.billadapter and added as listContainer's first child, which the
        // width code below reads as child 0.
        LinearLayout listHead = (LinearLayout)LayoutInflater.from(this).inflate(R.layout.billadapter,null,false);
        listContainer.addView(listHead);
        displayDateFormat = new SimpleDateFormat("d-M-yyyy");
        // Dates go to the server in this form; the display form above is also used to build and
        // parse picked dates.
        queryDateFormat = new SimpleDateFormat("yyyy-M-d");

        startDate = new Date();
        endDate = startDate;
        startButton.setText(displayDateFormat.format(startDate));
        endButton.setText(displayDateFormat.format(endDate));

        // Record each header column's width once it has been laid out, for the adapter rows
        columnWidths = new int[((LinearLayout)listContainer.getChildAt(0)).getChildCount()];
        for (int i=0 ; i < columnWidths.length ; i++)
        {
            final int columnIndex = i;
            // Each header cell gets its own listener holding its own index, because i has moved on
            // before layout happens.
            final View column = ((LinearLayout)listContainer.getChildAt(0)).getChildAt(columnIndex);

            column.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener()
                    {
                        @Override
                        @SuppressLint("NewApi")
                        public void onGlobalLayout()
                        {
                            // Removing itself on the first call means each width is recorded once;
                            // the older removeGlobalOnLayoutListener name is needed below API 16
                            // (JELLY_BEAN).
                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) column.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                            else column.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                            // A view reports width 0 until it is laid out, so the width is read
                            // here rather than when the listener is added.
                            columnWidths[columnIndex] = column.getWidth();
                        }
                    });
        }
    }
}
