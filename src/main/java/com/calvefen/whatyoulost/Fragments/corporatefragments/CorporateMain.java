/*
 * Shows a single-column list in the layout's recyclerView and makes the host's toolbar (dark green
 * background) and bottom navigation bar visible. onCreateView casts the host activity to
 * ReplaceFragments before calling setUpToolBar, which reads the toolbar and bottom bar through
 * that reference. Tapping a list row attaches a click handler to that row's claim view. A later
 * tap on claim asks HomeActivity to replace this fragment with ProductDescription.
 */
package com.calvefen.whatyoulost.fragments.corporatefragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calvefen.whatyoulost.R;
import com.calvefen.whatyoulost.interfaces.ReplaceFragments;
import com.calvefen.whatyoulost.userInterFace.activitys.HomeActivity;
import com.calvefen.whatyoulost.utility.RecyclerTouchListener;
import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link CorporateMain#newInstance} factory method to
 * create an instance of this fragment.
 */
public class CorporateMain extends Fragment {


    /**
     * Bundle keys that newInstance writes and onCreate reads back into mParam1 and mParam2.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    RecyclerView plans;
    LinearLayoutManager layoutManager;
    ReplaceFragments replaceFragments;
    Toolbar toolbar;
    BottomNavigationViewEx bottomNavigationViewEx;

    /**
     * The framework calls this constructor when it restores the fragment, so any values must
     * travel in the arguments Bundle set by newInstance.
     */
    public CorporateMain() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment CorporateMain.
     */
    public static CorporateMain newInstance(String param1, String param2) {
        CorporateMain fragment = new CorporateMain();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        // Values stored with setArguments are restored when the fragment is recreated, which
        // fields set through a constructor would not be.
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the fragment was built with the plain constructor, and in that
        // case both params stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_corporate_main, container, false);
        // Must run before setUpToolBar, which dereferences replaceFragments. The cast throws
        // ClassCastException if the host activity doesn't implement ReplaceFragments.
        replaceFragments = (ReplaceFragments) getActivity();
        setUpToolBar();

        plans= view.findViewById(R.id.recyclerView);
        // Declares that adapter changes never resize the RecyclerView itself, so it can skip
        // relayout of its own bounds.
        plans.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(getActivity());
        // A span count of 1 lays items out in one column, like a vertical linear list.
        GridLayoutManager gLayoutManager = new GridLayoutManager(getActivity(), 1);
        plans.setLayoutManager(gLayoutManager);

        //handel user interface actions
        plans.addOnItemTouchListener(new RecyclerTouchListener(getActivity(), plans, new RecyclerTouchListener.ClickListener()
        {
            @Override
            public void onClick(View view, final int position) {
                TextView claim=view.findViewById(R.id.claim);
                // setOnClickListener replaces any earlier listener, so tapping the same row again
                // doesn't stack handlers. The handler casts to HomeActivity directly rather than
                // using replaceFragments, so it needs that activity as host.
                claim.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        ((HomeActivity)getActivity()).replaceFragment(new ProductDescription());
                    }
                });
            }

            // Long presses are deliberately ignored.
            @Override
            public void onLongClick(View view, int position) {

            }
        }));
        return view;
    }


    //toolbar
    private void setUpToolBar() {
        // Either getter may return null, which is why each view is null-checked below before it is
        // shown.
        toolbar=replaceFragments.getToolbar();
        bottomNavigationViewEx=replaceFragments.getBottomnav();
        replaceFragments.showMenuItem();
        if(toolbar!=null) {
            toolbar.setVisibility(View.VISIBLE);
            toolbar.setBackgroundColor(getResources().getColor(R.color.dark_green));
        }
        if(bottomNavigationViewEx!=null){
            bottomNavigationViewEx.setVisibility(View.VISIBLE);

        }
    }
}
