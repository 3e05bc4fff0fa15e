/*
 * Checks MainActivity's mine tab for logged-in and logged-out users: the profile fields, the
 * intent and extras each entry starts, the certification label, and BaseActivity's drop of a
 * second launch within 500 ms. Entries are mostly read off the activity's queue of started intents
 * rather than opened. Since a run of taps would otherwise fall inside that 500 ms window, tapEntry
 * moves the clock on after each one.
 */
package com.welberix.youyipai.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.welberix.youyipai.R;
import com.welberix.youyipai.bean.UserBean;
import com.welberix.youyipai.main.LoginActivity;
import com.welberix.youyipai.main.MainActivity;
import com.welberix.youyipai.mine.AboutUsActivity;
import com.welberix.youyipai.mine.AuthenticationActivity;
import com.welberix.youyipai.mine.MyAuctionActivity;
import com.welberix.youyipai.mine.MyBidActivity;
import com.welberix.youyipai.mine.MyCollectionActivity;
import com.welberix.youyipai.mine.MyWalletActivity;
import com.welberix.youyipai.mine.SettingsActivity;
import com.welberix.youyipai.mine.UserInfoActivity;
import com.welberix.youyipai.mine.WithdrawActivity;

import org.junit.Test;

/** J15 the mine tab, J21 about us, the login gate and BaseActivity's duplicate-launch filter. */
public class MineJobsTest extends AccountTest {

    /** Taps an entry of the tab and returns what MainActivity started (the clock then moves past the filter). */
    private static Intent tapEntry(MainActivity main, View mine, int id) {
        // The intent is read right after the tap, so it is the one this tap started; laterOn then
        // puts the next tap past the filter's window.
        click(mine.findViewById(id));
        Intent next = shadowOf(main).getNextStartedActivity();
        laterOn();
        return next;
    }

    private static void assertOpens(Class<?> cls, Intent intent) {
        // Only the target class is compared; callers check the extras themselves.
        assertEquals(cls.getName(), intent.getComponent().getClassName());
    }

    @Test
    public void j15_mineTabShowsTheProfileAndOpensEachEntry() {
        // The login is stored before MainActivity opens, so the tab asks for the profile at once;
        // its fields arrive by request, hence the wait on the nickname.
        loginAs("zhangsan");
        MainActivity main = open(MainActivity.class);
        View mine = mineTab(main);
        waitFor(() -> "收藏家张三".equals(text(mine, R.id.tvNickName)));
        assertEquals("YYP000001", text(mine, R.id.tvAccount));
        assertEquals("已认证", text(mine, R.id.tvVerified));
        assertEquals("1580.00", text(mine, R.id.tvIntegral));
        assertEquals(View.GONE, mine.findViewById(R.id.tvNotLogin).getVisibility());

        // View all sends MyBidType 0, and each numbered bid entry sends its own number, as 3 here.
        assertEquals(0, tapEntry(main, mine, R.id.tvViewAll).getIntExtra("MyBidType", -1));
        Intent bids = tapEntry(main, mine, R.id.tvMyBid3);
        assertOpens(MyBidActivity.class, bids);
        assertEquals(3, bids.getIntExtra("MyBidType", -1));
        assertOpens(MyAuctionActivity.class, tapEntry(main, mine, R.id.tvMyAuction));
        assertOpens(MyCollectionActivity.class, tapEntry(main, mine, R.id.tvMyCollection));
        Intent withdraw = tapEntry(main, mine, R.id.tvToWithdraw);
        assertOpens(WithdrawActivity.class, withdraw);
        // The balance shown on the tab is passed on as TotalAmount, the same string to withdraw
        // and to the wallet.
        assertEquals("1580.00", withdraw.getStringExtra("TotalAmount"));
        Intent wallet = tapEntry(main, mine, R.id.llWalletWithdraw);
        assertOpens(MyWalletActivity.class, wallet);
        assertEquals("1580.00", wallet.getStringExtra("TotalAmount"));
        assertOpens(SettingsActivity.class, tapEntry(main, mine, R.id.tvSettings));
        Intent edit = tapEntry(main, mine, R.id.ivEdit);
        assertOpens(UserInfoActivity.class, edit);
        // The whole profile goes to the edit screen as a serialized UserBean; its uid is the
        // account shown on the tab.
        assertEquals("YYP000001", ((UserBean) edit.getSerializableExtra("UserBean")).uid);
        // For a verified user the certification entry is disabled; lisi's case below shows it
        // enabled.
        assertFalse(mine.findViewById(R.id.llAuthentication).isEnabled());
    }

    @Test
    public void withdrawAndWalletOpenBeforeTheProfileHasLoaded() throws Exception {
        // Only the first matching request is dropped; later ones, such as the wallet's own load
        // below, go through.
        dropNextRequestTo("my/queryUserInfo");     // the profile request fails (a dropped connection)
        loginAs("zhangsan");
        MainActivity main = open(MainActivity.class);
        View mine = mineTab(main);
        // The failed request leaves nothing to wait on, so the looper just runs a while and the
        // nickname stays empty.
        settle();
        assertEquals("", text(mine, R.id.tvNickName));
        Intent withdraw = tapEntry(main, mine, R.id.tvToWithdraw);
        assertOpens(WithdrawActivity.class, withdraw);
        // Without a loaded profile no TotalAmount is put, so the intent carries no extras at all.
        assertNull(withdraw.getExtras());
        Intent wallet = tapEntry(main, mine, R.id.llWalletWithdraw);
        assertOpens(MyWalletActivity.class, wallet);
        MyWalletActivity opened = open(MyWalletActivity.class, wallet);
        waitFor(() -> "1580.00".equals(text(opened, R.id.tvIntegral)));   // it loads the balance itself
    }

    @Test
    public void j21_aboutUsShowsTheVersion() {
        MainActivity main = open(MainActivity.class);
        click(mineTab(main).findViewById(R.id.tvAboutUs));
        AboutUsActivity about = openNext(main, AboutUsActivity.class);
        assertEquals("当前版本 v1.0.1", text(about.getWindow().getDecorView(), R.id.tvVersion));
        tap(about, R.id.iv_back);
        assertTrue(about.isFinishing());
    }

    @Test
    public void loggedOutEveryAccountEntryOpensLogin() {
        MainActivity main = open(MainActivity.class);
        View mine = mineTab(main);
        assertEquals(View.VISIBLE, mine.findViewById(R.id.tvNotLogin).getVisibility());
        assertEquals(View.GONE, mine.findViewById(R.id.ivEdit).getVisibility());
        // All these taps launch the same LoginActivity; only tapEntry's clock step keeps the
        // filter from dropping every launch after the first.
        int[] gated = {R.id.tvViewAll, R.id.tvMyBid1, R.id.tvMyBid2, R.id.tvMyBid3, R.id.tvMyBid4, R.id.tvMyAuction,
                R.id.tvMyCollection, R.id.tvToWithdraw, R.id.llWalletWithdraw, R.id.tvSettings, R.id.llAuthentication,
                R.id.tvNotLogin, R.id.ivAvatar};
        for (int id : gated) {
            assertOpens(LoginActivity.class, tapEntry(main, mine, id));
        }
    }

    @Test
    public void verifiedLabelFollowsTheCertificationFlag() {
        // wangwu's pending certification shows 审核中 and keeps the entry disabled.
        loginAs("wangwu");
        View mine = mineTab(open(MainActivity.class));
        waitFor(() -> "王五".equals(text(mine, R.id.tvNickName)));
        assertEquals("审核中", text(mine, R.id.tvVerified));
        assertFalse(mine.findViewById(R.id.llAuthentication).isEnabled());

        // The second login replaces the stored one, and a new MainActivity is opened so its tab
        // loads lisi.
        loginAs("lisi");
        MainActivity main = open(MainActivity.class);
        View lisi = mineTab(main);
        waitFor(() -> "李四".equals(text(lisi, R.id.tvNickName)));
        assertEquals("未认证", text(lisi, R.id.tvVerified));
        assertOpens(AuthenticationActivity.class, tapEntry(main, lisi, R.id.llAuthentication));
    }

    @Test
    public void aSecondLaunchOfTheSameScreenWithin500msIsDropped() {
        loginAs("zhangsan");
        MainActivity main = open(MainActivity.class);
        View mine = mineTab(main);
        // Both bid entries open MyBidActivity within 500 ms, so the second is dropped;
        // MyAuctionActivity is a different screen and passes.
        click(mine.findViewById(R.id.tvMyBid1));
        click(mine.findViewById(R.id.tvMyBid2));
        click(mine.findViewById(R.id.tvMyAuction));
        // getNextStartedActivity gives the latest first
        assertOpens(MyAuctionActivity.class, shadowOf(main).getNextStartedActivity());
        assertEquals(1, shadowOf(main).getNextStartedActivity().getIntExtra("MyBidType", -1));
        assertNull(shadowOf(main).getNextStartedActivity());

        // Once the window has passed, the same entry opens again with its own type.
        laterOn();
        assertEquals(2, tapEntry(main, mine, R.id.tvMyBid2).getIntExtra("MyBidType", -1));
    }
}
