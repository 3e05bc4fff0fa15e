/*
 * Walks the profile screens of the test users: the avatar from the camera and sex from a dialog
 * picker, nickname and email edits, a password change followed by a fresh login, and identity
 * authentication with two ID photos. Each job taps through the real activities, waits for their
 * asynchronous server calls, and then compares the screen with the user record that serverUser
 * fetches from the test server. The jobs lean on AccountTest helpers for login, permission grants,
 * camera and gallery results and dialog taps. The sex dialog needs a row tap followed by a confirm
 * or cancel tap, so tapSexRow is always followed by tapInDialog. The validation tests check that
 * empty or wrong input raises a toast and leaves the server record unchanged.
 */
package com.welberix.youyipai.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.welberix.youyipai.R;
import com.welberix.youyipai.bean.UserBean;
import com.welberix.youyipai.main.LoginActivity;
import com.welberix.youyipai.main.MainActivity;
import com.welberix.youyipai.mine.AuthenticationActivity;
import com.welberix.youyipai.mine.ReviseUserInfoActivity;
import com.welberix.youyipai.mine.UserInfoActivity;

import java.io.InputStream;
import java.net.URL;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J16 user info (avatar, sex), J17 nickname and email, J18 password, J19 authentication. */
public class UserInfoJobsTest extends AccountTest {

    /** Taps the row of the sex dialog that reads `sex`. */
    private static void tapSexRow(String sex) {
        // Reads the most recent dialog, so the sex dialog must already be open when this is
        // called.
        RecyclerView rows = ShadowDialog.getLatestDialog().findViewById(R.id.mhrvSex);
        // Only laid-out children are searched, so a row outside the visible area is not found and
        // the test fails.
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            // Rows are matched by their text, not their position, so the order of the options does
            // not matter.
            if (sex.equals(((TextView) row.findViewById(R.id.tvContent)).getText().toString())) {
                click(row);
                return;
            }
        }
        throw new AssertionError("no row " + sex);
    }

    private UserInfoActivity openUserInfo(String userId) {
        // The server's current record goes in the UserBean extra, so the screen starts from the
        // same values the later checks compare against.
        return open(UserInfoActivity.class, new Intent().putExtra("UserBean", serverUser(userId)));
    }

    @Test
    public void j16_avatarFromTheCameraAndSexFromThePicker() throws Exception {
        loginAs("zhangsan");
        // Granting both permissions first keeps the camera and storage requests from stopping the
        // flow at a permission prompt.
        grantCameraAndStorage();
        MainActivity main = open(MainActivity.class);
        View mine = mineTab(main);
        waitFor(() -> mine.findViewById(R.id.ivEdit).getVisibility() == View.VISIBLE);
        click(mine.findViewById(R.id.ivEdit));
        UserInfoActivity info = openNext(main, UserInfoActivity.class);
        assertEquals("男", text(info, R.id.tvSex));

        tap(info, R.id.llSex);
        // A row is chosen and then cancelled, so the sex must stay unchanged; this is checked only
        // after the avatar upload, giving a stray sex update time to reach the server.
        tapSexRow("女");
        tapInDialog(R.id.tvCancel);
        tap(info, R.id.llAvatar);
        takePhotoWithCamera(info);
        // An avatar address containing /files/ marks the uploaded picture, so the wait covers both
        // the upload and the profile save.
        waitFor(() -> serverUser("1").avatar.contains("/files/"));
        UserBean saved = serverUser("1");
        assertEquals("男", saved.sex);
        // Opening the stored address proves the uploaded file is served back and is not empty.
        try (InputStream in = new URL(saved.avatar).openStream()) {
            assertTrue(in.readAllBytes().length > 0);
        }

        tap(info, R.id.llSex);
        tapSexRow("女");
        // With confirm the screen shows the new value at once, and the server catches up
        // asynchronously, hence the wait below.
        tapInDialog(R.id.tvConfirm);
        assertEquals("女", text(info, R.id.tvSex));
        waitFor(() -> "女".equals(serverUser("1").sex));
    }

    @Test
    public void j17_nicknameAndEmailAreSavedAndShown() {
        loginAs("zhangsan");
        UserInfoActivity info = openUserInfo("1");
        tap(info, R.id.llNickName);
        ReviseUserInfoActivity nick = openNext(info, ReviseUserInfoActivity.class);
        // The nickname field is prefilled from the user passed to the revise screen.
        assertEquals("收藏家张三", text(nick, R.id.etNickName));
        type(nick, R.id.etNickName, "藏家小张");
        tap(nick, R.id.tvSave);
        // Save finishes the revise screen only after the server accepted the change, so by then
        // both the screen and the server hold the new nickname.
        waitFor(nick::isFinishing);
        assertEquals("藏家小张", text(info, R.id.tvNickName));
        assertEquals("藏家小张", serverUser("1").nick);
        laterOn();
        tap(info, R.id.llNickName);
        // Reopening must prefill the saved nickname, so the revise screen does not start from
        // stale data.
        assertEquals("藏家小张", text(openNext(info, ReviseUserInfoActivity.class), R.id.etNickName));

        laterOn();
        tap(info, R.id.llMail);
        ReviseUserInfoActivity mail = openNext(info, ReviseUserInfoActivity.class);
        type(mail, R.id.etMail, "xiaozhang@example.org");
        tap(mail, R.id.tvSave);
        waitFor(mail::isFinishing);
        assertEquals("xiaozhang@example.org", text(info, R.id.tvMail));
        assertEquals("xiaozhang@example.org", serverUser("1").email);
    }

    @Test
    public void j18_changedPasswordLeadsToLoginWithTheNewOne() {
        loginAs("zhangsan");
        UserInfoActivity info = openUserInfo("1");
        tap(info, R.id.llChangePassword);
        ReviseUserInfoActivity revise = openNext(info, ReviseUserInfoActivity.class);
        type(revise, R.id.etOldPassword, "123456");
        type(revise, R.id.etNewPassword, "654321");
        tap(revise, R.id.tvSave);
        waitFor(revise::isFinishing);

        // After a password change the login screen is opened from the revise screen; a login with
        // the new password that finishes it shows that the server took the change.
        LoginActivity login = openNext(revise, LoginActivity.class);
        type(login, R.id.etAccountName, "zhangsan");
        type(login, R.id.et_password, "654321");
        tap(login, R.id.tvLogin);
        waitFor(login::isFinishing);
    }

    @Test
    public void reviseRefusesEmptyFieldsAndAWrongOldPassword() {
        loginAs("zhangsan");
        UserBean user = serverUser("1");
        // ReviseType 1 opens the nickname form, 2 the email form and 3 the password form, as the
        // fields used with each show.
        ReviseUserInfoActivity nick = open(ReviseUserInfoActivity.class,
                new Intent().putExtra("ReviseType", 1).putExtra("UserBean", user));
        // Only spaces still counts as empty, so the nickname is trimmed before the check.
        type(nick, R.id.etNickName, "  ");
        tap(nick, R.id.tvSave);
        assertEquals("昵称不能为空", ShadowToast.getTextOfLatestToast());
        ReviseUserInfoActivity mail = open(ReviseUserInfoActivity.class,
                new Intent().putExtra("ReviseType", 2).putExtra("UserBean", user));
        type(mail, R.id.etMail, "");
        tap(mail, R.id.tvSave);
        assertEquals("邮箱不能为空", ShadowToast.getTextOfLatestToast());

        // The password form checks its fields one at a time, old before new, and stops at the
        // first empty one.
        ReviseUserInfoActivity pwd = open(ReviseUserInfoActivity.class, new Intent().putExtra("ReviseType", 3));
        tap(pwd, R.id.tvSave);
        assertEquals("旧密码不能为空", ShadowToast.getTextOfLatestToast());
        type(pwd, R.id.etOldPassword, "111111");
        tap(pwd, R.id.tvSave);
        assertEquals("新密码不能为空", ShadowToast.getTextOfLatestToast());
        type(pwd, R.id.etNewPassword, "654321");
        tap(pwd, R.id.tvSave);
        // The wrong old password is found only by the server, so this toast arrives asynchronously
        // and the form stays open.
        waitForToast("原密码错误");
        assertFalse(pwd.isFinishing());
        // None of the refused saves changed the stored nickname.
        assertEquals("收藏家张三", serverUser("1").nick);
    }

    @Test
    public void j19_authenticationWithBothIdPhotos() throws Exception {
        loginAs("lisi");
        grantCameraAndStorage();
        MainActivity main = open(MainActivity.class);
        View mine = mineTab(main);
        // Captured before leaving the tab, so its label can be checked after the authentication
        // screen has finished.
        TextView verified = mine.findViewById(R.id.tvVerified);
        waitFor(() -> mine.findViewById(R.id.ivEdit).getVisibility() == View.VISIBLE);
        click(mine.findViewById(R.id.llAuthentication));
        AuthenticationActivity auth = openNext(main, AuthenticationActivity.class);
        type(auth, R.id.etName, "李四");
        type(auth, R.id.etIDNumber, "110101199001011234");
        // The front photo comes from the camera and the back from the gallery, covering both
        // sources; each camera icon hides once its slot holds a photo.
        tap(auth, R.id.ivCamera1);
        takePhotoWithCamera(auth);
        waitFor(() -> auth.findViewById(R.id.ivCamera1).getVisibility() == View.GONE);
        tap(auth, R.id.ivCamera2);
        pickFromGallery(auth);
        waitFor(() -> auth.findViewById(R.id.ivCamera2).getVisibility() == View.GONE);
        tap(auth, R.id.tvSubmit);
        waitFor(auth::isFinishing);

        // After submitting, the mine tab shows the under-review label, and the server holds flag 1
        // with the typed name.
        waitFor(() -> "审核中".equals(verified.getText().toString()));
        UserBean saved = serverUser("2");
        assertEquals(1, saved.certificationFlag);
        assertEquals("李四", saved.name);
    }

    @Test
    public void authenticationAsksForEachFieldAndBothPhotos() throws Exception {
        loginAs("lisi");
        grantCameraAndStorage();
        AuthenticationActivity auth = open(AuthenticationActivity.class);
        tap(auth, R.id.tvSubmit);
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        type(auth, R.id.etName, "李四");
        tap(auth, R.id.tvSubmit);
        assertEquals("请输入身份证号", ShadowToast.getTextOfLatestToast());
        type(auth, R.id.etIDNumber, "110101199001011234");
        tap(auth, R.id.tvSubmit);
        assertEquals("请上传身份证正面", ShadowToast.getTextOfLatestToast());
        // Tapping the front card image also opens the picker; the hidden first camera icon
        // confirms the photo went into the front slot.
        tap(auth, R.id.ivIDCardY);
        pickFromGallery(auth);
        waitFor(() -> auth.findViewById(R.id.ivCamera1).getVisibility() == View.GONE);
        tap(auth, R.id.tvSubmit);
        assertEquals("请上传身份证反面", ShadowToast.getTextOfLatestToast());
        // The refused submits leave the server's certification flag at 0.
        assertEquals(0, serverUser("2").certificationFlag);
    }
}
