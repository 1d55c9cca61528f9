/*
 * Shows the user's cart and leads to checkout. On view creation it hides the host's toolbar and
 * bottom navigation, binds a one-column list to the shared cartList, and asks the server for cart
 * rows and saved addresses through DataService callbacks. Cart replies refill cartList, refresh
 * the adapter and recompute the totals in setDataInView, or switch to the empty-cart layout. A
 * row's delete icon opens a confirmation dialog, then a server removal, after which the badge
 * count is refetched, saved in shared preferences and broadcast locally. Quantity changes from the
 * adapter update the row and, when nonzero, are sent to the server. The buy button picks its next
 * screen from the address state that getExistingAddress sets.
 */
package com.calvefen.whatyoulost.Fragments.commonInterface;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.freshchat.consumer.sdk.Freshchat;
import com.calvefen.whatyoulost.Fragments.delivery.AllShippingAddress;
import com.calvefen.whatyoulost.Fragments.delivery.Payment;
import com.calvefen.whatyoulost.Fragments.dialoge.AlertDialoge;
import com.calvefen.whatyoulost.R;
import com.calvefen.whatyoulost.adapters.AddToCartAdapter;
import com.calvefen.whatyoulost.interfaces.ReplaceFragments;
import com.calvefen.whatyoulost.model.MainModel;
import com.calvefen.whatyoulost.model.ShipingAddressModel;
import com.calvefen.whatyoulost.model.cartModel.CartCount;
import com.calvefen.whatyoulost.model.cartModel.CartList;
import com.calvefen.whatyoulost.model.cartModel.CartM0del;
import com.calvefen.whatyoulost.model.tag.TagQuantity;
import com.calvefen.whatyoulost.network.DataService;
import com.calvefen.whatyoulost.utility.Application;
import com.calvefen.whatyoulost.utility.RecyclerTouchListener;
import com.calvefen.whatyoulost.utility.Validations;
import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the adapter's IProcessFilter so that quantity changes made inside a row reach
 * onProcessFilter.
 */
public class AddToCart extends Fragment implements AddToCartAdapter.IProcessFilter {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    @BindView(R.id.aboveLayout)
    RelativeLayout aboveLayout;
    @BindView(R.id.cartItems)
    RecyclerView cartItems;
    private AddToCartAdapter mAdapter;
    @BindView(R.id.noItem)
    TextView itemText;
    @BindView(R.id.price)
    TextView price;
    @BindView(R.id.amountPaypal)
    TextView amountPaypal;
    @BindView(R.id.amount)
    TextView amount;
    @BindView(R.id.totalPrice)
    TextView totalPrice;
    @BindView(R.id.buy)
    Button buyNow;
    /**
     * This same list instance is handed to AddToCartAdapter. It is only cleared, refilled or
     * edited in place, so notifying the adapter after a change is enough for the rows to update.
     */
    List<CartList> cartList = new ArrayList<>();
    LinearLayoutManager layoutManager;
    Toolbar toolbar;
    ReplaceFragments replaceFragments;
    int recyclerViewPOsition;
    @BindView(R.id.lowerLayout)
    LinearLayout bottomLayout;
    @BindView(R.id.noItemLayout)
    RelativeLayout noItemLayout;
    /**
     * Becomes true once the server returns at least one address, and false when it returns none.
     * buyTag reads it together with isDefaultAddressid.
     */
    boolean addressExits = false;
    BottomNavigationViewEx bottomNavigationViewEx;
    @BindView(R.id.shippingAddress)
    TextView shippingAddress;
    @BindView(R.id.userPhone)
    TextView userPhone;
    @BindView(R.id.userName)
    TextView userName;
    @BindView(R.id.addressType)
    TextView addressType;
    /**
     * Holds the id of the address flagged default, or 0 when there is none. buyTag treats any
     * value above 0 as "a default exists".
     */
    int isDefaultAddressid=0;
    private AlertDialoge alertDialoge;
    private String message = "Please select a shipping address";
    @BindView(R.id.toolbar)
    Toolbar customToolBar;
    private Application application;
    /**
     * The spinner inside the row that was tapped most recently. onProcessFilter shows it and the
     * upload reply hides it, so it stays null until a row has been tapped.
     */
    private ProgressBar progressBar;
    /**
     * Filled by setupData: a "QTY" entry with id 0, then 1 to 10, 15, 20, 25 and 50.
     */
    private ArrayList<TagQuantity> tagQuantity = new ArrayList<>();
    private ImageButton addTag, minusTag;
    private SharedPreferences.Editor session;

    /**
     * Puts both strings into the argument bundle under ARG_PARAM1 and ARG_PARAM2.
     */
    public static AddToCart newInstance(String param1, String param2) {
        AddToCart fragment = new AddToCart();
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

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_add_to_cart, container, false);
        // Binding must happen before any @BindView field is touched, because the setup calls below
        // all use those views.
        ButterKnife.bind(this, v);
        final ImageView backButton = customToolBar.findViewById(R.id.backPressed);
        // The host activity must implement ReplaceFragments, and the application context must be
        // this app's Application class; otherwise these casts throw ClassCastException.
        replaceFragments = (ReplaceFragments) getActivity();
        application = (Application) getActivity().getApplicationContext();
        // setupRecyclerview creates mAdapter before getAddtoCartData starts, because the cart
        // reply calls mAdapter.notifyDataSetChanged.
        setupData();
        setUpToolBar();
        setupRecyclerview();
        getAddtoCartData();
        getExistingAddress();
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });
        return v;
    }

    private void setupData() {
        // Inserting at index 0 of the empty list is the same as appending, so "QTY" ends up first.
        tagQuantity.add(0, new TagQuantity(0, "QTY"));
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
    }

    /**
     * Sends the session "Key" from shared preferences, or "" if none is stored. A status-true
     * reply with rows replaces the list and updates the totals. A status-true reply with no rows
     * shows the empty layout. A null reply, a false status or a failure leaves the screen as it
     * was.
     */
    private void getAddtoCartData() {
        DataService dataService = new DataService(getActivity());
        dataService.setOnServerListener(new DataService.ServerResponseListner<CartM0del>() {
            @Override
            public void onDataSuccess(CartM0del cartM0del) {
                if (cartM0del != null) {
                    if (cartM0del.getStatus()) {
                        if (cartM0del.getCartList().size() > 0) {
                            // Clearing first makes a refetch replace the rows instead of appending
                            // duplicates.
                            if (cartList.size() > 0) {
                                cartList.clear();
                            }
                            cartList.addAll(cartM0del.getCartList());
                            mAdapter.notifyDataSetChanged();
                            setDataInView();
                        } else {
                            hideLayout();
                        }
                    }
                }

            }

            @Override
            public void onDataFailiure() {
            }
        });
        dataService.getAddToCartData(Application.shardPref.getString("Key", ""));
    }

    /**
     * Swaps the cart list and the totals area for the "no items" layout.
     */
    private void hideLayout() {
        aboveLayout.setVisibility(View.GONE);
        bottomLayout.setVisibility(View.GONE);
        noItemLayout.setVisibility(View.VISIBLE);
    }


    private void setUpToolBar() {
        toolbar = replaceFragments.getToolbar();
        bottomNavigationViewEx = replaceFragments.getBottomnav();
        replaceFragments.updateStatusBarColor("#0C864F");
        replaceFragments.hideMenuItem();
        // The host may return null for either bar, so each is hidden only if present.
        if (toolbar != null) {
            toolbar.setVisibility(View.GONE);
        }
        if (bottomNavigationViewEx != null) {
            bottomNavigationViewEx.setVisibility(View.GONE);
        }
    }

    private void setupRecyclerview() {
        cartItems.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(getActivity());
        // With a span count of 1, the grid lays the rows out as a single column.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 1);
        cartItems.setLayoutManager(gridLayoutManager);
        mAdapter = new AddToCartAdapter(getActivity(), cartList, this);
        cartItems.setAdapter(mAdapter);
        // The row's click targets are set up here, during a tap that RecyclerTouchListener
        // reports, rather than in the adapter. Each listener captures the position that was
        // tapped.
        cartItems.addOnItemTouchListener(new RecyclerTouchListener(getActivity(), cartItems, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, int position) {
                recyclerViewPOsition = position;
                progressBar = view.findViewById(R.id.progressBar);
                ImageView deletecartItem = view.findViewById(R.id.addToCart);
                // Rows whose layout has no addToCart view get no listeners at all.
                if (deletecartItem != null) {
                    deletecartItem.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            confirmRemoveItem(position);
                        }
                    });
                    ImageView productImage = view.findViewById(R.id.productImage);
                    productImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Opens CartItemDetails with the row's id as a string and "details" as
                            // the second value. The row tap below does the same.
                            replaceFragments.replaceFragmentWithkey(new CartItemDetails(), String.valueOf(cartList.get(position).getId()), "details");
                        }
                    });
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            replaceFragments.replaceFragmentWithkey(new CartItemDetails(), String.valueOf(cartList.get(position).getId()), "details");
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
     * price, amount and totalPrice all get the same string from Validations.stringTotalPrice. When
     * the list is empty, for example after its last row is deleted, the empty layout is shown
     * instead.
     */
    private void setDataInView() {
        if (cartList.size() > 0) {
            price.setText(Validations.stringTotalPrice(cartList));
            amount.setText(Validations.stringTotalPrice(cartList));
            totalPrice.setText(Validations.stringTotalPrice(cartList));
            itemText.setText(Validations.stringNoItems(cartList.size()));
        } else {
            hideLayout();
        }


    }

    /**
     * Asks the user to confirm removing the row at positionitem. It is not cancelable, so only the
     * two buttons close it.
     */
    public void confirmRemoveItem(int positionitem) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("Remove Item");
        builder.setMessage("Are you sure you want to remove item from Cart");
        builder.setPositiveButton("Remove", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Deletion starts only from the Remove button. Cancel just dismisses the dialog.
                deleteCartitem(positionitem);
            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        AlertDialog alert = builder.create();
        alert.setCancelable(false);
        alert.show();
        // AlertDialog creates its buttons only when it is shown, so getButton must come after
        // show(); before that it returns null.
        alert.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.red));
        alert.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.black));
    }

    /**
     * Removes a row on the server, then the same row locally once the status is true, wherever it
     * stands in the list by then. After that the totals are recomputed and the badge count is
     * refetched.
     */
    private void deleteCartitem(final int positionitem) {
        // cartList.get throws IndexOutOfBoundsException for a stale position, and it does so
        // before any request is sent.
        final CartList item = cartList.get(positionitem);
        DataService dataService = new DataService(getActivity());
        dataService.setOnServerListener(new DataService.ServerResponseListner<MainModel>() {
            @Override
            public void onDataSuccess(MainModel mainModel) {
                if (mainModel != null) {
                    if (mainModel.getStatus()) {
                        cartList.remove(item);
                        mAdapter.notifyDataSetChanged();
                        setDataInView();
                        getCartCountFromServer();
                    }
                }

            }

            @Override
            public void onDataFailiure() {
            }
        });
        // The server removal is keyed by the row's record id, whereas the detail screen and
        // uploads use getId.
        dataService.removeCartOnServer(String.valueOf(item.getRecordId()));
    }

    /**
     * On a status-true reply, the new quantity is first stored in preferences and then broadcast.
     * Null replies, false statuses and failures are ignored.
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
     * Stores the count as a string under "cartCount". A null Integer would be stored as the text
     * "null". apply() writes asynchronously.
     */
    private void saveNotificationCourtInSession(Integer quantity) {
        session = Application.shardPref.edit();
        session.putString("cartCount", String.valueOf(quantity));
        session.apply();
    }

    private void sendCartCountToActivity(String count) {
        // Any receiver registered for "chatMsg" gets the count as a string under "count", with
        // "type" set to "cartCount" to tell it apart from other messages on that action.
        // LocalBroadcastManager delivers only inside this app's process.
        Intent intent = new Intent("chatMsg");
        // You can also include some extra data.
        intent.putExtra("count", count);
        intent.putExtra("type", "cartCount");
        LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);

    }


    @OnClick(R.id.change)
    public void openDeliveryAddress() {
        replaceFragments.replaceFragmentWithkey(new AllShippingAddress(), "", "");
    }

    @OnClick(R.id.buyProtection)
    public void openProtectionPage() {
        replaceFragments.replaceFragment(new BuyProtection());
    }

    /**
     * Loads the saved addresses. The loop does not stop early, so when several are flagged
     * default, the last one's details are shown. If none is flagged, isDefaultAddressid is 0 and
     * the address views are hidden. buyTag relies on addressExits
     * and isDefaultAddressid.
     */
    private void getExistingAddress() {
        DataService dataService = new DataService(getActivity());
        dataService.setOnServerListener(new DataService.ServerResponseListner<ShipingAddressModel>() {
            @Override
            public void onDataSuccess(ShipingAddressModel mainModel) {
                if (mainModel != null) {
                    if (mainModel.getStatus()) {
                        if (mainModel.getShippingAddressList().size() > 0) {
                            addressExits = true;
                            // Reset before the scan, so an id left over from an earlier reply does
                            // not survive when no address is flagged any more.
                            isDefaultAddressid=0;
                            for (int i=0;i<mainModel.getShippingAddressList().size();i++){
                                if (mainModel.getShippingAddressList().get(i).getBisDefault()) {
                                    isDefaultAddressid= mainModel.getShippingAddressList().get(i).getId();
                                    shippingAddress.setText(Validations.setAddress(mainModel.getShippingAddressList().get(i).getVBillingAddress(),
                                            mainModel.getShippingAddressList().get(i).getVLandmark(), mainModel.getShippingAddressList().get(i).getVLocalityTown(),
                                            mainModel.getShippingAddressList().get(i).getVCity(), mainModel.getShippingAddressList().get(i).getVState(),
                                            mainModel.getShippingAddressList().get(i).getVPincode()).trim());
                                    setPhoneNo(mainModel, i);
                                    // The billing name is upper-cased before display. A null name
                                    // would throw NullPointerException here.
                                    userName.setText(mainModel.getShippingAddressList().get(i).getVBillingName().toUpperCase());
                                    // A true address type shows "Home", and false shows "Office".
                                    if (mainModel.getShippingAddressList().get(i).getVAddressType()) {
                                        addressType.setText("Home");
                                    } else {
                                        addressType.setText("Office");
                                    }
                                }
                            }
                            if (isDefaultAddressid<=0){
                                hideAboveLayout();
                            }
                        } else {
                            isDefaultAddressid=0;
                            addressExits = false;
                            hideAboveLayout();
                        }
                    }
                }

            }

            @Override
            public void onDataFailiure() {
            }
        });
        dataService.getExistingAddress(Application.shardPref.getString("Key",""));
    }

    /**
     * Shows "A, B" when the second alternate number is non-null, and otherwise just the first
     * number, A.
     */
    private void setPhoneNo(ShipingAddressModel mobileResponseModel, int index) {
        if (mobileResponseModel.getShippingAddressList().get(index).getVAlternateNumber1() != null) {
            userPhone.setText((mobileResponseModel.getShippingAddressList().get(index).getVAlternateNumber()) + ", " + (mobileResponseModel.getShippingAddressList().get(index).getVAlternateNumber1()));
        } else {
            userPhone.setText((mobileResponseModel.getShippingAddressList().get(index).getVAlternateNumber()));
        }
    }

    /**
     * Hides only the four address text views. aboveLayout itself stays visible, unlike in
     * hideLayout.
     */
    private void hideAboveLayout() {
        shippingAddress.setVisibility(View.GONE);
        userPhone.setVisibility(View.GONE);
        userName.setVisibility(View.GONE);
        addressType.setVisibility(View.GONE);
    }

    /**
     * Chooses the next screen from state set by getExistingAddress. With a default id such as 12,
     * it opens Payment. If addresses exist but none is default, it opens AllShippingAddress. If
     * there are no addresses, or the address reply has not arrived yet (the initial state is false
     * and 0), it opens DeliveryAddress.
     */
    @OnClick(R.id.buy)
    public void buyTag() {
        if (isDefaultAddressid>0){
            replaceFragments.replaceFragmentWithkey(new Payment(), "", "");
        }
        else if(addressExits){
            replaceFragments.replaceFragmentWithkey(new AllShippingAddress(), "", "");
        }
       else{
           replaceFragments.replaceFragmentWithkey(new DeliveryAddress(), "", "");
        }

    }

    /**
     * Sends the row's product fields together with the new quantity. The spinner is hidden on any
     * non-null reply or on failure. The row is redrawn only when the status is true.
     */
    private void uploadCartData(String quantity, final int positionitem) {
        final DataService dataService = new DataService();
        dataService.setOnServerListener(new DataService.ServerResponseListner<MainModel>() {
            @Override
            public void onDataSuccess(MainModel mainModel) {
                if (mainModel != null) {
                    if (progressBar != null) {
                        progressBar.setVisibility(View.GONE);
                    }
                    if (mainModel.getStatus()) {
                        mAdapter.notifyItemChanged(positionitem);
                    }

                }

            }

            @Override
            public void onDataFailiure() {

                if (progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                }
            }
        });

        // The row fields are read when this line runs, and by then onProcessFilter has already
        // stored the new quantity in the row.
        dataService.uploadCartOnServerQuietly(Application.shardPref.getString("Key", ""), String.valueOf(cartList.get(positionitem).getId()), cartList.get(positionitem).getVName(), String.valueOf(cartList.get(positionitem).getICategoryTagID()),
                String.valueOf(cartList.get(positionitem).getMPrice()), cartList.get(positionitem).getVImagePath(), quantity, cartList.get(positionitem).getCategoryName());
    }

    @Override
    public void onProcessFilter(int quntity, int position) {
        cartList.get(position).setQuantity(quntity);
        setDataInView();
        if (quntity != 0) {
            if (progressBar != null) {
                progressBar.setVisibility(View.VISIBLE);
            }
            uploadCartData(String.valueOf(quntity), position);
        }
    }
    @OnClick(R.id.freshChat)
    public void openFreshDeskChat(){
        if (application != null) {
            application.setUpChat();
        }
        Freshchat.showConversations(getActivity());
    }
}
