/*
 * Binds each protection tag to a row with image, name, price, remarks, a size control and a
 * quantity spinner, and writes the user's choices back into the TagList objects it was given. The
 * size control depends on getIsMultiple: 1 shows a spinner of the tag's sizes, 0 shows the first
 * size as plain text, and 2 shows a "Fixed Sizes" label. Both spinners put a placeholder at index
 * 0, so stored spinner positions are one ahead of the list entries they stand for. Choices are
 * kept on the model in sizePosition, selectedItem, selectedId, selectedQuantity and qtyPosition,
 * so they outlive view recycling and are restored on the next bind.
 */
package com.calvefen.whatyoulost.adapters;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.calvefen.whatyoulost.R;
import com.calvefen.whatyoulost.model.tag.TagList;
import com.calvefen.whatyoulost.model.tag.TagQuantity;
import com.calvefen.whatyoulost.model.tag.TagSizeList;
import com.calvefen.whatyoulost.utility.Validations;

import java.util.ArrayList;
import java.util.List;

//Tag Layout Adapter

public class BuyProtectionAdapter extends RecyclerView.Adapter<BuyProtectionAdapter.ViewHolder> {

    private Context context;
    private int count;
    /**
     * Rebuilt on every bind and held in one field, so it always refers to the adapter of the most
     * recently bound row.
     */
    private TagQuantitySpinnerAdapter tagQuantitySpinnerAdapter;
    private List<TagList> tagLists;
    private List<TagSizeList> tagSizeList = new ArrayList<>();
    /**
     * Quantity choices shared by every row; each entry's id is the quantity itself, and index 0 is
     * the placeholder with id 0.
     */
    private List<TagQuantity> tagQuantity = new ArrayList<>();


    public BuyProtectionAdapter(Context context, List<TagList> tagLists) {
        this.context = context;
        this.tagLists = tagLists;

        // With the placeholder at index 0, indexes 1 to 10 map to quantities 1 to 10, and indexes
        // 11 to 14 map to 15, 20, 25 and 50.
        tagQuantity.add(0, new TagQuantity(0, "Select Qty"));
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

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.buyprotectionadapter, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {

        // Both views' visibility is set in each branch because rows are recycled and may still
        // show the other control.
        if (tagLists.get(position).getIsMultiple() == 1) {

            holder.singleSize.setVisibility(View.GONE);

            holder.tagSize.setVisibility(View.VISIBLE);

            tagSizeList.clear();

            final ArrayList<String> array = new ArrayList<>();
            // "Select Size" takes index 0, so spinner position n maps to size entry n - 1.
            array.add("Select Size");
            for (int i = 0; i < tagLists.get(position).getTagSizeList().size(); i++) {
                array.add(tagLists.get(position).getTagSizeList().get(i).getVName());
            }

            ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(
                    context, R.layout.spinner_item, array);

            spinnerArrayAdapter.setDropDownViewResource(R.layout.spinner_item);

            holder.tagSize.setAdapter(spinnerArrayAdapter);

            // Only a real size stored earlier on the model is restored; a stored 0 leaves the
            // spinner on the placeholder.
            if (tagLists.get(position).getSizePosition() > 0) {

                holder.tagSize.setSelection(tagLists.get(position).getSizePosition());
            }

            holder.tagSize.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int spinnerPosition, long id) {

                    // The position is stored even for the placeholder, but name and id change only
                    // for a real size, so they keep the last real choice. Example: picking
                    // position 2 stores sizePosition 2 and the name and id of
                    // getTagSizeList().get(1).
                    tagLists.get(position).setSizePosition(spinnerPosition);

                    if (spinnerPosition > 0) {

                        tagLists.get(position).setselectedItem(tagLists.get(position).getTagSizeList().get(spinnerPosition - 1).getVName());
                        tagLists.get(position).setselectedId(tagLists.get(position).getTagSizeList().get(spinnerPosition - 1).getId());
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });

        } else if (tagLists.get(position).getIsMultiple() == 0) {

            // With an empty size list the text view keeps whatever it showed before.
            if (tagLists.get(position).getTagSizeList().size() > 0) {
                holder.singleSize.setText(tagLists.get(position).getTagSizeList().get(0).getVName());
            }
            holder.singleSize.setVisibility(View.VISIBLE);

            holder.tagSize.setVisibility(View.GONE);

        } else if (tagLists.get(position).getIsMultiple() == 2) {

            holder.singleSize.setText("Fixed Sizes");
            holder.singleSize.setVisibility(View.VISIBLE);

            holder.tagSize.setVisibility(View.GONE);
        }

        Glide.with(context)
                .load(tagLists.get(position).getVImagePath())
                .placeholder(R.drawable.noimage)
                .into(holder.productImage);

        holder.tagPrice.setText(Validations.stringPricedouble(tagLists.get(position).getMPrice()));

        // Remarks are rendered as HTML; a null value leaves the text view unchanged.
        if (tagLists.get(position).getVRemarks() != null) {
            holder.propertText.setText(Html.fromHtml(tagLists.get(position).getVRemarks()));
        }

        holder.propertyName.setText(tagLists.get(position).getVName());

        // The cast requires the adapter's context to be an Activity.
        tagQuantitySpinnerAdapter = new TagQuantitySpinnerAdapter((Activity) context, R.layout.spinner_item, R.id.text1, tagQuantity);

        tagQuantitySpinnerAdapter.setDropDownViewResource(R.layout.spinner_item);

        holder.quantity.setAdapter(tagQuantitySpinnerAdapter);

        // qtyPosition is applied only when a quantity above 0 is stored, so the two fields are
        // expected to be set together, as the listener below does.
        if (tagLists.get(position).getSelectedQuantity() > 0) {

            holder.quantity.setSelection(tagLists.get(position).qtyPosition);
        }

        holder.quantity.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int spinnerPosition, long id) {

                // The stored quantity is the entry's id, not its index. Example: picking index 11
                // stores quantity 15 and qtyPosition 11; picking the placeholder stores 0.
                tagLists.get(position).setSelectedQuantity(tagQuantity.get(spinnerPosition).getId());

                tagLists.get(position).setQtyPosition(spinnerPosition);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    @Override
    public int getItemCount() {
        return tagLists.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        TextView tagsizeText, tagPrice, propertText, propertyName, singleSize; //Single Size
        ImageView productImage;
        Spinner quantity, tagSize;
        Button addToCart;


        ViewHolder(View itemView) {
            super(itemView);

            tagsizeText = itemView.findViewById(R.id.tagsizeText);
            tagSize = itemView.findViewById(R.id.tagSize); //Only when size is multiple
            tagPrice = itemView.findViewById(R.id.tagPrice);
            propertText = itemView.findViewById(R.id.propertytext);
            propertyName = itemView.findViewById(R.id.propertyName);
            quantity = itemView.findViewById(R.id.spinnerItem);
            productImage = itemView.findViewById(R.id.productImage);
            singleSize = itemView.findViewById(R.id.singleSize);
            addToCart = itemView.findViewById(R.id.addToCart);
        }
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
