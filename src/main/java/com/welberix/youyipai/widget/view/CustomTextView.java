package com.welberix.youyipai.widget.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;

/**
 * Keeps the text on one line by lowering the text size in 1px steps until it fits the width left
 * after padding, compound drawables and drawable padding.
 */
public class CustomTextView extends AppCompatTextView {

    private Paint measurePaint;
    private Paint drawPaint;
    private float fittedTextSize;
    private     float currentTextSize;

    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    /**
     * Does nothing when width is 0 or less. Otherwise it starts from the current text size and
     * only ever lowers it.
     */
    private void fitTextToWidth(String text, int width) {
        if (width > 0) {
            measurePaint = new Paint();
            measurePaint.set(this.getPaint());
            // Get the desired width of the view
            int desiredWidth = width - getPaddingLeft() - getPaddingRight();
            fittedTextSize = this.getTextSize();

            // Create an array (which will be filled with character widths of the given `text`)
            float[] measuredWidth = new float[text.length()];

            Rect bounds = new Rect();
            measurePaint.getTextBounds(text, 0, text.length(), bounds);
            int textWidth = bounds.width();//获取文本的宽度

            // Loop decrementing the text size in case measured text does not fit
            while (textWidth > desiredWidth) {
                // Decrease the text size
                fittedTextSize -= 1.0;
                // Set calculated fitted text size
                measurePaint.setTextSize(fittedTextSize);
                // getTextWidths() returns the number of measured characters
                textWidth = measurePaint.getTextWidths(text, measuredWidth);
            }
            // Make Android use calculated fitted text size
            setTextSize(TypedValue.COMPLEX_UNIT_PX, fittedTextSize);
        }
    }

    /**
     * 适配加载图片后textview字体大小
     */
    private void fitTextWithDrawables(String text) {
        if (TextUtils.isEmpty(text)) return;
        // Each pass starts from the size already set, so the text can only shrink and never grows
        // back when more room appears.
        currentTextSize = getTextSize();
        drawPaint = new Paint();
        // Measuring uses a copy of the view's paint, so the view keeps its size until setTextSize
        // below.
        drawPaint.set(getPaint());

        // The array holds left, top, right and bottom drawables; only the left and right widths
        // take horizontal room.
        Drawable[] drawables = getCompoundDrawables();
        int drawableWidth = 0;
        for (int i = 0; i < drawables.length; i += 2) {
            if (drawables[i] != null) {
                drawableWidth += drawables[i].getBounds().width();
            }
        }

        // getCompoundDrawablePadding is subtracted only once, even when drawables sit on both
        // sides.
        int verifyWidth = getWidth() - getPaddingLeft() - drawableWidth - getPaddingRight() - getCompoundDrawablePadding();
        // Stops at 1px, so a view with no room left cannot keep it shrinking forever.
        while (currentTextSize > 1 && drawPaint.measureText(text) > verifyWidth) {
            currentTextSize -= 1.0;
            drawPaint.setTextSize(currentTextSize);
        }
        setTextSize(TypedValue.COMPLEX_UNIT_PX, currentTextSize);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Fitting runs after the text is drawn, so a new size shows on a later draw pass.
        fitTextWithDrawables(getText().toString());
    }
}
