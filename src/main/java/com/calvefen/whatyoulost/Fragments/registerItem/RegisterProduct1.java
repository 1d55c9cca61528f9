/*
 * Lets the user pick one free purchased tag and a category before registering a belonging. The
 * order list fans out into one tag request per order and distinct tag type, and each answer adds
 * its unassigned tags; a separate request fills the categories. pendingLines counts the tag
 * requests still out, so the empty-tag notice shows only when all have answered with nothing to
 * offer. Next validates both spinner choices, asks the server whether the tag can take a listing,
 * and only on success moves to RegsiterProduct3 through the host.
 */
package com.calvefen.whatyoulost.Fragments.registerItem;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.calvefen.whatyoulost.R;
import com.calvefen.whatyoulost.interfaces.ReplaceFragments;
import com.calvefen.whatyoulost.model.CategoryList;
import com.calvefen.whatyoulost.model.CategoryModel;
import com.calvefen.whatyoulost.model.MainModel;
import com.calvefen.whatyoulost.model.MyOrderList;
import com.calvefen.whatyoulost.model.MyOrderModel;
import com.calvefen.whatyoulost.model.stateModel.OrderTagList;
import com.calvefen.whatyoulost.model.stateModel.OrderTagModel;
import com.calvefen.whatyoulost.model.tag.TagOrderList;
import com.calvefen.whatyoulost.network.DataService;
import com.calvefen.whatyoulost.utility.Application;
import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * First registration step. The user picks one of their purchased tags that has nothing listed on
 * it (the tags of every ordered line, from PurchaseTag/Orders and PurchaseTag/OrdersTagDetails)
 * and a category. The server confirms the tag is free, then RegsiterProduct3 gets the tag id and
 * the category.
 */
public class RegisterProduct1 extends Fragment {

    ReplaceFragments replaceFragments;
    View view;
    Spinner tagSpinner, categorySpinner;
    TextView noTagText;
    ArrayAdapter<String> tagAdapter, categoryAdapter;
    /**
     * Kept in step with tagAdapter, since each tag is added to both at once, so a spinner position
     * indexes this list.
     */
    List<OrderTagList> tags = new ArrayList<>();
    /**
     * Parallel to categoryAdapter in the same way, so the selected position yields the category
     * object with its id and name.
     */
    List<CategoryList> categories = new ArrayList<>();
    /**
     * Tag fetches (one per order and tag) still under way.
     */
    int pendingLines;

    public RegisterProduct1() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The view and its loaded lists are kept when the user comes back from the next step.
        if (view != null) {
            setupToolbar();
            return view;
        }
        view = inflater.inflate(R.layout.fragment_register_product1, container, false);
        replaceFragments = (ReplaceFragments) getActivity();
        setupToolbar();
        noTagText = view.findViewById(R.id.nodataText);
        tagSpinner = view.findViewById(R.id.tagSpinner);
        categorySpinner = view.findViewById(R.id.categorySpinner);
        tagAdapter = newAdapter(tagSpinner);
        categoryAdapter = newAdapter(categorySpinner);
        // The spinners are read only when Next is tapped, so it can be pressed before the lists
        // finish loading; openRegisterProduct3 checks for that case.
        view.findViewById(R.id.nextButton).setOnClickListener(v -> openRegisterProduct3());
        getMyOrder();
        getCategoryData();
        return view;
    }

    private ArrayAdapter<String> newAdapter(Spinner spinner) {
        // The adapter starts empty; the callbacks fill it through add, which also refreshes the
        // spinner.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        return adapter;
    }

    private void getMyOrder() {
        DataService service = new DataService(getActivity());
        service.setOnServerListener(new DataService.ServerResponseListner<MyOrderModel>() {
            @Override
            public void onDataSuccess(MyOrderModel model) {
                if (model != null && model.getStatus() && model.getGetOrders() != null) {
                    for (MyOrderList order : model.getGetOrders()) {
                        if (order.getTagOrderList() == null) continue;
                        // Lines of one tag in two sizes share a tag id and get its tags once.
                        Set<String> tagTypes = new LinkedHashSet<>();
                        for (TagOrderList line : order.getTagOrderList()) {
                            tagTypes.add(String.valueOf(line.getITagId()));
                        }
                        // Example: an order with lines of tag type 3 in two sizes and one line of
                        // type 5 gives {3, 5}, so two requests start and pendingLines rises by 2.
                        for (String tagType : tagTypes) {
                            // Incremented once per request; each callback, success or failure,
                            // decrements it once.
                            pendingLines++;
                            getOrderTags(order.getOrderId(), tagType);
                        }
                    }
                }
                // With no orders, no tag request starts and pendingLines stays 0, so the notice
                // shows at once.
                showNoTagText();
            }

            @Override
            public void onDataFailiure() {
            }
        });
        service.getMyOrder(Application.shardPref.getString("Key", ""));
    }

    private void getOrderTags(String orderId, String tagTypeId) {
        DataService service = new DataService(getActivity());
        service.setOnServerListener(new DataService.ServerResponseListner<OrderTagModel>() {
            @Override
            public void onDataSuccess(OrderTagModel model) {
                // Decremented before the null check, so an empty answer still counts as answered.
                pendingLines--;
                if (model != null && model.getOrderTagList() != null) {
                    for (OrderTagList tag : model.getOrderTagList()) {
                        // A tag that already carries a belonging is not offered.
                        if (!Boolean.TRUE.equals(tag.getBisAssign())) {
                            tags.add(tag);
                            // The label shows the tag's name and code, while its id stays in tags
                            // for the request at Next.
                            tagAdapter.add(tag.getVName() + " - " + tag.getVQRACode());
                        }
                    }
                }
                // Every answer rechecks the notice, so it appears once the last request returns
                // nothing usable.
                showNoTagText();
            }

            @Override
            public void onDataFailiure() {
                pendingLines--;
                // A failed request also counts as answered here; otherwise the notice could never
                // show.
                showNoTagText();
            }
        });
        service.getOrderDetails(Application.shardPref.getString("Key", ""), orderId, tagTypeId);
    }

    private void showNoTagText() {
        // The notice is hidden while any request is pending, even if no free tag has been found
        // yet.
        noTagText.setVisibility(pendingLines == 0 && tags.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private void getCategoryData() {
        DataService service = new DataService(getActivity());
        service.setOnServerListener(new DataService.ServerResponseListner<CategoryModel>() {
            @Override
            public void onDataSuccess(CategoryModel model) {
                if (model != null && model.getStatus() && model.getCategory() != null) {
                    for (CategoryList category : model.getCategory()) {
                        categories.add(category);
                        categoryAdapter.add(category.getVName());
                    }
                }
            }

            @Override
            public void onDataFailiure() {
            }
        });
        service.getCategoryData();
    }

    private void openRegisterProduct3() {
        int tagPosition = tagSpinner.getSelectedItemPosition();
        int categoryPosition = categorySpinner.getSelectedItemPosition();
        // getSelectedItemPosition returns -1 for an empty spinner, and this range check rejects
        // that as well as a position past the list.
        if (tagPosition < 0 || tagPosition >= tags.size()) {
            Toast.makeText(getActivity(), "Please Choose a Tag", Toast.LENGTH_LONG).show();
            return;
        }
        if (categoryPosition < 0 || categoryPosition >= categories.size()) {
            Toast.makeText(getActivity(), "Please Choose Some Category", Toast.LENGTH_LONG).show();
            return;
        }
        // The tag and category are captured now, so the callback uses the choices made at tap time
        // even if the spinners change meanwhile.
        final String tagId = String.valueOf(tags.get(tagPosition).getID());
        final CategoryList category = categories.get(categoryPosition);
        DataService service = new DataService(getActivity());
        service.setOnServerListener(new DataService.ServerResponseListner<MainModel>() {
            @Override
            public void onDataSuccess(MainModel model) {
                if (model == null) {
                    return;
                }
                // status true: the tag is free to carry a belonging.
                if (model.getStatus()) {
                    ArrayList<String> tagIds = new ArrayList<>();
                    tagIds.add(tagId);
                    // The tag id travels as a one-element list, the form
                    // replaceFragmentwithCategory takes, along with the category's id and name.
                    replaceFragments.replaceFragmentwithCategory(new RegsiterProduct3(), tagIds, category.getId(), category.getVName());
                } else {
                    // The server's message tells why the tag cannot be used.
                    Toast.makeText(getActivity(), model.getMessage(), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onDataFailiure() {
            }
        });
        service.checkQrCode(tagId);
    }

    private void setupToolbar() {
        Toolbar toolbar = replaceFragments.getToolbar();
        BottomNavigationViewEx bottomNavigationViewEx = replaceFragments.getBottomnav();
        replaceFragments.showMenuItem();
        if (toolbar != null) {
            toolbar.setVisibility(View.VISIBLE);
        }
        if (bottomNavigationViewEx != null) {
            bottomNavigationViewEx.setVisibility(View.GONE);
        }
    }
}
