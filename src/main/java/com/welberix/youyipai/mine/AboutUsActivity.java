package com.welberix.youyipai.mine;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welberix.common.base.BaseActivity;
import com.welberix.common.widget.MediumBoldTextView;
import com.welberix.youyipai.R;

/**
 * 关于我们: the app name and the installed version name.
 */
public class AboutUsActivity extends BaseActivity {

    @BindView(R.id.tv_heading)
    MediumBoldTextView tvHeading;
    @BindView(R.id.tvVersion)
    TextView tvVersion;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about_us;
    }

    @Override
    protected void initViews() {
        tvHeading.setText("关于我们");
        // Read the way SettingsActivity reads it for the version check.
        try {
            PackageInfo appInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            tvVersion.setText("当前版本 " + appInfo.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {
        finish();
    }
}
