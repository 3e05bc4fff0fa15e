/*
 * Exercises the wallet screens end to end under Robolectric. Each test logs in as a named user,
 * opens a screen, acts through clicks and typed text, and waits for the asynchronous answers. It
 * then asserts on the rendered rows and texts and, through serverCards and withdrawInfo, on what
 * the server holds afterwards. The journeys chain screens with openNext, so a wallet opened first
 * is checked again after a withdrawal started from it finishes. Other tests cover loading while
 * offline, the paging rules of the wallet history, and the card-number display rule on a single
 * row holder.
 */
package com.welberix.youyipai.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.welberix.common.app.BCApplication;
import com.welberix.common.base.RecyclerAdapter;
import com.welberix.common.network.ApiService;
import com.welberix.youyipai.R;
import com.welberix.youyipai.bean.BankCardBean;
import com.welberix.youyipai.mine.AddBankCardActivity;
import com.welberix.youyipai.mine.MyBankCardActivity;
import com.welberix.youyipai.mine.MyWalletActivity;
import com.welberix.youyipai.mine.WithdrawActivity;
import com.welberix.youyipai.mine.holder.BankCardViewHolder;


import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class WalletJobsTest extends ScreenTest {

    @Test
    public void j22_walletShowsBalanceAndHistory_andTheNewWithdrawalAfterPaging() {
        loginAs("zhangsan");
        MyWalletActivity wallet = openWallet("1580.00");
        RecyclerView rv = list(wallet);
        assertEquals("1580.00", text(wallet, R.id.tvIntegral));
        // This user has three history rows. The top one is the newest, a credit whose balance
        // column equals the current balance.
        assertEquals(3, count(rv));
        View top = row(rv, 0);
        assertEquals("保证金退还", text(top, R.id.tvName));
        assertEquals("+80.00优豆", text(top, R.id.tvYoDou));
        assertEquals("余额 1580.00", text(top, R.id.tvBalance));
        // Debits carry a minus sign and credits a plus, both with two decimals and the 优豆 suffix.
        assertEquals("-500.00优豆", text(row(rv, 1), R.id.tvYoDou));
        scrollToEnd(rv);                       // page 2 is empty: the list stays
        settle();
        // An unchanged count shows that an empty later page neither clears nor duplicates the rows
        // already loaded.
        assertEquals(3, count(rv));

        click(wallet.findViewById(R.id.tvToWithdraw));
        WithdrawActivity withdraw = openNext(wallet, WithdrawActivity.class);
        // Waits until the withdraw screen has loaded a default card, because a submission without
        // one is refused (see withdrawChecks).
        waitFor(() -> text(withdraw, R.id.tvBankCardNo).length() > 0);
        ((EditText) withdraw.findViewById(R.id.etAmount)).setText("100");
        click(withdraw.findViewById(R.id.tvWithdraw));
        // Finishing the withdrawal must refresh the wallet it started from: 1580.00 minus 100
        // gives 1480.00 and a fourth history row. Both are awaited together because the reload is
        // asynchronous.
        waitFor(() -> count(rv) == 4 && text(wallet, R.id.tvIntegral).equals("1480.00"));
        top = row(rv, 0);
        // The new withdrawal sorts to the top as the newest record, and it shows the balance after
        // the debit.
        assertEquals("提现", text(top, R.id.tvName));
        assertEquals("-100.00优豆", text(top, R.id.tvYoDou));
        assertEquals("余额 1480.00", text(top, R.id.tvBalance));
        // After a successful submission the withdraw screen closes itself.
        assertTrue(withdraw.isFinishing());
    }

    @Test
    public void j23_bankCards_listShowOrHideNumbers_deleteAfterConfirming() {
        loginAs("zhangsan");
        MyWalletActivity wallet = openWallet("1580.00");
        click(wallet.findViewById(R.id.txt_right));
        MyBankCardActivity cards = openNext(wallet, MyBankCardActivity.class);
        RecyclerView rv = list(cards);
        // Three rows means the user's two cards plus the trailing add-card row that j24 clicks.
        waitFor(() -> count(rv) == 3);
        assertEquals("工商银行", text(row(rv, 0), R.id.tvBank));
        // Numbers are hidden by default: three masked groups followed by the last four digits.
        assertEquals("**** **** **** 0123", text(row(rv, 0), R.id.tvCardNo));
        assertEquals("**** **** **** 7890", text(row(rv, 1), R.id.tvCardNo));

        // The toggle's label names the state now shown. The full number is grouped in fours with a
        // shorter last group, so 19 digits give 4+4+4+4+3.
        click(cards.findViewById(R.id.txt_iv_right));
        assertEquals("可见", text(cards, R.id.txt_iv_right));
        assertEquals("6222 0212 3456 7890 123", text(row(rv, 0), R.id.tvCardNo));
        assertEquals("6225 8812 3456 7890", text(row(rv, 1), R.id.tvCardNo));
        click(cards.findViewById(R.id.txt_iv_right));
        assertEquals("不可见", text(cards, R.id.txt_iv_right));
        assertEquals("**** **** **** 0123", text(row(rv, 0), R.id.tvCardNo));

        // Deleting asks for confirmation in a dialog first; only the confirm button removes the
        // card.
        click(row(rv, 0).findViewById(R.id.btDelete));
        // Robolectric's latest dialog is the one just shown, and its decor view is searched for
        // the dialog's content and button ids.
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("确认后删除？", text(dialog, R.id.tv_content));
        click(dialog.findViewById(R.id.tv_confirm));
        waitFor(() -> count(rv) == 2);
        assertEquals("招商银行", text(row(rv, 0), R.id.tvBank));
        assertEquals("解绑成功", ShadowToast.getTextOfLatestToast());
        // The row counts include the add-card row, so two rows here mean one card left on the
        // server for user 1.
        assertEquals(1, serverCards(1).size());
        // The withdraw info follows the deletion and now reports the remaining card's bank.
        assertEquals("招商银行", withdrawInfo(1, "bankName"));
    }

    @Test
    public void j24_addBankCard_fromTheListsLastRow() {
        loginAs("zhangsan");
        // Opens the card list directly with an empty intent, not through the wallet.
        MyBankCardActivity cards = open(MyBankCardActivity.class, new Intent());
        RecyclerView rv = list(cards);
        waitFor(() -> count(rv) == 3);
        // Row 2 is the last row, the add-card row.
        click(row(rv, 2));
        AddBankCardActivity add = openNext(cards, AddBankCardActivity.class);
        ((EditText) add.findViewById(R.id.etName)).setText("张三");
        ((EditText) add.findViewById(R.id.etBankName)).setText("建设银行");
        ((EditText) add.findViewById(R.id.etCardNo)).setText("6217001234005678");
        click(add.findViewById(R.id.tvSubmit));
        // Submitting closes the form and the list reloads. The new card takes row 2 and pushes the
        // add-card row to 3.
        waitFor(() -> count(rv) == 4);
        assertTrue(add.isFinishing());
        assertEquals("建设银行", text(row(rv, 2), R.id.tvBank));
        // The masked form keeps only the last four digits of 6217001234005678, which are 5678.
        assertEquals("**** **** **** 5678", text(row(rv, 2), R.id.tvCardNo));
        assertEquals(3, serverCards(1).size());
    }

    /** Offline, the wallet's balance request tells the screen, which shows the network toast. */
    @Test
    public void walletOffline_showsTheNetworkToast() {
        loginAs("zhangsan");
        ConnectivityManager manager = (ConnectivityManager) BCApplication.getInstance()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Only the shadowed connectivity state says offline.
        shadowOf(manager).setActiveNetworkInfo(null);
        MyWalletActivity wallet = open(MyWalletActivity.class, new Intent());   // as a notice opens it
        // The balance still loads. Being offline adds the toast but does not block the wallet's
        // data.
        waitFor(() -> text(wallet, R.id.tvIntegral).equals("1580.00"));
        assertTrue(ShadowToast.showedToast("网络连接异常请重试"));
    }

    /** Paging: page 1 replaces, later pages add, an empty later page ends it, an empty page 1 shows the empty view. */
    @Test
    public void walletHistoryPages() throws Exception {
        loginAs("zhangsan");
        // Nine withdrawals of 1.00 go through the API directly, blocking on each, before the
        // screen opens. The history grows from 3 to 12 rows and the balance drops from 1580.00 to
        // 1571.00.
        for (int i = 0; i < 9; i++) {
            ApiService.getUserService().withdraw(form("userId", 1, "cardId", 1, "amount", 1.0)).blockingFirst();
        }
        MyWalletActivity wallet = openWallet("1571.00");
        RecyclerView rv = list(wallet);
        // The first page holds ten rows.
        assertEquals(10, count(rv));
        scrollToEnd(rv);
        // The second page appends the remaining two.
        waitFor(() -> count(rv) == 12);
        scrollToEnd(rv);                       // page 3 is empty: no more data
        settle();
        assertEquals(12, count(rv));
        // The oldest record, a top-up, comes last.
        assertEquals("充值", text(row(rv, 11), R.id.tvName));
        SmartRefreshLayout refresh = wallet.findViewById(R.id.refreshLayout);
        // No load-more can start once the empty third page has ended the list.
        assertFalse(refresh.autoLoadMore());
        // A refresh starts, and page 1 replaces the twelve rows with ten.
        assertTrue(refresh.autoRefresh());
        waitFor(() -> count(rv) == 10);
        assertEquals("提现", text(row(rv, 0), R.id.tvName));
        // After a failed load-more, the list can ask again, and the next load brings it back to
        // twelve rows.
        assertFailedLoadMoreAsksAgain(refresh, "withdraw/balance/change");
        waitFor(() -> count(rv) == 12);

        // This user has no records and a 0.00 balance, so the empty view shows instead of rows.
        loginAs("lisi");
        MyWalletActivity empty = openWallet("0.00");
        assertEquals(View.VISIBLE, empty.findViewById(R.id.empty_view).getVisibility());
        assertEquals(0, count(list(empty)));
    }

    /** The number rule as a card row shows it: masked to the last four, or grouped by four. */
    @Test
    public void cardRowShowsNumberMaskedOrGrouped() {
        loginAs("zhangsan");
        MyBankCardActivity cards = open(MyBankCardActivity.class, new Intent());
        // The holder reads the adapter's isLook extra to choose the masked or the grouped form, so
        // each case is bound once per flag.
        RecyclerAdapter adapter = new RecyclerAdapter(cards);
        BankCardViewHolder holder = new BankCardViewHolder(cards, list(cards));
        String[][] cases = {
                // number, hidden, shown
                {"6222021234567890123", "**** **** **** 0123", "6222 0212 3456 7890 123"},
                {"1234", "1234", "1234"},
        };
        for (String[] c : cases) {
            BankCardBean card = new BankCardBean();
            card.cardName = "工商银行";
            card.account = c[0];
            adapter.setExtra("isLook", false);
            holder.bindData(0, card, adapter);
            assertEquals(c[1], text(holder.itemView, R.id.tvCardNo));
            adapter.setExtra("isLook", true);
            holder.bindData(0, card, adapter);
            assertEquals(c[2], text(holder.itemView, R.id.tvCardNo));
        }
    }
}
