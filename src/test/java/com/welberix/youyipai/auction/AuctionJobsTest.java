/*
 * Exercises the auction pages against the test server's fixed auctions: the auction tab with
 * category tabs, countdowns and paging, the details page, collecting, and bidding through the bid
 * dialog. The static helpers read the server's state directly through ApiService and round-trip
 * each response's untyped data through Gson into app beans, so assertions compare the screen with
 * what the server actually stored. The details helper opens an AuctionDetailsActivity for an
 * auction id and waits for its title. openBidDialog waits for a fresh CommonDialog. Countdown
 * widgets are read back as whole minutes, so the checks accept a small window around the server's
 * start and end times.
 */
package com.welberix.youyipai.auction;

import static com.welberix.youyipai.main.Ui.tap;
import static com.welberix.youyipai.main.Ui.texts;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.welberix.common.network.ApiService;
import com.welberix.youyipai.AppTest;
import com.welberix.youyipai.R;
import com.welberix.youyipai.adapter.TabFragmentAdapter;
import com.welberix.youyipai.bean.AuctionBean;
import com.welberix.youyipai.bean.SpecializeModel;
import com.welberix.youyipai.main.LoginActivity;
import com.welberix.youyipai.main.MainActivity;
import com.welberix.youyipai.mine.AuthenticationActivity;
import com.welberix.youyipai.widget.dialog.CommonDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J7 auction tab, J9 details, J10 collect, J11 bid; the countdown, bid-dialog and gate rules. */
@Config(qualifiers = "h2000dp")   // a tall screen lays out every row of a list
public class AuctionJobsTest extends AppTest {

    /**
     * Builds a request body from alternating keys and values, such as form("userId", 1) giving
     * {userId=1}; an odd count of arguments throws ArrayIndexOutOfBoundsException and a key that
     * is not a String throws ClassCastException.
     */
    private static Map<String, Object> form(Object... kv) {
        Map<String, Object> form = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) form.put((String) kv[i], kv[i + 1]);
        return form;
    }

    /** The auction as the server now holds it. */
    private static AuctionBean server(int auctionId) {
        // blockingFirst waits for the first response; turning its data back into JSON and parsing
        // that as AuctionBean gives typed fields in place of the generic maps Gson built.
        Object data = ApiService.getUserService().queryAuctionOne(form("auctionId", auctionId)).blockingFirst().data;
        return new Gson().fromJson(new Gson().toJson(data), AuctionBean.class);
    }

    /** Titles in zhangsan's collection as the server holds it. */
    private static List<String> collectedBy1() {
        Object data = ApiService.getUserService().queryCollectionList(form("userId", 1)).blockingFirst().data;
        List<String> titles = new ArrayList<>();
        // The collection comes back as a page whose records hold the auctions; titles are compared
        // because the tests know the auctions by title.
        for (AuctionBean a : new Gson().fromJson(new Gson().toJson(data), SpecializeModel.class).records) titles.add(a.title);
        return titles;
    }

    private AuctionDetailsActivity details(int auctionId) {
        final AuctionDetailsActivity page = open(AuctionDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AuctionDetailsActivity.class).putExtra("auctionId", auctionId));
        // A non-empty title marks the end of the details load.
        waitFor(() -> page.tvAuctionTitle.length() > 0);
        return page;
    }

    /** The countdown as minutes (days and hours included), from its digits. */
    private static int minutes(View timer) {
        // Days count only while the day box is shown; for example 01 days, 02 hours and 05 minutes
        // give (1 * 24 + 2) * 60 + 5 = 1565, with seconds dropped, so the result rounds down.
        int days = timer.findViewById(R.id.lay_days).getVisibility() == View.VISIBLE
                ? Integer.parseInt(text(timer, R.id.tv_days_decade) + text(timer, R.id.tv_days_unit)) : 0;
        return (days * 24 + Integer.parseInt(text(timer, R.id.tv_hour_decade) + text(timer, R.id.tv_hour_unit))) * 60
                + Integer.parseInt(text(timer, R.id.tv_min_decade) + text(timer, R.id.tv_min_unit));
    }

    private static View row(RecyclerView list, String title) {
        for (int i = 0; i < list.getChildCount(); i++) {
            // Only laid-out children are searched, which is why the class runs on a tall screen.
            if (texts(list.getChildAt(i)).contains(title)) return list.getChildAt(i);
        }
        throw new AssertionError("no row " + title);
    }

    private static void waitForToast(String text) {
        waitFor(() -> {
            // Advancing the main looper inside each poll lets a delayed toast appear without a
            // fixed sleep.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));   // error toasts wait 500 ms
            return text.equals(ShadowToast.getTextOfLatestToast());
        });
    }

    /** Taps 报名/出价 and waits for the bid dialog the certification check opens. */
    private static Dialog openBidDialog(AuctionDetailsActivity page) {
        // The previous dialog is remembered so that a dialog shown earlier cannot satisfy the
        // wait.
        final Dialog before = ShadowDialog.getLatestDialog();
        click(page.tvRegisterNow);
        waitFor(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog() instanceof CommonDialog);
        return ShadowDialog.getLatestDialog();
    }

    private static Drawable icon(AuctionDetailsActivity page) {
        // Index 0 is the drawable on the start side of the collect label.
        return page.tvCollection.getCompoundDrawables()[0];
    }

    private static boolean shows(Drawable icon, int mipmap) {
        // Each getDrawable call returns a new object, but loads of the same resource share a
        // constant state, so comparing states tells which icon is shown.
        return icon.getConstantState().equals(RuntimeEnvironment.getApplication().getResources().getDrawable(mipmap).getConstantState());
    }

    @Test
    public void j7_auctionTabListsCategories_rowsWithCountdowns_loadMoreEndsRefreshRestarts() throws Exception {
        MainActivity main = open(MainActivity.class);
        tap(main.findViewById(R.id.ctlMain), "拍卖");
        final ViewPager pager = main.findViewById(R.id.cvpAuction);
        waitFor(() -> pager.getAdapter() != null);
        assertEquals(asList("全部", "瓷器", "玉石", "书画", "杂项"), texts(main.findViewById(R.id.stlAuction)));
        // The first fragment of the pager holds the all-categories list.
        final RecyclerView all = ((TabFragmentAdapter) pager.getAdapter()).getFragments().get(0).getView().findViewById(R.id.recycler_view);
        SmartRefreshLayout pull = (SmartRefreshLayout) all.getParent();
        // Eight items in the adapter and more than six laid out means the rows can now be found by
        // title.
        waitFor(() -> all.getAdapter().getItemCount() == 8 && all.getChildCount() > 6);
        assertEquals("正在竞拍", text(row(all, "清代青花缠枝莲纹瓶"), R.id.tvBiddingState));
        int left = minutes(row(all, "清代青花缠枝莲纹瓶").findViewById(R.id.detailTimerView));
        // The 118 to 120 range allows for the minutes passing before the read and for the seconds
        // that minutes() drops.
        assertTrue(left + " min", left >= 118 && left <= 120);       // live: to its end
        View upcoming = row(all, "仿齐白石墨虾图");
        assertEquals("距开拍", text(upcoming, R.id.tvBiddingTime));
        left = minutes(upcoming.findViewById(R.id.detailTimerView));
        assertTrue(left + " min", left >= 28 && left <= 30);         // upcoming: to its start
        // A third row shows no countdown at all.
        assertFalse(row(all, "山水四条屏").findViewById(R.id.detailTimerView).isShown());

        // autoLoadMore starts a load and returns true, but page 2 adds no rows and the list enters
        // its no-more-data state.
        assertTrue(pull.autoLoadMore());                 // page 2 is empty
        settle();
        assertEquals(8, all.getAdapter().getItemCount());
        assertFalse("no more data", pull.autoLoadMore());
        // Refreshing reloads the same eight rows and clears the no-more-data state, which the
        // failed load-more check below needs.
        assertTrue(pull.autoRefresh());
        settle();
        assertEquals(8, all.getAdapter().getItemCount());
        assertFailedLoadMoreAsksAgain(pull, "auction/list");      // a refresh starts over

        tap(main.findViewById(R.id.stlAuction), "瓷器");
        final RecyclerView porcelain = ((TabFragmentAdapter) pager.getAdapter()).getFragments().get(1).getView().findViewById(R.id.recycler_view);
        // The porcelain category holds two auctions.
        waitFor(() -> porcelain.getChildCount() == 2);
        assertEquals(1, pager.getCurrentItem());
        click(row(porcelain, "粉彩花鸟纹盘"));
        // Clicking a row starts the details page with that row's auction id, here 8.
        assertEquals(8, shadowOf(main).getNextStartedActivity().getIntExtra("auctionId", 0));
    }

    @Test
    public void j9_detailsShowTheAuctionItsBidsImagesAndProcess() {
        AuctionDetailsActivity page = details(1);
        assertEquals("清代青花缠枝莲纹瓶", page.tvAuctionTitle.getText().toString());
        assertEquals("器型端庄，青花发色浓艳", page.tvAuctionDescribe.getText().toString());
        assertEquals("1300.00", page.tvAuctionIntegral.getText().toString());     // the top bid
        assertEquals("1000.00", page.tvStartingPriceNum.getText().toString());
        assertEquals("200.00", page.tvPayGuarantee.getText().toString());
        assertEquals("100.00", page.tvMarkupNum.getText().toString());
        assertEquals("正在竞拍", page.tvBiddingState.getText().toString());
        // Two bids, and the first row of the bid list is the top bid.
        assertEquals("2", page.tvBiddingNum.getText().toString());
        assertTrue(texts(page.rvBiddingList.getChildAt(0)).containsAll(asList("收藏家张三", "1300.00")));
        assertEquals(2, page.rvAuctionDetails.getAdapter().getItemCount());
        assertEquals("banner dots", 2, ((ViewGroup) page.mbDetailsBanner.getChildAt(1)).getChildCount());
        assertEquals(asList("选择拍品", "交保证金", "出价竞拍", "竞拍成功", "补齐尾款"), texts(page.rvAuctionProcess));
        assertTrue(page.tvRegisterNow.isEnabled());
        // Logged out, the collect icon shows the gray not-collected state.
        assertTrue(shows(icon(page), R.mipmap.ic_collection_gray));
    }

    @Test
    public void countdownRule_targetIsStartWhenUpcomingEndWhenLive_noneWhenEnded_anEndReloads() throws Exception {
        AuctionDetailsActivity upcoming = details(3);
        assertEquals("距开拍", upcoming.tvAuctionTime.getText().toString());
        int left = minutes(upcoming.detailTimerView);
        assertTrue(left + " min", left >= 28 && left <= 30);
        // The bottom countdown shows the same minutes as the top one.
        assertEquals(left, minutes(upcoming.dtvBottom));
        // a countdown that runs out stays at zero (the bottom one does not reload the details)
        shadowOf(Looper.getMainLooper()).idle();
        // After the bottom timer is zeroed and 1.5 real seconds pass, it still reads 00 minutes
        // and 00 seconds.
        upcoming.dtvBottom.setCountdown(0, 0, 0, 0);
        Thread.sleep(1500);
        settle();
        assertEquals(0, minutes(upcoming.dtvBottom));
        assertEquals("00", text(upcoming.dtvBottom, R.id.tv_sec_decade) + text(upcoming.dtvBottom, R.id.tv_sec_unit));

        AuctionDetailsActivity live = details(1);
        assertEquals("距截拍", live.tvAuctionTime.getText().toString());
        left = minutes(live.detailTimerView);
        assertTrue(left + " min", left >= 118 && left <= 120);

        AuctionDetailsActivity ended = details(6);
        assertEquals("拍卖成功", ended.tvBiddingState.getText().toString());
        assertFalse(ended.detailTimerView.isShown() || ended.dtvBottom.isShown() || ended.tvAuctionTime.isShown());
        assertFalse(ended.tvRegisterNow.isEnabled());

        // when the top countdown runs out, the details load again
        ApiService.getUserService().bidding(form("userId", "2", "auctionId", 1, "price", "1500")).blockingFirst();
        live.detailTimerView.setCountdown(0, 0, 0, 0);
        waitFor(() -> "1500.00".equals(live.tvAuctionIntegral.getText().toString()));
        // The reloaded details restart the countdown at about two hours, so it is recomputed from
        // the server's times and not left at zero.
        assertTrue(minutes(live.detailTimerView) >= 118);
    }

    @Test
    public void j10_collectThenUncollect_iconAndServerFollow() {
        loginAs("zhangsan");
        AuctionDetailsActivity page = details(1);
        assertFalse(shows(icon(page), R.mipmap.ic_collection_dat));
        click(page.tvCollection);
        // The lit icon, the success toast and the server's collection must all agree after one
        // tap, and the second tap reverses all three.
        waitFor(() -> shows(icon(page), R.mipmap.ic_collection_dat));
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        assertTrue(collectedBy1().contains("清代青花缠枝莲纹瓶"));

        click(page.tvCollection);
        waitFor(() -> shows(icon(page), R.mipmap.ic_collection_gray));
        assertEquals("已取消收藏", ShadowToast.getTextOfLatestToast());
        assertFalse(collectedBy1().contains("清代青花缠枝莲纹瓶"));
    }

    @Test
    public void collectRules_loggedOutGoesToLogin_collectedShowsLit_noDetailsNoCollect() {
        AuctionDetailsActivity loggedOut = details(1);
        click(loggedOut.tvCollection);
        // Logged out, tapping collect only opens the login screen.
        assertEquals(LoginActivity.class.getName(), shadowOf(loggedOut).getNextStartedActivity().getComponent().getClassName());

        loginAs("zhangsan");
        // Auction 3 is already in the logged-in user's collection, so its icon is lit when the
        // page opens.
        assertTrue(shows(icon(details(3)), R.mipmap.ic_collection_dat));   // in zhangsan's collection
        final AuctionDetailsActivity missing = open(AuctionDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AuctionDetailsActivity.class).putExtra("auctionId", 99));
        // Auction 99 is unknown to the server, which answers with the not-found toast.
        waitForToast("拍品不存在");
        List<String> before = collectedBy1();
        click(missing.tvCollection);                                       // no details: nothing to collect
        settle();
        assertEquals(before, collectedBy1());
    }

    @Test
    public void j11_bidFromHome_dialogSuggestsNextStep_serverTakesIt_detailsAndHomeReload() {
        loginAs("zhangsan");
        MainActivity main = open(MainActivity.class);
        // The first fragment of the main screen is the home page.
        final View home = main.getSupportFragmentManager().getFragments().get(0).getView();
        waitFor(() -> texts(home).contains("粉彩花鸟纹盘"));
        tap(home, "粉彩花鸟纹盘");
        final AuctionDetailsActivity page = openNext(main, AuctionDetailsActivity.class);
        waitFor(() -> page.tvAuctionTitle.length() > 0);
        assertEquals("1200.00", page.tvAuctionIntegral.getText().toString());   // no bids yet: the start price

        Dialog bid = openBidDialog(page);
        // The dialog opens one step above the current price: 1200 + 100 = 1300, and each add
        // raises it by one step.
        assertEquals("1300.00", text(bid.getWindow().getDecorView(), R.id.tvAmount));
        click(bid.findViewById(R.id.ivAdd));
        assertEquals("1400.00", text(bid.getWindow().getDecorView(), R.id.tvAmount));
        click(bid.findViewById(R.id.tvBidNow));
        // 1400 is only two steps above 1200, so the bid is sent at once without a confirmation
        // dialog.
        assertFalse(bid.isShowing());
        waitFor(() -> "1400.00".equals(page.tvAuctionIntegral.getText().toString()));
        assertEquals("出价成功", ShadowToast.getTextOfLatestToast());
        assertEquals("1", page.tvBiddingNum.getText().toString());
        // The bid count and the server's price both follow the bid.
        assertEquals("1400.00", server(8).price);
        waitFor(() -> texts(home).contains("1400.00"));                  // home refreshes after a bid
    }

    @Test
    public void bidDialogRules_stepsStayAboveCurrent_fourStepsAskToConfirm_serverRefusalToasts() {
        loginAs("zhangsan");
        // The dialog therefore opens at 1300 + 100 = 1400.
        AuctionDetailsActivity page = details(1);                          // current 1300, step 100
        Dialog bid = openBidDialog(page);
        View amount = bid.findViewById(R.id.tvAmount);
        // 1400 - 100 = 1300 is not above the current price, so reducing is refused with a toast
        // and the amount stays at 1400.
        click(bid.findViewById(R.id.ivReduce));
        assertEquals("出价不能小于等于当前竞拍价", ShadowToast.getTextOfLatestToast());
        assertEquals("1400.00", text(amount, R.id.tvAmount));
        // Three adds give 1700 and one reduce brings it back to 1600.
        for (int i = 0; i < 3; i++) click(bid.findViewById(R.id.ivAdd));
        click(bid.findViewById(R.id.ivReduce));
        assertEquals("1600.00", text(amount, R.id.tvAmount));
        // 1700 is four steps above 1300, so bidding asks for confirmation in a second dialog.
        click(bid.findViewById(R.id.ivAdd));                               // the fourth step
        click(bid.findViewById(R.id.tvBidNow));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertNotSame(bid, confirm);
        assertEquals("1700.00", text(confirm.getWindow().getDecorView(), R.id.tv_amount));
        assertEquals("请注意：您的出价超过了4个加价幅度", text(confirm.getWindow().getDecorView(), R.id.tv_notice));
        // Closing the confirmation sends nothing, so the server price stays at 1300.
        click(confirm.findViewById(R.id.iv_close));
        settle();
        assertEquals("1300.00", server(1).price);                          // closed: no bid

        bid = openBidDialog(page);
        // Opening again at 1400 and adding three times reaches 1700 again, and the confirmation's
        // bid button sends it.
        for (int i = 0; i < 3; i++) click(bid.findViewById(R.id.ivAdd));
        click(bid.findViewById(R.id.tvBidNow));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_bid));
        waitFor(() -> "1700.00".equals(page.tvAuctionIntegral.getText().toString()));
        assertEquals("1700.00", server(1).price);

        // With the current price at 1700 the dialog opens one step above it.
        bid = openBidDialog(page);                                         // opens at 1800.00
        assertEquals("1800.00", text(bid.getWindow().getDecorView(), R.id.tvAmount));
        // Another user takes 1800 on the server first, so the same amount from the dialog is no
        // longer above the current price.
        ApiService.getUserService().bidding(form("userId", "2", "auctionId", 1, "price", "1800")).blockingFirst();
        click(bid.findViewById(R.id.tvBidNow));                            // one step: no confirmation
        waitForToast("出价须高于当前价1800.00，且为加价幅度100.00的整数倍");
        // The first entry of the bid list is still that other user.
        assertEquals(2, server(1).userAuctionVos.get(0).userId);
    }

    @Test
    public void bidGate_loggedOutLogin_unverifiedAuthentication_underReviewToast() {
        AuctionDetailsActivity page = details(1);
        // Logged out, the bid button opens the login screen.
        click(page.tvRegisterNow);
        assertEquals(LoginActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());

        loginAs("lisi");
        click(page.tvRegisterNow);
        // peekNextStartedActivity waits without consuming the intent, which is read on the next
        // line; the wait is needed because the certification check runs asynchronously.
        waitFor(() -> shadowOf(page).peekNextStartedActivity() != null);
        // A user with certification flag 0 is sent to the authentication screen.
        assertEquals(AuthenticationActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());

        loginAs("wangwu");
        Dialog before = ShadowDialog.getLatestDialog();
        click(page.tvRegisterNow);
        // A user whose certification is under review gets only a toast.
        waitForToast("您的认证信息审核中，通过后可报名");
        // Neither a new dialog nor a new screen is opened.
        assertSame(before, ShadowDialog.getLatestDialog());
        assertNull(shadowOf(page).getNextStartedActivity());
    }
}
