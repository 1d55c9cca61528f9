// Stand-in for the ViewPagerIndicator library's CirclePageIndicator (not served by a registry;
// the served builds take the old support ViewPager): one dot per page of an androidx ViewPager,
// the current page's dot filled. Own code, written from the app's calls.
package com.viewpagerindicator;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * Listens to one ViewPager for page changes and to its adapter for data changes. It draws one
 * stroked dot per page, centred and three radii apart, fills the current page's dot, and passes
 * every pager event on to the optional listener.
 */
public class CirclePageIndicator extends View implements ViewPager.OnPageChangeListener {

    private final Paint pageFill = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pageStroke = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float radius;
    private ViewPager viewPager;
    private PagerAdapter observedAdapter;
    private ViewPager.OnPageChangeListener listener;
    private int currentPage;
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            requestLayout();
            invalidate();
        }
    };

    public CirclePageIndicator(Context context) {
        this(context, null);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        float density = getResources().getDisplayMetrics().density;
        radius = 3 * density;
        pageFill.setStyle(Paint.Style.FILL);
        pageFill.setColor(Color.DKGRAY);
        pageStroke.setStyle(Paint.Style.STROKE);
        pageStroke.setStrokeWidth(density);
        pageStroke.setColor(Color.GRAY);
    }

    /**
     * The library throws IllegalStateException for a pager with no adapter; this stub accepts it
     * and draws no dots.
     */
    public void setViewPager(ViewPager pager) {
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(this);
        }
        if (observedAdapter != null) {
            observedAdapter.unregisterDataSetObserver(observer);
        }
        viewPager = pager;
        viewPager.addOnPageChangeListener(this);
        observedAdapter = pager.getAdapter();
        if (observedAdapter != null) {
            observedAdapter.registerDataSetObserver(observer);
        }
        currentPage = pager.getCurrentItem();
        requestLayout();
        invalidate();
    }

    /** The pager's events are passed on to this listener. */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.listener = listener;
    }

    /** Dot radius in pixels. */
    public void setRadius(float radius) {
        this.radius = radius;
        requestLayout();
        invalidate();
    }

    private int pageCount() {
        if (viewPager == null) {
            return 0;
        }
        PagerAdapter adapter = viewPager.getAdapter();
        return adapter == null ? 0 : adapter.getCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = pageCount();
        int width = (int) Math.ceil(getPaddingLeft() + getPaddingRight() + count * 2 * radius
                + Math.max(0, count - 1) * radius + 2 * pageStroke.getStrokeWidth());
        int height = (int) Math.ceil(getPaddingTop() + getPaddingBottom() + 2 * radius
                + 2 * pageStroke.getStrokeWidth());
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = pageCount();
        if (count == 0) {
            return;
        }
        float step = 3 * radius;
        float contentWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        float left = getPaddingLeft() + (contentWidth - (count - 1) * step) / 2f;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        for (int i = 0; i < count; i++) {
            float cx = left + i * step;
            if (i == currentPage) {
                canvas.drawCircle(cx, cy, radius, pageFill);
            }
            canvas.drawCircle(cx, cy, radius, pageStroke);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (listener != null) {
            listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        currentPage = position;
        invalidate();
        if (listener != null) {
            listener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (listener != null) {
            listener.onPageScrollStateChanged(state);
        }
    }
}
