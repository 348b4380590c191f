package com.example.user.kalkul;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import wpsoft.id.kalkul.R;

/**
 * edits the supplier/customer name and note of one record; mode and supplierId come
 * from the launching intent and are sent back unchanged
 */
public class scef extends androidx.appcompat.app.AppCompatActivity {
    EditText supplierInput, noteInput;
    String mode, supplierId, supplierName, note;
    Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scef);

        supplierInput   = (EditText) findViewById(R.id.edtxsupcus);
        noteInput       = (EditText) findViewById(R.id.edtxnote);

        intent = getIntent();
        mode                = intent.getStringExtra("str");
        supplierId          = intent.getStringExtra("int_supcus");
        supplierName        = intent.getStringExtra("vch_supcus");
        note                = intent.getStringExtra("vch_ket");

        // a missing extra gives null, which shows as an empty field
        supplierInput.setText(supplierName);
        noteInput.setText(note);
    }

    public void btncancel(View v) { finish(); }

    public void btnsave(View v){
        ApiService apiService = ApiClient.getClient().create(ApiService.class);
        Call<Void> call = apiService.editSupcus(mode, supplierId,
                supplierInput.getText().toString(),
                noteInput.getText().toString(), utmf.deviceId);
        call.enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                if (!response.isSuccessful()) {
                    Toast.makeText(getApplicationContext(), "Error ..", Toast.LENGTH_SHORT).show();
                    return;
                }
                // closes the screen once saved; an error status, like the Throwable handler
                // below, only shows a toast and leaves the edits in place
                finish();
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                Toast.makeText(getApplicationContext(), "Error ..", Toast.LENGTH_SHORT).show();
            }
        });
    }


}
