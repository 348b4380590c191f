/*
 * Lists bills for a date range and search text, and can open a new bill. onCreate inflates a
 * header row into billContainer, then waits for each header column's first layout to record its
 * pixel width in widths; BillAdapter receives this array so rows can match the header. The two
 * date buttons share one CalendarView: each sets the calendar to its own date and replaces the
 * change listener, so the next pick updates that button's date. loadBills runs on every resume and
 * on search, and sets a new adapter with the result. btnnewbill asks the server to insert a bill
 * and opens b1f with its two ids.
 */
package com.example.user.kalkul;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.CalendarView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import wpsoft.id.kalkul.R;

public class ob1f extends AppCompatActivity {

    RecyclerView billList;
    EditText searchInput;
    LinearLayout billContainer;
    CheckBox includeAll;
    /**
     * Holds one entry per header column; each entry stays 0 until that column's first layout pass
     * writes its width.
     */
    int[] widths;

    BillAdapter adapter;
    EdtBillModel editBill;
    CalendarView calendar;
    Button startButton, endButton;
    SimpleDateFormat displayDateFormat, apiDateFormat;
    Date startDate, endDate;
    List<BillModel> bills;

    Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ob1f);

        searchInput = findViewById(R.id.edtxsearch);
        calendar = findViewById(R.id.clvw);
        startButton = findViewById(R.id.btndtmstart);
        endButton = findViewById(R.id.btndtmend);
        billList = findViewById(R.id.rcvw);
        billContainer = findViewById(R.id.lytbill);
        includeAll = findViewById(R.id.ckball);

        //add billadapter
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflated with no parent, then added here as child 0 of billContainer, which is the child
        // the width code below reads.
        LinearLayout headerLayout = (LinearLayout) inflater.inflate(R.layout.billsimpleadapter, null, false);
        billContainer.addView(headerLayout);

        //init dateformat
        displayDateFormat = new SimpleDateFormat("d-M-yyyy");
        // d-M-yyyy is used for button text and for parsing calendar picks; yyyy-M-d is used for
        // the API. For example, day 5 of month 3 shows as "5-3-yyyy" and is sent as "yyyy-3-5".
        apiDateFormat = new SimpleDateFormat("yyyy-M-d");
        startDate = new Date();
        // Both dates start at now and share one Date object; the shown code only ever replaces
        // them and never changes them in place.
        endDate = startDate;
        startButton.setText(displayDateFormat.format(startDate));
        endButton.setText(displayDateFormat.format(endDate));

        widths = new int[((LinearLayout) billContainer.getChildAt(0)).getChildCount()];

        // record each header column's width once it has been laid out
        for (int i = 0; i < widths.length; i++) {
            final View column = ((LinearLayout) billContainer.getChildAt(0)).getChildAt(i);
            final int index = i;

            column.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @SuppressLint("NewApi")
                @Override
                public void onGlobalLayout() {
                    // Before JELLY_BEAN only the older removeGlobalOnLayoutListener exists.
                    // Removing the listener here means each width is taken from the first layout
                    // only.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        column.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    } else {
                        column.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    }

                    widths[index] = column.getWidth();
                }
            });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume fills the list on first display and again after returning from
        // the opened bill screen.
        loadBills();
    }

    public void btnclose(View view) {
        finish();
    }

    public void btndtmend(View view) {
        // The calendar opens on the current end date; the listener set below replaces any
        // start-date listener left on the shared view.
        calendar.setDate(endDate.getTime());
        calendar.setVisibility(View.VISIBLE);
        calendar.setOnDateChangeListener(new CalendarView.OnDateChangeListener() {
            @Override
            public void onSelectedDayChange(CalendarView calendarView, int year, int month, int dayOfMonth) {
                try {
                    // CalendarView months count from 0, hence month + 1. For example, year Y,
                    // month 2, day 5 becomes "5-3-Y", which parses to midnight of that day.
                    endDate = displayDateFormat.parse(Integer.toString(dayOfMonth) + "-" + Integer.toString(month + 1) + "-" + Integer.toString(year));
                    endButton.setText(displayDateFormat.format(endDate));
                    // The calendar hides only after a successful parse; on a ParseException it
                    // stays visible and the date is unchanged.
                    calendar.setVisibility(View.GONE);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void btndtmstart(View view) {
        // Same flow as btndtmend, but reads and writes startDate and startButton.
        calendar.setDate(startDate.getTime());
        calendar.setVisibility(View.VISIBLE);
        calendar.setOnDateChangeListener(new CalendarView.OnDateChangeListener() {
            @Override
            public void onSelectedDayChange(CalendarView calendarView, int year, int month, int dayOfMonth) {
                try {
                    startDate = displayDateFormat.parse(Integer.toString(dayOfMonth) + "-" + Integer.toString(month + 1) + "-" + Integer.toString(year));
                    startButton.setText(displayDateFormat.format(startDate));
                    calendar.setVisibility(View.GONE);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void btnnewbill(View view) {
        // Sends an insert request with the table account, general account and login id taken from
        // utmf; the response body carries the new bill's two-part id.
        Call<EdtBillModel> call = ApiClient.getClient().create(ApiService.class).editBill("i", "", "0", utmf.tableAccount, utmf.generalAccount, utmf.loginId, "1", "", utmf.deviceId);
        call.enqueue(new Callback<EdtBillModel>() {
            @Override
            public void onResponse(Call<EdtBillModel> call, Response<EdtBillModel> response) {
                if (response.body() == null) {
                    Toast.makeText(ob1f.this.getApplicationContext(), "Error ..", Toast.LENGTH_SHORT).show();
                    return;
                }
                editBill = response.body();
                // The bill screen receives both parts of the id under "id1_bill" and "id2_bill",
                // the same extra keys ntf reads in split mode.
                intent = new Intent(ob1f.this.getApplicationContext(), b1f.class);
                intent.putExtra("id1_bill", editBill.getid1_bill());
                intent.putExtra("id2_bill", editBill.getid2_bill());

                startActivity(intent);
            }

            @Override
            public void onFailure(Call<EdtBillModel> call, Throwable t) {
                Toast.makeText(ob1f.this.getApplicationContext(), "Error ..", Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void btnsearch(View view) {
        loadBills();
    }

    void loadBills() {
        // The checkbox is sent as the string "true" or "false", and both dates go out in the
        // yyyy-M-d form.
        Call<List<BillModel>> call = ApiClient.getClient().create(ApiService.class).fetchBills(searchInput.getText().toString(), Boolean.toString(includeAll.isChecked()), apiDateFormat.format(startDate), apiDateFormat.format(endDate), utmf.deviceId);
        call.enqueue(new Callback<List<BillModel>>() {
            @Override
            public void onResponse(Call<List<BillModel>> call, Response<List<BillModel>> response) {
                if (response.body() == null) {
                    Toast.makeText(ob1f.this.getApplicationContext(), "Error ..", Toast.LENGTH_SHORT).show();
                    return;
                }
                bills = response.body();
                // Each load builds a new adapter and layout manager instead of updating the
                // existing ones; the adapter takes the widths array recorded in onCreate.
                adapter = new BillAdapter(ob1f.this, bills, widths);
                RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(ob1f.this.getApplicationContext());
                billList.setLayoutManager(layoutManager);
                billList.setHasFixedSize(true);
                billList.setAdapter(adapter);
            }

            @Override
            public void onFailure(Call<List<BillModel>> call, Throwable t) {
                Toast.makeText(ob1f.this.getApplicationContext(), "Error ..", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
