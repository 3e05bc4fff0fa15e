/*
 * Builds a centred dialog with a tips text and agree and disagree buttons, which the caller fills
 * and wires before show. build must run before the other methods, since they use the views and
 * dialog it creates. getTipsView hands out the text view so the caller can set its content.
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
 * The privacy policy gate shown on first launch: the tips text (the caller fills it) with
 * 不同意 and 同意. It can only be left through one of the two buttons.
 */
public class PrivacyPolicyDialog {
    private Dialog dialog;
    private Context context;
    private TextView tipsText;
    private TextView agreeButton;
    private TextView disagreeButton;

    public PrivacyPolicyDialog(Context context) {
        this.context = context;
    }

    public PrivacyPolicyDialog build() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_privacy_policy, null);
        tipsText = view.findViewById(R.id.tv_tips);
        agreeButton = view.findViewById(R.id.tv_agree);
        disagreeButton = view.findViewById(R.id.tv_disagree);
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        // With cancel and outside-tap closing both off, the back key and taps beside the dialog do
        // nothing. Only the two buttons close it, and only once setOnPolicyClickListener has wired
        // them, so the caller must make that call before show.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setContentView(view);
        // Width is 80% of the display width, truncated: a 1080-pixel display gives 864.
        window.setLayout((int) (window.getWindowManager().getDefaultDisplay().getWidth() * 0.8), ViewGroup.LayoutParams.WRAP_CONTENT);
        return this;
    }

    public PrivacyPolicyDialog setOnPolicyClickListener(final OnPolicyClickListener listener) {
        agreeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Each callback runs before dismiss, so it sees the dialog still showing. A
                    // null listener leaves the button only dismissing.
                    listener.onAgree();
                }
                dialog.dismiss();
            }
        });
        disagreeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onDisagree();
                }
                dialog.dismiss();
            }
        });
        return this;
    }

    public TextView getTipsView() {
        return tipsText;
    }

    public void show() {
        dialog.show();
    }

    public interface OnPolicyClickListener {
        void onAgree();

        void onDisagree();
    }
}
