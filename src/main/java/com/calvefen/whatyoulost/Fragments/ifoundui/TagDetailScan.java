/*
 * Shows the first record of a list of lost-item records received after a tag scan, with the same
 * name, location, description, attribute list and auto-advancing image slider as TagDetail. The
 * inflated view is kept in a field and returned again on later onCreateView calls, so the lists
 * are filled and the slider timer started only once per fragment instance. Tapping proceed sends
 * the stored key from Application.shardPref and the scanned tagId to DataService.getCaseId. A true
 * status moves on to SubmissionFragment, while a false one shows the server's message in an alert.
 * onDestroy cancels the slider timer.
 */
package com.calvefen.whatyoulost.Fragments.ifoundui;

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
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvefen.whatyoulost.R;
import com.calvefen.whatyoulost.adapters.ProductDetailsImage_Adapter;
import com.calvefen.whatyoulost.adapters.TagDetailAdapter;
import com.calvefen.whatyoulost.helper.ClickableViewPager;
import com.calvefen.whatyoulost.interfaces.ReplaceFragments;
import com.calvefen.whatyoulost.model.AttribbuteValue;
import com.calvefen.whatyoulost.model.ProductImage;
import com.calvefen.whatyoulost.model.ProductModelList;
import com.calvefen.whatyoulost.model.TagScan;
import com.calvefen.whatyoulost.network.DataService;
import com.calvefen.whatyoulost.utility.Application;
import com.calvefen.whatyoulost.utility.Util;
import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link TagDetailScan#newInstance} factory method to
 * create an instance of this fragment.
 */
public class TagDetailScan extends Fragment {
    // the fragment initialization parameters, e.g. ARG_ITEM_NUMBER
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    @BindView(R.id.viewpager)
    ClickableViewPager preview;
    private ProductDetailsImage_Adapter mCustomPagerAdapter;
    private CirclePageIndicator indicator;
    /**
     * Static, so it is shared with every other TagDetailScan instance; the page listener writes it
     * and the slider Runnable advances it.
     */
    private static int currentPage = 0;
    private Timer timer;
    /**
     * Cached root view; non-null means the bindings, adapters and list contents already exist.
     */
    View view;
    @BindView(R.id.propertyName)
    TextView propertyName;

    @BindView(R.id.location)
    TextView locationName;
    ReplaceFragments replaceFragments;
    @BindView(R.id.description)
    TextView description;
    LinearLayoutManager layoutManager;
    private TagDetailAdapter madapter;

    RecyclerView plans;
    /**
     * Replaced by the list from the arguments in onCreate; only the element at index 0 is
     * displayed.
     */
    List<ProductModelList> productData = new ArrayList<>();
    List<AttribbuteValue> listedAttributeValues = new ArrayList<>();
    private ArrayList<ProductImage> productImages = new ArrayList<>();

    public TagDetailScan() {

    }

    public static TagDetailScan newInstance(String param1, String param2) {
        TagDetailScan fragment = new TagDetailScan();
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
            // If the Bundle lacks productDetail this yields null, and onCreateView then skips all
            // the data fields.
            productData = getArguments().getParcelableArrayList("productDetail");
            tagId = getArguments().getString("tagId");
        }
    }

    String tagId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Reuse the already built view when coming back to this fragment
        if (view != null) {
            // The toolbar state is set again on each return because another screen may have
            // changed it in between; the old view keeps its bindings and filled lists, so nothing
            // is added twice.
            showToolBar();
            return view;
        }
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_tag_detail_scan, container, false);
        ButterKnife.bind(this, view);
        replaceFragments = (ReplaceFragments) getActivity();
        plans = view.findViewById(R.id.recyclerView);
        setUpImageSlider(view);
        setupRecyclerView();
        showToolBar();
        if (productData != null) {

            // Expects at least one record: get(0) on an empty list throws
            // IndexOutOfBoundsException.
            propertyName.setText(productData.get(0).getVName());
            // Unlike TagDetail, the location gets a "Location: " prefix, and a null location hides
            // the field.
            if (productData.get(0).getVLocation() != null) {
                locationName.setText("Location: " + productData.get(0).getVLocation());
            } else {

                locationName.setVisibility(View.GONE);
            }
            // Both a null and an empty description hide the field; any other text is shown after
            // "Description: ".
            if (productData.get(0).getVDescription() != null) {
                if (!productData.get(0).getVDescription().equals("")) {
                    description.setText("Description: " + productData.get(0).getVDescription());

                } else {
                    description.setVisibility(View.GONE);
                }
            } else {
                description.setVisibility(View.GONE);
            }

            // No clear is needed before addAll, since this block only runs on the first inflation
            // of the cached view.
            if (productData.get(0).getAttribbuteValues().size() > 0) {
                listedAttributeValues.addAll(productData.get(0).getAttribbuteValues());
            }
            if (productData.get(0).getProductImages().size() > 0) {
                productImages.addAll(productData.get(0).getProductImages());
                mCustomPagerAdapter.notifyDataSetChanged();
            }
            madapter.notifyDataSetChanged();
        }

        return view;
    }

    Toolbar toolbar;
    BottomNavigationViewEx bottomNavigationViewEx;

    private void showToolBar() {
        toolbar = replaceFragments.getToolbar();
        bottomNavigationViewEx = replaceFragments.getBottomnav();
        replaceFragments.showMenuItem();
        if (toolbar != null) {
            toolbar.setVisibility(View.VISIBLE);

        }
        if (bottomNavigationViewEx != null) {
            bottomNavigationViewEx.setVisibility(View.GONE);

        }

    }


    @OnClick(R.id.proceed)
    public void openSubmissionFragment() {

        getCaseId();
    }

    private void getCaseId() {
        DataService service = new DataService(getActivity());
        service.setOnServerListener(new DataService.ServerResponseListner<TagScan>() {
            @Override
            public void onDataSuccess(TagScan data) {
                // A null reply does nothing, and so does onDataFailiure, so the user stays on this
                // screen with no message.
                if (data != null) {
                    if (data.getStatus()) {
                        // Status true: leaves through the host's removeFragmentFromStack with a
                        // new SubmissionFragment and two empty strings.
                        replaceFragments.removeFragmentFromStack(new SubmissionFragment(), "", "");


                    } else {
                        // Status false: shows the server's message in an alert and stays on this
                        // screen.
                        Util.AlertBox(getActivity(), data.getMessage(), false);
                    }
                }


            }

            @Override
            public void onDataFailiure() {

            }
        });
        // The key is read from shared preferences under "Key", falling back to an empty string,
        // and is sent with the tagId taken from the arguments.
        service.getCaseId(Application.shardPref.getString("Key", ""), tagId);
    }

    private void setupRecyclerView() {

        plans.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(getActivity());
        // A one-span grid gives a single column of attribute rows.
        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(getActivity(), 1);
        plans.setLayoutManager(mLayoutManager);
        madapter = new TagDetailAdapter(getActivity(), listedAttributeValues);
        plans.setAdapter(madapter);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the slider timer; because the cached view is reused, this stops the one timer
        // started for this instance.
        if (timer != null) {
            timer.cancel();

        }
    }

    private void setUpImageSlider(View view) {
        indicator = view.findViewById(R.id.indicator);
        mCustomPagerAdapter = new ProductDetailsImage_Adapter(getActivity(), productImages);
        preview.setAdapter(mCustomPagerAdapter);
        indicator.setViewPager(preview);

        // Tracks the selected page, manual swipes included, so the slider Runnable works from the
        // page actually shown.
        indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                currentPage = position;

            }

            @Override
            public void onPageScrolled(int pos, float arg1, int arg2) {
            }


            @Override
            public void onPageScrollStateChanged(int pos) {

            }
        });

        // Advances the slider by one page, wrapping back to the first image
        final Runnable Update = new Runnable() {
            public void run() {
                // Wraps at or past the image count. With 2 images the pages run 0, 1, 0, 1. With
                // none, currentPage resets to 0 on every tick.
                if (currentPage >= productImages.size()) {
                    currentPage = 0;
                }

                preview.setCurrentItem(currentPage++, true);

            }
        };

        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                // The tick runs on the Timer's thread, so the page change is posted to the pager's
                // UI thread.
                preview.post(Update);
            }
        };
        // Reached only on the first inflation, so each instance creates one Timer; the first tick
        // comes after three seconds, then one every three seconds.
        timer = new Timer();
        timer.schedule(task, 3000, 3000);
        preview.setOnItemClickListener(new ClickableViewPager.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Passes all images and the tapped index to the host's image dialog.
                replaceFragments.onshowImageDialoge(productImages, position);
            }
        });

    }


}
