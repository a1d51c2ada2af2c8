/*
 * Answers the app's TrafficDataSource calls through one shared instance, in two ways. Local
 * traffic calls load every stored per-package TrafficSnapshot list from SnapshotRecord, merge the
 * snapshots over a window that starts at local midnight or the first of the month and ends now,
 * and return the byte counts as unit strings or as AppTrafficInfo rows for installed packages.
 * Most other calls fill a fresh parameter map, whose serviceid entry names the server operation,
 * and pass it to ServerRequest.postData or postDataList with a short request code and a result
 * class. payUnified instead signs a query string and sends it through InterfaceProcess.request.
 * Between calls the code keeps no state except the shared instance and three static date formats.
 */
package com.talletia.traffic.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Base64;
import android.util.Log;
import android.widget.ImageView;

import com.talletia.common.crypto.codec.util.HmacSigner;
import com.talletia.traffic.beans.APKVersion;
import com.talletia.traffic.beans.APNInfo;
import com.talletia.traffic.beans.AcceptBonusResponse;
import com.talletia.traffic.beans.ActivityZone;
import com.talletia.traffic.beans.AgentCheckSalesmanBean;
import com.talletia.traffic.beans.AppTrafficInfo;
import com.talletia.traffic.beans.BonusComment;
import com.talletia.traffic.beans.BonusDetailRecv;
import com.talletia.traffic.beans.BonusDetailsSender;
import com.talletia.traffic.beans.BonusMsgNumBean;
import com.talletia.traffic.beans.BonusPack;
import com.talletia.traffic.beans.BonusSend;
import com.talletia.traffic.beans.BonusStatusSender;
import com.talletia.traffic.beans.BonusUnBind;
import com.talletia.traffic.beans.CardInfo;
import com.talletia.traffic.beans.CardPackage;
import com.talletia.traffic.beans.CardType;
import com.talletia.traffic.beans.CheckCommentMsgBean;
import com.talletia.traffic.beans.GalleryUrlResponse;
import com.talletia.traffic.beans.HuiXuerAct1Bean;
import com.talletia.traffic.beans.LotteryGrabBean;
import com.talletia.traffic.beans.MessageInfo;
import com.talletia.traffic.beans.MinFlowOfSend;
import com.talletia.traffic.beans.MyBonusSend;
import com.talletia.traffic.beans.MyBonusShare;
import com.talletia.traffic.beans.MyTotalTrafficInfo;
import com.talletia.traffic.beans.Product;
import com.talletia.traffic.beans.ResponseInfo;
import com.talletia.traffic.beans.RushBuyXmasBean;
import com.talletia.traffic.beans.TrafficMessageRecBonus;
import com.talletia.traffic.beans.TrafficMessageSys;
import com.talletia.traffic.beans.TrafficSnapshot;
import com.talletia.traffic.beans.UniPayRequestBean;
import com.talletia.traffic.beans.UniPayResultBean;
import com.talletia.traffic.beans.WhiteSectionNew;
import com.talletia.traffic.component.database.SnapshotDbHelper;
import com.talletia.traffic.component.database.SnapshotRecord;
import com.talletia.traffic.crash.CrashApplication;
import com.talletia.traffic.net.InterfaceProcess;
import com.talletia.traffic.net.ServerRequest;
import com.talletia.traffic.speed.TrafficSpeedMonitor;

import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Callers reach this class only through getInstance, because the constructor is private; every
 * public method builds its own request or snapshot reader, so calls do not depend on each other's
 * order.
 */
public class TrafficUtilImpl implements TrafficDataSource {

    /**
     * Null until the first getInstance call, then holds the one object that getInstance returns
     * from then on.
     */
    private static TrafficUtilImpl instance = null;

    private TrafficUtilImpl() {
    }

    /**
     * These formats are static fields shared by every call. They use the device's default locale
     * and time zone, so the start-of-day and start-of-month values below are local times.
     * dateTimeFormat parses the composed start strings and also formats the debug log lines.
     */
    private static SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    private static SimpleDateFormat monthFormat = new SimpleDateFormat("yyyy-MM");

    /**
     * Returns the mobile total (sent plus received) for start..end as text from
     * TrafficSnapshot.convertToUnitString, or null when mergeSpanRange returns no snapshot. Each
     * call opens a new SnapshotDbHelper and reloads every stored record. Where buildAppTrafficList
     * passes a package name as the merge key, this method passes an empty string. Wi-Fi counters
     * are not part of the result.
     */
    private String getTrafficString(Context context, long start, long end) {
        SnapshotRecord snapshotRecord = new SnapshotRecord(new SnapshotDbHelper(context));
        HashMap<String, List<TrafficSnapshot>> recordList = snapshotRecord.loadAll();
        String dataStr = null;
        TrafficSnapshot snapShot = SnapshotRecord.mergeSpanRange(recordList, "", start, end);
        Log.d("trafficManagement", "snapShot:" + snapShot);
        Log.d("trafficManagement", "start point:" + start);
        Log.d("trafficManagement", "end point:" + end);
        Log.d("trafficManagement", "start" + dateTimeFormat.format(new Date(start)));
        Log.d("trafficManagement", "end" + dateTimeFormat.format(new Date(end)));
        // A null snapshot leaves dataStr null, and getTodayTraffic and getMonthTraffic return that
        // null unchanged to their callers.
        if (snapShot != null) {
            Log.d("trafficManagement", "snapShot.mobile_tx():" + snapShot.mobile_tx());
            Log.d("trafficManagement", "snapShot.mobile_rx():" + snapShot.mobile_rx());
            Log.d("trafficManagement", "snapShot.mobile_tx()+mobile_rx():" + (snapShot.mobile_tx() + snapShot.mobile_rx()));
            dataStr = TrafficSnapshot.convertToUnitString(snapShot.mobile_tx() + snapShot.mobile_rx());
        }
        Log.d("trafficManagement", "dataStr:" + dataStr);
        return dataStr;
    }

    /**
     * Delegates to buildAppTrafficList for the window from local midnight to now. The ranking
     * argument becomes that method's type parameter, so ranking, not the window, picks the
     * comparator: 0 gives TrafficDescComparator, 1 gives TrafficAscComparator, and any other value
     * leaves the list unsorted.
     */
    private List<AppTrafficInfo> getTodayTrafficRanking(
            Context context, TrafficSortType sortType, HashMap<String, List<TrafficSnapshot>> recordList, int ranking) {
        List<AppTrafficInfo> appList = buildAppTrafficList(context, getTodayStartMillis(), getNowMillis(), ranking);
        return appList;
    }

    /**
     * Sorts the list in place with TrafficDescComparator, which holds this instance and the sort
     * type. buildAppTrafficList calls this when its type argument is 0, whichever window it was
     * given.
     */
    private void sortListByToday(List<AppTrafficInfo> appList, final TrafficSortType sortType) {
        Collections.sort(appList, new TrafficDescComparator(this, sortType));
    }

    /**
     * Works like the today variant, but the window starts on the first day of the current month at
     * local midnight. Here too the ranking value, passed on as type, decides how
     * buildAppTrafficList sorts the rows.
     */
    private List<AppTrafficInfo> getMonthTrafficRanking(Context context,
                                                        TrafficSortType sortType, HashMap<String, List<TrafficSnapshot>> recordList,
                                                        int ranking) {
        List<AppTrafficInfo> appList = buildAppTrafficList(context, getMonthStartMillis(), getNowMillis(), ranking);
        return appList;
    }

    /**
     * Sorts the list in place with TrafficAscComparator. buildAppTrafficList calls this when its
     * type argument is 1, even when the window is today's.
     */
    private void sortListByMonth(List<AppTrafficInfo> appList, final TrafficSortType sortType) {
        Collections.sort(appList, new TrafficAscComparator(this, sortType));
    }

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static TrafficUtilImpl getInstance() {
        if (instance == null) {
            instance = new TrafficUtilImpl();
        }
        return instance;
    }

    /**
     * Mobile traffic from local midnight to the current moment, as a unit string, or null when no
     * snapshot covers that span.
     */
    public String getTodayTraffic(Context context) {
        long todayStartMillis = getTodayStartMillis();
        long todayEndMillis = getNowMillis();
        Log.d("trafficManagement", "===getTodayTraffic");
        return getTrafficString(context, todayStartMillis, todayEndMillis);
    }

    /**
     * Finds local midnight by formatting only today's date and appending a zero time: text shaped
     * YYYY-MM-DD becomes YYYY-MM-DD 00:00:00, which dateTimeFormat parses back into epoch
     * milliseconds. If parsing throws, the stack trace is printed and 0 is returned, so the window
     * then starts at the epoch and covers all stored history.
     */
    private long getTodayStartMillis() {
        Date nowDate = new Date();
        String dateStr = dateFormat.format(nowDate);
        dateStr += " 00:00:00";
        Date todayStartDate = null;
        try {
            todayStartDate = dateTimeFormat.parse(dateStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
        long now = todayStartDate != null ? todayStartDate.getTime() : 0;
        return now;
    }

    private long getNowMillis() {
        Date nowDate = new Date();
        return nowDate.getTime();
    }

    /**
     * Month counterpart of getTodayTraffic: mobile traffic from the first of the month at local
     * midnight up to now, or null when nothing was recorded in that span.
     */
    public String getMonthTraffic(Context context) {
        long monthStartMillis = getMonthStartMillis();
        long monthEndMillis = getNowMillis();
        String dataStr = getTrafficString(context, monthStartMillis, monthEndMillis);
        return dataStr;
    }

    /**
     * Formats only year and month, then appends -01 00:00:00, so a format result shaped YYYY-MM
     * parses to the first day of that month at local midnight. A parse failure prints the trace
     * and returns 0, the same fallback as getTodayStartMillis.
     */
    private long getMonthStartMillis() {
        Date nowDate = new Date();
        String dateStr = monthFormat.format(nowDate);
        dateStr += "-01 00:00:00";
        Date monthStartDate = null;
        try {
            monthStartDate = dateTimeFormat.parse(dateStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
        long now = monthStartDate != null ? monthStartDate.getTime() : 0;
        return now;
    }

    /**
     * range picks the window: 0 is today, 1 is the current month, and any other value returns null
     * without building a list. ranking is passed on unchanged and becomes buildAppTrafficList's
     * type. For example, range 1 with ranking 0 gives month figures sorted by
     * TrafficDescComparator, and a ranking other than 0 or 1 keeps the rows in PackageManager's
     * order.
     */
    public List<AppTrafficInfo> getTrafficRankingList(Context context, int range, int ranking) {
        @SuppressWarnings("unused")
        List<ApplicationInfo> appList = context.getPackageManager().getInstalledApplications(0);
        SnapshotDbHelper dbHelper = new SnapshotDbHelper(context);
        SnapshotRecord snapshotRecord = new SnapshotRecord(dbHelper);
        Log.d("trafficManagement", "===getTrafficRankingList");
        HashMap<String, List<TrafficSnapshot>> recordList = snapshotRecord.loadAll();
        List<AppTrafficInfo> trafficList = null;
        if (0 == range) {
            // 今日流量
            trafficList = getTodayTrafficRanking(context, TrafficSortType.Traffic_Mobile, recordList, ranking);
        } else if (1 == range) {
            trafficList = getMonthTrafficRanking(context, TrafficSortType.Traffic_Mobile, recordList, ranking);
        }
        return trafficList;
    }

    /**
     * Binds the traffic service first and then returns TrafficSpeedMonitor.onStatsEvent(code)
     * unchanged. The bind happens on every call, so nothing has to be set up beforehand.
     */
    public String getLocalValue(Context context, String code) {
        TrafficSpeedMonitor.bindTrafficService(context);
        String localValue = TrafficSpeedMonitor.onStatsEvent(code);
        return localValue;

    }

    /**
     * Builds one AppTrafficInfo for each installed application that has a stored snapshot list
     * under its package name, with raw counts and unit strings for mobile and Wi-Fi over
     * start..end. Applications with no stored list are left out. Those with a list but no merged
     * snapshot in the window get all-zero values. type 0 sorts with sortListByToday, 1 with
     * sortListByMonth, and any other value keeps PackageManager's order. Each call returns a new
     * list, which is empty rather than null when nothing matches.
     */
    public List<AppTrafficInfo> buildAppTrafficList(Context context, long start, long end, int type) {
        List<AppTrafficInfo> appTrafficList = new ArrayList<AppTrafficInfo>();

        PackageManager pm = context.getPackageManager();
        // Flag 0 asks PackageManager for every installed application without extra metadata. The
        // records are loaded once, before the loop, and every package is matched against that
        // single map.
        List<ApplicationInfo> applications = pm.getInstalledApplications(0);
        SnapshotDbHelper dbHelper = new SnapshotDbHelper(context);
        SnapshotRecord snapshotRecord = new SnapshotRecord(dbHelper);

        HashMap<String, List<TrafficSnapshot>> recordList = snapshotRecord.loadAll();
        Log.d("trafficManagement", "ApplicationInfo.FLAG_SYSTEM:" + ApplicationInfo.FLAG_SYSTEM);
        for (ApplicationInfo app : applications) {
            // This only tests that the package maps to a non-null list. An empty list still
            // passes, and the row's values then depend on what mergeSpanRange returns for it.
            if (recordList.get(app.packageName) != null) {
                AppTrafficInfo appInfo = new AppTrafficInfo();
                // Each row gets a new ImageView holding the icon loaded from PackageManager, so
                // building the list needs a Context that can create views, and the cost grows with
                // the number of matched packages.
                appInfo.setAppIcon(new ImageView(context));
                appInfo.getAppIcon().setImageDrawable(app.loadIcon(pm));
                appInfo.setAppName(app.loadLabel(pm).toString());
                appInfo.setAppPackageId(app.packageName);
                appInfo.setUid(app.uid);

                // Merges this package's snapshots inside start..end. Each total is received plus
                // sent; for example, mobile rx 3000 and tx 1000 give a mobile total value of 4000
                // before it is turned into a unit string. Wi-Fi is summed the same way.
                TrafficSnapshot snapShot = SnapshotRecord.mergeSpanRange(recordList, app.packageName, start, end);
                if (snapShot != null) {
                    appInfo.setMobileTotalValue(snapShot.mobile_rx() + snapShot.mobile_tx());
                    Log.d("trafficManagement", app.packageName + " : " + appInfo.getMobileTotalValue());
                    appInfo.setWifiTotalValue(snapShot.wifi_rx() + snapShot.wifi_tx());
                    appInfo.setMobileRxValue(snapShot.mobile_rx());
                    appInfo.setMobileTxValue(snapShot.mobile_tx());
                    appInfo.setWifiRxValue(snapShot.wifi_rx());
                    appInfo.setWifiTxValue(snapShot.wifi_tx());
                    appInfo.setMobileTotal(TrafficSnapshot
                            .convertToUnitString(snapShot.mobile_rx() + snapShot.mobile_tx()));
                    appInfo.setWifiTotal(TrafficSnapshot
                            .convertToUnitString(snapShot.wifi_rx() + snapShot.wifi_tx()));
                } else {
                    // The zero branch sets every numeric and string field, so a package with
                    // records but no traffic in the window still yields a complete row, with the
                    // unit string that convertToUnitString gives for 0.
                    appInfo.setMobileTotalValue(0L);
                    appInfo.setWifiTotalValue(0L);
                    appInfo.setMobileRxValue(0L);
                    appInfo.setMobileTxValue(0L);
                    appInfo.setWifiRxValue(0L);
                    appInfo.setWifiTxValue(0L);
                    appInfo.setMobileTotal(TrafficSnapshot.convertToUnitString(0L));
                    appInfo.setWifiTotal(TrafficSnapshot.convertToUnitString(0L));
                }
                appTrafficList.add(appInfo);
            }
        }

        // Sorting runs only after every row has been added. Only type values 0 and 1 sort; any
        // other value returns the rows in the order the applications were listed.
        if (0 == type) {
            // 今日流量
            sortListByToday(appTrafficList, TrafficSortType.Traffic_Mobile);
        } else if (1 == type) {
            sortListByMonth(appTrafficList, TrafficSortType.Traffic_Mobile);
        }
        // Logs each row after sorting, so the log shows the final order; it does not change the
        // list.
        for (AppTrafficInfo ati : appTrafficList) {
            Log.d("trafficManagement", "appInfo.getAppName:" + ati.getAppName());
            Log.d("trafficManagement", "appInfo.getAppPackageId:" + ati.getAppPackageId());
            Log.d("trafficManagement", "appInfo.getMobileTotal:" + ati.getMobileTotal());
            Log.d("trafficManagement", "appInfo.getWifiTotal:" + ati.getWifiTotal());
            Log.d("trafficManagement", "appInfo.getMobileTotalValue:" + ati.getMobileTotalValue());
            Log.d("trafficManagement", "appInfo.getWifiTotalValue:" + ati.getWifiTotalValue());
            Log.d("trafficManagement", "appInfo.getAppIcon:" + ati.getAppIcon());
            Log.d("trafficManagement", "=============");
        }

        return appTrafficList;
    }

    /**
     * 查询卡信息（TYPE 固定为 1，qryType 不参与请求）
     */
    @Override
    public CardInfo adjustCardInfo(CardInfo cardInfo, int qryType) {
        // The cardInfo parameter is replaced by the postData result, so callers get the object
        // built from the server response, or whatever postData returns when it fails, and not
        // their own argument. Only the card id and PIN are read from the argument.
        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("serviceid", "querycardinfo");
        paramsMap.put("CARDID", cardInfo.getCardId());
        paramsMap.put("CARDPIN", cardInfo.getCardPin());
        paramsMap.put("TYPE", String.valueOf(1));
        // USEDINFOFLAG is fixed at 1 on every call, like TYPE.
        paramsMap.put("USEDINFOFLAG", String.valueOf(1));
        cardInfo = (CardInfo) ServerRequest.postData((short) 1011, CardInfo.class, paramsMap, null);
        return cardInfo;
    }

    /**
     * Returns the remaining value from a fresh card query, or -1 when adjustCardInfo returns null.
     * The -1 tells a failed lookup apart from a card whose balance is zero.
     */
    @Override
    public double calculateCardValue(CardInfo cardInfo) {
        CardInfo carInfoTemp = adjustCardInfo(cardInfo, 0);
        if (carInfoTemp != null) {
            return carInfoTemp.getLeftValue();
        }
        return -1;
    }

    /**
     * Queries the card again through adjustCardInfo. The request is the same one
     * calculateCardValue sends, because the second argument is not put into the map.
     */
    @Override
    public CardInfo resetCardInfo(CardInfo cardInfo) {
        return adjustCardInfo(cardInfo, 1);
    }

    /**
     * 卡销售接口
     */
    @Override
    public ResponseInfo purchaseCardType(String phoneNo, CardType cardType, String pwd) {
        // pay_fee and totalValue are cast from the card type's values to int before being turned
        // into text, which drops any fraction, so 9.9 is sent as 9. The timestamp is taken when
        // the map is built.
        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("serviceid", "encrypt_phonecharge");
        paramsMap.put("phone_no", phoneNo);
        paramsMap.put("pay_fee", String.valueOf((int) cardType.getValue()));
        paramsMap.put("service_pwd", pwd);
        paramsMap.put("cardtype", String.valueOf(cardType.getCardType()));
        paramsMap.put("productname", cardType.getDescription());
        paramsMap.put("totalValue", String.valueOf((int) cardType.getTotalValue()));
        paramsMap.put("timestamp", String.valueOf(System.currentTimeMillis()));
        // When the card type has a non-null, non-empty card count id, put replaces serviceid
        // encrypt_phonecharge with hxwbuycard and adds cardcountid. All other keys and request
        // code 1009 stay the same.
        String cardCountId = cardType.getCardCountId();
        if (cardCountId != null && !"".equals(cardCountId)) {
            paramsMap.put("serviceid", "hxwbuycard");
            paramsMap.put("cardcountid", cardCountId);
        }
        return (ResponseInfo) ServerRequest.postData((short) 1009, ResponseInfo.class, paramsMap, null);
    }

    /**
     * 卡销售接口(活动特惠)
     */
    @Override
    public ResponseInfo purchaseCardTypeWithCoupon(String phoneNo, CardType cardType, String pwd, String activeType) {
        // Sends the same fields as purchaseCardType, but the total is keyed totalvalue in lower
        // case and activetype is added. There is no card-count switch, so serviceid is always
        // jlactivespecialoffer. Request code 1009 is shared with purchaseCardType and
        // deleteWithThree.
        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("serviceid", "jlactivespecialoffer");
        paramsMap.put("phone_no", phoneNo);
        paramsMap.put("pay_fee", String.valueOf((int) cardType.getValue()));
        paramsMap.put("service_pwd", pwd);
        paramsMap.put("cardtype", String.valueOf(cardType.getCardType()));
        paramsMap.put("productname", cardType.getDescription());
        paramsMap.put("totalvalue", String.valueOf((int) cardType.getTotalValue()));
        paramsMap.put("timestamp", String.valueOf(System.currentTimeMillis()));
        paramsMap.put("activetype", activeType);
        return (ResponseInfo) ServerRequest.postData((short) 1009, ResponseInfo.class, paramsMap, null);
    }

    @Override
    public ResponseInfo verifyTriple(String username, String oldPassword, String newPassword) {
        // The username is encoded as UTF-8 and then as Base64 with NO_WRAP, so no line break is
        // added; the digits 123, for example, become MTIz. Both passwords are sent as given. If
        // encoding throws, the empty string stays as the username. A null username throws
        // NullPointerException before any request is sent.
        String phoneNoEncode = "";
        try {
            phoneNoEncode = Base64.encodeToString(username.getBytes("UTF-8"), Base64.NO_WRAP);
        } catch (UnsupportedEncodingException e) {
            Log.e("max.ford", "appendSessionId exception:" + e.toString());
        }

        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("serviceid", "modifynewPassword");
        paramsMap.put("username", phoneNoEncode);
        paramsMap.put("oldpassword", oldPassword);
        paramsMap.put("newpassword", newPassword);
        return (ResponseInfo) ServerRequest.postData((short) 0, ResponseInfo.class,
                paramsMap, null);
    }

    /**
     * 代理商注册
     */
    @Override
    public ResponseInfo sendFullStatusReport(int type, String userNum, String userPwd, String nickname,
                                             String agentArea, String agentDes, String agentUserNum, String autoCode) {
        // All eight arguments go into the map unchanged. Only type is converted to text, by string
        // concatenation. The request code is 0 and the response is cast to ResponseInfo.
        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("serviceid", "agentregister");
        paramsMap.put("type", type + "");
        paramsMap.put("usernum", userNum);
        paramsMap.put("userpwd", userPwd);
        paramsMap.put("nickname", nickname);
        paramsMap.put("agentarea", agentArea);
        paramsMap.put("agentdes", agentDes);
        paramsMap.put("agentusernum", agentUserNum);
        paramsMap.put("autocode", autoCode);
        return (ResponseInfo) ServerRequest.postData((short) 0, ResponseInfo.class, paramsMap,
                null);
    }

    @Override
    public ResponseInfo sendStatusDetail(int queryType, String usernumReq, String cardIdReq) {
        // queryType is concatenated into text under querytype. The user number and card id are
        // sent under usernum and cardidreq, with request code 0.
        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("serviceid", "deletecardsortinfo");
        paramsMap.put("querytype", queryType + "");
        paramsMap.put("usernum", usernumReq);
        paramsMap.put("cardidreq", cardIdReq);
        return (ResponseInfo) ServerRequest.postData((short) 0, ResponseInfo.class, paramsMap,
                null);
    }

    @Override
    public ResponseInfo bindCard(String userNum, CardInfo cardInfo) {
        // Sends the card id and PIN under upper-case keys with request code 1012. Unlike
        // bindCardWithAmount, it adds no MAXLIMT entry.
        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("serviceid", "unbindcard");
        paramsMap.put("USERNUM", userNum);
        paramsMap.put("CARDID", cardInfo.getCardId());
        paramsMap.put("CARDPIN", cardInfo.getCardPin());
        return (ResponseInfo) ServerRequest.postData((short) 1012, ResponseInfo.class, paramsMap,
                null);
    }

    /**
     * 卡信息绑定，并为该卡设置最大流量限制
     */
    @Override
    public ResponseInfo bindCardWithAmount(String usernum, CardInfo cardInfo, double money) {
        // money is converted with String.valueOf(double), so 50 is sent as 50.0 under the MAXLIMT
        // key. Request code 1010 is used only here.
        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("serviceid", "bindcard");
        paramsMap.put("USERNUM", usernum);
        paramsMap.put("CARDID", cardInfo.getCardId());
        paramsMap.put("CARDPIN", cardInfo.getCardPin());
        paramsMap.put("MAXLIMT", String.valueOf(money));
        return (ResponseInfo) ServerRequest.postData((short) 1010, ResponseInfo.class, paramsMap,
                null);
    }

    /**
     * 卡优先级调整(列表从上到下优先级依次降低)
     */
    @Override
    public ResponseInfo sendCardPackages(String usernum, List<CardPackage> cardPackages) {
        // The list order is the priority order. Priority numbers start at 1 and rise with
        // position, so the first card package gets 1. The whole structure is sent as one JSON text
        // under PriorityStr, not as separate map entries, with request code 1014.
        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("serviceid", "cardmodpriority");
        StringBuffer sb = new StringBuffer();
        sb.append("{");
        sb.append("\"usernum\":\"").append(usernum).append("\",");
        sb.append("\"PriorityType\":{");
        sb.append("\"number\":\"").append(cardPackages.size()).append("\",");
        sb.append("\"PirorityList\":[");
        // For two packages with ids A and B and user u, the loop builds
        // {"usernum":"u","PriorityType":{"number":"2","PirorityList":[{"CardId":"A","Priority":"1"},{"CardId":"B","Priority":"2"}]}}
        // once the trailing comma is removed and the closing brackets are appended.
        int level = 0;
        for (CardPackage cp : cardPackages) {
            level++;
            sb.append("{");
            sb.append("\"CardId\":\"").append(cp.getCardId()).append("\",");
            sb.append("\"Priority\":\"").append(level).append("\"");
            sb.append("},");
        }
        // 去掉最后一个逗号
        if (!cardPackages.isEmpty()) {
            sb.deleteCharAt(sb.length() - 1);
        }
        sb.append("]}}");
        paramsMap.put("PriorityStr", sb.toString());
        Log.i("kim.park", "卡优先级调整Post：" + paramsMap.get("PriorityStr"));
        return (ResponseInfo) ServerRequest.postData((short) 1014, ResponseInfo.class, paramsMap,
                null);
    }

    /**
     * 我的总流量排行
     */
    @Override
    public MyTotalTrafficInfo queryTotalTraffic(int query_type, int ordertype, String usernum, int pageNum, int count) {
        // The paging keys here are pagenum and count. listCardPackages and queryTrafficByPage send
        // pageNum with a capital N under the same request code, 1013.
        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("serviceid", "querynumsortinfo");
        paramsMap.put("querytype", query_type + "");
        paramsMap.put("cardsorttype", ordertype + "");
        paramsMap.put("usernum", usernum);
        paramsMap.put("pagenum", pageNum + "");
        paramsMap.put("count", count + "");
        return (MyTotalTrafficInfo) ServerRequest.postData((short) 1013, MyTotalTrafficInfo.class,
                paramsMap, null);
    }

    /**
     * 查询最低赠送流量
     */
    @Override
    public MinFlowOfSend queryMinFlowOfSend() {
        // Takes no arguments. confkey is fixed, so every call asks the bonusconfig service for the
        // same configuration entry.
        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("serviceid", "bonusconfig");
        paramsMap.put("confkey", "send.bonus.minflow");
        return (MinFlowOfSend) ServerRequest.postData((short) 0, MinFlowOfSend.class, paramsMap,
                null);
    }

    @Override
    public ResponseInfo confirmBonusPack(BonusPack bonusPack) {

        // confirmBonusPack and cancelBonusPack send the same eight keys and differ only in
        // serviceid. The receiver list is read with getReceivenum but sent under the key
        // receivenumbers.
        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("serviceid", "encrypt_newfreecharge");
        paramsMap.put("cardid", bonusPack.getCardid());
        paramsMap.put("cardpin", bonusPack.getCardpin());
        paramsMap.put("bonusnum", bonusPack.getBonusnum());
        paramsMap.put("deductvalue", bonusPack.getDeductvalue());
        paramsMap.put("sendnumber", bonusPack.getSendnumber());
        paramsMap.put("receivenumbers", bonusPack.getReceivenum());
        // Each call adds System.currentTimeMillis, so two otherwise identical requests differ in
        // this field.
        paramsMap.put("timestamp", String.valueOf(System.currentTimeMillis()));
        return (ResponseInfo) ServerRequest.postData((short) 0, ResponseInfo.class,
                paramsMap, null);
    }

    @Override
    public BonusPack refreshBonusPack(BonusPack bonusPack) {
        // Sends the same fields as confirmBonusPack except receivenumbers. The response is cast to
        // BonusPack rather than ResponseInfo, so callers get a new pack object and not the one
        // they passed in.
        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("serviceid", "encrypt_distributeBonus");
        paramsMap.put("cardid", bonusPack.getCardid());
        paramsMap.put("cardpin", bonusPack.getCardpin());
        paramsMap.put("bonusnum", bonusPack.getBonusnum());
        paramsMap.put("deductvalue", bonusPack.getDeductvalue());
        paramsMap.put("sendnumber", bonusPack.getSendnumber());
        paramsMap.put("timestamp", String.valueOf(System.currentTimeMillis()));
        return (BonusPack) ServerRequest.postData((short) 0, BonusPack.class,
                paramsMap, null);
    }

    @Override
    public ResponseInfo cancelBonusPack(BonusPack bonusPack) {
        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("serviceid", "encrypt_newsendbonus");
        paramsMap.put("cardid", bonusPack.getCardid());
        paramsMap.put("cardpin", bonusPack.getCardpin());
        paramsMap.put("bonusnum", bonusPack.getBonusnum());
        paramsMap.put("deductvalue", bonusPack.getDeductvalue());
        paramsMap.put("sendnumber", bonusPack.getSendnumber());
        paramsMap.put("receivenumbers", bonusPack.getReceivenum());
        paramsMap.put("timestamp", String.valueOf(System.currentTimeMillis()));
        return (ResponseInfo) ServerRequest.postData((short) 0, ResponseInfo.class,
                paramsMap, null);

    }

    @Override
    public ResponseInfo performFullAction(String oldUserNum, String cardId, String cardPin, String maxLimit,
                                          String userNumBind, String userNumUnBind) {
        // One request carries the number to bind, the number to unbind and the old number.
        // maxLimit is passed as text, unlike bindCardWithAmount, which formats a double.
        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("cardid", cardId);
        paramsMap.put("cardpin", cardPin);
        paramsMap.put("maxlimit", maxLimit);
        paramsMap.put("usernumBind", userNumBind);
        paramsMap.put("usernumUnBind", userNumUnBind);
        paramsMap.put("oldusernum", oldUserNum);
        paramsMap.put("serviceid", "encrypt_bindsomecard");
        return (ResponseInfo) ServerRequest.postData((short) 0, ResponseInfo.class,
                paramsMap, null);
    }

    @Override
    public List<CardType> listCardTypesOnline(){
        // Sends only serviceid. The list comes straight from postDataList, with request code 0 and
        // CardType as the element type.
        Map<String,String> paramsMap = new HashMap<String,String>();
        paramsMap.put("serviceid", "proactivities");
        return ServerRequest.postDataList((short) 0, CardType.class, paramsMap, null);
    }

    @Override
    public List<CardPackage> listPackagesByCard(String usernum){
        Map<String,String> paramsMap = new HashMap<String,String>();
        paramsMap.put("serviceid", "cardquerybynum");
        paramsMap.put("usernum", usernum);
        AppLogger.logDebug("TrafficUtilImpl","serviceid:" + "cardquerybynum");
        AppLogger.logDebug("TrafficUtilImpl","usernum:" + usernum);
        // Same service and code as listCardPackages, but sent without pageNum and count.
        return ServerRequest.postDataList((short) 1013, CardPackage.class, paramsMap, null);
    }

    @Override
    public MyBonusShare getMyBonusShare(String cardId, String isShare, String userNum, String cardMyType, String cardPin) {
        // All five values are strings and are sent as given. The result is cast to MyBonusShare.
        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("cardid", cardId);
        paramsMap.put("isshare", isShare);
        paramsMap.put("usernum", userNum);
        paramsMap.put("cardmytype", cardMyType);
        paramsMap.put("cardpin", cardPin);
        paramsMap.put("serviceid", "encrypt_sharesigncard");
        return (MyBonusShare) ServerRequest.postData((short) 0, MyBonusShare.class, paramsMap,
                null);
    }

    @Override
    public ResponseInfo performAction(String username, String password) {
        // username and password are sent as given. Unlike verifyTriple, the username is not
        // Base64-encoded.
        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("serviceid", "encrypt_login");
        paramsMap.put("username", username);
        paramsMap.put("password", password);
        return (ResponseInfo) ServerRequest.postData((short) 0, ResponseInfo.class, paramsMap,
                null);
    }

    @Override
    public ResponseInfo sendStatusMessage(int type, String msgindex) {
        // type becomes the text reqType and msgindex goes under msgindexreq. getSysMessage calls
        // this method with type 0.
        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("serviceid", "updatemsg");
        paramsMap.put("reqType", String.valueOf(type));
        paramsMap.put("msgindexreq", msgindex);
        return (ResponseInfo) ServerRequest.postData((short) 0, ResponseInfo.class, paramsMap,
                null);
    }

    @Override
    public ResponseInfo verifyPair(String username, String newPassword) {
        // Any exception thrown while the map is built or the request is posted is caught and
        // dropped, and null is returned. Callers cannot tell a thrown error from a null response.
        ResponseInfo responseInfo = null;
        try {
            Map<String, String> paramsMap = new HashMap<String, String>();
            paramsMap.put("serviceid", "encryptmodifypassword");
            paramsMap.put("username", username);
            paramsMap.put("newpassword", newPassword);
            responseInfo= (ResponseInfo) ServerRequest.postData((short) 0, ResponseInfo.class, paramsMap,
                    null);

        } catch (Exception e) {
        }
        return responseInfo;
    }

    @Override
    public AcceptBonusResponse acceptBonus(String bonusId, String receiveNumber, int requestType,
                                           String msgIndex){
        // requestType is concatenated into text and a timestamp is added. Request code 1015 is
        // also used by listWhiteSections.
        Map<String,String> paramsMap = new HashMap<String,String>();
        paramsMap.put("serviceid","encrypt_receivebonus");
        paramsMap.put("receivenumber", receiveNumber);
        paramsMap.put("bonusid", bonusId);
        paramsMap.put("requesttype", requestType+"");
        paramsMap.put("msgindex", msgIndex);
        paramsMap.put("timestamp", String.valueOf(System.currentTimeMillis()));
        return (AcceptBonusResponse) ServerRequest.postData((short) 1015, AcceptBonusResponse.class, paramsMap, null);
    }

    @Override
    public APNInfo getApnInfo(String phoneNo) {
        // Sends the phone number under phone_no. The response is cast to APNInfo, the same result
        // type as the other APN calls.
        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("serviceid", "pollingapn");
        paramsMap.put("phone_no", phoneNo);
        return (APNInfo) ServerRequest.postData((short) 0, APNInfo.class,
                paramsMap, null);
    }

    @Override
    public ResponseInfo sendBonus(BonusSend bonusSend) {
        // sendBonus and revokeBonus send the same three BonusSend fields and differ only in
        // serviceid. This method adds no timestamp, unlike the bonus-pack calls.
        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("serviceid", "encrypt_sendbonus");
        paramsMap.put("bonusid", bonusSend.getBonusid());
        paramsMap.put("sendnumber", bonusSend.getSendnumber());
        paramsMap.put("receivenumbers", bonusSend.getReceivenumbers());
        return (ResponseInfo) ServerRequest.postData((short) 0, ResponseInfo.class, paramsMap, null);
    }

    @Override
    public APNInfo getApnInfoForOperator(String phoneNo, String type) {
        // type is optional: when it is null, the key is left out, so the request has only
        // serviceid and phone_no. Any non-null type, even an empty one, is sent.
        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("serviceid", "queryapn");
        paramsMap.put("phone_no", phoneNo);
        if (type != null)
            paramsMap.put("type", type);
        return (APNInfo) ServerRequest.postData((short) 0, APNInfo.class,
                paramsMap, null);
    }

    @Override
    public List<BonusComment> listBonusComments(String bonusId, int pageNum, int pageCount) {
        // Paging uses the keys pagenum and pagecount, and both ints become text by concatenation.
        // Each list call in this class uses its own paging key names, so they cannot be swapped.
        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("serviceid", "gecomments");
        paramsMap.put("bonusid", bonusId);
        paramsMap.put("pagenum", pageNum + "");
        paramsMap.put("pagecount", pageCount + "");
        return ServerRequest.postDataList((short) 0, BonusComment.class, paramsMap, null);
    }

    @Override
    public List<CardInfo> listCardInfos(String userNum) {
        // Request code 1008 appears only here. The list is returned as postDataList gives it.
        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("serviceid", "mybuycardinfo");
        paramsMap.put("usernum", userNum);
        return ServerRequest.postDataList((short) 1008, CardInfo.class, paramsMap, null);
    }

    @Override
    public List<MyBonusSend> listSentBonusByPhone(String cardId) {
        // Looks up by card id under the cardid key and returns the list with element type
        // MyBonusSend, the same element type as listMyBonusSends.
        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("serviceid", "querybonuslistbycardid");
        paramsMap.put("cardid", cardId);
        return ServerRequest.postDataList((short) 0, MyBonusSend.class, paramsMap, null);
    }

    @Override
    public List<TrafficMessageSys> listSysMessages(String userNum) {
        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("serviceid", "mysysmsg");
        paramsMap.put("usernum", userNum);
        return ServerRequest.postDataList((short) 0, TrafficMessageSys.class, paramsMap, null);
    }

    @Override
    public List<CheckCommentMsgBean> listCommentMessages(String phonenum, int pageindex, int pagecount) {
        // Paging goes under pageindex and pagecount here, not pagenum as in listBonusComments.
        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("serviceid", "checkcommentmsg");
        paramsMap.put("phonenum", phonenum);
        paramsMap.put("pageindex", pageindex + "");
        paramsMap.put("pagecount", pagecount + "");
        return ServerRequest.postDataList((short) 0, CheckCommentMsgBean.class, paramsMap, null);
    }

    @Override
    public List<TrafficMessageRecBonus> listReceivedBonusMessages(String userNum, int receiveTag, int receiveSortType) {
        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("serviceid", "bonusrecieve");
        paramsMap.put("recievetag", receiveTag+"");
        paramsMap.put("recievesorttype", receiveSortType+"");
        paramsMap.put("usernum", userNum);
        return ServerRequest.postDataList((short) 0, TrafficMessageRecBonus.class, paramsMap, null);
    }

    @Override
    public List<TrafficMessageRecBonus> listRecBonusMessages(String userNum) {
        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("serviceid", "myreceive");
        paramsMap.put("usernum", userNum);
        return ServerRequest.postDataList((short) 0, TrafficMessageRecBonus.class, paramsMap, null);
    }

    @Override
    public List<MyBonusSend> listMyBonusSends(String sendNumber, int cardSortType) {
        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("serviceid","mysendbonus");
        paramsMap.put("cardsorttype", cardSortType+"");
        paramsMap.put("sendnumber", sendNumber);
        return ServerRequest.postDataList((short) 0, MyBonusSend.class, paramsMap, null);
    }

    @Override
    public ResponseInfo requestWithThree(String maxNumber, String signValue, String bonusId) {
        // signValue is sent exactly as given; this method signs nothing. A timestamp is added as
        // in the other bonus calls.
        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("serviceid", "encrypt_reclyce");
        paramsMap.put("maxnumber", maxNumber);
        paramsMap.put("signvalue", signValue);
        paramsMap.put("bonusid", bonusId);
        paramsMap.put("timestamp", String.valueOf(System.currentTimeMillis()));
        return (ResponseInfo) ServerRequest.postData((short) 0, ResponseInfo.class,
                paramsMap, null);
    }

    /**
     * 录入赠送评论信息
     */
    @Override
    public ResponseInfo performComplexAction(String receiveNum, String content, String bonusId, String sendNum, String receiveFlow, int bonusType, String entName) {
        // bonusType is the only int argument and is concatenated into text. All other values go
        // into the map unchanged.
        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("serviceid", "addcomment");
        paramsMap.put("bonusid", bonusId);
        paramsMap.put("receivenum", receiveNum);
        paramsMap.put("content", content);
        paramsMap.put("sendnum", sendNum);
        paramsMap.put("receiveflow", receiveFlow);
        paramsMap.put("bonustype", bonusType + "");
        paramsMap.put("entname", entName);
        return (ResponseInfo) ServerRequest.postData((short) 0, ResponseInfo.class, paramsMap,
                null);
    }

    @Override
    public TrafficMessageSys getSysMessage(String msgIndex) {
        ResponseInfo responseInfo = sendStatusMessage(0, msgIndex);
        TrafficMessageSys trafficMessageSys = new TrafficMessageSys();
        int rltCode = -1;
        if (responseInfo != null)
            rltCode = responseInfo.getRltCode();
        trafficMessageSys.setRltcode(String.valueOf(rltCode));
        return trafficMessageSys;
    }

    @Override
    public ResponseInfo queryByPhone(String shareTitle) {
        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("serviceid", "sensitiveword");
        paramsMap.put("sharetitle", shareTitle);
        return (ResponseInfo) ServerRequest.postData((short) 0, ResponseInfo.class, paramsMap,
                null);
    }

    @Override
    public ResponseInfo performActionWithCount(String username, String password, String authCode, int registType) {
        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("serviceid", "register");
        paramsMap.put("username", username);
        paramsMap.put("password", password);
        paramsMap.put("authcode", authCode);
        paramsMap.put("registtype", registType + "");
        return (ResponseInfo) ServerRequest.postData((short) 0, ResponseInfo.class,
                paramsMap, null);
    }

    @Override
    public ResponseInfo updateStatusByCount(String userNum, int authType) {
        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("serviceid", "authcode");
        paramsMap.put("username", PhoneNumberUtil.getInstance().addCountryCode(userNum));
        paramsMap.put("authtype", "" + authType);
        return (ResponseInfo) ServerRequest.postData((short) 0, ResponseInfo.class,
                paramsMap, null);
    }

    @Override
    public ResponseInfo getStatusOne(){
        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("serviceid", "hasActivity");
        return (ResponseInfo) ServerRequest.postData((short) 0, ResponseInfo.class, paramsMap, null);

    }

    @Override
    public ResponseInfo getStatusTwo(){
        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("serviceid", "actdeliverystatus");
        return (ResponseInfo) ServerRequest.postData((short) 0, ResponseInfo.class, paramsMap, null);
    }
    @Override
    public ResponseInfo getStatusThree(){
        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("serviceid", "sysprompt");
        return (ResponseInfo) ServerRequest.postData((short) 0, ResponseInfo.class, paramsMap, null);
    }

    // 查询我是否可以购买该卡
    @Override
    public ResponseInfo queryPair(String phoneNo, String cardType){
        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("serviceid", "canbuycard");
        paramsMap.put("usernum", phoneNo);
        paramsMap.put("cardtype", cardType);
        return (ResponseInfo) ServerRequest.postData((short) 0, ResponseInfo.class, paramsMap,null);
    }

    @Override
    public ResponseInfo queryWithThree(String username, String oldpassword, String newpassword) {
        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("serviceid", "encrypt_modifynewpassword");
        paramsMap.put("username", username);
        paramsMap.put("oldpassword", oldpassword);
        paramsMap.put("newpassword", newpassword);
        return (ResponseInfo) ServerRequest.postData((short) 0, ResponseInfo.class,
                paramsMap, null);

    }

    @Override
    public ResponseInfo applyPair(String username, String authCode) {
        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("serviceid", "pwdauthmatch");
        paramsMap.put("username", PhoneNumberUtil.getInstance().addCountryCode(username));
        paramsMap.put("authcode", authCode);
        return (ResponseInfo) ServerRequest.postData((short) 0, ResponseInfo.class,
                paramsMap, null);
    }

    @Override
    public ResponseInfo updateWithThree(String feedbackType, String feedbackInfo, String contactWay) {
        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("serviceid", "feedback");
        paramsMap.put("feedbacktype", feedbackType);
        paramsMap.put("feedbackinfo", feedbackInfo);
        paramsMap.put("contactway", contactWay);
        return (ResponseInfo) ServerRequest.postData((short) 0, ResponseInfo.class, paramsMap, null);
    }

    @Override
    public ResponseInfo performActionWithExtras(String userNum, String newCardId, String cardPin, String maxLimit) {
        // The limit goes under the key maxlimt. The debug line logs the serviceid without its
        // encrypt_ prefix, while the map carries encrypt_bandandapnswitch.
        Map<String, String> paramsMap = new HashMap<String, String>();
        Log.i("sam.lee", "bindCardAndSwitchAPN_newCardId:" + newCardId);
        paramsMap.put("usernum", userNum);
        paramsMap.put("newcardid", newCardId);
        paramsMap.put("cardpin", cardPin);
        paramsMap.put("maxlimt", maxLimit);
        paramsMap.put("serviceid", "encrypt_bandandapnswitch");
        AppLogger.logDebug("TrafficUtilImpl","serviceid:" + "bandandapnswitch");
        AppLogger.logDebug("TrafficUtilImpl","usernum:" + userNum);
        AppLogger.logDebug("TrafficUtilImpl","newcardid" + newCardId);
        AppLogger.logDebug("TrafficUtilImpl","maxlimt" + maxLimit);
        return (ResponseInfo) ServerRequest.postData((short) 0, ResponseInfo.class,
                paramsMap, null);

    }

    @Override
    public UniPayResultBean payUnified(String number, UniPayRequestBean uniPayRequestBean) {
        // Builds the text to be signed as key=value pairs joined by &, in this fixed order, with
        // the number argument as mdn. No value is URL-encoded, and a null field appears as the
        // text null. For example, appid A and consumeCode C start the text with
        // appid=A&consumeCode=C&. The order matters because HmacSigner.sign works on the exact
        // text.
        StringBuffer sb = new StringBuffer();
        sb.append("appid="+uniPayRequestBean.getAppid()+"&");
        sb.append("consumeCode="+uniPayRequestBean.getConsumeCode()+"&");
        sb.append("payType="+uniPayRequestBean.getPayType()+"&");
        sb.append("userType="+uniPayRequestBean.getUserType()+"&");
        sb.append("imsi="+uniPayRequestBean.getImsi()+"&");
        sb.append("mdn="+number+"&");
        sb.append("passwd="+uniPayRequestBean.getPasswd()+"&");
        sb.append("fid="+uniPayRequestBean.getFid()+"&");
        sb.append("CPreturnURL="+uniPayRequestBean.getCPreturnURL()+"&");
        sb.append("CPorderID="+uniPayRequestBean.getCPorderID()+"&");
        sb.append("cardType="+uniPayRequestBean.getCardType()+"&");
        sb.append("cardNo="+uniPayRequestBean.getCardNo()+"&");
        sb.append("cardPwd="+uniPayRequestBean.getCardPwd()+"&");
        sb.append("cardFee="+uniPayRequestBean.getCardFee());

        // The LinkedHashMap keeps the entries in insertion order: serviceid, cpId, sdkVersion,
        // hmac. Only these four are sent; the signed fields themselves are not in the map.
        Map<String, String> paramsMap = new LinkedHashMap<String, String>();
        paramsMap.put("serviceid", "UniPay3rd");
        paramsMap.put("cpId", uniPayRequestBean.getCpId());
        paramsMap.put("sdkVersion", uniPayRequestBean.getSdkversion());
        try {
            // The second argument to HmacSigner.sign comes from InfoUtil.getInfoB for the
            // CrashApplication instance. If signing throws, the trace is printed and the request
            // is still sent, without an hmac entry.
            String hamcStr =  HmacSigner.sign(sb.toString(), InfoUtil.getInfoB(CrashApplication.getInstance()));
            paramsMap.put("hmac", hamcStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The only method here that sends through InterfaceProcess.request instead of
        // ServerRequest.postData.
        return (UniPayResultBean) InterfaceProcess.request((short) 0, UniPayResultBean.class, paramsMap, null);
    }

    @Override
    public ResponseInfo revokeBonus(BonusSend bonusSend) {
        // Same fields as sendBonus under the serviceid freecharge, with no timestamp.
        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("serviceid", "freecharge");
        paramsMap.put("bonusid", bonusSend.getBonusid());
        paramsMap.put("sendnumber", bonusSend.getSendnumber());
        paramsMap.put("receivenumbers", bonusSend.getReceivenumbers());
        return (ResponseInfo) ServerRequest.postData((short) 0, ResponseInfo.class,
                paramsMap, null);
    }

    @Override
    public APKVersion getLatestApkVersion(){
        Map<String,String> paramsMap = new HashMap<String,String>();
        paramsMap.put("serviceid", "getserverversion");
        return (APKVersion) ServerRequest.postData((short) 0,
                APKVersion.class, paramsMap, null);
    }

    @Override
    public HuiXuerAct1Bean queryHuiXuerActivity(String userNum, String userCode) {
        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("serviceid", "rushbuy");
        paramsMap.put("usernum", userNum);
        paramsMap.put("usercode", userCode);
        return (HuiXuerAct1Bean) ServerRequest.postData((short) 0, HuiXuerAct1Bean.class, paramsMap, null);
    }
    @Override
    public ArrayList<CardType> listCardTypesArray() {
        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("serviceid", "xmascardtype");
        return (ArrayList<CardType>) ServerRequest.postDataList((short) 1006, CardType.class, paramsMap, null);
    }
    @Override
    public ArrayList<CardType> listCardTypesList() {
        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("serviceid", "hxwcardtype");
        return (ArrayList<CardType>) ServerRequest.postDataList((short) 1006, CardType.class, paramsMap, null);
    }
    @Override
    public ResponseInfo deleteWithThree(String phoneNo, String cardType, String activeType) {
        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("serviceid", "jlactivesocheck");
        paramsMap.put("phone_no", phoneNo);
        paramsMap.put("cardtype", cardType);
        paramsMap.put("activetype", activeType);
        return (ResponseInfo) ServerRequest.postData((short) 1009, ResponseInfo.class, paramsMap, null);
    }
    @Override
    public RushBuyXmasBean queryRushBuy(String username, String usercode) {
        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("serviceid", "rushbuyxmas");
        paramsMap.put("usernum", username);
        paramsMap.put("usercode", usercode);
        return (RushBuyXmasBean) ServerRequest.postData((short) 0, RushBuyXmasBean.class, paramsMap, null);
    }
    @Override
    public ResponseInfo submitWithThree(String keyNum, String nickname, String userNum) {
        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("serviceid", "modifysalesman");
        paramsMap.put("keynum", keyNum);
        paramsMap.put("usernum", userNum);
        paramsMap.put("nickname", nickname);
        return (ResponseInfo) ServerRequest.postData((short) 0, ResponseInfo.class, paramsMap, null);
    }

    /**
     * Request code 1001 appears only here. The user code is sent under usercode.
     */
    public List<Product> getRecommendProducts(String userCode) {
        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("serviceid", "flowRecommen");
        paramsMap.put("usercode", userCode);
        return ServerRequest.postDataList((short)1001, Product.class, paramsMap, null);
    }

    @Override
    public LotteryGrabBean grabLottery(String userNum, String reqType) {
        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("serviceid", "actlotterygrab");
        paramsMap.put("usernum", userNum);
        paramsMap.put("reqtype", reqType);
        return (LotteryGrabBean) ServerRequest.postData((short) 0, LotteryGrabBean.class, paramsMap, null);
    }

    @Override
    public MessageInfo getMessageInfo(String userNum) {
        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("serviceid", "isreadcount");
        paramsMap.put("usernum", userNum);
        return (MessageInfo) ServerRequest.postData((short) 0, MessageInfo.class, paramsMap, null);
    }

    @Override
    public BonusMsgNumBean getBonusMsgCount(String phoneNum) {
        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("serviceid", "newMsgCount");
        paramsMap.put("usernum", phoneNum);
        return (BonusMsgNumBean) ServerRequest.postData((short) 0, BonusMsgNumBean.class, paramsMap, null);
    }

    @Override
    public ResponseInfo cancelById(String userNum) {
        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("serviceid", "ishxwuser");
        paramsMap.put("usernum", PhoneNumberUtil.getInstance().addCountryCode(userNum));
        return (ResponseInfo) ServerRequest.postData((short) 0, ResponseInfo.class,
                paramsMap, null);
    }

    @Override
    public GalleryUrlResponse getGalleryUrls(){
        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("serviceid", "getcarousellist");
        return (GalleryUrlResponse) ServerRequest.postData((short) 0, GalleryUrlResponse.class, paramsMap, null);
    }

    @Override
    public BonusDetailsSender buildBonusDetailsSender(String bonusId, String sendNumber, String msgIndex) {
        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("serviceid", "selfbonusdetail");
        paramsMap.put("bonusid", bonusId);
        paramsMap.put("sendnumber", sendNumber);
        paramsMap.put("msgindex", msgIndex);
        return (BonusDetailsSender) ServerRequest.postData((short) 0, BonusDetailsSender.class, paramsMap, null);
    }

    /**
     * cardType.toString() throws NullPointerException when the Integer is null, before any request
     * is built. Request code 1007 appears only here.
     */
    public CardType getCardTypeById(Integer cardType) {
        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("serviceid", "cardtypeinfobyid");
        paramsMap.put("cardtype", cardType.toString());
        return (CardType) ServerRequest.postData((short) 1007, CardType.class, paramsMap, null);
    }

    @Override
    public ResponseInfo checkResponseCode(int actType) {
        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("serviceid", "actsection");
        paramsMap.put("acttype", String.valueOf(actType));
        return (ResponseInfo) ServerRequest.postData((short) 0, ResponseInfo.class, paramsMap, null);
    }

    @Override
    public ArrayList<CardType> listCardTypes() {
        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("serviceid", "cardtypeinfo");
        paramsMap.put("usernum", PhoneNumberUtil.getInstance().getValue());
        return (ArrayList<CardType>) ServerRequest.postDataList((short) 1006, CardType.class, paramsMap, null);
    }

    @Override
    public List<CardPackage> listCardPackages(String usernum, int pageNum, int count) {
        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("serviceid", "cardquerybynum");
        paramsMap.put("usernum", usernum);
        paramsMap.put("pageNum", "" + pageNum);
        paramsMap.put("count", "" + count);
        return ServerRequest.postDataList((short) 1013, CardPackage.class, paramsMap, null);
    }

    @Override
    public BonusDetailRecv queryBonusDetail(String bonusId, String receiveNumber, String msgIndex) {
        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("serviceid", "bonusdetail");
        paramsMap.put("bonusid", bonusId);
        paramsMap.put("receivenumber", receiveNumber);
        paramsMap.put("msgindex", msgIndex);
        return (BonusDetailRecv) ServerRequest.postData((short) 1016, BonusDetailRecv.class, paramsMap, null);
    }

    @Override
    public BonusUnBind unbindBonus(String usernum, String month, String pageNum, String count) {
        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("serviceid", "historycard");
        paramsMap.put("month", month);
        paramsMap.put("usernum", usernum);
        paramsMap.put("pageNum", pageNum);
        paramsMap.put("count", count);
        return (BonusUnBind) ServerRequest.postData((short) 0, BonusUnBind.class, paramsMap, null);
    }

    @Override
    public MyTotalTrafficInfo queryTrafficByPage(String usernum, int pageNum, int count) {
        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("serviceid", "querynuminfo");
        paramsMap.put("usernum", usernum);
        paramsMap.put("pageNum", "" + pageNum);
        paramsMap.put("count", "" + count);
        return (MyTotalTrafficInfo) ServerRequest.postData((short) 1013, MyTotalTrafficInfo.class, paramsMap, null);
    }

    @Override
    public ResponseInfo removeByPair(String usernum, String userpwd) {
        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("serviceid", "loginagent");
        paramsMap.put("usernum", usernum);
        paramsMap.put("userpwd", userpwd);
        return (ResponseInfo) ServerRequest.postData((short) 0, ResponseInfo.class, paramsMap, null);
    }

    @Override
    public List<CardType> listAllCardTypes() {
        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("serviceid", "weekrecinfo");
        paramsMap.put("usernum", PhoneNumberUtil.getInstance().getValue());
        return ServerRequest.postDataList((short) 0, CardType.class, paramsMap, null);
    }

    @Override
    public List<WhiteSectionNew> listWhiteSections(String maxIndex) {
        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("serviceid", "whitelist");
        paramsMap.put("max_index", maxIndex);
        return ServerRequest.postDataList((short) 1015, WhiteSectionNew.class, paramsMap, null);
    }

    @Override
    public APNInfo getApnInfoByPair(String serviceNo, String operateType) {
        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("serviceid", "apnchange");
        paramsMap.put("service_no", serviceNo);
        paramsMap.put("operate_type", operateType);
        paramsMap.put("switchtype", "1");
        return (APNInfo) ServerRequest.postData((short) 0, APNInfo.class, paramsMap, null);
    }

    @Override
    public ResponseInfo fetchStatus() {
        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("serviceid", "actlefttime");
        return (ResponseInfo) ServerRequest.postData((short) 0, ResponseInfo.class, paramsMap, null);
    }

    @Override
    public ResponseInfo fetchWithThree(String phoneNo, String phoneIp, String typeCode) {
        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("serviceid", "report_apn_exception");
        paramsMap.put("phone_no", phoneNo);
        paramsMap.put("phone_ip", phoneIp);
        paramsMap.put("type_code", typeCode);
        return (ResponseInfo) ServerRequest.postData((short) 0, ResponseInfo.class, paramsMap, null);
    }

    @Override
    public ResponseInfo deleteById(String cardCountId) {
        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("serviceid", "canbuycardhxw");
        paramsMap.put("cardcountid", cardCountId);
        return (ResponseInfo) ServerRequest.postData((short) 0, ResponseInfo.class, paramsMap, null);
    }

    @Override
    public APNInfo getDefaultApn() {
        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("serviceid", "apnconfig");
        return (APNInfo) ServerRequest.postData((short) 0, APNInfo.class, paramsMap, null);
    }

    @Override
    public BonusStatusSender getBonusStatus(String bonusId) {
        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("serviceid", "bonusinforecly");
        paramsMap.put("bonusid", bonusId);
        return (BonusStatusSender) ServerRequest.postData((short) 0, BonusStatusSender.class, paramsMap, null);
    }

    @Override
    public MyTotalTrafficInfo getTotalTraffic(String phoneNo) {
        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("serviceid", "my_traffic_details");
        paramsMap.put("phone_no", phoneNo);
        return (MyTotalTrafficInfo) ServerRequest.postData((short) 0, MyTotalTrafficInfo.class, paramsMap, null);
    }

    @Override
    public List<ActivityZone> listActivityZones() {
        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("serviceid", "getactivityzoneimage");
        return ServerRequest.postDataList((short) 0, ActivityZone.class, paramsMap, null);
    }

    @Override
    public List<AgentCheckSalesmanBean> listSalesmen(String usernum) {
        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("serviceid", "queryuserlist");
        paramsMap.put("usernum", usernum);
        return ServerRequest.postDataList((short) 0, AgentCheckSalesmanBean.class, paramsMap, null);
    }

    @Override
    public ResponseInfo sendByPhone(String usernum) {
        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("serviceid", "deletesalesman");
        paramsMap.put("usernum", usernum);
        return (ResponseInfo) ServerRequest.postData((short) 0, ResponseInfo.class, paramsMap, null);
    }

    @Override
    public List<CardType> listCardTypesByKey(String type) {
        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("serviceid", "jlactivtycardtype");
        paramsMap.put("type", type);
        return (ArrayList<CardType>) ServerRequest.postDataList((short) 1006, CardType.class, paramsMap, null);
    }

    @Override
    public ResponseInfo submitByPhone(String username) {
        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("serviceid", "update_user_sign");
        paramsMap.put("username", username);
        return (ResponseInfo) ServerRequest.postData((short) 0, ResponseInfo.class, paramsMap, null);
    }
}
