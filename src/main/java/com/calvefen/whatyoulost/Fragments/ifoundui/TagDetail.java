/*
 * Shows one lost-item record passed in its arguments: name, location, description, a list of
 * attribute values and an auto-advancing image slider. onCreate reads the record and a case id
 * from the Bundle. onCreateView builds the slider and the attribute list around the fragment's own
 * lists, fills those lists from the record and notifies the adapters. A Timer ticks every three
 * seconds and posts a page change to the pager, and onDestroy cancels it. The proceed button,
 * wired by TagDetail_ViewBinding, passes the record's case id and the stored case id on to
 * IlostStep5 through the host's ReplaceFragments interface.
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
import com.calvefen.whatyoulost.fragments.ilostui.IlostStep5;
import com.calvefen.whatyoulost.helper.ClickableViewPager;
import com.calvefen.whatyoulost.interfaces.ReplaceFragments;
import com.calvefen.whatyoulost.model.AttribbuteValue;
import com.calvefen.whatyoulost.model.ProductImage;
import com.calvefen.whatyoulost.model.ProductModelList;
import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link TagDetail#newInstance} factory method to
 * create an instance of this fragment.
 */
public class TagDetail extends Fragment {
    // the fragment initialization parameters, e.g. ARG_ITEM_NUMBER
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    @BindView(R.id.viewpager)
    ClickableViewPager preview;
    private ProductDetailsImage_Adapter mCustomPagerAdapter;
    private CirclePageIndicator indicator;
    /**
     * Static, so it is shared by every TagDetail instance; the page listener writes the selected
     * page here and the slider Runnable reads and advances it.
     */
    private static int currentPage = 0;
    private Timer timer;
    @BindView(R.id.propertyName)
    TextView propertyName;

    @BindView(R.id.location)
    TextView locationName;
    /**
     * Backs mCustomPagerAdapter and is also handed to the image dialog on tap, so it is filled in
     * place rather than replaced.
     */
    private ArrayList<ProductImage> productImages = new ArrayList<>();
    ReplaceFragments replaceFragments;
    @BindView(R.id.description)
    TextView description;
    LinearLayoutManager layoutManager;
    private TagDetailAdapter madapter;

    RecyclerView plans;
    /**
     * Same list object that madapter reads, filled in place in onCreateView.
     */
    List<AttribbuteValue> listedAttributeValues = new ArrayList<>();

    public TagDetail() {
        // Required empty public constructor
    }


    /**
     * onCreate reads only the ilostcaseid and productDetail keys, not the two param keys stored
     * here.
     */
    public static TagDetail newInstance(String param1, String param2) {
        TagDetail fragment = new TagDetail();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments both productData and ilostcaseid stay null, and onCreateView leaves
        // the text views as laid out.
        if (getArguments() != null) {
            ilostcaseid = getArguments().getString("ilostcaseid");
            productData = getArguments().getParcelable("productDetail");
        }
    }

    ProductModelList productData;
    String ilostcaseid;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_tag_detail, container, false);
        ButterKnife.bind(this, view);
        replaceFragments = (ReplaceFragments) getActivity();
        plans = view.findViewById(R.id.recyclerView);
        // The adapters wrap productImages and listedAttributeValues by reference. Creating them
        // first means filling those lists below and notifying is enough to show the data.
        setUpImageSlider(view);
        setupRecyclerView();
        showToolBar();
        if (productData != null) {
            propertyName.setText(productData.getVName());
            locationName.setText(String.valueOf(productData.getVLocation()));
            // Clearing before adding matters because the fragment instance, and these lists,
            // outlive its view: when the view is created again, for example after returning from
            // the back stack, adding without clearing would show each attribute twice.
            if (productData.getAttribbuteValues().size() > 0) {
                if (listedAttributeValues != null) {
                    listedAttributeValues.clear();
                }
                listedAttributeValues.addAll(productData.getAttribbuteValues());
            }
            // An empty image list leaves productImages as it was, and the pager adapter is not
            // notified.
            if (productData.getProductImages().size() > 0) {
                if (productImages != null) {
                    productImages.clear();
                }
                productImages.addAll(productData.getProductImages());
                mCustomPagerAdapter.notifyDataSetChanged();
            }

            // A null description hides the field instead of showing a bare label.
            if (productData.getVDescription() != null) {
                description.setText("Description: " + productData.getVDescription());
            } else {
                description.setVisibility(View.GONE);
            }
            // Runs even when no attributes were added; the list view then simply redraws from
            // listedAttributeValues.
            madapter.notifyDataSetChanged();
        }

        return view;
    }

    @OnClick(R.id.proceed)
    public void openSubmissionFragment() {
        // Needs productData set from the arguments; the first id comes from the record and the
        // second is the case id read in onCreate.
        replaceFragments.replaceFragmentWithkey(new IlostStep5(), productData.getICaseID(), ilostcaseid);

    }

    private void setupRecyclerView() {

        plans.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(getActivity());
        // A GridLayoutManager with span 1 is what the RecyclerView uses, giving one attribute per
        // row.
        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(getActivity(), 1);
        plans.setLayoutManager(mLayoutManager);
        madapter = new TagDetailAdapter(getActivity(), listedAttributeValues);
        plans.setAdapter(madapter);

    }

    Toolbar toolbar;
    BottomNavigationViewEx bottomNavigationViewEx;

    private void showToolBar() {
        toolbar = replaceFragments.getToolbar();
        bottomNavigationViewEx = replaceFragments.getBottomnav();
        // Unlike SubmissionFragment, this also asks the host to show its menu item; a null toolbar
        // or bottom bar is skipped.
        replaceFragments.showMenuItem();
        if (toolbar != null) {
            toolbar.setVisibility(View.VISIBLE);

        }
        if (bottomNavigationViewEx != null) {
            bottomNavigationViewEx.setVisibility(View.GONE);

        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the slider timer with the fragment; cancel lets a tick that is already running
        // finish, but no further ticks run.
        if (timer != null) {
            timer.cancel();

        }
    }

    private void setUpImageSlider(View view) {
        indicator = view.findViewById(R.id.indicator);
        mCustomPagerAdapter = new ProductDetailsImage_Adapter(getActivity(), productImages);
        preview.setAdapter(mCustomPagerAdapter);
        indicator.setViewPager(preview);


        // Keeps currentPage in step with the page shown, manual swipes included.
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
                // Wraps when the index reaches or passes the image count. With 3 images the pages
                // run 0, 1, 2, 0: showing page 2 leaves currentPage at 3, which resets on the next run.
                if (currentPage >= productImages.size()) {
                    currentPage = 0;
                }

                preview.setCurrentItem(currentPage++, true);

            }
        };

        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                // A TimerTask runs on the Timer's own thread, so the page change is posted to run
                // on the pager's UI thread.
                preview.post(Update);
            }
        };
        // A view made again replaces the timer of the view before, which stops.
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        // The first tick comes after three seconds, then one every three seconds.
        timer.schedule(task, 3000, 3000);
        preview.setOnItemClickListener(new ClickableViewPager.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {

                // Hands the whole image list and the tapped index to the host, which shows the
                // image dialog.
                replaceFragments.onshowImageDialoge(productImages, position);
            }
        });


    }


}
