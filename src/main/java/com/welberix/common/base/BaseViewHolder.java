/*
 * Base for RecyclerView holders that bind one item of type V. Each constructor makes the whole
 * item view clickable and binds the annotated fields. Clicks are forwarded, with the current
 * adapter position, to an OnItemClickListener set through setOnItemClickListener. The helper
 * methods start activities from the stored context.
 */
package com.welberix.common.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.welberix.common.util.OnHolderChangeListener;

/**
 * ViewHolder 基类
 */
public abstract class BaseViewHolder<V> extends RecyclerView.ViewHolder implements View.OnClickListener {
    private OnItemClickListener itemClickListener;
    protected OnHolderChangeListener holderChangeListener;
    protected Context context;

    public BaseViewHolder(Context context, ViewGroup parent, int layoutResId) {
        // The chained constructor runs bindClickListener and view binding before context is
        // assigned, so an override of bindClickListener cannot use context on this path.
        this(LayoutInflater.from(context).inflate(layoutResId, parent, false));
        this.context = context;
    }

    public BaseViewHolder(Context context, View itemView) {
        super(itemView);
        this.context = context;
        // Runs before ButterKnife.bind, so an override of bindClickListener sees the bound fields
        // still unset.
        bindClickListener();
        ButterKnife.bind(this, itemView);
    }

    public BaseViewHolder(View itemView) {
        super(itemView);
        bindClickListener();
        ButterKnife.bind(this, itemView);
    }

    public abstract void bindData(int position, V data, RecyclerAdapter adapter);

    @Override
    public void onClick(View v) {
        if (itemClickListener != null)
            itemClickListener.onItemClick(getAdapterPosition(), v);
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setOnHolderChangeListener(OnHolderChangeListener holderChangeListener) {
        this.holderChangeListener = holderChangeListener;
    }

    protected void bindClickListener() {
        itemView.setOnClickListener(this);
    }

    /**
     * Lets child views forward their own clicks with the holder's position.
     */
    public void notifyItemClick(View v) {
        if (itemClickListener != null)
            itemClickListener.onItemClick(getAdapterPosition(), v);
    }

    /**
     * Item不同位置的点击事件回调可以在本方法内通过switch来分发
     */
    public interface OnItemClickListener {
        void onItemClick(int position, View v);

    }

    protected void startActivity(Class cls) {
        // context stays null with the View-only constructor, so on that path these helpers need
        // startActivityWithContext to be called first.
        context.startActivity(new Intent(context, cls));
    }

    protected void startActivityWithContext(Context context, Class cls) {
        // Replaces the stored context for later calls as well.
        this.context = context;
        this.context.startActivity(new Intent(this.context, cls));
    }

    protected void startActivityWithBundle(Class cls, Bundle bundle) {
        Intent intent = new Intent(context, cls);
        if (bundle != null)
            intent.putExtras(bundle);
        context.startActivity(intent);
    }


    /**
     * 回收时清理数据
     */
    public void onRecycle() {

    }

    public void onDetach() {

    }
}
