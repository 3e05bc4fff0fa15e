package com.welberix.common.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.os.Looper;
import android.widget.TextView;

import com.welberix.common.util.CommonUtil;
import com.welberix.youyipai.AppTest;
import com.welberix.youyipai.R;
import com.welberix.youyipai.bean.BankCardBean;
import com.welberix.youyipai.mine.MyBankCardActivity;
import com.welberix.youyipai.mine.holder.AddCardViewHolder;
import com.welberix.youyipai.mine.holder.BankCardViewHolder;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

/**
 * RecyclerAdapter's list operations on the bank card screen's adapter and RecyclerView, which
 * register two item classes (cards and the String "add" row).
 */
public class RecyclerAdapterTest extends AppTest {

    @Test
    public void listOperationsReachTheRecyclerView() {
        loginAs("zhangsan");
        MyBankCardActivity screen = open(MyBankCardActivity.class);
        RecyclerAdapter adapter = screen.adapter;
        RecyclerView list = screen.mRecyclerView;
        waitFor(() -> adapter.getItemCount() == 3);   // zhangsan's two cards, then the add row
        frames();

        // view types by registered class, each with its holder
        assertEquals(Arrays.asList(0, 0, 1), Arrays.asList(adapter.getItemViewType(0),
                adapter.getItemViewType(1), adapter.getItemViewType(2)));
        assertTrue(list.findViewHolderForAdapterPosition(1) instanceof BankCardViewHolder);
        assertTrue(list.findViewHolderForAdapterPosition(2) instanceof AddCardViewHolder);
        BankCardBean first = (BankCardBean) adapter.getItem(0);
        BankCardBean second = (BankCardBean) adapter.getItem(1);
        assertEquals(first.cardName, text(list, 0, R.id.tvBank));
        assertEquals(CommonUtil.maskCardNo(first.account), text(list, 0, R.id.tvCardNo));

        // setExtra reaches the holders on the next bind; a key never set gives null
        adapter.setExtra("isLook", true);
        assertNull(adapter.getExtra("missing"));
        // clear false appends
        adapter.refreshItems(Collections.singletonList(first), false);
        frames();
        assertEquals(4, adapter.getItemCount());
        assertSame(first, adapter.getItem(3));
        assertEquals(CommonUtil.formatCardNo(first.account), text(list, 3, R.id.tvCardNo));
        assertEquals(CommonUtil.formatCardNo(second.account), text(list, 1, R.id.tvCardNo));

        // clear true replaces, addItem appends and shows the new row
        adapter.refreshItems(Collections.singletonList(second), true);
        frames();
        assertEquals(1, list.getChildCount());
        assertEquals(second.cardName, text(list, 0, R.id.tvBank));
        adapter.addItem("添加银行卡");
        frames();
        assertEquals(2, adapter.getItemCount());
        assertTrue(list.findViewHolderForAdapterPosition(1) instanceof AddCardViewHolder);

        adapter.clearItems();
        frames();
        assertEquals(0, adapter.getItemCount());
        assertEquals(0, list.getChildCount());
    }

    private static String text(RecyclerView list, int position, int id) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return ((TextView) holder.itemView.findViewById(id)).getText().toString();
    }

    /** Lets the next frames run: the list lays out what the adapter's notifications asked for. */
    private static void frames() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }
}
