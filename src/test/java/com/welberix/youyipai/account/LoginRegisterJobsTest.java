/*
 * Drives the login and register screens by taps against the backend, which is reset to its seed
 * before each test, and checks the result through UserManager, toasts and the user the server
 * holds. A screen finishing is read as success, and it only comes after a request answered on a
 * background thread, so those steps wait. Checks the app makes before sending any request show
 * their toast at once, while refusals from the server are waited for.
 */
package com.welberix.youyipai.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.welberix.youyipai.R;
import com.welberix.youyipai.main.LoginActivity;
import com.welberix.youyipai.main.MainActivity;
import com.welberix.youyipai.main.RegisterActivity;
import com.welberix.youyipai.widget.util.UserManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** J13 login and J14 register, and the checks they rest on. */
public class LoginRegisterJobsTest extends AccountTest {

    @Test
    public void j13_loginFromTheMineTabShowsTheProfile() {
        MainActivity main = open(MainActivity.class);
        View mine = mineTab(main);
        click(mine.findViewById(R.id.tvNotLogin));
        LoginActivity login = openNext(main, LoginActivity.class);
        type(login, R.id.etAccountName, "zhangsan");
        type(login, R.id.et_password, "123456");
        tap(login, R.id.tvLogin);
        // Finishing is the only sign here that the login request came back and succeeded.
        waitFor(login::isFinishing);

        assertTrue(UserManager.getInstance().isLoggedIn());
        assertEquals("1", UserManager.getInstance().getUserId());
        // This is the mine view taken before login, so the tab must refresh its own views when
        // login ends; the nickname arrives with a later profile request, hence the wait.
        TextView nick = mine.findViewById(R.id.tvNickName);
        waitFor(() -> "收藏家张三".equals(nick.getText().toString()));
        assertEquals(View.GONE, mine.findViewById(R.id.tvNotLogin).getVisibility());
    }

    @Test
    public void j14_registerFromLoginThenLogInWithTheNewAccount() {
        // LoginActivity stays open under RegisterActivity, so after registering, this same
        // instance is typed into and logs in.
        LoginActivity login = open(LoginActivity.class);
        tap(login, R.id.tvRegister);
        RegisterActivity register = openNext(login, RegisterActivity.class);
        type(register, R.id.etAccountName, "zhaoliu");
        type(register, R.id.et_password, "654321");
        tap(register, R.id.ivAgree);
        tap(register, R.id.tvRegister);
        waitFor(register::isFinishing);

        type(login, R.id.etAccountName, "zhaoliu");
        type(login, R.id.et_password, "654321");
        tap(login, R.id.tvLogin);
        waitFor(login::isFinishing);
        // The new account's nick, read back from the server, is expected to be the name it was
        // registered with.
        assertEquals("zhaoliu", serverUser(UserManager.getInstance().getUserId()).nick);
    }

    @Test
    public void loginRefusesEmptyFieldsAndAWrongPassword() {
        LoginActivity login = open(LoginActivity.class);
        tap(login, R.id.tvLogin);
        assertEquals("请输入账户名", ShadowToast.getTextOfLatestToast());
        type(login, R.id.etAccountName, "zhangsan");
        tap(login, R.id.tvLogin);
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        type(login, R.id.et_password, "111111");
        tap(login, R.id.tvLogin);
        waitForToast("用户名或密码错误");
        assertFalse(login.isFinishing());
        assertFalse(UserManager.getInstance().isLoggedIn());
    }

    @Test
    public void registerChecksAgreementAccountAndTakenNames() {
        RegisterActivity register = open(RegisterActivity.class);
        View button = register.findViewById(R.id.tvRegister);
        assertFalse(button.isEnabled());
        // Blank spaces are enough to enable the button, but they are refused as an account name
        // once the agreement is ticked; the password field drops the Chinese characters, so 12中文34
        // becomes 1234.
        type(register, R.id.etAccountName, "  ");
        type(register, R.id.et_password, "12中文34");
        assertEquals("1234", ((EditText) register.findViewById(R.id.et_password)).getText().toString());
        assertTrue(button.isEnabled());

        // The agreement is checked before the account name, so with it unticked this toast comes
        // first.
        click(button);
        assertEquals("请勾选已阅读并同意", ShadowToast.getTextOfLatestToast());
        tap(register, R.id.ivAgree);
        click(button);
        assertEquals("请输入账户名", ShadowToast.getTextOfLatestToast());
        type(register, R.id.etAccountName, "zhangsan");
        click(button);
        waitForToast("该账户名已被注册");
        assertFalse(register.isFinishing());
    }
}
