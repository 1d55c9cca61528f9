// Stand-in for the Freshchat SDK's conversations screen (support-chat service; not rebuilt here):
// a plain screen saying that support chat is not available, naming the user the app set.
package com.freshchat.consumer.sdk;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

public class ConversationsActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("Support chat");
        FreshchatUser user = Freshchat.getInstance(this).currentUser();
        String text = "Support chat is not available here.";
        if (user != null && !user.describe().isEmpty()) {
            text += "\n\nSigned in as " + user.describe();
        }
        TextView message = new TextView(this);
        int pad = Math.round(24 * getResources().getDisplayMetrics().density);
        message.setPadding(pad, pad, pad, pad);
        message.setGravity(Gravity.CENTER);
        message.setTextSize(18);
        message.setText(text);
        setContentView(message);
    }
}
