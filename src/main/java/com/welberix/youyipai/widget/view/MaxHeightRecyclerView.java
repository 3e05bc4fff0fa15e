/*
 * Caps a RecyclerView's height at a size read from layout attributes by measuring with an AT_MOST
 * height spec; without a positive maxHeight it measures as a plain RecyclerView.
 */
package com.welberix.youyipai.widget.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import com.welberix.youyipai.R;

/**
 * 设置RecyclerView的最大高度
 */

public class MaxHeightRecyclerView extends RecyclerView {
    private int maxHeight;

    public MaxHeightRecyclerView(Context context) {
        super(context);
    }

    public MaxHeightRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    public MaxHeightRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(context, attrs);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        // match_parent and wrap_content come back as negative values, which onMeasure's positive
        // check ignores; the one-argument constructor skips this read and leaves 0.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightRecyclerView);
        //0是设置属性的下标，如果您拥有多个属性参数，第一个下标为0，依次递加就可以了。maxHeight是默认高度。
        maxHeight = a.getLayoutDimension(0, maxHeight);
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        if (maxHeight > 0) {
            // The parent's height spec is discarded: with maxHeight 300 px, 500 px of content
            // measures 300 and 120 px measures 120.
            heightSpec = View.MeasureSpec.makeMeasureSpec(maxHeight, View.MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthSpec, heightSpec);
    }
}
