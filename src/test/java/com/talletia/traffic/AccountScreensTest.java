package com.talletia.traffic;

import static com.talletia.traffic.Screens.logIn;
import static com.talletia.traffic.Screens.mineTab;
import static com.talletia.traffic.Screens.open;
import static com.talletia.traffic.Screens.started;
import static com.talletia.traffic.Screens.texts;
import static com.talletia.traffic.Screens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;

import com.talletia.traffic.ui.BonusHomeFragmentActivity;
import com.talletia.traffic.ui.LoginActivity;
import com.talletia.traffic.ui.PasswordFindActivity;
import com.talletia.traffic.ui.PasswordResetActivity;
import com.talletia.traffic.ui.RegistActivity;
import com.talletia.traffic.ui.SplashActivity;
import com.talletia.traffic.ui.UpdatePasswordActivity;
import com.talletia.traffic.ui.UserSignActivity;
import com.talletia.traffic.util.ActivityStack;
import com.talletia.traffic.util.PhoneNumberUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;


/** Account jobs through the screens: register, forgotten and changed password, auto login on the next start, logout. */
@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {
    @Rule
    public final Screens.Backend backend = new Screens.Backend();

    private static Activity loginScreen() {
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    private static Activity agree(UserSignActivity agreement) throws InterruptedException {
        agreement.findViewById(R.id.agreemenWebView).scrollTo(0, 100000); // read to the end
        agreement.findViewById(R.id.agreemenBtn).performClick();
        return agreement;
    }

    @Test
    public void newNumberRegistersWithTheSmsCodeAndSignsTheAgreementAtItsFirstLogin() throws Exception {
        Activity login = loginScreen();
        login.findViewById(R.id.bonus_account_regist).performClick();
        Activity agreement = agree(open(started(login), UserSignActivity.class));
        RegistActivity regist = open(started(agreement), RegistActivity.class);
        ((EditText) regist.findViewById(R.id.regist_number)).setText("13800000077");
        View obtain = regist.findViewById(R.id.regist_code_obtain);
        obtain.performClick();
        until(() -> !obtain.isEnabled(), 5000);
        ((EditText) regist.findViewById(R.id.regist_password)).setText("abc123");
        ((EditText) regist.findViewById(R.id.regist_code)).setText(backend.server.authCode("13800000077"));
        regist.findViewById(R.id.regist_apply).performClick();
        until(() -> ShadowDialog.getLatestDialog() != null
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("注册成功"), 5000);
        Dialog done = ShadowDialog.getLatestDialog();
        assertTrue(done.isShowing());
        done.findViewById(R.id.button_confirm).performClick();

        Activity again = open(started(regist), LoginActivity.class);
        assertEquals("13800000077", ((EditText) again.findViewById(R.id.home_mobile_number)).getText().toString());
        ((EditText) again.findViewById(R.id.password_input)).setText("abc123");
        again.findViewById(R.id.requestProductsInterface).performClick();
        Activity signed = agree(open(started(again), UserSignActivity.class));
        open(started(signed), BonusHomeFragmentActivity.class);
        assertEquals("8613800000077", PhoneNumberUtil.getInstance().getValue());
    }

    @Test
    public void forgottenPasswordIsResetWithTheSmsCode() throws Exception {
        Activity login = loginScreen();
        ((EditText) login.findViewById(R.id.home_mobile_number)).setText("13800000002");
        login.findViewById(R.id.modify_password).performClick();
        PasswordFindActivity find = open(started(login), PasswordFindActivity.class);
        View getCode = find.findViewById(R.id.tv_pw_find_get_seccode);
        getCode.performClick();
        until(() -> !getCode.isEnabled(), 5000);
        ((EditText) find.findViewById(R.id.et_pw_find_input_seccode)).setText(backend.server.authCode("13800000002"));
        find.findViewById(R.id.bt_pw_find_next).performClick();
        PasswordResetActivity reset = open(started(find), PasswordResetActivity.class);
        ((EditText) reset.findViewById(R.id.et_pw_reset_input_pw)).setText("newpw88");
        ((EditText) reset.findViewById(R.id.et_pw_reset_input_pw_again)).setText("newpw88");
        reset.findViewById(R.id.bt_pw_reset_submit).performClick();
        logIn(open(started(reset), LoginActivity.class), "13800000002", "newpw88");
        assertEquals("8613800000002", PhoneNumberUtil.getInstance().getValue());
    }

    @Test
    public void passwordChangedFromTheMineTabIsTheOneToLogInWith() throws Exception {
        BonusHomeFragmentActivity home = logIn("13800000003");
        mineTab(home).findViewById(R.id.app_password).performClick();
        UpdatePasswordActivity change = open(started(home), UpdatePasswordActivity.class);
        ((EditText) change.findViewById(R.id.et_psw_old)).setText("123456");
        ((EditText) change.findViewById(R.id.et_psw_new)).setText("abcdef1");
        ((EditText) change.findViewById(R.id.et_psw_new_again)).setText("abcdef1");
        change.findViewById(R.id.bt_psw_update_ok).performClick();
        Activity login = open(started(change), LoginActivity.class);
        assertEquals("13800000003", ((EditText) login.findViewById(R.id.home_mobile_number)).getText().toString());
        logIn(login, "13800000003", "abcdef1");
    }

    private static BonusHomeFragmentActivity start() throws InterruptedException {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent home = started(splash);
        assertTrue(home.getBooleanExtra("SplashActivity", false));
        return open(home, BonusHomeFragmentActivity.class);
    }

    @Test
    public void theNextStartLogsInWithTheSavedPassword() throws Exception {
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("traffic_bonus_mobile", 0);
        prefs.edit().putBoolean("isGuided", true).commit(); // an earlier start went through the guide
        start();
        assertFalse(ActivityStack.getInstance().isLoggedIn());
        logIn("13800000001");

        Screens.freshProcess(); // the app closes and starts again
        start();
        until(() -> ActivityStack.getInstance().isLoggedIn(), 5000);
        assertEquals("8613800000001", PhoneNumberUtil.getInstance().getValue());
    }

    @Test
    public void logoutOnTheMineTabForgetsTheUserAndItsButtonThenOpensTheLoginScreen() throws Exception {
        BonusHomeFragmentActivity home = logIn("13800000001");
        View mine = mineTab(home);
        View button = mine.findViewById(R.id.person_loginoroff);
        assertEquals("注销", ((android.widget.TextView) button).getText().toString());
        button.performClick();
        assertFalse(ActivityStack.getInstance().isLoggedIn());
        assertTrue(texts(mine).contains("未登录"));
        assertEquals("", home.getSharedPreferences("traffic_bonus_mobile", 0).getString("AutoPassword", null));
        button.performClick();
        open(started(home), LoginActivity.class);
    }
}
