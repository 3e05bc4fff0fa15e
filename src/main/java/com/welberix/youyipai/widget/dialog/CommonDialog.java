package com.welberix.youyipai.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.StyleRes;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.welberix.youyipai.R;

/**
 * A dialog around any layout; the screen wires the buttons it names to one listener.
 */
public class CommonDialog extends Dialog {

    public CommonDialog(Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    /**
     * Builds the dialog from the layout and shows it.
     */
    public static CommonDialog showDialog(Context context, @LayoutRes int layoutRes, @StyleRes int styleRes) {
        CommonDialog dialog = new CommonDialog(context, styleRes);
        dialog.setContentView(layoutRes);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        return dialog;
    }

    /**
     * 底部全屏宽度
     */
    public void setBottomFullWidth() {
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.share_animation);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * A tap on any of the views calls listener.onButtonClick(this, id); the listener dismisses.
     */
    public void setClickListeners(final OnDialogButtonClickListener listener, int... viewIds) {
        for (int id : viewIds) {
            findViewById(id).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onButtonClick(CommonDialog.this, v.getId());
                    }
                }
            });
        }
    }

    public View findView(int id) {
        return findViewById(id);
    }

    public interface OnDialogButtonClickListener {
        void onButtonClick(Dialog dialog, int viewId);
    }
}
