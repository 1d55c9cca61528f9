/*
 * Shows the user's list of chats. onCreateView inflates the layout, binds the empty-state label,
 * takes the hosting activity as a ReplaceFragments, adjusts the host's toolbar, bottom bar and
 * menu, builds the list, then asks the server for chats. The adapter and the server callback share
 * chatData: a successful response replaces its contents and notifies the adapter, while an empty
 * list or a false status reveals the no-chat label. Tapping a row opens a ChatFragment keyed by
 * that row's claim id.
 */
package com.calvefen.whatyoulost.Fragments.commonInterface;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calvefen.whatyoulost.R;
import com.calvefen.whatyoulost.adapters.ChatWindowAdapter;
import com.calvefen.whatyoulost.interfaces.ReplaceFragments;
import com.calvefen.whatyoulost.model.chat.ChatMainModel;
import com.calvefen.whatyoulost.model.chat.ChatWindowModel;
import com.calvefen.whatyoulost.network.DataService;
import com.calvefen.whatyoulost.utility.Application;
import com.calvefen.whatyoulost.utility.RecyclerTouchListener;
import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;

import java.util.ArrayList;
import java.util.List;

public class ChatWindow extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    RecyclerView recyclerView;
    LinearLayoutManager layoutManager;
    /**
     * Filled and cleared in place and never reassigned, so the object handed to the adapter and
     * the one indexed by the click listener stay the same; notifyDataSetChanged is the signal sent
     * after it changes.
     */
    List<ChatWindowModel> chatData = new ArrayList<>();
    private ChatWindowAdapter mAdapter;
    Toolbar toolbar;
    BottomNavigationViewEx bottomNavigationViewEx ;
    private Menu toolbarMenu;
    private MenuItem menuCart, menuProfile, menuNotification;

    @BindView(R.id.nochatData)
    TextView noChatData;

    ReplaceFragments replaceFragments;


    public ChatWindow() {
        // Required empty public constructor
    }


    public static ChatWindow newInstance(String param1, String param2) {
        ChatWindow fragment = new ChatWindow();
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
        View view = inflater.inflate(R.layout.fragment_chat_window, container, false);
        ButterKnife.bind(this, view);
        // The cast requires the hosting activity to implement ReplaceFragments; any other host
        // fails here with a ClassCastException.
        replaceFragments = (ReplaceFragments)getActivity();
        setUpToolBar();
        // The recycler and adapter are set up before the request starts, because the server
        // callback calls mAdapter.notifyDataSetChanged and needs mAdapter to exist.
        setUprecyclerView(view);
        getChatListFromServer();
        return view;

    }

    private void setUpToolBar() {
        toolbar = replaceFragments.getToolbar();
        bottomNavigationViewEx = replaceFragments.getBottomnav();
        toolbarMenu = replaceFragments.getMenu();
        // Each host view is null-checked because the host may not supply it; while this screen is
        // visible the toolbar is shown and the bottom bar hidden.
        if(toolbar != null){
            toolbar.setVisibility(View.VISIBLE);
        }
        if(bottomNavigationViewEx != null){
            bottomNavigationViewEx.setVisibility(View.GONE);
        }
        if(toolbarMenu != null){
            menuCart= toolbarMenu.findItem(R.id.cart);
            menuProfile = toolbarMenu.findItem(R.id.user);
            menuNotification= toolbarMenu.findItem(R.id.notification);
            // On this screen the cart and notification icons stay visible while the profile icon
            // is hidden.
            menuCart.setVisible(true);
            menuNotification.setVisible(true);
            menuProfile.setVisible(false);
        }

    }

    private void getChatListFromServer() {
        DataService dataService = new DataService(getActivity());
        dataService.setOnServerListener(new DataService.ServerResponseListner<ChatMainModel>() {
            @Override
            public void onDataSuccess(ChatMainModel data) {
                if(data != null){
                    if(data.getStatus()){
                        // There are three outcomes: a non-empty list replaces the old rows, an
                        // empty list or a false status shows noChatData, and a null response or a
                        // failure callback changes nothing.
                        if(data.getData().size() > 0){
                            // Clearing before addAll keeps a repeated response from appending
                            // duplicates; for example, two rows already shown plus a reply of
                            // three leaves three rows, not five.
                            if(chatData.size() > 0){
                                chatData.clear();
                            }
                            chatData.addAll(data.getData());
                            mAdapter.notifyDataSetChanged();
                        }else{
                            noChatData.setVisibility(View.VISIBLE);
                        }
                    }else {
                        noChatData.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onDataFailiure() {

            }
        });
                String token = Application.shardPref.getString("Key", "");
        dataService.getChatList(token);
    }

    private void setUprecyclerView(View view) {
        recyclerView = view.findViewById(R.id.chatData);
        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(getActivity());
        // A GridLayoutManager with a span count of 1 gives a single column, so rows stack
        // vertically like a plain list.
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 1);
        recyclerView.setLayoutManager(manager);

        mAdapter = new ChatWindowAdapter(getActivity(), chatData);
        recyclerView.setAdapter(mAdapter);
        // RecyclerTouchListener reports taps with the adapter position, which is used directly as
        // an index into chatData because the adapter was built from that list.
        recyclerView.addOnItemTouchListener(new RecyclerTouchListener(getActivity(), recyclerView, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, int position) {
                // The tapped row's claim id, turned into a string, is handed to the host as the
                // key together with a new ChatFragment and the tag "chatFragment"; a long press
                // does nothing.
                replaceFragments.replaceFragmentWithkey(new ChatFragment(), String.valueOf(chatData.get(position).getClaimId()),"chatFragment");
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));

    }


}
