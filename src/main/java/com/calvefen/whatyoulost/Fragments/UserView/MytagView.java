/*
 * Home screen that lists the user's registered tags. onCreate reads the saved profile image path.
 * onCreateView shows the toolbar with its logo and the bottom bar, and draws the avatar either
 * from that image or from the first two letters of the saved name. It then sets up the tag list
 * before getListedTags fetches it. A non-empty reply replaces the list and refreshes the adapter,
 * while an empty one swaps the list for a no-data message. A tap on a row opens ItemDetails, and
 * the logo, register and FAQ buttons open BuyProtection, RegisterProduct1 and a Freshchat
 * conversation.
 */
package com.calvefen.whatyoulost.Fragments.UserView;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.calvefen.whatyoulost.Fragments.commonInterface.BuyProtection;
import com.calvefen.whatyoulost.Fragments.registerItem.RegisterProduct1;
import com.calvefen.whatyoulost.R;
import com.calvefen.whatyoulost.adapters.MyListedItemAdapter;
import com.calvefen.whatyoulost.interfaces.ReplaceFragments;
import com.calvefen.whatyoulost.model.tag.MyListedTagList;
import com.calvefen.whatyoulost.model.tag.MyListedTagModel;
import com.calvefen.whatyoulost.network.DataService;
import com.calvefen.whatyoulost.utility.Application;
import com.calvefen.whatyoulost.utility.RecyclerTouchListener;
import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class MytagView extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private LocalBroadcastManager mgr;
    @BindView(R.id.nodataText)
    TextView noDataText;
    private SharedPreferences.Editor session;

    View view;
    LinearLayoutManager layoutManager;
    BottomNavigationViewEx bottomNavigationViewEx;
    RecyclerView plans;
    /**
     * Shared with MyListedItemAdapter and read by the row-click handler, so adapter positions
     * index this list.
     */
    List<MyListedTagList> listedTags = new ArrayList<>();
    /**
     * Set in onCreateView; openFreshDeskChat skips chat setup while it is null.
     */
    private Application application;
    @BindView(R.id.profileImage)
    ImageView profileImage;
    @BindView(R.id.profiletextLayout)
    FrameLayout profileLayout;
    @BindView(R.id.profileText)
    TextView profileText;
     Toolbar toolbar;
     ReplaceFragments replaceFragments;
    private MyListedItemAdapter mAdapter;
    /**
     * Read once in onCreate, so an image saved while this fragment exists only shows after the
     * fragment is recreated.
     */
    String imagePath;

    public MytagView() {
        // Required empty public constructor
    }
    public static MytagView newInstance(String param1, String param2) {
        MytagView fragment = new MytagView();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        imagePath = Application.shardPref.getString("image", "");

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_mytag_view, container, false);
        ButterKnife.bind(this,view);


        // Must be set before showlayout, which takes the toolbar and bottom bar from the host
        // activity through it.
        replaceFragments = (ReplaceFragments) getActivity();
        application = (Application) getActivity().getApplicationContext();

        showlayout();
        // An empty path or the literal text "null" counts as no image, and the avatar falls back
        // to initials.
        if (imagePath.length()>0&&!imagePath.equals("null")) {
            profileImage.setVisibility(View.VISIBLE);
            profileLayout.setVisibility(View.GONE);

            // Shows a loading animation while the image loads and a stock image if loading fails.
            Picasso.with(getActivity()).load(imagePath).
                    error(R.drawable.noimage).placeholder(R.drawable.loading_animation)
                    .into(profileImage);
        }
        else
        {
            String name = Application.shardPref.getString("Name", "");
            // Takes at most two characters: "sam" becomes "SA", "J" stays "J", and an empty name
            // yields an empty label without an index error.
            name = name.substring(0, Math.min(2, name.length()));
            profileImage.setVisibility(View.GONE);
            profileLayout.setVisibility(View.VISIBLE);
            profileText.setText(name.toUpperCase());
        }


        plans = view.findViewById(R.id.recyclerView);
        plans.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(getActivity());
        // A one-column grid, so the tags show as a single vertical list.
        GridLayoutManager mLayoutManager = new GridLayoutManager(getActivity(), 1);
        plans.setLayoutManager(mLayoutManager);
        mAdapter = new MyListedItemAdapter(getActivity(), listedTags);
        plans.setAdapter(mAdapter);

        // position indexes listedTags, and that row's tag id is passed as the key value to
        // ItemDetails.
        plans.addOnItemTouchListener(new RecyclerTouchListener(getActivity(),
                plans, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, int position) {

                replaceFragments.replaceFragmentWithkey(new ItemDetails(),
                        listedTags.get(position).getTagId(), "detail");
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));

            // Runs on every view creation, so the list is fetched again each time this screen is
            // shown.
            getListedTags();
            return view;
    }

    private void showlayout() {
        toolbar = replaceFragments.getToolbar();
        bottomNavigationViewEx = replaceFragments.getBottomnav();
        // Passes a hex colour string to the host for the status bar; the logo layout inside the
        // toolbar is shown only if the toolbar has one.
        replaceFragments.updateStatusBarColor("#0C864F");
        replaceFragments.showMenuItem();
        if (toolbar != null) {
            LinearLayout layout = toolbar.findViewById(R.id.logoLayout);
            if (layout != null) {
                layout.setVisibility(View.VISIBLE);
            }
            toolbar.setVisibility(View.VISIBLE);
        }

        if (bottomNavigationViewEx != null) {
            bottomNavigationViewEx.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.logo)
    public void openTagFragment()
    {
        replaceFragments.replaceFragment(new BuyProtection());
    }

    @OnClick(R.id.registerTag)
    public void RegisterProduct()
    {
        replaceFragments.replaceFragment(new RegisterProduct1());
    }

    private void getListedTags() {
        DataService service = new DataService(getActivity());
        service.setOnServerListener(new DataService.ServerResponseListner<MyListedTagModel>() {
            @Override
            public void onDataSuccess(MyListedTagModel result) {
                if (result != null) {
                    if (result.getStatus()) {
                        if(result.getData().size()>0){
                            if (listedTags != null) {
                                // Clearing before adding keeps a refetch on a re-created view from
                                // duplicating rows.
                                listedTags.clear();

                            }
                            listedTags.addAll(result.getData());
                            mAdapter.notifyDataSetChanged();
                        }else{
                            // An empty reply hides the list and shows the no-data text; a false
                            // status or a failure changes nothing.
                            hideLayout();
                        }
                    }
                    }
            }

            @Override
            public void onDataFailiure() {

            }
        });
        service.getListedProduct(Application.shardPref.getString("Key", ""));
    }

    public void hideLayout()
    {
        noDataText.setVisibility(View.VISIBLE);
        plans.setVisibility(View.GONE);
    }

    @OnClick(R.id.faq)
    public void openFreshDeskChat()
    {
        if(application!=null)
            application.setUpChat();
        Freshchat.showConversations(getActivity());
    }
}
