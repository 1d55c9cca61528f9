/*
 * Shows a closing message after a report is submitted, picking its text from the "key" argument,
 * and sets the host screen's chrome to match. When its view is built it binds the layout through
 * ButterKnife, takes the host activity as ReplaceFragments, makes the toolbar and its cart, user
 * and notification items visible and hides the bottom navigation bar. A tap on the success stories
 * view asks the host to swap in the RegistrationBenifits screen.
 */
package com.calvefen.whatyoulost.Fragments.ifoundui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvefen.whatyoulost.Fragments.commonInterface.RegistrationBenifits;
import com.calvefen.whatyoulost.R;
import com.calvefen.whatyoulost.interfaces.ReplaceFragments;
import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;

public class Thanks extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    ReplaceFragments replaceFragments;
    BottomNavigationViewEx bottomNavigationViewEx;
    /**
     * Read from the "key" argument in onCreate; onCreateView compares it with "ilost" and "ifound"
     * to choose the message.
     */
    String submitCase;

    @BindView(R.id.caseText)
    TextView caseText;

    private MenuItem menuCart;
    private MenuItem menuNotification;
    private MenuItem menuProfile;


    Toolbar toolbar;
    private Menu toolbarMenu;


    public Thanks() {
        // Required empty public constructor
    }

    public static Thanks newInstance(String param1, String param2) {
        Thanks fragment = new Thanks();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            submitCase = getArguments().getString("key");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_thanks, container, false);
        ButterKnife.bind(this, view);
        // The host activity must implement ReplaceFragments or this cast throws; the field has to
        // be set before hideBottomBar, which asks it for the toolbar, menu and bottom bar.
        replaceFragments = (ReplaceFragments) getActivity();
        hideBottomBar();

        // Expects a non-null key; a value other than the two known cases leaves the text from the
        // layout in place.
        if (submitCase.equals("ilost")) {
            caseText.setText(getResources().getString(R.string.msg));
        } else if (submitCase.equals("ifound")) {
            caseText.setText(getResources().getString(R.string.thanksmsg));
        }


        return view;
    }

    /**
     * Each piece the host hands back is checked for null before use, so a host without a toolbar,
     * menu or bottom bar is tolerated.
     */
    private void hideBottomBar() {
        bottomNavigationViewEx = replaceFragments.getBottomnav();
        toolbar = replaceFragments.getToolbar();
        toolbarMenu = replaceFragments.getMenu();

        if (toolbar != null) {
            toolbar.setVisibility(View.VISIBLE);
        }

        if (toolbarMenu != null) {
            menuCart = toolbarMenu.findItem(R.id.cart);
            menuProfile = toolbarMenu.findItem(R.id.user);
            menuNotification = toolbarMenu.findItem(R.id.notification);
            menuCart.setVisible(true);
            menuNotification.setVisible(true);
            menuProfile.setVisible(true);
        }

        if (bottomNavigationViewEx != null) {
            bottomNavigationViewEx.setVisibility(View.GONE);
        }
    }


    @OnClick(R.id.successStories)
    public void openSuccessStories() {
        // The two empty strings are passed as they are; what they select is decided by the host.
        replaceFragments.removeFragmentFromStack(new RegistrationBenifits(),"","");
    }

}
