/*
 * Shows the submission screen after a found tag is confirmed, making the host toolbar visible and
 * hiding its bottom navigation while it is on screen. The host activity must implement
 * ReplaceFragments: onCreateView casts getActivity() to it. It then uses that interface to adjust
 * the toolbar and, when the submit button wired by SubmissionFragment_ViewBinding is tapped, to
 * move on to RegistrationBenifits through removeFragmentFromStack with two empty strings.
 */
package com.calvefen.whatyoulost.Fragments.ifoundui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvefen.whatyoulost.Fragments.commonInterface.RegistrationBenifits;
import com.calvefen.whatyoulost.R;
import com.calvefen.whatyoulost.interfaces.ReplaceFragments;
import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link SubmissionFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class SubmissionFragment extends Fragment {
    // the fragment initialization parameters, e.g. ARG_ITEM_NUMBER
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    public SubmissionFragment() {
        // Required empty public constructor
    }


    /**
     * Packs both strings into the argument Bundle under the param keys; onCreate never reads them
     * back.
     */
    public static SubmissionFragment newInstance(String param1, String param2) {
        SubmissionFragment fragment = new SubmissionFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Host activity seen through its navigation interface; it is set in onCreateView, so
     * setUpToolBar and openSuccessStories need the view to exist first.
     */
    ReplaceFragments replaceFragments;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_submission, container, false);
        ButterKnife.bind(this, view);
        replaceFragments = (ReplaceFragments) getActivity();
        setUpToolBar();
        return view;
    }

    Toolbar toolbar;
    BottomNavigationViewEx bottomNavigationViewEx;

    /**
     * Each null check lets a host that returns no toolbar or no bottom bar skip that step.
     */
    private void setUpToolBar() {
        toolbar = replaceFragments.getToolbar();
        bottomNavigationViewEx=replaceFragments.getBottomnav();
        if (toolbar != null) {
            toolbar.setVisibility(View.VISIBLE);

        }
        if (bottomNavigationViewEx != null) {
            bottomNavigationViewEx.setVisibility(View.GONE);

        }

    }

    @OnClick(R.id.submit)
    public void openSuccessStories() {
        replaceFragments.removeFragmentFromStack(new RegistrationBenifits(), "", "");


    }



}
