/*
 * Builds and shows one notification that opens HomeActivity with a click type and an id. The
 * constructor fetches the NotificationManager. createNotification() creates the channel on Android
 * O and later, builds the tap intent and posts under the fixed notificationId, so each call
 * replaces the previous notification; cancelNotification() removes it.
 */
package com.calvefen.whatyoulost.utility;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.media.RingtoneManager;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.facebook.FacebookSdk;
import com.calvefen.whatyoulost.R;
import com.calvefen.whatyoulost.userInterFace.activitys.HomeActivity;

public class NotificationHelper {
    private Context mContext;
    private NotificationManager mNotificationManager;
    private NotificationCompat.Builder mBuilder;

    /**
     * Used both to create the channel and by the builder; on Android O and later the two must
     * agree or nothing is shown.
     */
    public static final String NOTIFICATION_CHANNEL_ID = "10004";
    /**
     * The same id is used for every notification this class posts.
     */
    public static final Integer notificationId = 104;
    private NotificationCompat.BigTextStyle bigText;
    private Bitmap icon;

    public NotificationHelper(Context context) {
        this.mContext = context;
        mNotificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public void createNotification(String aMessageTitle, String aMessageBody, String clickType, String id) {
        PendingIntent pendingIntent;
        // Creating an existing channel again leaves its importance, sound and vibration as first
        // set, so changing those values needs a new channel id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            AudioAttributes att = new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_NOTIFICATION).build();
            NotificationChannel mChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, "IFOUND", NotificationManager.IMPORTANCE_HIGH);
            mChannel.enableLights(true);
            mChannel.setLightColor(Color.RED);
            mChannel.enableVibration(true);
            mChannel.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION), att);
            mChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
            mNotificationManager.createNotificationChannel(mChannel);
            // bigText and icon are assigned only here, so below Android O the builder gets
            // whatever an earlier call on this instance left, which is null on a fresh instance.
            bigText = new NotificationCompat.BigTextStyle();
            bigText.bigText(aMessageBody);
            icon = BitmapFactory.decodeResource(FacebookSdk.getApplicationContext().getResources(), R.drawable.ic_stat_if);
        }

        Intent intent = new Intent(FacebookSdk.getApplicationContext(), HomeActivity.class);
        // CLEAR_TOP with SINGLE_TOP reuses a running HomeActivity and delivers the extras through
        // onNewIntent instead of stacking a new instance.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("clickType", clickType);
        intent.putExtra("id", id);

        // Request code 0 is shared by every notification; intents that differ only in extras match
        // the same PendingIntent, which takes the newest extras.
        pendingIntent = PendingIntent.getActivity(FacebookSdk.getApplicationContext(), 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        mBuilder = new NotificationCompat.Builder(mContext, NOTIFICATION_CHANNEL_ID);
        mBuilder.setDefaults(NotificationCompat.DEFAULT_VIBRATE);
        mBuilder.setSmallIcon(R.drawable.ic_stat_if);
        // With setAutoCancel(false) the notification stays after a tap until cancelNotification()
        // runs or the user dismisses it; the builder's alarm sound applies only below Android O,
        // where there are no channels.
        mBuilder.setContentTitle(aMessageTitle)
                .setContentText(aMessageBody)
                .setAutoCancel(false)
                .setStyle(bigText)
                .setLargeIcon(icon)
                .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM))
                .setContentIntent(pendingIntent);

        mNotificationManager.notify(notificationId, mBuilder.build());
    }

    public void cancelNotification() {
        mNotificationManager.cancel(notificationId);
    }
}
