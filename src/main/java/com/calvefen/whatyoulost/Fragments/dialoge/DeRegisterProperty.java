/*
 * Shows a yes/no confirmation dialog for de-registering a tag. Yes sends a request through
 * DataService; on a successful reply the dialog closes and the host activity is asked to swap in a
 * MytagView fragment. No just dismisses the dialog. tagId and listingId come from the fragment
 * arguments and are passed unchanged to the request.
 */
package com.calvefen.whatyoulost.Fragments.dialoge;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.calvefen.whatyoulost.Fragments.UserView.MytagView;
import com.calvefen.whatyoulost.R;
import com.calvefen.whatyoulost.interfaces.ReplaceFragments;
import com.calvefen.whatyoulost.model.MainModel;
import com.calvefen.whatyoulost.network.DataService;
import com.calvefen.whatyoulost.utility.Application;

public class DeRegisterProperty extends DialogFragment{

    String tagId,listingId;
    ReplaceFragments replaceFragments;

    @Override
    public Dialog onCreateDialog(Bundle savedInstancestate) {
        View v = getActivity().getLayoutInflater().inflate(R.layout.deregister_dialogue, null);

        // Without arguments both ids stay null and are still sent when yes is pressed.
        if(getArguments()!=null){
            tagId = getArguments().getString("tagId");
            listingId = getArguments().getString("listingId");
        }

        // The host activity must implement ReplaceFragments, or this cast throws
        // ClassCastException when the dialog is created.
        replaceFragments = (ReplaceFragments) getActivity();
        Button yesBtn = v.findViewById(R.id.yes);
        Button NoBtn = v.findViewById(R.id.No);
        yesBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deRegisterTag();
            }
        });
        NoBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DeRegisterProperty.this.dismiss();
            }
        });
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(v);
        return builder.create();
    }

    private void deRegisterTag() {

        // Each press of yes builds a new DataService with its own listener, so repeated taps send
        // repeated requests.
        DataService dataService = new DataService(getActivity());
        dataService.setOnServerListener(new DataService.ServerResponseListner<MainModel>() {
            @Override
            public void onDataSuccess(MainModel data) {
                // Only a non-null reply whose getStatus() is true closes the dialog; any other
                // reply, and any failure, leaves it open.
                if(data!=null){
                    if(data.getStatus()){
                        dismiss();
                        replaceFragments.removeFragmentFromStack(new MytagView(),"tagview","");
                    }
                }
            }

            @Override
            public void onDataFailiure() {

            }
        });
        // The first argument is read from the shared preferences under "Key".
        dataService.deRegisterTag(Application.shardPref.getString("Key", ""),tagId,listingId);
    }


}
