// Stand-in for com.ittianyu:BottomNavigationViewEx (not served by a registry): a material
// BottomNavigationView with the helper methods the app calls (HomeActivity). Own code.
package com.ittianyu.bottomnavigationviewex;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.bottomnavigation.LabelVisibilityMode;

import java.util.ArrayList;
import java.util.List;

public class BottomNavigationViewEx extends BottomNavigationView {

    private boolean animationEnabled = true;
    /** index -> {width px, height px} of the icon */
    private final SparseArray<int[]> iconSizes = new SparseArray<>();
    /** index -> top margin px of the icon */
    private final SparseArray<Integer> iconMargins = new SparseArray<>();

    public BottomNavigationViewEx(Context context) {
        super(context);
    }

    public BottomNavigationViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BottomNavigationViewEx(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public static int dp2px(Context context, float dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()));
    }

    /** false: the labels keep one size (no scaling) when an item is selected. */
    public void enableAnimation(boolean enable) {
        animationEnabled = enable;
        requestLayout();
    }

    /** false: every item shows its label (no shifting mode). */
    public void enableShiftingMode(boolean enable) {
        setLabelVisibilityMode(enable ? LabelVisibilityMode.LABEL_VISIBILITY_SELECTED
                : LabelVisibilityMode.LABEL_VISIBILITY_LABELED);
    }

    /** false: the selected item does not move sideways. */
    public void enableItemShiftingMode(boolean enable) {
        setItemHorizontalTranslationEnabled(enable);
    }

    /** Label text size in sp for every item. */
    public void setTextSize(float sp) {
        for (View item : itemViews()) {
            for (TextView label : labels(item)) {
                label.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
            }
        }
        requestLayout();
    }

    public void setTypeface(Typeface typeface) {
        for (View item : itemViews()) {
            for (TextView label : labels(item)) {
                label.setTypeface(typeface);
            }
        }
        requestLayout();
    }

    /** Selects the item at this position, as a tap on it would. */
    public void setCurrentItem(int index) {
        setSelectedItemId(getMenu().getItem(index).getItemId());
    }

    /** Icon size in dp of the item at this position. */
    public void setIconSizeAt(int index, float widthDp, float heightDp) {
        iconSizes.put(index, new int[]{dp2px(getContext(), widthDp), dp2px(getContext(), heightDp)});
        requestLayout();
    }

    /** Top margin in px of the icon of the item at this position. */
    public void setIconMarginTop(int index, int marginTopPx) {
        iconMargins.put(index, marginTopPx);
        requestLayout();
    }

    /**
     * The item views reset their icon's layout and their labels' scale whenever the selection
     * changes (and then ask for a new layout), so the settings above are applied on every measure.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        List<View> items = itemViews();
        for (int i = 0; i < items.size(); i++) {
            View item = items.get(i);
            ImageView icon = icon(item);
            if (icon != null && icon.getLayoutParams() instanceof MarginLayoutParams) {
                MarginLayoutParams lp = (MarginLayoutParams) icon.getLayoutParams();
                int[] size = iconSizes.get(i);
                if (size != null) {
                    lp.width = size[0];
                    lp.height = size[1];
                }
                Integer top = iconMargins.get(i);
                if (top != null) {
                    lp.topMargin = top;
                }
            }
            if (!animationEnabled) {
                for (TextView label : labels(item)) {
                    label.setScaleX(1f);
                    label.setScaleY(1f);
                }
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private List<View> itemViews() {
        List<View> items = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof BottomNavigationMenuView) {
                ViewGroup menuView = (ViewGroup) getChildAt(i);
                for (int j = 0; j < menuView.getChildCount(); j++) {
                    items.add(menuView.getChildAt(j));
                }
            }
        }
        return items;
    }

    private static ImageView icon(View view) {
        if (view instanceof ImageView) {
            return (ImageView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                ImageView found = icon(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static List<TextView> labels(View view) {
        List<TextView> found = new ArrayList<>();
        if (view instanceof TextView) {
            found.add((TextView) view);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                found.addAll(labels(group.getChildAt(i)));
            }
        }
        return found;
    }
}
