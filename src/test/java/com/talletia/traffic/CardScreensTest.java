package com.talletia.traffic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Instrumentation;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.EditText;
import android.widget.ListView;

import com.talletia.traffic.ui.BonusHomeFragmentActivity;
import com.talletia.traffic.ui.BonusNewMineDetailActivity;
import com.talletia.traffic.ui.MyFocusView;
import com.talletia.traffic.ui.SpecialOfferFragmentActivity;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stub.server.BackendServer;

/** Data cards from the screens: buy (unpaid, paid with the APN bind), records and details, use, bind, share, priority. */
@RunWith(RobolectricTestRunner.class)
public class CardScreensTest {
    private BackendServer backend;
    private CardScreens.Sms sms;

    @Before
    public void start() throws Exception {
        backend = new BackendServer().start();
        sms = new CardScreens.Sms();
    }

    @After
    public void stop() {
        sms.close();
        backend.stop();
        BackendServer.setPaid(false);
        CardScreens.logOut();
    }

    /** Home "流量商城", then 购买 on the first card and payByPhone; returns the shop and the result dialog. */
    private Object[] buyFirstCard() throws Exception {
        BonusHomeFragmentActivity home = CardScreens.logInHome();
        CardScreens.tap(home.findViewById(R.id.home_icon_shop));
        Activity shop = CardScreens.follow(home);
        ListView list = (ListView) shop.findViewById(R.id.bonus_list);
        CardScreens.awaitTexts(shop, "省内流量包100M");
        list.getChildAt(list.getHeaderViewsCount()).findViewById(R.id.bonus_buy_apply).performClick();
        return new Object[] {shop, payByPhone()};
    }

    /** After a buy button: 话费支付, the SMS code and 确定; returns the result dialog. */
    private Dialog payByPhone() throws Exception {
        Dialog pay = CardScreens.nextDialog(null, R.id.dialog_pay_select);
        assertTrue(CardScreens.texts(pay), CardScreens.texts(pay).contains("话费支付"));
        pay.findViewById(R.id.dialog_confirm).performClick();
        Dialog code = CardScreens.nextDialog(pay, R.id.authcode_code);
        code.findViewById(R.id.authcode_get).performClick();
        CardScreens.await("the SMS", () -> "验证码已发送，请注意查收".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) code.findViewById(R.id.authcode_code)).setText(sms.lastCode());
        code.findViewById(R.id.authcode_confirm).performClick();
        return CardScreens.nextDialog(code, R.id.dialog_desc);
    }

    @Test
    public void unpaidPurchaseShowsTheBackEndsReason() throws Exception {
        Dialog result = (Dialog) buyFirstCard()[1];
        assertEquals("话费支付未完成，订单未扣费", CardScreens.texts(result.findViewById(R.id.pay_res_toast)));
    }

    @Test
    public void nightOfferFromTheCarouselIsCheckedUnderItsScreensCodeAndEndsUnpaid() throws Exception {
        BonusHomeFragmentActivity home = CardScreens.logInHome();
        MyFocusView carousel = (MyFocusView) home.findViewById(R.id.home_focus_view);
        CardScreens.await("the carousel", () -> carousel.activeTypes.get(0, -1) == 4);
        carousel.gallery.performItemClick(null, 0, 0);
        Activity offer = CardScreens.follow(home);
        CardScreens.awaitTexts(offer, "夜场购", "夜间流量包1G");
        ListView list = (ListView) offer.findViewById(R.id.act_night_buy_list_view);
        list.getChildAt(list.getHeaderViewsCount()).findViewById(R.id.act_night_buy_btn).performClick();
        assertEquals("话费支付未完成，订单未扣费", CardScreens.texts(payByPhone().findViewById(R.id.pay_res_toast)));
    }

    @Test
    public void nightOfferLeftBeforeItsListComesLeavesTheAppRunning() throws Exception {
        Intent night = new Intent(CardScreens.logInHome(), SpecialOfferFragmentActivity.class).putExtra("FRAGMENT_FLAG", "9");
        ActivityController<SpecialOfferFragmentActivity> offer = Robolectric.buildActivity(SpecialOfferFragmentActivity.class, night).setup();
        offer.get().onBackPressed();
        offer.pause().stop().destroy();
        for (Thread load : Thread.getAllStackTraces().keySet()) {
            if (load.getClass().getSimpleName().equals("NightBuyLoadThread")) {
                load.join();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(BonusHomeFragmentActivity.class.getName(), shadowOf(offer.get()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void paidPurchaseBindsTheApnAndShowsInTheRecordsAndDetails() throws Exception {
        BackendServer.setPaid(true);
        Object[] bought = buyFirstCard();
        Activity shop = (Activity) bought[0];
        Dialog apn = (Dialog) bought[1];
        assertTrue(CardScreens.texts(apn), CardScreens.texts(apn).contains("支付成功"));
        apn.findViewById(R.id.button_confirm).performClick();
        Dialog bound = CardScreens.nextDialog(apn, R.id.dialog_desc);
        assertTrue(CardScreens.texts(bound), CardScreens.texts(bound).contains("网络正在切换中"));
        bound.findViewById(R.id.button_confirm).performClick();

        shop.findViewById(R.id.nav_radiobtn2).performClick();
        ListView records = (ListView) shop.findViewById(R.id.bonus_list);
        CardScreens.awaitTexts(shop, "剩余流量：100M");
        View newest = records.getChildAt(records.getHeaderViewsCount());
        assertTrue(CardScreens.texts(newest), CardScreens.texts(newest).startsWith("¥ 5|省内流量包100M|剩余流量：100M"));
        newest.findViewById(R.id.bonus_buy_main).performClick();
        Activity detail = CardScreens.follow(shop);
        assertEquals(BonusNewMineDetailActivity.class, detail.getClass());
        CardScreens.awaitTexts(detail, "总流量：100M", "总有效期：30天");
        assertFalse(CardScreens.texts(detail.getWindow().getDecorView()).contains("剩余有效期：0天"));
    }

    @Test
    public void paidPurchaseWithTheBonusApnOnSaysWhereToUseTheCard() throws Exception {
        BackendServer.setPaid(true);
        Object[] bought = buyFirstCard();
        Activity shop = (Activity) bought[0];
        Dialog apn = (Dialog) bought[1];
        apn.findViewById(R.id.button_confirm).performClick();
        CardScreens.nextDialog(apn, R.id.dialog_desc).findViewById(R.id.button_confirm).performClick();
        shop.findViewById(R.id.nav_radiobtn1).performClick();
        CardScreens.awaitTexts(shop, "省内流量包100M");
        ListView list = (ListView) shop.findViewById(R.id.bonus_list);
        Thread.sleep(1500); // the buy button ignores a second tap within 1.5 s
        list.getChildAt(list.getHeaderViewsCount()).findViewById(R.id.bonus_buy_apply).performClick();
        Dialog tip = payByPhone();
        assertTrue(CardScreens.texts(tip), CardScreens.texts(tip).contains("购买成功！可在我的商城中使用"));
    }

    @Test
    public void usedCardShowsInUse() throws Exception {
        BonusHomeFragmentActivity home = CardScreens.logInHome();
        CardScreens.tap(home.findViewById(R.id.home_icon_yonghongbao));
        Activity use = CardScreens.follow(home);
        ListView list = (ListView) use.findViewById(R.id.use_listview);
        CardScreens.await("the usable cards", () -> list.getChildCount() > 1);
        assertEquals("使用", CardScreens.texts(list.getChildAt(0).findViewById(R.id.btn_use_bonus)));
        list.getChildAt(0).findViewById(R.id.btn_use_bonus).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        ask.findViewById(R.id.button_confirm).performClick();
        Dialog done = CardScreens.nextDialog(ask, R.id.dialog_desc);
        assertTrue(CardScreens.texts(done), CardScreens.texts(done).contains("您已成功使用红包"));
        done.findViewById(R.id.button_confirm).performClick();
        Intent again = shadowOf(use).getNextStartedActivity();
        new Instrumentation().callActivityOnNewIntent(use, again);
        CardScreens.await("the card in use", () -> list.getChildCount() > 1
                && list.getChildAt(0).findViewById(R.id.btn_using_bonus).getVisibility() == View.VISIBLE);
    }

    private ListView myCards(BonusHomeFragmentActivity home) throws Exception {
        Activity goods = CardScreens.fromMenu(home, R.id.person_my_goods);
        ListView cards = (ListView) goods.findViewById(R.id.phone_buy_listview);
        CardScreens.await("my cards", () -> cards.getChildCount() > 0);
        return cards;
    }

    /** Opens the card's row and returns the numbers bound to it. */
    private String boundNumbers(ListView cards) throws Exception {
        cards.getChildAt(0).findViewById(R.id.mycard_item_button).performClick();
        ListView numbers = (ListView) cards.getChildAt(0).findViewById(R.id.my_card_item_listview);
        CardScreens.await("the bound numbers", () -> numbers.getVisibility() == View.VISIBLE);
        return CardScreens.texts(numbers);
    }

    @Test
    public void cardBoundToANumberListsIt() throws Exception {
        ListView cards = myCards(CardScreens.logInHome());
        assertTrue(CardScreens.texts(cards.getChildAt(0)).startsWith("省内流量包2G|总流量：2048.0MB"));
        cards.getChildAt(0).findViewById(R.id.bonus_my_use).performClick();
        Dialog bind = ShadowDialog.getLatestDialog();
        assertEquals("8613800000001", ((EditText) bind.findViewById(R.id.input_phone)).getText().toString());
        ((EditText) bind.findViewById(R.id.input_max_traffic)).setText("300");
        bind.findViewById(R.id.dialog_confirm).performClick();
        CardScreens.await("the bind", () -> "绑定成功".equals(ShadowToast.getTextOfLatestToast()));
        String numbers = boundNumbers(cards);
        assertTrue(numbers, numbers.contains("8613800000001|流量上限：300.0"));

        cards.getChildAt(0).findViewById(R.id.bonus_my_use).performClick();
        assertEquals("当前登录用手机号码已绑定", ShadowToast.getTextOfLatestToast());
        assertEquals("", ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.input_phone)).getText().toString());
    }

    /** The device's contacts: one friend. */
    public static class Contacts extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] columns, String where, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(columns);
            cursor.addRow(new Object[] {"Bob", "138 0000 0003"});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String where, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String where, String[] args) {
            return 0;
        }
    }

    @Test
    public void cardSharedWithAContactListsTheFriend() throws Exception {
        Robolectric.setupContentProvider(Contacts.class, "com.android.contacts");
        ListView cards = myCards(CardScreens.logInHome());
        cards.getChildAt(0).findViewById(R.id.bonus_friend_share).performClick();
        Dialog pick = ShadowDialog.getLatestDialog();
        ListView friends = (ListView) pick.findViewById(R.id.contact_select_listview);
        CardScreens.await("the contacts", () -> friends.getAdapter() != null && friends.getAdapter().getCount() == 1);
        friends.getAdapter().getView(0, null, friends).findViewById(R.id.contact_select_ll).performClick();
        pick.findViewById(R.id.dialog_confirm).performClick();
        CardScreens.await("the share", () -> "好友分享完成".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(boundNumbers(cards).contains("8613800000003"));
    }

    private ListView boundCards(BonusHomeFragmentActivity home) throws Exception {
        Activity goods = CardScreens.fromMenu(home, R.id.person_my_goods);
        goods.findViewById(R.id.my_card_bind_btn).performClick();
        ListView cards = (ListView) goods.findViewById(R.id.card_bind_listview);
        CardScreens.await("the bound cards", () -> cards.getChildCount() == 2);
        return cards;
    }

    @Test
    public void draggedCardKeepsItsNewPriority() throws Exception {
        BonusHomeFragmentActivity home = CardScreens.logInHome();
        ListView cards = boundCards(home);
        String first = CardScreens.texts(cards.getChildAt(0)).substring(2), second = CardScreens.texts(cards.getChildAt(1)).substring(2);
        float from = cards.getChildAt(0).getBottom() / 2f, to = (cards.getChildAt(1).getTop() + cards.getChildAt(1).getBottom()) / 2f;
        long t = SystemClock.uptimeMillis();
        cards.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, from, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100));
        t = SystemClock.uptimeMillis();
        cards.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 50, to, 0));
        cards.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 50, to, 0));
        CardScreens.await("the new priority", () -> "调整优先级成功".equals(ShadowToast.getTextOfLatestToast()));
        ListView again = boundCards(home);
        assertEquals(second, CardScreens.texts(again.getChildAt(0)).substring(2));
        assertEquals(first, CardScreens.texts(again.getChildAt(1)).substring(2));
    }
}
