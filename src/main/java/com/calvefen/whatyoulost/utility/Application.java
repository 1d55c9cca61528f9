/*
 * Runs once per process to start the app's real-time link and its support chat. onCreate() stores
 * the context and opens the preferences file. Only when an auth key is stored, startSignalR()
 * opens a SignalR hub connection, subscribes to three server events and relays each event, and
 * each connection state change, as a local "chatMsg" broadcast. The broadcast's "type" extra names
 * the kind of event. sendMessage() and stopHub() act on the connection built there and do nothing
 * before one exists.
 */
package com.calvefen.whatyoulost.utility;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.freshchat.consumer.sdk.Freshchat;
import com.freshchat.consumer.sdk.FreshchatConfig;
import com.freshchat.consumer.sdk.FreshchatUser;
import com.freshchat.consumer.sdk.exception.MethodNotAllowedException;
import com.calvefen.whatyoulost.model.chat.ChatStatusModel;
import com.calvefen.whatyoulost.network.RetrofitInstance;
import com.calvefen.whatyoulost.network.SignalRService;

import java.util.concurrent.ExecutionException;

import microsoft.aspnet.signalr.client.ConnectionState;
import microsoft.aspnet.signalr.client.ErrorCallback;
import microsoft.aspnet.signalr.client.LogLevel;
import microsoft.aspnet.signalr.client.Logger;
import microsoft.aspnet.signalr.client.Platform;
import microsoft.aspnet.signalr.client.SignalRFuture;
import microsoft.aspnet.signalr.client.http.android.AndroidPlatformComponent;
import microsoft.aspnet.signalr.client.hubs.HubConnection;
import microsoft.aspnet.signalr.client.hubs.HubProxy;
import microsoft.aspnet.signalr.client.hubs.SubscriptionHandler1;
import microsoft.aspnet.signalr.client.hubs.SubscriptionHandler2;
import microsoft.aspnet.signalr.client.hubs.SubscriptionHandler4;
import microsoft.aspnet.signalr.client.transport.ServerSentEventsTransport;

public class Application extends android.app.Application {

    private HubProxy mHubProxy;
    private HubConnection mHubConnection;
    private ServerSentEventsTransport clientTransport;
    Handler mHandler;
    SignalRFuture<Void> signalRFuture;
    private String serverUrl;
    private SharedPreferences.Editor session;
    /**
     * Values of the "type" extra on "chatMsg" broadcasts; they equal the Enumclass constants of
     * the same names, which receivers compare against.
     */
    private String NOTIFICATION_COUNT = "notificationCount";
    private String CHAT_MESSAGE = "getchatmessage";
    private String HUB_CONNECTION = "getConnectionStatus";

    /**
     * Values of the "connectionStatus" extra sent with type HUB_CONNECTION.
     */
    private static final String ERROR = "1";
    private static final String CONNECTED = "2";


    private static boolean mBound;
    /**
     * Static so other classes read the same preferences; null until onCreate() runs.
     */
    public static SharedPreferences shardPref;
    RetrofitInstance retrofitInstance;

    private static SignalRService mService;
    /**
     * Returned by getContext(); null before onCreate().
     */
    private static Context mContext;

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = this;
        // shardPref must be set before startSignalR() and setUpChat(), which both read it.
        shardPref = getSharedPreferences(Constants.PREF_NAME, MODE_PRIVATE);
        retrofitInstance = new RetrofitInstance();
        startSignalR();
        setUpChat();
    }

    public static Context getContext() {
        return mContext;
    }


    /**
     * Returns early in two cases: no stored key, or a connection already in the Connected state.
     * In any other state, a new HubConnection and proxy replace the old fields.
     */
    public void startSignalR() {
        // Only logged-in users (with a stored auth key) connect to the hub
        if (!shardPref.contains(Constants.Pref.KEY)) {
            return;
        }
        if (mHubConnection != null && mHubConnection.getState() == ConnectionState.Connected) {
            return;
        }
        mHandler = new Handler(Looper.getMainLooper());
        Platform.loadPlatformComponent(new AndroidPlatformComponent());
        // retrofitInstance is set in onCreate() before the first call, so the base URL from
        // RetrofitInstance is normally used.
        if (retrofitInstance != null) {
            serverUrl = RetrofitInstance.getBaseUrl();
        } else {
            serverUrl = "https://server.example/";
        }

        // The key is URL-encoded because it travels in the connection's query string; a key "a=b"
        // becomes "AuthToken=a%3Db", so its own '=' cannot split the parameter.
        String mToken = "AuthToken=" + Uri.encode(shardPref.getString(Constants.Pref.KEY, ""));
        mHubConnection = new HubConnection(serverUrl, mToken, true, new Logger() {
            @Override
            public void log(String message, LogLevel level) {
            }
        });

        // The name must match the server's hub; the "on" subscriptions below attach to this proxy.
        mHubProxy = mHubConnection.createHubProxy("PushNotification");
        clientTransport = new ServerSentEventsTransport(mHubConnection.getLogger());

        // start() returns at once with a future; the state callbacks are registered on the
        // connection after this call.
        signalRFuture = mHubConnection.start(clientTransport);
        // Error and close send ERROR, connect and reconnect send CONNECTED, each with type
        // HUB_CONNECTION; unlike the event handlers below, these broadcast directly without going
        // through mHandler.
        mHubConnection.error(new ErrorCallback() {
            @Override
            public void onError(Throwable error) {
                Intent i = new Intent("chatMsg");
                i.putExtra("connectionStatus", ERROR);
                i.putExtra("type", HUB_CONNECTION);
                LocalBroadcastManager.getInstance(Application.this.getApplicationContext()).sendBroadcast(i);
            }
        });

        mHubConnection.reconnected(new Runnable() {
            @Override
            public void run() {
                Intent i = new Intent("chatMsg");
                i.putExtra("connectionStatus", CONNECTED);
                i.putExtra("type", HUB_CONNECTION);
                LocalBroadcastManager.getInstance(Application.this.getApplicationContext()).sendBroadcast(i);
            }
        });
        mHubConnection.closed(new Runnable() {
            @Override
            public void run() {
                Intent i = new Intent("chatMsg");
                i.putExtra("connectionStatus", ERROR);
                i.putExtra("type", HUB_CONNECTION);
                LocalBroadcastManager.getInstance(Application.this.getApplicationContext()).sendBroadcast(i);
            }
        });
        mHubConnection.connected(new Runnable() {
            @Override
            public void run() {
                Intent i = new Intent("chatMsg");
                i.putExtra("connectionStatus", CONNECTED);
                i.putExtra("type", HUB_CONNECTION);
                LocalBroadcastManager.getInstance(Application.this.getApplicationContext()).sendBroadcast(i);
            }
        });

        // Blocks the calling thread until the start attempt finishes. If it fails or is
        // interrupted, the method returns before any subscription, so this connection delivers no
        // server events.
        try {
            signalRFuture.get();
        } catch (InterruptedException | ExecutionException e) {
            return;
        }

        // The server sends two strings; only the first, the count, is stored and broadcast.
        mHubProxy.on("displayNotification", new SubscriptionHandler2<String, String>() {
            @Override
            public void run(String msg1, String msg2) {
                String finalMsg = msg1.toString();
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        sendMessageToActivity(finalMsg);
                    }
                });
            }
        }, String.class, String.class);

        // The server's argument order is userId, message, claimId, name; the call below reorders
        // them to match sendChatMsgToActivity's parameters.
        mHubProxy.on("messageNotification", new SubscriptionHandler4<String, String, String, String>() {
            @Override
            public void run(String userId, String message, String claimId, String name) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        sendChatMsgToActivity(userId, claimId, message, name);
                    }
                });
            }
        }, String.class, String.class, String.class, String.class);

        // The single argument is deserialized into a ChatStatusModel, and its fields are sent as a
        // DELIVER_STATUS broadcast.
        mHubProxy.on("meetingSchedule", new SubscriptionHandler1<ChatStatusModel>() {
            @Override
            public void run(ChatStatusModel msg) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        sendDeliverStatusToFragment(msg.getsenderId(), msg.getrecieverid(),
                                msg.geticlaimid(), msg.getstatus(), msg.getdate(), msg.getvName(), msg.getType());
                    }
                });
            }
        }, ChatStatusModel.class);
    }

    /**
     * Resets the stored MsgCount, then broadcasts the message with type CHAT_MESSAGE.
     */
    private void sendChatMsgToActivity(String userId, String claimId, String msg, String name) {
        saveMsgCountInSession("");
        Intent i = new Intent("chatMsg");
        i.putExtra("userid", userId);
        i.putExtra("claimId", claimId);
        i.putExtra("message", msg);
        i.putExtra("name", name);
        i.putExtra("type", CHAT_MESSAGE);
        LocalBroadcastManager.getInstance(this).sendBroadcast(i);
    }

    /**
     * The count is saved before the broadcast; apply() updates the in-memory preferences at once,
     * so a receiver reading NotificationCount sees the new value.
     */
    private void sendMessageToActivity(String msg) {
        saveNotificationCountInSession(msg);
        Intent i = new Intent("chatMsg");
        i.putExtra("count", msg);
        i.putExtra("type", NOTIFICATION_COUNT);
        LocalBroadcastManager.getInstance(this).sendBroadcast(i);
    }

    /**
     * The extra keys must match what the DELIVER_STATUS receiver reads; the type comes from
     * Enumclass, not from the fields above.
     */
    private void sendDeliverStatusToFragment(String senderId, String receiverId, String claimId, String status, String date
            , String name, String userType) {
        Intent i = new Intent("chatMsg");
        i.putExtra("userId", senderId);
        i.putExtra("recieverId", receiverId);
        i.putExtra("claimId", claimId);
        i.putExtra("status", status);
        i.putExtra("date", date);
        i.putExtra("vName", name);
        i.putExtra("userType", userType);
        i.putExtra("type", Enumclass.DELIVER_STATUS);
        LocalBroadcastManager.getInstance(this).sendBroadcast(i);
    }

    private void saveNotificationCountInSession(String msg) {
        session = shardPref.edit();
        session.putString(Constants.Pref.NotificationCount, String.valueOf(msg));
        session.apply();
    }

    /**
     * Stores an empty string under MsgCount whatever is passed in.
     */
    private void saveMsgCountInSession(String msg) {
        session = shardPref.edit();
        session.putString(Constants.Pref.MsgCount, "");
        session.apply();
    }

    /**
     * Calls the server's "sendMessage" hub method with the four arguments in this order. It does
     * nothing until startSignalR() has created the proxy.
     */
    public void sendMessage(String senderId, String receiverId, String clainId, String msg) {
        if (mHubProxy != null)
            mHubProxy.invoke("sendMessage", senderId, receiverId, clainId, msg);
    }

    /**
     * After stop() the state is no longer Connected, so a later startSignalR() builds a fresh
     * connection.
     */
    public void stopHub() {
        if (mHubConnection != null)
            mHubConnection.stop();
    }

    /**
     * Runs even without a logged-in user. Missing profile fields are sent as empty strings, and
     * the phone always gets the country code "+91".
     */
    public void setUpChat() {
        FreshchatConfig freshchatConfig = new FreshchatConfig("YOUR_FRESHCHAT_APP_ID", "YOUR_FRESHCHAT_APP_KEY");
        freshchatConfig.setCameraCaptureEnabled(false);
        freshchatConfig.setGallerySelectionEnabled(true);

        Freshchat.getInstance(getApplicationContext()).init(freshchatConfig);
        FreshchatUser freshchatUser = Freshchat.getInstance(getApplicationContext()).getUser();

        freshchatUser.setFirstName(shardPref.getString(Constants.Pref.Name, ""))
                .setLastName(shardPref.getString(Constants.Pref.LastName, ""))
                .setEmail(shardPref.getString(Constants.Pref.Email, ""))
                .setPhone("+91", shardPref.getString(Constants.Pref.Phone, ""));

        // If setUser throws MethodNotAllowedException, the stack trace is printed and startup
        // continues.
        try {
            Freshchat.getInstance(getApplicationContext()).setUser(freshchatUser);
        } catch (MethodNotAllowedException e) {
            e.printStackTrace();
        }
    }

}
