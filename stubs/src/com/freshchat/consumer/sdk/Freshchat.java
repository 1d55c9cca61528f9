// Stand-in for the Freshchat SDK (support-chat service; not served by a registry and not rebuilt
// here): it keeps the config and user the app sets, opens a plain screen in place of the chat,
// and turns a push that carries MESSAGE_MARKER into a notification that opens that screen.
package com.freshchat.consumer.sdk;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.freshchat.consumer.sdk.exception.MethodNotAllowedException;
import com.google.firebase.messaging.RemoteMessage;

public class Freshchat {

    /** Data key that marks a push as a support-chat message; its value is the message text. */
    public static final String MESSAGE_MARKER = "freshchat_message";
    private static final String CHANNEL_ID = "support_chat";

    private static Freshchat instance;

    private FreshchatConfig config;
    private FreshchatUser user;

    private Freshchat() {
    }

    public static synchronized Freshchat getInstance(Context context) {
        if (instance == null) {
            instance = new Freshchat();
        }
        return instance;
    }

    public void init(FreshchatConfig config) {
        this.config = config;
    }

    public FreshchatUser getUser() {
        if (user == null) {
            user = new FreshchatUser();
        }
        return user;
    }

    public void setUser(FreshchatUser user) throws MethodNotAllowedException {
        if (config == null) {
            throw new MethodNotAllowedException("Freshchat.init must be called before setUser");
        }
        this.user = user;
    }

    FreshchatUser currentUser() {
        return user;
    }

    public static void showConversations(Context context) {
        Intent intent = new Intent(context, ConversationsActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static boolean isFreshchatNotification(RemoteMessage message) {
        return message.getData().containsKey(MESSAGE_MARKER);
    }

    /** Shows the support message as a notification that opens the conversations screen. */
    public static void handleFcmMessage(Context context, RemoteMessage message) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(
                    new NotificationChannel(CHANNEL_ID, "Support chat", NotificationManager.IMPORTANCE_DEFAULT));
        }
        Intent open = new Intent(context, ConversationsActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent pending = PendingIntent.getActivity(context, 0, open,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.stat_notify_chat)
                .setContentTitle("Support chat")
                .setContentText(message.getData().get(MESSAGE_MARKER))
                .setContentIntent(pending)
                .setAutoCancel(true);
        manager.notify(CHANNEL_ID.hashCode(), builder.build());
    }
}
