/*
 * Adds or edits one user account. onCreate takes the mode, user id, name, level, note and a stored
 * password form from the Intent and fills the form. It also asks the server's decode endpoint to
 * turn that stored password into text for the password box. btnsave copies the widgets back into
 * the fields and sends them, with the mode and id, to editUser, closing only after a 2xx reply.
 */
package com.example.user.kalkul;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import wpsoft.id.kalkul.R;

public class uef extends AppCompatActivity {

    public void btncancel(View view)
    {
        finish();
    }

    EditText userInput;
    EditText passwordInput;
    EditText noteInput;
    Spinner levelSpinner;
    Intent intent;

    String mode;
    String userId;
    String userName;
    String password;
    String level;
    String note;

    /**
     * The fields set from the extras in onCreate are overwritten here with what the widgets hold,
     * so the request reflects the screen as shown. The level sent is the text of the selected
     * spinner entry; mode and userId pass through unchanged.
     */
    public void btnsave(View view)
    {
        userName = userInput.getText().toString();
        password = passwordInput.getText().toString();
        level = levelSpinner.getSelectedItem().toString();
        note = noteInput.getText().toString();

        Call<Void> call = ApiClient.getClient()
                .create(ApiService.class)
                .editUser(
                        this.mode,
                        this.userId,
                        this.userName,
                        this.password,
                        this.level,
                        this.note,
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
        setContentView(R.layout.uef);

        userInput = (EditText)findViewById(R.id.edtxuser);
        passwordInput = (EditText)findViewById(R.id.edtxpass);
        levelSpinner = (Spinner) findViewById(R.id.spnrlevel);
        noteInput = (EditText)findViewById(R.id.edtxnote);

        intent = getIntent();
        mode = intent.getStringExtra("str");
        userId = intent.getStringExtra("int_user");
        userName = intent.getStringExtra("vch_user");
        level = intent.getStringExtra("vch_level");
        note = intent.getStringExtra("vch_ket");

        // The decode reply arrives later, and when it does it replaces the password box's text,
        // including anything typed there before. If the call fails the box is not filled, and
        // btnsave sends whatever the user entered.
        Call<DecodeModel> call = ApiClient.getClient().create(ApiService.class).decode(
                intent.getStringExtra("vch_pass"),
                utmf.deviceId
        );
        call.enqueue( new Callback<DecodeModel>() {
            @Override
            public void onFailure(Call<DecodeModel> call, Throwable throwable) {
                Toast.makeText(
                        getApplicationContext(),
                        "Error ..",
                        Toast.LENGTH_SHORT
                ).show();
            }
            @Override
            public void onResponse(Call<DecodeModel> call, Response<DecodeModel> response) {
                // Retrofit gives a null body for non-2xx replies, so this single check covers both
                // an error status and an empty body.
                if (response.body() == null) {
                    Toast.makeText(getApplicationContext(), "Error ..", Toast.LENGTH_SHORT).show();
                    return;
                }
                passwordInput.setText(response.body().getstr());
            }
        } );

        userInput.setText(userName);
        noteInput.setText(note);

        // Needs the "vch_level" extra, because a switch on a null String throws
        // NullPointerException. Positions 0, 1 and 2 follow the level names that utmf.onResume
        // maps to access levels 0 to 2. Any other name, for example "Manager", selects position 2,
        // the same as "Order".
        switch (level)
        {
            case "Administrator":
                levelSpinner.setSelection(0);
                break;
            case "Cashier":
                levelSpinner.setSelection(1);
                break;
            case "Order":
                levelSpinner.setSelection(2);
                break;
            default:
                levelSpinner.setSelection(2);
                break;
        }
    }
}
