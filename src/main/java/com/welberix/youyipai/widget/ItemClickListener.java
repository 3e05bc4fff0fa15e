package com.welberix.youyipai.widget;

import android.view.View;

/**
 * Tap on one item of a view that shows several (the banner's pages).
 */
public interface ItemClickListener {
    void onItemClick(View view, int position);
}
