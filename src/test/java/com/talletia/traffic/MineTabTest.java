package com.talletia.traffic;

import static com.talletia.traffic.Screens.logIn;
import static com.talletia.traffic.Screens.mineTab;
import static com.talletia.traffic.Screens.open;
import static com.talletia.traffic.Screens.started;
import static com.talletia.traffic.Screens.texts;
import static com.talletia.traffic.Screens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.talletia.traffic.ui.AgentAddSalesmanActivity;
import com.talletia.traffic.ui.AgentSalesmanActivity;
import com.talletia.traffic.ui.BonusAboutActivity;
import com.talletia.traffic.ui.BonusHistoryActivity;
import com.talletia.traffic.ui.BonusHomeFragmentActivity;
import com.talletia.traffic.ui.BonusStrategyActivity;
import com.talletia.traffic.ui.FeedBackActivity;
import com.talletia.traffic.ui.MessageActivity;
import com.talletia.traffic.ui.MyGoodsActivity;
import com.talletia.traffic.ui.NoDisturbActivity;
import com.talletia.traffic.ui.UCSetttingsActivity;
import com.talletia.traffic.util.TrafficConfig;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


/** The "mine" tab's entries, no-disturb hours, feedback and the agent's salesmen, against the back-end stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MineTabTest {
    @Rule
    public final Screens.Backend backend = new Screens.Backend();

    private static <T extends Activity> T entry(BonusHomeFragmentActivity home, View mine, int id, Class<T> screen)
            throws InterruptedException {
        assertEquals(View.VISIBLE, mine.findViewById(id).getVisibility());
        mine.findViewById(id).performClick();
        return open(started(home), screen);
    }

    private static boolean shows(Activity screen, String text) {
        return texts(screen.getWindow().getDecorView()).contains(text);
    }

    @Test
    public void entriesOpenTheirScreensWithTheUsersData() throws Exception {
        BonusHomeFragmentActivity home = logIn("13800000001");
        View mine = mineTab(home);
        assertTrue(((TextView) mine.findViewById(R.id.person_login_status)).getText().toString().startsWith("13800000001"));

        MyGoodsActivity goods = entry(home, mine, R.id.person_my_goods, MyGoodsActivity.class);
        until(() -> shows(goods, "省内流量包2G"), 3000);
        assertTrue(shows(goods, "总流量：2048.0MB"));

        MessageActivity messages = entry(home, mine, R.id.person_my_send, MessageActivity.class);
        messages.findViewById(R.id.message_tab_sys_btn).performClick();
        until(() -> shows(messages, "欢迎使用流量红包，登录后即可收发流量红包。"), 3000);
        assertTrue(shows(messages, "欢迎使用流量红包，登录后即可收发流量红包。"));

        UCSetttingsActivity settings = entry(home, mine, R.id.person_settings, UCSetttingsActivity.class);
        until(() -> shows(settings, "今日还可切换6次"), 3000);
        assertTrue(shows(settings, "今日还可切换6次"));

        BonusHistoryActivity history = entry(home, mine, R.id.history, BonusHistoryActivity.class);
        String month = new SimpleDateFormat("yyyy年MM月").format(new Date());
        until(() -> shows(history, month), 3000);
        assertTrue(shows(history, month));

        BonusStrategyActivity strategy = entry(home, mine, R.id.strategy, BonusStrategyActivity.class);
        assertTrue(shows(strategy, "攻略一"));

        BonusAboutActivity about = entry(home, mine, R.id.about, BonusAboutActivity.class);
        assertTrue(shows(about, "关于"));
    }

    private static void pickTime(View row, int hour, int minute) {
        row.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(hour, minute);
        picker.getButton(Dialog.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void noDisturbHoursAreKeptForTheNextVisit() throws Exception {
        BonusHomeFragmentActivity home = logIn("13800000001");
        View mine = mineTab(home);
        NoDisturbActivity first = entry(home, mine, R.id.no_disturb, NoDisturbActivity.class);
        assertEquals(View.GONE, first.findViewById(R.id.rl_no_disturb_begin).getVisibility());
        first.findViewById(R.id.iv_no_disturb_switch).performClick();
        pickTime(first.findViewById(R.id.rl_no_disturb_begin), 22, 30);
        pickTime(first.findViewById(R.id.rl_no_disturb_end), 6, 5);
        first.findViewById(R.id.no_disturb_back).performClick();
        assertTrue(first.isFinishing());

        NoDisturbActivity again = entry(home, mine, R.id.no_disturb, NoDisturbActivity.class);
        assertEquals(View.VISIBLE, again.findViewById(R.id.rl_no_disturb_begin).getVisibility());
        assertEquals("22:30", ((TextView) again.findViewById(R.id.tv_no_disturb_begin)).getText().toString());
        assertEquals("06:05", ((TextView) again.findViewById(R.id.tv_no_disturb_end)).getText().toString());
    }

    @Test
    public void feedbackIsSentAndClosesItsScreen() throws Exception {
        BonusHomeFragmentActivity home = logIn("13800000001");
        FeedBackActivity feedback = entry(home, mineTab(home), R.id.person_suggest, FeedBackActivity.class);
        ((EditText) feedback.findViewById(R.id.feedback_content)).setText("红包很好用");
        ((EditText) feedback.findViewById(R.id.feedback_contact)).setText("13800000001");
        feedback.findViewById(R.id.btn_feedback_submit).performClick();
        until(feedback::isFinishing, 5000);
        assertTrue(feedback.isFinishing());
        assertEquals(feedback.getString(R.string.feedback_submit_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void agentAddsATypedNumberAsSalesman() throws Exception {
        // the agent build: its report switch (a constant, 0 in this build) is 1
        Field reportSwitch = TrafficConfig.class.getDeclaredField("reportSwitch");
        reportSwitch.setAccessible(true);
        reportSwitch.setInt(null, 1);
        try {
            BonusHomeFragmentActivity home = logIn("13900000009");
            AgentSalesmanActivity list = entry(home, mineTab(home), R.id.app_add_salesman, AgentSalesmanActivity.class);
            until(() -> shows(list, "王五"), 3000);
            list.findViewById(R.id.add_salesman_btn).performClick();
            AgentAddSalesmanActivity add = open(started(list), AgentAddSalesmanActivity.class);
            ((EditText) add.findViewById(R.id.add_salesman_input_num)).setText("13800000002");
            add.findViewById(R.id.add_salesman_contact_sure).performClick();
            add.findViewById(R.id.add_salesman_completed).performClick();
            until(() -> ShadowDialog.getLatestDialog() != null
                    && ShadowDialog.getLatestDialog().findViewById(R.id.huixuer_btn_confirm_dialog) != null, 5000);
            ShadowDialog.getLatestDialog().findViewById(R.id.huixuer_btn_confirm_dialog).performClick();
            AgentSalesmanActivity refreshed = open(started(add), AgentSalesmanActivity.class);
            until(() -> shows(refreshed, "13800000002"), 3000);
            List<String> shown = texts(refreshed.getWindow().getDecorView());
            assertTrue(shown.toString(), shown.contains("13800000003") && shown.contains("13800000002"));
        } finally {
            reportSwitch.setInt(null, 0);
        }
    }
}
