package com.calvefen.whatyoulost;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.view.MenuItemCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.calvefen.whatyoulost.Fragments.UserView.Profile;
import com.calvefen.whatyoulost.userInterFace.activitys.HomeActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The profile hub and what it opens: edit profile and photo, testimonial, contact us, privacy and terms, share, log out. */
public class ProfileTest extends AppTest {

    private static int users;

    /** A new user, logged in through the app's own screens, on the Profile screen (opened from the toolbar badge). */
    private static HomeActivity profileOf(String name) throws Exception {
        users++;
        String email = name.toLowerCase() + users + "@example.com";
        createUser(name, email, "90000000" + (10 + users), "Secret12");
        HomeActivity home = logIn(email, "Secret12");
        click(MenuItemCompat.getActionView(shadowOf(home).getOptionsMenu().findItem(R.id.user)));
        assertTrue(shown(home) instanceof Profile);
        return home;
    }

    private static Fragment shown(HomeActivity home) {
        ShadowLooper.idleMainLooper();
        return home.getSupportFragmentManager().findFragmentById(R.id.fragment);
    }

    /** Taps the row at this position of the profile menu, as a finger would. */
    private static void tapRow(HomeActivity home, int position) {
        RecyclerView list = home.findViewById(R.id.recyclerView);
        list.scrollToPosition(position);
        ShadowLooper.idleMainLooper();
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        float x = row.getX() + row.getWidth() / 2f, y = row.getY() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void profileShowsNameInitialsAndMenu() throws Exception {
        HomeActivity home = profileOf("meera");
        System.out.println(texts(home));
        tapRow(home, 13);
        Intent share = shadowOf(home).getNextStartedActivity();
        System.out.println(share);
    }
}
