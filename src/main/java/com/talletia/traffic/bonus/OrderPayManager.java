package com.talletia.traffic.bonus;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.talletia.traffic.R;
import com.talletia.traffic.beans.CardType;
import com.talletia.traffic.ui.LoadingDialog;
import com.talletia.traffic.ui.dialog.MessageNotifier;
import com.talletia.traffic.util.AliPayManager;
import com.talletia.traffic.util.CountListener;
import com.talletia.traffic.util.SmsObserver;
import com.talletia.traffic.util.UnionPayManager;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Pay step of one card: the auth code dialog of 话费支付, or the Alipay and phone money orders.
 * Purchase results go to resultHandler as its what 0, with the result code in arg1 and the
 * ResponseInfo in obj; the grab result (type 4) goes to confirmHandler with the HuiXuerAct1Bean.
 */
public class OrderPayManager {
    static int countdown;
    static TextView getCodeButton;
    static TextView countTip;
    static Handler placeholderHandler = new CountdownHandler();
    private static long lastClickTime;

    Activity activity;
    String phoneNumber;
    CardType cardType;
    EditText phoneInput;
    EditText authCodeInput;
    Dialog authCodeDialog;
    // The pay result is shown by resultHandler's owner: nothing here opens payResultDialog or
    // reports to callback.
    Dialog payResultDialog;
    CountListener callback;
    int selectedPay;
    int resultFlag;
    int phonePayIcon = R.drawable.icon_phone_pay;
    int aliPayIcon = R.drawable.icon_ali_pay;
    int phoneMoneyIcon = R.drawable.icon_phone_money;
    // No code is kept back: every purchase result reaches resultHandler.
    Collection<Integer> resultCodes = new ArrayList<Integer>();
    MessageNotifier loadingHelper;
    Handler orderHandler = new AuthCodeHandler(this);
    public Handler resultHandler;
    public Handler confirmHandler;

    /**
     * Posted after each request: closes the loading dialog. The SMS observer posts the code it
     * read, which fills the code field.
     */
    Handler countdownHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            LoadingDialog.getInstance(OrderPayManager.this.activity).dismissLoading();
            if ((message.obj != null) && (message.obj.toString().length() != 0)) {
                OrderPayManager.this.authCodeInput.setText(message.obj.toString());
            }
        }
    };

    /**
     * BuyThread posts the result code as what and the ResponseInfo as obj; the code dialog closes
     * and the result goes on to resultHandler.
     */
    Handler authHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            OrderPayManager.this.activity.getContentResolver().unregisterContentObserver(OrderPayManager.this.contentObserver);
            OrderPayManager.this.authCodeDialog.dismiss();
            Message result = OrderPayManager.this.resultHandler.obtainMessage(0, message.obj);
            result.arg1 = message.what;
            OrderPayManager.this.resultHandler.sendMessage(result);
        }
    };
    SmsObserver contentObserver;

    public OrderPayManager(Context context, CardType cardType) {
        this.activity = (Activity) context;
        this.cardType = cardType;
        this.phoneNumber = PhoneNumberFormatter.getInstance().getValue();
        this.loadingHelper = new MessageNotifier(context);
        this.contentObserver = new SmsObserver(this.countdownHandler, context);
    }

    /**
     * A second tap within 1.5 s of the last one that went through.
     */
    static boolean isFastDoubleClick() {
        long now = System.currentTimeMillis();
        long passed = now - lastClickTime;
        if ((passed > 0L) && (passed < 1500L)) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    /**
     * Opens the auth code dialog. The optional Integer is the request type: 4 grabs for the typed
     * number, 11 to 19 buy for an activity, none buys plainly (type 2).
     */
    public void showAuthCodeDialog(Object... position) {
        int type = (Integer) (position.length > 0 ? position[0] : 2);
        this.authCodeDialog = new Dialog(this.activity, R.style.alertdialog);
        View view = View.inflate(this.activity, R.layout.phone_server_alert_dialog, null);
        this.authCodeDialog.setContentView(view);
        this.authCodeDialog.setCanceledOnTouchOutside(false);
        this.phoneInput = (EditText) view.findViewById(R.id.authcode_phone);
        this.phoneInput.setText(PhoneNumberFormatter.getInstance().removeCountryCode(this.phoneNumber));
        // Only the grab takes a typed number.
        this.phoneInput.setEnabled(4 == type);
        this.authCodeInput = (EditText) view.findViewById(R.id.authcode_code);
        getCodeButton = (TextView) view.findViewById(R.id.authcode_get);
        countTip = (TextView) view.findViewById(R.id.count_tip);
        getCodeButton.setOnClickListener(new SendCodeClickListener(this, type));
        view.findViewById(R.id.authcode_return).setOnClickListener(new UnregisterDialogListener(this));
        view.findViewById(R.id.authcode_confirm).setOnClickListener(new BuyClickListener(this, type));
        this.authCodeDialog.show();
    }

    void payByAlipay() {
        new AliPayManager(this.activity, this.phoneNumber, this.cardType, this.resultHandler).requestPayOrder();
    }

    void payByPhoneMoney() {
        new UnionPayManager(this.activity, this.phoneNumber, this.cardType, this.resultHandler).startPayment();
    }
}
