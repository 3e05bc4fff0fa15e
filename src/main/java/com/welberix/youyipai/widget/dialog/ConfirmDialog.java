/*
 * Wraps a centred Dialog holding a title, a message, and cancel and confirm buttons, configured
 * through chained calls. build must run first: it inflates the layout, looks up the views and
 * creates the dialog, and every setter and show use those fields. setOnButtonClickListener then
 * gives each button a listener callback followed by a dismiss.
 */
package com.welberix.youyipai.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.welberix.youyipai.R;

/**
 * Asks the user to confirm an action: a title, a line of text, 取消 and 确定.
 */
public class ConfirmDialog {
    /**
     * Null until build runs; show and the button handlers both use it.
     */
    private Dialog dialog;
    private Context context;
    private TextView titleText;
    private TextView contentText;
    private TextView cancelButton;
    private TextView confirmButton;

    public ConfirmDialog(Context context) {
        this.context = context;
    }

    public ConfirmDialog build() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_confirm, null);
        titleText = view.findViewById(R.id.tv_title);
        contentText = view.findViewById(R.id.tv_content);
        cancelButton = view.findViewById(R.id.tv_cancel);
        confirmButton = view.findViewById(R.id.tv_confirm);
        // This default only dismisses. setOnButtonClickListener replaces it, so without that call
        // 取消 closes the dialog with no callback.
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        // Taps outside the dialog and the back key also close it, and neither path calls the
        // listener.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setContentView(view);
        // Width is 75% of the display width, truncated to int: a 1366-pixel display gives 1024
        // (1024.5 truncated).
        window.setLayout((int) (window.getWindowManager().getDefaultDisplay().getWidth() * 0.75), ViewGroup.LayoutParams.WRAP_CONTENT);
        return this;
    }

    public ConfirmDialog setTitle(String title) {
        titleText.setText(title);
        return this;
    }

    public ConfirmDialog setContent(String content) {
        contentText.setText(content);
        return this;
    }

    public ConfirmDialog setOnButtonClickListener(final OnConfirmClickListener listener) {
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null listener is allowed; the button then only dismisses.
                if (listener != null) {
                    listener.onConfirm();
                }
                dialog.dismiss();
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCancel();
                }
                dialog.dismiss();
            }
        });
        return this;
    }

    public void show() {
        dialog.show();
    }

    public interface OnConfirmClickListener {
        void onConfirm();

        void onCancel();
    }
}
