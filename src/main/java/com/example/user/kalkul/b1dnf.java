/*
 * Shows bill detail rows from fetchBillDetails for a search text, an all flag and a date range,
 * fetching again every 10 seconds while the screen lives. onCreate sets up a billdsimpleadapter
 * header, dates at today and the column-width listeners, then calls refreshBilld once and starts a
 * Handler loop that calls it every 10000 ms. Each reply rebuilds the BillDetailAdapter and then
 * runs notifyIfChanged, which plays the default notification sound when the last row's ids differ
 * from the previous fetch. confirmDone marks a detail done through editNote and refreshes, and
 * btnclose and onDestroy empty the Handler's queue to end the loop.
 */
package com.example.user.kalkul;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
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

public class b1dnf extends androidx.appcompat.app.AppCompatActivity {

    BillDetailAdapter adapter;
    List<BilldModel> billds;
    RecyclerView billList;
    EditText searchEdit;
    CheckBox allCheckBox;
    CalendarView calendar;
    SimpleDateFormat apiDateFormat;
    SimpleDateFormat displayDateFormat;
    Button startButton;
    Button endButton;
    Date startDate;
    Date endDate;
    int[] columnWidths;
    LinearLayout billContainer;
    /**
     * Created on the thread running onCreate, so the refresh runnable runs there too.
     */
    Handler refreshHandler;
    /**
     * Ids of the last row from the previous non-empty fetch; set to empty strings in onCreate, so
     * the first fetch with non-empty ids plays the sound.
     */
    String previousId1;
    String previousId2;
    String latestId1;
    String latestId2;

    void confirmDone(final String id1Bill, final String id2Bill) {
        androidx.appcompat.app.AlertDialog.Builder builder
                = new androidx.appcompat.app.AlertDialog.Builder(this);
        builder.setTitle("Confirmation");
        builder.setMessage("Are you sure ?");
        builder.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                ApiService api = ApiClient.getClient().create(ApiService.class);
                // billddone request for the given ids, with an empty text argument and the device
                // id.
                Call<Void> call = api.editNote("billddone", id1Bill, id2Bill, "", utmf.deviceId);
                call.enqueue(new Callback<Void>() {
                    @Override
                    public void onFailure(Call<Void> call, Throwable t) {
                        Toast.makeText(getApplicationContext(), "Error ..", Toast.LENGTH_SHORT).show();
                    }
                    @Override
                    public void onResponse(Call<Void> call, Response<Void> response) {
                        refreshBilld();
                    }
                });
            }
        }
        );
        builder.setNegativeButton(android.R.string.no, null);
        builder.setIcon(android.R.drawable.ic_dialog_alert);
        builder.show();
    }

    public void btnclose(View view) {
        // Passing null removes every pending post, including the next scheduled refresh, so no
        // fetch starts after finish.
        refreshHandler.removeCallbacksAndMessages(null);
        finish();
    }

    @Override
    protected void onDestroy() {
        // Leaving by Back, or the system closing the screen, stops the refresh as btnclose does.
        refreshHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    public void btndtmend(View view) {
        // Opens the calendar on the current end date; this listener replaces any start-date
        // listener, so the next pick changes only endDate.
        calendar.setDate( endDate.getTime() );
        calendar.setVisibility(View.VISIBLE);
        calendar.setOnDateChangeListener(new CalendarView.OnDateChangeListener() {
            @Override
            public void onSelectedDayChange(CalendarView vw, int year, int month, int dayOfMonth) {

                try {
                    // month is 0-based, hence month+1, e.g. day 5 with month 2 parses "5-3-" plus
                    // the year to midnight of that day; the calendar hides only after a successful
                    // parse.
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
        // Same as btndtmend, but bound to startDate and startButton.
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

    public void btnsearch(View view) {
        // Fetches at once; the 10-second loop keeps its own schedule alongside this call.
        refreshBilld();
    }

    // plays the notification sound when the newest bill detail has changed
    void notifyIfChanged() {
        // An empty or null list leaves previousId1/previousId2 as they were, so a last row that
        // disappears and comes back makes no sound.
        if (billds == null || billds.isEmpty()) {
            return;
        }
        // Only the last element is compared, so changes elsewhere in the list are silent unless
        // they alter which row is last.
        latestId1 = billds.get(billds.size() - 1).getid1_billd();
        latestId2 = billds.get(billds.size() - 1).getid2_billd();
        // Either id differing plays the sound once; e.g. previous "" and "" against a fetch ending
        // in ids "12" and "1" plays, and the next fetch ending the same way is silent.
        if (!latestId1.equals(previousId1) || !latestId2.equals(previousId2)) {
            try {
                Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                Ringtone r = RingtoneManager.getRingtone(getApplicationContext(), notification);
                // Lookup or playback errors are caught and logged, so the previous ids below are
                // still updated.
                r.play();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        previousId1 = latestId1;
        previousId2 = latestId2;
    }

    void refreshBilld() {
        // The toast appears on the timed refreshes as well as on searches.
        Toast.makeText(this, "Refresh ..", Toast.LENGTH_SHORT).show();
        ApiService api = ApiClient.getClient().create(ApiService.class);
        // Same query shape as b1ctf's bill search: text, "true"/"false", both dates in yyyy-M-d,
        // and the device id.
        Call<List<BilldModel>> call = api.fetchBillDetails(searchEdit.getText().toString(), Boolean.toString(allCheckBox.isChecked()),
                apiDateFormat.format(startDate), apiDateFormat.format(endDate), utmf.deviceId);
        call.enqueue(new Callback<List<BilldModel>>() {
            @Override
            public void onFailure(Call<List<BilldModel>> call, Throwable t) {
                Toast.makeText(getApplicationContext(), "Error ..", Toast.LENGTH_SHORT).show();
            }
            @Override
            public void onResponse(Call<List<BilldModel>> call, Response<List<BilldModel>> response) {
                if (response.body() == null) {
                    Toast.makeText(getApplicationContext(), "Error ..", Toast.LENGTH_SHORT).show();
                    return;
                }
                billds = response.body();
                // A new adapter and layout manager per reply, sharing columnWidths, instead of
                // updating the old adapter.
                adapter = new BillDetailAdapter(b1dnf.this, billds, columnWidths);
                LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
                billList.setLayoutManager(layoutManager);
                billList.setHasFixedSize(true);
                billList.setAdapter(adapter);
                // Runs after billds holds the new reply, so it compares this fetch with the one
                // before.
                notifyIfChanged();
            }
        });
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.b1dnf);

        searchEdit = (EditText) findViewById(R.id.edtxsearch);
        allCheckBox = (CheckBox) findViewById(R.id.ckball);
        calendar = (CalendarView) findViewById(R.id.clvw);
        startButton = (Button) findViewById(R.id.btndtmstart);
        endButton = (Button) findViewById(R.id.btndtmend);
        billList = (RecyclerView) findViewById(R.id.rcvw);
        billContainer = (LinearLayout) findViewById(R.id.lytbilld);

        // Header row is added as billContainer's first child; the width loop reads its children
        // through getChildAt(0).
        LinearLayout headerLayout
                =(LinearLayout)LayoutInflater.from(this).inflate(R.layout.billdsimpleadapter, null, false);
        billContainer.addView(headerLayout);

        displayDateFormat = new SimpleDateFormat("d-M-yyyy");
        apiDateFormat = new SimpleDateFormat("yyyy-M-d");
        startDate = endDate = new Date();
        startButton.setText(displayDateFormat.format(startDate));
        endButton.setText(displayDateFormat.format(endDate));
        // Empty strings rather than null keep the equals comparisons in notifyIfChanged defined on
        // the first fetch.
        previousId1 = "";
        previousId2 = "";
        latestId1 = "";
        latestId2 = "";

        // record each header column's width once it has been laid out
        columnWidths = new int[((LinearLayout)billContainer.getChildAt(0)).getChildCount()];
        for (int i = 0; i < columnWidths.length; i++) {
            final View child = ((LinearLayout)billContainer.getChildAt(0)).getChildAt(i);
            final int index = i;
            child.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @SuppressLint("NewApi")
                        @Override
                        public void onGlobalLayout() {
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

        // One fetch now; the first timed fetch follows 10 seconds later.
        refreshBilld();
        // refresh the list every 10 seconds
        refreshHandler = new Handler();
        refreshHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshBilld();
                // Reposting after each run keeps the loop going until removeCallbacksAndMessages
                // clears it; since the fetch is only enqueued, the 10000 ms gap counts from
                // sending the request, not from its reply.
                refreshHandler.postDelayed(this, 10000);
            }
        }, 10000);


    }



}
