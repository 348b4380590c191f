/*
 * Edits one value — a note, quantity, price, percentage or pax count — or splits part of an order
 * line off, depending on the "id" extra. onCreate reads either two ids and a starting value, or,
 * in "splitorder" mode, the full set of line and bill fields; it then sets the label and keyboard
 * type for that mode. btnsave calls editNote with the mode and the two ids for every mode except
 * "splitorder". That mode works out the remaining quantity and calls splitOrder with all the
 * stored fields. Both paths close the screen only after a successful response.
 */
package com.example.user.kalkul;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import wpsoft.id.kalkul.R;

public class ntf extends AppCompatActivity {

    /**
     * Only one group of fields is filled: id1, id2 and value outside split mode, or the bill and
     * line fields in split mode.
     */
    String mode, id1, id2, value, billdId1, billdId2, billId1, billId2, itemId, qty, price, discount, tax, service, order, done, userId, note;

    TextView label;
    EditText input;
    Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ntf);

        label = findViewById(R.id.txvw);
        input = findViewById(R.id.edtx);

        intent = getIntent();

        // The "id" extra carries the mode name, not a record identifier.
        mode = intent.getStringExtra("id");
        if(!mode.equals("splitorder")){
            id1 = intent.getStringExtra("id1");
            id2 = intent.getStringExtra("id2");
            value = intent.getStringExtra("str");
        }
        else{
            billdId1 = intent.getStringExtra("id1_billd");
            billdId2 = intent.getStringExtra("id2_billd");
            billId1 = intent.getStringExtra("id1_bill");
            billId2 = intent.getStringExtra("id2_bill");
            itemId = intent.getStringExtra("int_item");
            qty = intent.getStringExtra("flt_qty");
            price = intent.getStringExtra("flt_price");
            discount = intent.getStringExtra("flt_disc");
            tax = intent.getStringExtra("flt_tax");
            service = intent.getStringExtra("flt_service");
            order = intent.getStringExtra("vch_order");
            done = intent.getStringExtra("vch_done");
            userId = intent.getStringExtra("int_user");
            note = intent.getStringExtra("vch_ket");
            // The split dialog starts by offering to split off one unit.
            value = "1";
        }

        // A mode with no matching branch keeps the layout's own label and input type, and btnsave
        // still sends it to editNote unchanged.
        if(mode.equals("ordernote")){
            label.setText("Order note");
            input.setInputType(InputType.TYPE_CLASS_TEXT);
        }
        else if(mode.equals("billnote")){
            label.setText("Bill note");
            input.setInputType(InputType.TYPE_CLASS_TEXT);
        }
        else if(mode.equals("qty")){
            label.setText("Set quantity");
            // TYPE_CLASS_NUMBER without decimal or signed flags allows only whole, unsigned
            // numbers, so quantities, prices and percentages are entered as whole numbers.
            input.setInputType(InputType.TYPE_CLASS_NUMBER);
        }
        else if(mode.equals("price")){
            label.setText("Set price");
            input.setInputType(InputType.TYPE_CLASS_NUMBER);
        }
        else if(mode.equals("disc")){
            label.setText("Set discount - %");
            input.setInputType(InputType.TYPE_CLASS_NUMBER);
        }
        else if(mode.equals("tax")){
            label.setText("Set tax - %");
            input.setInputType(InputType.TYPE_CLASS_NUMBER);
        }
        else if(mode.equals("service")){
            label.setText("Set service - %");
            input.setInputType(InputType.TYPE_CLASS_NUMBER);
        }
        else if(mode.equals("splitorder")){
            label.setText("Split order");
            // Whole-number input suits btnsave, which reads this field with Integer.valueOf.
            input.setInputType(InputType.TYPE_CLASS_NUMBER);
        }
        else if(mode.equals("billpax")){
            label.setText("Set pax");
            input.setInputType(InputType.TYPE_CLASS_NUMBER);
        }

        // The field starts with the value passed in, or "1" in split mode.
        input.setText(value);
    }

    public void btncancel(View view) {
        finish();
    }

    public void btnsave(View view) {
        Call<Void> call;

        if (!mode.equals("splitorder")) {
            // The mode name is the first argument, so one endpoint handles notes, quantity, price,
            // percentages and pax.
            call = ApiClient.getClient().create(ApiService.class).editNote(mode, id1, id2, input.getText().toString(), utmf.deviceId);
            call.enqueue(new Callback<Void>() {
                @Override
                public void onResponse(Call<Void> call, Response<Void> response) {
                    // A failed status shows a toast and keeps the dialog open with the entered
                    // value.
                    if (!response.isSuccessful()) {
                        Toast.makeText(ntf.this.getApplicationContext(), "Error ..", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    finish();
                }

                @Override
                public void onFailure(Call<Void> call, Throwable t) {
                    Toast.makeText(ntf.this.getApplicationContext(), "Error ..", Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            // nothing to split off while the field is empty
            if (input.getText().toString().isEmpty()) return;
            // the entered quantity is split off from the current one
            String remaining = Float.toString(Float.valueOf(qty) - Integer.valueOf(input.getText().toString()));
            // remaining is what stays on the original line. For example, qty "5.0" with input "2"
            // gives "3.0", while "2" is sent as the split amount.
            call = ApiClient.getClient().create(ApiService.class).
                    splitOrder(
                            "",
                            billdId1,
                            billdId2,
                            billId1,
                            billId2,
                            itemId,
                            remaining,
                            input.getText().toString(),
                            price.replace(",", ""),
                            discount,
                            tax,
                            service,
                            order,
                            done,
                            userId,
                            note,
                            utmf.deviceId
                    );
            // Outcomes are handled as in the note branch: an error status or network failure shows
            // a toast and leaves the dialog open for another try.
            call.enqueue(new Callback<Void>() {
                @Override
                public void onResponse(Call<Void> call, Response<Void> response) {
                    if (!response.isSuccessful()) {
                        Toast.makeText(ntf.this.getApplicationContext(), "Error ..", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    finish();
                }

                @Override
                public void onFailure(Call<Void> call, Throwable t) {
                    Toast.makeText(ntf.this.getApplicationContext(), "Error ..", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}
