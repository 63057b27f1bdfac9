/*
 * Drives the app's account flows end to end through its screens against the test server and store.
 * The flows are launch routing, registration, login, password reset, phone change, profile editing
 * with portrait upload, logout, and a session the server no longer accepts. Each test seeds users
 * in store, types into views and clicks as a user would. It then waits for toasts, finishing
 * activities or store changes, because replies arrive on other threads. requestSms is shared by
 * registration, reset and phone change: it triggers the SMS button, waits for the sent toast and
 * types the code the server recorded for that number.
 */
package com.torvevel.tsp;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.torvevel.tsp.server.Store;
import com.torvevel.tsp.ui.AgreementActivity;
import com.torvevel.tsp.ui.ChangePhoneActivity;
import com.torvevel.tsp.ui.FindPwdActivity;
import com.torvevel.tsp.ui.LoginActivity;
import com.torvevel.tsp.ui.MainActivity;
import com.torvevel.tsp.ui.PersonalDataActivity;
import com.torvevel.tsp.ui.RegisterActivity;

import org.junit.Test;
import org.robolectric.fakes.RoboMenuItem;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Start, register, log in, reset the password, change phone, profile, log out. */
public class AccountTest extends AppTest {

    /**
     * Condition for waitFor that holds once the activity has begun finishing.
     */
    private Callable<Boolean> finished(final Activity activity) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.isFinishing();
            }
        };
    }

    private void requestSms(Activity activity, final String mobile) throws Exception {
        type(activity, R.id.et_username, mobile);
        click(activity, R.id.bt_sms);
        waitForToast("验证码已发送");
        // The code is read back from the server after the sent toast, so the test never needs to
        // know it in advance.
        type(activity, R.id.et_smscode, server.lastSms(mobile));
    }

    @Test
    public void startShowsLoginThenGoesStraightToMainOnceLoggedIn() throws Exception {
        // With nobody logged in, the launcher screen is the login screen and it stays open.
        Activity first = startApp();
        assertTrue(first instanceof LoginActivity);
        assertFalse(first.isFinishing());

        store.createUser("13800000001", "secret1", 1);
        login("13800000001", "secret1");
        Activity again = startApp();
        // Once a user is logged in, launching again finishes the login screen at once and moves on
        // to MainActivity.
        assertTrue(again.isFinishing());
        next(again, MainActivity.class);
    }

    @Test
    public void registerWithSmsCodeThenLogInAsTeacher() throws Exception {
        Activity login = startApp();
        click(login, R.id.bt_register);
        RegisterActivity register = next(login, RegisterActivity.class);
        click(register, R.id.tv_agreement);
        next(register, AgreementActivity.class);

        requestSms(register, "13900000002");
        type(register, R.id.et_password, "secret2");
        ((CompoundButton) register.findViewById(R.id.rb_teacher)).setChecked(true);
        click(register, R.id.bt_commit);
        // Without the agreement box checked, commit shows this toast and no user is created, as
        // the next assertion checks.
        waitForToast("请阅读并同意用户协议");
        assertNull(store.findUserByMobile("13900000002"));
        ((CompoundButton) register.findViewById(R.id.cb_agreement)).setChecked(true);
        click(register, R.id.bt_commit);
        waitFor("registered", finished(register));
        // Role 1 is the one the main screen titles with role_teacher, as the end of this test
        // shows.
        assertEquals(1, store.findUserByMobile("13900000002").role);

        MainActivity main = login("13900000002", "secret2");
        assertEquals(main.getString(R.string.role_teacher), main.getTitle().toString());
    }

    @Test
    public void studentLogsInAndWrongPasswordShowsServerMessage() throws Exception {
        store.createUser("13700000003", "secret3", 2);
        Activity login = startApp();
        type(login, R.id.et_username, "13700000003");
        type(login, R.id.et_password, "wrong");
        click(login, R.id.bt_commit);
        // The toast text comes from the server's reply, and the login screen stays open.
        waitForToast("手机号或密码错误");
        assertFalse(login.isFinishing());

        MainActivity main = login("13700000003", "secret3");
        assertEquals(main.getString(R.string.role_student), main.getTitle().toString());
        assertEquals("13700000003", ((TextView) main.findViewById(R.id.tv_phone)).getText().toString());
    }

    @Test
    public void resetForgottenPasswordWithSmsCode() throws Exception {
        store.createUser("13600000004", "oldpass", 2);
        Activity login = startApp();
        click(login, R.id.bt_forget_pwd);
        FindPwdActivity find = next(login, FindPwdActivity.class);
        requestSms(find, "13600000004");
        type(find, R.id.et_password, "newpass");
        type(find, R.id.et_ok_password, "other");
        click(find, R.id.bt_commit);
        // A mismatched confirmation gives this toast; the store is checked only after the matching
        // retry.
        waitForToast("两次输入的密码不一致");
        type(find, R.id.et_ok_password, "newpass");
        click(find, R.id.bt_commit);
        waitFor("reset", finished(find));
        assertEquals("newpass", store.findUserByMobile("13600000004").password);
    }

    @Test
    public void changeBoundPhoneThenLogInAgain() throws Exception {
        Store.User user = store.createUser("13500000005", "secret5", 1);
        MainActivity main = login("13500000005", "secret5");
        click(main, R.id.ll_change_phone);
        ChangePhoneActivity change = next(main, ChangePhoneActivity.class);
        requestSms(change, "13500000055");
        // Picks a code that surely differs from the one sent: 111111 if the server sent 000000,
        // otherwise 000000.
        type(change, R.id.et_smscode, "000000".equals(server.lastSms("13500000055")) ? "111111" : "000000");
        click(change, R.id.bt_commit);
        waitForToast("验证码错误，请重新输入！");

        type(change, R.id.et_smscode, server.lastSms("13500000055"));
        click(change, R.id.bt_commit);
        waitForToast("换绑成功");
        // The store's own user object is updated, and the app ends up logged out and on the login
        // screen.
        assertEquals("13500000055", user.mobile);
        assertFalse(AppContext.getInstance().isLogin());
        next(change, LoginActivity.class);
    }

    @Test
    public void editProfileAndUploadPortrait() throws Exception {
        final Store.User user = store.createUser("13400000006", "secret6", 2);
        MainActivity main = login("13400000006", "secret6");
        // The school is changed on the server after login, so seeing it in et_school proves the
        // profile screen fetched data later than the login reply.
        user.school = "旧学校";
        click(main, R.id.ll_personal_data);
        final PersonalDataActivity data = next(main, PersonalDataActivity.class);
        waitFor("profile loaded", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "旧学校".equals(((TextView) data.findViewById(R.id.et_school)).getText().toString());
            }
        });
        type(data, R.id.et_name, "李明");
        type(data, R.id.et_school, "第一中学");
        type(data, R.id.et_number, "2024001");
        // Saving goes through the options menu item, not a button.
        data.onOptionsItemSelected(new RoboMenuItem(R.id.save));
        waitForToast("保存成功");
        assertEquals("李明", user.username);
        assertEquals("第一中学", user.school);
        // The locally cached login user is updated as well as the server record.
        assertEquals("李明", AppContext.getInstance().getLoginUser().getUsername());

        click(data, R.id.cir_portrait);
        // Tapping the portrait starts a content picker for a result; the test answers it below
        // with a file Uri.
        Intent pick = shadowOf(data).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        File image = new File(data.getCacheDir(), "picked.png");
        FileOutputStream out = new FileOutputStream(image);
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        out.close();
        shadowOf(data).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        waitFor("portrait stored", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !user.pic.isEmpty();
            }
        });
        // All seven written bytes must reach the store.
        assertEquals(7, store.file(user.pic).bytes.length);
    }

    @Test
    public void logOutReturnsToLoginAndClearsState() throws Exception {
        final Store.User user = store.createUser("13300000007", "secret7", 1);
        MainActivity main = login("13300000007", "secret7");
        click(main, R.id.ll_logout);
        // Checked right after the click with no wait, because local logout is immediate; clearing
        // the server token happens later and is waited for.
        assertFalse(AppContext.getInstance().isLogin());
        next(main, LoginActivity.class);
        waitFor("server logout", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return user.token == null;
            }
        });
    }

    @Test
    public void invalidLoginOpensLoginScreen() throws Exception {
        Store.User user = store.createUser("13200000008", "secret8", 2);
        MainActivity main = login("13200000008", "secret8");
        // Logging the user in again on the store, outside the app, must make the profile screen
        // finish, log the app out and open the login screen, as checked below.
        store.login(user);
        click(main, R.id.ll_personal_data);
        final PersonalDataActivity data = next(main, PersonalDataActivity.class);
        waitFor("relogin", finished(data));
        assertFalse(AppContext.getInstance().isLogin());
        next(data, LoginActivity.class);
    }
}
