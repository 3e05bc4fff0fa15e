/*
 * Builds a centred dialog showing an amount and a notice, with a bid button and a close icon,
 * configured by chained setters after build. build must come first because the setters and show
 * use the views and dialog it creates. The listener given to setOnTipButtonClickListener learns
 * which control was tapped, and each control then dismisses the dialog.
 */
package com.welberix.youyipai.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.welberix.youyipai.R;

/**
 * Confirmation before a high bid: the amount, a notice, 确认出价 and a close button.
 */
public class TipDialog {
    private Dialog dialog;
    private Context context;
    private TextView amountText;
    private TextView noticeText;
    private TextView bidButton;
    private ImageView closeButton;

    public TipDialog(Context context) {
        this.context = context;
    }

    public TipDialog build() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_tip, null);
        amountText = view.findViewById(R.id.tv_amount);
        noticeText = view.findViewById(R.id.tv_notice);
        bidButton = view.findViewById(R.id.tv_bid);
        closeButton = view.findViewById(R.id.iv_close);
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        // Taps beside the dialog are ignored, but the back key still cancels it, and that path
        // calls neither onBid nor onClose.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(true);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setContentView(view);
        // Width is 75% of the display width, truncated: a 1080-pixel display gives 810.
        window.setLayout((int) (window.getWindowManager().getDefaultDisplay().getWidth() * 0.75), ViewGroup.LayoutParams.WRAP_CONTENT);
        return this;
    }

    /**
     * The amount is shown exactly as passed, so any formatting is up to the caller.
     */
    public TipDialog setAmount(String amount) {
        amountText.setText(amount);
        return this;
    }

    public TipDialog setNotice(String notice) {
        noticeText.setText(notice);
        return this;
    }

    public TipDialog setOnTipButtonClickListener(final OnTipButtonClickListener listener) {
        bidButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback runs before dismiss. A null listener leaves the button only closing
                // the dialog.
                if (listener != null) {
                    listener.onBid();
                }
                dialog.dismiss();
            }
        });
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClose();
                }
                dialog.dismiss();
            }
        });
        return this;
    }

    public void show() {
        dialog.show();
    }

    public interface OnTipButtonClickListener {
        void onBid();

        void onClose();
    }
}
