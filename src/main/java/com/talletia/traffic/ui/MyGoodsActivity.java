/*
 * Runs a three-tab screen: top-up records in a ListView, bound cards in a drag-to-reorder
 * TouchListView, and sent bonuses in a list inside a ScrollView. onCreate registers the activity
 * in ActivityStack, inflates the layout, then finds views, binds listeners and loads data, in that
 * order because bindListeners uses the views initViews looks up. initData reads the local phone
 * number, shows the loading dialog and starts a GoodsDataLoader thread, whose results go to the
 * handler and adapter fields this class holds. A contact picked with request code 1001 is read in
 * onActivityResult and its name and number entries go as a message to the handler given to
 * setHandler.
 */
package com.talletia.traffic.ui;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.ContactsContract.CommonDataKinds;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.Contacts;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.talletia.traffic.R;
import com.talletia.traffic.beans.CardInfo;
import com.talletia.traffic.beans.CardPackage;
import com.talletia.traffic.beans.MyBonusSend;
import com.talletia.traffic.ui.bonus.CardBuyAdapter;
import com.talletia.traffic.ui.bonus.PriorityAdjustAdapter;
import com.talletia.traffic.ui.bonus.MyBonusSendAdapter;
import com.talletia.traffic.ui.dialog.MessageNotifier;
import com.talletia.traffic.util.ActivityStack;
import com.talletia.traffic.util.PhoneNumberUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MyGoodsActivity extends BaseActivity
{
    private TextView backBtn;

    private TextView refreshBtn;

    /**
     * The three tab buttons; switchTab sets their colors.
     */
    private TextView phoneBuyBtn, cardBindBtn, bonusSendBtn;
    
    ListView phoneBuyList;
    MyListView bonusList;
    ScrollView bonusScroll;

    LinearLayout useCardLayout;
    // 拖动卡片列表，支持拖拽排序
    TouchListView cardBindList;

    PriorityAdjustAdapter goodsAdapter = null;

    ArrayList<CardPackage> cardPackages;

    List<CardInfo> cardInfos;

    /**
     * Created in initData with this activity.
     */
    MessageNotifier listAdapter;
    
    // 已经赠送G币
    List<MyBonusSend> bonusSends;
    int pageIndex;
    MyBonusSendAdapter cardAdapter;

    /**
     * Starts true; it is not changed in this class.
     */
    private boolean firstLoad = true;

    CardBuyAdapter cardBindAdapter = null;

    // 本机电话号码
    String userNumber;

    /**
     * Handlers and callbacks are built with this activity and kept as fields, so they exist before
     * onCreate wires them up.
     */
    Handler phoneBuyHandler = new GoodsHandler(this);

    Handler cardBindHandler = new CardBindHandler(this);

    private View.OnClickListener clickListener = new GoodsClickListener(this);

    TouchListSwapListener requestCallback = new CardPriorityCallback(this);

    private TouchListRemoveListener itemCallback = new GoodsCardCallback(this);

    /**
     * Receives the picked contacts in onActivityResult; it stays null until setHandler is called.
     */
    private Handler resultHandler;

    /**
     * 查询手机通讯录
     */
    private ArrayList<HashMap<String, Object>> queryContacts(Uri uri) {
        // Returns null when the query gives no rows; otherwise one entry per phone number, so a
        // contact with two numbers adds two entries.
        ArrayList<HashMap<String, Object>> list = null;
        Cursor cursor = getContentResolver().query(uri, null, null, null, null);
        // 建立动态数组
        if (cursor.moveToFirst()) {
            list = new ArrayList<HashMap<String, Object>>();
            // 取得联系人名字
            int nameFieldColumnIndex = cursor.getColumnIndex(Phone.DISPLAY_NAME);
            // The row's _ID column serves as the contact id in the phone-number query below.
            int idFieldColumnIndex = cursor.getColumnIndex(Phone._ID);

            do {
                String contactId = cursor.getString(idFieldColumnIndex);
                String contactName = cursor.getString(nameFieldColumnIndex);

                // Only contacts whose HAS_PHONE_NUMBER is above zero cause the second query.
                int hasPhoneNumber = cursor.getInt(cursor.getColumnIndex(Contacts.HAS_PHONE_NUMBER));
                if (hasPhoneNumber > 0) {
                    // 依据ID取得联系人的所有电话
                    Cursor phoneCursor = getContentResolver().query(CommonDataKinds.Phone.CONTENT_URI, null,
                        CommonDataKinds.Phone.CONTACT_ID + " = " + contactId, null, null);
                    if (phoneCursor.moveToFirst()) {
                        do {
                            // "data1" is the column that holds the number in the phone data table.
                            String phoneNumber = phoneCursor.getString(phoneCursor.getColumnIndex("data1"));
                            HashMap<String, Object> map = new HashMap<String, Object>();
                            map.put("ItemName", contactName);
                            // Spaces, plus signs and hyphens are removed, e.g. "+86 138-0000-0000"
                            // becomes "8613800000000".
                            map.put("ItemPhone", phoneNumber.replaceAll(" ", "").replace("+", "").replaceAll("-", ""));
                            list.add(map);
                        } while (phoneCursor.moveToNext());
                    }
                    phoneCursor.close();
                }
            } while (cursor.moveToNext());
        }
        // Both cursors are closed once their rows have been read.
        cursor.close();
        return list;
    }

    final void initData() {
        listAdapter = new MessageNotifier(this);
        // The local number is read once, when the data loading starts.
        this.userNumber = PhoneNumberUtil.getInstance().getLocalNumber();
        // The dialog is set up before the loader thread starts.
        LoadingDialog.getInstance(this).initLoading();
        new GoodsDataLoader(this).start();
    }

    // 选中的标签高亮，其余置灰
    void switchTab(int tabIndex) {
        // The chosen tab gets black text on the highlighted color and the other two get the normal
        // text and button colors; an index outside 0 to 2 changes nothing.
        switch (tabIndex) {
            case 0:
                phoneBuyBtn.setTextColor(Color.BLACK);
                phoneBuyBtn.setBackgroundColor(this.getResources().getColor(R.color.network_my_card_bc_color));

                cardBindBtn.setTextColor(this.getResources().getColor(R.color.network_my_card_txt_color));
                cardBindBtn.setBackgroundColor(this.getResources().getColor(R.color.network_my_card_btn_color));

                bonusSendBtn.setTextColor(this.getResources().getColor(R.color.network_my_card_txt_color));
                bonusSendBtn.setBackgroundColor(this.getResources().getColor(R.color.network_my_card_btn_color));
                break;
            case 1:
                cardBindBtn.setTextColor(Color.BLACK);
                cardBindBtn.setBackgroundColor(this.getResources().getColor(R.color.network_my_card_bc_color));

                phoneBuyBtn.setTextColor(this.getResources().getColor(R.color.network_my_card_txt_color));
                phoneBuyBtn.setBackgroundColor(this.getResources().getColor(R.color.network_my_card_btn_color));

                bonusSendBtn.setTextColor(this.getResources().getColor(R.color.network_my_card_txt_color));
                bonusSendBtn.setBackgroundColor(this.getResources().getColor(R.color.network_my_card_btn_color));
                break;

            case 2:
                bonusSendBtn.setTextColor(Color.BLACK);
                bonusSendBtn.setBackgroundColor(this.getResources().getColor(R.color.network_my_card_bc_color));

                cardBindBtn.setTextColor(this.getResources().getColor(R.color.network_my_card_txt_color));
                cardBindBtn.setBackgroundColor(this.getResources().getColor(R.color.network_my_card_btn_color));

                phoneBuyBtn.setTextColor(this.getResources().getColor(R.color.network_my_card_txt_color));
                phoneBuyBtn.setBackgroundColor(this.getResources().getColor(R.color.network_my_card_btn_color));
                break;
            default:
                break;
        }
    }

    private void initViews() {
        backBtn = (TextView) findViewById(R.id.img_goods_back);
        refreshBtn = (TextView) findViewById(R.id.img_goods_refresh);

        phoneBuyBtn = (TextView) findViewById(R.id.my_phone_buy_btn);
        cardBindBtn = (TextView) findViewById(R.id.my_card_bind_btn);
        bonusSendBtn = (TextView) findViewById(R.id.my_bonus_send_btn);
        
        // The first tab is shown as selected when the screen opens.
        switchTab(0);

        // 话费充值记录列表
        phoneBuyList = (ListView) findViewById(R.id.phone_buy_listview);

        // 拖动卡片列表，支持拖拽排序
        cardBindList = (TouchListView) findViewById(R.id.card_bind_listview);

        useCardLayout = (LinearLayout) findViewById(R.id.my_use_card_ll);
        
        //赠送的G币列表
        bonusScroll = (ScrollView) findViewById(R.id.my_bonus_send_sv);
        bonusList = (MyListView) findViewById(R.id.my_goods_bonus_send);
    }

    /**
     * One listener serves back, refresh and all three tabs; it must tell the views apart itself.
     */
    private void bindListeners() {
        backBtn.setOnClickListener(clickListener);
        refreshBtn.setOnClickListener(clickListener);
        phoneBuyBtn.setOnClickListener(clickListener);
        cardBindBtn.setOnClickListener(clickListener);
        bonusSendBtn.setOnClickListener(clickListener);
        bonusList.setOnItemClickListener(new BonusSendItemClickListener(this));
    }

    public void setHandler(Handler handler) {
        this.resultHandler = handler;
    }

    /**
     * Only RESULT_OK with request code 1001 is handled; super is always called afterwards.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (resultCode) {
            case Activity.RESULT_OK:
                switch (requestCode) {
                    case 1001:// 得到返回的结果
                        Uri uri = data.getData();
                        ArrayList<HashMap<String, Object>> list = queryContacts(uri);
                        if (list == null) {
                            Log.e("dev.two", "联系人大小：null");
                        } else {
                            Message msg = new Message();
                            msg.obj = list;
                            // resultHandler must have been set through setHandler before the
                            // contact picker returns, since it is used with no null check.
                            resultHandler.sendMessage(msg);

                            Log.e("dev.two", "联系人大小：" + list.size());
                            for (HashMap<String, Object> contact : list) {
                                Log.e("dev.two", "联系人姓名：" + contact.get("ItemName"));
                                Log.e("dev.two", "联系人号码：" + contact.get("ItemPhone"));
                            }
                        }
                        break;
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity is added to the shared stack before its content is set.
        ActivityStack.getInstance().addActivity(this);

        View v = View.inflate(this, R.layout.network_my_goods, null);
        setContentView(v);

        initViews();
        bindListeners();
        initData();
    }
}
