/*
 * Hosts a full-screen WebView page whose address and optional heading arrive as the "url" and
 * "title" intent extras. initViews reads the extras, shows the toolbar only when a heading is
 * given, builds a modal loading dialog and then configures and loads the BridgeWebView. The page
 * client shows the dialog when each page starts and hides it when the page finishes. Back presses
 * and the toolbar back icon both step back through the WebView history before closing the screen.
 * onDestroy clears cookies and cache and detaches the clients before the WebView is destroyed.
 */
package com.welberix.youyipai.main;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.DefaultHandler;
import com.welberix.common.app.BCApplication;
import com.welberix.common.base.BaseActivity;
import com.welberix.common.dialog.LoadDialog;
import com.welberix.common.widget.MediumBoldTextView;
import com.welberix.youyipai.R;
import com.welberix.youyipai.widget.AppWebViewClient;

public class CommonWebActivity extends BaseActivity {
    @BindView(R.id.web_view)
    BridgeWebView webView;
    @BindView(R.id.tv_heading)
    MediumBoldTextView tvHeading;
    @BindView(R.id.layout_toolbar)
    LinearLayout layoutToolbar;
    /**
     * Non-cancelable progress dialog. onPageStarted shows it and onPageFinished dismisses it, so
     * each navigation inside the page shows it again.
     */
    private LoadDialog loadDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_web;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initViews() {
        Bundle bundle = getIntent().getExtras();
        String url = bundle.getString("url");
        String title = bundle.getString("title");
        // The toolbar starts hidden and is shown only for a non-empty title, so a missing or empty
        // "title" extra gives a page with no heading bar.
        layoutToolbar.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(title)) {
            layoutToolbar.setVisibility(View.VISIBLE);
            tvHeading.setText(title);
        }
        // Built once per screen so that the page callbacks below can reuse the same dialog
        // instance.
        loadDialog = new LoadDialog.Builder(this)
                .setMessage("加载中...")
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .build();

        initWebView(url);
    }

    private void initWebView(String url) {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowContentAccess(true);
        webSettings.setAppCacheEnabled(false);
        webSettings.setBuiltInZoomControls(false);
        //适应屏幕
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.setWebViewClient(new AppWebViewClient(webView) {
            @Override
            public void onPageFinished(WebView view, String url) {
                loadDialog.dismiss();
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                loadDialog.show();
                super.onPageStarted(view, url, favicon);

            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return super.shouldOverrideUrlLoading(view, url);
            }
        });
        // JsBridge messages from the page that name no registered handler go to DefaultHandler.
        webView.setDefaultHandler(new DefaultHandler());
        webView.setWebChromeClient(new WebChromeClient());
        webView.loadUrl(url);

    }

    @Override
    public void onBackPressed() {
        goBackOrFinish();
    }

    /**
     * Shared by the system back key and the toolbar back icon, so both close the screen only when
     * the WebView has no history left.
     */
    private void goBackOrFinish() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        goBackOrFinish();
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // Clearing must run before destroy, because the cleanup calls need a live WebView.
            clearWebData();
            webView.destroy();
        }
        super.onDestroy();
    }

    private void clearWebData() {
        CookieSyncManager.createInstance(BCApplication.getInstance());
        // CookieManager is process-wide, so this removes cookies for every WebView in the app, not
        // only this page.
        CookieManager.getInstance().removeAllCookie();
        CookieSyncManager.getInstance().sync();
        webView.setWebChromeClient(null);
        webView.setWebViewClient(null);
        webView.getSettings().setJavaScriptEnabled(false);
        // Passing true also deletes the disk cache files, not just the in-memory cache.
        webView.clearCache(true);
    }
}
