/*
 * Lists the found items the server matches to one lost case, two to a row, in pages that load as
 * the user scrolls. onCreate takes the case id from the arguments, and onCreateView builds the
 * grid and starts two independent requests: one for the case's name and category, one for page 0
 * of matches. The scroll listener asks for the next page only at the bottom, with no request in
 * flight and the last page not yet reached; the page callback keeps those flags. A tap hands the
 * item and case id to the host, and a reported attribute change rebuilds the list from page 0.
 */
package com.calvefen.whatyoulost.Fragments.ilostui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calvefen.whatyoulost.R;
import com.calvefen.whatyoulost.adapters.CardStackAdapternew;
import com.calvefen.whatyoulost.fragments.OpenDialogFragment;
import com.calvefen.whatyoulost.interfaces.ReplaceFragments;
import com.calvefen.whatyoulost.model.ProductModel;
import com.calvefen.whatyoulost.model.ProductModelList;
import com.calvefen.whatyoulost.network.DataService;
import com.calvefen.whatyoulost.utility.Application;
import com.calvefen.whatyoulost.utility.RecyclerTouchListener;
import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;

import java.util.ArrayList;
import java.util.List;

/**
 * The found items the server matches to one lost case ("key" argument), 20 a page, the next page
 * loading at the end of the list. A match opens TagDetail; "change attributes" opens the
 * AttributeChange dialog for the case, after which the matches load again.
 */
public class ProductScreen extends Fragment implements OpenDialogFragment {

    /**
     * Full page size; a page with fewer items than this ends the paging.
     */
    private static final int PAGE_SIZE = 20;
    View view;
    ReplaceFragments replaceFragments;
    Toolbar toolbar;
    BottomNavigationViewEx bottomNavigationViewEx;
    RecyclerView plans;
    TextView caseName, nodataText;
    CardStackAdapternew mAdapter;
    List<ProductModelList> productList = new ArrayList<>();
    String caseId;
    // The lost case's own category, which AttributeChange needs; known once the case has loaded.
    String categoryId;
    /**
     * Last page that loaded successfully; the next request asks for pageNo + 1.
     */
    int pageNo;
    /**
     * loading keeps repeated scroll events from firing the same request twice, and lastPage stops
     * paging once a short page has arrived.
     */
    boolean loading, lastPage;

    public ProductScreen() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            caseId = getArguments().getString("key");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The view is kept, so coming back from a match keeps the loaded pages.
        if (view != null) {
            setUpToolBar();
            return view;
        }
        view = inflater.inflate(R.layout.fragment_product_screen, container, false);
        replaceFragments = (ReplaceFragments) getActivity();
        setUpToolBar();
        caseName = view.findViewById(R.id.caseName);
        nodataText = view.findViewById(R.id.nodataText);
        view.findViewById(R.id.editAttributes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Until getCaseData succeeds, categoryId is null and the button does nothing,
                // because the dialog needs the category.
                if (categoryId != null) {
                    replaceFragments.openDialogeFragment(ProductScreen.this, caseId, categoryId);
                }
            }
        });
        plans = view.findViewById(R.id.recyclerView);
        plans.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        mAdapter = new CardStackAdapternew(getActivity(), productList);
        plans.setAdapter(mAdapter);
        plans.addOnItemTouchListener(new RecyclerTouchListener(getActivity(), plans, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, int position) {
                // position indexes productList directly, which works because the adapter shows
                // that same list.
                replaceFragments.onExhibitionClick(productList.get(position), caseId);
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));
        plans.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // canScrollVertically(1) is false at the bottom edge. Example: page 0 brings 20
                // items, so lastPage stays false and reaching the bottom asks for page 1; if that
                // brings 7, lastPage turns true and no further request is made.
                if (!recyclerView.canScrollVertically(1) && !loading && !lastPage) {
                    getProductData(pageNo + 1);
                }
            }
        });
        // Both requests run side by side, and neither waits for the other.
        getCaseData();
        getProductData(0);
        return view;
    }

    private void setUpToolBar() {
        bottomNavigationViewEx = replaceFragments.getBottomnav();
        toolbar = replaceFragments.getToolbar();
        replaceFragments.showMenuItem();
        if (bottomNavigationViewEx != null) {
            bottomNavigationViewEx.setVisibility(View.GONE);
        }
        if (toolbar != null) {
            toolbar.setVisibility(View.VISIBLE);
        }
    }

    private void getCaseData() {
        DataService dataService = new DataService(getActivity());
        dataService.setOnServerListener(new DataService.ServerResponseListner<ProductModel>() {
            @Override
            public void onDataSuccess(ProductModel model) {
                if (model != null && model.getStatus() && model.getProductList() != null && model.getProductList().size() > 0) {
                    // The first entry of the response supplies the case name shown in the header.
                    caseName.setText(getString(R.string.matches_for, model.getProductList().get(0).getVName()));
                    categoryId = model.getProductList().get(0).getICategoryID();
                }
            }

            @Override
            public void onDataFailiure() {

            }
        });
        dataService.getSingleProductData(caseId);
    }

    /**
     * Page 0 replaces the list; a later page is appended. A page shorter than 20 is the last.
     */
    private void getProductData(final int page) {
        loading = true;
        DataService dataService = new DataService(getActivity());
        dataService.setOnServerListener(new DataService.ServerResponseListner<ProductModel>() {
            @Override
            public void onDataSuccess(ProductModel model) {
                loading = false;
                // Clearing happens in the callback, not before the request, so the old list stays
                // visible until the new page 0 arrives.
                if (page == 0) {
                    productList.clear();
                }
                List<ProductModelList> found = new ArrayList<>();
                if (model != null && model.getStatus() && model.getProductList() != null) {
                    found = model.getProductList();
                }
                productList.addAll(found);
                // pageNo moves only on success, so after a failure the same page is asked for
                // again on the next scroll to the bottom.
                pageNo = page;
                // A null or unsuccessful response counts as an empty page, which also sets
                // lastPage.
                lastPage = found.size() < PAGE_SIZE;
                mAdapter.notifyDataSetChanged();
                nodataText.setVisibility(productList.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onDataFailiure() {
                loading = false;
            }
        });
        // The user's key, the lost case, the page, and "1": the case searched for is a lost one.
        dataService.getProductData(Application.shardPref.getString("Key", ""), caseId, String.valueOf(page), "1");
    }

    @Override
    public void onAttributeChanged() {
        // A changed attribute can change the matches, so the list restarts at page 0 and lastPage
        // is recomputed.
        getProductData(0);
    }
}
