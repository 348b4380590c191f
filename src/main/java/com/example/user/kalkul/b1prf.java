/*
 * Shows the text passed in the "str" extra in an editable field. The print button only shows a
 * short "Demo version." toast, and the close button finishes the activity.
 */
package com.example.user.kalkul;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import wpsoft.id.kalkul.R;

public class b1prf extends AppCompatActivity {

	EditText inputText;

	Intent intent;

	String text;

	@Override	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.b1prf);

		inputText = (EditText) findViewById(R.id.edtx);

		intent = getIntent();
		// A missing extra gives null, which TextView shows as an empty field.
		text = intent.getStringExtra("str");
		inputText.setText(text);

	}

	public void btnprint(View v) {

		Toast.makeText(this, "Demo version.", Toast.LENGTH_SHORT).show();
	}

	public void btnclose(View v) {

		finish();
	}
}
