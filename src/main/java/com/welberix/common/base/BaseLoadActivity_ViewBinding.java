/*
 * Fills BaseLoadActivity's five view fields by id and clears them again. Each lookup is required
 * and type-checked, so a missing id or a view of another type throws at binding time, with the
 * field name in the message. unbind nulls the fields and the target, and a second unbind throws
 * IllegalStateException.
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

public class BaseLoadActivity_ViewBinding implements Unbinder {
  private BaseLoadActivity target;

  @UiThread
  public BaseLoadActivity_ViewBinding(BaseLoadActivity target) {
    // Searches the window's decor view, which holds the whole activity content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseLoadActivity_ViewBinding(BaseLoadActivity target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mEmptyViewTxt = Utils.findRequiredViewAsType(source, R.id.empty_view_txt, "field 'mEmptyViewTxt'", TextView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", LinearLayout.class);
    target.mEmptyImg = Utils.findRequiredViewAsType(source, R.id.empty_img, "field 'mEmptyImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseLoadActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first is what lets a repeated unbind be detected above.
    this.target = null;

    target.refreshLayout = null;
    target.mRecyclerView = null;
    target.mEmptyViewTxt = null;
    target.emptyView = null;
    target.mEmptyImg = null;
  }
}
