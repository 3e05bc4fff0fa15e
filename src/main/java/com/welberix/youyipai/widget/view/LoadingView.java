/*
 * Draws a fixed loading label in white and sweeps a translucent grey rectangle across it from left
 * to right. Each onDraw paints the text, then a rectangle of progress times the text width. It
 * also posts a runnable 100 ms later that steps progress by 0.05 and invalidates, so drawing keeps
 * itself going. Once progress reaches 1.0 or more it restarts at 0.
 */
package com.welberix.youyipai.widget.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.welberix.youyipai.widget.util.DensityUtils;

public class LoadingView extends View
{
    private String loadingText = "加载中...";
    private Paint bgPaint, textPaint;
    private float progress = 0.0f;
    private Context context;

    /**
     * context is stored before initPaints because the text size is derived from it through
     * DensityUtils.dp2px.
     */
    public LoadingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initPaints();
    }

    public LoadingView(Context context)
    {
        this(context, null);
        this.context = context;
    }

    public LoadingView(Context context, @Nullable AttributeSet attrs)
    {
        this(context, attrs, 0);
        this.context = context;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        //按加载文字的范围确定控件大小
        Rect rect = new Rect();
        // The parent's constraints are ignored; the view is always exactly as big as the label's
        // glyph bounds.
        textPaint.getTextBounds(loadingText, 0, loadingText.length(), rect);
        setMeasuredDimension(rect.width(), rect.height());
    }

    private void initPaints()
    {
        //加载中文字的画笔
        textPaint = new Paint();
        textPaint.setColor(Color.parseColor("#ffffff"));
        textPaint.setTextSize(DensityUtils.dp2px(context, 14.0f));
        //更新进度区域的画笔
        bgPaint = new Paint();
        bgPaint.setStyle(Paint.Style.FILL);
        // Alpha 0x70 makes the fill partly transparent, so the label stays visible beneath it.
        bgPaint.setColor(0x70666666);
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        drawLoadingText(canvas);
        drawProgress(canvas);
    }

    /**
     * 画进度
     */
    private void drawProgress(Canvas canvas)
    {
        if (canvas == null) return;
        canvas.save();
        //剪切区域:加载文字的区域与矩形背景的交集部分
        Rect textBounds = new Rect();
        textPaint.getTextBounds(loadingText, 0, loadingText.length(), textBounds);
        // Example: glyph bounds 100 px wide at progress 0.35 give a rectangle 35 px wide from the
        // left edge.
        Rect rect = new Rect(0, 0, (int) (textBounds.width() * progress), textBounds.height());
        canvas.clipRect(rect);
        canvas.drawRect(rect, bgPaint);
        canvas.restore();
        //延时更新进度
        handler.postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                progress = (progress >= 1.0f) ? 0.0f : (progress + 0.05f);
                postInvalidate();
            }
        }, 100);
    }

    /**
     * 画加载文字
     */
    private void drawLoadingText(Canvas canvas)
    {
        if (canvas == null) return;
        Paint.FontMetricsInt fontMetricsInt = textPaint.getFontMetricsInt();
        // x subtracts half the measured advance from the centre; y shifts the centre by half of
        // top plus bottom so the glyphs sit vertically centred.
        canvas.drawText(loadingText,
                getWidth() / 2 - textPaint.measureText(loadingText) / 2
                , getHeight() / 2 - (fontMetricsInt.top + fontMetricsInt.bottom) / 2, textPaint);
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility)
    {
        if (visibility == VISIBLE)
        {
            //更新进度
            progress = progress + 0.05f;
            invalidate();
        }
    }

    private Handler handler = new Handler();
}
