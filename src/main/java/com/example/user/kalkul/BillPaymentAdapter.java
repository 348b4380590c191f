/*
 * Shows a list of BillPaymentModel rows in a RecyclerView, one payment per row, all in the same
 * row layout. Each holder finds its twelve text fields once and sizes the row's children from the
 * shared column-width array. At each bind, onBindViewHolder copies one model's getter values into
 * those fields.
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

public class BillPaymentAdapter extends RecyclerView.Adapter<BillPaymentAdapter.BillPaymentViewHolder> {

    /**
     * The constructor keeps the caller's list itself, so the row count is its size whenever
     * getItemCount is called.
     */
    private List<BillPaymentModel> billPayments;

    /**
     * Holds one width per child index of the row layout. An index whose child is a Button is
     * skipped but still counted.
     */
    private int[] columnWidths;

    public BillPaymentAdapter(Context context, List<BillPaymentModel> billPayments, int[] columnWidths) {

        this.billPayments = billPayments;
        this.columnWidths = columnWidths;
    }

    @Override
    public BillPaymentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.billpaymentadapter, parent, false);
        return new BillPaymentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BillPaymentViewHolder holder, final int position) {

        // Every field is written at each bind, so a recycled holder keeps none of the values of
        // the row it showed before.
        holder.id1BillText.setText(billPayments.get(position).getid1_bill());
        holder.id2BillText.setText(billPayments.get(position).getid2_bill());
        holder.paymentTypeIdText.setText(billPayments.get(position).getint_paymenttype());
        holder.paymentText.setText(billPayments.get(position).getflt_payment());
        holder.changeText.setText(billPayments.get(position).getflt_change());
        holder.ketText.setText(billPayments.get(position).getvch_ket());
        holder.paymentTypeNameText.setText(billPayments.get(position).getvch_paymenttype());
        holder.notaText.setText(billPayments.get(position).getnota());
        holder.datetimeText.setText(billPayments.get(position).getdtm_datetime());
        holder.supcusText.setText(billPayments.get(position).getvch_supcus());
        holder.tableText.setText(billPayments.get(position).getvch_table());
        holder.totalText.setText(billPayments.get(position).gettotal());
    }

    @Override
    public int getItemCount() {

        return billPayments.size();
    }

    /**
     * It is non-static so its constructor can read columnWidths from the adapter.
     */
    class BillPaymentViewHolder extends RecyclerView.ViewHolder{

        public final View rootView;

        TextView id1BillText;
        TextView id2BillText;
        TextView paymentTypeIdText;
        TextView paymentText;
        TextView changeText;
        TextView ketText;
        TextView paymentTypeNameText;
        TextView notaText;
        TextView datetimeText;
        TextView supcusText;
        TextView tableText;
        TextView totalText;

        BillPaymentViewHolder(View itemView) {

            super(itemView);

            rootView = itemView;
            id1BillText = (TextView) rootView.findViewById(R.id.id1_bill);
            id2BillText = (TextView) rootView.findViewById(R.id.id2_bill);
            paymentTypeIdText = (TextView) rootView.findViewById(R.id.int_paymenttype);
            paymentText = (TextView) rootView.findViewById(R.id.flt_payment);
            changeText = (TextView) rootView.findViewById(R.id.flt_change);
            ketText = (TextView) rootView.findViewById(R.id.vch_ket);
            paymentTypeNameText = (TextView) rootView.findViewById(R.id.vch_paymenttype);
            notaText = (TextView) rootView.findViewById(R.id.nota);
            datetimeText = (TextView) rootView.findViewById(R.id.dtm_datetime);
            supcusText = (TextView) rootView.findViewById(R.id.vch_supcus);
            tableText = (TextView) rootView.findViewById(R.id.vch_table);
            totalText = (TextView) rootView.findViewById(R.id.total);

            // apply the given column widths to every non-button child of the row
            for (int i = 0; i < columnWidths.length; i++){
                // columnWidths must have no more entries than the row has children: getChildAt
                // returns null past the end, and getLayoutParams would then throw. With {100, 100,
                // 60}, for example, child 2 becomes 60 pixels wide.
                View child = ((LinearLayout)rootView).getChildAt(i);
                if (child instanceof Button) {
                    continue;
                } else {
                    // Children of a LinearLayout carry LinearLayout.LayoutParams, which is what
                    // makes this cast hold. Setting them back below makes the view lay itself out
                    // again with the new width.
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) child.getLayoutParams();
                    layoutParams.width = columnWidths[i];
                    child.setLayoutParams(layoutParams);
                }
            }
        }
    }
}
