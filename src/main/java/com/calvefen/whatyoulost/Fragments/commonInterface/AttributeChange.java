/*
 * Lets the user change the attribute values of one case in a dialog. Two requests are chained:
 * first the case's saved values, then the category's attributes, whose arrival builds the adapter
 * with those values preselected. Save needs a value for every attribute, pairs the adapter's ids
 * and names by index into one request, and on a true status notifies a reload target and closes
 * through the host. The host activity must implement ReplaceFragments, which is used for closing.
 */
package com.calvefen.whatyoulost.fragments.commonInterface;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calvefen.whatyoulost.R;
import com.calvefen.whatyoulost.adapters.ChangeAttributeId;
import com.calvefen.whatyoulost.fragments.OpenDialogFragment;
import com.calvefen.whatyoulost.interfaces.ReplaceFragments;
import com.calvefen.whatyoulost.model.MainModel;
import com.calvefen.whatyoulost.model.SubCategoryModel;
import com.calvefen.whatyoulost.model.modelForRetrofit.AttributeModel;
import com.calvefen.whatyoulost.model.modelForRetrofit.ChangeAttributeCaseId;
import com.calvefen.whatyoulost.model.modelForRetrofit.ChangeAttributeList;
import com.calvefen.whatyoulost.network.DataService;

import java.util.ArrayList;
import java.util.List;

/**
 * Dialog that changes the attribute values of a case. Arguments: "key" (the case id) and
 * "categoryId" (its category). The values saved for the case preselect one spinner per attribute
 * of the category; save sends the chosen values and tells the listener to reload.
 */
public class AttributeChange extends DialogFragment {

    /**
     * Read from the "key" and "categoryId" arguments; they stay null when no arguments are given,
     * and the requests then carry null.
     */
    String caseId, categoryId;
    ReplaceFragments replaceFragments;
    RecyclerView attributeRecyclerView;
    ChangeAttributeId mAdapter;
    /**
     * Filled once when the attributes arrive; its size is how many chosen values save demands.
     */
    List<SubCategoryModel> attributes = new ArrayList<>();
    /**
     * The case's saved values, set before the adapter exists so ChangeAttributeId can preselect
     * them.
     */
    AttributeModel selectedData;
    /**
     * Reload target set from outside; when null, save falls back to the fragment shown in the
     * host's container.
     */
    private OpenDialogFragment listener;

    /**
     * May be null; the screen shown in the host's container is told instead when it implements
     * OpenDialogFragment.
     */
    public void setListener(OpenDialogFragment listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View v = getActivity().getLayoutInflater().inflate(R.layout.dialog_attribute_change, null);
        if (getArguments() != null) {
            caseId = getArguments().getString("key");
            categoryId = getArguments().getString("categoryId");
        }
        // The cast throws ClassCastException if the host doesn't implement ReplaceFragments; both
        // cancel and a successful save close the dialog through it.
        replaceFragments = (ReplaceFragments) getActivity();
        attributeRecyclerView = v.findViewById(R.id.recyclerView);
        attributeRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        v.findViewById(R.id.save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveAttributes();
            }
        });
        v.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                replaceFragments.hideDialoge();
            }
        });
        // Loading starts as the dialog is built; the attributes are requested only from inside
        // this call's success callback.
        getSelectedValues();
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(v);
        return builder.create();
    }

    // The saved values come first, so the spinners can be preselected when the attributes arrive.
    private void getSelectedValues() {
        DataService dataService = new DataService(getActivity());
        dataService.setOnServerListener(new DataService.ServerResponseListner<AttributeModel>() {
            @Override
            public void onDataSuccess(AttributeModel data) {
                selectedData = data;
                // Chained here so selectedData is set before the adapter is built; if this request
                // fails nothing follows, mAdapter stays null and save only shows the toast.
                getAttributes();
            }

            @Override
            public void onDataFailiure() {

            }
        });
        dataService.getSelectedAttributeValue(caseId);
    }

    private void getAttributes() {
        DataService dataService = new DataService(getActivity());
        dataService.setOnServerListener(new DataService.ServerResponseListner<List<SubCategoryModel>>() {
            @Override
            public void onDataSuccess(List<SubCategoryModel> data) {
                if (data != null) {
                    attributes.addAll(data);
                    // The adapter is created only now, with both the attribute rows and the saved
                    // values.
                    mAdapter = new ChangeAttributeId(getActivity(), attributes, selectedData);
                    attributeRecyclerView.setAdapter(mAdapter);
                }
            }

            @Override
            public void onDataFailiure() {

            }
        });
        dataService.getSubCategoryData(categoryId);
    }

    private void saveAttributes() {
        // Every attribute needs a value, as in the report steps.
        if (mAdapter == null || mAdapter.returnDataName().size() < attributes.size()) {
            Toast.makeText(getActivity(), "Please Choose Attributes", Toast.LENGTH_LONG).show();
            return;
        }
        // Ids and names are paired by index, e.g. ids [4, 8] and names ["Red", "Large"] give (4,
        // "Red") and (8, "Large"); the loop runs over the names' count.
        List<ChangeAttributeList> attributeList = new ArrayList<>();
        for (int i = 0; i < mAdapter.returnDataName().size(); i++) {
            attributeList.add(new ChangeAttributeList(mAdapter.returnDataId().get(i), mAdapter.returnDataName().get(i)));
        }
        DataService dataService = new DataService(getActivity());
        dataService.setOnServerListener(new DataService.ServerResponseListner<MainModel>() {
            @Override
            public void onDataSuccess(MainModel data) {
                if (data != null) {
                    if (data.getStatus()) {
                        // An explicit listener wins; otherwise the fragment in R.id.fragment is
                        // used if it implements OpenDialogFragment, and with neither the dialog
                        // still closes but nothing reloads.
                        OpenDialogFragment screen = listener;
                        if (screen == null) {
                            Fragment shown = getActivity().getSupportFragmentManager().findFragmentById(R.id.fragment);
                            if (shown instanceof OpenDialogFragment) {
                                screen = (OpenDialogFragment) shown;
                            }
                        }
                        if (screen != null) {
                            screen.onAttributeChanged();
                        }
                        replaceFragments.hideDialoge();
                    } else {
                        // A false status shows the server's message and leaves the dialog open for
                        // another try.
                        Toast.makeText(getActivity(), data.getMessage(), Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onDataFailiure() {

            }
        });
        // The case id and the full list of chosen values go out in one request.
        dataService.changeAttributeValueusingKey(new ChangeAttributeCaseId(caseId, attributeList));
    }
}
