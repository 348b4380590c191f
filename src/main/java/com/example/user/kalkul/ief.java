/*
 * Lets the user fill in an item's name, price, code, note and category, then sends the form to the
 * server through the shared Retrofit client. onCreate fills the fields from the launching intent's
 * extras and starts loading categories in the background. When the category list arrives it fills
 * the spinner, and the spinner's selection listener then keeps itemCatId in step with the chosen
 * entry. btnsave sends the current field text with mode, itemId and itemCatId, and closes the
 * screen only when the server reports success.
 */
package com.example.user.kalkul;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import wpsoft.id.kalkul.R;

public class ief extends AppCompatActivity {

    EditText itemInput, priceInput, codeInput, noteInput;
    Spinner itemCatSpinner;
    /**
     * mode is passed unchanged to editItem and is also checked in loadItemCats. itemCatId starts
     * as the intent's value and is replaced whenever the spinner reports a selection.
     */
    String mode, itemId, itemName, price, code, itemCatId, itemCatName, note;
    ArrayList<String> itemCatNames;
    ArrayAdapter<String> adapter;
    /**
     * itemCats and itemCatNames are kept in the same order, so spinner position i names
     * itemCats.get(i); the listener relies on this to turn a position back into an id.
     */
    List<ItemCatModel> itemCats;

    Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ief);

        itemInput = findViewById(R.id.edtxitem);
        priceInput = findViewById(R.id.edtxprice);
        codeInput = findViewById(R.id.edtxcode);
        itemCatSpinner = findViewById(R.id.spnritemcat);
        noteInput = findViewById(R.id.edtxnote);

        //get data from intent
        intent = getIntent();

        mode = intent.getStringExtra("str");
        itemId = intent.getStringExtra("int_item");
        itemName = intent.getStringExtra("vch_item");
        price = intent.getStringExtra("flt_price");
        code = intent.getStringExtra("vch_code");
        itemCatId = intent.getStringExtra("int_itemcat");
        itemCatName = intent.getStringExtra("vch_itemcat");
        note = intent.getStringExtra("vch_ket");

        //set data to in input
        itemInput.setText(itemName);
        priceInput.setText(price);
        codeInput.setText(code);
        noteInput.setText(note);

        // The fetch is asynchronous, so the spinner has no entries until the callback sets its
        // adapter; the listener below is attached before that happens.
        loadItemCats();

        itemCatSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The position maps to an id by index. For example, picking the third name stores
                // the id of the third model in itemCats.
                itemCatId = itemCats.get(adapterView.getSelectedItemPosition()).getint_itemcat();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    public void btncancel(View view) {
        finish();
    }

    public void btnsave(View view) {
        // Commas are removed from the price text before sending, so "1,500" goes out as "1500".
        // itemCatId is whatever the spinner last reported, or the intent's value if no selection
        // event has fired yet.
        Call<Void> call = ApiClient.getClient().create(ApiService.class).editItem(mode, itemId, itemInput.getText().toString(), priceInput.getText().toString().replace(",",""), codeInput.getText().toString(), noteInput.getText().toString(), itemCatId, utmf.deviceId);
        call.enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                // A non-success status leaves the screen open with the typed values, so the user
                // can retry; only a successful response closes it.
                if (!response.isSuccessful()) {
                    Toast.makeText(ief.this.getApplicationContext(), "Error ..", Toast.LENGTH_SHORT).show();
                    return;
                }
                finish();
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                Toast.makeText(ief.this.getApplicationContext(), "Error ..", Toast.LENGTH_SHORT).show();
            }
        });
    }

    void loadItemCats(){
        Call<List<ItemCatModel>> call = ApiClient.getClient().create(ApiService.class).fetchItemCategories("", utmf.deviceId);
        call.enqueue(new Callback<List<ItemCatModel>>() {
            @Override
            public void onResponse(Call<List<ItemCatModel>> call, Response<List<ItemCatModel>> response) {
                // A null body covers both an error status and an empty reply; in either case the
                // spinner keeps no entries.
                if (response.body() == null) {
                    Toast.makeText(ief.this.getApplicationContext(), "Error ..", Toast.LENGTH_SHORT).show();
                    return;
                }
                itemCats = response.body();
                itemCatNames = new ArrayList<>();
                for(int i = 0; i < itemCats.size(); i++){
                    itemCatNames.add(itemCats.get(i).getvch_itemcat());
                }
                adapter = new ArrayAdapter<>(ief.this, R.layout.spinner_item, itemCatNames);
                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

                itemCatSpinner.setAdapter(adapter);
                // In "u" mode, adapter.getPosition finds the saved category name among the fetched
                // names, so the spinner opens on the item's current category. In other modes it
                // keeps its first entry.
                if(mode.equals("u")){
                    itemCatSpinner.setSelection(adapter.getPosition(itemCatName));
                }
            }

            @Override
            public void onFailure(Call<List<ItemCatModel>> call, Throwable t) {
                Toast.makeText(ief.this.getApplicationContext(), "Error ..", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
