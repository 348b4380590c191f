package com.example.user.kalkul;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.util.List;

import k.t;

import wpsoft.id.kalkul.R;

/**
 * Login screen. The password can be typed or filled from a scan result.
 */
public class lgf extends AppCompatActivity {

    EditText passInput;
    g.a.b.u.a.a scanner;
    List<LoginModel> users;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lgf);

        passInput = findViewById(R.id.edtxpass);
        scanner = new g.a.b.u.a.a(this);
        scanner.a(true);
    }

    public void btncancelclick(View view) {
        finish();
    }

    public void btnloginclick(View view) {

        // The first argument is left empty. Only the password and the device id identify the user.
        k.d<List<LoginModel>> call = ApiClient.getClient().a(ApiService.class).loginUser("", passInput.getText().toString(), utmf.deviceId);
        call.a(new k.f_2<List<LoginModel>>() {
            @Override
            public void a(k.d<List<LoginModel>> call, t<List<LoginModel>> response) {
                users = response.a();

                // Each entry overwrites the same utmf fields, so if several users come back, the
                // last one's values remain. An empty list leaves the previous values untouched,
                // but the screen still closes.
                for(int i = 0; i < users.size(); i++){
                    utmf.loginId = users.get(i).getint_user();
                    utmf.userName = users.get(i).getvch_user();
                    utmf.userLevel = users.get(i).getvch_level();
                }
                finish();
            }

            @Override
            public void a(k.d<List<LoginModel>> call, Throwable t) {
                Toast.makeText(lgf.this.getApplicationContext(), "Error ..", Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void btnqrscclick(View view) {
        scanner.a(1);
        scanner.d();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        g.a.b.u.a.b res = g.a.b.u.a.a.a(requestCode, resultCode, data);
        // A null res means this result is not handled here. It goes to the superclass instead.
        if (res != null) {
            if (res.a() == null) {
                Toast.makeText(this, "Result Not Found", Toast.LENGTH_LONG).show();
            } else {
                // The scanned text is used as the password, and login starts right away without a
                // button press.
                passInput.setText(res.a());
                btnloginclick(passInput);
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
