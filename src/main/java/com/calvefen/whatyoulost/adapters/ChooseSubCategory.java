/*
 * Shows one spinner per SubCategoryModel row and records which attribute value the user picks in
 * each row. Each bind makes sure the row's attribute list starts with a "SELECT ..." prompt and
 * attaches a SubCategorySpinnerAdapter over that list. Picks are stored in three parallel lists,
 * tagvalue, subcategoryData and subCategogyId, where the same index holds one row's index, chosen
 * value name and attribute id. returnDataName and returnDataId hand the last two to the caller.
 */
package com.calvefen.whatyoulost.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.recyclerview.widget.RecyclerView;

import com.calvefen.whatyoulost.R;
import com.calvefen.whatyoulost.model.SubCategoryList;
import com.calvefen.whatyoulost.model.SubCategoryModel;

import java.util.ArrayList;
import java.util.List;

public class ChooseSubCategory extends RecyclerView.Adapter<ChooseSubCategory.ViewHolder> {
    /**
     * Parallel to tagvalue and subCategogyId: entry i in all three lists belongs to the same row.
     */
    public ArrayList<String> subcategoryData = new ArrayList<>();
    public ArrayList<String> subCategogyId = new ArrayList<>();
    String dataId, name;
    private Context context;
    private List<SubCategoryModel> category;
    private List<SubCategoryList> subCategory;
    /**
     * Reassigned on every bind, so it holds the adapter of the row bound last.
     */
    private SubCategorySpinnerAdapter SubCategoryadapter;
    private ArrayList<Integer> tagvalue = new ArrayList<>();


    public ChooseSubCategory(Context context, List<SubCategoryModel> category) {
        this.context = context;
        this.category = category;
    }

    @Override
    public ChooseSubCategory.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.choosesubcategory, parent, false);
        ChooseSubCategory.ViewHolder viewHolder = new ChooseSubCategory.ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ChooseSubCategory.ViewHolder holder, final int position) {
        subCategory = category.get(position).getBindAttribute();
        // Index 0 is a prompt entry, e.g. "SELECT COLOUR", added on the row's first bind only.
        // Spinner positions then match indexes in this same list.
        String prompt = "SELECT " + category.get(position).getVName().toUpperCase();
        if (subCategory.isEmpty() || !prompt.equals(subCategory.get(0).getAttributeValue()))
            subCategory.add(0, new SubCategoryList(0, "", "", "", "", prompt));
        // The cast requires the adapter's Context to be an Activity.
        SubCategoryadapter = new SubCategorySpinnerAdapter((Activity) context,
                R.layout.spinner_item, R.id.text1, subCategory);
        SubCategoryadapter.setRowIndex(position);
        SubCategoryadapter.setDropDownViewResource(R.layout.spinner_item);
        holder.spinner.setAdapter(SubCategoryadapter);
        holder.spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int positionSpinner, long id) {
                // Position 0 is the prompt and records nothing.
                if (positionSpinner != 0) {
                    // The row is found from the selected view's tag, read as an int and used as an
                    // index into category.
                    int dataTagVlaue = (int) view.getTag();
                    int resultIndex = getIndexOfTag(tagvalue, dataTagVlaue);
                    // If the row is already in tagvalue, its old entry is removed from all three
                    // lists before the new one is appended. Each row therefore holds at most one
                    // entry, and its latest pick moves to the end. Example: picks in rows 0 then 2
                    // give tagvalue [0, 2]; a new pick in row 0 gives [2, 0].
                    if (resultIndex >= 0) {
                        if (!(tagvalue == null)) {
                            tagvalue.remove(resultIndex);
                            subCategogyId.remove(resultIndex);
                            subcategoryData.remove(resultIndex);
                        }
                        tagvalue.add(dataTagVlaue);
                        // positionSpinner indexes the same bind list that got the prompt at 0, so
                        // it lines up with the spinner's entries.
                        name = category.get(dataTagVlaue).getBindAttribute().get(positionSpinner).getAttributeValue();
                        subcategoryData.add(name);
                        dataId = String.valueOf(category.get(dataTagVlaue).getIAttributeID());
                        subCategogyId.add(dataId);

                    } else {
                        tagvalue.add(dataTagVlaue);
                        name = category.get(dataTagVlaue).getBindAttribute().get(positionSpinner).getAttributeValue();
                        subcategoryData.add(name);
                        dataId = String.valueOf(category.get(dataTagVlaue).getIAttributeID());
                        subCategogyId.add(dataId);
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


    }

    @Override
    public int getItemCount() {
        return category.size();
    }

    public ArrayList<String> returnDataName() {
        return subcategoryData;
    }

    public ArrayList<String> returnDataId() {
        return subCategogyId;
    }

    /**
     * Linear search using Integer.equals; it returns the first matching index, or -1 when the
     * value is absent.
     */
    private int getIndexOfTag(ArrayList<Integer> concernedList, Integer value) {
        for (int i = 0; i < concernedList.size(); i++) {
            if (value.equals(concernedList.get(i))) {
                return i;
            }
        }
        return -1;
    }


    static class ViewHolder extends RecyclerView.ViewHolder {
        AppCompatSpinner spinner;

        ViewHolder(View itemView) {
            super(itemView);
            spinner = itemView.findViewById(R.id.subcategory);
        }

    }

}
