/*
 * Tests of MessageActivity's two tabbed lists. Tapping a notice marks it read on the server and
 * opens a screen that depends on the notice, tapping news only marks it read, and the home badge
 * clears once nothing is unread. A second test covers paging: an empty first page shows the empty
 * view and turns load-more off, an empty later page ends loading, and a refresh lets paging start
 * over. Helpers reach a tab's RecyclerView through the pager adapter's fragments, find a row by
 * one of its texts, and read readFlag straight from the server.
 */
package com.welberix.youyipai.main;

import static com.welberix.youyipai.main.Ui.tap;
import static com.welberix.youyipai.main.Ui.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.welberix.common.network.ApiService;
import com.welberix.youyipai.AppTest;
import com.welberix.youyipai.R;
import com.welberix.youyipai.adapter.TitledFragmentAdapter;
import com.welberix.youyipai.bean.MessageBean;
import com.welberix.youyipai.bean.MessageModel;
import com.welberix.youyipai.mine.MyAuctionListActivity;
import com.welberix.youyipai.mine.MyWalletActivity;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

/** J12 messages: list, mark read, notice navigation; the list's paging rules. */
public class MessageJobsTest extends AppTest {

    /**
     * Goes through the adapter's fragment list by index; the fragment must already have created
     * its view, or getView yields nothing to search.
     */
    private static RecyclerView list(MessageActivity messages, int tab) {
        ViewPager pager = messages.findViewById(R.id.cvpMessage);
        return ((TitledFragmentAdapter) pager.getAdapter()).getFragments().get(tab).getView().findViewById(R.id.recycler_view);
    }

    /**
     * Matches the first attached child whose texts include title exactly, as a whole string; a
     * missing row fails with its title in the message.
     */
    private static View row(RecyclerView list, String title) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(title)) return list.getChildAt(i);
        }
        throw new AssertionError("no row " + title);
    }

    /** readFlag of a message as the server holds it for zhangsan. */
    private static int readFlag(int type, int id) {
        Map<String, Object> form = new HashMap<>();
        form.put("type", type);
        form.put("userId", "1");
        // The list query takes the message type and user, with 1 for notices and 2 for news as
        // this file uses them.
        Object data = ApiService.getUserService().queryNewsList(form).blockingFirst().data;
        // The data comes back untyped, so it is written back to JSON and parsed as MessageModel to
        // reach typed records.
        for (MessageBean m : new Gson().fromJson(new Gson().toJson(data), MessageModel.class).records) {
            if (m.id == id) return m.readFlag;
        }
        throw new AssertionError("no message " + id);
    }

    @Test
    public void j12_noticesAndNews_tapMarksReadAndNavigates_badgeClearsWhenAllRead() {
        loginAs("zhangsan");
        MainActivity main = open(MainActivity.class);
        // The badge lives on the main activity, which is checked again at the end after the
        // messages screen has marked everything read.
        final View badge = main.findViewById(R.id.tvMessageNum);
        waitFor(() -> badge.getVisibility() == View.VISIBLE);
        click(main.findViewById(R.id.clMessage));
        final MessageActivity messages = openNext(main, MessageActivity.class);
        final RecyclerView notices = list(messages, 0);
        waitFor(() -> notices.getChildCount() == 2);
        View won = row(notices, "恭喜您获拍冰种翡翠平安扣");
        assertTrue(won.findViewById(R.id.vUnread).isShown());

        click(won);
        // The row is looked up again on each poll because the list may rebind and swap its row
        // views.
        waitFor(() -> !row(notices, "恭喜您获拍冰种翡翠平安扣").findViewById(R.id.vUnread).isShown());
        assertEquals(1, readFlag(1, 4));
        // The won-auction notice opens the user's auction list, while the refund notice opens the
        // wallet.
        assertEquals(MyAuctionListActivity.class.getName(), shadowOf(messages).getNextStartedActivity().getComponent().getClassName());
        click(row(notices, "退款已到账"));
        assertEquals(MyWalletActivity.class.getName(), shadowOf(messages).getNextStartedActivity().getComponent().getClassName());

        // Switches tabs the way a user does, by tapping the title in the tab strip.
        tap(messages.findViewById(R.id.stlMessage), "资讯");
        final RecyclerView news = list(messages, 1);
        waitFor(() -> news.getChildCount() == 3);
        click(row(news, "优艺拍春季拍卖会即将开幕"));
        // Polls the server because marking news read has no on-screen effect asserted here.
        waitFor(() -> readFlag(2, 1) == 1);
        settle();
        assertEquals("news opens nothing", null, shadowOf(messages).getNextStartedActivity());
        // The main activity's badge updates without being reopened once the last unread message is
        // read.
        waitFor(() -> badge.getVisibility() == View.GONE);                 // nothing unread is left
    }

    @Test
    public void listPagingRules_emptyFirstPageShowsEmpty_emptyLaterPageEndsLoading_refreshRestarts() throws Exception {
        loginAs("wangwu");                                                 // no notices, three news
        final MessageActivity messages = open(MessageActivity.class);
        final RecyclerView notices = list(messages, 0);
        // The empty view sits in the RecyclerView's grandparent, beside the refresh layout rather
        // than inside it.
        final View empty = ((View) notices.getParent().getParent()).findViewById(R.id.empty_view);
        waitFor(() -> empty.isShown());
        assertTrue(texts(empty).contains("暂无数据"));
        assertFalse("no load-more on an empty list", ((SmartRefreshLayout) notices.getParent()).autoLoadMore());

        final RecyclerView news = list(messages, 1);
        waitFor(() -> news.getChildCount() == 3);
        SmartRefreshLayout pull = (SmartRefreshLayout) news.getParent();
        assertTrue(pull.autoLoadMore());                                   // page 2 is empty
        settle();
        // An empty second page leaves the three rows from page one unchanged.
        assertEquals(3, news.getAdapter().getItemCount());
        assertFalse("no more data", pull.autoLoadMore());
        // A refresh resets paging, so the helper below can check that load-more works again.
        assertTrue(pull.autoRefresh());
        settle();
        assertEquals(3, news.getAdapter().getItemCount());
        assertFailedLoadMoreAsksAgain(pull, "app/queryNewsList");        // a refresh starts over
    }
}
