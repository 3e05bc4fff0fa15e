package com.chad.library.adapter.base.d;

import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;

import com.chad.library.adapter.base.BaseViewHolder;

/**
 * Holds a mode that decides which one of the views e(), f() and g() is made clickable on a holder.
 * The mode starts as a.
 */
public abstract class a {

    public static final int a = 1;
    public static final int b = 2;
    public static final int c = 3;
    public static final int d = 4;

    private int e = a;

    private boolean f = false;


    /**
     * Not range checked. A value other than a..d makes a(BaseViewHolder) change nothing.
     */
    public void a(int mode){
        this.e = mode;
    }

    public int a(){
        return e;
    }

    /**
     * @return int layout id
     */
    @LayoutRes
    public abstract int d();

    /**
     * 根据模式为BaseViewHolder进行配置
     *
     * @param holder
     */
    public void a(BaseViewHolder holder){
        // Modes b, c and d each enable exactly one of e(), f() and g() and disable the other two.
        // Mode a disables all three.
        switch (e){
            case b:
                a(holder,true);
                b(holder,false);
                c(holder,false);
                break;
            case c:
                a(holder,false);
                b(holder,true);
                c(holder,false);
                break;
            case d:
                a(holder,false);
                b(holder,false);
                c(holder,true);
                break;
            case a:
                a(holder,false);
                b(holder,false);
                c(holder,false);
                break;
            default:
                break;
        }
    }

    private void a(BaseViewHolder holder,boolean clickable){
        holder.setGone(e(),clickable);
    }

    private void b(BaseViewHolder holder,boolean clickable){
        holder.setGone(f(),clickable);
    }

    /**
     * An id of 0 from g() is skipped and never passed to the holder.
     */
    private void c(BaseViewHolder holder,boolean clickable){
        int id = g();
        if(id!=0) holder.setGone(id,clickable);
    }

    public final void a(boolean enabled){
        this.f = enabled;
    }

    final public boolean b(){
        // without a view id from g() the flag is not consulted
        if(g() == 0) return true;

        return f;
    }

    @Deprecated
    public boolean c(){
        return f;
    }

    @IdRes
    protected abstract int e();

    @IdRes
    protected abstract int f();

    @IdRes
    protected abstract int g();


}
