package com.talletia.traffic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.talletia.traffic.beans.BonusPack;
import com.talletia.traffic.beans.CardInfo;
import com.talletia.traffic.crash.CrashApplication;
import com.talletia.traffic.service.TrafficEventService;
import com.talletia.traffic.ui.AcceptBonusActivity;
import com.talletia.traffic.ui.ActsDeliveryActivity;
import com.talletia.traffic.ui.BonusDistributeGifView;
import com.talletia.traffic.ui.BonusHomeFragmentActivity;
import com.talletia.traffic.ui.LoginActivity;
import com.talletia.traffic.ui.MessageSysActivity;
import com.talletia.traffic.ui.ResultCallback;
import com.talletia.traffic.util.AppSession;
import com.talletia.traffic.util.DataSourceFactory;
import com.talletia.traffic.util.Md5Util;
import com.talletia.traffic.util.TrafficConfig;
import com.talletia.traffic.util.TrafficDataSource;
import com.tencent.mm.sdk.openapi.BaseResp;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXWebpageObject;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stub.server.BackendServer;

/** The bonus jobs through their screens against the back-end stand-in: send, sent record and recycle, grab, messages, comments. */
@RunWith(RobolectricTestRunner.class)
public class BonusScreensTest {
    static final String A = "13800000001", B = "13800000002", C = "13800000003";
    private BackendServer backend;

    @Before
    public void startBackend() throws Exception {
        backend = new BackendServer().start();
    }

    @After
    public void stopBackend() {
        backend.stop();
        WXAPIFactory.answerCode = BaseResp.ErrCode.ERR_OK;
    }

    /** Logs in on the login screen and opens the home screen it starts. */
    static Activity logIn(String number) throws Exception {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.home_mobile_number)).setText(number);
        ((EditText) login.findViewById(R.id.password_input)).setText("123456");
        login.findViewById(R.id.requestProductsInterface).performClick();
        return next(login);
    }

    /** A bonus of one 10M packet per receiver sent by A through the app's data source (setup only), leaving A logged out. */
    static String sentByA(int count, String... receivers) {
        TrafficDataSource source = DataSourceFactory.getDataSource();
        AppSession.getInstance().setSessionId(source.login("86" + A, Md5Util.md5("123456")).getJsessionid());
        AppSession.getInstance().setAccessToken(A);
        CardInfo card = source.getPhoneBuyGoods("86" + A).get(0);
        BonusPack pack = new BonusPack();
        pack.setCardid(card.getCardId());
        pack.setCardpin(card.getCardPin());
        pack.setBonusnum(String.valueOf(count));
        pack.setDeductvalue("10");
        pack.setSendnumber("86" + A);
        pack.setReceivenum("86" + String.join("$86", receivers));
        String id = source.sendBonus(pack).getTransactionId();
        AppSession.getInstance().setAccessToken(null);
        return id;
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
        }
    }

    /** Waits for the next screen the activity starts and builds it. */
    static Activity next(Activity from) throws Exception {
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        return open(shadowOf(from).getNextStartedActivity());
    }

    static Activity open(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity a = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    /** The visible texts of the screen and of its showing dialog. */
    static String texts(Activity a) {
        List<String> out = new ArrayList<String>();
        AppStart.collectTexts(a.getWindow().getDecorView(), out);
        Dialog d = ShadowDialog.getLatestDialog();
        if (d != null && d.isShowing()) {
            AppStart.collectTexts(d.getWindow().getDecorView(), out);
        }
        return out.toString();
    }

    static void waitForText(Activity a, String text) throws InterruptedException {
        waitFor(() -> texts(a).contains(text));
    }

    static void waitForToast(String text) throws InterruptedException {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    static int rows(Activity a, int list) {
        ListView view = (ListView) a.findViewById(list);
        return view.getAdapter() == null ? 0 : view.getAdapter().getCount();
    }

    /** The home icons react to a touch (press and release), not to a click. */
    static void tap(View v) {
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 1, 1, 0));
    }

    static void confirmDialog() {
        ShadowDialog.getLatestDialog().findViewById(R.id.button_confirm).performClick();
    }

    /** From home, the send list's first card opened on the send screen. */
    static Activity sendScreen(Activity home) throws Exception {
        tap(home.findViewById(R.id.home_icon_fahongbao));
        Activity sender = next(home);
        waitFor(() -> rows(sender, R.id.bonus_sender_send_listview) > 1);
        ((ListView) sender.findViewById(R.id.bonus_sender_send_listview)).getChildAt(0)
                .findViewById(R.id.bonus_sender_item_send).performClick();
        Activity distribute = next(sender);
        waitFor(() -> distribute.findViewById(R.id.bonus_num_edt).isEnabled());
        return distribute;
    }

    /** The reply waits for the send animation to end; Robolectric decodes no Movie, so the test ends it as the view would. */
    static void awaitSent(Activity distribute) throws Exception {
        Field listener = BonusDistributeGifView.class.getDeclaredField("listener");
        listener.setAccessible(true);
        BonusDistributeGifView gif = (BonusDistributeGifView) distribute.findViewById(R.id.send_gif);
        waitFor(() -> {
            try {
                return listener.get(gif).getClass().getSimpleName().equals("SendResultCallback");
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });
        ((ResultCallback) listener.get(gif)).onDone();
        waitForText(distribute, "红包发送成功");
    }

    @Test
    public void sendFromHomeToTwoTypedNumbersShowsSuccessAndTheBonusDetail() throws Exception {
        Activity distribute = sendScreen(logIn(A));
        ((EditText) distribute.findViewById(R.id.bonus_num_edt)).setText("2");
        ((EditText) distribute.findViewById(R.id.bonus_value_edt)).setText("10");
        distribute.findViewById(R.id.bonus_send_tongxinlu).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog contacts = ShadowDialog.getLatestDialog();
        for (String number : new String[] {B, C}) {
            ((EditText) contacts.findViewById(R.id.contact_input_number)).setText(number);
            contacts.findViewById(R.id.contact_sure).performClick();
        }
        contacts.findViewById(R.id.dialog_confirm).performClick();
        awaitSent(distribute);
        Spanned success = (Spanned) ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_desc)).getText();
        success.getSpans(0, success.length(), ClickableSpan.class)[0].onClick(null);
        Activity detail = next(distribute);
        waitForText(detail, "共2个红包：20M");
        assertTrue(texts(detail).contains("已被领取0个"));
        assertTrue(detail.findViewById(R.id.retrieve_rec_btn).isShown());
    }

    /** One 10M bonus shared to WeChat by the send screen's dialog button; WeChat's answer opens WXEntryActivity. */
    static SendMessageToWX.Req shareToWeChat(Activity distribute, int button) throws Exception {
        ((EditText) distribute.findViewById(R.id.bonus_value_edt)).setText("10");
        distribute.findViewById(R.id.bonus_send_weixin).performClick();
        ShadowDialog.getLatestDialog().findViewById(button).performClick();
        next(distribute);
        return (SendMessageToWX.Req) WXAPIFactory.sent.get(WXAPIFactory.sent.size() - 1);
    }

    @Test
    public void sendScreenSharesABonusToAWeChatFriendAndToTheTimeline() throws Exception {
        Activity distribute = sendScreen(logIn(A));
        SendMessageToWX.Req friend = shareToWeChat(distribute, R.id.bonusshare_to_wx);
        waitForText(distribute, "红包发送成功");
        SendMessageToWX.Req timeline = shareToWeChat(open(distribute.getIntent()), R.id.bonusshare_to_wx_scene);
        String page = "http://" + TrafficConfig.getBaseDomain() + "/wechat/jsp/lqbag.jsp?s="
                + Base64.encodeToString(A.getBytes(), Base64.NO_WRAP) + "&b=";
        assertEquals(0, friend.scene);
        assertEquals(1, timeline.scene);
        for (SendMessageToWX.Req req : new SendMessageToWX.Req[] {friend, timeline}) {
            assertEquals("我给你发了一个流量红包", req.message.title);
            assertTrue(((WXWebpageObject) req.message.mediaObject).webpageUrl.startsWith(page));
        }
    }

    @Test
    public void weChatAnswersToTheMineTabShareShowOkCancelledOrDenied() throws Exception {
        Activity home = logIn(A);
        View mine = Screens.mineTab((BonusHomeFragmentActivity) home);
        mine.findViewById(R.id.app_share).performClick();
        View timeline = ShadowDialog.getLatestDialog().findViewById(R.id.share_to_wx_scene_timeline);
        int[] codes = {BaseResp.ErrCode.ERR_USER_CANCEL, BaseResp.ErrCode.ERR_AUTH_DENIED, BaseResp.ErrCode.ERR_OK};
        String[] shown = {"分享已取消", "分享被拒绝", "分享成功"};
        for (int i = 0; i < codes.length; i++) {
            WXAPIFactory.answerCode = codes[i];
            timeline.performClick();
            Activity entry = next(home);
            assertEquals(shown[i], ShadowToast.getTextOfLatestToast());
            assertTrue(entry.isFinishing());
        }
        SendMessageToWX.Req req = (SendMessageToWX.Req) WXAPIFactory.sent.get(WXAPIFactory.sent.size() - 1);
        assertEquals(TrafficConfig.getHongbaoUrl(), ((WXWebpageObject) req.message.mediaObject).webpageUrl);
    }

    /** The device's contacts, numbers as stored: spaced, dashed, with the country code. */
    public static class Contacts extends CardScreensTest.Contacts {
        @Override
        public Cursor query(Uri uri, String[] columns, String where, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[] {"display_name", "data1"});
            cursor.addRow(new Object[] {"Bob", "138 0000 0002"});
            cursor.addRow(new Object[] {"Carol", "+86 138-0000-0003"});
            return cursor;
        }
    }

    @Test
    public void twoContactsWithFormattedNumbersAreNoDuplicatesAndGetTheBonus() throws Exception {
        Robolectric.setupContentProvider(Contacts.class, "com.android.contacts");
        Activity home = logIn(A);
        Intent started;
        do { // the contacts service the login starts, run as the system would
            started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        } while (!String.valueOf(started.getComponent()).contains("TrafficEventService"));
        Robolectric.buildService(TrafficEventService.class, started).create().startCommand(0, 1);
        waitFor(() -> CrashApplication.getInstance().getContactBeanList().size() == 2);
        Activity distribute = sendScreen(home);
        ((EditText) distribute.findViewById(R.id.bonus_num_edt)).setText("2");
        ((EditText) distribute.findViewById(R.id.bonus_value_edt)).setText("10");
        distribute.findViewById(R.id.bonus_send_tongxinlu).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog contacts = ShadowDialog.getLatestDialog();
        ListView list = (ListView) contacts.findViewById(R.id.contact_select_listview);
        for (int i = 0; i < 2; i++) {
            list.getAdapter().getView(i, null, list).findViewById(R.id.contact_select_ll).performClick();
        }
        contacts.findViewById(R.id.dialog_confirm).performClick();
        assertFalse(contacts.isShowing());
        awaitSent(distribute);
    }

    @Test
    public void backFromTheSendScreenListsTheCardsAgain() throws Exception {
        Activity distribute = sendScreen(logIn(A));
        distribute.onBackPressed();
        Activity sender = next(distribute);
        waitFor(() -> rows(sender, R.id.bonus_sender_send_listview) > 1);
    }

    /** The send list's card descriptions, in the list's order. */
    static List<String> sendable(Activity sender) {
        ListView list = (ListView) sender.findViewById(R.id.bonus_sender_send_listview);
        List<String> out = new ArrayList<String>();
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            View description = list.getAdapter().getView(i, null, list).findViewById(R.id.bonus_sender_item_description);
            if (description != null) {
                out.add(((TextView) description).getText().toString());
            }
        }
        return out;
    }

    @Test
    public void sendListSortsByTheLatestExpiryAndTheLeastTrafficLeft() throws Exception {
        TrafficDataSource source = DataSourceFactory.getDataSource(); // a third card for A, 100M for 30 days (setup only)
        AppSession.getInstance().setSessionId(source.login("86" + A, Md5Util.md5("123456")).getJsessionid());
        AppSession.getInstance().setAccessToken(A);
        BackendServer.setPaid(true);
        source.buyProduct("86" + A, source.getCardTypes().get(0), source.requestAuthCode("86" + A, 2).getTransactionId());
        BackendServer.setPaid(false);
        AppSession.getInstance().setAccessToken(null);
        Activity home = logIn(A);
        tap(home.findViewById(R.id.home_icon_fahongbao));
        Activity sender = next(home);
        waitFor(() -> sendable(sender).size() == 3);
        sender.findViewById(R.id.bonus_sender_sequence_btn).performClick();
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals("[到期时间由远到近, 到期时间由近到远, 剩余流量由大到小, 剩余流量由小到大]", Screens.texts(popup).toString());
        popup.findViewById(R.id.sort_by_time_desc_rl).performClick();
        waitFor(() -> sendable(sender).toString().equals("[省内流量包2G, 省内流量包100M, 省内流量包500M]"));
        sender.findViewById(R.id.bonus_sender_sequence_btn).performClick();
        popup.findViewById(R.id.sort_by_traffic_asc_rl).performClick();
        waitFor(() -> sendable(sender).toString().equals("[省内流量包100M, 省内流量包500M, 省内流量包2G]"));
    }

    @Test
    public void sentRecordShowsTheOpenBonusWhoseDetailRecyclesTheRestAndThenDeletesIt() throws Exception {
        sentByA(2, B, C);
        Activity home = logIn(A);
        tap(home.findViewById(R.id.home_icon_fahongbao));
        Activity sender = next(home);
        sender.findViewById(R.id.nav_radiobtn2).performClick();
        waitFor(() -> rows(sender, R.id.bonus_sender_history_listview) == 1);
        ((ListView) sender.findViewById(R.id.bonus_sender_history_listview)).getChildAt(0)
                .findViewById(R.id.bonus_sender_history_item_check).performClick();
        Activity detail = next(sender);
        waitFor(() -> detail.findViewById(R.id.retrieve_rec_btn).isShown());
        detail.findViewById(R.id.retrieve_rec_btn).performClick();
        waitForText(detail, "还有2个红包未被领取，共20M");
        confirmDialog();
        waitForText(detail, "已回收2个，共20M");
        assertEquals("已回收2个红包，共20M", ShadowToast.getTextOfLatestToast());

        detail.onBackPressed();
        Activity history = next(detail);
        waitFor(() -> rows(history, R.id.bonus_sender_history_listview) == 1);
        history.findViewById(R.id.head_delete).performClick();
        Activity delete = next(history);
        delete.findViewById(R.id.all_select_checkbox).performClick();
        delete.findViewById(R.id.msg_operation_confirm).performClick();
        confirmDialog();
        Activity after = next(delete);
        waitForToast("已删除1条消息");
        waitFor(() -> after.findViewById(R.id.none_tip_rl).isShown());
        assertEquals(0, rows(after, R.id.bonus_sender_history_listview));
    }

    @Test
    public void grabFromThePushNoticeAndCommentOnIt() throws Exception {
        String bonusId = sentByA(2, B, C);
        logIn(B);
        Intent notice = new Intent(RuntimeEnvironment.getApplication(), AcceptBonusActivity.class);
        notice.putExtra("bonusid", bonusId);
        notice.putExtra("noticeId", Integer.parseInt(bonusId.substring(12)));
        notice.putExtra("receivenum", B);
        notice.putExtra("sendNum", "86" + A);
        Activity accept = open(notice);
        assertTrue(texts(accept).contains(A));
        accept.findViewById(R.id.acceptBtn).performClick();
        Activity grabbed = next(accept);
        assertEquals("恭喜您抢到了１３８０００００００１给您发的流量红包！",
                ((TextView) grabbed.findViewById(R.id.bonus_info)).getText().toString());
        assertEquals("10M", ((TextView) grabbed.findViewById(R.id.bonus_size)).getText().toString());
        grabbed.findViewById(R.id.accept_bonus_commenttext).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.input_comment_edittext)).setText("谢谢老板");
        confirmDialog();
        waitForToast("亲，您的评论提交成功啦!");
        waitFor(() -> {
            TextView size = (TextView) grabbed.findViewById(R.id.accept_comment_bonusSize);
            return size != null && "10M".equals(size.getText().toString());
        });
    }

    @Test
    public void grabFromTheReceivedListThenItIsListedAsReceived() throws Exception {
        sentByA(1, B, C);
        Activity home = logIn(C);
        tap(home.findViewById(R.id.home_icon_linghongbao));
        Activity received = next(home);
        waitFor(() -> rows(received, R.id.bonus_rec_un_listview) == 2);
        ((ListView) received.findViewById(R.id.bonus_rec_un_listview)).getChildAt(1)
                .findViewById(R.id.bonus_recieve_un_item_accept).performClick();
        Activity accept = next(received);
        accept.findViewById(R.id.acceptBtn).performClick();
        Activity grabbed = next(accept);
        assertTrue(texts(grabbed).contains("10M"));
        grabbed.onBackPressed();
        Activity list = next(grabbed);
        list.findViewById(R.id.nav_radiobtn2).performClick();
        waitFor(() -> rows(list, R.id.bonus_rec_ed_listview) == 1);
        ((ListView) list.findViewById(R.id.bonus_rec_ed_listview)).getChildAt(0)
                .findViewById(R.id.bonus_recieve_ed_item_rl).performClick();
        Activity detail = next(list);
        waitForText(detail, "您已成功领取10M流量红包！");
    }

    @Test
    public void deliveryGrabGivesOnePacketThenRefusesTheSecond() throws Exception {
        logIn(A);
        Activity delivery = Robolectric.buildActivity(ActsDeliveryActivity.class).setup().get();
        View grab = delivery.findViewById(R.id.act_delivery_btn);
        CardScreens.await("the delivery status", grab::isEnabled);
        grab.performClick();
        Dialog won = CardScreens.nextDialog(null, R.id.huixuer_btn_confirm_dialog);
        assertEquals("抢红包成功！", CardScreens.texts(won.findViewById(R.id.dialog_title_desc)));
        String content = CardScreens.texts(won.findViewById(R.id.dialog_content_desc)); // the granted card's expiry date
        assertTrue(content, content.matches("亲，恭喜你抢到.*，\\d{4}-\\d{2}-\\d{2}到期。.*"));
        won.findViewById(R.id.huixuer_btn_confirm_dialog).performClick();
        Thread.sleep(2000); // the screen drops a tap within two seconds of the last
        grab.performClick();
        Dialog again = CardScreens.nextDialog(won, R.id.huixuer_btn_confirm_dialog);
        assertEquals("您已经抢到过了", CardScreens.texts(again.findViewById(R.id.dialog_content_desc)));
    }

    @Test
    public void messagesListThenMarkReadAndDelete() throws Exception {
        sentByA(1, B);
        BonusHomeFragmentActivity home = (BonusHomeFragmentActivity) logIn(B);
        home.tabViews[3].performClick();
        waitFor(() -> home.findViewById(R.id.person_my_send) != null);
        home.findViewById(R.id.person_my_send).performClick();
        Activity messages = next(home);
        waitForText(messages, A + "发送");
        messages.findViewById(R.id.message_tab_sys_btn).performClick();
        waitForText(messages, "欢迎使用流量红包");

        ListView rec = (ListView) messages.findViewById(R.id.message_rec_listview);
        messages.findViewById(R.id.message_tab_rec_btn).performClick();
        waitFor(() -> rec.getChildCount() == 1);
        rec.performItemClick(rec.getChildAt(0), 0, 0);
        Activity detail = next(messages);
        detail.onBackPressed();
        Activity myRec = next(detail);
        waitFor(() -> rows(myRec, R.id.message_rec_listview) == 2);
        operate(myRec, R.id.msg_mark);
        waitForToast("已标记1条消息为已读");

        Activity sys = open(new Intent(RuntimeEnvironment.getApplication(), MessageSysActivity.class));
        waitFor(() -> rows(sys, R.id.message_sys_listview) == 1);
        operate(sys, R.id.msg_delete);
        confirmDialog();
        waitForToast("暂无系统消息");
    }

    /** The operation popup's mark-read or delete, all selected, confirmed. */
    static void operate(Activity a, int operation) {
        a.findViewById(R.id.msg_operation).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(operation).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        a.findViewById(R.id.all_select_checkbox).performClick();
        a.findViewById(R.id.msg_operation_confirm).performClick();
    }

    @Test
    public void commentScreenListsACommentOnMyBonusAndDeletesIt() throws Exception {
        String bonusId = sentByA(1, B);
        TrafficDataSource source = DataSourceFactory.getDataSource();
        AppSession.getInstance().setSessionId(source.login("86" + B, Md5Util.md5("123456")).getJsessionid());
        AppSession.getInstance().setAccessToken(B);
        source.acceptBonus(bonusId, "86" + B, 2, null);
        source.performComplexAction("86" + B, "多谢", bonusId, "86" + A, "10", 0, null);
        Activity home = logIn(A);
        tap(home.findViewById(R.id.home_icon_liuyan));
        Activity comments = next(home);
        waitForText(comments, "多谢");
        comments.findViewById(R.id.head_delete).performClick();
        comments.findViewById(R.id.all_select_checkbox).performClick();
        comments.findViewById(R.id.head_delete).performClick();
        confirmDialog();
        waitForToast("已删除1条消息");
        waitFor(() -> comments.findViewById(R.id.none_tip_rl).isShown());
    }
}
