/*
 * Binds the views of an AuthenticationActivity layout to the activity's fields and sends clicks on
 * six of them to the activity's single onViewClicked(View) handler, which tells them apart by id.
 * Every lookup is required, so a missing id or a view of the wrong type fails when the binding is
 * constructed, not later. The constructor sets fields and click listeners. unbind undoes both and
 * may run only once per binding.
 */
package com.welberix.youyipai.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welberix.common.widget.MediumBoldTextView;
import com.welberix.youyipai.R;

public class AuthenticationActivity_ViewBinding implements Unbinder {
    private AuthenticationActivity target;
    /**
     * The clicked views are kept here only so unbind can detach their listeners after the
     * activity's fields are cleared.
     */
    private View ivIDCardYView;
    private View ivCamera1View;
    private View ivIDCardNView;
    private View ivCamera2View;
    private View tvSubmitView;
    /**
     * The back button is the only clickable view with no field on the activity, so this reference
     * is the only place the binding holds it.
     */
    private View ivBackView;

    @UiThread
    public AuthenticationActivity_ViewBinding(AuthenticationActivity target) {
        // Searching the window's decor view covers the whole activity hierarchy, including the
        // title bar that holds iv_back and tv_heading.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AuthenticationActivity_ViewBinding(final AuthenticationActivity target, View source) {
        this.target = target;

        View view;
        target.tvHeading = Utils.findRequiredViewAsType(source, R.id.tv_heading, "field 'tvHeading'", MediumBoldTextView.class);
        target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", EditText.class);
        target.etIDNumber = Utils.findRequiredViewAsType(source, R.id.etIDNumber, "field 'etIDNumber'", EditText.class);
        // The untyped view is fetched first because the same object serves three uses: it is cast
        // for the activity's field, stored for unbind, and given the click listener.
        view = Utils.findRequiredView(source, R.id.ivIDCardY, "field 'ivIDCardY' and method 'onViewClicked'");
        target.ivIDCardY = Utils.castView(view, R.id.ivIDCardY, "field 'ivIDCardY'", ImageView.class);
        ivIDCardYView = view;
        // The debouncing listener drops a tap that arrives while an earlier tap is still being
        // handled, so a quick double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivCamera1, "field 'ivCamera1' and method 'onViewClicked'");
        target.ivCamera1 = Utils.castView(view, R.id.ivCamera1, "field 'ivCamera1'", ImageView.class);
        ivCamera1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivIDCardN, "field 'ivIDCardN' and method 'onViewClicked'");
        target.ivIDCardN = Utils.castView(view, R.id.ivIDCardN, "field 'ivIDCardN'", ImageView.class);
        ivIDCardNView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivCamera2, "field 'ivCamera2' and method 'onViewClicked'");
        target.ivCamera2 = Utils.castView(view, R.id.ivCamera2, "field 'ivCamera2'", ImageView.class);
        ivCamera2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvSubmit, "field 'tvSubmit' and method 'onViewClicked'");
        target.tvSubmit = Utils.castView(view, R.id.tvSubmit, "field 'tvSubmit'", TextView.class);
        tvSubmitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Only a listener is bound here, so the activity reaches the back button only through the
        // view passed to onViewClicked.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AuthenticationActivity target = this.target;
        // A null target means unbind already ran, so a second call throws instead of failing on
        // the nulled view references below.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvHeading = null;
        target.etName = null;
        target.etIDNumber = null;
        target.ivIDCardY = null;
        target.ivCamera1 = null;
        target.ivIDCardN = null;
        target.ivCamera2 = null;
        target.tvSubmit = null;

        // Removing each listener drops the anonymous class's reference to the activity, so the
        // views no longer keep it alive.
        ivIDCardYView.setOnClickListener(null);
        ivIDCardYView = null;
        ivCamera1View.setOnClickListener(null);
        ivCamera1View = null;
        ivIDCardNView.setOnClickListener(null);
        ivIDCardNView = null;
        ivCamera2View.setOnClickListener(null);
        ivCamera2View = null;
        tvSubmitView.setOnClickListener(null);
        tvSubmitView = null;
        ivBackView.setOnClickListener(null);
        ivBackView = null;
    }
}
