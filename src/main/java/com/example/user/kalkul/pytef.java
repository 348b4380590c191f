/*
 * Edits a payment type's name and note. onCreate fills the two fields from the intent's extras,
 * and btnsave sends them with mode and typeId through editPaymentType, closing the screen only
 * when the server reports success.
 */
package com.example.user.kalkul;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import wpsoft.id.kalkul.R;

public class pytef extends AppCompatActivity {

    EditText typeInput, noteInput;
    String mode, typeId, typeName, note;

    Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pytef);

        typeInput = findViewById(R.id.edtxpaymenttype);
        noteInput = findViewById(R.id.edtxnote);

        //get data from intent
        intent = getIntent();

        // mode and typeId come from the caller and are passed unchanged to editPaymentType.
        mode = intent.getStringExtra("str");
        typeId = intent.getStringExtra("int_paymenttype");
        typeName = intent.getStringExtra("vch_paymenttype");
        note = intent.getStringExtra("vch_ket");

        //set data to in input
        typeInput.setText(typeName);
        noteInput.setText(note);
    }

    public void btncancel(View view) {
        finish();
    }

    public void btnsave(View view) {
        Call<Void> call = ApiClient.getClient().create(ApiService.class).editPaymentType(mode, typeId, typeInput.getText().toString(), noteInput.getText().toString(), utmf.deviceId);
        call.enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                // A failed status keeps the screen open with the typed values so the user can
                // retry.
                if (!response.isSuccessful()) {
                    Toast.makeText(pytef.this.getApplicationContext(), "Error ..", Toast.LENGTH_SHORT).show();
                    return;
                }
                finish();
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                // A network failure also keeps the screen open, with only a toast shown.
                Toast.makeText(pytef.this.getApplicationContext(), "Error ..", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
