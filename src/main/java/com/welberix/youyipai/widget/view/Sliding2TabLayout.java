/*
 * Shows a horizontally scrolling row of text tabs built from a ViewPager's page titles, and keeps
 * it in step with the pager both ways. A tap sets the pager's page, and the pager's page-selected
 * event calls selectTab. selectTab records currentTab, recolours the titles, scrolls the chosen
 * tab toward the middle and invalidates; onDraw then paints a short underline beneath currentTab.
 * Tabs are built only in setViewPager, from whatever adapter the pager holds at that call.
 */
package com.welberix.youyipai.widget.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welberix.youyipai.widget.util.DensityUtils;

/**
 * A scrolling row of tabs, one per page title of a ViewPager. A tap selects the page; the selected
 * tab is red with a line under it. (Flyco's SlidingTabLayout 3.0.0 needs the androidx ViewPager.)
 */
public class Sliding2TabLayout extends HorizontalScrollView {
    private static final int SELECTED_COLOR = Color.parseColor("#E8382F");
    private static final int NORMAL_COLOR = Color.parseColor("#666666");

    private LinearLayout tabsContainer;
    private ViewPager viewPager;
    private boolean tabSpaceEqual;
    private int currentTab;
    private Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            selectTab(position);
        }
    };

    public Sliding2TabLayout(Context context) {
        this(context, null);
    }

    public Sliding2TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Stretches the tab row to at least the view's width, which the equal-width mode relies on
        // to share that width.
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        setWillNotDraw(false);
        tabsContainer = new LinearLayout(context);
        // The row is as wide as its tabs, so it scrolls once they outgrow the view.
        addView(tabsContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        indicatorPaint.setColor(SELECTED_COLOR);
    }

    /**
     * Makes one tab per page of the pager's adapter, titled by getPageTitle, and follows its pages.
     */
    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        // Removing first keeps the listener registered only once if setViewPager is called again.
        viewPager.removeOnPageChangeListener(pageChangeListener);
        viewPager.addOnPageChangeListener(pageChangeListener);
        tabsContainer.removeAllViews();
        PagerAdapter adapter = viewPager.getAdapter();
        // A pager with no adapter gets no tabs.
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Sliding2TabLayout.this.viewPager.setCurrentItem(position);
                }
            });
            tabsContainer.addView(tab);
        }
        // Layout params and the first selection are applied only after all tabs exist. The
        // selection matches the pager's current page.
        updateTabLayout();
        selectTab(viewPager.getCurrentItem());
    }

    /**
     * true: the tabs share the width equally; false: each tab is as wide as its title.
     */
    public void setTabSpaceEqual(boolean tabSpaceEqual) {
        this.tabSpaceEqual = tabSpaceEqual;
        updateTabLayout();
    }

    /**
     * Each tab gets 12 dp of side padding. In equal mode a width of 0 with weight 1 splits the row
     * evenly; otherwise the title sets the width.
     */
    private void updateTabLayout() {
        int padding = DensityUtils.dp2px(getContext(), 12);
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            View tab = tabsContainer.getChildAt(i);
            tab.setPadding(padding, 0, padding, 0);
            tab.setLayoutParams(tabSpaceEqual
                    ? new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f)
                    : new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        }
    }

    private void selectTab(int position) {
        currentTab = position;
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            ((TextView) tabsContainer.getChildAt(i)).setTextColor(i == position ? SELECTED_COLOR : NORMAL_COLOR);
        }
        // An out-of-range position finds no tab and skips the scroll. Example: a 100 px tab at
        // left 300 in a 360 px view scrolls to 300 + 50 - 180 = 170.
        View tab = tabsContainer.getChildAt(position);
        if (tab != null) {
            // Keeps the selected tab in the middle of the row when the row scrolls.
            smoothScrollTo(tab.getLeft() + tab.getWidth() / 2 - getWidth() / 2, 0);
        }
        // Redraws so onDraw moves the underline to the new tab.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View tab = tabsContainer.getChildAt(currentTab);
        // With no tabs yet, or currentTab past the end, there is nothing to draw.
        if (tab == null) {
            return;
        }
        float lineWidth = DensityUtils.dp2px(getContext(), 20);
        float lineHeight = DensityUtils.dp2px(getContext(), 2);
        // Centres a 20 dp by 2 dp bar under the tab, 2 dp above the bottom edge. At density 2, a
        // 40 px bar under a tab at left 100 that is 80 px wide starts at 120.
        float left = tab.getLeft() + (tab.getWidth() - lineWidth) / 2;
        float bottom = getHeight() - DensityUtils.dp2px(getContext(), 2);
        canvas.drawRect(left, bottom - lineHeight, left + lineWidth, bottom, indicatorPaint);
    }
}
