/*
 * Shows the screen behind the plus button, offering a lost-item flow and a found-item flow.
 * onCreateView inflates the layout and lets ButterKnife attach the two click handlers. It then
 * casts the host activity to ReplaceFragments, which setUpToolBar and the found-item handler both
 * need. setUpToolBar hides the shared toolbar and keeps the bottom navigation visible.
 */
package com.calvefen.whatyoulost.Fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvefen.whatyoulost.Fragments.ifoundui.IFound;
import com.calvefen.whatyoulost.R;
import com.calvefen.whatyoulost.interfaces.ReplaceFragments;
import com.calvefen.whatyoulost.userInterFace.activitys.ILostActivity;
import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;

public class PlusButtonFragment extends Fragment{
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

   ReplaceFragments replaceFragments;
    Toolbar toolbar;
    BottomNavigationViewEx bottomNavigationViewEx;

    public PlusButtonFragment() {
    }
    public static PlusButtonFragment newInstance(String param1, String param2) {
        PlusButtonFragment fragment = new PlusButtonFragment();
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
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_plus_button, container, false);
        ButterKnife.bind(this, view);
        // The host activity must implement ReplaceFragments. This cast has to come before
        // setUpToolBar, which calls through it.
        replaceFragments = (ReplaceFragments) getActivity();
        setUpToolBar();
        return view;
    }

    /**
     * Hides the host toolbar while this screen is shown; MyLostFragment.showToolBar makes it
     * visible again. The null checks allow a host that returns neither bar.
     */
    private void setUpToolBar() {
        toolbar = replaceFragments.getToolbar();
        bottomNavigationViewEx = replaceFragments.getBottomnav();
        replaceFragments.updateStatusBarColor("#000000");
        if(toolbar != null) {
            toolbar.setVisibility(View.GONE);
        }
        if(bottomNavigationViewEx != null) {
            bottomNavigationViewEx.setVisibility(View.VISIBLE);
        }
    }


    /**
     * The lost-item flow is launched as a separate ILostActivity, with "activity" set to "ilost",
     * rather than swapped in through replaceFragments.
     */
    @OnClick(R.id.iLostMobileRL)
    public void openiLostStep_1(){
        Intent intent= new Intent(getActivity(), ILostActivity.class);
        intent.putExtra("activity","ilost");
        startActivity(intent);
    }

    @OnClick(R.id.iFoundMobileRL)
    public void openIFoundFramgnet(){
        // The found-item flow replaces this fragment inside the host through ReplaceFragments.
        replaceFragments.replaceFragment(new IFound());
    }
}
