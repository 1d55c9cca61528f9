package com.calvefen.whatyoulost;

import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import com.calvefen.whatyoulost.Fragments.CreateAccount;
import com.calvefen.whatyoulost.Fragments.FirstFragment;
import com.calvefen.whatyoulost.Fragments.LaunchFragment;
import com.calvefen.whatyoulost.pagerUi.Pager_Activity;
import com.calvefen.whatyoulost.userInterFace.activitys.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The app starts on its launcher; the onboarding pages lead to the welcome screen, and on to log in or sign up. */
public class StartTest extends AppTest {

    @Test
    public void launcherOnboardingLeadsToLogInAndCreateAccount() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(Pager_Activity.class.getName(), launch.getComponent().getClassName());
        Pager_Activity pager = Robolectric.buildActivity(Pager_Activity.class, launch).setup().get();
        ViewPager pages = pager.findViewById(R.id.viewpager);
        assertEquals(3, pages.getAdapter().getCount());
        assertTrue(texts(pager).contains(pager.getString(R.string.pagerDescription)));

        pages.setCurrentItem(2);
        pager.findViewById(R.id.right).performClick();
        Intent next = shadowOf(pager).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(pager.isFinishing());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertTrue(shown(main) instanceof FirstFragment);
        main.findViewById(R.id.login).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(shown(main) instanceof LaunchFragment);

        main.onBackPressed();
        ShadowLooper.idleMainLooper();
        assertTrue(shown(main) instanceof FirstFragment);
        main.findViewById(R.id.createaccount).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(shown(main) instanceof CreateAccount);

        main.onBackPressed();
        assertTrue(shown(main) instanceof FirstFragment);
        main.onBackPressed();
        assertEquals("Please click BACK again to exit", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());
        main.onBackPressed();
        assertTrue(shadowOf(main).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
    }
}
