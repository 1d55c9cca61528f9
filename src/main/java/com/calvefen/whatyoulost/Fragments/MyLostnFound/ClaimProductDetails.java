/*
 * Shows the details of one claimed item. On first inflation the fragment binds its views, hides
 * the bottom navigation, builds an auto-advancing image pager and a one-column attribute list,
 * then requests the claim data and fills those views when the reply arrives. The case id comes
 * from the "key" argument and is sent along with a value read from shared preferences under "Key".
 * The pager, its timer task and the page listener share the image list and a static page index.
 * The timer keeps running until onDestroy cancels it.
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
import com.calvefen.whatyoulost.model.ClaimProductModel;
import com.calvefen.whatyoulost.model.ProductImage;
import com.calvefen.whatyoulost.network.DataService;
import com.calvefen.whatyoulost.utility.Application;
import com.calvefen.whatyoulost.utility.Util;
import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class ClaimProductDetails extends Fragment {


	private static final String ARG_PARAM1 = "param1";
	private static final String ARG_PARAM2 = "param2";
	/**
	 * Static, so every instance of this fragment shares one page index; the page listener writes
	 * it and the timer task reads and advances it.
	 */
	private static int currentPage ;

	Toolbar toolbar;
	BottomNavigationViewEx bottomNavigationViewEx;
	View view;
	ReplaceFragments replaceFragments;
	@BindView(R.id.description)
	TextView description;
	@BindView(R.id.propertyName)
	TextView propertyName;
	@BindView(R.id.location)
	TextView locationName;
	@BindView(R.id.layout3)
	CardView locationLayout;
	@BindView(R.id.noImage)
	TextView noImage;
	@BindView(R.id.delivery)
	TextView delivery;
	@BindView(R.id.deliveryLayout)
	CardView deliveryLayout;
	@BindView(R.id.remarks)
	TextView remarks;
	@BindView(R.id.status)
	TextView status;
	@BindView(R.id.statusLayout)
	CardView statusLayout;
	@BindView(R.id.viewpager)
	ClickableViewPager preview;
	private ProductDetailsImage_Adapter mCustomPagerAdapter;
	private TagDetailAdapter madapter;
	private ArrayList<ProductImage> imagesArray = new ArrayList<>();
	private CirclePageIndicator indicator;
	private Timer timer;
	LinearLayoutManager layoutManager;
	RecyclerView plans;

	String ilostcaseid;


	public static ClaimProductDetails newInstance(String param1, String param2) {
		ClaimProductDetails fragment = new ClaimProductDetails();
		Bundle args = new Bundle();
		args.putString(ARG_PARAM1, param1);
		args.putString(ARG_PARAM2, param2);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Without arguments ilostcaseid stays null and is sent as null in the claim request.
		if (getArguments() != null) {
			ilostcaseid = getArguments().getString("key");
		}
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// A view kept from an earlier call is returned again, so only the toolbar and navigation
		// are reapplied; binding, the slider, its timer and the data request run only on first
		// inflation.
		if (view != null) {
			setUpToolBar();
			return view;
		}
		view = inflater.inflate(R.layout.fragment_product_details, container, false);
		ButterKnife.bind(this, view);
		// The host activity must implement ReplaceFragments or this cast throws; setUpToolBar and
		// the image click handler both call through it.
		replaceFragments = (ReplaceFragments) getActivity();
		indicator = view.findViewById(R.id.indicator);
		plans = view.findViewById(R.id.recyclerView);
		setUpToolBar();
		// The slider and its adapter are built before the request starts, so the adapter already
		// exists when onDataSuccess notifies it.
		setUpImageSlider(view);
		getProductData();
		setupRecyclerView();
		return view;

	}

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
				// Keeps the shared index in step with manual swipes, so the timer continues from
				// the page the user chose.
				currentPage = i;

			}

			@Override
			public void onPageScrollStateChanged(int i) {
			}
		});
		final TimerTask timerTask = new TimerTask() {
			@Override
			public void run() {
				// Timer tasks run on a background thread, so the page change is posted to the
				// pager's UI thread.
				preview.post(new Runnable() {
					public void run() {
						// Wraps to the first page once the index reaches or passes the image count.
						// With 3 images, index 3 resets to 0.
						if (currentPage >= imagesArray.size()) {
							currentPage = 0;
						}
						// Shows currentPage and then advances it, so the next tick moves one page
						// on.
						preview.setCurrentItem(currentPage++, true);
					}
				});

			}
		};
		timer = new Timer();
		// First advance after 3000 ms, then one every 3000 ms.
		timer.schedule(timerTask, 3000, 3000);


		preview.setOnItemClickListener(new ClickableViewPager.OnItemClickListener() {
			@Override
			public void onItemClick(int position) {
				// Passes the whole image list and the tapped index to the host activity.
				replaceFragments.onshowImageDialoge(imagesArray, position);
			}
		});

	}


	/**
	 * Either view may come back null from the activity and is then left alone.
	 */
	private void setUpToolBar() {
		bottomNavigationViewEx = replaceFragments.getBottomnav();
		toolbar = replaceFragments.getToolbar();
		replaceFragments.showMenuItem();
		if (bottomNavigationViewEx != null)
			bottomNavigationViewEx.setVisibility(View.GONE);
		if (toolbar != null)
			toolbar.setVisibility(View.VISIBLE);
	}



	private void getProductData() {
		DataService dataService = new DataService(getActivity());

		dataService.setOnServerListener(new DataService.ServerResponseListner<ClaimProductModel>() {
			@Override
			public void onDataSuccess(ClaimProductModel data) {
				// A null reply shows a No Internet toast; a reply with a false status or no data
				// leaves the views as inflated.
				if (data != null) {
					if (data.getStatus()) {
						if (data.getData() != null) {

							propertyName.setText(data.getData().getVName());

							// A missing location hides the location card; the NA text is set on
							// the hidden view.
							if (data.getData().getVLocation() != null)
							    locationName.setText("Location: "+data.getData().getVLocation());
							else {
								locationLayout.setVisibility(View.GONE);
								locationName.setText("Location:NA");
							}

							if (data.getData().getProductImages().size() > 0) {
								// Images are appended to the list given to the adapter at
								// construction, and notifyDataSetChanged makes the pager redraw
								// from it; with no images the no-image label is shown instead.
								imagesArray.addAll(data.getData().getProductImages());
								mCustomPagerAdapter.notifyDataSetChanged();
							}
							else {
								noImage.setVisibility(View.VISIBLE);
							}

							// The attribute list gets an adapter only when values exist; otherwise
							// the recycler stays empty.
							if (data.getData().getAttribbuteValues().size()>0)
							{
								madapter = new TagDetailAdapter(getActivity(), data.getData().getAttribbuteValues());
								plans.setAdapter(madapter);
							}

							if (data.getData().getVDescription() != null)

								description.setText("Description: "+data.getData().getVDescription());
							else
								description.setVisibility(View.GONE);
							if (data.getData().getDLostFromDate() != null) {
								delivery.setText("Reported on: "+ Util.parseDateToddMMyyyytext(data.getData().getDLostFromDate()));
							} else {
								deliveryLayout.setVisibility(View.GONE);
							}

							if (data.getData().getStatusRemarks()!= null) {
								remarks.setVisibility(View.VISIBLE);
								remarks.setText("Status: "+data.getData().getStatusRemarks());
							} else {
								remarks.setVisibility(View.GONE);
							}

							// The status card stays visible only for status "9", and its text is
							// set only when a meeting date exists; any other status hides the
							// card.
							if (data.getData().getIStatus().equals("9")) {
								if (data.getData().getdMeetingScheduleOn() != null) {
									status.setText("Delivery Scheduled on: "+ Util.parseDate(data.getData().getdMeetingScheduleOn()));
								}
							}
							else
							{
								statusLayout.setVisibility(View.GONE);
							}



						}
					}
				} else
					Toast.makeText(getActivity(), "No Internet", Toast.LENGTH_LONG).show();
			}

			@Override
			public void onDataFailiure() {

			}
		});
		// The request starts once the listener is set; its result comes back through
		// onDataSuccess.
		dataService.getClaimProductData(Application.shardPref.getString("Key",""),ilostcaseid);
	}



	private void setupRecyclerView() {
		plans.setHasFixedSize(true);
		layoutManager = new LinearLayoutManager(getActivity());
		// A GridLayoutManager with one span lays the attribute rows out in a single column.
		RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(getActivity(), 1);
		plans.setLayoutManager(mLayoutManager);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Stops the auto-advance timer so it posts no more page changes after the fragment is
		// destroyed.
		if (timer != null)
			timer.cancel();
	}

}
