/*
 * onCreate adds a billsimpleadapter row as a fixed header, sets both dates to today, keeps the
 * launching Intent with the current bill and detail ids, and starts measuring header column
 * widths. onResume then fetches bills, so each return to the screen reloads the list. loadBills
 * sends the search text, the all flag and the two dates to fetchBills, and showBills wraps the
 * reply in a fresh BillAdapter sharing columnWidths. A row's select button sets
 * selectedId1/selectedId2 and calls confirmExistingBill, while btnnewbill confirms and calls
 * createNewBill. Both post to editBillTable and, on a non-null reply, write the returned ids into
 * the launching Intent and finish.
 */
package com.example.user.kalkul;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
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

/**
 * Lets the user search bills by text, an "all" flag and a date range. The chosen existing bill, or
 * a newly created one, is sent through editBillTable. The resulting bill ids are returned
 * to the caller with RESULT_OK.
 */
public class b1ctf extends androidx.appcompat.app.AppCompatActivity {

    /**
     * Replaced by showBills after every successful load.
     */
    BillAdapter adapter;
    List<BillModel> bills;
    RecyclerView billList;
    EditText searchEdit;
    /**
     * One entry per header child, filled in by one-shot layout listeners; BillAdapter holds this
     * same array.
     */
    public int[] columnWidths;
    LinearLayout billContainer;
    CheckBox allCheckBox;
    CalendarView calendar;
    /**
     * yyyy-M-d text goes to the server; the display format d-M-yyyy labels the date buttons and
     * parses calendar picks.
     */
    SimpleDateFormat apiDateFormat;
    SimpleDateFormat displayDateFormat;
    Button startButton;
    Button endButton;
    /**
     * Both start as the same Date object, but the pickers assign new objects, so a pick changes
     * only one end of the range.
     */
    Date startDate;
    Date endDate;
    /**
     * The launching Intent itself, reused as the result so its other extras travel back with the
     * updated bill ids.
     */
    Intent resultIntent;
    /**
     * Written by BillAdapter's select click before confirmExistingBill runs; loadBills resets
     * selectedId1 to an empty string.
     */
    String selectedId1;
    String selectedId2;
    /**
     * Ids of the current bill and detail row, read from the id1_bill, id2_bill and idbilld extras;
     * getStringExtra gives null for an extra the caller did not set.
     */
    String billId1;
    String billId2;
    String billdId;


    void confirmExistingBill(String note) {
        // With utmf.accessLevel above 0, a bill with a non-null nota is refused with a toast and
        // nothing is sent; at level 0 or zero-or-below, or with a null note, the user is asked to
        // confirm.
        if (utmf.accessLevel>0 && note != null) {
            Toast.makeText(this, getResources().getString(R.string.comment1), Toast.LENGTH_SHORT).show();
        } else {
            androidx.appcompat.app.AlertDialog.Builder builder
                    = new androidx.appcompat.app.AlertDialog.Builder(this);
            builder.setTitle("Confirmation");
            builder.setMessage("Are you sure ?");
            builder.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    // existingbill request: sends billdId, billId1 and billId2 from the launching
                    // Intent together with the chosen selectedId1 and selectedId2, the utmf login,
                    // device and account values, and a fixed "1".
                    ApiService iApiService = ApiClient.getClient().create(ApiService.class);
                    Call<EdtBilldChgTableModel> call = iApiService.editBillTable("existingbill", billdId, billId1, billId2, selectedId1, selectedId2, utmf.loginId,
                            utmf.deviceId, utmf.tableAccount, utmf.generalAccount, "1");
                    call.enqueue(new Callback<EdtBilldChgTableModel>() {
                        @Override
                        public void onFailure(Call<EdtBilldChgTableModel> call, Throwable t) {
                            Toast.makeText(getApplicationContext(), "Error ..", Toast.LENGTH_SHORT).show();
                        }
                        @Override
                        public void onResponse(Call<EdtBilldChgTableModel> call, Response<EdtBilldChgTableModel> response) {
                            // A reply with no body is treated like a failure: a toast is shown and
                            // the screen stays open.
                            if (response.body() == null) {
                                Toast.makeText(getApplicationContext(), "Error ..", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            EdtBilldChgTableModel eBCT = response.body();
                            // The caller receives the ids returned by the server, not the selected
                            // ones.
                            resultIntent.putExtra("id1_bill", eBCT.getid1_bill());
                            resultIntent.putExtra("id2_bill", eBCT.getid2_bill());
                            setResult(Activity.RESULT_OK, resultIntent);
                            finish();
                        }
                    });
                }
            });
            // A null listener on No just dismisses the dialog.
            builder.setNegativeButton(android.R.string.no, null);
            builder.setIcon(android.R.drawable.ic_dialog_alert);
            builder.show();
        }
    }

    public void btncancel(View view) {
        finish();
    }

    public void btndtmend(View view) {
        // Opens the calendar on the current end date; the listener set here replaces any
        // start-date listener, so the next pick updates only the end.
        calendar.setDate( endDate.getTime() );
        calendar.setVisibility(View.VISIBLE);
        calendar.setOnDateChangeListener(new CalendarView.OnDateChangeListener() {
            @Override
            public void onSelectedDayChange(CalendarView vw, int year, int month, int dayOfMonth) {

                try {
                    // CalendarView months are 0-based, hence month+1; the text follows the display
                    // pattern so it parses to midnight of that day, e.g. day 5 with month 2 gives
                    // "5-3-" plus the year. The calendar hides only after a successful parse.
                    endDate = displayDateFormat.parse(Integer.toString(dayOfMonth) + "-" + Integer.toString(month+1) + "-" + Integer.toString(year));
                    endButton.setText(displayDateFormat.format(endDate));
                    calendar.setVisibility(View.GONE);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    public void btndtmstart(View view) {
        calendar.setDate( startDate.getTime() );
        calendar.setVisibility(View.VISIBLE);
        calendar.setOnDateChangeListener(new CalendarView.OnDateChangeListener() {
            @Override
            public void onSelectedDayChange(CalendarView vw, int year, int month, int dayOfMonth) {

                try {
                    startDate = displayDateFormat.parse(Integer.toString(dayOfMonth) + "-" + Integer.toString(month+1) + "-" + Integer.toString(year));
                    startButton.setText(displayDateFormat.format(startDate));
                    calendar.setVisibility(View.GONE);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        });

    }



    /**
     * Confirmation comes first; only Yes reaches createNewBill, and No changes nothing.
     */
    public void btnnewbill(View view) {
        androidx.appcompat.app.AlertDialog.Builder builder
                = new androidx.appcompat.app.AlertDialog.Builder(this);
        builder.setTitle("Confirmation");
        builder.setMessage("Are you sure ?");
        builder.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                createNewBill();

            }
        });
        builder.setNegativeButton(android.R.string.no, null);
        builder.setIcon(android.R.drawable.ic_dialog_alert);
        builder.show();

    }

    public void btnsearch(View view) {
        loadBills();
    }



    void loadBills() {
        // Clears the previous pick before the list is replaced.
        selectedId1 = "";
        ApiService api = ApiClient.getClient().create(ApiService.class);
        // Dates go out in yyyy-M-d, e.g. day 5 of month 3 becomes the year followed by "-3-5", and
        // the all flag as the text true or false.
        Call<List<BillModel>> call = api.fetchBills(searchEdit.getText().toString(), Boolean.toString(allCheckBox.isChecked()), apiDateFormat.format(startDate), apiDateFormat.format(endDate), utmf.deviceId);
        call.enqueue(new Callback<List<BillModel>>() {
            @Override
            public void onFailure(Call<List<BillModel>> call, Throwable t) {
                Toast.makeText(getApplicationContext(), "Error ..", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(Call<List<BillModel>> call, Response<List<BillModel>> response) {
                if (response.body() == null) {
                    Toast.makeText(getApplicationContext(), "Error ..", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Kept so the adapter built next shows exactly this reply.
                bills = response.body();
                showBills();
            }
        });
    }

    void createNewBill() {
        ApiService iApiService = ApiClient.getClient().create(ApiService.class);
        // newbill request: the chosen-bill slots carry "" and "0" instead of selectedId1 and
        // selectedId2; reply handling matches confirmExistingBill.
        Call<EdtBilldChgTableModel> call = iApiService.editBillTable("newbill", this.billdId, this.billId1, this.billId2, "", "0", utmf.loginId,
                utmf.deviceId, utmf.tableAccount, utmf.generalAccount, "1");
        call.enqueue(new Callback<EdtBilldChgTableModel>() {
            @Override
            public void onFailure(Call<EdtBilldChgTableModel> call, Throwable t) {
                Toast.makeText(getApplicationContext(), "Error ..", Toast.LENGTH_SHORT).show();
            }
            @Override
            public void onResponse(Call<EdtBilldChgTableModel> call, Response<EdtBilldChgTableModel> response) {
                if (response.body() == null) {
                    Toast.makeText(getApplicationContext(), "Error ..", Toast.LENGTH_SHORT).show();
                    return;
                }
                EdtBilldChgTableModel eBCT = response.body();
                resultIntent.putExtra("id1_bill", eBCT.getid1_bill());
                resultIntent.putExtra("id2_bill", eBCT.getid2_bill());
                setResult(Activity.RESULT_OK, resultIntent);
                finish();
            }
        });
    }


    void showBills() {
        // Builds a new adapter and layout manager per load instead of updating the old adapter;
        // setHasFixedSize tells the RecyclerView that content changes don't resize it.
        adapter = new BillAdapter(this, bills, columnWidths);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        billList.setLayoutManager(layoutManager);
        billList.setHasFixedSize(true);
        billList.setAdapter(adapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.b1ctf);

        searchEdit = (EditText) findViewById(R.id.edtxsearch);
        calendar = (CalendarView) findViewById(R.id.clvw);
        startButton = (Button) findViewById(R.id.btndtmstart);
        endButton = (Button) findViewById(R.id.btndtmend);
        billList = (RecyclerView) findViewById(R.id.rcvw);
        billContainer = (LinearLayout) findViewById(R.id.lytbill);
        allCheckBox = (CheckBox) findViewById(R.id.ckball);

        // The header uses the same layout as the simple rows, so its child i matches each row's
        // cell i; it is added as billContainer's first child, which the width loop below reads
        // through getChildAt(0).
        LinearLayout headerLayout
                =(LinearLayout)LayoutInflater.from(this).inflate(R.layout.billsimpleadapter, null, false);
        billContainer.addView(headerLayout);

        // SimpleDateFormat uses the device's default locale and time zone for both formats.
        displayDateFormat = new SimpleDateFormat("d-M-yyyy");
        apiDateFormat = new SimpleDateFormat("yyyy-M-d");
        startDate = endDate = new Date();
        startButton.setText(displayDateFormat.format(startDate));
        endButton.setText(displayDateFormat.format(endDate));

        resultIntent = getIntent();
        billId1 = resultIntent.getStringExtra("id1_bill");
        billId2 = resultIntent.getStringExtra("id2_bill");
        billdId = resultIntent.getStringExtra("idbilld");

        // record each header column's width once it has been laid out
        columnWidths = new int[((LinearLayout)billContainer.getChildAt(0)).getChildCount()];
        // Each header child gets a listener that records its width in columnWidths[index] after
        // the first layout pass; until then the entry stays 0.
        for (int i = 0; i < columnWidths.length; i++) {
            final View child = ((LinearLayout)billContainer.getChildAt(0)).getChildAt(i);
            final int index = i;
            child.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @SuppressLint("NewApi")
                        @Override
                        public void onGlobalLayout() {
                            // removeOnGlobalLayoutListener exists from JELLY_BEAN on, older
                            // devices use removeGlobalOnLayoutListener; removing first makes the
                            // listener run once, so later layouts never overwrite the stored
                            // width.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                child.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            } else {
                                child.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                            }
                            columnWidths[index] = child.getWidth();

                        }
                    }
            );
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after onCreate and on every return to this screen, so the list is fetched each time
        // it becomes visible.
        loadBills();

    }



}
