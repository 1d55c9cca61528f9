/*
 * Shows the message thread for one claim, whose id comes from the "key" fragment argument, and
 * lets this user chat and arrange a collection with the other party. Messages load a page at a
 * time through DataService: page 0 on view creation and on every resume, with older pages
 * prepended when the user scrolls to the top. Live messages, hub connection changes, delivery
 * status changes and case closing arrive as local "chatMsg" broadcasts, which the receiver routes
 * by their "type" extra between onStart and onStop. The delivery status reply and the delivery
 * broadcasts set the user's role and decide which schedule, close and thanks views show. The
 * schedule, accept, reject and close actions all post through scheduleTimeOnServer.
 */
package com.calvefen.whatyoulost.Fragments.commonInterface;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvefen.whatyoulost.R;
import com.calvefen.whatyoulost.adapters.ChatItemAdapter;
import com.calvefen.whatyoulost.interfaces.ReplaceFragments;
import com.calvefen.whatyoulost.model.MainModel;
import com.calvefen.whatyoulost.model.chat.ChatModel;
import com.calvefen.whatyoulost.model.chat.ChatModelData;
import com.calvefen.whatyoulost.model.chat.DeliveryModel;
import com.calvefen.whatyoulost.network.DataService;
import com.calvefen.whatyoulost.utility.Application;
import com.calvefen.whatyoulost.utility.Util;
import com.calvefen.whatyoulost.utility.Validations;
import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;
import com.kunzisoft.switchdatetime.SwitchDateTimeDialogFragment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ChatFragment extends Fragment {
    /**
     * Rows of the thread in display order, handed to ChatItemAdapter at creation; every change
     * here is followed by an adapter notify call. A null entry at position 0 is the temporary
     * placeholder added by loadMore.
     */
    List<ChatModelData> chatData = new ArrayList<>();
    /**
     * Scratch list that holds one page of older messages while it is reversed, before it is
     * prepended to chatData; cleared before each use.
     */
    List<ChatModelData> chatReloadData = new ArrayList<>();
    ReplaceFragments replaceFragments;
    BottomNavigationViewEx bottomNavigationViewEx;
    ChatItemAdapter mAdapter;
    ChatModelData chatModelData;
    LinearLayoutManager layoutManager;
    Application application;
    Toolbar toolbar;
    RecyclerView chatInbox;

    /**
     * iClaimId is sent with every server call and compared with the claimId of each broadcast.
     * userType is compared with "Reciever" and "Founder" and stays null until the delivery status
     * reply or a delivery broadcast sets it.
     */
    String iClaimId,userType;
    private String action;
    /**
     * Last date picked in the schedule picker, as yyyy-MM-dd HH:mm text.
     */
    private String stringdate;
    /**
     * Text last composed for an alert or chat line by scheduleTimeOnServer and showDialogeClose.
     */
    private String message;
    /**
     * The one plain dialog this fragment shows; showAcceptRejectDialoge, showDialogeClose and
     * AlertBox each dismiss whatever it holds before replacing it, so their dialogs never stack.
     */
    private Dialog dialog;


    private SharedPreferences.Editor session;

    /**
     * Number of the last chat page requested; -1 means none yet, and the pre-increment in the
     * fetch methods makes the first request page 0, the next older one page 1, and so on.
     */
    private int index = -1;
    /**
     * Set when a scroll to the top starts loadMore and cleared when the delayed fetch is sent, so
     * scroll events in between don't start a second load.
     */
    private boolean isLoading =false;

    /**
     * Set in onStart and reused in onStop, so the receiver is unregistered from the same manager
     * it was registered with.
     */
    private LocalBroadcastManager mgr;


    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    public ChatFragment() {
        // Required empty public constructor
    }


    public static ChatFragment newInstance(String param1, String param2) {
        ChatFragment fragment = new ChatFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The flag applies to the whole host activity window, not only to this fragment's views.
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // With no arguments iClaimId stays null, and later claim comparisons that call equals on
        // it would throw.
        if (getArguments() != null) {
            iClaimId = getArguments().getString("key");
        }
    }

    @BindView(R.id.schedule)
    TextView scheduleText;
    @BindView(R.id.sendMessage)
    ImageView sendMessage;
    @BindView(R.id.deliverytext)
    TextView deliveryText;
    @BindView(R.id.close)
    TextView close;
    @BindView(R.id.schduleView)
    CardView schduleView;
    @BindView(R.id.myMessage)
    EditText myMessage;
    @BindView(R.id.messageLayout)
    RelativeLayout messageLayout;
    @BindView(R.id.noPriviousChat)
    TextView noPriviousChat;
    @BindView(R.id.caseclose)
    TextView caseclose;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_chat, container, false);
        // Binding must come before any use of the annotated views, such as close two steps below.
        ButterKnife.bind(this, view);

        // The host activity must implement ReplaceFragments or this cast throws; setUpToolbar
        // relies on this reference.
        replaceFragments = (ReplaceFragments) getActivity();
        application = (Application) getActivity().getApplicationContext();

        setUpToolbar();
        close.setVisibility(View.GONE);

        chatInbox = view.findViewById(R.id.recyclerView);
        chatInbox.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(getActivity());
        // Stacking from the end keeps the last rows of chatData at the bottom of the screen even
        // when the list is short.
        layoutManager.setStackFromEnd(true);
        chatInbox.setLayoutManager(layoutManager);

        mAdapter = new ChatItemAdapter(getActivity(), chatData);
        chatInbox.setAdapter(mAdapter);

        initScrollListener();
        // First page of messages, then delivery status to set the role and schedule views, then
        // the stored unread count reset to 0.
        getChatData();
        getdeliveryStatus();
        saveMsgCountInSession(0);



        // Sent while this fragment's own receiver is not yet registered; that happens later, in
        // onStart.
        callBroadcast();

        return view;

    }
    private void callBroadcast(){
        Intent intent = new Intent("chatMsg");
        intent.putExtra("type", "getchatmessage");
        LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
    }


    private void getdeliveryStatus() {
        DataService dataService = new DataService(getActivity());
        dataService.setOnServerListener(new DataService.ServerResponseListner<DeliveryModel>() {
            @Override
            public void onDataSuccess(DeliveryModel deliveryModel) {
                // Nothing changes when the reply is missing or its status is false, and failures
                // are ignored.
                if (deliveryModel != null && deliveryModel.getStatus()) {

                    // The role is recorded before the date check, so it is set even when no
                    // collection has been scheduled.
                    userType = deliveryModel.getData().getType();

                    if (deliveryModel.getData().getDMeetingScheduleOn() != null) {
                        // isType picks the view: 1 shows the accept/reject dialog for the named
                        // party's request, 0 the "You requested" text, 2 the agreed date with the
                        // close button, and any other value the closed-case view.
                        if (deliveryModel.getData().getIsType() == 1) {
                            showAcceptRejectDialoge(deliveryModel.getData().getChatName(), deliveryModel.getData().getDMeetingScheduleOn());

                        } else if (deliveryModel.getData().getIsType() == 0) {
                            deliveryText.setVisibility(View.VISIBLE);
                            deliveryText.setText("You requested collection on " + Util.parseDate(deliveryModel.getData().getDMeetingScheduleOn()));
                            scheduleText.setText(rescheduleText);
                        } else if (deliveryModel.getData().getIsType() == 2) {
                            close.setVisibility(View.VISIBLE);
                            deliveryText.setVisibility(View.VISIBLE);
                            deliveryText.setText("Collection scheduled on " + Util.parseDate(deliveryModel.getData().getDMeetingScheduleOn()));
                            scheduleText.setText(rescheduleText);

                        } else {
                            // close is shown here but thanksMessgae hides it again, so the closed
                            // view ends without the button.
                            close.setVisibility(View.VISIBLE);
                            thanksMessgae();
                        }
                    }
                }
            }
            @Override
            public void onDataFailiure() {

            }
        });

        // Sends the claim id with the user key stored in shared preferences under "Key", or an
        // empty string if absent.
        dataService.getdeliveryStatus(iClaimId,Application.shardPref.getString("Key",""));
    }

    /**
     *change view when deal is close and added view for case close Message
     */
    private void thanksMessgae(){
        // Precondition: userType is non-null, else equals throws; any role other than "Reciever"
        // gets the returner text. INVISIBLE rather than GONE keeps the input bar's space in the
        // layout.
        if (userType.equals("Reciever")){
            messageLayout.setVisibility(View.INVISIBLE);
            caseclose.setText("Congrats! You've got your product. ");
            caseclose.setVisibility(View.VISIBLE);
            close.setVisibility(View.GONE);

        }else {
            messageLayout.setVisibility(View.INVISIBLE);
            caseclose.setText("Kudos for returning the product. ");
            caseclose.setVisibility(View.VISIBLE);
            close.setVisibility(View.GONE);


        }
    }


    /**
     *show dialog for Accept and Reject date/time from other user
     */
    private void showAcceptRejectDialoge(final String chatName, final String dMeetingScheduleOn) {
        if (dialog != null && dialog.isShowing())
            dialog.dismiss();
        dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.scheduledelivery_dialogue);
        // Not cancelable, so back presses and outside taps don't close it; the user must accept or
        // reject.
        dialog.setCancelable(false);

        TextView text = dialog.findViewById(R.id.text);
        text.setText(chatName + " requested collection on " + Util.parseDate(dMeetingScheduleOn));

        Button accept = dialog.findViewById(R.id.accept);
        accept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Accept and reject send the same proposed date and differ only in action;
                // scheduleTimeOnServer updates the view and posts a chat line once the server
                // confirms.
                scheduleTimeOnServer("MeetingSchedule", iClaimId, dMeetingScheduleOn);
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.reject).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scheduleTimeOnServer("MeetingReject", iClaimId, dMeetingScheduleOn);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private void setUpToolbar() {
        // Hides the host's shared toolbar and bottom navigation while the chat shows; either may
        // be null and is then skipped.
        bottomNavigationViewEx = replaceFragments.getBottomnav();
        toolbar = replaceFragments.getToolbar();

        replaceFragments.showMenuItem();
        if (toolbar != null)
            toolbar.setVisibility(View.GONE);
        if (bottomNavigationViewEx != null)
            bottomNavigationViewEx.setVisibility(View.GONE);
    }


    private void getChatData() {
        DataService dataService = new DataService(getActivity());
        dataService.setOnServerListener(new DataService.ServerResponseListner<ChatModel>() {
            @Override
            public void onDataSuccess(ChatModel chatModel) {
                if (chatModel != null && chatModel.getStatus()) {
                    // A non-empty page replaces the whole list, so older pages already prepended
                    // are dropped; an empty page leaves the list as is and shows the
                    // no-previous-chat label.
                    if (chatModel.getData().size() > 0) {
                        if (chatData.size() > 0) {
                            chatData.clear();
                        }
                        chatData.addAll(chatModel.getData());
                        // Reversing turns the server's page order around, e.g. [c, b, a] becomes
                        // [a, b, c], so the server's first item ends up last, at the bottom of the
                        // view.
                        Collections.reverse(chatData);
                        mAdapter.notifyDataSetChanged();
                    }else {
                        noPriviousChat.setVisibility(View.VISIBLE);
                    }
                }
            }
            @Override
            public void onDataFailiure() {
            }
        });
        // From -1 the pre-increment asks for page "0"; onResume resets index, so each resume asks
        // for page 0 again.
        dataService.getChatData(iClaimId,String.valueOf(++index));
    }

    
    private void getOlderChatData() {
        DataService dataService = new DataService();
        dataService.setOnServerListener(new DataService.ServerResponseListner<ChatModel>() {
            @Override
            public void onDataSuccess(ChatModel chatModel) {
                if (chatModel != null && chatModel.getStatus()) {
                    if (chatModel.getData().size() > 0) {
                        // Example: chatData [a, b, c] with an older page [z, y, x] reversed to [x,
                        // y, z] and inserted at 0 gives [x, y, z, a, b, c].
                        chatReloadData.clear();
                        chatReloadData.addAll(chatModel.getData());
                        Collections.reverse(chatReloadData);
                        chatData.addAll(0,chatReloadData);
                        mAdapter.notifyDataSetChanged();
                        // Scrolling to the last inserted row, index 2 for a page of 3, keeps the
                        // view next to the rows the user was reading instead of jumping to the
                        // top.
                        layoutManager.scrollToPosition(chatModel.getData().size()-1);
                    }
                }
            }
            @Override
            public void onDataFailiure() {
            }
        });
        // index advances when the request is sent, even if the reply fails or comes back empty.
        dataService.getChatData(iClaimId,String.valueOf(++index));
    }



    @OnClick(R.id.sendMessage)
    public void sendMessageToserver(){
        // Blank input is ignored. The socket gets the raw field text while the local row stores it
        // trimmed, and the row is added at once without waiting for delivery.
        if (checkValidations()) {
            application.sendMessage(Application.shardPref.getString("Key",""), iClaimId, myMessage.getText().toString(),Application.shardPref.getString("Name",""));

            chatModelData = new ChatModelData(iClaimId, Application.shardPref.getString("Key",""), myMessage.getText().toString().trim(), "", "", "", true, true, "", "", 0,Application.shardPref.getString("Name",""));
            chatData.add(chatModelData);
            mAdapter.notifyDataSetChanged();
            // Scrolls to the new last row, then clears the field and hides the empty-thread label.
            layoutManager.scrollToPosition(chatData.size()-1);
            myMessage.setText(null);
            noPriviousChat.setVisibility(View.GONE);


        }
    }

    private boolean checkValidations() {
        // True only when Validations.isEmpty reports the field text as not empty.
        return !(Validations.isEmpty(myMessage.getText().toString()));
    }


    /**
     *get getDataFromBroadcast according to broadcaste type and find if case is close and show message
     */
    public void closeCaseusingNotification(Intent intent){
        // The claimId extra must be present, since equals is called on it.
        String claimId = intent.getStringExtra("claimId");
        // Before the delivery status has given this user's role, the status is asked for again,
        // and its reply shows the closed case.
        if (claimId.equals(iClaimId)) {
            if (userType == null)
                getdeliveryStatus();
            else
                thanksMessgae();
        }
    }

    /**
     *get getDataFromBroadcast according to broadcaste type and do accordingly
     */
    private void setDialogeUsingBroadcast(Intent intent) {
        String date = intent.getStringExtra("date");
        String vName = intent.getStringExtra("vName");
        String status = intent.getStringExtra("status");
        String senderType = intent.getStringExtra("userType");

        // The role is the opposite of the sender's: a "Founder" sender makes this user "Reciever",
        // and any other sender makes it "Founder". The userType, claimId and status extras must be
        // present where equals is called on them.
        if (senderType.equals("Founder"))
            userType = "Reciever";
        else
            userType = "Founder";

        String claimId = intent.getStringExtra("claimId");

        if (claimId.equals(iClaimId)){
            // MeetingStatus means the other party proposed a date, so this user gets the
            // accept/reject dialog; the other statuses report the outcome.
            if (status.equals("MeetingStatus")){
                showAcceptRejectDialoge(vName, date);

            }else if (status.equals("MeetingSchedule")){
                // date may be absent; the text is then left as it was, while the label, alert and
                // close button still update.
                if (date != null) {
                    deliveryText.setText("Collection scheduled on " + Util.parseDate(date));
                    deliveryText.setVisibility(View.VISIBLE);
                }
                scheduleText.setText(rescheduleText);

                AlertBox("Collection accepted by " + vName,false);
                close.setVisibility(View.VISIBLE);

            }else if (status.equals("MeetingReject")){
                deliveryText.setVisibility(View.GONE);
                AlertBox("Collection rejected by " + vName,false);

            }else if (status.equals("CaseClose")){
                // Refetches the delivery status, whose reply picks the closed view from the
                // server's state.
                getdeliveryStatus();
            }

        }
    }

    /**
     *react to hub connection status from broadcast: restart SignalR and disable
     *sending while connecting, enable sending once reconnected.
     */
    private void getHubConnectionStatus(Intent intent) {
        // A missing connectionStatus makes the switch throw, because switching on a null String
        // raises NullPointerException.
        String connectionStatus = intent.getExtras().getString("connectionStatus");
        switch (connectionStatus) {
            case "1":
                application.startSignalR();
                disableSendButton();
                break;
            case "2":
                enableSendButton();
                break;
            default:
                break;
        }
    }

    private void enableSendButton() {
        sendMessage.setEnabled(true);
    }

    private void disableSendButton() {
        sendMessage.setEnabled(false);
    }



    /**
     *call from broadcast when messagae is recived from server
     */
    private void getChatMessage(Intent intent){
        String senderId = intent.getExtras().getString("userid");
        String claimId = intent.getExtras().getString("claimId");
        String message = intent.getExtras().getString("message");
        String name = intent.getExtras().getString("name");
        // Messages for other claims are ignored; iClaimId must be set, while a missing claimId
        // extra only fails the match.
        if (iClaimId.equals(claimId)) {
            chatModelData = new ChatModelData(claimId, senderId, message, "", "", "", true, true, "", "",0,name);
            chatData.add(chatModelData);
            // notifyItemInserted for the single appended row avoids rebinding the whole list.
            mAdapter.notifyItemInserted(chatData.size()-1);
            layoutManager.scrollToPosition(chatData.size()-1);
            noPriviousChat.setVisibility(View.GONE);

        }
    }


    /**
     * register for chat broadcasts (messages, connection status, delivery status, case close)
     */
    @Override
    public void onStart() {
        super.onStart();
        // This registers mMessageReceiver to receive messages.
        mgr = LocalBroadcastManager.getInstance(getContext());
        // The receiver is active only from onStart to onStop; broadcasts sent while stopped are
        // not delivered here, and onResume refetches page 0 from the server.
        mgr.registerReceiver(mMessageReceiver,
                new IntentFilter("chatMsg"));
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mMessageReceiver != null ) {
            mgr.unregisterReceiver(mMessageReceiver);
        }
    }

    /**
     * handler for received data from service or Application
     */
    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Unknown types are ignored; a missing type throws, because a null String is switched
            // on.
            switch (intent.getExtras().getString("type")){
                case "getchatmessage":
                    getChatMessage(intent);
                    break;
                case "getConnectionStatus":
                    getHubConnectionStatus(intent);
                    break;
                case "deliverStatus":
                    setDialogeUsingBroadcast(intent);
                    break;
                case "caseClose":
                    closeCaseusingNotification(intent);
                    break;
            }
        }
    };

    /**
     * Field initializers run at construction, so this label is ready before any delivery callback
     * uses it.
     */
    private String rescheduleText = "Reschedule Collection";



    @OnClick(R.id.schduleView)
    public void showDialoge(){
        // The card stays disabled until the picker's positive or negative button re-enables it, so
        // repeated taps don't stack pickers.
        schduleView.setEnabled(false);
        scheduleDeliveryonServer(String.valueOf(iClaimId));
    }

    /**
     * loads older messages when the list is scrolled up near the top
     */
    private void initScrollListener() {
        chatInbox.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(chatInbox, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(chatInbox, dx, dy);

                LinearLayoutManager layoutManager = (LinearLayoutManager) chatInbox.getLayoutManager();

                if (!isLoading ) {
                    // Fires when row 1 is the first fully visible row, which means the list is
                    // scrolled near the top; isLoading blocks repeats until loadMore's delay ends.
                    if (layoutManager != null  && layoutManager.findFirstCompletelyVisibleItemPosition() == 1) {
                        loadMore();
                        isLoading  = true;
                    }
                }
            }
        });
    }

    private void scheduleDeliveryonServer(final String claimId){
        final Date today = new Date();
        final SwitchDateTimeDialogFragment dialogFragment = SwitchDateTimeDialogFragment.newInstance(
                "Schedule Collection",
                "ok",
                "Cancel"
        );
        // Using now as the minimum blocks picking a past date or time.
        dialogFragment.setMinimumDateTime(today);

        dialogFragment.startAtCalendarView();

        try {
            // If the pattern is rejected, the exception is ignored and the picker is still shown.
            dialogFragment.setSimpleDateMonthAndDayFormat(new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()));
        } catch (SwitchDateTimeDialogFragment.SimpleDateMonthAndDayFormatException e) {
        }

        dialogFragment.setOnButtonClickListener(new SwitchDateTimeDialogFragment.OnButtonClickListener() {
            @Override
            public void onPositiveButtonClick(Date date) {
                schduleView.setEnabled(true);

                // The pattern gives a four-digit year, then month, day, 24-hour hour and minute.
                // The text is kept in stringdate and posted as a MeetingStatus request.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                stringdate = simpleDateFormat.format(date);

                scheduleTimeOnServer("MeetingStatus", claimId, stringdate);
            }

            @Override
            public void onNegativeButtonClick(Date date) {
                schduleView.setEnabled(true);
            }
        });
        // The child fragment manager ties the picker to this fragment rather than to the activity.
        dialogFragment.show(getChildFragmentManager(), "dialog_time");

    }



    /**
     * show a loading row at the top, then fetch the next page of older messages after a delay
     */

    private void loadMore() {
        // The null row at position 0 is the placeholder shown while loading, so the adapter must
        // accept null items. Every real row's position shifts by one until it is removed.
        chatData.add(0,null);
        mAdapter.notifyItemInserted(0);

        // The Handler uses the calling thread's looper, the UI thread for scroll callbacks. After
        // 2000 ms the placeholder is removed before the fetch is sent, and isLoading is cleared
        // then, before the reply arrives.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                chatData.remove(0);

                mAdapter.notifyItemRemoved(0);

                getOlderChatData();
                isLoading  = false;
            }
        }, 2000);

    }




    /**
     * send data to server according to action from dialoge
     */
    private void scheduleTimeOnServer(final String action, final String claimId, final String stringdate){
        // The third argument is the meeting date for schedule actions, while CaseClose passes the
        // user's Key in that place. The view changes only on a successful reply; failures are
        // ignored.
        DataService dataService = new DataService(getActivity());
        dataService.setOnServerListener(new DataService.ServerResponseListner<MainModel>() {
            @Override
            public void onDataSuccess(MainModel mainModel) {
                if (mainModel != null && mainModel.getStatus()) {

                    // CaseClose has no case here, so its reply changes nothing; the close dialog
                    // has already shown the closed view.
                    switch (action) {
                        case "MeetingStatus":
                            // Shows the picked text as is, "You requested collection on" followed
                            // by the yyyy-MM-dd HH:mm string, and only alerts this user.
                            message = "You requested collection";
                            deliveryText.setText("You requested collection on " + stringdate);
                            deliveryText.setVisibility(View.VISIBLE);
                            AlertBox(message,false);
                            break;
                        case "MeetingSchedule":

                            // Accept and reject build a line with today's date and this user's
                            // stored Name, add it to the local list and send it through the
                            // socket, so both sides see the outcome in the thread.
                            message = "Collection schedule (" + Util.getCurrentDate() + ") accepted by " + Application.shardPref.getString("Name", "");
                            deliveryText.setText("Collection request schedule on " + Util.parseDate(stringdate));
                            deliveryText.setVisibility(View.VISIBLE);
                            close.setVisibility(View.VISIBLE);

                            addNewMessage(message);
                            setNewMessage(message);
                            break;

                        case "MeetingReject":
                            message = "Collection schedule (" + Util.getCurrentDate() + ") rejected by " + Application.shardPref.getString("Name", "");
                            deliveryText.setVisibility(View.GONE);
                            close.setVisibility(View.GONE);

                            addNewMessage(message);
                            setNewMessage(message);
                            break;
                    }
                }
            }

            @Override
            public void onDataFailiure() {

            }
        });

        dataService.scheduleDelivery(action, claimId, stringdate,Application.shardPref.getString("Key",""));

    }


    /**
     * Add a messge in list and notify adapter
     */

    public void addNewMessage(String message){
        // Local echo only; it is paired with setNewMessage to deliver the same text to the other
        // side.
        chatModelData = new ChatModelData(iClaimId, Application.shardPref.getString("Key",""), message.trim(), "", "", "", true, true, "", "",0,Application.shardPref.getString("Name",""));
        chatData.add(chatModelData);
        mAdapter.notifyDataSetChanged();
    }

    /**
     *send message to other side via socket
     */
    public void setNewMessage(String message){
        // Sends through the Application's socket with the stored Key and Name; nothing is added to
        // the list here.
        application.sendMessage(Application.shardPref.getString("Key",""), iClaimId, message.trim(),Application.shardPref.getString("Name",""));
    }



    @OnClick(R.id.close)
    public void clickCloseButton(){

        // showDialogeClose calls equals on the role, so userType must be set; each path that makes
        // the close button visible sets userType first.
        showDialogeClose(userType);
    }

    private void showDialogeClose(String role){
        if (dialog != null && dialog.isShowing())
            dialog.dismiss();
        dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.close_dialoge);
        dialog.setCancelable(false);

        TextView text = dialog.findViewById(R.id.text);
        Button accept = dialog.findViewById(R.id.accept);

        // A role other than these two keeps the layout's default text and button label.
        if (role.equals("Reciever")){
            text.setText("Have you collected your lost product? ");
            accept.setText("Collected");
            message = "Received";

        }else if (role.equals("Founder")){
            text.setText("Have you returned the found product to its owner?");
            accept.setText("Returned");
            message = "Returned";

        }
        accept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The case is shown as closed right after the request is sent, without waiting for
                // the reply.
                scheduleTimeOnServer("CaseClose", iClaimId, Application.shardPref.getString("Key",""));
                dialog.dismiss();
                thanksMessgae();

            }
        });
        dialog.findViewById(R.id.reject).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();

            }
        });
        dialog.show();
    }




    @OnClick(R.id.backButton)
    public void onBackButton(){
        getActivity().onBackPressed();
    }


    /**
     * With back true, OK also navigates back before dismissing; every call in this class passes
     * false.
     */
    public void AlertBox(String message,final boolean back) {
        if (dialog != null && dialog.isShowing())
            dialog.dismiss();
        dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.thanks_dialoge);
        dialog.setCancelable(false);

        TextView text = dialog.findViewById(R.id.text);
        text.setText(message);

        Button ok = dialog.findViewById(R.id.ok);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (back){
                    getActivity().onBackPressed();
                    dialog.dismiss();
                }else {
                    dialog.dismiss();
                }

            }
        });
        dialog.show();


    }



    @Override
    public void onResume() {
        super.onResume();
        // Resetting to -1 makes getChatData request page 0 and replace the list, discarding older
        // pages loaded before. On first show this runs after onCreateView, so page 0 is fetched
        // twice.
        index = -1;
        getChatData();
    }

    private void saveMsgCountInSession(Integer count) {
        // Stores the count as a string under "MsgCount"; apply writes in the background without
        // blocking the UI thread.
        session = Application.shardPref.edit();
        session.putString("MsgCount", String.valueOf(count));
        session.apply();
    }


}
