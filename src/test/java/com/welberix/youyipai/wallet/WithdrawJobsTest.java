/*
 * Follows withdrawals started from the wallet. It covers picking another card on the card list and
 * handing it back as an activity result, then submitting an amount or the whole balance. It also
 * covers the checks that refuse a submission while the server balance stays as it was. The two
 * helpers open the screen from a wallet and fill in and send an amount.
 */
package com.welberix.youyipai.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.welberix.youyipai.R;
import com.welberix.youyipai.mine.MyBankCardActivity;
import com.welberix.youyipai.mine.MyWalletActivity;
import com.welberix.youyipai.mine.WithdrawActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class WithdrawJobsTest extends ScreenTest {

    /**
     * Opens the withdraw screen from the wallet and waits for the fee text, which shows that the
     * screen's info request has answered.
     */
    private WithdrawActivity withdrawFrom(MyWalletActivity wallet) {
        click(wallet.findViewById(R.id.tvToWithdraw));
        WithdrawActivity withdraw = openNext(wallet, WithdrawActivity.class);
        waitFor(() -> text(withdraw, R.id.tvFee).length() > 0);
        return withdraw;
    }

    private static void submit(WithdrawActivity withdraw, String amount) {
        ((EditText) withdraw.findViewById(R.id.etAmount)).setText(amount);
        click(withdraw.findViewById(R.id.tvWithdraw));
    }

    @Test
    public void j25_withdraw_pickACard_thenAllOfTheBalance() {
        loginAs("zhangsan");
        MyWalletActivity wallet = openWallet("1580.00");
        WithdrawActivity first = withdrawFrom(wallet);
        // The default card is shown as bank name plus its last four digits.
        assertEquals("工商银行(0123)", text(first, R.id.tvBankCardNo));
        assertEquals("1580.00优豆", text(first, R.id.tvYoDou));
        assertEquals("手续费：0%", text(first, R.id.tvFee));

        click(first.findViewById(R.id.llBankCard));
        MyBankCardActivity cards = openNext(first, MyBankCardActivity.class);
        RecyclerView rv = list(cards);
        waitFor(() -> count(rv) == 3);
        // Tapping a card's background selects it and closes the list.
        click(row(rv, 1).findViewById(R.id.cdCardBg));
        assertTrue(cards.isFinishing());
        // Robolectric does not deliver activity results by itself, so the card list's result is
        // handed to the withdraw screen here.
        shadowOf(first).receiveResult(cards.getIntent(), shadowOf(cards).getResultCode(), shadowOf(cards).getResultIntent());
        assertEquals("招商银行(7890)", text(first, R.id.tvBankCardNo));
        submit(first, "80");
        waitFor(first::isFinishing);
        assertEquals("提现申请已提交", ShadowToast.getTextOfLatestToast());
        // The wallet refreshes to 1580.00 minus 80, which is 1500.00.
        waitFor(() -> text(wallet, R.id.tvIntegral).equals("1500.00"));

        // the wallet's amount is from before the withdrawal; "all" takes the balance now held
        WithdrawActivity second = withdrawFrom(wallet);
        assertEquals("1500.00优豆", text(second, R.id.tvYoDou));
        // The all button fills in the balance this screen loaded.
        click(second.findViewById(R.id.tvAllWithdraw));
        assertEquals("1500.00", text(second, R.id.etAmount));
        click(second.findViewById(R.id.tvWithdraw));
        waitFor(second::isFinishing);
        // Withdrawing 1500.00 of 1500.00 leaves 0.00 on the server.
        assertEquals("0.00", withdrawInfo(1, "balance"));
    }

    /** The checks before a withdrawal is sent: empty amount, no card, more than the balance. */
    @Test
    public void withdrawChecks() {
        loginAs("zhangsan");
        WithdrawActivity withdraw = withdrawFrom(openWallet("1580.00"));
        // An empty amount is refused with a toast.
        submit(withdraw, "");
        assertEquals("请填写金额", ShadowToast.getTextOfLatestToast());
        // An amount one cent above the 1580.00 balance is refused.
        submit(withdraw, "1580.01");
        assertEquals("提现金额不得超过余额", ShadowToast.getTextOfLatestToast());
        settle();
        // Neither refused submission changed the server balance.
        assertEquals("1580.00", withdrawInfo(1, "balance"));

        loginAs("wangwu");
        // Opened directly with the TotalAmount extra, for a user who has no cards.
        WithdrawActivity noCard = open(WithdrawActivity.class, new Intent().putExtra("TotalAmount", "300.00"));
        waitFor(() -> text(noCard, R.id.tvFee).length() > 0);
        // With no card, the card label stays empty and submitting asks the user to add one.
        assertEquals("", text(noCard, R.id.tvBankCardNo));
        submit(noCard, "10");
        assertEquals("请添加银行卡", ShadowToast.getTextOfLatestToast());
        settle();
        assertEquals("300.00", withdrawInfo(3, "balance"));
    }
}
