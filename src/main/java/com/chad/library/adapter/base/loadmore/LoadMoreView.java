package com.chad.library.adapter.base.loadmore;

import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;

import com.chad.library.adapter.base.BaseViewHolder;

/**
 * Holds a load-more status that decides which one of the loading, load-fail and load-end views is
 * shown on a holder. The status starts as STATUS_DEFAULT.
 */
public abstract class LoadMoreView {

    public static final int STATUS_DEFAULT = 1;
    public static final int STATUS_LOADING = 2;
    public static final int STATUS_FAIL = 3;
    public static final int STATUS_END = 4;

    private int loadMoreStatus = STATUS_DEFAULT;

    private boolean loadMoreEndGone = false;


    /**
     * Not range checked. A value other than the STATUS_ constants makes convert change nothing.
     */
    public void setLoadMoreStatus(int loadMoreStatus){
        this.loadMoreStatus = loadMoreStatus;
    }

    public int getLoadMoreStatus(){
        return loadMoreStatus;
    }

    /**
     * @return int layout id
     */
    @LayoutRes
    public abstract int getLayoutId();

    /**
     * 根据模式为BaseViewHolder进行配置
     *
     * @param holder
     */
    public void convert(BaseViewHolder holder){
        // Loading, fail and end each show exactly one of the three views and hide the other two.
        // The default status hides all three.
        switch (loadMoreStatus){
            case STATUS_LOADING:
                visibleLoading(holder,true);
                visibleLoadFail(holder,false);
                visibleLoadEnd(holder,false);
                break;
            case STATUS_FAIL:
                visibleLoading(holder,false);
                visibleLoadFail(holder,true);
                visibleLoadEnd(holder,false);
                break;
            case STATUS_END:
                visibleLoading(holder,false);
                visibleLoadFail(holder,false);
                visibleLoadEnd(holder,true);
                break;
            case STATUS_DEFAULT:
                visibleLoading(holder,false);
                visibleLoadFail(holder,false);
                visibleLoadEnd(holder,false);
                break;
            default:
                break;
        }
    }

    private void visibleLoading(BaseViewHolder holder,boolean visible){
        holder.setGone(getLoadingViewId(),visible);
    }

    private void visibleLoadFail(BaseViewHolder holder,boolean visible){
        holder.setGone(getLoadFailViewId(),visible);
    }

    /**
     * An id of 0 from getLoadEndViewId() is skipped and never passed to the holder.
     */
    private void visibleLoadEnd(BaseViewHolder holder,boolean visible){
        int id = getLoadEndViewId();
        if(id!=0) holder.setGone(id,visible);
    }

    public final void setLoadMoreEndGone(boolean loadMoreEndGone){
        this.loadMoreEndGone = loadMoreEndGone;
    }

    final public boolean isLoadEndMoreGone(){
        // without a view id from getLoadEndViewId() the flag is not consulted
        if(getLoadEndViewId() == 0) return true;

        return loadMoreEndGone;
    }

    @Deprecated
    public boolean isLoadEndGone(){
        return loadMoreEndGone;
    }

    @IdRes
    protected abstract int getLoadingViewId();

    @IdRes
    protected abstract int getLoadFailViewId();

    @IdRes
    protected abstract int getLoadEndViewId();


}
