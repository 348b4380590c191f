/*
 * Logs a user in by sending a typed or QR-scanned password to the server, then stores the returned
 * user's id, name and level in the static fields of utmf. btnqrscclick starts a ZXing scan.
 * onActivityResult copies the scanned text into the password field and calls btnloginclick
 * directly, so scanning and typing end in the same login request. On success the screen finishes;
 * after an empty reply or a network failure a toast appears and the screen stays open.
 */
package com.example.user.kalkul;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import wpsoft.id.kalkul.R;

public class lgf extends AppCompatActivity {

    EditText passInput;
    IntentIntegrator scanner;
    /**
     * Holds the body of the most recent loginUser response and is replaced on every attempt.
     */
    List<LoginModel> users;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lgf);

        passInput = findViewById(R.id.edtxpass);
        scanner = new IntentIntegrator(this);
        scanner.setBeepEnabled(true);
    }

    public void btncancelclick(View view) {
        finish();
    }

    public void btnloginclick(View view) {

        // The first argument is empty, so the password and device id are all that identify the
        // user.
        Call<List<LoginModel>> call = ApiClient.getClient().create(ApiService.class).loginUser("", passInput.getText().toString(), utmf.deviceId);
        call.enqueue(new Callback<List<LoginModel>>() {
            @Override
            public void onResponse(Call<List<LoginModel>> call, Response<List<LoginModel>> response) {
                users = response.body();
                // No user for that password (or an error status): say so and stay open for
                // another try.
                if (users == null || users.isEmpty()) {
                    Toast.makeText(lgf.this.getApplicationContext(), "Error ..", Toast.LENGTH_SHORT).show();
                    return;
                }

                // Each entry overwrites the same utmf fields, so if several users come back, the
                // last one's values remain.
                for(int i = 0; i < users.size(); i++){
                    utmf.loginId = users.get(i).getint_user();
                    utmf.userName = users.get(i).getvch_user();
                    utmf.userLevel = users.get(i).getvch_level();
                }
                finish();
            }

            @Override
            public void onFailure(Call<List<LoginModel>> call, Throwable t) {
                Toast.makeText(lgf.this.getApplicationContext(), "Error ..", Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void btnqrscclick(View view) {
        // Camera id 1 asks the scanner to use the device's second listed camera instead of its
        // default one.
        scanner.setCameraId(1);
        scanner.initiateScan();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // parseActivityResult returns null for results that did not come from the scanner; those
        // are handed on to super.
        IntentResult res = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if (res != null) {
            // Null contents means the scan screen closed without reading a code, for example when
            // it was cancelled.
            if (res.getContents() == null) {
                Toast.makeText(this, "Result Not Found", Toast.LENGTH_LONG).show();
            } else {
                passInput.setText(res.getContents());
                // The field is passed as the View argument only to fit the click-handler
                // signature; btnloginclick does not read it.
                btnloginclick(passInput);
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
