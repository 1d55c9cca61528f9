package com.calvefen.whatyoulost.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.calvefen.whatyoulost.R;
import com.calvefen.whatyoulost.interfaces.ReplaceFragments;

/**
 * MainActivity's first screen: the way on to log in (LaunchFragment) or to create an account
 * (CreateAccount). The host's toolbar stays hidden here, as on the two screens it leads to.
 */
public class FirstFragment extends Fragment {

    ReplaceFragments replaceFragments;

    public FirstFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_first, container, false);
        replaceFragments = (ReplaceFragments) getActivity();
        Toolbar toolbar = replaceFragments.getToolbar();
        if (toolbar != null) {
            toolbar.setVisibility(View.GONE);
        }
        view.findViewById(R.id.login).setOnClickListener(v -> replaceFragments.replaceFragment(new LaunchFragment()));
        view.findViewById(R.id.createaccount).setOnClickListener(v -> replaceFragments.replaceFragment(new CreateAccount()));
        return view;
    }
}
