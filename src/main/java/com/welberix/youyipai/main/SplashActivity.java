/*
 * Splash screen that gates entry to MainActivity on a stored privacy-policy consent flag. When
 * SPLASH_PRIVACY_POLICY is true a one-second timer opens MainActivity and finishes the splash;
 * otherwise a consent dialog is shown, where agreeing stores the flag and continues and
 * disagreeing only finishes. The skip view opens MainActivity at once. The dialog's tips text gets
 * a colored, resized, clickable privacy phrase that opens a web page.
 */
package com.welberix.youyipai.main;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import butterknife.OnClick;

import com.welberix.common.base.BaseActivity;
import com.welberix.common.util.SPUtils;
import com.welberix.youyipai.R;
import com.welberix.youyipai.widget.dialog.PrivacyPolicyDialog;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.functions.Consumer;
import io.reactivex.Observable;

import java.util.concurrent.TimeUnit;

public class SplashActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }


    @Override
    protected void initViews() {
        checkPrivacyPolicy();
    }

    @OnClick({R.id.tvJumpOver})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Skipping opens MainActivity and finishes right away; the pending timer is then
            // disposed when the activity reaches DESTROY.
            case R.id.tvJumpOver:
                openActivity(MainActivity.class);
                this.finish();
                break;
        }
    }

    /**
     * 检查隐私政策
     */
    private void checkPrivacyPolicy() {
        //是否已同意隐私政策
        boolean policyAgreed = SPUtils.getBoolean(SplashActivity.this, "SPLASH_PRIVACY_POLICY", false);
        if (policyAgreed) {
            // Bound to DESTROY, so a skip or leaving the screen first cancels the timer.
            Observable.timer(1000, TimeUnit.MILLISECONDS)
                    .compose(this.<Long>bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(@NonNull Long aLong) throws Exception {
                            openActivity(MainActivity.class);
                            SplashActivity.this.finish();
                        }
                    });
        } else {
            showPrivacyDialog();
        }
    }

    public void showPrivacyDialog() {
        PrivacyPolicyDialog policyDialog = new PrivacyPolicyDialog(SplashActivity.this).build()
                .setOnPolicyClickListener(new PrivacyPolicyDialog.OnPolicyClickListener() {
                    @Override
                    public void onAgree() {
                        // Storing true before leaving means later launches take the timer path and
                        // never show this dialog again.
                        SPUtils.putBoolean(SplashActivity.this, "SPLASH_PRIVACY_POLICY", true);
                        openActivity(MainActivity.class);
                        SplashActivity.this.finish();
                    }

                    @Override
                    public void onDisagree() {
                        // Finishes without storing the flag or opening MainActivity, so the dialog
                        // appears again on the next launch.
                        SplashActivity.this.finish();
                    }
                });
        // The dialog is shown first and its tips text is styled afterwards, on the same view
        // instance.
        policyDialog.show();


        // The privacy phrase is expected to appear inside the thank-you text, because the span
        // range is found with indexOf.
        String privacyPhrase = getResources().getString(R.string.policy_read_privacy);
        String tipsText = getResources().getString(R.string.policy_thank_you);
        // The three spans all cover [start, start + privacyPhrase.length()). For example, a phrase
        // beginning at index 10 with 6 characters gets spans over 10 to 16.
        int start = tipsText.indexOf(privacyPhrase);

        SpannableString stringSpan = new SpannableString(tipsText);

        //设置隐私文字的颜色和大小
        stringSpan.setSpan(
                new ForegroundColorSpan(getResources().getColor(R.color.colorAmount)),
                start, start + privacyPhrase.length(),
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        // The 13 is in dp because the second argument is true.
        stringSpan.setSpan(
                new AbsoluteSizeSpan(13, true),
                start,
                start + privacyPhrase.length(),
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        //设置隐私文字事件
        stringSpan.setSpan(new ClickableSpan() {
            // Opens CommonWebActivity with "url" and "title" extras for the privacy page.
            @Override
            public void onClick(View widget) {
                Bundle bundle = new Bundle();
                bundle.putString("url", "https://www.policy-host.example/h5/privacy.html");
                bundle.putString("title", "隐私政策");
                openActivity(CommonWebActivity.class, bundle);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Turns off ClickableSpan's default underline, so only the color and size mark the
                // phrase.
                ds.setUnderlineText(false);
            }
        }, start, start + privacyPhrase.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        //配置给TextView
        policyDialog.getTipsView().setText(stringSpan);
        // LinkMovementMethod is needed for the ClickableSpan to receive taps in this TextView.
        policyDialog.getTipsView().setMovementMethod(LinkMovementMethod.getInstance());
    }

}
