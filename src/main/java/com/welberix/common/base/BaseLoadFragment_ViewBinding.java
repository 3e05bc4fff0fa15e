/*
 * Binds BaseLoadFragment's five view fields from the fragment's inflated view and clears them
 * again. Lookups are required and typed, so a layout that lacks an id or holds a different view
 * type throws while binding, naming the field. unbind nulls every field and the target, and
 * calling it twice throws IllegalStateException.
 */
package com.welberix.common.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welberix.youyipai.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BaseLoadFragment_ViewBinding implements Unbinder {
  private BaseLoadFragment target;

  @UiThread
  public BaseLoadFragment_ViewBinding(BaseLoadFragment target, View source) {
    this.target = target;

    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mEmptyViewTxt = Utils.findRequiredViewAsType(source, R.id.empty_view_txt, "field 'mEmptyViewTxt'", TextView.class);
    target.mEmptyImg = Utils.findRequiredViewAsType(source, R.id.empty_img, "field 'mEmptyImg'", ImageView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseLoadFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first is what lets a repeated unbind be caught above.
    this.target = null;

    target.mRefreshLayout = null;
    target.mEmptyViewTxt = null;
    target.mEmptyImg = null;
    target.mRecyclerView = null;
    target.emptyView = null;
  }
}
