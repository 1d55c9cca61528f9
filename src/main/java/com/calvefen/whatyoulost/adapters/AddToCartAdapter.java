/*
 * Shows cart entries as rows with an image, price, name, category and quantity spinner, and
 * reports quantity changes through IProcessFilter. The constructor builds one shared list of
 * quantity options that every row's spinner uses: a QTY entry with id 0, followed by 1 to 10, 15,
 * 20, 25 and 50. On bind, the row's stored quantity selects the matching option. A later user
 * selection stores the option id in count and passes it, together with the view's tag, to
 * onProcessFilter.
 */
package com.calvefen.whatyoulost.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.calvefen.whatyoulost.R;
import com.calvefen.whatyoulost.model.cartModel.CartList;
import com.calvefen.whatyoulost.model.tag.TagQuantity;
import com.calvefen.whatyoulost.utility.Validations;

import java.util.ArrayList;
import java.util.List;

public class AddToCartAdapter extends RecyclerView.Adapter<AddToCartAdapter.ViewHolder> {
    private Context context;
    private List<CartList> cartLists;
    private TagQuantitySpinnerAdapter tagQuantitySpinnerAdapter;
    /**
     * Option ids are the quantities themselves, but positions and ids differ after 10: for
     * example, position 11 holds id 15.
     */
    private final ArrayList<TagQuantity> tagQuantity = new ArrayList<>();
    IProcessFilter iProcessFilter;
    private int count;

    public AddToCartAdapter(Context context, List<CartList> cartLists,IProcessFilter iProcessFilter) {
        this.context = context;
        this.cartLists = cartLists;
        this.iProcessFilter = iProcessFilter;
        tagQuantity.add(0, new TagQuantity(0, "QTY"));
        tagQuantity.add(new TagQuantity(1, "1"));
        tagQuantity.add(new TagQuantity(2, "2"));
        tagQuantity.add(new TagQuantity(3, "3"));
        tagQuantity.add(new TagQuantity(4, "4"));
        tagQuantity.add(new TagQuantity(5, "5"));
        tagQuantity.add(new TagQuantity(6, "6"));
        tagQuantity.add(new TagQuantity(7, "7"));
        tagQuantity.add(new TagQuantity(8, "8"));
        tagQuantity.add(new TagQuantity(9, "9"));
        tagQuantity.add(new TagQuantity(10, "10"));
        tagQuantity.add(new TagQuantity(15, "15"));
        tagQuantity.add(new TagQuantity(20, "20"));
        tagQuantity.add(new TagQuantity(25, "25"));
        tagQuantity.add(new TagQuantity(50, "50"));
    }

    @Override
    public AddToCartAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.addtocartadapter, parent, false);
        return new AddToCartAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AddToCartAdapter.ViewHolder holder, int position) {
        Glide.with(context).load(cartLists.get(position).getVImagePath()).into(holder.productImage);
        // The price is truncated to an int before formatting, so a price of 99.9 is formatted as
        // 99.
        holder.tagPrice.setText(Validations.stringPricedouble(cartLists.get(position).getMPrice().intValue()));
        holder.propertyName.setText(cartLists.get(position).getVName());
        holder.dimension.setText(" " + cartLists.get(position).getCategoryName());
        // A new spinner adapter is created on every bind and given the row position, and it
        // replaces the one held in the field.
        tagQuantitySpinnerAdapter = new TagQuantitySpinnerAdapter((Activity) context, R.layout.spinner_item, R.id.text1, tagQuantity);
        tagQuantitySpinnerAdapter.setDropDownViewResource(R.layout.spinner_item);
        tagQuantitySpinnerAdapter.setRowIndex(position);
        holder.quantity.setAdapter(tagQuantitySpinnerAdapter);
        // A quantity that is not among the options, such as 12, gives -1, so no selection is
        // applied for that row.
        int index = getIndexOfTag(tagQuantity, cartLists.get(position).getQuantity());
        if (index > -1) {
            holder.quantity.setSelection(index);
        }
        // Each bind attaches a fresh listener with no recorded adapter, so the selection made by
        // setAdapter and setSelection above is swallowed once before any user picks are reported.
        holder.quantity.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            protected Adapter initializedAdapter = null;

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The first callback after an adapter is attached is the initial selection, not a user choice
                if (initializedAdapter != parent.getAdapter()) {
                    initializedAdapter = parent.getAdapter();
                    return;
                }
                // count takes the option's id, not the spinner position. Picking position 11
                // reports 15, and picking QTY reports 0.
                count=tagQuantity.get(position).getId();
                // The second argument comes from the tag on the selected item view, not from the
                // row position.
                iProcessFilter.onProcessFilter(count, (Integer) view.getTag());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    @Override
    public int getItemCount() {
        return cartLists.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView productImage;
        TextView tagPrice;
        TextView propertyName;
        TextView dimension;
        TextView tagcount;
        ImageView addToCart;
        Spinner quantity;




        ViewHolder(View itemView) {
            super(itemView);
            dimension = itemView.findViewById(R.id.dimension);
            tagPrice = itemView.findViewById(R.id.tagPrice);
            propertyName = itemView.findViewById(R.id.propertyName);
            productImage = itemView.findViewById(R.id.productImage);
            addToCart = itemView.findViewById(R.id.addToCart);
            quantity = itemView.findViewById(R.id.spinnerItem);
        }
    }

    public interface IProcessFilter {
        void onProcessFilter(int count,int position);
    }

    /**
     * Returns the last quantity reported by a selection, or a value set through setCount.
     */
    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    /**
     * This is a linear search by id, and the Integer is unboxed for the comparison.
     */
    private int getIndexOfTag(ArrayList<TagQuantity> arraylist, Integer id) {
        for (int i = 0; i < arraylist.size(); i++) {
            if (arraylist.get(i).getId() == id) {
                return i;
            }
        }
        return -1;
    }
}
