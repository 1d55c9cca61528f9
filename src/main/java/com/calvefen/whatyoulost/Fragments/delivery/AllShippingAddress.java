/*
 * Lists the user's saved shipping addresses and lets them pick one as the new default, edit one or
 * delete one. onCreateView binds the views and hides the host activity's toolbar and bottom
 * navigation. It then builds the list and starts getExistingAddress, whose callback fills two
 * parallel lists: myShipingAddress, which the adapter displays, and myShipingAddressForEdit, which
 * supplies the object handed to the edit screen. Row taps set selectPosition, and the submit
 * button passes it to changeDefaultAddress(Integer); a delete goes through a confirm dialog before
 * deleteAddressFromServer removes the row from both lists. Every server call sends the value
 * stored under "Key" in shared preferences.
 */
package com.calvefen.whatyoulost.Fragments.delivery;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvefen.whatyoulost.Fragments.commonInterface.DeliveryAddress;
import com.calvefen.whatyoulost.R;
import com.calvefen.whatyoulost.adapters.AllShippingAddressAdapter;
import com.calvefen.whatyoulost.interfaces.ReplaceFragments;
import com.calvefen.whatyoulost.model.MainModel;
import com.calvefen.whatyoulost.model.ShipingAddressModel;
import com.calvefen.whatyoulost.model.ShippingModelList;
import com.calvefen.whatyoulost.network.DataService;
import com.calvefen.whatyoulost.utility.Application;
import com.calvefen.whatyoulost.utility.RecyclerTouchListener;
import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;

import java.util.ArrayList;
import java.util.List;

public class AllShippingAddress extends Fragment {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Host activity, cast in onCreateView; the activity must implement ReplaceFragments or the
     * cast throws ClassCastException.
     */
    ReplaceFragments replaceFragments;
    BottomNavigationViewEx bottomNavigationViewEx;
    Toolbar toolbar;
    @BindView(R.id.toolbar)
    Toolbar customToolBar;

    RecyclerView existingAddress;
    private AllShippingAddressAdapter mAdapter;
    /**
     * Passed to the adapter's constructor; the fragment only changes it in place with clear,
     * addAll and remove, then calls notifyDataSetChanged.
     */
    List<ShippingModelList> myShipingAddress = new ArrayList<>();
    /**
     * Filled from the same server response and kept at the same indexes as myShipingAddress, so
     * the edit button can look up a row by adapter position.
     */
    List<ShippingModelList> myShipingAddressForEdit = new ArrayList<>();
    /**
     * Index of the row last found flagged as default when a row is tapped; starts at 0.
     */
    int checkedPosition = 0;
    /**
     * Row whose id submit sends as the new default; -1 means none is chosen, and it is set back to
     * -1 once a delete is confirmed.
     */
    int selectPosition = -1;
    LinearLayoutManager layoutManager;

    public static AllShippingAddress newInstance(String param1, String param2) {
        AllShippingAddress fragment = new AllShippingAddress();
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
        View view = inflater.inflate(R.layout.fragment_all_shipping_address, container, false);
        ButterKnife.bind(this, view);
        // Must be assigned before setUpToolBar, which reads the toolbar and bottom navigation
        // through it, and after bind, which fills customToolBar for the next lines.
        replaceFragments = (ReplaceFragments) getActivity();
        setUpToolBar();
        ImageView backButton = customToolBar.findViewById(R.id.backPressed);
        // The adapter is created here, before getExistingAddress, so the server callback can
        // notify it.
        setUpRecyclerView(view);
        getExistingAddress();
        backButton.setOnClickListener(v -> {
            getActivity().onBackPressed();
        });
        return view;
    }

    /**
     * Fetches the saved addresses through DataService and handles the answer in a callback. On a
     * response with status true and a non-empty list, both lists are replaced with the server data
     * and selectPosition becomes the last row flagged default; for example, flags false, true,
     * true give 2. Null data, a false status, an empty list or a failure leave the lists and
     * selectPosition unchanged.
     */
    private void getExistingAddress() {
        DataService service = new DataService(getActivity());
        service.setOnServerListener(new DataService.ServerResponseListner<ShipingAddressModel>() {
            @Override
            public void onDataSuccess(ShipingAddressModel data) {
                if (data != null) {
                    if (data.getStatus()) {
                        if (data.getShippingAddressList().size() > 0) {
                            if (myShipingAddress.size() > 0)
                                myShipingAddress.clear();
                            if (myShipingAddressForEdit.size() > 0)
                                myShipingAddressForEdit.clear();
                            myShipingAddressForEdit.addAll(data.getShippingAddressList());
                            myShipingAddress.addAll(data.getShippingAddressList());
                            mAdapter.notifyDataSetChanged();
                            if (myShipingAddress.size() > 0) {
                                for (int i = 0; i < myShipingAddress.size(); i++) {
                                    if (myShipingAddress.get(i).getBisDefault()) {
                                        selectPosition = i;
                                    }
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void onDataFailiure() {

            }

        });
        service.getExistingAddress(Application.shardPref.getString("Key", ""));
    }

    private void setUpRecyclerView(View view) {
        existingAddress = view.findViewById(R.id.recyclerView);
        existingAddress.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(getActivity());
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 1);
        existingAddress.setLayoutManager(gridLayoutManager);
        mAdapter = new AllShippingAddressAdapter(getActivity(), myShipingAddress);
        existingAddress.setAdapter(mAdapter);
        // Each tap reported by RecyclerTouchListener records the position as selectPosition. It
        // also attaches click listeners to that row's view, its edit text and its delete icon,
        // each of which captures that position.
        existingAddress.addOnItemTouchListener(new RecyclerTouchListener(getActivity(), existingAddress, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, final int position) {
                selectPosition = position;

                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Finds the row currently flagged as default, clears its flag and flags
                        // the tapped row. If no row is flagged, checkedPosition keeps its earlier
                        // value, starting at 0, and that row is cleared while it is still in the
                        // list.
                        if (myShipingAddress.size() > 0) {
                            for (int i = 0; i < myShipingAddress.size(); i++) {
                                if (myShipingAddress.get(i).getBisDefault()) {
                                    checkedPosition = i;
                                }

                            }
                        }
                        if (checkedPosition < myShipingAddress.size())
                            myShipingAddress.get(checkedPosition).setBisDefault(false);
                        myShipingAddress.get(position).setBisDefault(true);
                        mAdapter.notifyDataSetChanged();
                    }
                });
                TextView edit = view.findViewById(R.id.edit);
                edit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // This relies on myShipingAddressForEdit having the same order as the
                        // displayed list.
                        replaceFragments.replaceFragmentWithAddress(new UpdateShippingAddress(), myShipingAddressForEdit.get(position));
                    }
                });

                ImageView delete = view.findViewById(R.id.deleteAddress);
                delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        deleteAddress(position);
                    }
                });
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));
    }

    /**
     * Sends the id of the row at position for deletion. Only when the server answers with status
     * true is the row removed from both lists and the adapter refreshed. The position is read when
     * the request is built and again in the callback, so the lists must not be reordered in
     * between.
     */
    private void deleteAddressFromServer(int position) {
        DataService service = new DataService(getActivity());
        service.setOnServerListener(new DataService.ServerResponseListner<MainModel>() {
            @Override
            public void onDataSuccess(MainModel data) {
                if (data != null) {
                    if (data.getStatus()) {
                        myShipingAddress.remove(position);
                        // keep the copy used for editing aligned with the displayed list
                        if (position < myShipingAddressForEdit.size()) {
                            myShipingAddressForEdit.remove(position);
                        }
                        mAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onDataFailiure() {

            }
        });
        service.deleteAddressFromServer(Application.shardPref.getString("Key", ""), String.valueOf(myShipingAddress.get(position).getId()));
    }


    /**
     * Sends the id of the row at position as the new default and pops back to the previous screen
     * when the server reports success. Null data, a false status or a failure keep this screen
     * open and show nothing.
     */
    private void changeDefaultAddress(Integer position) {
        DataService service = new DataService(getActivity());
        service.setOnServerListener(new DataService.ServerResponseListner<MainModel>() {
            @Override
            public void onDataSuccess(MainModel data) {
                if (data != null) {
                    if (data.getStatus()) {
                        getActivity().onBackPressed();
                    }
                }
            }

            @Override
            public void onDataFailiure() {

            }
        });
        service.changeDefaultAdress(Application.shardPref.getString("Key", ""), String.valueOf(myShipingAddress.get(position).getId()));
    }

    /**
     * Hides the activity-level toolbar and bottom navigation so that only this fragment's own
     * toolbar shows; either one may be null and is then skipped.
     */
    private void setUpToolBar() {
        bottomNavigationViewEx = replaceFragments.getBottomnav();
        toolbar = replaceFragments.getToolbar();
        replaceFragments.hideMenuItem();
        if (toolbar != null) {
            toolbar.setVisibility(View.GONE);
        }
        if (bottomNavigationViewEx != null) {
            bottomNavigationViewEx.setVisibility(View.GONE);
        }
    }

    /**
     * Bound to the add button; opens DeliveryAddress, passing two empty strings.
     */
    @OnClick(R.id.addAddress)
    public void addNewAddress() {
        replaceFragments.replaceFragmentWithkey(new DeliveryAddress(), "", "");
    }

    /**
     * Bound to the submit button; sends selectPosition as the new default, or shows a toast when
     * it is still -1. It shares its name with the private overload taking an Integer, and Java
     * picks between them by argument list.
     */
    @OnClick(R.id.submit)
    public void changeDefaultAddress() {
        if (selectPosition > -1) {
            changeDefaultAddress(selectPosition);
        } else {
            Toast.makeText(getActivity(), "No address selected", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Asks for confirmation in a dialog that cannot be dismissed by back or outside taps. Only
     * Delete starts the server deletion, and it resets selectPosition to -1 at once, before the
     * server answers, so submit does not send an index the removal may have shifted.
     */
    public void deleteAddress(int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("Delete Address");
        builder.setMessage("Are you sure you want to delete address? ");

        String positiveText = "Delete";
        builder.setPositiveButton(positiveText,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        deleteAddressFromServer(position);
                        selectPosition = -1;
                    }
                });

        String negativeText = "Cancel";
        builder.setNegativeButton(negativeText,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

        AlertDialog dialog = builder.create();
        dialog.setCancelable(false);
        dialog.show();
        // Button colors are set after show(), since getButton returns the dialog's buttons only
        // once it has been shown.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.red));
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.black));
    }
}
