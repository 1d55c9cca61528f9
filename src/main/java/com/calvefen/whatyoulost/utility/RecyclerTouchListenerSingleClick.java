package com.calvefen.whatyoulost.utility;

import android.content.Context;
import android.os.SystemClock;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerTouchListener that lets one tap through and drops taps that follow it within a
 * second, so a quick second tap does not open the same screen twice.
 */
public class RecyclerTouchListenerSingleClick extends RecyclerTouchListener {

    private static final long MIN_CLICK_INTERVAL = 1000;

    public interface ClickListener extends RecyclerTouchListener.ClickListener {
    }

    public RecyclerTouchListenerSingleClick(Context context, RecyclerView recyclerView, final ClickListener clickListener) {
        super(context, recyclerView, new RecyclerTouchListener.ClickListener() {
            private long lastClickTime = -MIN_CLICK_INTERVAL;

            @Override
            public void onClick(View view, int position) {
                long now = SystemClock.elapsedRealtime();
                if (now - lastClickTime >= MIN_CLICK_INTERVAL) {
                    lastClickTime = now;
                    clickListener.onClick(view, position);
                }
            }

            @Override
            public void onLongClick(View view, int position) {
                clickListener.onLongClick(view, position);
            }
        });
    }
}
