/*
 * Tests of SplashActivity's privacy flow, the main activity's bottom tabs and a category jump from
 * home, and CommonWebActivity. The splash shows a policy dialog until the user agrees; agreement
 * is stored under the SPLASH_PRIVACY_POLICY preference, which one test writes directly to skip the
 * dialog. Later launches wait and then start MainActivity, or start it at once on skip. The skip
 * test advances both the main looper and real time, so a delayed launch gets a chance to run on
 * either clock.
 */
package com.welberix.youyipai.main;

import static com.welberix.youyipai.main.Ui.tap;
import static com.welberix.youyipai.main.Ui.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.welberix.common.util.SPUtils;
import com.welberix.youyipai.AppTest;
import com.welberix.youyipai.R;
import com.welberix.youyipai.adapter.TabFragmentAdapter;
import com.welberix.youyipai.auction.AuctionListFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import java.time.Duration;
import java.util.List;

/** J1 start, J2 main tabs and goto_auction, J3 web page. */
public class StartJobsTest extends AppTest {

    @Test
    public void j1_firstLaunchShowsPrivacyAndAgreeOpensMain_laterLaunchWaits() {
        // Nothing is stored yet, so this launch counts as the first and shows the dialog.
        SplashActivity splash = open(SplashActivity.class);
        Dialog policy = ShadowDialog.getLatestDialog();
        assertTrue(policy.isShowing());
        // The first clickable span in the tips text is the link; calling its onClick does what
        // tapping that link would.
        TextView tips = policy.findViewById(R.id.tv_tips);
        ((Spanned) tips.getText()).getSpans(0, tips.length(), ClickableSpan.class)[0].onClick(tips);
        CommonWebActivity web = openNext(splash, CommonWebActivity.class);
        assertEquals("https://www.policy-host.example/h5/privacy.html", shadowOf(web.webView).getLastLoadedUrl());
        assertEquals("隐私政策", web.tvHeading.getText().toString());

        // Agreeing both closes the splash and starts MainActivity straight away.
        click(policy.findViewById(R.id.tv_agree));
        assertTrue(splash.isFinishing());
        openNext(splash, MainActivity.class);

        // the next launch remembers the choice: no dialog, MainActivity after about a second
        final SplashActivity later = open(SplashActivity.class);
        // Earlier dialogs stay in the shadow's list, so only a tips dialog that is still showing
        // fails the check.
        for (Dialog shown : ShadowDialog.getShownDialogs()) assertFalse(shown.isShowing() && shown.findViewById(R.id.tv_tips) != null);
        // peek does not consume, and null shows nothing started at once.
        assertNull(shadowOf(later).peekNextStartedActivity());
        waitFor(() -> later.isFinishing());
        openNext(later, MainActivity.class);
    }

    @Test
    public void splashRules_disagreeClosesAndAsksAgain_skipOpensMainAtOnce() throws Exception {
        SplashActivity first = open(SplashActivity.class);
        Dialog policy = ShadowDialog.getLatestDialog();
        // Disagreeing finishes the splash without starting anything.
        click(policy.findViewById(R.id.tv_disagree));
        assertTrue(first.isFinishing());
        assertNull(shadowOf(first).getNextStartedActivity());

        SplashActivity again = open(SplashActivity.class);
        // A new dialog instance appears because disagreeing stored nothing.
        assertNotSame(policy, ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Skip works before agreement too, opening MainActivity at once.
        click(again.findViewById(R.id.tvJumpOver));
        assertTrue(again.isFinishing());
        openNext(again, MainActivity.class);

        // once agreed, a skip before the second is up opens MainActivity only once
        SPUtils.putBoolean(RuntimeEnvironment.getApplication(), "SPLASH_PRIVACY_POLICY", true);
        SplashActivity agreed = open(SplashActivity.class);
        click(agreed.findViewById(R.id.tvJumpOver));
        // Destroying right after the skip lets both clocks run past the delay, so a timed launch
        // still pending would add a second intent.
        destroy(agreed);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));   // the phone's clock
        Thread.sleep(1500);                                                   // the timer's
        settle();
        assertEquals(MainActivity.class.getName(), shadowOf(agreed).getNextStartedActivity().getComponent().getClassName());
        // The queue is empty after one read, so only one launch happened.
        assertNull(shadowOf(agreed).getNextStartedActivity());
    }

    @Test
    public void j2_mainTabsSwitch_andHomeCategoryOpensAuctionTabAtIt() {
        MainActivity main = open(MainActivity.class);
        final View home = main.getSupportFragmentManager().getFragments().get(0).getView();
        waitFor(() -> texts(home).contains("玉石"));
        // The bottom bar has three tabs.
        assertEquals(3, main.ctlMain.getTabCount());
        View auctionTab = main.findViewById(R.id.stlAuction);
        assertFalse(auctionTab.isShown());

        tap(main.ctlMain, "拍卖");
        assertTrue(auctionTab.isShown());
        assertFalse(home.isShown());
        tap(main.ctlMain, "首页");
        assertTrue(home.isShown());

        tap(home, "玉石");
        settle();
        // A category tap switches to bottom tab 1 and sets the pager to page 2, whose fragment
        // holds category 2.
        assertEquals(1, main.ctlMain.getCurrentTab());
        assertTrue(auctionTab.isShown());
        ViewPager pager = main.findViewById(R.id.cvpAuction);
        assertEquals(2, pager.getCurrentItem());
        final AuctionListFragment page = (AuctionListFragment) ((TabFragmentAdapter) pager.getAdapter()).getFragments().get(2);
        assertEquals(2, page.categoryId);
        // The list shows only that category: items from it appear and one from another block does
        // not.
        waitFor(() -> texts(page.getView()).contains("和田玉籽料手镯"));
        List<String> shown = texts(page.getView());
        assertTrue(shown.contains("冰种翡翠平安扣"));
        assertFalse(shown.contains("清代青花缠枝莲纹瓶"));
    }

    @Test
    public void j3_webPageShowsUrlAndTitle_backWalksHistoryThenCloses() {
        // Both extras are set, so the toolbar shows with the given title.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonWebActivity.class)
                .putExtra("url", "https://www.policy-host.example/h5/agreement.html").putExtra("title", "用户协议");
        CommonWebActivity web = open(CommonWebActivity.class, intent);
        assertEquals("用户协议", web.tvHeading.getText().toString());
        assertEquals(View.VISIBLE, web.layoutToolbar.getVisibility());
        ShadowWebView page = shadowOf(web.webView);
        assertEquals("https://www.policy-host.example/h5/agreement.html", page.getLastLoadedUrl());

        // Two history entries let the page go back once before the activity finishes.
        page.pushEntryToHistory("https://www.policy-host.example/h5/agreement.html");
        page.pushEntryToHistory("https://www.policy-host.example/h5/privacy.html");   // a link followed in the page
        // With history, the back icon goes back inside the page instead of closing.
        click(web.findViewById(R.id.iv_back));
        assertFalse(web.isFinishing());
        assertEquals("https://www.policy-host.example/h5/agreement.html", web.webView.getOriginalUrl());
        // Back from the first entry closes the activity.
        web.onBackPressed();
        assertTrue(web.isFinishing());

        CommonWebActivity untitled = open(CommonWebActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CommonWebActivity.class).putExtra("url", "https://a.example/"));
        assertEquals(View.GONE, untitled.layoutToolbar.getVisibility());
    }
}
