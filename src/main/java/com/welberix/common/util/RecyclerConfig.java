package com.welberix.common.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 列表配置: item class -> holder class, layout manager, and whether the list refreshes and
 * loads more. Both default to true, so a screen that overrides onRefresh and onLoadMore gets
 * both without saying so; a screen turns load-more off and on at run time with the base's
 * setEnableLoadMore.
 */
public class RecyclerConfig {

    private final Map<Class, Class> viewHolderMap = new LinkedHashMap<>();
    private RecyclerView.LayoutManager layoutManager;
    private boolean enableRefresh = true;
    private boolean hasFixedSize;
    private boolean showDivider;

    private RecyclerConfig() {
    }

    /**
     * No caller configures a context, so the base uses its own.
     */
    public Context getContext() {
        return null;
    }

    /**
     * In registration order.
     */
    public Map<Class, Class> getViewHolderMap() {
        return viewHolderMap;
    }

    public RecyclerView.LayoutManager getLayoutManager() {
        return layoutManager;
    }

    public boolean isEnableRefresh() {
        return enableRefresh;
    }

    /**
     * Always on here; a screen switches load-more off and on at run time with the base's
     * setEnableLoadMore.
     */
    public boolean isEnableLoadMore() {
        return true;
    }

    /**
     * Null keeps the RecyclerView's default animator.
     */
    public RecyclerView.ItemAnimator getItemAnimator() {
        return null;
    }

    /**
     * A 1 px grey line under each item when setShowDivider(true) was given, else null.
     */
    public RecyclerView.ItemDecoration getItemDecoration() {
        if (!showDivider) {
            return null;
        }
        return new RecyclerView.ItemDecoration() {
            private final Paint paint = new Paint();

            {
                paint.setColor(0xFFEEEEEE);
            }

            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.set(0, 0, 0, 1);
            }

            @Override
            public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
                for (int i = 0; i < parent.getChildCount(); i++) {
                    View child = parent.getChildAt(i);
                    c.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + 1, paint);
                }
            }
        };
    }

    public static class Builder {
        private final RecyclerConfig config = new RecyclerConfig();

        public Builder() {
        }

        /**
         * Items of exactly itemClass are shown by holderClass, which needs a (Context, ViewGroup)
         * constructor.
         */
        public Builder bindViewHolder(Class itemClass, Class holderClass) {
            config.viewHolderMap.put(itemClass, holderClass);
            return this;
        }

        public Builder setLayoutManager(RecyclerView.LayoutManager layoutManager) {
            config.layoutManager = layoutManager;
            return this;
        }

        public Builder setEnableRefresh(boolean enableRefresh) {
            config.enableRefresh = enableRefresh;
            return this;
        }

        /**
         * Kept with the config; the bases do not apply it.
         */
        public Builder setHasFixedSize(boolean hasFixedSize) {
            config.hasFixedSize = hasFixedSize;
            return this;
        }

        public Builder setShowDivider(boolean showDivider) {
            config.showDivider = showDivider;
            return this;
        }

        public RecyclerConfig build() {
            return config;
        }
    }
}
