/*
 * Drives the settings screen through Robolectric against the server and login helpers of
 * AccountTest, and checks each effect both on screen and in app or server state. One job opens the
 * user agreement, fills the cache with a 5 MB file and clears it, then signs out and checks that
 * the mine tab falls back to its logged-out look. Another checks that the version check shows a
 * toast while the installed version is current and an update dialog once it is lowered. The last
 * checks that the account is removed on the server only after the dialog's confirm button.
 */
package com.welberix.youyipai.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.welberix.youyipai.R;
import com.welberix.youyipai.main.CommonWebActivity;
import com.welberix.youyipai.main.MainActivity;
import com.welberix.youyipai.mine.SettingsActivity;
import com.welberix.youyipai.widget.util.UserManager;

import java.io.File;
import java.io.RandomAccessFile;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** J20 settings: agreements, cache, version check, sign out and cancel account. */
public class SettingsJobsTest extends AccountTest {

    @Test
    public void j20_agreementCacheClearingAndSignOut() throws Exception {
        loginAs("zhangsan");
        File cacheDir = RuntimeEnvironment.getApplication().getCacheDir();
        new File(cacheDir, "pages").mkdirs();
        // setLength makes a 5 MiB file without writing its bytes, which gives the cache size label
        // a known value to show.
        try (RandomAccessFile f = new RandomAccessFile(new File(cacheDir, "pages/p1"), "rw")) {
            f.setLength(5 * 1024 * 1024);
        }
        MainActivity main = open(MainActivity.class);
        View mine = mineTab(main);
        // Waiting for the edit icon keeps the click on settings from racing the tab's own load of
        // the logged-in user.
        waitFor(() -> mine.findViewById(R.id.ivEdit).getVisibility() == View.VISIBLE);
        click(mine.findViewById(R.id.tvSettings));
        SettingsActivity settings = openNext(main, SettingsActivity.class);
        // Kept so the cache label can still be read after the agreement page has opened on top of
        // settings.
        View screen = settings.getWindow().getDecorView();

        tap(settings, R.id.tvUserAgreement);
        CommonWebActivity page = openNext(settings, CommonWebActivity.class);
        assertEquals("用户协议", text(page.getWindow().getDecorView(), R.id.tv_heading));

        // Accepts 5M or a decimal such as 5.12M; the message shows the actual label when the match
        // fails.
        assertTrue(text(screen, R.id.tvCache), text(screen, R.id.tvCache).matches("5(\\.\\d+)?M"));
        tap(settings, R.id.llCache);
        tapInDialog(R.id.tv_confirm);
        assertEquals("0K", text(screen, R.id.tvCache));
        // The file must be gone as well, so the dialog deletes files and does not only reset the
        // label.
        assertFalse(new File(cacheDir, "pages/p1").exists());

        tap(settings, R.id.tvSignOut);
        tapInDialog(R.id.tv_confirm);
        // Sign out finishes the settings screen; waiting for that lets the asynchronous logout
        // complete before state is checked.
        waitFor(settings::isFinishing);
        assertFalse(UserManager.getInstance().isLoggedIn());
        // The same mine view is reused, so these checks prove the tab updated itself in place
        // without being reopened.
        assertEquals(View.VISIBLE, mine.findViewById(R.id.tvNotLogin).getVisibility());
        assertEquals("0.00", text(mine, R.id.tvIntegral));
        assertEquals("", text(mine, R.id.tvNickName));
        assertEquals("未认证", text(mine, R.id.tvVerified));
    }

    @Test
    public void versionCheckOffersTheUpdateOnlyWhenTheServerHasANewerOne() {
        SettingsActivity settings = open(SettingsActivity.class);
        tap(settings, R.id.llVersion);
        // With the package's own version name the check ends in the no-new-version toast.
        waitForToast("没有新版本");

        String pkg = settings.getPackageName();
        // Lowering the installed version name through the shadow package manager makes the
        // server's version the newer one for the next tap.
        shadowOf(settings.getPackageManager()).getInternalMutablePackageInfo(pkg).versionName = "v1.0.0";
        tap(settings, R.id.llVersion);
        // The wait also requires the update button, so an earlier unrelated dialog cannot satisfy
        // it.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.bt_update) != null);
        Dialog update = ShadowDialog.getLatestDialog();
        RecyclerView lines = update.findViewById(R.id.recycler_view);
        assertEquals(3, lines.getAdapter().getItemCount());
        assertEquals("not a forced update: it can be closed", View.VISIBLE, update.findViewById(R.id.iv_close).getVisibility());
        // Updating hands the download address to a browser through ACTION_VIEW and finishes the
        // settings screen.
        click(update.findViewById(R.id.bt_update));
        Intent browser = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://example.com/youyipai.apk", browser.getDataString());
        assertTrue(settings.isFinishing());
    }

    @Test
    public void cancelAccountRemovesTheUserOnlyWhenConfirmed() {
        loginAs("lisi");
        SettingsActivity settings = open(SettingsActivity.class);
        tap(settings, R.id.tvLogout);
        tapInDialog(R.id.tv_cancel);
        // Runs pending work, so a request the cancel button should not send would already have
        // reached the server.
        settle();
        assertFalse(settings.isFinishing());
        assertEquals("李四", serverUser("2").nick);

        tap(settings, R.id.tvLogout);
        tapInDialog(R.id.tv_confirm);
        waitFor(settings::isFinishing);
        assertFalse(UserManager.getInstance().isLoggedIn());
        // The server lookup returns null once the user has been removed.
        assertNull(serverUser("2"));
    }
}
