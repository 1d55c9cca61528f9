/*
 * A vertical LinearLayout that shows a title and a message. The constructor inflates option_view
 * into itself, then spinner_text into that layout's content group, and caches both text views for
 * the setters.
 */
package com.calvefen.whatyoulost.CameraView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvefen.whatyoulost.R;

public class MessageView extends LinearLayout {

    private TextView title, message;

    public MessageView(Context context) {
        // Both shorter constructors funnel into the three-argument one, so inflation happens
        // exactly once per instance.
        this(context, null);
    }

    public MessageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MessageView(Context context, AttributeSet attrs, int defstyleattrs)
    {
        super (context, attrs, defstyleattrs);
        setOrientation(VERTICAL);

        inflate(context, R.layout.option_view, this);
        ViewGroup group = findViewById(R.id.content);
        inflate(context, R.layout.spinner_text, group);
        title = findViewById(R.id.title);
        // Takes child 0 of content as the message, which holds only while content has no earlier
        // children before spinner_text is added.
        message = (TextView)group.getChildAt(0);
    }

    public void setTitleAndMessage(String title, String message)
    {
        setTitle(title);
        setMessage(message);

    }

    public void setTitle(String title)
    {
        this.title.setText(title);
    }

    public void setMessage(String message)
    {
        this.message.setText(message);
    }

}
