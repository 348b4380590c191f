/*
 * Lists RepSalesPerProdModel rows in a RecyclerView, one row layout with eight text columns: item
 * id, item name, quantity, net price, discount, tax, service and total. Each holder looks up its
 * views once and sizes the row's children from the column-width array by position. Binding copies
 * one model's getter values into the fields.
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

public class RepSalesPerProdAdapter extends RecyclerView.Adapter<RepSalesPerProdAdapter.RepSalesPerProdViewHolder> {

    /**
     * The constructor keeps the caller's list itself, so getItemCount always reports its current
     * size.
     */
    private List<RepSalesPerProdModel> repSalesPerProd;

    private int[] columnWidths;

    public RepSalesPerProdAdapter(Context context, List<RepSalesPerProdModel> repSalesPerProd, int[] columnWidths) {

        this.repSalesPerProd = repSalesPerProd;
        this.columnWidths = columnWidths;
    }

    @Override
    public RepSalesPerProdViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.repsalesperprodadapter, parent, false);
        return new RepSalesPerProdViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RepSalesPerProdViewHolder holder, final int position) {

        // Every field is set at each bind, so a recycled holder shows only the new row's values.
        holder.itemIdText.setText(repSalesPerProd.get(position).getint_item());
        holder.itemText.setText(repSalesPerProd.get(position).getvch_item());
        holder.qtyText.setText(repSalesPerProd.get(position).getfltqty());
        holder.netPriceText.setText(repSalesPerProd.get(position).getnettprice());
        holder.discountText.setText(repSalesPerProd.get(position).getdiscount());
        holder.taxText.setText(repSalesPerProd.get(position).gettax());
        holder.serviceText.setText(repSalesPerProd.get(position).getservice());
        holder.totalText.setText(repSalesPerProd.get(position).gettotal());
    }

    @Override
    public int getItemCount() {

        return repSalesPerProd.size();
    }

    /**
     * It is an inner class so its constructor can see the adapter's columnWidths.
     */
    class RepSalesPerProdViewHolder extends RecyclerView.ViewHolder{

        public final View rootView;

        TextView itemIdText;
        TextView itemText;
        TextView qtyText;
        TextView netPriceText;
        TextView discountText;
        TextView taxText;
        TextView serviceText;
        TextView totalText;

        RepSalesPerProdViewHolder(View itemView) {

            super(itemView);

            rootView = itemView;
            itemIdText = (TextView) rootView.findViewById(R.id.int_item);
            itemText = (TextView) rootView.findViewById(R.id.vch_item);
            qtyText = (TextView) rootView.findViewById(R.id.fltqty);
            netPriceText = (TextView) rootView.findViewById(R.id.nettprice);
            discountText = (TextView) rootView.findViewById(R.id.discount);
            taxText = (TextView) rootView.findViewById(R.id.tax);
            serviceText = (TextView) rootView.findViewById(R.id.service);
            totalText = (TextView) rootView.findViewById(R.id.total);

            // apply the given column widths to every non-button child of the row
            for (int i = 0; i < columnWidths.length; i++){
                // Entry i of columnWidths sizes child i. A Button child is passed over without
                // shifting later entries. More entries than children would make getChildAt return
                // null and the next line throw. For example, {60, 200, 80} makes the item id, name
                // and quantity columns 60, 200 and 80 pixels wide.
                View child = ((LinearLayout)rootView).getChildAt(i);
                if (child instanceof Button) {
                    continue;
                } else {
                    // Holds because children of a LinearLayout carry LinearLayout.LayoutParams.
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) child.getLayoutParams();
                    layoutParams.width = columnWidths[i];
                    child.setLayoutParams(layoutParams);
                }
            }
        }
    }
}
