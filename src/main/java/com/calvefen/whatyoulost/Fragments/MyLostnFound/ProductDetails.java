/*
 * Shows a single item's details: its name, location, description, report date, status remarks and,
 * for status "9", the scheduled delivery time, plus an auto-advancing image pager and a one-column
 * list of attribute tags. onCreate reads the case id from the "key" argument, and onCreateView
 * sends it to getSingleProductData; the response fills the bound views and imagesArray, the list
 * the pager adapter was built on. The view is inflated once and cached, and the slide timer
 * started with it runs until onDestroy. The host activity must implement ReplaceFragments, which
 * supplies the toolbar, bottom navigation and image dialog.
 */
package com.calvefen.whatyoulost.Fragments.MyLostnFound;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calvefen.whatyoulost.R;
import com.calvefen.whatyoulost.adapters.ProductDetailsImage_Adapter;
import com.calvefen.whatyoulost.adapters.TagDetailAdapter;
import com.calvefen.whatyoulost.helper.ClickableViewPager;
import com.calvefen.whatyoulost.interfaces.ReplaceFragments;
import com.calvefen.whatyoulost.model.ProductImage;
import com.calvefen.whatyoulost.model.ProductModel;
import com.calvefen.whatyoulost.network.DataService;
import com.calvefen.whatyoulost.utility.Util;
import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class ProductDetails extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    LinearLayoutManager layoutManager;
    private TagDetailAdapter madapter;
    private Timer timer;
    private ProductDetailsImage_Adapter mCustomPagerAdapter;
    @BindView(R.id.propertyName)
    TextView propertyName;
    @BindView(R.id.noImage)
    TextView noImage;
    @BindView(R.id.viewpager)
    ClickableViewPager preview;
    @BindView(R.id.location)
    TextView locationName;
    @BindView(R.id.layout3)
    CardView locationLayout;
    @BindView(R.id.description)
    TextView description;
    @BindView(R.id.delivery)
    TextView delivery;
    @BindView(R.id.deliveryLayout)
    CardView deliveryLayout;
    @BindView(R.id.remarks)
    TextView remarks;
    @BindView(R.id.statusLayout)
    CardView statusLayout;
    @BindView(R.id.status)
    TextView status;
    private CirclePageIndicator indicator;
    /**
     * Static, so one value is shared by every ProductDetails instance and carries over into the
     * next one; the timer's wrap check brings a value left over from a longer image list back into
     * range.
     */
    private static int currentPage = 0;
    RecyclerView plans;
    View view;
    String ilostcaseid;
    Toolbar toolbar;
    /**
     * Filled in place by getProductData; the pager adapter and the full-image dialog both receive
     * this same list.
     */
    private ArrayList<ProductImage> imagesArray = new ArrayList<>();
    ReplaceFragments replaceFragments;
    BottomNavigationViewEx bottomNavigationViewEx;

    public ProductDetails() {
    }

    public static ProductDetails newInstance(String param1, String param2) {
        ProductDetails fragment = new ProductDetails();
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
            // Without arguments ilostcaseid stays null and is still passed to
            // getSingleProductData.
            ilostcaseid = getArguments().getString("key");

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Later calls reuse the cached view and reapply only the toolbar state, so neither the
        // data request nor the timer starts again.
        if (view != null) {
            setUpToolBar();
            return view;
        } else {
            view = inflater.inflate(R.layout.fragment_product_details, container, false);
            ButterKnife.bind(this, view);
            // Must be assigned before setUpToolBar and the image slider, which both read it.
            replaceFragments = (ReplaceFragments) getActivity();

            indicator = view.findViewById(R.id.indicator);
            plans = view.findViewById(R.id.recyclerView);
            setUpToolBar();
            // Creates the pager adapter before getProductData so the response callback has an
            // adapter to notify.
            setUpImageSlider(view);

            getProductData();
            setupRecyclerView();

            return view;
        }
    }

    /**
     * Connects the pager, its dot indicator and a timer that first fires after three seconds and
     * then every three seconds. Tapping a page opens the host's image dialog at that position with
     * the whole image list.
     */
    private void setUpImageSlider(View view) {
        mCustomPagerAdapter = new ProductDetailsImage_Adapter(getActivity(), imagesArray);

        preview.setAdapter(mCustomPagerAdapter);
        indicator.setViewPager(preview);
        indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Records each newly selected page, whether reached by swiping or by the timer, so
                // the timer goes on from there.
                currentPage = i;
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        // The timer runs on its own thread, so each tick posts to preview to change pages on the
        // UI thread. currentPage wraps to 0 on reaching or passing the image count. With three images the
        // pages go 0, 1, 2, 0, …
        final TimerTask update = new TimerTask() {
            public void run() {

                preview.post(new Runnable() {
                    @Override
                    public void run() {
                        // With no images the count is 0, so every tick resets to 0 and requests
                        // page 0.
                        if (currentPage >= imagesArray.size()) {
                            currentPage = 0;
                        }
                        preview.setCurrentItem(currentPage++, true);
                    }
                });
            }

        };
        // Created once per inflated view; Timer.cancel in onDestroy stops later ticks and lets a
        // tick already running finish.
        timer = new Timer();
        timer.schedule(update, 3000, 3000);
        preview.setOnItemClickListener(new ClickableViewPager.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {

                replaceFragments.onshowImageDialoge(imagesArray, position);
            }
        });
    }



    /**
     * Hides the bottom navigation, shows the toolbar and asks the host to show its menu items;
     * host views that are null are skipped.
     */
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

    /**
     * Only the first product in the list is used. Each optional field hides its view when null,
     * and a null location also hides its card and writes a fallback text. A false status or an
     * empty list leaves the layout's defaults, and a null model shows a no-connection toast.
     */
    private void getProductData() {
        DataService dataService = new DataService(getActivity());
        dataService.setOnServerListener(new DataService.ServerResponseListner<ProductModel>() {
            @Override
            public void onDataSuccess(ProductModel model) {
                if (model != null) {

                    if (model.getStatus()) {
                        if (model.getProductList().size() > 0) {
                            propertyName.setText(model.getProductList().get(0).getVName());
                            if (model.getProductList().get(0).getVLocation() != null) {
                                locationName.setText("Location: " + model.getProductList().get(0).getVLocation());
                            } else {
                                locationLayout.setVisibility(View.GONE);
                                locationName.setText("Location:NA");

                            }


                            // With no images noImage is shown and the pager stays empty.
                            if (model.getProductList().get(0).getProductImages().size() > 0) {
                                imagesArray.addAll(model.getProductList().get(0).getProductImages());
                                mCustomPagerAdapter.notifyDataSetChanged();
                            } else {
                                noImage.setVisibility(View.VISIBLE);
                            }
                            // The tag adapter is built and attached only when attributes exist;
                            // otherwise plans keeps no adapter.
                            if (model.getProductList().get(0).getAttribbuteValues().size() > 0) {
                                madapter = new TagDetailAdapter(getActivity(), model.getProductList().get(0).getAttribbuteValues());
                                plans.setAdapter(madapter);
                            }
                            if (model.getProductList().get(0).getVDescription() != null) {
                                description.setText("Description: "+model.getProductList().get(0).getVDescription());
                            } else {
                                description.setVisibility(View.GONE);
                            }
                            if (model.getProductList().get(0).getDLostFromDate() != null) {
                                delivery.setText("Reported on: "+Util.parseDateToddMMyyyytext(model.getProductList().get(0).getDLostFromDate()));
                            } else {
                                delivery.setVisibility(View.GONE);
                            }
                            if (model.getProductList().get(0).getStatusRemarks() != null) {
                                remarks.setText("Status: "+model.getProductList().get(0).getStatusRemarks());
                            } else {
                                remarks.setVisibility(View.GONE);
                            }
                            // Status "9" is the only branch that shows a delivery line; with that
                            // status but no meeting time, the status view keeps its layout text
                            // and stays visible.
                            if (model.getProductList().get(0).getIStatus().equals("9")) {
                                if (model.getProductList().get(0).getdMeetingScheduleOn() != null) {
                                    status.setText("Delivery Scheduled on: "+Util.parseDate(model.getProductList().get(0).getdMeetingScheduleOn()));
                                }
                            } else {
                                status.setVisibility(View.GONE);
                            }
                        }
                    }

                } else {
                    Toast.makeText(getActivity(), "No Internet", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onDataFailiure() {

            }
        });

        dataService.getSingleProductData(ilostcaseid);
    }

    /**
     * Gives plans a one-column grid; the adapter itself is attached by the getProductData
     * callback.
     */
    private void setupRecyclerView() {
        plans.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(getActivity());
        int numberOfColumns = 1;
        final GridLayoutManager manager = new GridLayoutManager(getActivity(), numberOfColumns);
        plans.setLayoutManager(manager);
    }

    /**
     * The timer lives as long as the cached view, which is kept for the fragment's whole life, so
     * it is cancelled when the fragment itself is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
        }
    }


}
