/*
 * Lists protection tags fetched from the server and lets the user add one to the cart. On first
 * inflation it binds the views, builds the recycler and adapter over the tagCategory list, then
 * requests tags; the response appends to that list. A row's add button checks the quantity and
 * size, asks for confirmation in a dialog, and uploads the item. A successful upload resets that
 * row's choices, shows a confirmation layout for three seconds, and fetches the cart count, which
 * is saved in preferences and broadcast locally. A separate bound view opens the cart page.
 */
package com.calvefen.whatyoulost.Fragments.commonInterface;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvefen.whatyoulost.R;
import com.calvefen.whatyoulost.adapters.BuyProtectionAdapter;
import com.calvefen.whatyoulost.adapters.TagSizeSpinnerAdapter;
import com.calvefen.whatyoulost.interfaces.ReplaceFragments;
import com.calvefen.whatyoulost.model.MainModel;
import com.calvefen.whatyoulost.model.cartModel.CartCount;
import com.calvefen.whatyoulost.model.tag.TagList;
import com.calvefen.whatyoulost.model.tag.TagModel;
import com.calvefen.whatyoulost.model.tag.TagQuantity;
import com.calvefen.whatyoulost.model.tag.TagSizeList;
import com.calvefen.whatyoulost.network.DataService;
import com.calvefen.whatyoulost.utility.Application;
import com.calvefen.whatyoulost.utility.RecyclerTouchListener;
import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;

import java.util.ArrayList;
import java.util.List;

/**
 * The host activity must implement ReplaceFragments, because setUpToolBar casts getActivity() to
 * it.
 */
public class BuyProtection extends Fragment {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    @BindView(R.id.protectionRecyclerview)
    RecyclerView protectionRecyclerView;
    @BindView(R.id.noTag)
    TextView noTag;
    @BindView(R.id.belowlayout)
    LinearLayout belowLayout;
    @BindView(R.id.addToCart)
    TextView goToCartPage;
    BottomNavigationViewEx bottomNavigationViewEx;
    ReplaceFragments replaceFragments;
    Toolbar toolbar;
    View view;
    /**
     * The list handed to the adapter. Click handlers and the upload callback read rows from it by
     * position, so its order must match what the adapter shows.
     */
    List<TagList> tagCategory = new ArrayList<>();
    LinearLayoutManager layoutManager;
    int count = 0;
    private BuyProtectionAdapter mAdapter;
    private String CategoryName;
    private SharedPreferences.Editor session;
    private TagSizeSpinnerAdapter tagSizeSpinnerAdapter;
    private int sizeId = 0;
    private CountDownTimer cTimer;
    public int tagQuantityAdapter = 0;
    List<TagSizeList> tagSizeList = new ArrayList<>();
    private List<TagQuantity> tagQuantity = new ArrayList<>();

    public static BuyProtection newInstance(String param1, String param2) {
        BuyProtection fragment = new BuyProtection();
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

    /**
     * The inflated view is kept in a field and returned again on later calls, where only the
     * toolbar setup reruns. The tags are therefore not requested twice, so the addAll in
     * getTagCategory cannot append a second copy of the list.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        if (view != null) {
            setUpToolBar();
            return view;
        } else {
            view = inflater.inflate(R.layout.fragment_buy_protection, container, false);
            ButterKnife.bind(this, view);
            setUpToolBar();
            // The adapter must exist before getTagCategory, because its success callback calls
            // mAdapter.notifyDataSetChanged.
            setupRecyclerview();
            getTagCategory();

        }
        return view;
    }

    /**
     * Fails with a ClassCastException if the activity does not implement ReplaceFragments. It
     * shows the shared toolbar and hides the bottom navigation, skipping either one when the
     * activity returns null for it.
     */
    private void setUpToolBar() {
        replaceFragments = (ReplaceFragments) getActivity();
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

    /**
     * On a true status the server's tags are appended to tagCategory and the adapter is refreshed;
     * on a false status the noTag text is shown. A null model or a failed request changes nothing.
     */
    private void getTagCategory() {
        DataService dataService = new DataService(getActivity());
        dataService.setOnServerListener(new DataService.ServerResponseListner<TagModel>() {
            @Override
            public void onDataSuccess(TagModel tagModel) {
                if (tagModel != null) {
                    if (tagModel.getStatus()) {
                        tagCategory.addAll(tagModel.getTagList());
                        mAdapter.notifyDataSetChanged();
                    } else {
                        noTag.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onDataFailiure() {

            }
        });
        dataService.getTagData();

    }

    private void setupRecyclerview() {
        protectionRecyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(getActivity());
        // A grid with a span count of 1, so rows stack in a single column.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 1);
        protectionRecyclerView.setLayoutManager(gridLayoutManager);
        // tagCategory is passed to the adapter, and getTagCategory relies on notifyDataSetChanged
        // to show what it appends.
        mAdapter = new BuyProtectionAdapter(getActivity(), tagCategory);
        protectionRecyclerView.setAdapter(mAdapter);

        // Quantity choices: a placeholder with value 0 at index 0, then 1 to 10, then 15, 20, 25
        // and 50.
        tagQuantity.add(0, new TagQuantity(0, "Select Quantity"));
        tagQuantity.add(new TagQuantity(1, "1"));
        tagQuantity.add(new TagQuantity(2, "2"));
        tagQuantity.add(new TagQuantity(3, "3"));
        tagQuantity.add(new TagQuantity(4, "4"));
        tagQuantity.add(new TagQuantity(5, "5"));
        tagQuantity.add(new TagQuantity(6, "6"));
        tagQuantity.add(new TagQuantity(7, "7"));
        tagQuantity.add(new TagQuantity(8, "8"));
        tagQuantity.add(new TagQuantity(9, "9"));
        tagQuantity.add(new TagQuantity(10, "10"));
        tagQuantity.add(new TagQuantity(15, "15"));
        tagQuantity.add(new TagQuantity(20, "20"));
        tagQuantity.add(new TagQuantity(25, "25"));
        tagQuantity.add(new TagQuantity(50, "50"));

        // These click listeners are attached from the row-tap callback, not from the adapter. Each
        // one captures the tapped position and reads that row's entry in tagCategory when it
        // fires.
        protectionRecyclerView.addOnItemTouchListener(new RecyclerTouchListener(getActivity(), protectionRecyclerView, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, final int position) {
                Button addToCart = view.findViewById(R.id.addToCart);
                if (addToCart != null) {
                    addToCart.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The quantity must be above zero. The size id then depends on
                            // getIsMultiple: 1 needs a chosen size (selectedId > 0), 0 uses the
                            // first entry of the tag's size list, and 2 sends 7. Any other value
                            // does nothing. For example, isMultiple 0 with sizes of ids 12 and 13
                            // sends 12.
                            if (tagCategory.get(position).getSelectedQuantity() > 0) {
                                if (tagCategory.get(position).getIsMultiple() == 1) {
                                    if (tagCategory.get(position).getselectedId() > 0) {
                                        addToCart(position, tagCategory.get(position).getselectedId());
                                    } else {
                                        Toast.makeText(getActivity(), "Please select Size", Toast.LENGTH_LONG).show();
                                    }
                                } else if (tagCategory.get(position).getIsMultiple() == 0) {
                                    // Requires at least one size in the list, or get(0) throws
                                    // IndexOutOfBoundsException.
                                    addToCart(position, tagCategory.get(position).getTagSizeList().get(0).getId());
                                } else if (tagCategory.get(position).getIsMultiple() == 2) {
                                    addToCart(position, 7);
                                }
                            } else {
                                Toast.makeText(getActivity(), "Please select Quantity", Toast.LENGTH_LONG).show();
                            }
                        }
                    });
                    // Tapping either the product image or the rest of the row opens
                    // CartItemDetails for this tag's id.
                    ImageView imageView = view.findViewById(R.id.productImage);
                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            replaceFragments.replaceFragmentWithkey(new CartItemDetails(), String.valueOf(tagCategory.get(position).getId()), "details");
                        }
                    });
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            replaceFragments.replaceFragmentWithkey(new CartItemDetails(), String.valueOf(tagCategory.get(position).getId()), "details");

                        }
                    });
                }
            }

            @Override
            public void onLongClick(View view, int position) {

            }

        }));
    }

    /**
     * Only YES uploads, and it passes the position and size id through unchanged. Because of
     * setCancelable(false), a back press or an outside tap does not close the dialog; only the two
     * buttons do.
     */
    public void addToCart(final int positionitem, final int sizeId) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("Add to Cart");
        builder.setMessage("Are you sure you want to add item in Cart");
        builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                uploadCartData(positionitem, sizeId);
            }
        });

        builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        AlertDialog dialog = builder.create();
        dialog.setCancelable(false);
        dialog.show();
        // getButton returns the buttons only once the dialog has been shown, so the colours are
        // set after show().
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.black));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.black));
    }

    /**
     * Sends the row's id, name, chosen size id, price, image path and selected quantity. The user
     * key comes from shared preferences, or is "" when it is absent.
     */
    private void uploadCartData(final int positionitem, int sizeId) {
        DataService dataService = new DataService(getActivity());
        dataService.setOnServerListener(new DataService.ServerResponseListner<MainModel>() {
            @Override
            public void onDataSuccess(MainModel mainModel) {
                if (mainModel != null) {
                    // On success the row's quantity, size and position selections are reset to 0
                    // and only that row is redrawn, so the next add starts from blank choices. The
                    // cart count is then requested again.
                    if (mainModel.getStatus()) {
                        belowLayout.setVisibility(View.VISIBLE);
                        startTimer();
                        mAdapter.setCount(0);
                        // Clears the field, which the sizeId parameter hides inside this method.
                        BuyProtection.this.sizeId = 0;
                        tagCategory.get(positionitem).setQuantity(0);
                        tagCategory.get(positionitem).setSelectedQuantity(0);
                        tagCategory.get(positionitem).setSizePosition(0);
                        tagCategory.get(positionitem).setQtyPosition(0);
                        mAdapter.notifyItemChanged(positionitem);
                        getCartCountFromServer();

                    }
                }
            }

            @Override
            public void onDataFailiure() {

            }
        });
        dataService.uploadCartOnServer(Application.shardPref.getString("Key", ""), String.valueOf(tagCategory.get(positionitem).getId()), tagCategory.get(positionitem).getVName(), String.valueOf(sizeId), String.valueOf(tagCategory.get(positionitem).getMPrice()), tagCategory.get(positionitem).getVImagePath(), String.valueOf(tagCategory.get(positionitem).getSelectedQuantity()), CategoryName);
    }

    /**
     * Only a non-null count with a true status is stored and broadcast; otherwise the previously
     * stored count stays as it is.
     */
    private void getCartCountFromServer() {
        DataService dataService = new DataService();
        dataService.setOnServerListener(new DataService.ServerResponseListner<CartCount>() {
            @Override
            public void onDataSuccess(CartCount cartCount) {
                if (cartCount != null) {
                    if (cartCount.getStatus()) {
                        saveNotificationCourtInSession(cartCount.getQuantity());
                        sendCartCountToActivity(String.valueOf(cartCount.getQuantity()));
                    }
                }
            }

            @Override
            public void onDataFailiure() {

            }
        });
        dataService.getCartCountFromServer(Application.shardPref.getString("Key", ""));
    }

    /**
     * The count is stored as a string under cartCount. apply() writes to disk asynchronously.
     */
    private void saveNotificationCourtInSession(Integer quantity) {
        session = Application.shardPref.edit();
        session.putString("cartCount", String.valueOf(quantity));
        session.apply();

    }

    /**
     * Sent as a local broadcast with action chatMsg. Receivers tell it apart by the type extra
     * cartCount and read the count as a string extra.
     */
    private void sendCartCountToActivity(String countNoti) {
        Intent intent = new Intent("chatMsg");
        intent.putExtra("count", countNoti);
        intent.putExtra("type", "cartCount");
        LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
    }

    /**
     * ButterKnife wires this to the fragment's addToCart view, bound as goToCartPage. That view is
     * separate from the per-row buttons with the same id.
     */
    @OnClick(R.id.addToCart)
    public void openCartPage() {
        replaceFragments.replaceFragment(new AddToCart());
    }

    // Hides the confirmation layout again after three seconds
    void startTimer() {
        // Cancelling the earlier timer means a quick second add restarts the full three seconds,
        // instead of the older timer hiding the layout early.
        if (cTimer != null) {
            cancelTimer();
        }
        // Runs for 3000 ms and ticks every 1000 ms; the ticks do nothing.
        cTimer = new CountDownTimer(3000, 1000) {
            public void onTick(long millisUntilFinished) {
            }

            public void onFinish() {
                belowLayout.setVisibility(View.GONE);
            }
        };
        cTimer.start();
    }

    void cancelTimer() {
        if (cTimer != null) cTimer.cancel();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops any pending timer, so onFinish cannot touch belowLayout after the fragment is
        // destroyed.
        cancelTimer();
    }
}
