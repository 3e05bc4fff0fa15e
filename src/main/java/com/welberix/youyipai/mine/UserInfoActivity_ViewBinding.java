/*
 * Attaches UserInfoActivity's views to its fields by id. Clicks on the avatar, nickname, mail, sex
 * and change-password rows and on the back icon go to the activity's onViewClicked. Each of those
 * six clickable views is also kept here, so unbind can take its listener off again after clearing
 * the activity's fields. Constructing the object binds everything at once, and unbind may be
 * called a single time.
 */
package com.welberix.youyipai.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welberix.common.widget.MediumBoldTextView;
import com.welberix.youyipai.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class UserInfoActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null here is what marks the binding as already undone.
     */
    private UserInfoActivity activity;
    /**
     * These clickable views are kept only so unbind can detach their listeners. backView has no
     * matching field on the activity.
     */
    private View avatarView;
    private View nickNameView;
    private View mailView;
    private View sexView;
    private View changePasswordView;
    private View backView;

    @UiThread
    public UserInfoActivity_ViewBinding(UserInfoActivity activity) {
        // Searching from the window's decor view lets every id in the activity's content be found.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public UserInfoActivity_ViewBinding(UserInfoActivity activity, View view) {
        this.activity = activity;
        // Each lookup throws an exception if the id is missing or the view has the wrong class,
        // and the message includes the quoted description. The layout and the activity's fields
        // must therefore match.
        activity.tvHeading = Utils.findRequiredViewAsType(view, R.id.tv_heading, "field 'tvHeading'", MediumBoldTextView.class);
        activity.rivAvatar = Utils.findRequiredViewAsType(view, R.id.rivAvatar, "field 'rivAvatar'", RoundedImageView.class);
        View llAvatar = Utils.findRequiredView(view, R.id.llAvatar, "field 'llAvatar' and method 'onViewClicked'");
        activity.llAvatar = Utils.castView(llAvatar, R.id.llAvatar, "field 'llAvatar'", LinearLayout.class);
        avatarView = llAvatar;
        // ButterKnife's debouncing listener ignores a click that comes before the previous one has
        // been handled on the main thread, which guards against repeated quick taps.
        llAvatar.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // The clicked view is passed along, so one activity method serves all six rows.
                activity.onViewClicked(clicked);
            }
        });
        activity.tvAccountName = Utils.findRequiredViewAsType(view, R.id.tvAccountName, "field 'tvAccountName'", TextView.class);
        activity.tvAccountNo = Utils.findRequiredViewAsType(view, R.id.tvAccountNo, "field 'tvAccountNo'", TextView.class);
        activity.tvNickName = Utils.findRequiredViewAsType(view, R.id.tvNickName, "field 'tvNickName'", TextView.class);
        View llNickName = Utils.findRequiredView(view, R.id.llNickName, "field 'llNickName' and method 'onViewClicked'");
        activity.llNickName = Utils.castView(llNickName, R.id.llNickName, "field 'llNickName'", LinearLayout.class);
        nickNameView = llNickName;
        llNickName.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                activity.onViewClicked(clicked);
            }
        });
        activity.tvMail = Utils.findRequiredViewAsType(view, R.id.tvMail, "field 'tvMail'", TextView.class);
        View llMail = Utils.findRequiredView(view, R.id.llMail, "field 'llMail' and method 'onViewClicked'");
        activity.llMail = Utils.castView(llMail, R.id.llMail, "field 'llMail'", LinearLayout.class);
        mailView = llMail;
        llMail.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                activity.onViewClicked(clicked);
            }
        });
        activity.tvSex = Utils.findRequiredViewAsType(view, R.id.tvSex, "field 'tvSex'", TextView.class);
        View llSex = Utils.findRequiredView(view, R.id.llSex, "field 'llSex' and method 'onViewClicked'");
        activity.llSex = Utils.castView(llSex, R.id.llSex, "field 'llSex'", LinearLayout.class);
        sexView = llSex;
        llSex.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                activity.onViewClicked(clicked);
            }
        });
        View llChangePassword = Utils.findRequiredView(view, R.id.llChangePassword, "field 'llChangePassword' and method 'onViewClicked'");
        activity.llChangePassword = Utils.castView(llChangePassword, R.id.llChangePassword, "field 'llChangePassword'", LinearLayout.class);
        changePasswordView = llChangePassword;
        llChangePassword.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                activity.onViewClicked(clicked);
            }
        });
        // The back icon is bound only for its click; no field on the activity receives it.
        backView = Utils.findRequiredView(view, R.id.iv_back, "method 'onViewClicked'");
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                activity.onViewClicked(clicked);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        // The local copy keeps the activity reachable after the field is cleared, so its view
        // fields can still be nulled.
        UserInfoActivity activity = this.activity;
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing this field right after the check means a second unbind reaches the exception
        // above instead of running again.
        this.activity = null;
        activity.tvHeading = null;
        activity.rivAvatar = null;
        activity.llAvatar = null;
        activity.tvAccountName = null;
        activity.tvAccountNo = null;
        activity.tvNickName = null;
        activity.llNickName = null;
        activity.tvMail = null;
        activity.llMail = null;
        activity.tvSex = null;
        activity.llSex = null;
        activity.llChangePassword = null;

        // Removing the listeners drops the anonymous listener objects, which capture the activity,
        // so the views no longer keep it alive.
        avatarView.setOnClickListener(null);
        avatarView = null;
        nickNameView.setOnClickListener(null);
        nickNameView = null;
        mailView.setOnClickListener(null);
        mailView = null;
        sexView.setOnClickListener(null);
        sexView = null;
        changePasswordView.setOnClickListener(null);
        changePasswordView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
