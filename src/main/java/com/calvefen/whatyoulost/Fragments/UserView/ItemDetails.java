/*
 * Shows one registered tag's details: its name, an optional description, a swiping image slider
 * and a list of attribute values, plus a button that opens a de-registration dialog. onCreate
 * reads the tag id from the "key" argument. onCreateView builds the view once and wires the slider
 * and list adapters to this fragment's own lists before getTagData fetches the tag. The server
 * callback fills those same lists and notifies the adapters. A Timer started with the slider posts
 * page changes every three seconds until onDestroy cancels it. The host activity must implement
 * ReplaceFragments, which supplies the toolbar, the bottom bar and the image dialog.
 */
package com.calvefen.whatyoulost.Fragments.UserView;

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

import com.calvefen.whatyoulost.Fragments.dialoge.DeRegisterProperty;
import com.calvefen.whatyoulost.R;
import com.calvefen.whatyoulost.adapters.ListedTagDetailAdapter;
import com.calvefen.whatyoulost.adapters.ProductDetailsImage_Adapter;
import com.calvefen.whatyoulost.helper.ClickableViewPager;
import com.calvefen.whatyoulost.interfaces.ReplaceFragments;
import com.calvefen.whatyoulost.model.ProductImage;
import com.calvefen.whatyoulost.model.tagLIstedModel.ListedAttributeValue;
import com.calvefen.whatyoulost.model.tagLIstedModel.ListedData;
import com.calvefen.whatyoulost.model.tagLIstedModel.ListedDataModel;
import com.calvefen.whatyoulost.network.DataService;
import com.calvefen.whatyoulost.utility.Application;
import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class ItemDetails extends Fragment {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Id of the tag to show, read from the "key" argument in onCreate and sent with
     * getSingleTagData.
     */
    String tagId;
    @BindView(R.id.propertyName)
    TextView propertyName;
    /**
     * Kept across view re-creation, so returning to this fragment reuses the inflated layout, the
     * loaded data and the running slider instead of building them again.
     */
    View view;
    @BindView(R.id.noImage)
    TextView noImage;
    @BindView(R.id.description)
    TextView description;
    BottomNavigationViewEx bottomNavigationViewEx;
    Toolbar toolbar;
    ReplaceFragments replaceFragments;
    @BindView(R.id.viewpager)
    ClickableViewPager preview;
    RecyclerView plans;
    /**
     * Set only after a successful fetch; openDialogue reads its ids and returns early while it is
     * still null.
     */
    ListedData listedData;
    /**
     * Shared with ListedTagDetailAdapter; the fetch appends to this list and then notifies the
     * adapter.
     */
    List<ListedAttributeValue> listedAttributeValues = new ArrayList<>();
    LinearLayoutManager layoutManager;
    /**
     * Index of the next page the auto-swipe timer shows; set by onPageSelected and wrapped to 0 by
     * the timer when it reaches the image count.
     */
    private static int currentPage;
    /**
     * Shared with ProductDetailsImage_Adapter and passed to the image dialog, so pager positions
     * index this list directly.
     */
    private ArrayList<ProductImage> imagesArray = new ArrayList<>();
    private Timer timer;
    private ProductDetailsImage_Adapter mAdapter;
    private CirclePageIndicator indicator;
    private ListedTagDetailAdapter madapter;


    public ItemDetails() {
        // Required empty public constructor
    }

    public static ItemDetails newInstance(String param1, String param2) {
        ItemDetails fragment = new ItemDetails();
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
            tagId = getArguments().getString("key");

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // On a second onCreateView, for example after coming back from the back stack, the earlier
        // view is returned as is and only the toolbar and bottom bar visibility is re-applied; no
        // rebinding and no new fetch happen.
        if (view != null) {
            showToolBar();
            return view;
        }
        view = inflater.inflate(R.layout.fragment_item_details, container, false);
        ButterKnife.bind(this, view);
        // Must be assigned before showToolBar, which reads the toolbar and bottom bar through it;
        // the cast fails if the host activity does not implement ReplaceFragments.
        replaceFragments = (ReplaceFragments) getActivity();
        indicator = view.findViewById(R.id.indicator);
        // Needs the indicator found above, since setUpImageSlider attaches it to the pager.
        setUpImageSlider(view);
        showToolBar();
        plans = view.findViewById(R.id.recyclerView);
        // The adapters are created before getTagData so that its callback has adapters to notify.
        setupRecyclerView();
        getTagData();
        return view;
    }

    /**
     * This detail screen shows the toolbar and hides the bottom navigation; either one may be null
     * and is then skipped.
     */
    private void showToolBar() {
        toolbar = replaceFragments.getToolbar();
        bottomNavigationViewEx = replaceFragments.getBottomnav();
        replaceFragments.showMenuItem();
        if (bottomNavigationViewEx != null) {
            bottomNavigationViewEx.setVisibility(View.GONE);
        }
        if (toolbar != null) {
            toolbar.setVisibility(View.VISIBLE);
        }
    }

    private void getTagData() {
        DataService dataService = new DataService(getActivity());
        dataService.setOnServerListener(new DataService.ServerResponseListner<ListedDataModel>() {
            @Override
            public void onDataSuccess(ListedDataModel result) {
                // A null result, a false status or null data leaves the screen empty, and the
                // failure callback below does the same.
                if (result != null)
                    if (result.getStatus())
                        if (result.getData() != null) {
                            propertyName.setText(result.getData().getVName());
                            if (result.getData().getVDescription() != null) {
                                // An empty or null description hides the field instead of showing
                                // a bare "Description: " label.
                                if (!result.getData().getVDescription().equals(""))
                                    description.setText("Description: " + result.getData().getVDescription());
                                else
                                    description.setVisibility(View.GONE);
                            } else
                                description.setVisibility(View.GONE);
                            listedData = result.getData();
                            // Appends to the list the attribute adapter holds; that adapter is
                            // notified a few lines below.
                            listedAttributeValues.addAll(result.getData().getAttribbuteValues());
                            // With no images the pager stays empty and the noImage label is shown
                            // instead.
                            if (result.getData().getProductImages().size() > 0) {
                                imagesArray.addAll(result.getData().getProductImages());
                                mAdapter.notifyDataSetChanged();
                            } else {
                                noImage.setVisibility(View.VISIBLE);
                            }
                            madapter.notifyDataSetChanged();


                        }
            }

            @Override
            public void onDataFailiure() {

            }
        });
        // The session key saved in shared preferences under "Key" (empty if missing) is sent along
        // with the tag id.
        dataService.getSingleTagData(Application.shardPref.getString("Key", ""), tagId);
    }

    @OnClick(R.id.proceed)
    public void openDialogue() {
        // Nothing to de-register until the tag's data has arrived.
        if (listedData == null) {
            return;
        }
        DeRegisterProperty deRegisterProperty = new DeRegisterProperty();
        Bundle bundle = new Bundle();
        // Both ids are passed to the dialog as strings, under "tagId" and "listingId".
        bundle.putString("tagId", String.valueOf(listedData.getPurchaseTagId()));
        bundle.putString("listingId", String.valueOf(listedData.getTbUserProductListingId()));
        deRegisterProperty.setArguments(bundle);
        // Not cancelable, so neither the back key nor a touch outside dismisses it; the dialog's
        // own controls must close it.
        deRegisterProperty.setCancelable(false);
        deRegisterProperty.show(getActivity().getSupportFragmentManager(), "HelpCenter");
    }

    private void setupRecyclerView() {
        plans.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(getActivity());
        // A grid with one column lays the rows out as a single vertical list.
        GridLayoutManager mLayoutManager = new GridLayoutManager(getActivity(), 1);

        plans.setLayoutManager(mLayoutManager);
        madapter = new ListedTagDetailAdapter(getActivity(), listedAttributeValues);
        plans.setAdapter(madapter);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the auto-swipe timer so that it stops posting page changes once the fragment is
        // gone.
        if (timer != null)
            timer.cancel();
    }

    /**
     * The pager adapter and the click handler share imagesArray, so indexes match between them.
     */
    private void setUpImageSlider(View view) {
        mAdapter = new ProductDetailsImage_Adapter(getActivity(), imagesArray);

        preview.setAdapter(mAdapter);
        indicator.setViewPager(preview);

        // The listener goes on the indicator rather than on the pager, because the indicator
        // registers itself as the pager's listener and forwards page events.
        indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            public void onPageSelected(int position) {
                currentPage = position;
            }

            public void onPageScrollStateChanged(int state) {

            }
        });

        // Auto start of viewpager
        TimerTask swipeTimer = new TimerTask() {
            @Override
            public void run() {
                // Timer tasks run on a background thread, so the page change is posted to the
                // pager's UI thread.
                preview.post(new Runnable() {
                    @Override
                    public void run() {
                        // Wraps the index. With 3 images, a counter of 3 resets to 0 so that the
                        // first image shows next; with no images the counter resets to 0 on every
                        // tick.
                        if (currentPage >= imagesArray.size()) {
                            currentPage = 0;
                        }
                        preview.setCurrentItem(currentPage++, true);
                    }
                });

            }
        };
        timer = new Timer();
        // The first swipe comes after 3000 ms, then one every 3000 ms until onDestroy cancels the
        // timer.
        timer.schedule(swipeTimer, 3000, 3000);
        preview.setOnItemClickListener(new ClickableViewPager.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Opens the image dialog at the tapped position of the shared list.
                replaceFragments.onshowImageDialoge(imagesArray, position);
            }
        });
    }
}
