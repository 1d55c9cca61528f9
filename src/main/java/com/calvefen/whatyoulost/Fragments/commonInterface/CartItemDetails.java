/*
 * Shows the details of one tag item, fetched by the id in the fragment's arguments: name, price,
 * HTML description, sizes and an image slider. Inflation hides the activity's toolbar and bottom
 * navigation, wires the layout's own back button, builds the slider over tagImages, and then
 * requests the item. The response fills tagImages and the text views. A Timer advances the slider
 * every three seconds through the UI thread, and tapping an image asks the host to show it in a
 * dialog.
 */
package com.calvefen.whatyoulost.Fragments.commonInterface;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calvefen.whatyoulost.R;
import com.calvefen.whatyoulost.adapters.ProductDetailsImage_Adapter;
import com.calvefen.whatyoulost.helper.ClickableViewPager;
import com.calvefen.whatyoulost.interfaces.ReplaceFragments;
import com.calvefen.whatyoulost.model.ProductImage;
import com.calvefen.whatyoulost.model.tag.TagList;
import com.calvefen.whatyoulost.model.tag.TagSizeList;
import com.calvefen.whatyoulost.network.DataService;
import com.calvefen.whatyoulost.utility.Validations;
import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link CartItemDetails#newInstance} factory method to
 * create an instance of this fragment.
 */
public class CartItemDetails extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Shared with the pager adapter. setDataInViews fills it, and the slider runnable and the
     * image click handler read it.
     */
    ArrayList<ProductImage> tagImages = new ArrayList<>();
    ReplaceFragments replaceFragments;

    private ProductDetailsImage_Adapter tagImageAdapter;

    @BindView(R.id.viewpager)
    ClickableViewPager preview;
    @BindView(R.id.tagDescription)
    TextView tagDescription;
    @BindView(R.id.tagName)
    TextView tagName;
    @BindView(R.id.tagPrice)
    TextView tagPrice;
    @BindView(R.id.tagSize)
    TextView tagSize;
    @BindView(R.id.toolbar)
    Toolbar customToolBar;
    BottomNavigationViewEx bottomNavigationViewEx;
    Toolbar toolbar;
    private CirclePageIndicator indicator;
    private Timer timer;
    /**
     * Static, so every CartItemDetails instance shares it and its value carries over from one item
     * to the next.
     */
    private static int currentPage;
    private String id;
    /**
     * Holds the comma-joined size names for items with multiple sizes.
     */
    private String TagSizeTxt;

    public CartItemDetails() {
        // Required empty public constructor
    }

    public static CartItemDetails newInstance(String param1, String param2) {
        CartItemDetails fragment = new CartItemDetails();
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
            // The item id comes from the key argument. Without arguments, id stays null and is
            // passed to the request as it is.
            id = getArguments().getString("key");
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_cart_item_details, container, false);
        ButterKnife.bind(this, view);
        // Fails with a ClassCastException unless the host implements ReplaceFragments.
        replaceFragments = (ReplaceFragments) getActivity();
        // The back button sits in the fragment's own toolbar, which stays visible while
        // setUpToolbar hides the shared one.
        ImageView imageView = customToolBar.findViewById(R.id.backPressed);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        setUpToolbar();
        // The slider must be set up before the request, because the response calls
        // tagImageAdapter.notifyDataSetChanged.
        setUpImageSlider(view);
        getCartItemDetailFromServer();

        return view;
    }

    private void setUpToolbar() {
        bottomNavigationViewEx = replaceFragments.getBottomnav();
        toolbar = replaceFragments.getToolbar();
        replaceFragments.showMenuItem();
        if (bottomNavigationViewEx != null) {
            bottomNavigationViewEx.setVisibility(View.GONE);
        }

        if (toolbar != null) {
            toolbar.setVisibility(View.GONE);
        }
    }

    /**
     * Only a non-null response updates the views; a failure leaves them as inflated.
     */
    private void getCartItemDetailFromServer() {
        DataService dataService = new DataService(getActivity());
        dataService.setOnServerListener(new DataService.ServerResponseListner<TagList>() {
            @Override
            public void onDataSuccess(TagList tagList) {
                if (tagList != null) {
                    setDataInViews(tagList);
                }
            }

            @Override
            public void onDataFailiure() {

            }
        });
        dataService.getCartItemDetail(id);
    }

    private void setDataInViews(TagList tag) {
        if (tag != null) {
            // Clearing first replaces any earlier images instead of adding to them.
            tagImages.clear();
            tagImages.addAll(tag.getTagImage());
            if (tag.getVRemarks() != null) {
                tagDescription.setText(Html.fromHtml(tag.getVRemarks()));
            }
            // intValue drops any fractional part of the price before it is formatted, so 149.99 is
            // shown as 149.
            tagPrice.setText(Validations.stringPricedouble(tag.getMPrice().intValue()));
            tagName.setText(tag.getVName());
            tagImageAdapter.notifyDataSetChanged();
            if (tag.getIsMultiple() == 1) {
                StringBuilder builder = new StringBuilder();
                // Joins the size names with commas and no trailing comma, so S, M and L become
                // "S,M,L". With an empty list, TagSizeTxt keeps its earlier value.
                for (int i = 0; i < tag.getTagSizeList().size(); i++) {
                    if (i == tag.getTagSizeList().size() - 1) {
                        builder.append(tag.getTagSizeList().get(i).getVName());
                        TagSizeTxt = String.valueOf(builder);
                    } else {
                        builder.append(tag.getTagSizeList().get(i).getVName());
                        builder.append(",");
                        TagSizeTxt = String.valueOf(builder);
                    }
                }
                tagSize.setText(TagSizeTxt);
            } else if (tag.getIsMultiple() == 0) {
                // With no sizes, the size text is left unchanged.
                if (tag.getTagSizeList().size() > 0) {
                    tagSize.setText(tag.getTagSizeList().get(0).getVName());
                }
            } else if (tag.getIsMultiple() == 2) {
                tagSize.setText("Combo");
            }


        }


    }

    private void setUpImageSlider(View view) {
        indicator = view.findViewById(R.id.indicator);
        tagImageAdapter = new ProductDetailsImage_Adapter(getActivity(), tagImages);
        preview.setAdapter(tagImageAdapter);
        // The indicator takes over page-change callbacks, so the listener below is set on the
        // indicator rather than the pager.
        indicator.setViewPager(preview);

        indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                // Records the selected page in the shared currentPage that the timer's runnable
                // advances from.
                currentPage = i;
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        // Advances the slider by one page, wrapping around after the last image
        final Runnable Update = new Runnable() {
            public void run() {
                // currentPage is the next page to show and wraps to 0 at the image count, or past
                // it when an earlier item had more images, so three images go 0, 1, 2, 0.
                if (currentPage >= tagImages.size()) {
                    currentPage = 0;
                }
                preview.setCurrentItem(currentPage++, true);
            }
        };

        // TimerTask runs on the Timer's background thread, so the page change is posted to run on
        // the UI thread, where views may be changed.
        TimerTask swipeTimer = new TimerTask() {
            @Override
            public void run() {
                preview.post(Update);
            }
        };
        timer = new Timer();
        // The first advance comes after 3000 ms, then one every 3000 ms.
        timer.schedule(swipeTimer, 3000, 3000);
        preview.setOnItemClickListener(new ClickableViewPager.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Passes the whole image list and the tapped index to the host.
                replaceFragments.onshowImageDialoge(tagImages, position);
            }
        });
    }

    /**
     * The slider's timer belongs to the view it pages, so it ends with that view; a new view starts
     * its own.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        timer.cancel();
    }

}
