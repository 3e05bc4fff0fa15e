/*
 * Shows a centred modal listing update notes, one row per '#'-separated item, with an update
 * button and an optional close icon. build() must run first, since the setters use the views it
 * creates; afterwards only those two controls dismiss it.
 */
package com.welberix.youyipai.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;

import com.welberix.youyipai.R;
import com.welberix.youyipai.adapter.UpdateContentAdapter;

import java.util.Arrays;
import java.util.List;

public class UpdateDialog {
    private Dialog dialog;
    private Context context;
    private RecyclerView recyclerView;
    private Button updateButton;
    private ImageView closeButton;
    private UpdateClickListener cancelListener;

    public UpdateDialog(Context context) {
        this.context = context;
    }

    public UpdateDialog build() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_update, null);
        recyclerView = view.findViewById(R.id.recycler_view);
        updateButton = view.findViewById(R.id.bt_update);
        closeButton = view.findViewById(R.id.iv_close);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setContentView(view);
        // These override the two calls above, so back presses and outside taps do not close the
        // dialog.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        // Width is 70% of the display, e.g. 756 px on a 1080-px-wide screen.
        window.setLayout((int) (window.getWindowManager().getDefaultDisplay().getWidth() * 0.7), ViewGroup.LayoutParams.WRAP_CONTENT);
        return this;
    }

    public UpdateDialog setUpdateContent(String content) {
        // For example "a#b#c" gives three rows; split drops trailing empty items, so "a#b#" gives
        // two.
        List<String> contentList = Arrays.asList(content.split("#"));
        recyclerView.setAdapter(new UpdateContentAdapter(contentList));
        return this;
    }

    public UpdateDialog setOnUpdateClickListener(final UpdateClickListener listener) {
        // The listener's onConfirm runs before the dialog closes; with a null listener the button
        // still closes it.
        updateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onConfirm();
                }
                dismiss();
            }
        });
        return this;
    }

    public UpdateDialog setCloseVisible(int closeVisible) {
        // 1 shows the close icon; any other value removes it from the layout.
        closeButton.setVisibility(closeVisible == 1 ? View.VISIBLE : View.GONE);
        return this;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public UpdateDialog setCancelListener(UpdateClickListener listener) {
        this.cancelListener = listener;
        return this;
    }

    public interface UpdateClickListener {
        void onConfirm();
    }
}
