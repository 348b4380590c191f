/*
 * Edits an item category. The name and note fields start from the intent extras. btnsave sends the
 * mode from the "str" extra, the category id, the edited name and note, and utmf.deviceId through
 * editItemCategory. The screen closes only when the server answers with success.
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

public class icef extends AppCompatActivity {

	Intent intent;
	String mode, itemCatId, itemCatName, note;
	EditText itemCatEdit, noteEdit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.icef);

		itemCatEdit = (EditText) findViewById(R.id.edtxitemcat);
		noteEdit = (EditText) findViewById(R.id.edtxnote);

		intent = getIntent();
		// This value goes to the server unchanged; the activity never reads or checks it itself.
		mode = intent.getStringExtra("str");
		itemCatId = intent.getStringExtra("int_itemcat");
		itemCatName = intent.getStringExtra("vch_itemcat");
		note = intent.getStringExtra("vch_ket");

		// Missing extras give null, which TextView shows as an empty field.
		itemCatEdit.setText(itemCatName);
		noteEdit.setText(note);

	}

	public void btncancel(View v){

		finish();
	}

	public void btnsave(View v){
		ApiService apiService = ApiClient.getClient().create(ApiService.class);
		// Both fields are read when the button is tapped, so whatever they hold at that moment is
		// what gets sent.
		Call<Void> call = apiService.editItemCategory(mode, itemCatId, itemCatEdit.getText().toString(), noteEdit.getText().toString(), utmf.deviceId);

		call.enqueue(new Callback<Void>() {

			@Override
			public void onResponse(Call<Void> call, Response<Void> response){
				if (!response.isSuccessful()) {
					Toast.makeText(icef.this.getApplicationContext(), "Error ..", Toast.LENGTH_SHORT).show();
					return;
				}

				// Closes once saved; a failure or an error status keeps the screen open and shows
				// a notice.
				finish();
			}

			@Override
			public void onFailure(Call<Void> call, Throwable t) {
				Toast.makeText(icef.this.getApplicationContext(),"Error ..", Toast.LENGTH_SHORT).show();
			}
		});
	}

}
