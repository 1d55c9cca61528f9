/*
 * Handles incoming Firebase push messages and push token refreshes. Freshchat messages are handed
 * to that SDK. Every other message is parsed from the JSON string under the "data" key. It may be
 * relayed inside the app as a local "chatMsg" broadcast, and it always ends in a system
 * notification built by NotificationHelper. The fields clickType and id are written while parsing
 * and read when that notification is built. New tokens are stored in shared preferences and are
 * also sent to the server once an auth "Key" is stored.
 */
package com.calvefen.whatyoulost.notificationService;

import android.app.NotificationManager;
import android.content.Intent;
import android.content.SharedPreferences;

import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.freshchat.consumer.sdk.Freshchat;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.calvefen.whatyoulost.model.MainModel;
import com.calvefen.whatyoulost.network.DataService;
import com.calvefen.whatyoulost.utility.Application;
import com.calvefen.whatyoulost.utility.NotificationHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class MyFirebaseMessaging extends FirebaseMessagingService{
    private static final String TAG = "FCM Service";
    private NotificationCompat.Builder mBuilder;
    public static final Integer notificationId = 1002;
    public static final String NOTIFICATION_CHANNEL_ID = "10005";
    private NotificationManager mNotificationManager;
    private JSONObject jsonObject, redirectObject;
    private String clickType, id;
    private SharedPreferences.Editor session;
    private NotificationHelper mNotificationUtils;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        mNotificationUtils = new NotificationHelper(this);


        // Pass the intent to Freshchat SDK.
        // This will identify if the message is from Freshchat.
        if (Freshchat.isFreshchatNotification(remoteMessage)) {
            Freshchat.handleFcmMessage(this, remoteMessage);
        } else {
            // The whole payload is a JSON string under "data". The three strings below stay empty
            // when a field is missing or the string does not parse, and fields read before a
            // failing one keep their values.
            String message = remoteMessage.getData().get("data");
            String title = "";
            String body = "";
            String messageType = "";
            try {
                jsonObject = new JSONObject(message);
                messageType = jsonObject.getString("type");
                title = jsonObject.getString("title");
                body = jsonObject.getString("body");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            String redirectUrl = "";
            try {
                // The same payload is parsed a second time, so a missing "Redirecturl" only skips
                // the redirect and does not undo the fields read above.
                redirectObject = new JSONObject(message);
                redirectUrl = redirectObject.getString("Redirecturl");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (!redirectUrl.equals("")) {
                // Redirecturl holds a click type and an id joined by a dash. For example,
                // "CaseClose-42" gives clickType "CaseClose" and id "42", which then broadcasts
                // that claim 42 was closed.
                String[] arrSplit = redirectUrl.split("-");
                clickType = arrSplit[0];
                id = arrSplit[1];

                if (clickType.equals("CaseClose")) {
                    if (jsonObject != null) {
                        try {
                            setCaseCloseNotificationToChat(id);
                        } catch (Exception e) {

                        }
                    }
                }
            }
            if (messageType.equals("getchatmessage")) {
                if (jsonObject != null) {
                    try {
                        String uId = jsonObject.getString("userId");
                        String claimId = jsonObject.getString("claimId");
                        String msg = jsonObject.getString("message");
                        String name = jsonObject.getString("name");

                        sendChatMsgToActivity(uId, claimId, msg, name);
                        // This replaces any redirect values, so the notification built below
                        // carries this message's claim id and the "chatMessage" click type.
                        clickType = "chatMessage";
                        id = jsonObject.getString("claimId");

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            } else if (messageType.equals("notificationCount")) {
                if (jsonObject != null) {
                    try {
                        String count = jsonObject.getString("count");
                        // The count is both stored under "notificationCount" in shared preferences
                        // and broadcast with type "notificationCount".
                        sendMessageToActivity(count);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            // This runs for every non-Freshchat message, even when parsing failed, in which case
            // the title and body are empty.
            mNotificationUtils.createNotification(title, body, clickType, id);
        }
    }


    /**
     * All three broadcasts in this class share the "chatMsg" action, and receivers tell them apart
     * by the "type" extra: "caseClose", "getchatmessage" or "notificationCount".
     */
    private void setCaseCloseNotificationToChat(String claimId) {
        Intent intent = new Intent("chatMsg");
        intent.putExtra("claimId", claimId);
        intent.putExtra("type", "caseClose");
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    private void sendChatMsgToActivity(String userId, String claimId, String msg, String name) {
        Intent intent = new Intent("chatMsg");
        intent.putExtra("userid", userId);
        intent.putExtra("claimId", claimId);
        intent.putExtra("message", msg);
        intent.putExtra("name", name);
        intent.putExtra("type", "getchatmessage");
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    private void sendMessageToActivity(String count) {
        saveNotificationCountInSession(count);
        Intent intent = new Intent("chatMsg");
        intent.putExtra("count", count);
        intent.putExtra("type", "notificationCount");
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    /**
     * The count is written with apply(), so the preference write is not waited for before the
     * broadcast is sent.
     */
    private void saveNotificationCountInSession(String count) {
        session = Application.shardPref.edit();
        session.putString("notificationCount", String.valueOf(count));
        session.apply();
    }

    @Override
    public void onNewToken(String token) {
        // 1. When a new token is generated on initial app startup
        // 2. when your old token is lost or changed
        // This method is called when the token needs to be updated.
        super.onNewToken(token);

        // The token is always stored locally under "firebase_token". It is only uploaded when
        // "Key" exists, because that stored value is passed as the auth argument of the server
        // call.
        if (Application.shardPref.contains("Key")) {
            saveTokenInSession(token);
            saveTokenOnServer(token);
        } else {
            saveTokenInSession(token);
        }
    }

    private void saveTokenOnServer(String tokenid) {
        DataService dataService = new DataService();
        // The server response is read but not acted on, and failure is ignored, so a failed upload
        // leaves the token only in local storage.
        dataService.setOnServerListener(new DataService.ServerResponseListner<MainModel>() {
            @Override
            public void onDataSuccess(MainModel object) {
                if (object != null) {
                    object.getStatus().booleanValue();
                }
            }

            @Override
            public void onDataFailiure() {

            }
        });
        String auth = Application.shardPref.getString("Key", "");
        dataService.SaveTokenOnServer(auth, tokenid);
    }

    private void saveTokenInSession(String tokenid) {
        session = Application.shardPref.edit();
        session.putString("firebase_token", tokenid);
        session.apply();
    }


}
