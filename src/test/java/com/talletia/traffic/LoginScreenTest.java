package com.talletia.traffic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.talletia.traffic.ui.BonusHomeFragmentActivity;
import com.talletia.traffic.ui.LoginActivity;
import com.talletia.traffic.util.PhoneNumberUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;


/** Logging in with a phone number on the login screen, against the back-end stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LoginScreenTest {
    @Rule
    public final Screens.Backend backend = new Screens.Backend();

    private static Activity logIn(String number, String password) throws Exception {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.home_mobile_number)).setText(number);
        ((EditText) login.findViewById(R.id.password_input)).setText(password);
        login.findViewById(R.id.requestProductsInterface).performClick();
        AppStart.settle(login);
        return login;
    }

    @Test
    public void rightPasswordOpensHomeAsThatNumber() throws Exception {
        Intent next = shadowOf(logIn("13800000001", "123456")).getNextStartedActivity();
        assertEquals(BonusHomeFragmentActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("8613800000001", PhoneNumberUtil.getInstance().getValue());
    }

    @Test
    public void typedPasswordStaysWhenTheScreenComesBack() {
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class).setup();
        EditText password = (EditText) login.get().findViewById(R.id.password_input);
        password.setText("123456");
        login.pause().stop().restart().start().resume();
        assertEquals("123456", password.getText().toString());
    }

    @Test
    public void wrongPasswordStaysOnTheLoginScreenWithTheBackEndsReason() throws Exception {
        Activity login = logIn("13800000001", "654321");
        assertNull(shadowOf(login).getNextStartedActivity());
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
    }
}
