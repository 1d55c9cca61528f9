/*
 * Shows one spinner per attribute group and records which value the user picked in each group.
 * Each group's attribute list gets a "SELECT ..." header at index 0, and values from selectedData,
 * when given, preselect matching entries. Picks are kept in three parallel lists: row indexes in
 * tagvalue, value names in subcategoryData and attribute ids in subCategogyId, aligned so that
 * index i in each describes the same pick. Callers read names and ids through returnDataName and
 * returnDataId.
 */
package com.calvefen.whatyoulost.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.recyclerview.widget.RecyclerView;

import com.calvefen.whatyoulost.R;
import com.calvefen.whatyoulost.model.SubCategoryList;
import com.calvefen.whatyoulost.model.SubCategoryModel;
import com.calvefen.whatyoulost.model.modelForRetrofit.AttributeModel;

import java.util.ArrayList;
import java.util.List;

public class ChangeAttributeId extends RecyclerView.Adapter<ChangeAttributeId.ViewHolder> {

    /**
     * Hold the value name and attribute id of the most recent pick.
     */
    String name, dataId;
    private Context context;
    private List<SubCategoryModel> category;
    private List<SubCategoryList> subCategory;
    public ArrayList<String> subcategoryData = new ArrayList<>();
    public ArrayList<String> subCategogyId = new ArrayList<>();
    /**
     * Row index of each recorded pick, taken from the selected item view's tag; the replace step
     * below keeps at most one entry per row.
     */
    private ArrayList<Integer> tagvalue = new ArrayList<>();
    private AttributeModel selectedData;

    public ChangeAttributeId(Context context, List<SubCategoryModel> category, AttributeModel selectedData) {
        this.context = context;
        this.category = category;
        this.selectedData = selectedData;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.choosesubcategory, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {

        // The model's own list is used, so the header inserted below stays on the model.
        subCategory = category.get(position).getBindAttribute();

        // Inserts the "SELECT ..." header at index 0 of the model's own list once, on the row's
        // first bind, so real attribute values start at index 1.
        String header = "SELECT " + category.get(position).getVName().toUpperCase();
        if (subCategory.isEmpty() || !header.equals(subCategory.get(0).getAttributeValue()))
            subCategory.add(0, new SubCategoryList(0, "", "", "", "", header));

        // The cast requires the adapter's context to be an Activity.
        SubCategorySpinnerAdapter customAdapter = new SubCategorySpinnerAdapter((Activity) context, R.layout.spinner_item, R.id.text1, subCategory);

        customAdapter.setRowIndex(position);

        customAdapter.setDropDownViewResource(R.layout.spinner_item);

        holder.spinner.setAdapter(customAdapter);

        // Each product value is looked up in this row's list; getIndex returns 0 both for the
        // header and for no match, so only a match above 0 selects, and a later match overrides an
        // earlier one. Example: with "SELECT COLOR", "Red", "Blue" and a product value "Blue",
        // index 2 is selected.
        if (selectedData != null) {
            for (int i = 0; i < selectedData.getProductList().size(); i++) {

                int valueIndex = getIndex(category.get(position).getBindAttribute(), String.valueOf(selectedData.getProductList().get(i).getAttributeValue()));

                if (valueIndex > 0){
                    holder.spinner.setSelection(valueIndex);
                }
            }
        }

        holder.spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int spinnerPosition, long l) {

                // Position 0 is the header, so it is never recorded; returning to it leaves the
                // row's earlier entry in place.
                if (spinnerPosition != 0) {
                    // The cast requires each item view to carry an Integer tag, which is then used
                    // as the row index into category.
                    int viewTagId = (int) view.getTag();
                    int resultIndex = getIndexOfTag(tagvalue, viewTagId);

                    // A row that already has a pick loses its entry at the same index in all three
                    // lists before the new one is appended, so the lists stay aligned. Example:
                    // tagvalue [0, 2] and a new pick in row 0 gives [2, 0].
                    if (resultIndex >= 0) {

                        if (tagvalue != null) {
                            tagvalue.remove(resultIndex);
                            subCategogyId.remove(resultIndex);
                            subcategoryData.remove(resultIndex);
                        }
                        tagvalue.add(viewTagId);
                        name = category.get(viewTagId).getBindAttribute().get(spinnerPosition).getAttributeValue();
                        subcategoryData.add(name);

                        dataId = String.valueOf(category.get(viewTagId).getIAttributeID());
                        subCategogyId.add(dataId);

                    } else {

                        tagvalue.add(viewTagId);

                        name = category.get(viewTagId).getBindAttribute().get(spinnerPosition).getAttributeValue();
                        subcategoryData.add(name);

                        dataId = String.valueOf(category.get(viewTagId).getIAttributeID());
                        subCategogyId.add(dataId);
                    }

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }


    @Override
    public int getItemCount() {
        return category.size();
    }


    static class ViewHolder extends RecyclerView.ViewHolder {

        AppCompatSpinner spinner;


        ViewHolder(View itemView) {
            super(itemView);

            spinner = itemView.findViewById(R.id.subcategory);


        }
    }

    /**
     * Returns the live list, ordered by when each row was last picked rather than by row.
     */
    public ArrayList<String> returnDataName() {
        return subcategoryData;
    }

    public ArrayList<String> returnDataId() {
        return subCategogyId;
    }

    /**
     * Linear search on attribute value that returns the first match, or 0 when nothing matches.
     */
    private int getIndex(List<SubCategoryList> myList, String myString) {
        int index = 0;

        for (int i = 0; i < myList.size(); i++) {
            if (myList.get(i).getAttributeValue().equals(myString)) {
                index = i;
                break;
            }
        }

        return index;
    }

    /**
     * Returns the first position of the tag, or -1 when that row has no recorded pick.
     */
    private int getIndexOfTag(ArrayList<Integer> myList, Integer myTag) {
        int index = -1;

        for (int i = 0; i < myList.size(); i++) {
            if (myTag.equals(myList.get(i))) {
                index = i;
                break;
            }
        }

        return index;
    }
}
