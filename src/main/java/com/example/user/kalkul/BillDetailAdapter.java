/*
 * Shows a list of BilldModel rows in a RecyclerView using one of two row layouts. The layout
 * depends on whether the context passed in is an rb1df. With an rb1df, the wide layout is
 * inflated, all thirty text fields are filled and the done button is hidden. Otherwise the simple
 * layout is used, eight fields are filled, and the done button calls confirmDone on the context as
 * a b1dnf. Each new row also gets the caller's column widths, applied to its children by position.
 */
package com.example.user.kalkul;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import wpsoft.id.kalkul.R;

public class BillDetailAdapter extends RecyclerView.Adapter<BillDetailAdapter.BillDetailViewHolder> {

    /**
     * Decides the layout, which fields are bound and whether the button shows, and receives
     * confirmDone clicks. It is fixed for the adapter's life, so every row uses the same mode.
     */
    private Context context;
    /**
     * The constructor keeps the caller's list itself, not a copy, so later changes to it show in
     * getItemCount and binding once the adapter is notified.
     */
    private List<BilldModel> billDetails;

    /**
     * Holds one width per child slot of the row, by index, in pixels or a LayoutParams constant
     * such as MATCH_PARENT. A slot holding a Button is skipped but still uses up its index.
     */
    private int[] columnWidths;

    public BillDetailAdapter(Context context, List<BilldModel> billDetails, int[] columnWidths) {

        this.context = context;
        this.billDetails = billDetails;
        this.columnWidths = columnWidths;
    }

    @Override
    public BillDetailViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // This choice must agree with the branch in onBindViewHolder and the button visibility set
        // in the holder, since all three test the same instanceof rb1df.
        View view = LayoutInflater.from(parent.getContext()).inflate(context instanceof rb1df ? R.layout.billdadapter : R.layout.billdsimpleadapter, parent, false);
        return new BillDetailViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BillDetailViewHolder holder, final int position) {

        // The holder looks up every field whatever the layout. This branch sets all of them, while
        // the else branch sets only eight and wires the button.
        if (context instanceof rb1df) {

            holder.billdId1Text.setText(billDetails.get(position).getid1_billd());
            holder.billdId2Text.setText(billDetails.get(position).getid2_billd());
            holder.billId1Text.setText(billDetails.get(position).getid1_bill());
            holder.billId2Text.setText(billDetails.get(position).getid2_bill());
            holder.datetimeText.setText(billDetails.get(position).getdtm_datetime());
            holder.itemIdText.setText(billDetails.get(position).getint_item());
            holder.qtyText.setText(billDetails.get(position).getflt_qty());
            holder.priceText.setText(billDetails.get(position).getflt_price());
            holder.discountText.setText(billDetails.get(position).getflt_disc());
            holder.taxText.setText(billDetails.get(position).getflt_tax());
            holder.serviceText.setText(billDetails.get(position).getflt_service());
            holder.orderText.setText(billDetails.get(position).getvch_order());
            holder.doneText.setText(billDetails.get(position).getvch_done());
            holder.userIdText.setText(billDetails.get(position).getint_user());
            holder.ketText.setText(billDetails.get(position).getvch_ket());
            holder.billDatetimeText.setText(billDetails.get(position).getdtmbill());
            holder.tableIdText.setText(billDetails.get(position).getint_table());
            holder.supcusIdText.setText(billDetails.get(position).getint_supcus());
            holder.billKetText.setText(billDetails.get(position).getketbill());
            holder.tableText.setText(billDetails.get(position).getvch_table());
            holder.supcusText.setText(billDetails.get(position).getvch_supcus());
            holder.notaText.setText(billDetails.get(position).getnota());
            holder.itemText.setText(billDetails.get(position).getvch_item());
            holder.userText.setText(billDetails.get(position).getvch_user());
            holder.netPriceText.setText(billDetails.get(position).getnettprice());
            holder.discountTotalText.setText(billDetails.get(position).getdiscount());
            holder.afterDiscountText.setText(billDetails.get(position).getafterdiscount());
            holder.taxTotalText.setText(billDetails.get(position).gettax());
            holder.serviceTotalText.setText(billDetails.get(position).getservice());
            holder.totalText.setText(billDetails.get(position).gettotal());

        } else {

            holder.billdId1Text.setText(billDetails.get(position).getid1_billd());
            holder.billdId2Text.setText(billDetails.get(position).getid2_billd());
            holder.datetimeText.setText(billDetails.get(position).getdtm_datetime());
            holder.itemText.setText(billDetails.get(position).getvch_item());
            holder.qtyText.setText(billDetails.get(position).getflt_qty());
            holder.ketText.setText(billDetails.get(position).getvch_ket());
            holder.tableText.setText(billDetails.get(position).getvch_table());
            holder.userText.setText(billDetails.get(position).getvch_user());

            // Each bind sets a new listener in place of the old one, so a recycled row never sends
            // a previous row's ids. The ids are read at click time from the position captured
            // here.
            holder.doneButton.setOnClickListener(new View.OnClickListener() {

                // Outside rb1df mode the context must be a b1dnf for this cast to succeed when the
                // button is clicked. The two billd ids of the row are what confirmDone receives.
                @Override
                public void onClick(View view) {

                    ((b1dnf) context).confirmDone(billDetails.get(position).getid1_billd(), billDetails.get(position).getid2_billd());
                }
            });
        }
    }

    @Override
    public int getItemCount() {

        return billDetails.size();
    }

    /**
     * It is an inner, non-static class so its constructor can read the adapter's context and
     * columnWidths.
     */
    class BillDetailViewHolder extends RecyclerView.ViewHolder{

        public final View rootView;

        TextView billdId1Text;
        TextView billdId2Text;
        TextView billId1Text;
        TextView billId2Text;
        TextView datetimeText;
        TextView itemIdText;
        TextView qtyText;
        TextView priceText;
        TextView discountText;
        TextView taxText;
        TextView serviceText;
        TextView orderText;
        TextView doneText;
        TextView userIdText;
        TextView ketText;
        TextView billDatetimeText;
        TextView tableIdText;
        TextView supcusIdText;
        TextView billKetText;
        TextView tableText;
        TextView supcusText;
        TextView notaText;
        TextView itemText;
        TextView userText;
        TextView netPriceText;
        TextView discountTotalText;
        TextView afterDiscountText;
        TextView taxTotalText;
        TextView serviceTotalText;
        TextView totalText;

        Button doneButton;

        BillDetailViewHolder(View itemView) {

            super(itemView);

            rootView = itemView;
            // findViewById returns null for an id the inflated layout lacks, so binding may only
            // touch fields the chosen layout has.
            billdId1Text = (TextView) rootView.findViewById(R.id.id1_billd);
            billdId2Text = (TextView) rootView.findViewById(R.id.id2_billd);
            billId1Text = (TextView) rootView.findViewById(R.id.id1_bill);
            billId2Text = (TextView) rootView.findViewById(R.id.id2_bill);
            datetimeText = (TextView) rootView.findViewById(R.id.dtm_datetime);
            itemIdText = (TextView) rootView.findViewById(R.id.int_item);
            qtyText = (TextView) rootView.findViewById(R.id.flt_qty);
            priceText = (TextView) rootView.findViewById(R.id.flt_price);
            discountText = (TextView) rootView.findViewById(R.id.flt_disc);
            taxText = (TextView) rootView.findViewById(R.id.flt_tax);
            serviceText = (TextView) rootView.findViewById(R.id.flt_service);
            orderText = (TextView) rootView.findViewById(R.id.vch_order);
            doneText = (TextView) rootView.findViewById(R.id.vch_done);
            userIdText = (TextView) rootView.findViewById(R.id.int_user);
            ketText = (TextView) rootView.findViewById(R.id.vch_ket);
            billDatetimeText = (TextView) rootView.findViewById(R.id.dtmbill);
            tableIdText = (TextView) rootView.findViewById(R.id.int_table);
            supcusIdText = (TextView) rootView.findViewById(R.id.int_supcus);
            billKetText = (TextView) rootView.findViewById(R.id.ketbill);
            tableText = (TextView) rootView.findViewById(R.id.vch_table);
            supcusText = (TextView) rootView.findViewById(R.id.vch_supcus);
            notaText = (TextView) rootView.findViewById(R.id.nota);
            itemText = (TextView) rootView.findViewById(R.id.vch_item);
            userText = (TextView) rootView.findViewById(R.id.vch_user);
            netPriceText = (TextView) rootView.findViewById(R.id.nettprice);
            discountTotalText = (TextView) rootView.findViewById(R.id.discount);
            afterDiscountText = (TextView) rootView.findViewById(R.id.afterdiscount);
            taxTotalText = (TextView) rootView.findViewById(R.id.tax);
            serviceTotalText = (TextView) rootView.findViewById(R.id.service);
            totalText = (TextView) rootView.findViewById(R.id.total);
            doneButton = (Button) rootView.findViewById(R.id.btndone);

            // Visibility is set once per holder, not at each bind, which works because the
            // adapter's context and so its mode never change.
            if (context instanceof rb1df)
                doneButton.setVisibility(View.GONE);
            else
                doneButton.setVisibility(View.VISIBLE);

            // apply the given column widths to every non-button child of the row
            for (int i = 0; i < columnWidths.length; i++){
                // Child i gets columnWidths[i]. The array must not be longer than the row's child
                // count: getChildAt returns null past the end, and getLayoutParams would then
                // throw. For example, widths {150, 90, 200} on a row whose child 1 is a Button set
                // children 0 and 2 to 150 and 200 and leave the button as laid out.
                View child = ((LinearLayout)rootView).getChildAt(i);
                if (child instanceof Button) {
                    continue;
                } else {
                    // The cast holds because children of a LinearLayout carry
                    // LinearLayout.LayoutParams.
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) child.getLayoutParams();
                    layoutParams.width = columnWidths[i];
                    // Setting the params again, rather than only changing the object, makes the
                    // view request a new layout with the new width.
                    child.setLayoutParams(layoutParams);
                }
            }
        }
    }
}
