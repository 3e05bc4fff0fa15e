/*
 * A load-more footer for a SmartRefreshLayout list that shows a centered text line over a hidden
 * image at the same spot. Construction builds both child views, reads an optional text size from
 * the ClassicsFooter attributes and stores a top and bottom padding, which onMeasure reapplies or
 * zeroes depending on how the parent sizes the footer. The layout then drives it: onInitialized
 * keeps the kernel, onStateChanged resets the text and shows the image, and setNoMoreData swaps to
 * the no-more text, which blocks later state resets until it is cleared.
 */
package com.welberix.youyipai.widget.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welberix.youyipai.R;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.util.DensityUtil;

/**
 * 描述：经典刷新-底部
 */
public class MyFooter extends RelativeLayout implements RefreshFooter {
    /**
     * Static and shared by every instance, so a change affects views built afterward and later
     * text swaps in all existing footers.
     */
    public static String loadingText = "正在加载...";
    public static String noMoreText = "我是个有底线的人";
    private TextView textView;
    private ImageView imageView;
    private boolean noMoreData;
    /**
     * Every initView branch assigns this and topPadding, so these starting values are replaced
     * before the first measure.
     */
    private int bottomPadding = 30;
    protected RefreshKernel refreshKernel;
    /**
     * Not assigned in this class, so it holds 0 when onInitialized passes it to the kernel.
     */
    private int footerHeight;
    private int topPadding = 20;

    //<editor-fold desc="View">
    public MyFooter(Context context) {
        super(context);
        this.initView(context, null, 0);
    }

    public MyFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initView(context, attrs, 0);
    }

    public MyFooter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.initView(context, attrs, defStyleAttr);

    }

    /**
     * All three constructors route here. With the one-argument constructor attrs is null, so no
     * text size is found and the 12 sp fallback applies.
     */
    private void initView(Context context, AttributeSet attrs, int defStyleAttr) {
        DensityUtil densityUtil = new DensityUtil();

        textView = new TextView(context);
        textView.setId(android.R.id.widget_frame);
        textView.setTextColor(0xff666666);
        textView.setText(loadingText);
        RelativeLayout.LayoutParams lpContent = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lpContent.addRule(CENTER_IN_PARENT);
        addView(textView, lpContent);

        RelativeLayout.LayoutParams lpArrow = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lpArrow.addRule(CENTER_IN_PARENT);
        // Sits at the same center as the text and starts hidden. Only onStateChanged makes it
        // visible.
        imageView = new ImageView(context);
        addView(imageView, lpArrow);


        imageView.setVisibility(GONE);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ClassicsFooter);


        if (ta.hasValue(R.styleable.ClassicsFooter_srlTextSizeTitle)) {
            // getDimensionPixelSize returns pixels, so COMPLEX_UNIT_PX (raw pixels) is passed here, while
            // the fallback of 12 uses the default sp unit.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ta.getDimensionPixelSize(R.styleable.ClassicsFooter_srlTextSizeTitle, DensityUtil.dp2px(16)));
        } else {
            textView.setTextSize(12);
        }
        // Must come after every read from ta, since the array is returned to a shared pool.
        ta.recycle();

        // A side padding already set on the view is kept, and a zero side gets densityUtil.dip2px(20). Both
        // results go into topPadding and bottomPadding, since onMeasure may later zero the real
        // padding.
        if (getPaddingTop() == 0) {
            if (getPaddingBottom() == 0) {
                setPadding(getPaddingLeft(), topPadding = densityUtil.dip2px(20), getPaddingRight(), bottomPadding = densityUtil.dip2px(20));
            } else {
                setPadding(getPaddingLeft(), topPadding = densityUtil.dip2px(20), getPaddingRight(), bottomPadding = getPaddingBottom());
            }
        } else {
            if (getPaddingBottom() == 0) {
                setPadding(getPaddingLeft(), topPadding = getPaddingTop(), getPaddingRight(), bottomPadding = densityUtil.dip2px(20));
            } else {
                topPadding = getPaddingTop();
                bottomPadding = getPaddingBottom();
            }
        }

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // An EXACTLY height is fixed by the parent, so vertical padding is dropped and the text
        // centers in that height. Otherwise the stored values return, e.g. dip2px(20) at density 2
        // gives 40 px above and below.
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            setPadding(getPaddingLeft(), 0, getPaddingRight(), 0);
        } else {
            setPadding(getPaddingLeft(), topPadding, getPaddingRight(), bottomPadding);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    //</editor-fold>


    //<editor-fold desc="RefreshInternal">
    @Override
    public void onReleased(RefreshLayout refreshLayout, int height, int maxDragHeight) {
    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        // Only acts on a real change, so repeated calls with the same flag leave the text alone.
        // The image is hidden in both branches.
        if (this.noMoreData != noMoreData) {
            this.noMoreData = noMoreData;
            if (noMoreData) {
                textView.setText(noMoreText);
                imageView.setVisibility(View.GONE);
            } else {
                imageView.setVisibility(View.GONE);
                textView.setText(loadingText);
            }
        }
        // Returns true whatever the input.
        return true;
    }

    @NonNull
    @Override
    public SpinnerStyle getSpinnerStyle() {
        // Scale makes the layout change this view's height as it is pulled, instead of translating
        // it.
        return SpinnerStyle.Scale;
    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {
    }

    /**
     * No drag feedback is drawn. The text changes only through onStateChanged and setNoMoreData.
     */
    @Override
    public void onPulling(float percent, int offset, int height, int extendHeight) {
    }

    @Override
    public void onReleasing(float percent, int offset, int height, int extendHeight) {
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        // The layout takes this as the delay in milliseconds before it finishes closing the
        // footer.
        return 500;
    }

    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int height, int maxDragHeight) {
        this.refreshKernel = kernel;
        this.refreshKernel.requestDrawBackgroundForFooter(footerHeight);
    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {
    }


    @Override
    public void setPrimaryColors(int... colors) {

    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        // While noMoreData is set, every state change is ignored, so the no-more text stays. E.g.
        // with the flag false and newState None, the text resets to loadingText and the image
        // shows. States not listed, such as Loading, leave the view unchanged.
        if (!noMoreData)
            switch (newState) {
                case None:
                case PullDownToRefresh:
                case Refreshing:
                case ReleaseToRefresh: {
                    textView.setText(loadingText);
                    imageView.setVisibility(VISIBLE);

                    break;
                }
            }
    }
    //</editor-fold>

}
