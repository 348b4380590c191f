/*
 * Edits eight shop-wide settings (discount, tax, service, address, city, contact and two name
 * lines) that utmf keeps in static fields. onCreate binds the eight text boxes and fills them from
 * those utmf fields, which utmf.loadConfigs fills from the server. btnsave sends each box's text
 * as its own editNote request, tagged with a setting key and utmf.deviceId, and enqueues all eight
 * at once. Each request reports its own failure by toast, while the screen itself closes straight
 * after enqueuing without waiting for any reply.
 */
package com.example.user.kalkul;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import wpsoft.id.kalkul.R;

public class stf extends AppCompatActivity {

    /**
     * Closes the screen without sending anything, so edits in the boxes are dropped and the utmf
     * fields keep their values.
     */
    public void btncancel(View view)
    {
        finish();
    }

    /**
     * Each box maps to one editNote key in btnsave: discount to "defdisc", tax to "deftax",
     * service to "defsrvc", address to "addr", city to "city", contact to "contact", and the two
     * names to "name1" and "name2".
     */
    EditText discountInput;
    EditText taxInput;
    EditText serviceInput;
    EditText addressInput;
    EditText cityInput;
    EditText contactInput;
    EditText name1Input;
    EditText name2Input;

    /**
     * Builds and enqueues eight separate calls, reusing the call variable for each one. Every call
     * passes the setting key, two empty strings, the box's current text and the device id last.
     * Requests may finish in any order, and one failing does not stop the others. The new values
     * are not written back into the utmf fields, so code that reads utmf.discount and the rest
     * sees the old values until loadConfigs runs again.
     */
    public void btnsave(View view)
    {
        // The text is sent as typed, with no trimming or number check, so an empty discount box
        // goes out as an empty string.
        Call<Void> call = ApiClient.getClient()
                .create(ApiService.class)
                .editNote(
                        "defdisc",
                        "",
                        "",
                        discountInput.getText().toString(),
                        utmf.deviceId
                );
        // Retrofit delivers these callbacks on the main thread, possibly after the screen has
        // closed. The toasts use the application context, which stays valid after this activity
        // finishes.
        call.enqueue( new Callback<Void>() {
            @Override
            public void onFailure(Call<Void> call, Throwable throwable) {
                // Covers network errors and failures in building or reading the request. All eight
                // callbacks show the same text, so the message does not say which setting failed.
                Toast.makeText(
                        getApplicationContext(),
                        "Error ..",
                        Toast.LENGTH_SHORT
                ).show();
            }
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                // A non-2xx status counts as a failure here even though the request reached the
                // server; with Void no body is read.
                if (!response.isSuccessful()) {
                    Toast.makeText(getApplicationContext(), "Error ..", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Success of any one call asks the screen to close; the other enqueued calls keep
                // running regardless.
                finish();
            }
        } );
        //----------------------------------------------------------------------------------------------
        call = ApiClient.getClient()
                .create(ApiService.class)
                .editNote(
                        "deftax",
                        "",
                        "",
                        taxInput.getText().toString(),
                        utmf.deviceId
                );
        // The remaining seven blocks repeat the discount call with only the key and the source box
        // changed. Any change to the request shape or the error handling has to be made in all
        // eight.
        call.enqueue( new Callback<Void>() {
            @Override
            public void onFailure(Call<Void> call, Throwable throwable) {
                Toast.makeText(
                        getApplicationContext(),
                        "Error ..",
                        Toast.LENGTH_SHORT
                ).show();
            }
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                if (!response.isSuccessful()) {
                    Toast.makeText(getApplicationContext(), "Error ..", Toast.LENGTH_SHORT).show();
                    return;
                }
                finish();
            }
        } );
        //----------------------------------------------------------------------------------------------
        call = ApiClient.getClient()
                .create(ApiService.class)
                .editNote(
                        "defsrvc",
                        "",
                        "",
                        serviceInput.getText().toString(),
                        utmf.deviceId
                );
        call.enqueue( new Callback<Void>() {
            @Override
            public void onFailure(Call<Void> call, Throwable throwable) {
                Toast.makeText(
                        getApplicationContext(),
                        "Error ..",
                        Toast.LENGTH_SHORT
                ).show();
            }
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                if (!response.isSuccessful()) {
                    Toast.makeText(getApplicationContext(), "Error ..", Toast.LENGTH_SHORT).show();
                    return;
                }
                finish();
            }
        } );
        //----------------------------------------------------------------------------------------------
        call = ApiClient.getClient()
                .create(ApiService.class)
                .editNote(
                        "addr",
                        "",
                        "",
                        addressInput.getText().toString(),
                        utmf.deviceId
                );
        call.enqueue( new Callback<Void>() {
            @Override
            public void onFailure(Call<Void> call, Throwable throwable) {
                Toast.makeText(
                        getApplicationContext(),
                        "Error ..",
                        Toast.LENGTH_SHORT
                ).show();
            }
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                if (!response.isSuccessful()) {
                    Toast.makeText(getApplicationContext(), "Error ..", Toast.LENGTH_SHORT).show();
                    return;
                }
                finish();
            }
        } );
        //----------------------------------------------------------------------------------------------
        call = ApiClient.getClient()
                .create(ApiService.class)
                .editNote(
                        "city",
                        "",
                        "",
                        cityInput.getText().toString(),
                        utmf.deviceId
                );
        call.enqueue( new Callback<Void>() {
            @Override
            public void onFailure(Call<Void> call, Throwable throwable) {
                Toast.makeText(
                        getApplicationContext(),
                        "Error ..",
                        Toast.LENGTH_SHORT
                ).show();
            }
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                if (!response.isSuccessful()) {
                    Toast.makeText(getApplicationContext(), "Error ..", Toast.LENGTH_SHORT).show();
                    return;
                }
                finish();
            }
        } );
        //----------------------------------------------------------------------------------------------
        call = ApiClient.getClient()
                .create(ApiService.class)
                .editNote(
                        "contact",
                        "",
                        "",
                        contactInput.getText().toString(),
                        utmf.deviceId
                );
        call.enqueue( new Callback<Void>() {
            @Override
            public void onFailure(Call<Void> call, Throwable throwable) {
                Toast.makeText(
                        getApplicationContext(),
                        "Error ..",
                        Toast.LENGTH_SHORT
                ).show();
            }
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                if (!response.isSuccessful()) {
                    Toast.makeText(getApplicationContext(), "Error ..", Toast.LENGTH_SHORT).show();
                    return;
                }
                finish();
            }
        } );
        //----------------------------------------------------------------------------------------------
        call = ApiClient.getClient()
                .create(ApiService.class)
                .editNote(
                        "name1",
                        "",
                        "",
                        name1Input.getText().toString(),
                        utmf.deviceId
                );
        call.enqueue( new Callback<Void>() {
            @Override
            public void onFailure(Call<Void> call, Throwable throwable) {
                Toast.makeText(
                        getApplicationContext(),
                        "Error ..",
                        Toast.LENGTH_SHORT
                ).show();
            }
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                if (!response.isSuccessful()) {
                    Toast.makeText(getApplicationContext(), "Error ..", Toast.LENGTH_SHORT).show();
                    return;
                }
                finish();
            }
        } );
        //----------------------------------------------------------------------------------------------
        call = ApiClient.getClient()
                .create(ApiService.class)
                .editNote(
                        "name2",
                        "",
                        "",
                        name2Input.getText().toString(),
                        utmf.deviceId
                );
        // Last of the eight requests. A ninth setting would need another block here, plus a field,
        // a findViewById and a prefill line in onCreate.
        call.enqueue( new Callback<Void>() {
            @Override
            public void onFailure(Call<Void> call, Throwable throwable) {
                Toast.makeText(
                        getApplicationContext(),
                        "Error ..",
                        Toast.LENGTH_SHORT
                ).show();
            }
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                if (!response.isSuccessful()) {
                    Toast.makeText(getApplicationContext(), "Error ..", Toast.LENGTH_SHORT).show();
                    return;
                }
                finish();
            }
        } );
        //----------------------------------------------------------------------------------------------

        Toast.makeText(
                this,
                getResources().getString(R.string.comment14),
                Toast.LENGTH_LONG
        ).show();
        // The comment14 toast and this finish run as soon as the eight enqueue calls return,
        // before any reply arrives. The toast therefore appears even when every request later
        // fails, and the error toasts then show over whatever screen lies beneath.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before the findViewById calls below. An id missing from the stf layout would
        // give null, and the later setText on that box would throw.
        setContentView(R.layout.stf);

        discountInput = (EditText)findViewById(R.id.edtxdisc);
        taxInput = (EditText)findViewById(R.id.edtxtax);
        serviceInput = (EditText)findViewById(R.id.edtxsrvc);
        addressInput = (EditText)findViewById(R.id.edtxaddr);
        cityInput = (EditText)findViewById(R.id.edtxcity);
        contactInput = (EditText)findViewById(R.id.edtxcp);
        name1Input = (EditText)findViewById(R.id.edtxnm1);
        name2Input = (EditText)findViewById(R.id.edtxnm2);

        // If loadConfigs has not finished yet, or the server list lacked a key, the matching utmf
        // field is still null at this point.
        discountInput.setText(utmf.discount);
        taxInput.setText(utmf.tax);
        serviceInput.setText(utmf.service);
        addressInput.setText(utmf.address);
        cityInput.setText(utmf.city);
        contactInput.setText(utmf.contact);
        name1Input.setText(utmf.name1);
        name2Input.setText(utmf.name2);

    }
}
