package com.welberix.youyipai.wallet;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import android.content.Intent;

import com.welberix.common.network.ApiService;
import com.welberix.youyipai.AppTest;
import com.welberix.youyipai.R;
import com.welberix.youyipai.mine.MyWalletActivity;

import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** AppTest with what the wallet and my-list tests read off the screen: list rows and texts. */
public abstract class ScreenTest extends AppTest {

    public static RecyclerView list(Activity a) {
        return a.findViewById(R.id.recycler_view);
    }

    public static int count(RecyclerView rv) {
        return rv.getAdapter().getItemCount();
    }

    /** The row at position i as the list shows it (scrolled into view). */
    public static View row(RecyclerView rv, int i) {
        rv.scrollToPosition(i);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    /** Scrolls the list to its end, as a user does to load the next page. */
    public static void scrollToEnd(RecyclerView rv) {
        rv.scrollBy(0, 100000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    public static Map<String, Object> form(Object... kv) {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) map.put((String) kv[i], kv[i + 1]);
        return map;
    }

    /** What the server holds now: a field of the withdraw info, or the records of a list. */
    public static Object withdrawInfo(int userId, String key) {
        return ((Map<?, ?>) ApiService.getUserService().queryWithdrawInfo(form("userId", userId)).blockingFirst().data).get(key);
    }

    public static List<?> serverCards(int userId) {
        return (List<?>) ((Map<?, ?>) ApiService.getUserService().queryBankCardList(form("userId", userId)).blockingFirst().data).get("records");
    }

    /** The wallet as MineFragment's llWalletWithdraw opens it. */
    protected MyWalletActivity openWallet(String total) {
        MyWalletActivity wallet = open(MyWalletActivity.class, new Intent().putExtra("TotalAmount", total));
        waitFor(() -> count(list(wallet)) > 0 || wallet.findViewById(R.id.empty_view).getVisibility() == View.VISIBLE);
        return wallet;
    }
}
