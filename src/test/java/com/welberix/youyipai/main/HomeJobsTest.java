/*
 * Robolectric tests of the home page inside MainActivity and of SpecializeActivity's lists, run
 * against whatever backend ApiService reaches, checking the texts on show and the intents that
 * taps start. Tests open screens through AppTest helpers (open, waitFor, click, settle) and read
 * visible text with Ui.texts. To prove that a pull-to-refresh goes back to the server, a test
 * changes a price with a direct bidding call and then waits for the new value to appear. openHome
 * must run before tapOpens, because it sets the fields main and home that later steps in the same
 * test read.
 */
package com.welberix.youyipai.main;

import static com.welberix.youyipai.main.Ui.tap;
import static com.welberix.youyipai.main.Ui.texts;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.welberix.common.network.ApiService;
import com.welberix.youyipai.AppTest;
import com.welberix.youyipai.R;
import com.welberix.youyipai.auction.AuctionDetailsActivity;
import com.welberix.youyipai.widget.util.UserManager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;

/** J4 home page, J5 unread badge and message icon, J6 home taps, J8 topic and special lists. */
@Config(qualifiers = "h2000dp")   // a tall screen shows every home block without scrolling
public class HomeJobsTest extends AppTest {

    /**
     * Set by openHome; tapOpens reads started intents from this activity's shadow, so it must be
     * set before any tapOpens call.
     */
    private MainActivity main;
    /**
     * Root view of the home fragment, replaced on every openHome so it never points at a previous
     * activity's views.
     */
    private View home;

    private void openHome() {
        main = open(MainActivity.class);
        // Takes the first fragment in the manager's list as the home page; every lookup on home
        // depends on that order.
        home = main.getSupportFragmentManager().getFragments().get(0).getView();
        // Waits for a block title that only the server response supplies, so the lists are filled
        // before any assertion reads them.
        waitFor(() -> texts(home).contains("书画珍品专场"));
    }

    /** Another bidder raises a price on the server (lisi, 3 steps over the start of auction 8). */
    private static void lisiBids1500OnAuction8() {
        // The user id and price go as strings and the auction id as an integer, matching the form
        // the bidding endpoint is called with here.
        Map<String, Object> form = new HashMap<>();
        form.put("userId", "2");
        form.put("auctionId", 8);
        form.put("price", "1500");
        // Requires the server's success code, so a rejected bid fails here instead of surfacing
        // later as a waitFor that never ends.
        assertEquals("10000", ApiService.getUserService().bidding(form).blockingFirst().code);
    }

    /** Taps the view and returns what it started (launches of one screen within 500 ms are dropped). */
    private Intent tapOpens(View v) {
        // Moving the shadow clock a full second past the previous tap means consecutive calls are
        // each counted as a fresh launch.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        click(v);
        // getNextStartedActivity removes the intent from the shadow's queue, so each tap's intent
        // is read once; it is null if the click started nothing.
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void j4_homeShowsBannersCategoriesBlocksAndNews_pullReloads() {
        openHome();
        List<String> shown = texts(home);
        assertTrue(shown.containsAll(asList("瓷器", "玉石", "书画", "杂项", "优艺拍春季拍卖会即将开幕",
                "精选拍品", "春季瓷器专场", "查看全部3个拍品", "清代青花缠枝莲纹瓶", "1300.00", "粉彩花鸟纹盘", "1200.00",
                "书画珍品专场", "查看全部2个拍品", "山水四条屏", "拍卖成功")));
        // The banner's second child holds the indicator dots, one per loaded banner, so three
        // children means three banners.
        assertEquals("banner dots", 3, ((ViewGroup) ((ViewGroup) home.findViewById(R.id.banner)).getChildAt(1)).getChildCount());
        assertTrue(home.findViewById(R.id.ivBoutiqueAuction3).isShown());
        // Three rows in the famous list's adapter, whether or not all are laid out.
        assertEquals(3, ((RecyclerView) home.findViewById(R.id.rvFamousAuction)).getAdapter().getItemCount());

        // The bid comes before the pull, so the new price can only show if the refresh fetches
        // again.
        lisiBids1500OnAuction8();
        SmartRefreshLayout pull = home.findViewById(R.id.refreshLayout);
        // autoLoadMore returns false when load-more is off, so this checks that the home page does
        // not page.
        assertFalse("home has no load-more", pull.autoLoadMore());
        assertTrue(pull.autoRefresh());
        waitFor(() -> texts(home).contains("1500.00"));
        // The old price is gone, so the refresh replaced the item's data rather than adding rows
        // beside it.
        assertFalse(texts(home).contains("1200.00"));
        // autoRefresh only starts from an idle layout, so a second successful call shows the first
        // pull ended.
        assertTrue("the pull finished", pull.autoRefresh());
    }

    @Test
    public void j5_loggedInBadgeOnFirstDisplay_iconOpensMessages_loggedOutItOpensLogin() {
        // Logging in before the activity opens means the home's first display already has a user
        // to count unread messages for.
        loginAs("zhangsan");
        openHome();
        final View badge = home.findViewById(R.id.tvMessageNum);
        waitFor(() -> badge.getVisibility() == View.VISIBLE);
        Intent messages = tapOpens(home.findViewById(R.id.clMessage));
        assertEquals(MessageActivity.class.getName(), messages.getComponent().getClassName());
        // Opening MessageActivity with the tapped intent shows which tab it selects: 0, the first.
        assertEquals(0, ((ViewPager) open(MessageActivity.class, messages).findViewById(R.id.cvpMessage)).getCurrentItem());

        // After logout a fresh activity and fragment are built, so nothing cached from the
        // logged-in display remains.
        UserManager.clearLogin();
        openHome();
        // Lets pending requests end, so a late response cannot show the badge after this check.
        settle();
        assertEquals(View.GONE, home.findViewById(R.id.tvMessageNum).getVisibility());
        assertEquals(LoginActivity.class.getName(), tapOpens(home.findViewById(R.id.clMessage)).getComponent().getClassName());
    }

    @Test
    public void j6_homeTapsOpenDetailsListsAndNews() {
        openHome();
        // With boutique slots holding auctions 1, 3 and 4, the second slot carries auction 3.
        Intent details = tapOpens(home.findViewById(R.id.ivBoutiqueAuction2));   // boutique: auctions 1, 3, 4
        assertEquals(AuctionDetailsActivity.class.getName(), details.getComponent().getClassName());
        // Default 0 is not a real auction id, so a missing extra fails the check.
        assertEquals(3, details.getIntExtra("auctionId", 0));
        // The see-more rows differ only in SpecializeType: 2 for boutique, 1 for famous.
        assertEquals(2, tapOpens(home.findViewById(R.id.llBoutiqueSeeMore)).getIntExtra("SpecializeType", 0));
        assertEquals(1, tapOpens(home.findViewById(R.id.llFamousSeeMore)).getIntExtra("SpecializeType", 0));
        RecyclerView famous = home.findViewById(R.id.rvFamousAuction);          // famous: auctions 2, 3, 5
        // getChildAt(0) is the first laid-out row, auction 2 in the famous order.
        assertEquals(2, tapOpens(famous.getChildAt(0)).getIntExtra("auctionId", 0));

        Intent topic = tapOpens(home.findViewById(R.id.ivSpecializeHead));
        assertEquals(SpecializeActivity.class.getName(), topic.getComponent().getClassName());
        // Default -1 keeps a missing extra from passing as the expected 0.
        assertEquals(0, topic.getIntExtra("SpecializeType", -1));
        assertEquals(1, topic.getIntExtra("topicId", 0));
        // Ui.tap does not move the clock as tapOpens does, so it is advanced here by hand.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        // Ui.tap climbs from this title to its nearest clickable ancestor, so the row, not the
        // text, takes the tap.
        tap(home, "仿齐白石墨虾图");
        assertEquals(3, shadowOf(main).getNextStartedActivity().getIntExtra("auctionId", 0));

        Intent news = tapOpens(home.findViewById(R.id.llNews));
        final MessageActivity messages = open(MessageActivity.class, news);
        assertEquals("the news row opens the news tab", 1, ((ViewPager) messages.findViewById(R.id.cvpMessage)).getCurrentItem());
        // A news title from the server proves the news tab loaded its list, not only that it was
        // selected.
        waitFor(() -> texts(messages.getWindow().getDecorView()).contains("平台保证金规则更新说明"));
    }

    @Test
    public void j8_topicListShowsItsAuctions_pullReloadsAndFinishes_specialListsByType() {
        // Built as the topic header on home builds it: type 0 with topic 1.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SpecializeActivity.class)
                .putExtra("SpecializeType", 0).putExtra("topicId", 1);
        final SpecializeActivity topic = open(SpecializeActivity.class, intent);
        waitFor(() -> texts(topic.rvSpecialize).contains("顾景舟款紫砂壶"));
        // titles reads only laid-out children; the tall screen qualifier lets all three rows
        // attach.
        assertEquals(asList("清代青花缠枝莲纹瓶", "粉彩花鸟纹盘", "顾景舟款紫砂壶"), titles(topic.rvSpecialize));

        lisiBids1500OnAuction8();
        assertTrue(topic.refreshLayout.autoRefresh());
        waitFor(() -> texts(topic.rvSpecialize).contains("1500.00"));
        assertTrue("the pull finished", topic.refreshLayout.autoRefresh());
        settle();
        // The third row holds the third title, auction 4 on the server.
        click(topic.rvSpecialize.getChildAt(2));
        assertEquals(4, shadowOf(topic).getNextStartedActivity().getIntExtra("auctionId", 0));

        // Copies the topic intent and changes only SpecializeType, so the famous and boutique
        // lists are chosen by type alone.
        final SpecializeActivity famous = open(SpecializeActivity.class, new Intent(intent).putExtra("SpecializeType", 1));
        waitFor(() -> !titles(famous.rvSpecialize).isEmpty());
        assertEquals(asList("和田玉籽料手镯", "仿齐白石墨虾图", "冰种翡翠平安扣"), titles(famous.rvSpecialize));
        final SpecializeActivity boutique = open(SpecializeActivity.class, new Intent(intent).putExtra("SpecializeType", 2));
        waitFor(() -> !titles(boutique.rvSpecialize).isEmpty());
        assertEquals(asList("清代青花缠枝莲纹瓶", "仿齐白石墨虾图", "顾景舟款紫砂壶"), titles(boutique.rvSpecialize));
        // Starting, settling and starting again shows this list's refresh also finishes.
        assertTrue(boutique.refreshLayout.autoRefresh());
        settle();
        assertTrue(boutique.refreshLayout.autoRefresh());
    }

    /**
     * Reads each attached child's title view in child order; rows not yet laid out are missing
     * from the result.
     */
    private static List<String> titles(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) out.add(text(list.getChildAt(i), R.id.tvAuctionTitle));
        return out;
    }
}
