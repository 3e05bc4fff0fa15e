/*
 * Builds a loading dialog that shows either a text message or a LoadingView next to a spinning
 * ProgressBar. Builder collects the settings, and build inflates the layout, applies them and
 * returns the dialog without showing it.
 */
package com.welberix.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.welberix.youyipai.R;
import com.welberix.youyipai.widget.view.LoadingView;

/**
 * Dialog
 */
public class LoadDialog extends Dialog {

    public LoadDialog(Context context) {
        super(context);
    }

    public LoadDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder {
        private Context context;
        private String message;
        private boolean showMessage = true;
        /**
         * Both cancel flags default to false, so unless they are changed the dialog can't be
         * dismissed with back or by touching outside it.
         */
        private boolean cancelable = false;
        private boolean canceledOnTouchOutside = false;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setShowMessage(boolean showMessage) {
            this.showMessage = showMessage;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        public LoadDialog build() {
            //加载布局
            View layout = LayoutInflater.from(context).inflate(R.layout.dialog_layout, null);
            //dialog form style
            LoadDialog alertDialog = new LoadDialog(context, R.style.AlertDialogStyle);
            //获取布局中的控件
            ProgressBar pb = layout.findViewById(R.id.progress_view);
            LoadingView loadingView = layout.findViewById(R.id.loadingView);
            TextView tvMessage = layout.findViewById(R.id.tvMessage);
            //设置控件属性
            pb.animate().rotation(100 * 360).setDuration(100 * 1000).setInterpolator(new LinearInterpolator());
            // Shows exactly one of the two views: the text when showMessage is true, otherwise the
            // LoadingView. message is null unless setMessage was called.
            if (showMessage) {
                tvMessage.setText(message);
                tvMessage.setVisibility(View.VISIBLE);
                loadingView.setVisibility(View.GONE);
            } else {
                tvMessage.setVisibility(View.GONE);
                loadingView.setVisibility(View.VISIBLE);
            }
            //将自定义布局添加到提示框中
            alertDialog.setContentView(layout);
            alertDialog.setCancelable(cancelable);
            alertDialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
            // A dim amount of zero leaves the screen behind the dialog undarkened.
            alertDialog.getWindow().setDimAmount(0.0f);

            return alertDialog;
        }
    }
}
