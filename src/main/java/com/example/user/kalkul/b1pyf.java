/*
 * Records a payment against a bill. The bill's two ids and the outstanding amount come in as
 * intent extras, payment types are fetched from the server into a spinner, and change is worked
 * out as the payment is typed. Picking a spinner entry sets paymentTypeId, which btnsave needs
 * before it sends anything. A successful save closes the activity, while any failure shows a toast
 * and keeps it open.
 */
package com.example.user.kalkul;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import wpsoft.id.kalkul.R;

public class b1pyf extends AppCompatActivity {

	Intent intent;
	String billId1, billId2, paymentTypeId, difference;
	/**
	 * payment starts at zero, so saving before any valid number is typed sends "0". amountDue is
	 * set once in onCreate and never changes after that.
	 */
	BigDecimal payment = BigDecimal.ZERO, amountDue;
	EditText paymentEdit, noteEdit, differenceEdit;
	TextView changeView;
	Spinner paymentSpinner;
	ArrayAdapter<String> spinnerAdapter;
	ArrayList<String> paymentTypeNames;
	List<PaymentTypeModel> paymentTypes;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.b1pyf);
		intent = getIntent();

		billId1 = intent.getStringExtra("id1_bill");
		billId2 = intent.getStringExtra("id2_bill");
		difference = intent.getStringExtra("selisih");

		differenceEdit = (EditText) findViewById(R.id.edtxselisih);
		changeView = (TextView) findViewById(R.id.txvwchange);
		paymentSpinner = (Spinner) findViewById(R.id.spnrpaymenttype);
		paymentEdit = (EditText) findViewById(R.id.edtxpayment);
		noteEdit = (EditText) findViewById(R.id.edtxnote);

		differenceEdit.setText(difference);
		// The "selisih" extra must be present and numeric once commas are stripped, e.g.
		// "1,250.50" becomes 1250.50.
		amountDue = new BigDecimal(difference.replace(",", ""));
		// Empty means no type has been chosen yet, and btnsave does nothing until the spinner
		// reports a selection after the types have loaded.
		paymentTypeId = "";
		// The call is asynchronous and its callback runs later on the main thread, so the spinner
		// listener set below is in place before the adapter arrives.
		loadPaymentTypes();

		paymentSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
		{
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
			{
				// The spinner position indexes paymentTypes directly. This holds because
				// paymentTypeNames is built from paymentTypes in the same order.
				paymentTypeId = paymentTypes.get(parent.getSelectedItemPosition()).getint_paymenttype();
			}
			@Override
			public void onNothingSelected(AdapterView<?> parent){}
		});

		paymentEdit.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable editable) {
				// Clearing the field, or a partial number such as ".", leaves payment and the
				// change text at their last values.
				if (!editable.toString().equals("")) {
					try {
						payment = new BigDecimal(editable.toString());
					} catch (NumberFormatException e) {
						return;
					}
					// Change is never negative: with 100.00 due, a payment of 150 shows "50.00" and a
					// payment of 80 shows "0".
					changeView.setText(payment.compareTo(amountDue) > 0 ? payment.subtract(amountDue).toPlainString() : "0");
				}
			}
		});
	}

	void loadPaymentTypes(){

		ApiService apiService = ApiClient.getClient().create(ApiService.class);
		Call<List<PaymentTypeModel>> call = apiService.fetchPaymentTypes("", utmf.deviceId);
		call.enqueue(new Callback<List<PaymentTypeModel>>() {

			@Override
			public void onResponse(Call<List<PaymentTypeModel>> call, Response<List<PaymentTypeModel>> response){
				// With no body the spinner gets no adapter, so paymentTypeId stays empty and
				// saving stays blocked.
				if (response.body() == null) {
					Toast.makeText(b1pyf.this.getApplicationContext(), "Error ..", Toast.LENGTH_SHORT).show();
					return;
				}

				paymentTypes = response.body();
				paymentTypeNames = new ArrayList<String>();

				for (int i=0;i<paymentTypes.size();i++)
					paymentTypeNames.add(paymentTypes.get(i).getvch_paymenttype());

				spinnerAdapter = new ArrayAdapter<String>(b1pyf.this, R.layout.spinner_item, paymentTypeNames);
				spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				paymentSpinner.setAdapter(spinnerAdapter);
			}

			@Override
			public void onFailure(Call<List<PaymentTypeModel>> call, Throwable t) {
				Toast.makeText(b1pyf.this.getApplicationContext(),"Error ..", Toast.LENGTH_SHORT).show();
			}
		});
	}

	public void btncancel(View v){

		finish();
	}

	public void btnsave(View v){

		if (paymentTypeId.equals("")) {
			return;
		}
		ApiService apiService = ApiClient.getClient().create(ApiService.class);
		// The change sent is the text currently shown, not a new calculation. The payment is sent
		// in plain notation, so a typed "1e3" goes as "1000".
		Call<Void> call = apiService.editBillPayment("i", billId1, billId2, paymentTypeId, payment.toPlainString(), changeView.getText().toString(), noteEdit.getText().toString() , utmf.deviceId);
		call.enqueue(new Callback<Void>() {

			@Override
			public void onResponse(Call<Void> call, Response<Void> response){
				// An error status is handled like a network failure: a toast, and the screen stays
				// open for another try.
				if (!response.isSuccessful()) {
					Toast.makeText(b1pyf.this.getApplicationContext(), "Error ..", Toast.LENGTH_SHORT).show();
					return;
				}

				finish();
			}

			@Override
			public void onFailure(Call<Void> call, Throwable t) {
				Toast.makeText(b1pyf.this.getApplicationContext(),"Error ..", Toast.LENGTH_SHORT).show();
			}
		});
	}

}
