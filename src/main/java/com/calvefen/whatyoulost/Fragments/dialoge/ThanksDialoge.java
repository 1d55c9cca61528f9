/*
 * A thank-you dialog whose text depends on the "className" argument. The value "tag", in any case,
 * hides the testimonial text and sets tagFragment; any other value hides the tag text. When
 * closed, the dialog asks the host's ReplaceFragments to remove fragments from the stack with a
 * new MytagView or Profile, then dismisses itself.
 */
package com.calvefen.whatyoulost.Fragments.dialoge;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;

import com.calvefen.whatyoulost.Fragments.UserView.MytagView;
import com.calvefen.whatyoulost.Fragments.UserView.Profile;
import com.calvefen.whatyoulost.R;
import com.calvefen.whatyoulost.interfaces.ReplaceFragments;

public class ThanksDialoge extends DialogFragment {
    ReplaceFragments replaceFragments;
    /**
     * Stays false when there are no arguments, so closing takes the Profile path and both texts
     * stay visible.
     */
    boolean tagFragment;

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        LayoutInflater inflater = getActivity().getLayoutInflater();
        replaceFragments = (ReplaceFragments) getActivity();
        View view = inflater.inflate(R.layout.thanks_dialogue, null);
        Toolbar toolbar = view.findViewById(R.id.toolbar);
        TextView closeBtn = view.findViewById(R.id.close);
        TextView testimonialDialoge = view.findViewById(R.id.testimonial_dialoge);
        TextView tagDialoge = view.findViewById(R.id.tag_dialoge);
        if (getArguments() != null) {
           // When arguments are present they need a non-null "className" for the comparison below.
           String fragment = getArguments().getString("className");
            if (fragment.equalsIgnoreCase("tag")) {
                testimonialDialoge.setVisibility(View.GONE);
                tagFragment=true;
            } else {
                tagDialoge.setVisibility(View.GONE);
                tagFragment=false;
            }
        }

        toolbar.setBackgroundColor(getActivity().getResources().getColor(R.color.dark_green));
        closeBtn.setOnClickListener(v -> {

            // The choice between the two branches is read at click time from the flag set during
            // creation.
            if (tagFragment) {
                replaceFragments.removeFragmentFromStack(new MytagView(), "profile", "");

            } else {
                replaceFragments.removeFragmentFromStack(new Profile(), "profile", "profile");
            }
            dismiss();
        });
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(view);

        return builder.create();
    }
}
