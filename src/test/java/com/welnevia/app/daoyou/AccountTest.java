/*
 * Robolectric tests that drive the app's screens end to end against a StubServer obtained from
 * TestSupport. They cover registration and login, both kinds of feedback, password change and
 * logout, field validation, payment, the practice-limit setting, a login from another device, and
 * WeChat login. Each screen is started from the Intent its predecessor sent and recorded in
 * started for teardown. Helpers type into fields, click, and wait for a specific toast or state,
 * because replies arrive asynchronously. Server effects are checked through the stub's recorded
 * feedbacks, orders and last code, and client state through SpUtils.
 */
package com.welnevia.app.daoyou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.welnevia.app.daoyou.activity.DoExerciseActivity;
import com.welnevia.app.daoyou.activity.FindPasswordActivity;
import com.welnevia.app.daoyou.activity.HelpFeedbackActivity;
import com.welnevia.app.daoyou.activity.LoginActivity;
import com.welnevia.app.daoyou.activity.MainActivity;
import com.welnevia.app.daoyou.activity.PayActivity;
import com.welnevia.app.daoyou.activity.RegisterActivity;
import com.welnevia.app.daoyou.activity.SettingActivity;
import com.welnevia.app.daoyou.util.MD5Utils;
import com.welnevia.app.daoyou.util.SpUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import stubserver.StubServer;

/**
 * Account, server, feedback and VIP against the stub server. The server lives for
 * the whole test JVM, so each test registers its own phone number.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * Six characters, which passes the registration length check that rejects the five-character
     * "abc12" below.
     */
    private static final String PASSWORD = "abc123";
    /**
     * Controllers of every activity a test started, kept in start order.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();
    private StubServer server;
    private ActivityController<MainActivity> main;

    /** Activities registered on the static EventBus must not hear the next test's events. */
    @After
    public void destroyActivities() {
        // Reverse order destroys later screens before the ones that launched them.
        for (int i = started.size() - 1; i >= 0; i--) {
            started.get(i).pause().stop().destroy();
        }
    }

    private MainActivity startMain() throws Exception {
        server = TestSupport.server();
        // The controller is kept so that tests can pause and resume the main screen to make it
        // refresh.
        main = Robolectric.buildActivity(MainActivity.class).setup();
        started.add(main);
        return main.get();
    }

    /** Starts the screen that `from` started last, with the Intent it sent. */
    private <T extends Activity> T follow(Activity from, Class<T> cls) {
        // getNextStartedActivity consumes the Intent, so each start can be followed once. Building
        // the activity with that Intent keeps its extras, such as the question id for corrections.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        started.add(controller);
        return controller.get();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static String toast() {
        // The app's toasts use a custom view, so the text is read from its tips_text view.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tips_text)).getText().toString();
    }

    /** Clicks and waits until the screen shows the toast. */
    private static void submit(Activity activity, int id, String toast) throws Exception {
        // Resetting first stops an earlier toast with the same text from ending the wait at once.
        ShadowToast.reset();
        TestSupport.click(activity, id);
        TestSupport.waitFor(() -> ShadowToast.getLatestToast() != null && toast.equals(toast()));
    }

    /** Fills the shared form of RegisterActivity and FindPasswordActivity once its image arrived. */
    private void fillCodeForm(Activity activity, String password, String code) throws Exception {
        ImageView image = activity.findViewById(R.id.iv_verification);
        // The image's arrival shows that the verification code was fetched, so server.lastCode()
        // belongs to this form; a null code uses it.
        TestSupport.waitFor(() -> image.getDrawable() != null);
        type(activity, R.id.et_password, password);
        type(activity, R.id.et_password_sure, password);
        type(activity, R.id.et_habit, "爬山");
        type(activity, R.id.et_verification, code == null ? server.lastCode() : code);
    }

    private void clickLatestDialog(int id) {
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
        // Idling the main looper runs whatever the click posted, such as starting the next
        // activity.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Main screen -> LoginDialog -> phone -> LoginActivity -> register -> LoginActivity -> log in. */
    private void registerAndLogIn(String phone) throws Exception {
        // While logged out, tapping the user area opens LoginDialog, and its phone option starts
        // LoginActivity.
        TestSupport.click(main.get(), R.id.rl_user);
        clickLatestDialog(R.id.tv_login_phone);
        LoginActivity login = follow(main.get(), LoginActivity.class);
        TestSupport.click(login, R.id.tv_register);
        RegisterActivity register = follow(login, RegisterActivity.class);
        type(register, R.id.et_phone, phone);
        fillCodeForm(register, PASSWORD, null);
        submit(register, R.id.btn_reg, "注册成功");
        // Registration finishes its own screen and opens LoginActivity with the phone already
        // filled in.
        assertTrue(register.isFinishing());
        login = follow(register, LoginActivity.class);
        assertEquals(phone, ((EditText) login.findViewById(R.id.et_phone)).getText().toString());
        logIn(login);
    }

    private void logIn(LoginActivity login) throws Exception {
        submit(login, R.id.btn_login, "登录成功");
        assertTrue(login.isFinishing());
    }

    private void assertLoggedOut(MainActivity activity) {
        assertFalse(SpUtils.getLoginState(activity));
        assertEquals(activity.getString(R.string.index_chcd_ljdl),
                ((TextView) activity.findViewById(R.id.tv_userphone)).getText().toString());
    }

    /** Register with the server's code, log in, and the main screen shows account and VIP state. */
    @Test
    public void registerThenLogInShowsAccountAndVipState() throws Exception {
        MainActivity activity = startMain();
        // a VIP state left from before must give way to the server's answer
        SpUtils.saveIsVip(true, activity);
        registerAndLogIn("13800000001");
        // LoginSuccessBean -> getUserInfo, before the main screen resumes
        TestSupport.waitFor(() -> !SpUtils.getVip(activity));
        // Pausing and resuming lets the main screen redraw the account area from the stored state.
        main.pause().resume();
        assertEquals("账号：13800000001", ((TextView) activity.findViewById(R.id.tv_userphone)).getText().toString());
        assertEquals(activity.getString(R.string.index_dlcg_ms), ((TextView) activity.findViewById(R.id.tv_desc)).getText().toString());
        assertTrue(SpUtils.getLoginState(activity));
        // A logged-in user who is not VIP sees the VIP badge, and the expiry row is hidden.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_side_vip).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_side_viptime).getVisibility());
    }

    /** General feedback from the drawer and a question's correction from PopMore reach the server. */
    @Test
    public void bothKindsOfFeedbackReachTheServer() throws Exception {
        MainActivity activity = startMain();
        TestSupport.click(activity, R.id.ll_side_help);
        HelpFeedbackActivity help = follow(activity, HelpFeedbackActivity.class);
        // The surrounding spaces are typed on purpose; the server record below is matched on the
        // trimmed text.
        type(help, R.id.edt_help_feedback, "  general feedback  ");
        submit(help, R.id.tv_tj, "提交成功，感谢您的反馈");
        assertTrue(help.isFinishing());

        TestSupport.click(activity, R.id.rl_random);
        DoExerciseActivity exercise = follow(activity, DoExerciseActivity.class);
        TestSupport.click(exercise, R.id.rl_more_head);
        Application app = RuntimeEnvironment.getApplication();
        // The More menu is a PopupWindow, found through the application shadow; tv_jc opens the
        // correction screen.
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.tv_jc).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        HelpFeedbackActivity correction = follow(exercise, HelpFeedbackActivity.class);
        // The question id travels as an Intent extra and must reappear as titleId in the server
        // record.
        String id = correction.getIntent().getStringExtra("id");
        assertEquals("纠错", ((TextView) correction.findViewById(R.id.tv_title_my)).getText().toString());
        type(correction, R.id.edt_help_feedback, "answer is wrong");
        submit(correction, R.id.tv_tj, "提交成功，感谢您的反馈");

        Map<String, String> general = null;
        Map<String, String> exam = null;
        // Feedback from earlier tests stays on the shared server, so records are picked by
        // content, not by position.
        for (Map<String, String> f : server.feedbacks()) {
            if (f.get("feedback").equals("general feedback")) {
                general = f;
            } else if (f.get("feedback").equals("answer is wrong") && id.equals(f.get("titleId"))) {
                exam = f;
            }
        }
        // The stub records the endpoint that received each entry; general feedback and corrections
        // use different paths.
        assertEquals("feedback/add", general.get("url"));
        assertEquals("导游资格证", general.get("subject"));
        assertEquals("android", general.get("system"));
        assertEquals("feedback/addExam", exam.get("url"));
        assertEquals(String.valueOf(SpUtils.getLevel(activity)), exam.get("level"));
    }

    /** Settings change the password (which logs out), the new one logs in, then log out. */
    @Test
    public void changePasswordFromSettingsThenLogOut() throws Exception {
        MainActivity activity = startMain();
        registerAndLogIn("13800000002");
        TestSupport.click(activity, R.id.ll_side_setting);
        SettingActivity setting = follow(activity, SettingActivity.class);
        TestSupport.click(setting, R.id.ll_change_password);
        FindPasswordActivity find = follow(setting, FindPasswordActivity.class);
        EditText phone = find.findViewById(R.id.et_phone);
        assertEquals("13800000002", phone.getText().toString());
        // The logged-in user's phone is filled in and cannot be edited.
        assertFalse(phone.isFocusable());
        fillCodeForm(find, "newpass1", null);
        // The success toast is the findpsw string, and a successful change logs the user out.
        submit(find, R.id.btn_reg, find.getString(R.string.findpsw));
        assertLoggedOut(activity);
        LoginActivity login = follow(find, LoginActivity.class);
        // The new password is carried into the login form.
        assertEquals("newpass1", ((EditText) login.findViewById(R.id.et_password)).getText().toString());
        logIn(login);
        assertTrue(SpUtils.getLoginState(activity));

        TestSupport.click(activity, R.id.ll_side_setting);
        setting = follow(activity, SettingActivity.class);
        // Logging out finishes the settings screen and clears the stored phone.
        TestSupport.click(setting, R.id.tv_logout);
        assertTrue(setting.isFinishing());
        assertLoggedOut(activity);
        assertEquals("", SpUtils.getPhone(activity));
    }

    /** Empty or malformed fields are stopped with their toast, and the server's refusals are shown. */
    @Test
    public void badFieldsGetTheirToasts() throws Exception {
        MainActivity activity = startMain();
        TestSupport.click(activity, R.id.rl_user);
        clickLatestDialog(R.id.tv_login_phone);
        LoginActivity login = follow(activity, LoginActivity.class);
        // The checks run in order: empty phone, then a number that fails VerificationUtils because
        // its second digit is 2, then empty password, then the server's refusal for an unknown
        // number.
        submit(login, R.id.btn_login, activity.getString(R.string.login_input_phone));
        type(login, R.id.et_phone, "12800000000");
        submit(login, R.id.btn_login, activity.getString(R.string.login_phone_error));
        type(login, R.id.et_phone, "13800000003");
        submit(login, R.id.btn_login, activity.getString(R.string.login_input_pwd));
        type(login, R.id.et_password, PASSWORD);
        submit(login, R.id.btn_login, "该手机号未注册");
        assertFalse(login.isFinishing());

        TestSupport.click(login, R.id.tv_register);
        RegisterActivity register = follow(login, RegisterActivity.class);
        // Ten digits fail the phone check before any other field is looked at.
        type(register, R.id.et_phone, "1380000000");
        submit(register, R.id.btn_reg, activity.getString(R.string.reg_phone_account_error));
        type(register, R.id.et_phone, "13800000003");
        // A five-character password triggers the length error even though a code is present.
        fillCodeForm(register, "abc12", "0000");
        submit(register, R.id.btn_reg, activity.getString(R.string.reg_password_length_error));
        type(register, R.id.et_password_sure, PASSWORD);
        type(register, R.id.et_password, PASSWORD + "x");
        submit(register, R.id.btn_reg, "两次密码输入不一致");
        type(register, R.id.et_password, PASSWORD);
        // This picks a code that differs from the server's, so the server must answer with its
        // code error.
        type(register, R.id.et_verification, server.lastCode().equals("0000") ? "1111" : "0000");
        submit(register, R.id.btn_reg, "验证码错误");
        assertFalse(register.isFinishing());

        // Built without an Intent, so no phone is filled in; with the passwords filled but the
        // habit empty, the habit check fires.
        ActivityController<FindPasswordActivity> findController = Robolectric.buildActivity(FindPasswordActivity.class).setup();
        started.add(findController);
        FindPasswordActivity find = findController.get();
        type(find, R.id.et_phone, "13800000003");
        type(find, R.id.et_password, PASSWORD);
        type(find, R.id.et_password_sure, PASSWORD);
        submit(find, R.id.btn_reg, activity.getString(R.string.reg_habit_error));

        TestSupport.click(activity, R.id.ll_side_help);
        HelpFeedbackActivity help = follow(activity, HelpFeedbackActivity.class);
        // Feedback made only of spaces counts as empty.
        type(help, R.id.edt_help_feedback, "   ");
        submit(help, R.id.tv_tj, "请输入补充说明，1000字以内");
        assertFalse(help.isFinishing());
    }

    /** A logged-in user picks a plan and pays; the order is made but stays unpaid. */
    @Test
    public void payEndsUnpaid() throws Exception {
        MainActivity activity = startMain();
        registerAndLogIn("13800000004");
        TestSupport.click(activity, R.id.rl_vip);
        PayActivity pay = follow(activity, PayActivity.class);
        // The one-year plan shows 88.0 and is sent as buyType 3.
        TestSupport.click(pay, R.id.rl_one_year);
        assertEquals("88.0元", ((TextView) pay.findViewById(R.id.tv_money)).getText().toString());
        // The stub leaves the order unpaid and the screen reports failure; the user stays non-VIP
        // on the pay screen.
        submit(pay, R.id.tv_pay, "获取订单失败");
        // The last recorded order belongs to this test.
        Map<String, Object> order = server.orders().get(server.orders().size() - 1);
        assertEquals("13800000004", order.get("userId"));
        assertEquals(3, order.get("buyType"));
        assertEquals(false, order.get("paid"));
        assertFalse(SpUtils.getVip(pay));
        assertFalse(pay.isFinishing());
        assertEquals(View.VISIBLE, pay.findViewById(R.id.scr_pay).getVisibility());
    }

    /** The server's practice limit reaches SpUtils through MainActivity.getSetting. */
    @Test
    public void limitSettingReachesPreferences() throws Exception {
        // The limit is set before the main screen starts, so its getSetting reads the limit of 7.
        TestSupport.server().setLimit(1, 7);
        try {
            MainActivity activity = startMain();
            TestSupport.waitFor(() -> SpUtils.getLimitTimes(activity) == 7);
            assertTrue(SpUtils.getLimit(activity));
        } finally {
            // The server is shared by the whole test JVM, so the limit is restored for later tests
            // even when the test fails.
            server.setLimit(1, 100);
        }
    }

    /** A login elsewhere replaces the token: the next user info answers -2 and the user is logged out. */
    @Test
    public void loginOnAnotherDeviceLogsOut() throws Exception {
        MainActivity activity = startMain();
        registerAndLogIn("13800000005");
        // Logging in again directly over HTTP, with the same phone and the MD5 of the password,
        // replaces the app's token on the server.
        FormBody form = new FormBody.Builder().add("phone", "13800000005")
                .add("password", MD5Utils.getMd5(PASSWORD)).add("type", "7").build();
        new OkHttpClient().newCall(new Request.Builder().url(server.getHost() + "user/login").post(form).build())
                .execute().close();
        // Resetting here makes sure the toast read below comes from the logout.
        ShadowToast.reset();
        // Resuming triggers the user-info request. PostUtil's -2 branch sets the flag checked
        // below and posts the ExitEventBean that logs the user out.
        main.pause().resume();
        TestSupport.waitFor(() -> !SpUtils.getLoginState(activity));
        assertLoggedOut(activity);
        assertTrue(SpUtils.getOtherLogin(activity));
        assertEquals("该账号在另一台设备登录，需要重新登录！", toast());
    }

    /** WeChat login hands a SendAuth request to WeChat through the real SDK. */
    @Test
    public void weChatLoginSendsSendAuth() throws Exception {
        MainActivity activity = startMain();
        // WeChat is missing here: install a package in its name with the signature the SDK checks
        Field signature = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        // The signature constant is private in the SDK, so it is read through reflection.
        signature.setAccessible(true);
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.signatures = new Signature[]{new Signature((String) signature.get(null))};
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).installPackage(weChat);

        TestSupport.click(activity, R.id.rl_user);
        clickLatestDialog(R.id.tv_login_wx);
        // The WeChat option dismisses the login dialog after sending the request.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        Intent sent = shadowOf(app).getNextStartedActivity();
        assertEquals("com.tencent.mm", sent.getComponent().getPackageName());
        // The SDK sends the request as an activity Intent to the WeChat package; its extras carry
        // the command type and the scope set in SendAuth.Req.
        assertEquals(1, sent.getIntExtra("_wxapi_command_type", 0));
        assertEquals("snsapi_userinfo", sent.getStringExtra("_wxapi_sendauth_req_scope"));
        // No reply comes back from WeChat, so the user stays logged out.
        assertFalse(SpUtils.getLoginState(activity));
    }
}
