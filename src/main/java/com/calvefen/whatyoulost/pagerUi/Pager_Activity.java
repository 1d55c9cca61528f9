/*
 * Shows a three-page onboarding slider of images and description strings with a circle page
 * indicator. Page changes, relayed through the indicator, hide the indicator and show a right
 * arrow on the last page, and reverse that on other pages. Tapping the arrow opens MainActivity
 * and closes this screen.
 */
package com.calvefen.whatyoulost.pagerUi;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.calvefen.whatyoulost.R;
import com.calvefen.whatyoulost.adapters.SlidingImage_Adapter;
import com.calvefen.whatyoulost.userInterFace.activitys.MainActivity;
import com.viewpagerindicator.CirclePageIndicator;

public class Pager_Activity extends AppCompatActivity {

    private ViewPager mPager;

    /**
     * Static, so the page index outlives this activity instance and is shared with any later
     * instance in the same process.
     */
    private static int currentPage = 0;
    private static int NUM_PAGES = 0;

    /**
     * IMAGES and TITLE are parallel arrays of equal length handed together to the adapter, and
     * NUM_PAGES is taken from IMAGES.
     */
    private static final Integer[] IMAGES = {R.drawable.phn3, R.drawable.phn2, R.drawable.phn1};
    private static final Integer[] TITLE = {R.string.pagerDescription, R.string.pagerDescription1, R.string.pagerDescription2};

    CirclePageIndicator indicator;
    ImageView right;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pager);
        right=findViewById(R.id.right);
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(Pager_Activity.this, MainActivity.class);
                startActivity(intent);
                // Calling finish() removes this screen from the back stack, so pressing Back from
                // MainActivity does not return here.
                finish();
            }
        });

        init();

    }

    private void init() {
        mPager = findViewById(R.id.viewpager);

        mPager.setAdapter(new SlidingImage_Adapter(this,IMAGES,TITLE));


        indicator = findViewById(R.id.indicator);
        indicator.setViewPager(mPager);
        final float density = getResources().getDisplayMetrics().density;

        // Converts 5 dp to pixels, for example 10 px at a density of 2.0.
        indicator.setRadius(5 * density);

        NUM_PAGES = IMAGES.length;

        final Handler handler = new Handler();
        final Runnable Update = new Runnable() {

            @Override
            public void run() {
                if (currentPage == NUM_PAGES-1) {
                    indicator.setVisibility(View.GONE);
                    right.setVisibility(View.VISIBLE);
                    currentPage = 0;
                }
                mPager.setCurrentItem(currentPage++, true);
            }
        };

        // Registered on the indicator, which was bound to the pager above, so page selections
        // reach this listener through the indicator.
        indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                currentPage = position;
                // With three pages the arrow shows only at position 2. Swiping back to position 0
                // or 1 hides it again and restores the indicator.
                if (currentPage ==NUM_PAGES-1){
                    indicator.setVisibility(View.GONE);
                    right.setVisibility(View.VISIBLE);

                }
                else {
                    indicator.setVisibility(View.VISIBLE);
                    right.setVisibility(View.GONE);
                }

            }

            @Override
            public void onPageScrolled(int pos, float arg1, int arg2) {

            }

            @Override
            public void onPageScrollStateChanged(int pos) {

            }
        });
    }

}
