/*
 * Tests of the user's own lists. They cover bids across five tabs with a bid detail screen,
 * auctions and orders reached from a hub, and a collection list with a live countdown and
 * uncollect. ScreenTest supplies list, count, row and form; row scrolls a position into view
 * before returning its view, so rows beyond the screen can be read. Each list also goes through
 * assertFailedLoadMoreAsksAgain with its endpoint path. The bids test ends by recreating the
 * activity to check that a restored tab keeps its filter.
 */
package com.welberix.youyipai.mylists;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.welberix.youyipai.R;
import com.welberix.youyipai.adapter.TitledFragmentAdapter;
import com.welberix.youyipai.auction.AuctionDetailsActivity;
import com.welberix.youyipai.mine.BidingDetailsActivity;
import com.welberix.youyipai.mine.MyAuctionActivity;
import com.welberix.youyipai.mine.MyAuctionListActivity;
import com.welberix.youyipai.mine.MyAuctionOrderActivity;
import com.welberix.youyipai.mine.MyBidActivity;
import com.welberix.youyipai.mine.MyCollectionActivity;
import com.welberix.youyipai.wallet.ScreenTest;

import java.util.List;
import java.util.Map;

import org.junit.Test;

/**
 * Extends ScreenTest rather than AppTest for its row and form helpers.
 */
public class MyListsJobsTest extends ScreenTest {

    /** The list of the my-bids tab at position i. */
    private static RecyclerView tab(MyBidActivity bids, int i) {
        // Reaches a tab's list through the adapter's fragments; that fragment's view must already
        // exist.
        ViewPager pager = bids.findViewById(R.id.cvpMyBid);
        return ((TitledFragmentAdapter) pager.getAdapter()).getFragments().get(i).getView().findViewById(R.id.recycler_view);
    }

    /** The auction a tap asked to open in AuctionDetailsActivity. */
    private static int openedAuction(android.app.Activity from) {
        // Consumes the next started intent and checks its target before reading the id; default 0
        // is not a real auction.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(AuctionDetailsActivity.class.getName(), next.getComponent().getClassName());
        return next.getIntExtra("auctionId", 0);
    }

    @Test
    public void j26_myBids_fiveTabsAndADetail() throws Exception {
        loginAs("zhangsan");
        // MyBidType 3 opens the pager at position 3, the won tab.
        MyBidActivity bids = open(MyBidActivity.class, new Intent().putExtra("MyBidType", 3));
        ViewPager pager = bids.findViewById(R.id.cvpMyBid);
        assertEquals(3, pager.getCurrentItem());
        waitFor(() -> count(tab(bids, 3)) == 1);
        assertEquals("汉代铜镜", text(row(tab(bids, 3), 0), R.id.tvAuctionTitle));

        // The tab strip's first child holds one view per tab title.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) bids.findViewById(R.id.stlMyBid)).getChildAt(0);
        String[] titles = {"全部", "参拍中", "待补款", "已获拍", "未获拍"};
        // Expected row counts per tab, indexed like titles.
        int[] rows = {5, 2, 1, 1, 1};
        for (int i = 0; i < 5; i++) {
            assertEquals(titles[i], ((TextView) tabs.getChildAt(i)).getText().toString());
        }
        // Tabs are visited in the order 4, 2, 1, 0, tab 3 having been checked already; each wait
        // requires both the page and its count, so a stale list cannot pass.
        for (int i : new int[]{4, 2, 1, 0}) {
            click(tabs.getChildAt(i));
            // A final copy of i for the lambda.
            final int t = i;
            waitFor(() -> pager.getCurrentItem() == t && count(tab(bids, t)) == rows[t]);
        }
        assertEquals("山水四条屏", text(row(tab(bids, 4), 0), R.id.tvAuctionTitle));
        View unpaid = row(tab(bids, 2), 0);
        assertEquals("冰种翡翠平安扣", text(unpaid, R.id.tvAuctionTitle));
        assertEquals("3600.00", text(unpaid, R.id.tvAuctionIntegral));

        click(row(tab(bids, 0), 2));              // 全部: latest bid first, auction 5 is third
        BidingDetailsActivity detail = openNext(bids, BidingDetailsActivity.class);
        assertEquals("冰种翡翠平安扣", text(detail, R.id.tvAuctionTitle));
        assertEquals("3600.00", text(detail, R.id.tvAuctionIntegral));
        assertEquals("600.00", text(detail, R.id.tvMargin));
        assertEquals("5", text(detail, R.id.tvLotNumber));
        // The order number is DD, eight digits, then 0005, whose last digits match lot 5.
        assertTrue(text(detail, R.id.tvOrderNumber).matches("DD\\d{8}0005"));
        assertFailedLoadMoreAsksAgain((SmartRefreshLayout) tab(bids, 0).getParent(), "userInfo/bidding");

        // recreated by the system (rotation, or the process back from the background), the tab
        // keeps its filter
        MyBidActivity again = recreate(bids);
        // Looks the tab up by the FragmentPagerAdapter tag for pager position 3, the tag the
        // system restores it under.
        Fragment restored = again.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.cvpMyBid + ":3");
        RecyclerView won = restored.getView().findViewById(R.id.recycler_view);
        waitFor(() -> count(won) == 1);                // 已获拍 only, not all five
    }

    @Test
    public void j27_myAuctions_itemsAndOrders() throws Exception {
        loginAs("zhangsan");
        MyAuctionActivity hub = open(MyAuctionActivity.class, new Intent());
        // The hub's auction row opens the item list, and the hub stays open for the order row
        // later.
        click(hub.findViewById(R.id.llMyAuction));
        MyAuctionListActivity items = openNext(hub, MyAuctionListActivity.class);
        RecyclerView rv = list(items);
        waitFor(() -> count(rv) == 5);
        assertEquals("和田玉籽料手镯", text(row(rv, 0), R.id.tvAuctionTitle));
        assertEquals("正在竞拍", text(row(rv, 0), R.id.tvAuctionNew));
        assertEquals("5500.00", text(row(rv, 0), R.id.tvAuctionIntegral));
        // The fifth row is a finished auction, and tapping it opens auction 7.
        assertEquals("拍卖成功", text(row(rv, 4), R.id.tvAuctionNew));
        click(row(rv, 4));
        assertEquals(7, openedAuction(items));
        assertFailedLoadMoreAsksAgain(items.findViewById(R.id.refreshLayout), "userInfo/auction");

        click(hub.findViewById(R.id.llLotOrder));
        MyAuctionOrderActivity orders = openNext(hub, MyAuctionOrderActivity.class);
        RecyclerView orv = list(orders);
        waitFor(() -> count(orv) == 2);
        View won = row(orv, 0);
        assertEquals("冰种翡翠平安扣", text(won, R.id.tvAuctionTitle));
        // The order row prefixes the same number pattern with a label.
        assertTrue(text(won, R.id.tvOrderNo).matches("订单号：DD\\d{8}0005"));
        assertEquals("3600.00", text(won, R.id.tvAuctionIntegral));
        assertEquals("¥600.00", text(won, R.id.tvAmount));
        // The bean line joins a status label, the bean amount and its unit.
        assertEquals("归属成功 3000.00优豆", text(won, R.id.tvYoDou));
        assertEquals("汉代铜镜", text(row(orv, 1), R.id.tvAuctionTitle));
        assertFailedLoadMoreAsksAgain(orders.findViewById(R.id.refreshLayout), "userInfo/order");
    }

    @Test
    public void j28_myCollection_countdownUncollectAndDetails() throws Exception {
        loginAs("zhangsan");
        MyCollectionActivity mine = open(MyCollectionActivity.class, new Intent());
        RecyclerView rv = list(mine);
        waitFor(() -> count(rv) == 2);
        View ended = row(rv, 0);
        assertEquals("冰种翡翠平安扣", text(ended, R.id.tvAuctionTitle));
        assertEquals("拍卖成功", text(ended, R.id.tvBiddingState));
        // An ended auction hides its countdown view.
        assertEquals(View.GONE, ended.findViewById(R.id.detailTimerView).getVisibility());
        View upcoming = row(rv, 1);
        assertEquals("即将竞拍", text(upcoming, R.id.tvBiddingState));
        assertEquals("距开拍", text(upcoming, R.id.tvBiddingTime));
        assertEquals("2000.00", text(upcoming, R.id.tvAuctionIntegral));
        int left = secondsLeft(upcoming);       // the auction starts 30 minutes after the seed
        assertTrue(String.valueOf(left), left > 25 * 60 && left <= 30 * 60);
        // A real sleep of 2.1 s lets at least one second of countdown pass, whichever clock the
        // timer uses.
        Thread.sleep(2100);
        waitFor(() -> secondsLeft(upcoming) < left);

        // The collect icon removes the row, leaving the upcoming item first.
        click(ended.findViewById(R.id.ivCollection));
        waitFor(() -> count(rv) == 1);
        assertEquals("仿齐白石墨虾图", text(row(rv, 0), R.id.tvAuctionTitle));
        // The server now holds one record, so uncollecting changed server data, not only the list.
        List<?> held = (List<?>) ((Map<?, ?>) com.welberix.common.network.ApiService.getUserService()
                .queryCollectionList(form("userId", 1)).blockingFirst().data).get("records");
        assertEquals(1, held.size());
        click(row(rv, 0));
        assertEquals(3, openedAuction(mine));
        assertFailedLoadMoreAsksAgain(mine.findViewById(R.id.refreshLayout), "my/queryCollectionList");
    }

    /**
     * Reads the six countdown digit views as HH:MM:SS and weights each digit; for example
     * 0,0,2,9,5,9 gives 20*60 + 9*60 + 5*10 + 9 = 1799 seconds.
     */
    private static int secondsLeft(View row) {
        int[] ids = {R.id.tv_hour_decade, R.id.tv_hour_unit, R.id.tv_min_decade, R.id.tv_min_unit, R.id.tv_sec_decade, R.id.tv_sec_unit};
        int[] weight = {36000, 3600, 600, 60, 10, 1};
        int total = 0;
        for (int i = 0; i < ids.length; i++) total += Integer.parseInt(text(row, ids[i])) * weight[i];
        return total;
    }
}
