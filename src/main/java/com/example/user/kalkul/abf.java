/*
 * Shows the app version and lets the user edit one stored text setting. onCreate fills the input
 * from SharedPreferences, btnsave writes it back and closes the screen, and btncancel closes
 * without saving. The preference file name and the key both come from string resources, so any
 * code that reads this value must use the same two resources.
 */
package com.example.user.kalkul;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import wpsoft.id.kalkul.R;

public class abf extends AppCompatActivity {

    TextView versionText;
    EditText databaseInput;

    /**
     * Public with a single View parameter, the signature an android:onClick attribute needs.
     */
    public void btncancel(View view) {
        finish();
    }

    public void btnsave(View view){
        SharedPreferences sharedPref = getSharedPreferences(getResources().getString(R.string.comment16), MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putString(getResources().getString(R.string.comment15), databaseInput.getText().toString());
        // commit blocks until the write finishes, so the value is stored before finish() runs; its
        // boolean result is not checked.
        editor.commit();
        Toast.makeText(this, getResources().getString(R.string.comment14), Toast.LENGTH_LONG).show();
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.abf);

        versionText = (TextView) findViewById(R.id.txvwver);
        databaseInput = (EditText) findViewById(R.id.edtxdb);
        // Shows "KALKUL v" followed by utmf.appVersion.
        versionText.setText("KALKUL v"+utmf.appVersion);

        SharedPreferences sharedPref = this.getSharedPreferences(getResources().getString(R.string.comment16), MODE_PRIVATE);
        // The input is filled only when the key exists; otherwise the layout's own text stays.
        if (sharedPref.contains(getResources().getString(R.string.comment15))){
            databaseInput.setText(sharedPref.getString(getResources().getString(R.string.comment15), ""));
        }
    }

}
