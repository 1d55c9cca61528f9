/*
 * Renders each MyOrderList entry as one order row: onCreateViewHolder inflates the layout and
 * onBindViewHolder fills it from the order at that position. Validations formats the order number
 * and price, and Util formats the date. The tag count and payment status are shown as received,
 * behind a fixed label. The list is kept as passed in, so getItemCount reflects its current size.
 */
package com.calvefen.whatyoulost.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calvefen.whatyoulost.R;
import com.calvefen.whatyoulost.model.MyOrderList;
import com.calvefen.whatyoulost.utility.Util;
import com.calvefen.whatyoulost.utility.Validations;

import java.util.List;

/**
 * One row per order: order number, total, date, tag count, payment status and delivery address.
 * MyOrder opens the order's tags on tap.
 */
public class MyOrderAdapter extends RecyclerView.Adapter<MyOrderAdapter.ViewHolder> {
    private Context context;
    private List<MyOrderList> orderList;

    public MyOrderAdapter(Context context, List<MyOrderList> orderList) {
        this.context = context;
        this.orderList = orderList;
    }

    @Override
    public MyOrderAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.myorderadapter, parent, false);
        return new MyOrderAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyOrderAdapter.ViewHolder holder, int position) {
        // Fetched once and reused for all six fields of the row.
        MyOrderList order = orderList.get(position);
        // Validations turns the raw order id into the displayed order number text.
        holder.orderId.setText(Validations.setOrderNo(order.getOrderId()));
        // The single-argument form formats the order total on its own.
        holder.totalPrice.setText(Validations.setTotalPriceAndQuantity(order.getMTotalPrice()));
        // Same date format as MyorderTagDetails shows for the order.
        holder.orderDate.setText(Util.parseDateToddMMyyyytext(order.getCCreatedDate()));
        // String concatenation puts the raw value after the label, so a quantity of 3 shows as
        // "Tags: 3".
        holder.quantity.setText("Tags: " + order.getIQuantity());
        // The payment status is shown as received from the order, behind the "Payment: " label.
        holder.status.setText("Payment: " + order.getVRazorPayStatus());
        holder.address.setText(order.getCompleteAddress());
    }

    @Override
    public int getItemCount() {
        return orderList.size();
    }

    /**
     * Caches the six text views of a row so each bind only sets text.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView orderId, totalPrice, orderDate, quantity, status, address;

        ViewHolder(View itemView) {
            super(itemView);
            orderId = itemView.findViewById(R.id.orderId);
            totalPrice = itemView.findViewById(R.id.totalPrice);
            orderDate = itemView.findViewById(R.id.orderDate);
            quantity = itemView.findViewById(R.id.quantity);
            status = itemView.findViewById(R.id.status);
            address = itemView.findViewById(R.id.address);
        }
    }
}
