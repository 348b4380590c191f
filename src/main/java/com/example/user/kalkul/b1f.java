package com.example.user.kalkul;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.gridlayout.widget.GridLayout;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import wpsoft.id.kalkul.R;

/**
 * perilaku activity
 * 1. informasi umum bill yang akan diedit
 * 2. pilihan jenis menu (food, dessert, beverage, etc)
 * 3. pilihan item pada menu yang dipilih
 * 4. informasi order yang sudah masuk ke dalam bill
 * 5. jenis pembayaran, nominal dan kembalian
 * 6. tombol-tombol operasi pada order dan pembayaran
 */
public class b1f extends AppCompatActivity {
	BillmdModel bill;  // hold bill info
	String checkedOrders;  // hold condition of checked orders
	String billId1;  // id bill selected
	String billId2;  // id bill selected
	TableLayout orderTable;  // table layout for list of orders
	TableLayout itemCatTable;  // table layout for list of item category
	TableLayout paymentTable;  // table layout for list of payments
	GridLayout itemGrid;  // grid layout for list of items by category
	TableRow currentRow;
	TextView currentTextView;
	CheckBox currentCheckBox;
	LinearLayout paymentPanel;  // container of payments
	LinearLayout itemPanel;  // container of items by category
	Button dateButton;
	Button billNoteButton;
	Button notaButton;
	Button tableButton;
	Button customerButton;
	Button totalButton;
	Button unpaidButton;
	Button paymentButton;
	Button paxButton;
	List<ItemCatModel> itemCategories;  // hold array of item category
	List<ItemByCatModel> itemsByCategory;  // hold array of item
	String selectedOrderId1;  // id order selected
	String selectedOrderId2;  // id order selected
	String selectedIntItem;
	String selectedQty;
	String selectedPrice;
	String selectedDiscount;
	String selectedTax;
	String selectedService;
	String selectedOrder;
	String selectedDone;
	String selectedUser;
	String selectedNote;
	String selectedPaymentId;  // id payment selected
	LinearLayout itemCard;
	String receiptText;
	boolean printAfterLoad;  // print the bill once the reload brings its receipt number
	Intent intent;
	/**
	 * Generate button to click and edit item quantity
	 * @param v	view via component click
	 */
	public void btnqty(View v) {
		if (utmf.accessLevel > 0 && !bill.getnota().equals(""))
			Toast.makeText(getApplicationContext(), getResources().getString(R.string.comment5), Toast.LENGTH_SHORT).show();
		else if (selectedOrderId1.equals(""))
			Toast.makeText(getApplicationContext(), getResources().getString(R.string.comment2), Toast.LENGTH_SHORT).show();
		else {
			intent = new Intent(getApplicationContext(), ntf.class);
			// kirim jenis edit
			intent.putExtra("id","qty");
			// kirim id1 order selected
			intent.putExtra("id1",selectedOrderId1);
			// kirim id2 order selected
			intent.putExtra("id2",selectedOrderId2);
			// kirim pesan bila perlu
			intent.putExtra("str",selectedQty);
			startActivity(intent);
		}
	}
	/**
	 * Generate button to click and edit item price
	 * @param v	view via component click
	 */
	public void btnprice(View v) {
		if (utmf.accessLevel > 1 && bill.getnota().equals(""))
			Toast.makeText(getApplicationContext(), getResources().getString(R.string.comment6), Toast.LENGTH_SHORT).show();
		else if (utmf.accessLevel > 0 && !bill.getnota().equals(""))
			Toast.makeText(getApplicationContext(), getResources().getString(R.string.comment5), Toast.LENGTH_SHORT).show();
		else if (selectedOrderId1.equals(""))
			Toast.makeText(getApplicationContext(), getResources().getString(R.string.comment2), Toast.LENGTH_SHORT).show();
		else {
			intent = new Intent(getApplicationContext(), ntf.class);
			// kirim jenis edit
			intent.putExtra("id","price");
			// kirim id1 order selected
			intent.putExtra("id1",selectedOrderId1);
			// kirim id2 order selected
			intent.putExtra("id2",selectedOrderId2);
			// kirim pesan bila perlu
			intent.putExtra("str",selectedPrice);
			startActivity(intent);
		}
	}
	/**
	 * Generate button to click and edit item discount
	 * @param v	view via component click
	 */
	public void btndisc(View v) {
		if (utmf.accessLevel > 1 && bill.getnota().equals(""))
			Toast.makeText(getApplicationContext(), getResources().getString(R.string.comment6), Toast.LENGTH_SHORT).show();
		else if (utmf.accessLevel > 0 && !bill.getnota().equals(""))
			Toast.makeText(getApplicationContext(), getResources().getString(R.string.comment5), Toast.LENGTH_SHORT).show();
		else if (selectedOrderId1.equals(""))
			Toast.makeText(getApplicationContext(), getResources().getString(R.string.comment2), Toast.LENGTH_SHORT).show();
		else {
			intent = new Intent(getApplicationContext(), ntf.class);
			// kirim jenis edit
			intent.putExtra("id","disc");
			// kirim id1 order selected
			intent.putExtra("id1",selectedOrderId1);
			// kirim id2 order selected
			intent.putExtra("id2",selectedOrderId2);
			// kirim pesan bila perlu
			intent.putExtra("str",selectedDiscount);
			startActivity(intent);
		}
	}
	/**
	 * Generate button to click and edit item tax
	 * @param v	view via component click
	 */
	public void btntax(View v) {
		if (utmf.accessLevel > 1 && bill.getnota().equals(""))
			Toast.makeText(getApplicationContext(), getResources().getString(R.string.comment6), Toast.LENGTH_SHORT).show();
		else if (utmf.accessLevel > 0 && !bill.getnota().equals(""))
			Toast.makeText(getApplicationContext(), getResources().getString(R.string.comment5), Toast.LENGTH_SHORT).show();
		else if (selectedOrderId1.equals(""))
			Toast.makeText(getApplicationContext(), getResources().getString(R.string.comment2), Toast.LENGTH_SHORT).show();
		else {
			intent = new Intent(getApplicationContext(), ntf.class);
			// kirim jenis edit
			intent.putExtra("id","tax");
			// kirim id1 order selected
			intent.putExtra("id1",selectedOrderId1);
			// kirim id2 order selected
			intent.putExtra("id2",selectedOrderId2);
			// kirim pesan bila perlu
			intent.putExtra("str",selectedTax);
			startActivity(intent);
		}
	}
	/**
	 * Generate button to click and edit item service
	 * @param v	view via component click
	 */
	public void btnservice(View v) {
		if (utmf.accessLevel > 1 && bill.getnota().equals(""))
			Toast.makeText(getApplicationContext(), getResources().getString(R.string.comment6), Toast.LENGTH_SHORT).show();
		else if (utmf.accessLevel > 0 && !bill.getnota().equals(""))
			Toast.makeText(getApplicationContext(), getResources().getString(R.string.comment5), Toast.LENGTH_SHORT).show();
		else if (selectedOrderId1.equals(""))
			Toast.makeText(getApplicationContext(), getResources().getString(R.string.comment2), Toast.LENGTH_SHORT).show();
		else {
			intent = new Intent(getApplicationContext(), ntf.class);
			// kirim jenis edit
			intent.putExtra("id","service");
			// kirim id1 order selected
			intent.putExtra("id1",selectedOrderId1);
			// kirim id2 order selected
			intent.putExtra("id2",selectedOrderId2);
			// kirim pesan bila perlu
			intent.putExtra("str",selectedService);
			startActivity(intent);
		}
	}
	/**
	 * Generate button to click and edit item note
	 * @param v	view via component click
	 */
	public void btnordernote(View v) {
		if (utmf.accessLevel > 1 && !bill.getnota().equals(""))
			Toast.makeText(getApplicationContext(), getResources().getString(R.string.comment6), Toast.LENGTH_SHORT).show();
		else if (selectedOrderId1.equals(""))
			Toast.makeText(getApplicationContext(), getResources().getString(R.string.comment2), Toast.LENGTH_SHORT).show();
		else {
			intent = new Intent(getApplicationContext(), ntf.class);
			// kirim jenis edit
			intent.putExtra("id","ordernote");
			// kirim id1 order selected
			intent.putExtra("id1",selectedOrderId1);
			// kirim id2 order selected
			intent.putExtra("id2",selectedOrderId2);
			// kirim pesan bila perlu
			intent.putExtra("str",selectedNote);
			startActivity(intent);
		}
	}
	/**
	 * Generate button to click and edit item split order
	 * @param v	view via component click
	 */
	public void btnsplitorder(View v) {
		if (utmf.accessLevel > 0 && !bill.getnota().equals(""))
			Toast.makeText(getApplicationContext(), getResources().getString(R.string.comment5), Toast.LENGTH_SHORT).show();
		else if (selectedOrderId1.equals(""))
			Toast.makeText(getApplicationContext(), getResources().getString(R.string.comment2), Toast.LENGTH_SHORT).show();
		else if (!selectedOrder.equals("Y"))
			Toast.makeText(getApplicationContext(), getResources().getString(R.string.comment10), Toast.LENGTH_SHORT).show();
		else {
			intent = new Intent(getApplicationContext(), ntf.class);
			// kirim jenis edit
			intent.putExtra("id","splitorder");
			// kirim selected order
			intent.putExtra("id1_billd",selectedOrderId1);
			// kirim selected order
			intent.putExtra("id2_billd",selectedOrderId2);
			// kirim selected bill
			intent.putExtra("id1_bill",billId1);
			// kirim selected bill
			intent.putExtra("id2_bill",billId2);
			// kirim selected item
			intent.putExtra("int_item",selectedIntItem);
			// kirim selected qty
			intent.putExtra("flt_qty",selectedQty);
			// kirim selected price
			intent.putExtra("flt_price",selectedPrice);
			// kirim selected discount
			intent.putExtra("flt_disc",selectedDiscount);
			// kirim selected tax
			intent.putExtra("flt_tax",selectedTax);
			// kirim selected service
			intent.putExtra("flt_service",selectedService);
			// kirim selected Y/N
			intent.putExtra("vch_order",selectedOrder);
			// kirim selected Y/N
			intent.putExtra("vch_done",selectedDone);
			// kirim selected user
			intent.putExtra("int_user",selectedUser);
			// kirim selected note
			intent.putExtra("vch_ket",selectedNote);
			startActivity(intent);
		}
	}
	/**
	 * Generate button to click and edit bill note
	 * @param v	view via component click
	 */
	public void btnbillnote(View v) {
		if (utmf.accessLevel > 1 && !bill.getnota().equals(""))
			Toast.makeText(getApplicationContext(), getResources().getString(R.string.comment6), Toast.LENGTH_SHORT).show();
		else {
			intent = new Intent(getApplicationContext(), ntf.class);
			// kirim jenis edit
			intent.putExtra("id","billnote");
			// kirim selected bill
			intent.putExtra("id1",billId1);
			// kirim selected bill
			intent.putExtra("id2",billId2);
			// kirim pesan bila perlu
			intent.putExtra("str",bill.getvch_ket());
			startActivity(intent);
		}
	}
	/**
	 * Generate button to click and edit bill pax
	 * @param v	view via component click
	 */
	public void btnpax(View v) {
		if (utmf.accessLevel > 1 && !bill.getnota().equals(""))
			Toast.makeText(getApplicationContext(), getResources().getString(R.string.comment6), Toast.LENGTH_SHORT).show();
		else {
			intent = new Intent(getApplicationContext(), ntf.class);
			// kirim jenis edit
			intent.putExtra("id","billpax");
			// kirim selected bill
			intent.putExtra("id1",billId1);
			// kirim selected bill
			intent.putExtra("id2",billId2);
			// kirim pesan bila perlu
			intent.putExtra("str",bill.getint_pax());
			startActivity(intent);
		}
	}
	/**
	 * Generate button to click and change bill table
	 * @param v	view via component click
	 */
	public void btntable(View v) {
		if (utmf.accessLevel > 1 && !bill.getnota().equals(""))
			Toast.makeText(getApplicationContext(), getResources().getString(R.string.comment6), Toast.LENGTH_SHORT).show();
		else {
			intent = new Intent(getApplicationContext(), tbf.class);
			intent.putExtra("id1_bill", billId1);
			intent.putExtra("id2_bill", billId2);
			intent.putExtra("int_table",bill.getint_table());
			startActivity(intent);
		}

	}
	/**
	 * Generate button to click and move checked orders to another table
	 * @param v	view via component click
	 */
	public void btnchgtable(View v) {
		if (utmf.accessLevel > 0 && !bill.getnota().equals(""))
			Toast.makeText(this, getResources().getString(R.string.comment5), Toast.LENGTH_SHORT).show();
		else {
			// kumpulkan kondisi order yang dicentang
			checkedOrders = "";
			for (int i=1;i<orderTable.getChildCount();i++) {
				currentRow = (TableRow)orderTable.getChildAt(i);
				currentCheckBox = (CheckBox)currentRow.getChildAt(1);
				if (currentCheckBox.isChecked())
					checkedOrders = checkedOrders + " or (id1_billd = \"" + ((TextView)currentRow.getChildAt(2)).getText().toString()
							+ "\" and id2_billd = " + ((TextView)currentRow.getChildAt(3)).getText().toString() + ")";
			}
			if (checkedOrders.equals(""))
				Toast.makeText(this, getResources().getString(R.string.comment3), Toast.LENGTH_SHORT).show();
			else {
				intent = new Intent(getApplicationContext(), b1ctf.class);
				intent.putExtra("idbilld", checkedOrders);
				intent.putExtra("id1_bill", billId1);
				intent.putExtra("id2_bill", billId2);
				startActivityForResult(intent, 0);
			}
		}
	}
	/**
	 * Generate button to click and edit customer bill
	 * @param v	view via component click
	 */
	public void btncust(View v) {
		if (utmf.accessLevel > 1 && !bill.getnota().equals(""))
			Toast.makeText(getApplicationContext(), getResources().getString(R.string.comment6), Toast.LENGTH_SHORT).show();
		else {

			intent = new Intent(getApplicationContext(), scf.class);
			// kirim id1_bill untuk identifikasi field mana yang diupdate
			intent.putExtra("id1_bill", billId1);
			intent.putExtra("id2_bill",billId2);
			intent.putExtra("int_supcus",bill.getint_supcus());
			startActivity(intent);
		}
	}
	/**
	 * Generate button to click and switch between item panel and payment panel
	 * @param v	view via component click
	 */
	public void btnitempayment(View v) {
		if (itemPanel.getVisibility() == View.VISIBLE) {
			itemPanel.setVisibility(View.GONE);
			paymentPanel.setVisibility(View.VISIBLE);
		} else {
			itemPanel.setVisibility(View.VISIBLE);
			paymentPanel.setVisibility(View.GONE);
		}
	}
	/**
	 * Generate button to click and add or delete payment
	 * @param v	view via component click
	 */
	public void btnpayment(View v) {
		// proses ditolak sesuai akses level dan status bill
		if (utmf.accessLevel > 1 && bill.getnota().equals(""))
			Toast.makeText(getApplicationContext(), getResources().getString(R.string.comment6), Toast.LENGTH_SHORT).show();
		else if (utmf.accessLevel > 0 && !bill.getnota().equals(""))
			Toast.makeText(getApplicationContext(), getResources().getString(R.string.comment5), Toast.LENGTH_SHORT).show();
		// tambah atau hapus pembayaran
		else {
			Button currentButton = (Button)v;
			if (currentButton.getText().toString().equals("add payment")) {
				intent = new Intent(getApplicationContext(), b1pyf.class);
				intent.putExtra("id1_bill", billId1);
				intent.putExtra("id2_bill",billId2);
				intent.putExtra("selisih", bill.getselisih());
				startActivity(intent);
			} else if (!selectedPaymentId.equals("")) {
				final AlertDialog.Builder dlg = new AlertDialog.Builder(this);
				dlg.setTitle("Confirmation");
				dlg.setMessage("Are you sure ?");
				dlg.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// send operation
						ApiClient.getClient().create(ApiService.class)
								.editBillPayment("d", billId1, billId2, selectedPaymentId, "0", "0", "", utmf.deviceId)
								.enqueue(new Callback<Void>() {
							@Override
							public void onFailure(Call<Void> call, Throwable t) {
								Toast.makeText(getApplicationContext(), "Error ..", Toast.LENGTH_SHORT).show();
							}

							@Override
							public void onResponse(Call<Void> call, Response<Void> response) {
								// reload page
								loadBill(billId1, billId2);
							}
						});
					}
				});
				dlg.setNegativeButton(android.R.string.no, null);
				dlg.setIcon(android.R.drawable.ic_dialog_alert);
				dlg.show();
			} else
				Toast.makeText(getApplicationContext(), getResources().getString(R.string.comment2), Toast.LENGTH_SHORT).show();
		}
	}
	/**
	 * Generate button to click and print customer bill
	 * @param v	view via component click
	 */
	public void btnprnbill(View v) {
		if (utmf.accessLevel > 1)  // akses level tidak cukup
			Toast.makeText(getApplicationContext(), getResources().getString(R.string.comment6), Toast.LENGTH_SHORT).show();
			// bill belum lunas
		else if (!bill.getselisih().equals("0.00"))
			Toast.makeText(getApplicationContext(), getResources().getString(R.string.comment7), Toast.LENGTH_SHORT).show();
			// order belum selesai
		else if (!bill.getnoorder().equals("0.00"))
			Toast.makeText(getApplicationContext(), getResources().getString(R.string.comment8), Toast.LENGTH_SHORT).show();
		else {
			final AlertDialog.Builder dlg = new AlertDialog.Builder(this);
			dlg.setTitle("Confirmation");
			dlg.setMessage("Are you sure ?");
			dlg.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					markPrinted();
				}
			});
			dlg.setNegativeButton(android.R.string.no, null);
			dlg.setIcon(android.R.drawable.ic_dialog_alert);
			dlg.show();
		}
	}
	/**
	 * Generate button to click and mark orders as printed
	 * @param v	view via component click
	 */
	public void btnprnorder(View v) {
		final AlertDialog.Builder dlg = new AlertDialog.Builder(this);
		dlg.setTitle("Confirmation");
		dlg.setMessage("Are you sure ?");
		dlg.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				printOrders();
			}
		});
		dlg.setNegativeButton(android.R.string.no, null);
		dlg.setIcon(android.R.drawable.ic_dialog_alert);
		dlg.show();
	}
	/**
	 * Generate button to click and print preview of customer bill
	 * @param v	view via component click
	 */
	public void btnprebill(View v) {
		if (utmf.accessLevel > 1)  // akses level tidak cukup
			Toast.makeText(getApplicationContext(), getResources().getString(R.string.comment6), Toast.LENGTH_SHORT).show();
		else if (!bill.getnoorder().equals("0.00"))
			Toast.makeText(getApplicationContext(), getResources().getString(R.string.comment8), Toast.LENGTH_SHORT).show();
		else {
			final AlertDialog.Builder dlg = new AlertDialog.Builder(this);
			dlg.setTitle("Confirmation");
			dlg.setMessage("Are you sure ?");
			dlg.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					printBill("prebill");
				}
			});
			dlg.setNegativeButton(android.R.string.no, null);
			dlg.setIcon(android.R.drawable.ic_dialog_alert);
			dlg.show();
		}
	}
	/**
	 * Generate button to click and void the bill
	 * @param v	view via component click
	 */
	public void btnvoidbill(View v) {
		if (bill.getnota().equals(""))  // bill belum dicetak
			Toast.makeText(getApplicationContext(), getResources().getString(R.string.comment9), Toast.LENGTH_SHORT).show();
			// akses level tidak cukup
		else if (utmf.accessLevel > 1)
			Toast.makeText(getApplicationContext(), getResources().getString(R.string.comment6), Toast.LENGTH_SHORT).show();
		else {
			final AlertDialog.Builder dlg = new AlertDialog.Builder(this);
			dlg.setTitle("Confirmation");
			dlg.setMessage("Are you sure ?");
			dlg.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					voidBill();
				}
			});
			dlg.setNegativeButton(android.R.string.no, null);
			dlg.setIcon(android.R.drawable.ic_dialog_alert);
			dlg.show();
		}
	}
	/**
	 * Generate button to click and delete order item
	 * @param v	view via component click
	 */
	public void btnvoidorder(View v) {
		if (utmf.accessLevel > 1 && "Y".equals(selectedOrder))  // kasir sudah order, tidak boleh hapus
			Toast.makeText(getApplicationContext(), getResources().getString(R.string.comment6), Toast.LENGTH_SHORT).show();
		else if (utmf.accessLevel == 1 && !bill.getnota().equals(""))  // user tidak boleh hapus order
			Toast.makeText(getApplicationContext(), getResources().getString(R.string.comment5), Toast.LENGTH_SHORT).show();
		else if (selectedOrderId1.equals(""))
			Toast.makeText(getApplicationContext(), getResources().getString(R.string.comment2), Toast.LENGTH_SHORT).show();
		else {
			final AlertDialog.Builder dlg = new AlertDialog.Builder(this);
			dlg.setTitle("Confirmation");
			dlg.setMessage("Are you sure ?");
			dlg.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					voidItem();
				}
			});
			dlg.setNegativeButton(android.R.string.no, null);
			dlg.setIcon(android.R.drawable.ic_dialog_alert);
			dlg.show();
		}
	}
	/**
	 * Exit bill and close the activity
	 * @param v	view via component click
	 */
	public void btnclose(View v) {
		ApiClient.getClient().create(ApiService.class).exitBill("d", billId1, billId2, utmf.deviceId).enqueue(new Callback<Void>() {
			@Override
			public void onFailure(Call<Void> call, Throwable t) {
				Toast.makeText(getApplicationContext(), "Error ..", Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onResponse(Call<Void> call, Response<Void> response) {
				if (!response.isSuccessful()) {
					Toast.makeText(getApplicationContext(), "Error ..", Toast.LENGTH_SHORT).show();
					return;
				}

				finish();
			}
		});
	}
	/**
	 * callback from stop activity to perform action
	 * @param requestCode	intent mode
	 * @param resultCode	signal to continue
	 * @param i				data exchange
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent i) {
		if (requestCode == 0) {
			if (resultCode == RESULT_OK) {
				// result of moving orders to another table
				if (i != null) {
					if (i.getStringExtra("id1_bill").equals(billId1) && i.getStringExtra("id2_bill").equals(billId2))
						Toast.makeText(getApplicationContext(), "Bill locked by other user", Toast.LENGTH_LONG).show();

					billId1 = i.getStringExtra("id1_bill");  // get focused bill id
					billId2 = i.getStringExtra("id2_bill");  // get focused bill id
				}
			}
		}

		// reload bill
		loadBill(billId1, billId2);
	}
	/**
	 * activity creation method
	 * @param savedInstanceState saved state of activity
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// call layout definition xml
		setContentView(R.layout.b1f);
		intent = getIntent();
		// get bill id
		billId1 = intent.getStringExtra("id1_bill");
		billId2 = intent.getStringExtra("id2_bill");
		// link all component variable
		orderTable = (TableLayout)findViewById(R.id.tblytorder);
		itemCatTable = (TableLayout)findViewById(R.id.tblytitemcat);
		paymentTable = (TableLayout)findViewById(R.id.tblytpayment);
		itemGrid = (GridLayout)findViewById(R.id.grlytitem);
		itemPanel = (LinearLayout)findViewById(R.id.lytitem);
		paymentPanel = (LinearLayout)findViewById(R.id.lytpayment);
		dateButton = (Button)findViewById(R.id.btndtm);
		billNoteButton = (Button)findViewById(R.id.btnbillnote);
		notaButton = (Button)findViewById(R.id.btnnota);
		tableButton = (Button)findViewById(R.id.btntable);
		customerButton = (Button)findViewById(R.id.btncust);
		paxButton = (Button)findViewById(R.id.btnpax);
		totalButton = (Button)findViewById(R.id.btntotal);
		paymentButton = (Button)findViewById(R.id.btntotpayment);
		unpaidButton = (Button)findViewById(R.id.btnselisih);

		// cek lock bill untuk start
		checkBillLock();
		// populate category
		loadItemCategories();
		// populate bill
		loadBill(billId1, billId2);
	}
	/**
	 * on resume method, reload the bill
	 */
	@Override
	protected void onResume() {
		super.onResume();
		loadBill(billId1, billId2);
	}

	/**
	 * Build the receipt text and open the print activity
	 * @param type	"prnbill" or "prebill"
	 */
	void printBill(final String type) {
		// get local date and time
		Date now = new Date();
		SimpleDateFormat df = new SimpleDateFormat ("d-M-yyyy HH:mm:ss");
		String formattedDate = df.format(now);

		// print header
		receiptText = pad(utmf.name1, 40, 1) + "\n";
		receiptText += pad(utmf.name2, 40, 1) + "\n";

		receiptText += pad(utmf.address, 40, 1) + "\n";
		receiptText += pad(utmf.city, 40, 1) + "\n";

		receiptText += pad(utmf.contact, 40, 1) + "\n";
		receiptText += pad("--------------------", 40, 1) + "\n";

		receiptText += "\n";

		if (type.equals("prnbill"))
			receiptText += pad(bill.getnota(), 25, 0) + pad(bill.getvch_table(), 15, 2) + "\n";
		else
			receiptText += pad("PREVIEW BILL", 25, 0) + pad(bill.getvch_table(), 15, 2) + "\n";

		receiptText += pad(bill.getdtm_datetime(), 25, 0) + pad(bill.getvch_supcus(), 15, 2) + "\n";

		receiptText += pad("Qty", 10, 0) + pad("Price", 15, 2)
				+ pad("Total", 15, 2) + "\n";

		receiptText += pad("----------------------------------------", 40, 0) + "\n";
		for (int i=0; i<bill.getbilldlist().size(); i++) {
			receiptText += pad(bill.getbilldlist().get(i).getvch_item(), 40, 0) + "\n";
			receiptText += pad(bill.getbilldlist().get(i).getflt_qty(),10,2)
					+ pad(bill.getbilldlist().get(i).getflt_price(),15,2)
					+ pad(bill.getbilldlist().get(i).getnettprice(),15,2) + "\n";
		}
		receiptText += pad("----------------------------------------", 40, 0) + "\n";
		receiptText += pad("Nett", 25, 0) + pad(bill.getnettprice(), 15, 2) + "\n";
		receiptText += pad("Discount (-)", 25, 0) + pad(bill.getdiscount(), 15, 2) + "\n";
		receiptText += pad("Tax", 25, 0) + pad(bill.gettax(), 15, 2) + "\n";
		receiptText += pad("Service", 25, 0) + pad(bill.getservice(), 15, 2) + "\n";
		receiptText += pad("Round", 25, 0) + pad(bill.getroundsubtotal(), 15, 2) + "\n";
		receiptText += pad("---------------", 40, 2) + "\n";
		receiptText += pad("Total Price", 25, 0) + pad(bill.gettotal(), 15, 2) + "\n";
		receiptText += pad("Total Payment", 25, 0) + pad(bill.getfltpayment(), 15, 2) + "\n";
		receiptText += pad("Total Change", 25, 0) + pad(bill.getfltchange(), 15, 2) + "\n";
		receiptText += pad("Unpaid", 25, 0) + pad(bill.getselisih(), 15, 2) + "\n";
		receiptText += "\n";
		receiptText += pad("Type Payment", 40, 0) + "\n";
		receiptText += pad("----------------------------------------", 40, 0) + "\n";
		for (int i=0; i<bill.getbillpaymentlist().size(); i++) {
			receiptText += pad(bill.getbillpaymentlist().get(i).getvch_paymenttype(),25,0)
				+ pad(bill.getbillpaymentlist().get(i).gettotal(),15,2) + "\n";
		}
		receiptText += "\n";
		receiptText += pad("==  Terima Kasih  ==", 40, 1) + "\n";
		receiptText += "\n";
		receiptText += pad(formattedDate, 40, 1) + "\n";
		intent = new Intent(getApplicationContext(), b1prf.class);
		intent.putExtra("str", receiptText);
		startActivity(intent);
	}
	/*
	@param alignment 0= left, 1= center, 2= right
	*/
	String pad(String source, int maxLength, int alignment) {
		String space = "                                        ".substring(0, maxLength);
		int len = space.length();
		int srcLen = source.length();
		if (alignment == 0) return (source + space).substring(0, len);
		else if (alignment == 1) return space.substring(0, Math.max(0, (len-srcLen)/2)) + source;
		else return (space + source).substring(srcLen, len + srcLen);
	}
	/**
	 * add checkbox to current order row
	 */
	void addCheckBox() {
		currentCheckBox = new CheckBox(currentRow.getContext());
		currentRow.addView(currentCheckBox);
	}
	/**
	 * add textview to current row
	 * @param text				the string
	 * @param alignment			gravity of the text
	 * @param backgroundcolor	color value
	 */
	void addCell(String text, Integer alignment, Integer backgroundcolor) {
		currentTextView = new TextView(currentRow.getContext());
		currentTextView.setText(text);
		currentTextView.setGravity(alignment);
		currentTextView.setBackgroundColor(backgroundcolor);
		currentTextView.setPadding(5, 5, 5, 5);
		currentRow.addView(currentTextView);
		TableRow.LayoutParams params = (TableRow.LayoutParams)currentTextView.getLayoutParams();
		params.setMargins(5, 5, 5, 5);
		currentTextView.setLayoutParams(params);
	}
	/**
	 * set content of item card and add it to the grid
	 * @param index				item index
	 */
	void addItemCard(int index) {
		currentTextView = new TextView(itemCard.getContext());
		currentTextView.setText(itemsByCategory.get(index).getvch_item() + "\n\n");
		currentTextView.setMaxLines(3);
		currentTextView.setLayoutParams(
				new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
		currentTextView.setGravity(Gravity.CENTER);
		itemCard.addView(currentTextView);
		currentTextView = new TextView(itemCard.getContext());
		currentTextView.setText(itemsByCategory.get(index).getflt_price());
		currentTextView.setLayoutParams(
				new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
		currentTextView.setGravity(Gravity.CENTER);
		itemCard.addView(currentTextView);
		itemGrid.addView(itemCard);
	}
	/**
	 * Mark bill as printed, reload and print the bill
	 */
	void markPrinted() {
		// send operation
		ApiClient.getClient().create(ApiService.class)
				.editBillNota("u", billId1, billId2, utmf.deviceId)
				.enqueue(new Callback<Void>() {
			@Override
			public void onFailure(Call<Void> call, Throwable t) {
				Toast.makeText(getApplicationContext(), "Error ..", Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onResponse(Call<Void> call, Response<Void> response) {
				if (!response.isSuccessful()) {
					Toast.makeText(getApplicationContext(), "Error ..", Toast.LENGTH_SHORT).show();
					return;
				}
				// reload page
				loadBill(billId1, billId2);
				// cetak bill setelah reload
				printAfterLoad = true;
			}
		});
	}
	/**
	 * Mark orders as printed and reload the bill
	 */
	void printOrders() {
		// send operation
		ApiClient.getClient().create(ApiService.class)
				.printOrder("u", billId1, billId2, utmf.deviceId)
				.enqueue(new Callback<Void>() {
			@Override
			public void onFailure(Call<Void> call, Throwable t) {
				Toast.makeText(getApplicationContext(), "Error ..", Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onResponse(Call<Void> call, Response<Void> response) {
				// reload page
				loadBill(billId1, billId2);
			}
		});
	}
	/**
	 * Send void bill
	 */
	void voidBill() {
		// send operation
		ApiClient.getClient().create(ApiService.class)
				.voidBill("i", billId1, billId2, utmf.deviceId)
				.enqueue(new Callback<Void>() {
			@Override
			public void onFailure(Call<Void> call, Throwable t) {
				Toast.makeText(getApplicationContext(), "Error ..", Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onResponse(Call<Void> call, Response<Void> response) {
				// reload page
				loadBill(billId1, billId2);
			}
		});
	}
	/**
	 * Void selected order: delete it if not yet ordered, else mark it void
	 */
	void voidItem() {

		Call<EdtBilldModel> detailCall = null;
		Call<Void> noteCall = null;

		if (!selectedOrder.equals("Y"))
			detailCall = ApiClient.getClient().create(ApiService.class)
				.editBillDetail(
					"d",  // for action delete
					selectedOrderId1,  // id order
					selectedOrderId2,  // id order
					billId1,
					billId2,
					selectedIntItem,  // item
					selectedQty,
					selectedPrice.replace(",",""),  // price
					selectedDiscount,
					selectedTax,
					selectedService,
					"",
					"",
					selectedUser,  // user
					selectedNote,  // note
					utmf.deviceId);
		else
			noteCall = ApiClient.getClient().create(ApiService.class)
				.editNote("billdvoid", selectedOrderId1, selectedOrderId2, "", utmf.deviceId);

		if (!selectedOrder.equals("Y"))
			detailCall.enqueue(new Callback<EdtBilldModel>() {
				@Override
				public void onFailure(Call<EdtBilldModel> call, Throwable t) {
					Toast.makeText(getApplicationContext(), "Error ..", Toast.LENGTH_SHORT).show();
				}

				@Override
				public void onResponse(Call<EdtBilldModel> call, Response<EdtBilldModel> response) {
					// reload page
					loadBill(billId1, billId2);
				}
			});
		else
			noteCall.enqueue(new Callback<Void>() {
				@Override
				public void onFailure(Call<Void> call, Throwable t) {
					Toast.makeText(getApplicationContext(), "Error ..", Toast.LENGTH_SHORT).show();
				}

				@Override
				public void onResponse(Call<Void> call, Response<Void> response) {
					// reload page
					loadBill(billId1, billId2);
				}
			});
	}
	/**
	 * Add item to order
	 * @param intitem item id
	 * @param price item price
	 */
	void addOrder(String intitem, String price) {
		// add order and refresh bill
		// send operation
		ApiClient.getClient().create(ApiService.class)
				.editBillDetail(
					"i",  // for append
					"", // id unique otomatis
					"0",  // id unique otomatis
					billId1,
					billId2,
					intitem,  // item
					"1",  // qty
					price.replace(",",""),  // price
					utmf.discount,  // discount
					utmf.tax,  // tax
					utmf.service,  // service
					"",  // order start null
					"",  // done start null
					utmf.loginId,  // user
					"",  // note start null
					utmf.deviceId)
				.enqueue(new Callback<EdtBilldModel>() {
			@Override
			public void onFailure(Call<EdtBilldModel> call, Throwable t) {
				Toast.makeText(getApplicationContext(), "Error ..", Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onResponse(Call<EdtBilldModel> call, Response<EdtBilldModel> response) {
				// reload page

				loadBill(billId1, billId2);
			}
		});
	}
	/**
	 * Load item category from API server
	 */
	void loadItemCategories() {
		// fetch from API server
		ApiClient.getClient().create(ApiService.class).fetchItemCategories("", utmf.deviceId)
				.enqueue(new Callback<List<ItemCatModel>>() {
					@Override
					public void onFailure(Call<List<ItemCatModel>> call, Throwable t) {
						Toast.makeText(getApplicationContext(), "Error ..", Toast.LENGTH_SHORT).show();
					}

					@Override
					public void onResponse(Call<List<ItemCatModel>> call, Response<List<ItemCatModel>> response) {
						if (response.body() == null) {
							Toast.makeText(getApplicationContext(), "Error ..", Toast.LENGTH_SHORT).show();
							return;
						}
						itemCategories = response.body();
						itemCatTable.removeAllViews();
						for(int i=0;i<itemCategories.size();i++)
						{
							currentRow = new TableRow(itemCatTable.getContext());
							// hidden content
							currentTextView = new TextView(currentRow.getContext());
							currentTextView.setText(itemCategories.get(i).getint_itemcat());
							currentTextView.setVisibility(View.GONE);  // hidden field!
							currentTextView.setPadding(5, 5, 5, 5);
							currentTextView.setGravity(Gravity.CENTER);
							currentRow.addView(currentTextView);
							TableRow.LayoutParams params = (TableRow.LayoutParams)currentTextView.getLayoutParams();
							params.setMargins(5, 5, 5, 5);
							currentTextView.setLayoutParams(params);
							currentTextView = new TextView(currentRow.getContext());
							currentTextView.setText(itemCategories.get(i).getvch_itemcat());
							currentTextView.setPadding(5, 5, 5, 5);
							currentTextView.setGravity(Gravity.CENTER);
							currentRow.addView(currentTextView);
							params = (TableRow.LayoutParams)currentTextView.getLayoutParams();
							params.setMargins(5, 5, 5, 5);
							currentTextView.setLayoutParams(params);
							// add row to view
							itemCatTable.addView(currentRow);
							// add on click listener
							currentRow.setId(i);
							currentRow.setOnClickListener(new View.OnClickListener() {
								public void onClick(View v) {
									// clear selected category
									for (int j=0;j<((TableLayout)v.getParent()).getChildCount();j++) {
										((TableLayout)v.getParent()).getChildAt(j).setBackgroundColor(Color.TRANSPARENT);
									}
									// mark selected category
									v.setBackgroundColor(getResources().getColor(R.color.colorselectedrow));
									// getting child at col == 0
									TableRow row = (TableRow)v;
									TextView tv = (TextView)row.getChildAt(0);
									String categoryId = tv.getText().toString();
									loadItemsByCategory(categoryId);
								}
							});
						}
					}
				});
	}
	/**
	 * Load item by category
	 */
	void loadItemsByCategory(String intitemcat) {
		// fetch from API server
		ApiClient.getClient().create(ApiService.class).fetchItemsByCategory(intitemcat, utmf.deviceId)
				.enqueue(new Callback<List<ItemByCatModel>>() {
					@Override
					public void onFailure(Call<List<ItemByCatModel>> call, Throwable t) {
						Toast.makeText(getApplicationContext(), "Error ..", Toast.LENGTH_SHORT).show();
					}

					@Override
					public void onResponse(Call<List<ItemByCatModel>> call, Response<List<ItemByCatModel>> response) {
						if (response.body() == null) {
							Toast.makeText(getApplicationContext(), "Error ..", Toast.LENGTH_SHORT).show();
							return;
						}
						itemsByCategory = response.body();
						itemGrid.removeAllViews();

						int width = (itemGrid.getWidth() - (itemGrid.getColumnCount()*5)) / itemGrid.getColumnCount();

						for(int i=0;i<itemsByCategory.size();i++) {
							itemCard = new LinearLayout(itemGrid.getContext());
							// feed card content
							itemCard.setOrientation(LinearLayout.VERTICAL);
							itemCard.setId(i);
							itemCard.setBackgroundColor(getResources().getColor(R.color.color1strow));

							GridLayout.LayoutParams params = new GridLayout.LayoutParams( itemGrid.getLayoutParams());
							params.width = width;
							params.height = GridLayout.LayoutParams.WRAP_CONTENT;
							params.setMargins(5, 0, 0, 5);
							itemCard.setLayoutParams(params);
							// add card to view
							addItemCard(i);
							// add listener at each card
							itemCard.setOnClickListener(new View.OnClickListener() {
								public void onClick(View v) {

									// restrict if akses level > 0 && bill sudah lock
									if (utmf.accessLevel > 0 && !bill.getnota().equals("")) {
										Toast.makeText(getApplicationContext(), getResources().getString(R.string.comment5), Toast.LENGTH_SHORT).show();
									} else {
										// clear selected item
										for (int i = 0; i < ((GridLayout) v.getParent()).getChildCount(); i++) {
											((GridLayout) v.getParent()).getChildAt(i).setBackgroundColor(getResources().getColor(R.color.color1strow));
										}
										// mark selected item
										v.setBackgroundColor(getResources().getColor(R.color.colorselectedrow));
										int index = v.getId();

										addOrder(itemsByCategory.get(index).getint_item(), itemsByCategory.get(index).getflt_price());
									}
								}
							});
						}
					}
				});
	}
	/**
	 * Load header bill<br>
	 * Load all bill description<br>
	 */
	void loadBill(String id1, String id2) {
		// fetch from API server
		ApiClient.getClient().create(ApiService.class)
				.fetchBillSummary(id1, id2, utmf.deviceId)
				.enqueue(new Callback<BillmdModel>() {
					@Override
					public void onFailure(Call<BillmdModel> call, Throwable t) {
						Toast.makeText(getApplicationContext(), "Error ..", Toast.LENGTH_SHORT).show();
					}

					@Override
					public void onResponse(Call<BillmdModel> call, Response<BillmdModel> response) {
						if (response.body() == null) {
							Toast.makeText(getApplicationContext(), "Error ..", Toast.LENGTH_SHORT).show();
							return;
						}
						bill = response.body();
						billId1 = bill.getid1_bill();
						billId2 = bill.getid2_bill();
						dateButton.setText(bill.getdtm_datetime());
						billNoteButton.setText("Note: " + bill.getvch_ket());
						notaButton.setText(bill.getnota());
						tableButton.setText("Table: " + bill.getvch_table());
						customerButton.setText("Cust: " + bill.getvch_supcus());
						totalButton.setText("Total: " + bill.gettotal());
						paymentButton.setText("Payment: " + bill.gettotpayment());
						unpaidButton.setText("Unpaid: " + bill.getselisih());
						paxButton.setText("Pax: " + bill.getint_pax());
						orderTable.removeAllViews();
						// create title
						currentRow = new TableRow(orderTable.getContext());
						addCell("", Gravity.CENTER, Color.TRANSPARENT);
						addCell("", Gravity.CENTER, Color.TRANSPARENT);  // checkbox column
						addCell("id1_billd", Gravity.CENTER, Color.TRANSPARENT);
						currentTextView.setVisibility(View.GONE);  // hidden field!
						addCell("id2_billd", Gravity.CENTER, Color.TRANSPARENT);
						currentTextView.setVisibility(View.GONE);  // hidden field!
						addCell("int_item", Gravity.CENTER, Color.TRANSPARENT);
						currentTextView.setVisibility(View.GONE);  // hidden field!
						addCell("Item", Gravity.CENTER, Color.TRANSPARENT);
						addCell("Qty", Gravity.CENTER, Color.TRANSPARENT);
						addCell("Total", Gravity.CENTER, Color.TRANSPARENT);
						addCell("Order", Gravity.CENTER, Color.TRANSPARENT);
						addCell("int_user", Gravity.CENTER, Color.TRANSPARENT);
						currentTextView.setVisibility(View.GONE);  // hidden field!
						addCell("User", Gravity.CENTER, Color.TRANSPARENT);
						addCell("Note", Gravity.CENTER, Color.TRANSPARENT);
						addCell("Date/time", Gravity.CENTER, Color.TRANSPARENT);
						addCell("Price", Gravity.CENTER, Color.TRANSPARENT);
						addCell("Discount", Gravity.CENTER, Color.TRANSPARENT);
						addCell("Tax", Gravity.CENTER, Color.TRANSPARENT);
						addCell("Service", Gravity.CENTER, Color.TRANSPARENT);
						// row color
						currentRow.setBackgroundColor(getResources().getColor(R.color.color1strow));
						// add new row view
						orderTable.addView(currentRow);
						// add item
						for(int i=0;i<bill.getbilldlist().size();i++)
						{
							currentRow = new TableRow(orderTable.getContext());
							// add content
							currentRow.setId(i);
							addCell(Integer.toString(i+1), Gravity.LEFT,
									getResources().getColor(R.color.color1strow));
							addCheckBox();
							addCell(bill.getbilldlist().get(i).getid1_billd(), Gravity.LEFT, Color.TRANSPARENT);
							currentTextView.setVisibility(View.GONE);  // hidden field!
							addCell(bill.getbilldlist().get(i).getid2_billd(), Gravity.LEFT, Color.TRANSPARENT);
							currentTextView.setVisibility(View.GONE);  // hidden field!
							addCell(bill.getbilldlist().get(i).getint_item(), Gravity.LEFT, Color.TRANSPARENT);
							currentTextView.setVisibility(View.GONE);  // hidden field!
							addCell(bill.getbilldlist().get(i).getvch_item(), Gravity.LEFT, Color.TRANSPARENT);
							addCell(bill.getbilldlist().get(i).getflt_qty(), Gravity.RIGHT, Color.TRANSPARENT);
							addCell(bill.getbilldlist().get(i).gettotal(), Gravity.RIGHT, Color.TRANSPARENT);
							addCell(bill.getbilldlist().get(i).getvch_order(), Gravity.CENTER, Color.TRANSPARENT);
							addCell(bill.getbilldlist().get(i).getint_user(), Gravity.LEFT, Color.TRANSPARENT);
							currentTextView.setVisibility(View.GONE);  // hidden field!
							addCell(bill.getbilldlist().get(i).getvch_user(), Gravity.LEFT, Color.TRANSPARENT);
							addCell(bill.getbilldlist().get(i).getvch_ket(), Gravity.LEFT, Color.TRANSPARENT);
							addCell(bill.getbilldlist().get(i).getdtm_datetime(), Gravity.LEFT, Color.TRANSPARENT);
							addCell(bill.getbilldlist().get(i).getflt_price(), Gravity.RIGHT, Color.TRANSPARENT);
							addCell(bill.getbilldlist().get(i).getflt_disc(), Gravity.RIGHT, Color.TRANSPARENT);
							addCell(bill.getbilldlist().get(i).getflt_tax(), Gravity.RIGHT, Color.TRANSPARENT);
							addCell(bill.getbilldlist().get(i).getflt_service(), Gravity.RIGHT, Color.TRANSPARENT);
							// add new row view
							orderTable.addView(currentRow);
							// add on click listener
							currentRow.setOnClickListener(new View.OnClickListener() {
								public void onClick(View v) {
									// clear selected order
									for (int i=1;i<((TableLayout)v.getParent()).getChildCount();i++) {
										((TableLayout)v.getParent()).getChildAt(i).setBackgroundColor(Color.TRANSPARENT);
									}
									// mark selected order
									v.setBackgroundColor(getResources().getColor(R.color.colorselectedrow));
									TableRow row = (TableRow)v;

									selectedOrderId1 = ((TextView)row.getChildAt(2)).getText().toString();  // id1_billd selected
									selectedOrderId2 = ((TextView)row.getChildAt(3)).getText().toString();  // id2_billd selected
									selectedIntItem = ((TextView)row.getChildAt(4)).getText().toString();  // int_item selected
									selectedQty = ((TextView)row.getChildAt(6)).getText().toString();  // flt_qty selected
									selectedOrder = ((TextView)row.getChildAt(8)).getText().toString();  // vch_order selected
									selectedDone = bill.getbilldlist().get(row.getId()).getvch_done();  // vch_done selected
									selectedUser = ((TextView)row.getChildAt(9)).getText().toString();  // int_user selected
									selectedNote = ((TextView)row.getChildAt(11)).getText().toString();  // vch_ket selected
									selectedPrice = ((TextView)row.getChildAt(13)).getText().toString();  // flt_price selected
									selectedDiscount = ((TextView)row.getChildAt(14)).getText().toString();  // flt_disc selected
									selectedTax = ((TextView)row.getChildAt(15)).getText().toString();  // flt_tax selected
									selectedService = ((TextView)row.getChildAt(16)).getText().toString();  // flt_service selected
								}
							});
						}
						// create payment title
						paymentTable.removeAllViews();
						currentRow = new TableRow(paymentTable.getContext());
						addCell("", Gravity.CENTER, Color.TRANSPARENT);
						addCell("id1_bill", Gravity.CENTER, Color.TRANSPARENT);
						currentTextView.setVisibility(View.GONE);  // hidden field!
						addCell("id2_bill", Gravity.CENTER, Color.TRANSPARENT);
						currentTextView.setVisibility(View.GONE);  // hidden field!
						addCell("int_paymenttype", Gravity.CENTER, Color.TRANSPARENT);
						currentTextView.setVisibility(View.GONE);  // hidden field!
						addCell("Type payment", Gravity.CENTER, Color.TRANSPARENT);
						addCell("Payment", Gravity.CENTER, Color.TRANSPARENT);
						addCell("Change", Gravity.CENTER, Color.TRANSPARENT);
						addCell("Total", Gravity.CENTER, Color.TRANSPARENT);
						addCell("Note", Gravity.CENTER, Color.TRANSPARENT);
						// row color
						currentRow.setBackgroundColor(getResources().getColor(R.color.color1strow));
						// add new row view
						paymentTable.addView(currentRow);
						for(int i=0;i<bill.getbillpaymentlist().size();i++)
						{
							currentRow = new TableRow(paymentTable.getContext());
							// add content
							currentRow.setId(i);
							addCell(Integer.toString(i+1), Gravity.LEFT,
									getResources().getColor(R.color.color1strow));
							addCell(bill.getbillpaymentlist().get(i).getid1_bill(), Gravity.LEFT, Color.TRANSPARENT);
							currentTextView.setVisibility(View.GONE);  // hidden field!
							addCell(bill.getbillpaymentlist().get(i).getid2_bill(), Gravity.LEFT, Color.TRANSPARENT);
							currentTextView.setVisibility(View.GONE);  // hidden field!
							addCell(bill.getbillpaymentlist().get(i).getint_paymenttype(), Gravity.LEFT, Color.TRANSPARENT);
							currentTextView.setVisibility(View.GONE);  // hidden field!
							addCell(bill.getbillpaymentlist().get(i).getvch_paymenttype(), Gravity.LEFT, Color.TRANSPARENT);
							addCell(bill.getbillpaymentlist().get(i).getflt_payment(), Gravity.RIGHT, Color.TRANSPARENT);
							addCell(bill.getbillpaymentlist().get(i).getflt_change(), Gravity.RIGHT, Color.TRANSPARENT);
							addCell(bill.getbillpaymentlist().get(i).gettotal(), Gravity.RIGHT, Color.TRANSPARENT);
							addCell(bill.getbillpaymentlist().get(i).getvch_ket(), Gravity.LEFT, Color.TRANSPARENT);
							// add new row view
							paymentTable.addView(currentRow);
							// add on click listener
							currentRow.setOnClickListener(new View.OnClickListener() {
								public void onClick(View v) {
									// clear selected payment
									for (int i=1;i<((TableLayout)v.getParent()).getChildCount();i++) {
										((TableLayout)v.getParent()).getChildAt(i).setBackgroundColor(Color.TRANSPARENT);
									}
									// mark selected payment
									v.setBackgroundColor(getResources().getColor(R.color.colorselectedrow));
									// getting child at col == 3
									TableRow row = (TableRow)v;
									TextView tv = (TextView)row.getChildAt(3);
									selectedPaymentId = tv.getText().toString();
								}
							});
						}
						clearSelection();
						if (printAfterLoad) {
							printAfterLoad = false;
							printBill("prnbill");
						}
					}
				});
	}
	/**
	 * clear selected item and payment on panel
	 */
	void clearSelection() {
		selectedOrderId1 = "";
		selectedOrderId2 = "0";
		selectedPaymentId = "";
		// clear selected order
		for (int i=1;i<orderTable.getChildCount();i++) {
			orderTable.getChildAt(i).setBackgroundColor(Color.TRANSPARENT);
		}
		// clear selected payment
		for (int i=1;i<paymentTable.getChildCount();i++) {
			paymentTable.getChildAt(i).setBackgroundColor(Color.TRANSPARENT);
		}
	}
	/**
	 * Untuk check lock bill.
	 * Bila bill dipakai user lain, activity ditutup
	 */
	void checkBillLock() {
		// aktivasi bill untuk user ini
		ApiClient.getClient().create(ApiService.class).activateBill("u", billId1, billId2, utmf.loginId , utmf.deviceId)
				.enqueue(new Callback<EdtBillActiveModel>() {
					@Override
					public void onFailure(Call<EdtBillActiveModel> call, Throwable t) {
						Toast.makeText(getApplicationContext(), "Error ..", Toast.LENGTH_SHORT).show();
					}

					@Override
					public void onResponse(Call<EdtBillActiveModel> call, Response<EdtBillActiveModel> response) {
						if (response.body() == null) {
							Toast.makeText(getApplicationContext(), "Error ..", Toast.LENGTH_SHORT).show();
							return;
						}
						EdtBillActiveModel payload = response.body();
						if (!payload.getint_useractive().equals(utmf.loginId)) {
							Toast.makeText(getApplicationContext(), "Bill locked by other user.", Toast.LENGTH_LONG).show();
							finish();
						}
					}
				});
	}
}
