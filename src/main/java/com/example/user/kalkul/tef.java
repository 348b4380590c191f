/*
 * Adds or edits one table record. onCreate reads the mode, table id, name and note from the
 * launching Intent and shows the name and note. btnsave sends the mode, the id and the edited text
 * to editTable with utmf.deviceId.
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

public class tef extends AppCompatActivity {

    public void btncancel(View view) {
        finish();
    }

    EditText tableInput;
    EditText noteInput;
    Intent intent;

    /**
     * Mode and id come unchanged from the extras "str" and "int_table" and are sent back as given;
     * either is null when its extra is absent.
     */
    String mode;
    String intTableId;
    String tableName;
    String tableNote;

    /**
     * The screen closes only after a 2xx reply. On a network error or any other status it stays
     * open with the typed text, so the user can try again.
     */
    public void btnsave(View view) {
        Call<Void> call = ApiClient.getClient()
                .create(ApiService.class)
                .editTable(
                        this.mode,
                        this.intTableId,
                        this.tableInput.getText().toString(),
                        this.noteInput.getText().toString(),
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
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tef);

        tableInput = (EditText)findViewById(R.id.edtxtable);
        noteInput = (EditText)findViewById(R.id.edtxnote);

        intent = getIntent();
        mode = intent.getStringExtra("str");
        intTableId = intent.getStringExtra("int_table");
        tableName = intent.getStringExtra("vch_table");
        tableNote = intent.getStringExtra("vch_ket");

        tableInput.setText(tableName);
        noteInput.setText(tableNote);

    }
}
