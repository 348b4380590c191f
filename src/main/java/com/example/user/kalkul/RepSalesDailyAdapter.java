/*
 * Lists RepSalesDailyModel rows in a RecyclerView with one fixed row layout of eight text columns:
 * date, net price, discount, tax, service, rounded subtotal, total and pax. When a holder is
 * created, it finds those views and sets each child's width from columnWidths by position. Each
 * bind then copies one model's values into them.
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

public class RepSalesDailyAdapter extends RecyclerView.Adapter<RepSalesDailyAdapter.RepSalesDailyViewHolder> {

    /**
     * The constructor keeps the caller's list itself, not a copy, so the row count follows its
     * current size.
     */
    private List<RepSalesDailyModel> repSalesDaily;

    private int[] columnWidths;

    public RepSalesDailyAdapter(Context context, List<RepSalesDailyModel> repSalesDaily, int[] columnWidths) {

        this.repSalesDaily = repSalesDaily;
        this.columnWidths = columnWidths;
    }

    @Override
    public RepSalesDailyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.repsalesdailyadapter, parent, false);
        return new RepSalesDailyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RepSalesDailyViewHolder holder, final int position) {

        // All eight fields are written at each bind, so nothing from a recycled row's earlier data
        // stays visible.
        holder.dateText.setText(repSalesDaily.get(position).getdtmdate());
        holder.netPriceText.setText(repSalesDaily.get(position).getnettprice());
        holder.discountText.setText(repSalesDaily.get(position).getdiscount());
        holder.taxText.setText(repSalesDaily.get(position).gettax());
        holder.serviceText.setText(repSalesDaily.get(position).getservice());
        holder.roundSubtotalText.setText(repSalesDaily.get(position).getroundsubtotal());
        holder.totalText.setText(repSalesDaily.get(position).gettotal());
        holder.paxText.setText(repSalesDaily.get(position).getintpax());
    }

    @Override
    public int getItemCount() {

        return repSalesDaily.size();
    }

    /**
     * It is non-static because its constructor reads the adapter's columnWidths.
     */
    class RepSalesDailyViewHolder extends RecyclerView.ViewHolder{

        public final View rootView;

        TextView dateText;
        TextView netPriceText;
        TextView discountText;
        TextView taxText;
        TextView serviceText;
        TextView roundSubtotalText;
        TextView totalText;
        TextView paxText;

        RepSalesDailyViewHolder(View itemView) {

            super(itemView);

            rootView = itemView;
            dateText = (TextView) rootView.findViewById(R.id.dtmdate);
            netPriceText = (TextView) rootView.findViewById(R.id.nettprice);
            discountText = (TextView) rootView.findViewById(R.id.discount);
            taxText = (TextView) rootView.findViewById(R.id.tax);
            serviceText = (TextView) rootView.findViewById(R.id.service);
            roundSubtotalText = (TextView) rootView.findViewById(R.id.roundsubtotal);
            totalText = (TextView) rootView.findViewById(R.id.total);
            paxText = (TextView) rootView.findViewById(R.id.intpax);

            // apply the given column widths to every non-button child of the row
            for (int i = 0; i < columnWidths.length; i++){
                // Widths go to children by index, and a Button's index is skipped but not shifted.
                // The array must not outnumber the row's children, since getChildAt returns null
                // past the end and the next call would throw. For example, {120, 80} sets only the
                // first two columns.
                View child = ((LinearLayout)rootView).getChildAt(i);
                if (child instanceof Button) {
                    continue;
                } else {
                    // The cast is valid because children of a LinearLayout carry
                    // LinearLayout.LayoutParams.
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) child.getLayoutParams();
                    layoutParams.width = columnWidths[i];
                    child.setLayoutParams(layoutParams);
                }
            }
        }
    }
}
