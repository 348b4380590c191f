/*
 * Binds a list of BillModel rows into a RecyclerView, choosing one of two row layouts and binding
 * paths from the type of the Context it was given. When that context is an ob1f or a b1ctf, rows
 * use billsimpleadapter with a few fields and a visible select button; otherwise the fuller
 * billadapter layout is used and the button is hidden. The view holder looks up every TextView id
 * on whichever layout was inflated, then widens each non-button cell to the matching entry of
 * columnWidths, the header widths measured by the hosting screen. A select click either starts b1f
 * with the bill ids or hands the choice back to b1ctf through its selectedId fields and
 * confirmExistingBill.
 */
package com.example.user.kalkul;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import wpsoft.id.kalkul.R;

/**
 * Holds the list by reference, and getItemCount reads its size on each call, so the list given to
 * the constructor must not be null.
 */
public class BillAdapter extends RecyclerView.Adapter<BillAdapter.BillViewHolder> {


    /**
     * Not copied; the hosting activities build a new adapter for each fetched list rather than
     * editing this one.
     */
    private List<BillModel> bills;
    private Context context;
    /**
     * Built fresh inside each ob1f click and used only there.
     */
    private Intent clickIntent;
    /**
     * Pixel widths, one per header column, indexed by child position; the array is shared with the
     * activity, so widths its layout listeners write later are seen by holders created after that.
     */
    private int[] columnWidths;


    /**
     * The instanceof checks below only match when the hosting activity itself is passed as
     * context, since it decides layout, binding branch and click action for every row.
     */
    public BillAdapter(Context context, List<BillModel> bills, int[] columnWidths){
        this.context = context;
        this.bills = bills;
        this.columnWidths = columnWidths;

    }


    @Override
    public BillViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the view itself, while passing
        // parent still applies its LayoutParams. The layout choice uses the same test as
        // onBindViewHolder, so the fields a branch writes exist in the view it binds.
        View view = LayoutInflater.from(parent.getContext())
                .inflate( (context instanceof ob1f || context instanceof b1ctf) ? R.layout.billsimpleadapter : R.layout.billadapter, parent, false);
        return new BillViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BillViewHolder holder, final int position) {

      // Same test as onCreateViewHolder, so this branch runs against the simple layout and sets
      // only the nine fields bound for it.
      if (context instanceof ob1f || context instanceof b1ctf) {
          holder.id1BillText.setText(bills.get(position).getid1_bill());
          holder.id2BillText.setText(bills.get(position).getid2_bill());
          holder.notaText.setText(bills.get(position).getnota());
          holder.dtmDatetimeText.setText(bills.get(position).getdtm_datetime());
          holder.totalText.setText(bills.get(position).gettotal());
          holder.vchTableText.setText(bills.get(position).getvch_table());
          holder.intPaxText.setText(bills.get(position).getint_pax());
          holder.vchSupcusText.setText(bills.get(position).getvch_supcus());
          holder.vchKetText.setText(bills.get(position).getvch_ket());
          // Each bind sets a new listener, replacing the one a recycled holder had, so the click
          // acts on the row at the position captured here.
          holder.selectButton.setOnClickListener(new View.OnClickListener() {

              @Override
              public void onClick(View v) {

                  // The ob1f path reads the ids back from the TextViews just filled and passes
                  // them to b1f as id1_bill and id2_bill extras. Otherwise the context is a b1ctf,
                  // and its selectedId fields are written first because confirmExistingBill sends
                  // selectedId1 and selectedId2 to the server.
                  if (context instanceof ob1f) {
                      clickIntent = new Intent(v.getContext(), b1f.class);
                      clickIntent.putExtra("id1_bill", holder.id1BillText.getText().toString());
                      clickIntent.putExtra("id2_bill", holder.id2BillText.getText().toString());
                      v.getContext().startActivity(clickIntent);
                  } else {
                      ((b1ctf) context).selectedId1 = bills.get(position).getid1_bill();
                      ((b1ctf) context).selectedId2 = bills.get(position).getid2_bill();
                      ((b1ctf) context).confirmExistingBill(bills.get(position).getnota());
                  }

              }
          });
      }else {
          // Full layout: every bill field, including the discount, tax, service, rounding and
          // payment amounts, is set as text straight from its getter.
          holder.id1BillText.setText(bills.get(position).getid1_bill());
          holder.id2BillText.setText(bills.get(position).getid2_bill());
          holder.intIdText.setText(bills.get(position).getint_id());
          holder.dtmDatetimeText.setText(bills.get(position).getdtm_datetime());
          holder.intSupcusText.setText(bills.get(position).getint_supcus());
          holder.intUseractiveText.setText(bills.get(position).getint_useractive());
          holder.vchKetText.setText(bills.get(position).getvch_ket());
          holder.vchSupcusText.setText(bills.get(position).getvch_supcus());
          holder.nettpriceText.setText(bills.get(position).getnettprice());
          holder.discountText.setText(bills.get(position).getdiscount());
          holder.afterdiscountText.setText(bills.get(position).getafterdiscount());
          holder.taxText.setText(bills.get(position).gettax());
          holder.serviceText.setText(bills.get(position).getservice());
          holder.subtotalText.setText(bills.get(position).getsubtotal());
          holder.numbilldText.setText(bills.get(position).getnumbilld());
          holder.roundsubtotalText.setText(bills.get(position).getroundsubtotal());
          holder.totalText.setText(bills.get(position).gettotal());
          holder.notaText.setText(bills.get(position).getnota());
          holder.intTableText.setText(bills.get(position).getint_table());
          holder.vchTableText.setText(bills.get(position).getvch_table());
          holder.fltpaymentText.setText(bills.get(position).getfltpayment());
          holder.fltchangeText.setText(bills.get(position).getfltchange());
          holder.totpaymentText.setText(bills.get(position).gettotpayment());
          // differenceText is fed from getselisih and is bound to R.id.selisih in the holder.
          holder.differenceText.setText(bills.get(position).getselisih());
          holder.intPaxText.setText(bills.get(position).getint_pax());
          holder.selectButton.setOnClickListener(new View.OnClickListener() {

              @Override
              public void onClick(View v) {

                  ((b1ctf) context).selectedId1 = bills.get(position).getid1_bill();
                  ((b1ctf) context).selectedId2 = bills.get(position).getid2_bill();
                  ((b1ctf) context).confirmExistingBill(bills.get(position).getnota());
              }
          });
      }

    }



    @Override
    public int getItemCount() {
        // Follows the list the adapter was built with; an empty list shows no rows.
        return bills.size();
    }



    /**
     * Inner, non-static class so its constructor can read the adapter's context and columnWidths.
     */
    class BillViewHolder extends RecyclerView.ViewHolder {

        public final View rootView;
        TextView id1BillText;
        TextView id2BillText;
        TextView intIdText;
        TextView dtmDatetimeText;
        TextView intSupcusText;
        TextView intUseractiveText;
        TextView vchKetText;
        TextView vchSupcusText;
        TextView nettpriceText;
        TextView discountText;
        TextView afterdiscountText;
        TextView taxText;
        TextView serviceText;
        TextView subtotalText;
        TextView numbilldText;
        TextView roundsubtotalText;
        TextView totalText;
        TextView notaText;
        TextView intTableText;
        TextView vchTableText;
        TextView fltpaymentText;
        TextView fltchangeText;
        TextView totpaymentText;
        TextView differenceText;
        TextView intPaxText;
        Button selectButton;

        BillViewHolder(View rootView) {
            super(rootView);
            this.rootView = rootView;

            // Looks up the ids of both layouts; findViewById gives null for an id the inflated
            // layout lacks, and each binding branch only writes fields its own layout has.
            id1BillText = (TextView) this.rootView.findViewById(R.id.id1_bill);
            id2BillText = (TextView) this.rootView.findViewById(R.id.id2_bill);
            intIdText = (TextView) this.rootView.findViewById(R.id.int_id);
            dtmDatetimeText = (TextView) this.rootView.findViewById(R.id.dtm_datetime);
            intSupcusText = (TextView) this.rootView.findViewById(R.id.int_supcus);
            intUseractiveText = (TextView) this.rootView.findViewById(R.id.int_useractive);
            vchKetText = (TextView) this.rootView.findViewById(R.id.vch_ket);
            vchSupcusText = (TextView) this.rootView.findViewById(R.id.vch_supcus);
            nettpriceText = (TextView) this.rootView.findViewById(R.id.nettprice);
            discountText = (TextView) this.rootView.findViewById(R.id.discount);
            afterdiscountText = (TextView) this.rootView.findViewById(R.id.afterdiscount);
            taxText = (TextView) this.rootView.findViewById(R.id.tax);
            serviceText = (TextView) this.rootView.findViewById(R.id.service);
            subtotalText = (TextView) this.rootView.findViewById(R.id.subtotal);
            numbilldText = (TextView) this.rootView.findViewById(R.id.numbilld);
            roundsubtotalText = (TextView) this.rootView.findViewById(R.id.roundsubtotal);
            totalText = (TextView) this.rootView.findViewById(R.id.total);
            notaText = (TextView) this.rootView.findViewById(R.id.nota);
            intTableText = (TextView) this.rootView.findViewById(R.id.int_table);
            vchTableText = (TextView) this.rootView.findViewById(R.id.vch_table);
            fltpaymentText = (TextView) this.rootView.findViewById(R.id.fltpayment);
            fltchangeText = (TextView) this.rootView.findViewById(R.id.fltchange);
            totpaymentText = (TextView) this.rootView.findViewById(R.id.totpayment);
            differenceText = (TextView) this.rootView.findViewById(R.id.selisih);
            intPaxText = (TextView) this.rootView.findViewById(R.id.int_pax);
            selectButton = (Button) this.rootView.findViewById(R.id.btnselect);

            // The button is shown only for the two contexts that have a click path in
            // onBindViewHolder.
            if (context instanceof ob1f || context instanceof b1ctf) selectButton.setVisibility(View.VISIBLE);
            else selectButton.setVisibility(View.GONE);

            // apply the measured header column widths to this row
            for (int i = 0; i < columnWidths.length; i++) {
                // Cell i of the row lines up with header column i; this needs a LinearLayout row
                // root with at least columnWidths.length children, which holds when header and
                // rows share one layout, as in b1ctf.
                View cell = ((LinearLayout) this.rootView).getChildAt(i);
                // Buttons keep their own width; any other cell takes the measured header width,
                // e.g. a header column laid out 120 px wide makes cell i exactly 120 px.
                if (!(cell instanceof Button)) {
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)cell.getLayoutParams();
                    params.width = columnWidths[i];
                    // Setting the params again makes the view request a new layout with the
                    // changed width.
                    cell.setLayoutParams(params);
                }
            }

        }
    }
}
