package com.sunfusheng.marqueeview;

import android.content.Context;
import android.support.annotation.AnimRes;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.List;

/**
 * Stand-in for sunfusheng's MarqueeView 1.x, written from the project's callers: a ViewFlipper
 * that shows one line at a time, one-line TextViews, and flips to the next line every three
 * seconds. A tap on a line reports its position.
 */
public class MarqueeView extends ViewFlipper {

    private static final int INTERVAL = 3000;
    private static final int ANIM_DURATION = 500;

    private OnItemClickListener onItemClickListener;

    public MarqueeView(Context context) {
        super(context);
    }

    /**
     * This stub passes attrs only to ViewFlipper and reads none of the library's own XML
     * attributes, so interval, animation duration, text size, colour, gravity and single-line stay
     * at the fixed values set below, unlike the library's MarqueeView, which takes them from its
     * mv attributes.
     */
    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Lines come in from the bottom and leave through the top. */
    public void startWithList(List<? extends CharSequence> notices) {
        setAnimations(slide(1f, 0f), slide(0f, -1f));
        start(notices);
    }

    public void startWithList(List<? extends CharSequence> notices, @AnimRes int inAnimResId,
                              @AnimRes int outAnimResId) {
        setAnimations(AnimationUtils.loadAnimation(getContext(), inAnimResId),
                AnimationUtils.loadAnimation(getContext(), outAnimResId));
        start(notices);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    private static Animation slide(float fromY, float toY) {
        Animation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0f,
                Animation.RELATIVE_TO_PARENT, fromY, Animation.RELATIVE_TO_PARENT, toY);
        animation.setDuration(ANIM_DURATION);
        return animation;
    }

    private void setAnimations(Animation in, Animation out) {
        setInAnimation(in);
        setOutAnimation(out);
    }

    /** Replaces the lines and starts flipping when there is more than one. */
    private void start(List<? extends CharSequence> notices) {
        stopFlipping();
        removeAllViews();
        if (notices == null) return;
        for (int i = 0; i < notices.size(); i++) {
            final int position = i;
            final TextView textView = new TextView(getContext());
            textView.setText(notices.get(i));
            textView.setSingleLine(true);
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
            textView.setTextColor(0xff333333);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(position, textView);
                    }
                }
            });
            addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        setFlipInterval(INTERVAL);
        if (notices.size() > 1) startFlipping();
    }

    public interface OnItemClickListener {
        void onItemClick(int position, TextView textView);
    }
}
