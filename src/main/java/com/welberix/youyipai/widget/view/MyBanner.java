/*
 * Runs an auto-turning image carousel on a ViewPager whose page count is far larger than the image
 * list. Every page index maps to an image by modulo, so swiping seems endless. The setters only
 * store state; start() builds the adapter, centres the pager, fills the dot row and posts
 * turnPage, which moves one page and posts itself again after delayTime. Dragging removes the
 * pending turn and the idle state posts a fresh one, and leaving or joining the window does the
 * same. Page positions passed to the outside listener are reduced to image indices.
 */
package com.welberix.youyipai.widget.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.welberix.youyipai.R;
import com.welberix.youyipai.widget.IndexGlideImageLoader;
import com.welberix.youyipai.widget.ItemClickListener;
import com.welberix.youyipai.widget.util.DensityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Image carousel: a ViewPager of images that turns every delayTime ms after start() and wraps
 * around, with a row of circles marking the current page. Call start() after the setters.
 */
public class MyBanner extends FrameLayout {
    /** The style with the circle indicator; any other style shows none. */
    private static final int CIRCLE_INDICATOR = 1;
    /** Indicator gravities; any other value (6) centres it. */
    private static final int LEFT = 5;
    private static final int RIGHT = 7;

    private ViewPager viewPager;
    private LinearLayout indicator;
    /**
     * Private copy taken in setImages. The pages and listeners read it by page index modulo its
     * size.
     */
    private List<String> images = new ArrayList<>();
    private IndexGlideImageLoader imageLoader;
    private ViewPager.OnPageChangeListener pageChangeListener;
    private ItemClickListener itemClickListener;
    private int bannerStyle = CIRCLE_INDICATOR;
    /**
     * Zero or below keeps the carousel still, since startTurning then posts nothing.
     */
    private int delayTime = 2000;
    private boolean placeholder;
    /**
     * Set once start() has run. Until then startTurning and setPlaceholder do nothing, so
     * attaching the view does not turn an empty pager.
     */
    private boolean started;

    /**
     * At most one turn stays pending, as long as every other post is preceded by removeCallbacks,
     * as in startTurning and start.
     */
    private final Runnable turnPage = new Runnable() {
        @Override
        public void run() {
            viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
            postDelayed(this, delayTime);
        }
    };

    public MyBanner(Context context) {
        this(context, null);
    }

    public MyBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator = new LinearLayout(context);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        params.bottomMargin = DensityUtils.dp2px(context, 10);
        indicator.setGravity(Gravity.CENTER_HORIZONTAL);
        addView(indicator, params);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // The empty check keeps the modulo from dividing by zero on the single placeholder
                // page shown with no images.
                if (pageChangeListener != null && !images.isEmpty()) {
                    pageChangeListener.onPageScrolled(position % images.size(), positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                selectIndicator(position);
                if (pageChangeListener != null && !images.isEmpty()) {
                    pageChangeListener.onPageSelected(position % images.size());
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // A finger on the pager holds the carousel; it turns on again once the pager settles.
                if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                    removeCallbacks(turnPage);
                } else if (state == ViewPager.SCROLL_STATE_IDLE) {
                    // The idle state also follows every automatic turn. startTurning clears the
                    // turn that run already posted and posts a new one, so the delay counts from
                    // when the page settles.
                    startTurning();
                }
                if (pageChangeListener != null) {
                    pageChangeListener.onPageScrollStateChanged(state);
                }
            }
        });
    }

    public void setBannerStyle(int bannerStyle) {
        this.bannerStyle = bannerStyle;
    }

    public void setIndicatorGravity(int gravity) {
        indicator.setGravity(gravity == LEFT ? Gravity.LEFT : gravity == RIGHT ? Gravity.RIGHT : Gravity.CENTER_HORIZONTAL);
    }

    public void setImageLoader(IndexGlideImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    public void setImages(List<String> images) {
        // A copy, so later changes to the caller's list do not reach the pages; null becomes an
        // empty list. Nothing is rebuilt until start().
        this.images = images == null ? new ArrayList<String>() : new ArrayList<>(images);
    }

    public void setDelayTime(int delayTime) {
        this.delayTime = delayTime;
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.pageChangeListener = listener;
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * With the placeholder on, every page shows the placeholder image under its picture (while it
     * loads or if it fails), and an empty image list still shows one placeholder page.
     */
    public void setPlaceholder(boolean placeholder) {
        this.placeholder = placeholder;
        // Rebuilds the pages so the placeholder background appears or goes, but only once the
        // banner has been started.
        if (started) {
            start();
        }
    }

    /**
     * Builds the pages and indicator from the images set so far and starts turning the pages.
     */
    public void start() {
        started = true;
        removeCallbacks(turnPage);
        final int count = images.size();
        // Three images give 600 pages. One image gives a single page that does not loop. No images
        // give one placeholder page with the placeholder on, and none without it.
        final int pageCount = count > 1 ? count * 200 : (count == 0 && placeholder ? 1 : count);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pageCount;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(getContext());
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                if (placeholder) {
                    imageView.setBackgroundResource(R.mipmap.img_placeholder_details);
                }
                if (count > 0) {
                    // Example: with 3 images, page 301 shows image 1, and a click on it reports 1,
                    // not 301.
                    final int realPosition = position % count;
                    if (imageLoader != null) {
                        imageLoader.displayImage(getContext(), images.get(realPosition), imageView);
                    }
                    imageView.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (itemClickListener != null) {
                                itemClickListener.onItemClick(v, realPosition);
                            }
                        }
                    });
                }
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // Starts in the middle so the pages can be swiped either way; page 0 of the list comes first.
        viewPager.setCurrentItem(count > 1 ? count * 100 : 0, false);
        indicator.removeAllViews();
        // Dots appear only with the circle style and two or more images; otherwise the row stays
        // empty.
        if (bannerStyle == CIRCLE_INDICATOR && count > 1) {
            int size = DensityUtils.dp2px(getContext(), 6);
            int margin = DensityUtils.dp2px(getContext(), 3);
            for (int i = 0; i < count; i++) {
                View dot = new View(getContext());
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
                params.leftMargin = margin;
                params.rightMargin = margin;
                indicator.addView(dot, params);
            }
            // The new dots have no background yet, so this colours them for the starting page (300
            // % 3 = 0 with three images).
            selectIndicator(viewPager.getCurrentItem());
        }
        startTurning();
    }

    private void startTurning() {
        removeCallbacks(turnPage);
        // No turning happens before start(), for a single or empty list, or without a positive
        // delay.
        if (started && images.size() > 1 && delayTime > 0) {
            postDelayed(turnPage, delayTime);
        }
    }

    /**
     * Reduces the pager position by the dot count, so the raw page index works here. With no dots
     * the loop is skipped and the modulo never runs. The current dot is white and the others
     * half-transparent white.
     */
    private void selectIndicator(int position) {
        int count = indicator.getChildCount();
        for (int i = 0; i < count; i++) {
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            circle.setColor(i == position % count ? Color.WHITE : Color.parseColor("#80FFFFFF"));
            indicator.getChildAt(i).setBackground(circle);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Resumes turning when the view comes back on screen. startTurning checks started, so an
        // unbuilt banner stays still.
        startTurning();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Drops the pending turn so no post keeps running for a view that is off the window.
        removeCallbacks(turnPage);
        super.onDetachedFromWindow();
    }
}
