/*
 * Coordinates card purchase and binding for an Activity that must implement CountListener. After
 * the two-argument constructor, startVerification runs an optional activity check and then a phone
 * check on worker threads. Their results reach responseHandler, which shows a pay-channel dialog
 * and hands the choice to a payment manager. Payment managers report through applyResultHandler,
 * and showPayResultDialog renders the outcome by result code, with buttons that call back into the
 * Activity. The one-argument constructor skips all this and opens the auth-code dialog directly,
 * sending the result to grabResultHandler.
 */
package com.talletia.traffic.util;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.talletia.traffic.R;
import com.talletia.traffic.beans.CardType;
import com.talletia.traffic.beans.ResponseInfo;
import com.talletia.traffic.bonus.OrderPayManager;
import com.talletia.traffic.ui.LoadingDialog;
import com.talletia.traffic.ui.dialog.MessageNotifier;

import java.util.HashMap;
import java.util.Map;

/**
 * 卡购买、绑定流程共用类
 */
public class CardPayController
{
    /**
     * Field initializers run before either constructor, so the handlers exist before init.
     * Handler's no-argument constructor binds to the current thread's Looper, so the controller
     * must be created on a thread that has one, normally the UI thread.
     */
    public Handler responseHandler = new CardApplyResultHandler(this);
    /**
     * This is the phone number read from PhoneNumberUtil in init. startVerification sends it as
     * the code of the activity check, and PhoneVerifyThread uses it as the number to check.
     */
    String account;
    Activity activity;
    CountListener callback; // 回调函数
    MessageNotifier dialogHelper;
    /**
     * Holds the most recent result dialog so the click listeners can dismiss it; each
     * showPayResultDialog call replaces it.
     */
    Dialog payResultDialog;
    CardType cardType;
    /**
     * Row index of the chosen pay channel; it is reset to 0 each time the pay-channel dialog is
     * built.
     */
    int selectedPosition;

    /**
     * Passed to OrderPayManager, AliPayManager and UnionPayManager to receive their results.
     */
    Handler applyResultHandler = new BindMessageHandler(this);
    // 支付方式图标-号码
    int phonePayIcon = R.drawable.icon_phone_pay;
    // 支付方式图标-支付宝
    int aliPayIcon = R.drawable.icon_ali_pay;
    // 支付方式图标-手机支付
    int phoneMoneyIcon = R.drawable.icon_phone_money;

    /**
     * 用户选取的支付方式
     */
    int payType;
    /**
     * Set as confirmHandler of the OrderPayManager created by the one-argument constructor.
     */
    private Handler grabResultHandler = new GrabResultHandler(this);
    // 支付渠道数据
    CardBindAdapter payChannelAdapter = null;
    /**
     * Indexed by payModeCode - 1. Each entry lists, in ascending order, the channel keys 1, 2 and
     * 4 whose bits are set in payModeCode; for example 3 gives "1,2" and 6 gives "2,4".
     */
    private String[] payModeCombos = {"1", "2", "1,2", "4", "1,4", "2,4", "1,2,4"};
    /**
     * Both maps are keyed by the channel keys "1", "2" and "4", and are filled only when an
     * adapter is created.
     */
    private Map<String, Integer> payIconMap = new HashMap<String, Integer>();
    private Map<String, String> payNameMap = new HashMap<String, String>();

    /**
     * 构造器，直接进入验证码流程
     * 
     * @param activity
     *            表示 {@link CardPayController} 运行的上下文
     */
    public CardPayController(Activity activity)
    {
        // cardType stays null on this path. PhoneVerifyThread and ActivityVerifyThread dereference
        // it, so they must not be started from a controller built this way.
        init(activity, null);

        // 直接调起验证码输入框
        OrderPayManager verifyDialog = new OrderPayManager(activity, cardType);
        // The grab's result goes to grabResultHandler.
        verifyDialog.confirmHandler = grabResultHandler;
        // The auth-code dialog is shown from inside the constructor, so this constructor must run
        // on the UI thread.
        verifyDialog.showAuthCodeDialog(Integer.valueOf(4));
    }

    /**
     * 构造函数，用于购买卡
     * 
     * @param activity
     *            表示 {@link CardPayController} 运行的上下文
     * @param cardType
     *            卡类型
     */
    public CardPayController(Activity activity, CardType cardType)
    {
        init(activity, cardType);
    }

    /**
     * Repeated calls overwrite the same three keys, so the map always holds at most three labels,
     * read from the current resources.
     */
    private void initPayNames()
    {
        // 支付方式文字显示-号码
        payNameMap.put("1", activity.getResources().getString(R.string.card_apply_call));
        // 支付方式文字显示-支付宝
        payNameMap.put("2", activity.getResources().getString(R.string.card_apply_ali));
        // 支付方式文字显示-手机支付
        payNameMap.put("4", activity.getResources().getString(R.string.card_apply_phone_pay));
    }

    /**
     * 初始化
     * 
     * @param activity
     * @param cardType
     */
    private void init(Activity activity, CardType cardType)
    {
        // The Activity must implement CountListener because it is cast to that type below; the
        // retry listeners call onProgress on it.
        this.activity = activity;
        this.cardType = cardType;
        // 增加一个监听点击确认过程的回调
        callback = (CountListener) activity;
        account = PhoneNumberUtil.getInstance().getValue();
        dialogHelper = new MessageNotifier(activity);
    }

    /**
     * 显示支付结果页面
     * 
     * @param msg
     * @param toast
     * @param bonusInfo
     */
    void showPayResultDialog(Message msg, String toast, CardType bonusInfo)
    {
        // msg.obj must be a non-null ResponseInfo because every branch reads it; msg.arg1 carries
        // the result code that selects the branch.
        ResponseInfo responseInfo = (ResponseInfo) msg.obj;
        payResultDialog = new Dialog(activity, R.style.alertdialog);
        View msgView =
                View.inflate(activity, R.layout.network_order_alert_dialog_pay_result, null);

        payResultDialog.setContentView(msgView);
        payResultDialog.setCanceledOnTouchOutside(false);

        // Dialog定义项
        TextView dialogDesc = (TextView) msgView.findViewById(R.id.dialog_desc);
        TextView payResToast = (TextView) msgView.findViewById(R.id.pay_res_toast);

        Button payResException_btn1 = (Button) msgView.findViewById(R.id.pay_res_exception_btn1);
        Button payResSuccess_btn1 = (Button) msgView.findViewById(R.id.pay_res_success_btn1);
        Button payResSuccess_btn2 = (Button) msgView.findViewById(R.id.pay_res_success_btn2);

        ImageView dialogDesc_icon = (ImageView) msgView.findViewById(R.id.dialog_desc_icon);

        Button btBind = (Button) msgView.findViewById(R.id.bt_bind);

        // These two listeners are set for every result, but the success row they belong to is made
        // visible only for 1009.
        payResSuccess_btn1.setOnClickListener(new ConfirmClickListener2(this));
        payResSuccess_btn2.setOnClickListener(new CancelClickListener3(this));

        // 根据传来的支付状态显示对应的提示，成功 or 失败
        switch (msg.arg1)
        {
        case 0:
            // 支付成功
            SpannableStringBuilder ss2 = new SpannableStringBuilder();
            // The leading "#" is a placeholder that the ImageSpan over index 0 to 1 draws as the
            // face icon; the second block uses the same trick.
            String message_bt_1 =
                    "# " + activity.getResources().getString(R.string.pay_res_success_tip);
            String message_bt_1_1 =
                    activity.getResources().getString(R.string.bonus_buy_apn_change_tip);

            SpannableString span_bt_1 = new SpannableString(message_bt_1);
            span_bt_1.setSpan(new ImageSpan(activity, R.drawable.icon_face), 0, 1,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss2.append(span_bt_1).append(message_bt_1_1);

            SpannableStringBuilder ss = new SpannableStringBuilder();
            String message_bt_2 =
                    "# " + activity.getResources().getString(R.string.bonus_buy_itop_tip);
            String message_bt_2_1 =
                    activity.getResources().getString(R.string.pay_res_success_tip2);
            String message_bt_2_2 =
                    activity.getResources().getString(R.string.pay_res_success_tip3);

            String message_bt_2_3 =
                    activity.getResources().getString(R.string.package_my_shop_use);
            String message_bt_2_4 =
                    activity.getResources().getString(R.string.traffic_bonus_operation_use);

            SpannableString span_message_bt_2 = new SpannableString(message_bt_2);
            SpannableString span_message_bt_2_3 = new SpannableString(message_bt_2_3);
            SpannableString span_message_bt_2_4 = new SpannableString(message_bt_2_4);

            span_message_bt_2.setSpan(new ImageSpan(activity, R.drawable.icon_face), 0, 1,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            span_message_bt_2_3.setSpan(new ForegroundColorSpan(0xfff88854), 0,
                message_bt_2_3.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            span_message_bt_2_4.setSpan(new ForegroundColorSpan(0xfff88854), 0,
                message_bt_2_4.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Only the two shop-use texts are tinted with 0xfff88854, and the joining texts keep
            // the default colour.
            ss.append(span_message_bt_2).append(message_bt_2_1).append(span_message_bt_2_3)
                    .append(message_bt_2_2).append(span_message_bt_2_4);

            // 创建成功提示对话框
            AlertDialogBase newDia =
                    new TimedMessageDialog(this, activity, account, ss, ss2);
            // On success payResultDialog is built but never shown. The timed dialog receives the
            // card id, PIN, total flow as a string and the flag, and then startTask is called.
            newDia.setTexts(responseInfo.getCardId(), responseInfo.getCardPin(), cardType
                    .getTotalValue() + "", responseInfo.getFlag());
            newDia.startTask();
            break;

        case 1009:
            // 支付成功但是绑定不成功
            payResultDialog.show();

            // For 1009, paid but not bound, the success row is shown with the continue and
            // send-use buttons, and the exception and bind rows are hidden.
            dialogDesc_icon.setVisibility(View.VISIBLE);
            msgView.findViewById(R.id.rl_bt_success).setVisibility(View.VISIBLE);
            msgView.findViewById(R.id.rl_bt_exception).setVisibility(View.GONE);

            msgView.findViewById(R.id.rl_bt_bind).setVisibility(View.GONE);

            payResToast.setVisibility(View.VISIBLE);
            payResToast.setText(TrafficFormatUtil.emptyIfNull(responseInfo.getDescription()));

            dialogDesc.setText(activity.getResources().getString(
                R.string.pay_res_bind_fail_tip1));
            dialogDesc.setTextColor(activity.getResources().getColor(R.color.pay_failure));

            payResSuccess_btn1.setText(activity.getResources().getString(
                R.string.pay_res_btn_continue));
            payResSuccess_btn2.setText(activity.getResources().getString(
                R.string.pay_res_btn_send_use));

            break;

        case 1010:
            // 自动绑定失败
            payResultDialog.show();

            dialogDesc_icon.setVisibility(View.VISIBLE);
            msgView.findViewById(R.id.rl_bt_success).setVisibility(View.GONE);
            msgView.findViewById(R.id.rl_bt_exception).setVisibility(View.VISIBLE);

            payResToast.setVisibility(View.VISIBLE);
            payResToast.setText(TrafficFormatUtil.emptyIfNull(responseInfo.getDescription()));

            dialogDesc.setText(activity.getResources().getString(
                R.string.pay_res_autobind_fail_tip));
            dialogDesc.setTextColor(activity.getResources().getColor(R.color.pay_failure));

            payResException_btn1.setText(activity.getResources().getString(
                R.string.pay_res_btn_buy_again));

            // Here the callback runs first and the dialog is dismissed after; 1011 below builds
            // the same view but uses the reverse order.
            payResException_btn1.setOnClickListener(new RetryThenDismissListener(this));
            break;
        case 1011:
            payResultDialog.show();

            dialogDesc_icon.setVisibility(View.VISIBLE);
            msgView.findViewById(R.id.rl_bt_success).setVisibility(View.GONE);
            msgView.findViewById(R.id.rl_bt_exception).setVisibility(View.VISIBLE);

            payResToast.setVisibility(View.VISIBLE);
            payResToast.setText(TrafficFormatUtil.emptyIfNull(responseInfo.getDescription()));

            dialogDesc.setText(activity.getResources().getString(
                R.string.pay_res_autobind_fail_tip));
            dialogDesc.setTextColor(activity.getResources().getColor(R.color.pay_failure));

            payResException_btn1.setText(activity.getResources().getString(
                R.string.pay_res_btn_buy_again));

            payResException_btn1.setOnClickListener(new DismissThenRetryListener(this));
            break;
        case 1008:
            // 支付失败
            payResultDialog.show();

            dialogDesc_icon.setVisibility(View.VISIBLE);
            msgView.findViewById(R.id.rl_bt_success).setVisibility(View.GONE);
            msgView.findViewById(R.id.rl_bt_exception).setVisibility(View.VISIBLE);
            msgView.findViewById(R.id.rl_bt_bind).setVisibility(View.GONE);

            payResToast.setVisibility(View.VISIBLE);
            // 描述中含有支付方式模板时，把模板去掉首尾字符后的部分替换为高亮文字
            String failDescription = TrafficFormatUtil.emptyIfNull(responseInfo.getDescription());
            String shopUse = activity.getResources().getString(R.string.package_my_shop_use);
            String payPattern = activity.getResources().getString(R.string.pay_pattern);
            // payPattern must have at least two characters, since its first and last characters
            // are dropped; a pattern "{abc}" gives the inner text "abc".
            String payPatternInner = payPattern.substring(1, payPattern.length() - 1);
            SpannableString failToast;
            if (failDescription.contains(payPattern))
            {
                // Only the inner text is replaced, so the pattern's outer characters stay around
                // the new text: "pay {abc} now" becomes "pay {" + shopUse + "} now".
                String replaced = failDescription.replace(payPatternInner, shopUse);
                failToast = new SpannableString(StringFormatUtil.toFullWidth(replaced));
                // Highlights the first occurrence of shopUse with #df4d65.
                failToast.setSpan(new ForegroundColorSpan(Color.parseColor("#df4d65")),
                    replaced.indexOf(shopUse), replaced.indexOf(shopUse) + shopUse.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            else
            {
                failToast = new SpannableString(StringFormatUtil.toFullWidth(failDescription));
            }
            payResToast.setText(failToast);

            dialogDesc.setText(activity.getResources().getString(
                R.string.pay_res_failure_tip1));
            dialogDesc.setTextColor(activity.getResources().getColor(R.color.pay_failure));

            payResException_btn1.setText(activity.getResources().getString(
                R.string.pay_res_btn_buy_again));

            payResException_btn1.setOnClickListener(new DismissThenRetryListener(this));

            break;
        // Any other result code shows the generic exception text and a buy-again button that only
        // dismisses the dialog.
        default:
            // 支付异常
            payResultDialog.show();

            dialogDesc_icon.setVisibility(View.VISIBLE);
            msgView.findViewById(R.id.rl_bt_success).setVisibility(View.GONE);
            msgView.findViewById(R.id.rl_bt_exception).setVisibility(View.VISIBLE);

            payResToast.setVisibility(View.VISIBLE);
            // 显示服务器提示
            String description1 =
                    TrafficFormatUtil.emptyIfNull(responseInfo.getDescription());
            payResToast.setText(description1);

            dialogDesc.setText(activity.getResources().getString(
                R.string.pay_exception_failure_tip1));
            dialogDesc.setTextColor(activity.getResources().getColor(R.color.pay_failure));

            payResException_btn1.setText(activity.getResources().getString(
                R.string.pay_res_btn_buy_again));
            payResException_btn1.setOnClickListener(new DismissOnlyListener(this));
            break;
        }
    }

    /**
     * 格式化流量显示
     * 
     * @param fv
     * @return
     */
    public static String formatFlowValue(int fv)
    {
        String _flowValue = "";
        // Values below 1024 are shown in M, and whole multiples of 1024 in G, so 2048 gives "2G".
        // Other values are shown in G with two decimals, so 1536 gives "1.50G" and 1100 gives
        // "1.07G". Negative values take the first branch.
        if (fv < 1024)
        {
            _flowValue = fv + "M";
        }
        else if (fv % 1024 == 0)
        {
            _flowValue = fv / 1024 + "G";
        }
        else
        {
            // 此处需要保留两位小数
            double flowValueG = fv * 1.0 / 1024;
            // String.format uses the default locale, so the decimal separator can be a comma in
            // some locales.
            String flowValueGStr = String.format("%.2f", flowValueG);
            _flowValue = flowValueGStr + "G";
        }
        return _flowValue;
    }

    public void initPayIcons()
    {
        payIconMap.put("1", R.drawable.icon_phone_pay);
        payIconMap.put("2", R.drawable.icon_ali_pay);
        payIconMap.put("4", R.drawable.icon_phone_money);
    }

    public CardBindAdapter createPayChannelAdapter(int payModeCode)
    {
        initPayNames();
        initPayIcons();
        // payModeCode must lie between 1 and 7, because other values index outside payModeCombos.
        // For 5 the subcodes are "1" and "4", giving rows for those keys in that order.
        String[] subcodes = payModeCombos[payModeCode - 1].split(",");
        int[] icons = new int[subcodes.length];
        String[] payWays = new String[subcodes.length];

        for (int i = 0; i < subcodes.length; ++i)
        {
            // icons[i] and payWays[i] describe the same channel key; get is unboxed here, so every
            // subcode needs an icon entry.
            icons[i] = payIconMap.get(subcodes[i]);
            payWays[i] = payNameMap.get(subcodes[i]);
        }

        return new CardBindAdapter(this, activity, payWays, icons);
    }

    /**
     * 发送验证数据
     * 
     * @param requestType
     *            表示请求的验证类型
     * @param code
     */
    public void verifyActivity(int requestType, String code)
    {
        // CardApplyResultHandler dismisses this loading dialog when the thread's result arrives.
        LoadingDialog.getInstance(activity).initLoadingWithText("活动验证中...");
        // requestType is passed both as the action, which returns in arg1, and as the flag sent to
        // the server.
        ActivityVerifyThread pts =
                new ActivityVerifyThread(this, requestType, code, requestType);
        pts.start();
    }

    /**
     * 启动验证过程
     * 
     * @param switchValues
     */
    public void startVerification(Object... switchValues)
    {
        // switchValues[0] must be an Integer. With no arguments the value is -1, which skips the
        // activity check. For example, startVerification(3) checks request type 3 with the account
        // as the code, and the phone check then runs with 3.
        int switchValue = (Integer) (switchValues.length > 0 ? switchValues[0] : -1);
        // 根据参数调用活动验证
        if (-1 != switchValue)
        {
            verifyActivity(switchValue, account);
        }
        else
        {
            verifyPhoneNumber();
        }
    }

    /**
     * 发送请求进行号码验证
     * 
     * @param switchValues
     */
    public void verifyPhoneNumber(Object... switchValues)
    {
        // The value returns in arg1 of the what 0 message and decides how the pay dialog formats
        // the flow and what the confirm listener passes on.
        int switchValue = (Integer) (switchValues.length > 0 ? switchValues[0] : -1);
        LoadingDialog.getInstance(activity).initLoadingWithText("号码验证中...");
        PhoneVerifyThread pts = new PhoneVerifyThread(this, switchValue);
        pts.start();
    }
}
