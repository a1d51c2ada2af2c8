package stub.server;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.function.ToIntFunction;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import stub.server.BackendStore.Binding;
import stub.server.BackendStore.Bonus;
import stub.server.BackendStore.Card;
import stub.server.BackendStore.CardTypeDef;
import stub.server.BackendStore.Comment;
import stub.server.BackendStore.Grab;
import stub.server.BackendStore.Msg;
import stub.server.BackendStore.SpeedPackage;
import stub.server.BackendStore.User;

/**
 * Stands in for the back end's business services, which are not in the tree: one answer per serviceid
 * of /{project_name}/servicedata.do, worked out from BackendStore and written as the plain JSON whose
 * keys the app's beans map (objects, or top-level arrays for the list calls). rltcode 0 is success and
 * description the text the app shows; the other codes are the ones the app's screens test (110 numbers
 * not allowed with their "$"-joined list, 1001 sensitive title, 1008 payment not done, 100 not logged
 * in, 9999 bad request; accept results 0..4 in resultcode).
 */
final class BackendServices {

    static final int OK = 0, NO_USER = 1, BAD_PASSWORD = 2, BAD_CODE = 3, REGISTERED = 4, BAD_CARD = 5,
            NO_TYPE = 6, LIMIT = 7, BOUND = 8, SHORT = 9, EXPIRED = 10, NO_MSG = 11, NONE_LEFT = 12,
            SWITCHES = 13, NOT_YOURS = 14, NOT_SENDABLE = 16, TOO_SMALL = 17, COUNT = 18, NO_BONUS = 19,
            LOGIN = 100, NOT_ALLOWED = 110, SENSITIVE = 1001, UNPAID = 1008, ERROR = 9999;

    /** serviceids answered without a session: login, registration, password reset and public catalogues. */
    static final Set<String> PUBLIC = new HashSet<>(Arrays.asList("encrypt_login", "loginagent", "register",
            "authcode", "pwdauthmatch", "encryptmodifypassword", "getserverversion", "whitelist", "apnconfig",
            "getcarousellist", "getactivityzoneimage", "hasActivity", "actdeliverystatus", "sysprompt",
            "actlefttime", "actsection", "bonusconfig", "sensitiveword", "cardtypeinfo", "cardtypeinfobyid",
            "weekrecinfo", "proactivities", "hxwcardtype", "xmascardtype", "jlactivtycardtype", "feedback",
            "flowRecommen"));

    final BackendStore store;
    final BackendKeys keys;
    final String baseUrl;

    BackendServices(BackendStore store, BackendKeys keys) {
        this.store = store;
        this.keys = keys;
        this.baseUrl = "http://" + keys.setting("base_ip", "127.0.0.1") + ":" + keys.setting("base_port", "18080");
    }

    /** caller is the session's number, null without a valid session; staleToken marks an unknown token. */
    Object handle(String serviceid, JSONObject m, String caller, boolean staleToken) throws Exception {
        synchronized (store) {
            if (!PUBLIC.contains(serviceid) && caller == null) {
                JSONObject r = rsp(LOGIN, "登录已失效，请重新登录");
                if (staleToken) {
                    r.put("logout", "100");
                }
                return r;
            }
            return dispatch(serviceid, m, caller);
        }
    }

    private Object dispatch(String id, JSONObject m, String caller) throws Exception {
        switch (id) {
            // login, registration, password, user
            case "encrypt_login": return login(num(m, "username"), s(m, "password"));
            case "loginagent": return login(num(m, "usernum"), s(m, "userpwd"));
            case "register": return register(m);
            case "authcode": return authCode(num(m, "username"), s(m, "authtype"));
            case "pwdauthmatch": return codeMatches(num(m, "username"), s(m, "authcode"), false)
                    ? rsp(OK, "验证码正确") : rsp(BAD_CODE, "验证码错误");
            case "encryptmodifypassword": return resetPassword(num(m, "username"), s(m, "newpassword"));
            case "encrypt_modifynewpassword": return changePassword(num(m, "username"), s(m, "oldpassword"), s(m, "newpassword"));
            case "modifynewPassword":
                return changePassword(BackendStore.norm(new String(Base64.getDecoder().decode(s(m, "username")), "UTF-8")),
                        s(m, "oldpassword"), s(m, "newpassword"));
            case "update_user_sign": return sign(num(m, "username"));
            case "ishxwuser": return rsp(OK, "查询成功").put("transactionId",
                    store.schoolMembers.contains(num(m, "usernum")) ? "1" : "0");
            case "feedback":
                store.feedback.add(new String[] {s(m, "feedbacktype"), s(m, "feedbackinfo"), s(m, "contactway")});
                return rsp(OK, "感谢您的反馈");
            case "agentregister": return agentRegister(m, caller);
            case "queryuserlist": return salesmen(num(m, "usernum"));
            case "modifysalesman": return modifySalesman(caller, num(m, "keynum"), s(m, "nickname"), num(m, "usernum"));
            case "deletesalesman": return deleteSalesman(caller, num(m, "usernum"));
            // bonuses
            case "encrypt_distributeBonus": return distribute(m, caller);
            case "encrypt_newsendbonus": return createAndSend(m, caller, false);
            case "encrypt_newfreecharge": return createAndSend(m, caller, true);
            case "encrypt_sendbonus": return sendExisting(m, caller, false);
            case "freecharge": return sendExisting(m, caller, true);
            case "encrypt_reclyce": return recycle(s(m, "bonusid"), caller);
            case "encrypt_receivebonus": return accept(num(m, "receivenumber"), s(m, "bonusid"), s(m, "msgindex"), caller);
            case "bonusdetail": return receiverDetail(s(m, "bonusid"), num(m, "receivenumber"), s(m, "msgindex"));
            case "selfbonusdetail": return senderDetail(s(m, "bonusid"), s(m, "msgindex"));
            case "bonusinforecly": return bonusStatus(s(m, "bonusid"));
            case "querybonuslistbycardid": return sentBonuses(null, s(m, "cardid"), 1);
            case "mysendbonus": return sentBonuses(num(m, "sendnumber"), null, i(m, "cardsorttype", 1));
            case "myreceive": return received(num(m, "usernum"), -1, 1);
            case "bonusrecieve": return received(num(m, "usernum"), i(m, "recievetag", -1), i(m, "recievesorttype", 1));
            case "addcomment": return addComment(m);
            case "gecomments": return comments(s(m, "bonusid"), i(m, "pagenum", 1), i(m, "pagecount", 0));
            case "checkcommentmsg": return commentMessages(num(m, "phonenum"), i(m, "pageindex", 1), i(m, "pagecount", 0));
            case "bonusconfig": return minFlow(s(m, "confkey"));
            case "sensitiveword": return sensitive(s(m, "sharetitle"));
            case "newMsgCount": return messageCount(num(m, "usernum"));
            // messages
            case "isreadcount": return messageInfo(num(m, "usernum"));
            case "mysysmsg": return sysMessages(num(m, "usernum"));
            case "updatemsg": return updateMessages(caller, i(m, "reqType", -1), s(m, "msgindexreq"));
            // cards, packages, purchase
            case "cardtypeinfo": return typeList(allTypes(), num(m, "usernum"));
            case "weekrecinfo": return typeList(store.weekly, num(m, "usernum"));
            case "proactivities": return typeList(store.promoted, "");
            case "hxwcardtype": return typeList(store.schoolTypes, "");
            case "xmascardtype": return typeList(store.xmasTypes, "");
            case "jlactivtycardtype":
                return typeList(store.activityTypes.getOrDefault(s(m, "type"), Collections.emptyList()), "");
            case "cardtypeinfobyid": {
                CardTypeDef t = store.cardTypes.get(i(m, "cardtype", -1));
                return t == null ? rsp(NO_TYPE, "该流量包不存在") : typeJson(t, "");
            }
            case "actsection": return activitySection(s(m, "acttype"));
            case "canbuycard": return canBuy(num(m, "usernum"), i(m, "cardtype", -1), null);
            case "jlactivesocheck": return canBuy(num(m, "phone_no"), i(m, "cardtype", -1), s(m, "activetype"));
            case "canbuycardhxw": return schoolStock(s(m, "cardcountid"));
            case "encrypt_phonecharge": return purchase(m, null, null);
            case "hxwbuycard": return purchase(m, s(m, "cardcountid"), null);
            case "jlactivespecialoffer": return purchase(m, null, s(m, "activetype"));
            case "mybuycardinfo": return boughtCards(num(m, "usernum"));
            case "cardquerybynum": return packages(num(m, "usernum"), i(m, "pageNum", 1), i(m, "count", 0));
            case "querynumsortinfo":
                return totals(num(m, "usernum"), i(m, "querytype", -1), i(m, "cardsorttype", 0), i(m, "pagenum", 1), i(m, "count", 0));
            case "querynuminfo": return totals(num(m, "usernum"), 1, 0, i(m, "pageNum", 1), i(m, "count", 0));
            case "my_traffic_details": return totals(num(m, "phone_no"), -1, 0, 1, 0);
            case "historycard": return history(num(m, "usernum"), s(m, "month"), i(m, "pageNum", 1), i(m, "count", 0));
            case "deletecardsortinfo": return deleteCards(num(m, "usernum"), s(m, "cardidreq"));
            case "cardmodpriority": return priority(new JSONObject(s(m, "PriorityStr")));
            case "querycardinfo": {
                Card c = card(s(m, "CARDID"), s(m, "CARDPIN"));
                return c == null ? rsp(BAD_CARD, "卡号或密码错误") : cardInfoJson(c);
            }
            case "bindcard": return bind(num(m, "USERNUM"), s(m, "CARDID"), s(m, "CARDPIN"), d(m, "MAXLIMT"), false);
            case "unbindcard": return unbind(num(m, "USERNUM"), s(m, "CARDID"), s(m, "CARDPIN"));
            case "encrypt_bandandapnswitch": return bind(num(m, "usernum"), s(m, "newcardid"), s(m, "cardpin"), d(m, "maxlimt"), true);
            case "encrypt_bindsomecard": return familyShare(m);
            case "encrypt_sharesigncard": return shareInfo(s(m, "cardid"), s(m, "cardpin"));
            // APN, white list, version
            case "pollingapn": return apn(num(m, "phone_no"));
            case "queryapn": return apn(num(m, "phone_no"));
            case "apnchange": return switchApn(num(m, "service_no"), s(m, "operate_type"));
            case "apnconfig":
                return rsp(OK, "").put("is_itop_check", store.itopCheck).put("is_boss_check", store.bossCheck)
                        .put("check_interval", store.apnCheckMinutes).put("report_interval", store.apnReportMinutes)
                        .put("pgw_section", store.pgwSections);
            case "report_apn_exception":
                store.apnReports.add(new String[] {num(m, "phone_no"), s(m, "phone_ip"), s(m, "type_code")});
                return rsp(OK, "已上报");
            case "whitelist": return whiteList(i(m, "max_index", 0));
            case "getserverversion":
                return new JSONObject().put("versionName", store.versionName).put("versionCode", store.versionCode)
                        .put("downloadURL", baseUrl + "/" + keys.setting("project_name", "") + "/apk/traffic.apk")
                        .put("increment_update", store.incremental ? "1" : "0").put("increment_url", store.incremental
                                ? baseUrl + "/" + keys.setting("project_name", "") + "/patch/traffic.patch" : "")
                        .put("last_versioncode", store.installedVersionCode)
                        .put("optional_update", 1).put("opt_min_versioncode", Integer.parseInt(store.minVersionCode));
            // activities, lottery, home
            case "rushbuyxmas": return rush(num(m, "usernum"), s(m, "usercode"), true);
            case "rushbuy": return rush(num(m, "usernum"), s(m, "usercode"), false);
            case "actlotterygrab": return lottery(num(m, "usernum"), s(m, "reqtype"));
            case "hasActivity": return activityOn() ? rsp(OK, "校园流量活动进行中") : rsp(1, "活动未开始或已结束");
            case "actdeliverystatus": return rsp(store.rushStock > 0 ? OK : NONE_LEFT,
                    store.rushStock > 0 ? "流量红包派送中" : "流量红包已派完").put("transactionId", String.valueOf(store.rushStock));
            case "sysprompt": return store.notice.isEmpty() ? rsp(1, "") : rsp(OK, store.notice);
            case "actlefttime":
                return rsp(activityOn() ? OK : 1, activityOn() ? "活动进行中" : "活动已结束")
                        .put("transactionId", String.valueOf(Math.max(0, store.activityEnd - System.currentTimeMillis())));
            case "getactivityzoneimage": return zones();
            case "getcarousellist": return carousel();
            case "flowRecommen": return recommended();
            // speed-up products (GET; usercode and packageid DES-encrypted a second time)
            case "speedup": return speedList(speedUser(m));
            case "order": return speedOrder(speedUser(m), keys.desDecrypt(s(m, "packageid")));
            case "unorder": return speedCancel(speedUser(m), keys.desDecrypt(s(m, "packageid")));
            default: return rsp(ERROR, "未知业务：" + id);
        }
    }

    // ---- login, registration, password, user

    private JSONObject login(String number, String password) throws JSONException {
        User u = store.users.get(number);
        if (u == null) {
            return rsp(NO_USER, "该号码尚未注册");
        }
        if (!u.password.equalsIgnoreCase(password)) {
            return rsp(BAD_PASSWORD, "密码错误");
        }
        return rsp(OK, "登录成功").put("jsessionid", store.newSession(number)).put("signflag", u.signflag)
                .put("usertype", u.usertype);
    }

    private JSONObject register(JSONObject m) throws JSONException {
        String number = num(m, "username");
        if (store.users.containsKey(number)) {
            return rsp(REGISTERED, "该号码已注册");
        }
        if (!store.inWhiteList(number)) {
            return rsp(NOT_ALLOWED, number);
        }
        if (!codeMatches(number, s(m, "authcode"), true)) {
            return rsp(BAD_CODE, "验证码错误");
        }
        User u = store.addUser(number, s(m, "password"), "");
        u.signflag = "0";
        return rsp(OK, "注册成功");
    }

    /** authtype 0 registers (the number must be new), 1 resets a password (it must exist), 2/4 pay. */
    private JSONObject authCode(String number, String type) throws JSONException {
        if (!store.inWhiteList(number)) {
            return rsp(NOT_ALLOWED, number);
        }
        if ("0".equals(type) && store.users.containsKey(number)) {
            return rsp(REGISTERED, "该号码已注册");
        }
        if ("1".equals(type) && !store.users.containsKey(number)) {
            return rsp(NO_USER, "该号码尚未注册");
        }
        String code = store.newCode();
        store.authCodes.put(number, new String[] {code, type});
        System.out.println("[backend] auth code for " + number + ": " + code);
        return rsp(OK, "验证码已发送").put("transactionId", code).put("sendnum", "10658000");
    }

    private boolean codeMatches(String number, String code, boolean consume) {
        String[] issued = store.authCodes.get(number);
        boolean ok = issued != null && issued[0].equals(code);
        if (ok && consume) {
            store.authCodes.remove(number);
        }
        return ok;
    }

    private JSONObject resetPassword(String number, String password) throws JSONException {
        User u = store.users.get(number);
        if (u == null) {
            return rsp(NO_USER, "该号码尚未注册");
        }
        if (store.authCodes.remove(number) == null) {
            return rsp(BAD_CODE, "请先获取验证码");
        }
        u.password = password;
        return rsp(OK, "密码已重置");
    }

    private JSONObject changePassword(String number, String oldPassword, String newPassword) throws JSONException {
        User u = store.users.get(number);
        if (u == null) {
            return rsp(NO_USER, "该号码尚未注册");
        }
        if (!u.password.equalsIgnoreCase(oldPassword)) {
            return rsp(BAD_PASSWORD, "原密码错误");
        }
        u.password = newPassword;
        return rsp(OK, "密码修改成功");
    }

    private JSONObject sign(String number) throws JSONException {
        User u = store.users.get(number);
        if (u == null) {
            return rsp(NO_USER, "该号码尚未注册");
        }
        u.signflag = "1";
        return rsp(OK, "已签署用户协议");
    }

    /** type 2 adds the "$"-joined numbers and nicknames as salesmen of the caller; other types register an agent. */
    private JSONObject agentRegister(JSONObject m, String caller) throws JSONException {
        if ("2".equals(s(m, "type"))) {
            User agent = store.users.get(caller);
            if (agent == null || !"1".equals(agent.usertype)) {
                return rsp(NOT_YOURS, "只有代理商可以添加业务员");
            }
            String[] numbers = s(m, "usernum").split("\\$"), names = s(m, "nickname").split("\\$", -1);
            List<String> rejected = new ArrayList<>();
            List<String[]> list = store.salesmen.computeIfAbsent(caller, k -> new ArrayList<>());
            for (int k = 0; k < numbers.length; k++) {
                String n = BackendStore.norm(numbers[k]);
                if (!store.inWhiteList(n)) {
                    rejected.add(n);
                } else if (findSalesman(list, n) == null) {
                    list.add(new String[] {n, k < names.length ? names[k] : "", "1", now()});
                }
            }
            return rejected.isEmpty() ? rsp(OK, "添加成功") : rsp(NOT_ALLOWED, String.join("$", rejected));
        }
        String number = num(m, "usernum");
        User u = store.users.get(number);
        if (u == null) {
            return rsp(NO_USER, "该号码尚未注册");
        }
        if (!codeMatches(number, s(m, "autocode"), true)) {
            return rsp(BAD_CODE, "验证码错误");
        }
        u.usertype = "1";
        u.nickname = s(m, "nickname");
        return rsp(OK, "代理商注册成功");
    }

    private static String[] findSalesman(List<String[]> list, String number) {
        for (String[] s : list) {
            if (s[0].equals(number)) {
                return s;
            }
        }
        return null;
    }

    private JSONArray salesmen(String agent) throws JSONException {
        JSONArray a = new JSONArray();
        for (String[] s : store.salesmen.getOrDefault(agent, Collections.emptyList())) {
            a.put(o("usernum", s[0], "nickname", s[1], "opertype", s[2], "createdate", s[3]));
        }
        return a;
    }

    private JSONObject modifySalesman(String agent, String oldNumber, String nickname, String newNumber) throws JSONException {
        String[] s = findSalesman(store.salesmen.getOrDefault(agent, new ArrayList<>()), oldNumber);
        if (s == null) {
            return rsp(NO_USER, "业务员不存在");
        }
        if (!store.inWhiteList(newNumber)) {
            return rsp(NOT_ALLOWED, newNumber);
        }
        s[0] = newNumber;
        s[1] = nickname;
        s[2] = "2";
        return rsp(OK, "修改成功");
    }

    private JSONObject deleteSalesman(String agent, String number) throws JSONException {
        List<String[]> list = store.salesmen.getOrDefault(agent, new ArrayList<>());
        String[] s = findSalesman(list, number);
        if (s == null) {
            return rsp(NO_USER, "业务员不存在");
        }
        list.remove(s);
        return rsp(OK, "删除成功");
    }

    // ---- bonuses

    /** Takes count x unit MB off the sender's card and keeps them as a new bonus; null with the error in out. */
    private Bonus newBonus(JSONObject m, String caller, JSONObject[] out) {
        String sender = num(m, "sendnumber");
        if (!sender.equals(caller)) {
            out[0] = rsp(NOT_YOURS, "发送号码与登录号码不一致");
            return null;
        }
        Card c = card(s(m, "cardid"), s(m, "cardpin"));
        int count = i(m, "bonusnum", 0), unit = i(m, "deductvalue", 0);
        int min = Integer.parseInt(store.settings.get("send.bonus.minflow"));
        if (c == null || c.deleted || !c.owner.equals(sender)) {
            out[0] = rsp(BAD_CARD, "卡号或密码错误");
        } else if (expired(c)) {
            out[0] = rsp(EXPIRED, "该流量包已过期");
        } else if (!"1".equals(c.issend)) {
            out[0] = rsp(NOT_SENDABLE, "该流量包不可赠送");
        } else if (count < 1) {
            out[0] = rsp(COUNT, "红包个数至少为1");
        } else if (unit < min) {
            out[0] = rsp(TOO_SMALL, "单个红包不能少于" + min + "M");
        } else if (count * unit * 1024.0 > c.leftKb) {
            out[0] = rsp(SHORT, "卡内剩余流量不足");
        }
        if (out[0] != null) {
            return null;
        }
        c.leftKb -= count * unit * 1024.0;
        Bonus b = new Bonus();
        long now = System.currentTimeMillis();
        c.finishedDate = c.leftKb <= 0 ? BackendStore.format(now) : "";
        b.bonusid = store.newBonusId();
        b.sender = sender;
        b.cardid = c.cardid;
        b.count = count;
        b.unitMb = unit;
        b.createdate = BackendStore.format(now);
        b.expireMillis = now + 7 * BackendStore.DAY;
        b.expiredate = BackendStore.format(b.expireMillis);
        b.description = unit + "M流量红包";
        store.bonuses.put(b.bonusid, b);
        b.sendMsg = store.newMsg("send", sender, b.bonusid, "您发出了" + count + "个" + b.description).index;
        store.messages.get(b.sendMsg).isread = "2";
        return b;
    }

    private JSONObject distribute(JSONObject m, String caller) throws JSONException {
        JSONObject[] error = new JSONObject[1];
        Bonus b = newBonus(m, caller, error);
        if (b == null) {
            return error[0].put("rltcode", String.valueOf(error[0].getInt("rltcode")));
        }
        return o("rltcode", "0", "description", "红包已生成", "bonusid", b.bonusid, "bonusdate", b.createdate,
                "realbonusnum", b.count, "deductvalue", String.valueOf(b.unitMb), "flag", "1", "message", "",
                "leftVolume", String.valueOf(b.left()), "pricevalue", 0, "receivenum", "", "sendnumber", b.sender,
                "type", b.bonustype, "volumn", String.valueOf(b.count * b.unitMb), "deadline", b.expiredate);
    }

    private List<String> numbers(String joined) {
        List<String> list = new ArrayList<>();
        for (String n : joined.split("[$,;]")) {
            if (!n.trim().isEmpty()) {
                list.add(BackendStore.norm(n));
            }
        }
        return new ArrayList<>(new LinkedHashSet<>(list));
    }

    private JSONObject notAllowed(List<String> receivers) throws JSONException {
        List<String> rejected = new ArrayList<>();
        for (String n : receivers) {
            if (!store.inWhiteList(n)) {
                rejected.add(n);
            }
        }
        return rejected.isEmpty() ? null : rsp(NOT_ALLOWED, String.join("$", rejected));
    }

    private JSONObject createAndSend(JSONObject m, String caller, boolean direct) throws JSONException {
        List<String> receivers = numbers(s(m, "receivenumbers"));
        if (receivers.isEmpty()) {
            return rsp(COUNT, "请选择接收号码");
        }
        JSONObject refused = notAllowed(receivers);
        if (refused != null) {
            return refused;
        }
        if (direct && receivers.size() != i(m, "bonusnum", 0)) {
            return rsp(COUNT, "直接到账的红包个数须与号码个数一致");
        }
        JSONObject[] error = new JSONObject[1];
        Bonus b = newBonus(m, caller, error);
        if (b == null) {
            return error[0];
        }
        deliver(b, receivers, direct);
        return rsp(OK, direct ? "流量已直接到账" : "红包已发送").put("transactionId", b.bonusid);
    }

    private JSONObject sendExisting(JSONObject m, String caller, boolean direct) throws JSONException {
        Bonus b = store.bonuses.get(s(m, "bonusid"));
        if (b == null) {
            return rsp(NO_BONUS, "红包不存在");
        }
        if (!b.sender.equals(caller) || !b.sender.equals(num(m, "sendnumber"))) {
            return rsp(NOT_YOURS, "只能发送自己的红包");
        }
        List<String> receivers = numbers(s(m, "receivenumbers"));
        JSONObject refused = notAllowed(receivers);
        if (refused != null) {
            return refused;
        }
        if (receivers.isEmpty()) {
            return rsp(COUNT, "请选择接收号码");
        }
        if (direct && receivers.size() > b.left()) {
            return rsp(NONE_LEFT, "剩余红包不足");
        }
        deliver(b, receivers, direct);
        return rsp(OK, direct ? "流量已直接到账" : "红包已发送").put("transactionId", b.bonusid);
    }

    /** Sends each receiver a bonus message; direct sending also credits a card to each at once. */
    private void deliver(Bonus b, List<String> receivers, boolean direct) throws JSONException {
        for (String r : receivers) {
            b.receivers.add(r);
            store.newMsg("rec", r, b.bonusid, b.description);
            if (direct && b.grabOf(r) == null && b.left() > 0) {
                grab(b, r);
            }
        }
        b.freeCharge |= direct;
    }

    private Grab grab(Bonus b, String number) throws JSONException {
        Grab g = new Grab();
        g.number = number;
        g.time = now();
        g.cardid = store.bonusCard(number, b).cardid;
        b.grabs.add(g);
        store.messages.get(b.sendMsg).isread = "1";
        return g;
    }

    private JSONObject recycle(String bonusid, String caller) throws JSONException {
        Bonus b = store.bonuses.get(bonusid);
        if (b == null) {
            return rsp(NO_BONUS, "红包不存在");
        }
        if (!b.sender.equals(caller)) {
            return rsp(NOT_YOURS, "只能回收自己的红包");
        }
        int left = b.left();
        if (left <= 0) {
            return rsp(NONE_LEFT, "没有可回收的红包");
        }
        b.recycled += left;
        Card c = store.cards.get(b.cardid);
        if (c != null) {
            c.leftKb += left * b.unitMb * 1024.0;
            c.finishedDate = "";
        }
        return rsp(OK, "已回收" + left + "个红包，共" + left * b.unitMb + "M");
    }

    /** resultcode 0 grabbed, 1 failed, 2 grabbed before, 3 none left, 4 expired (AcceptSuccessActivity's states). */
    private JSONObject accept(String receiver, String bonusid, String msgIndex, String caller) throws JSONException {
        Bonus b = store.bonuses.get(bonusid);
        JSONObject r = new JSONObject().put("sendnumber", b == null ? "" : b.sender)
                .put("cardvalue", b == null ? "" : String.valueOf(b.unitMb)).put("activedays", "30").put("cardid", "");
        Msg msg = store.messages.get(msgIndex);
        if (msg != null && msg.owner.equals(receiver)) {
            msg.isread = "2";
        }
        if (!receiver.equals(caller)) {
            return r.put("resultcode", "1").put("descript", "领取号码与登录号码不一致");
        }
        if (!store.users.containsKey(receiver)) {
            return r.put("resultcode", "1").put("descript", "该号码尚未注册");
        }
        if (b == null) {
            return r.put("resultcode", "1").put("descript", "红包不存在");
        }
        if (!b.receivers.isEmpty() && !b.receivers.contains(receiver)) {
            return r.put("resultcode", "1").put("descript", "该红包不是发给您的");
        }
        Grab g = b.grabOf(receiver);
        if (g != null) {
            return r.put("resultcode", "2").put("descript", "您已经领取过该红包").put("cardid", g.cardid);
        }
        if (System.currentTimeMillis() > b.expireMillis) {
            return r.put("resultcode", "4").put("descript", "红包已过期");
        }
        if (b.left() <= 0) {
            return r.put("resultcode", "3").put("descript", "红包已被领完");
        }
        g = grab(b, receiver);
        if (b.receivers.isEmpty() && newestFirst("rec", receiver).stream().noneMatch(x -> x.bonusid.equals(bonusid))) {
            store.newMsg("rec", receiver, b.bonusid, b.description).isread = "2";
        }
        return r.put("resultcode", "0").put("descript", "领取成功，" + b.unitMb + "M流量已到账").put("cardid", g.cardid);
    }

    private String receiveState(Bonus b, String number) {
        if (b.grabOf(number) != null) {
            return "2";
        }
        if (System.currentTimeMillis() > b.expireMillis) {
            return "4";
        }
        return b.left() <= 0 ? "3" : "1";
    }

    private JSONObject receiverDetail(String bonusid, String receiver, String msgIndex) throws JSONException {
        Bonus b = store.bonuses.get(bonusid);
        if (b == null) {
            return rsp(NO_BONUS, "红包不存在");
        }
        markRead(msgIndex, receiver);
        Grab g = b.grabOf(receiver);
        Card c = g == null ? null : store.cards.get(g.cardid);
        User sender = store.users.get(b.sender);
        return o("bonusid", b.bonusid, "bonustype", b.bonustype, "agentnickname", sender == null ? "" : sender.nickname,
                "createdate", b.createdate, "description", b.description, "expiredate", b.expiredate,
                "expireflag", System.currentTimeMillis() > b.expireMillis ? "1" : "0", "receivetime", g == null ? "" : g.time,
                "totalvalue", String.valueOf(b.unitMb), "cardid", c == null ? "" : c.cardid, "cardpin", c == null ? "" : c.cardpin,
                "usedFlag", c != null && c.leftKb < c.totalKb ? "1" : "0",
                "leftValue", c == null ? "0" : String.valueOf((int) (c.leftKb / 1024)));
    }

    private JSONObject senderDetail(String bonusid, String msgIndex) throws JSONException {
        Bonus b = store.bonuses.get(bonusid);
        if (b == null) {
            return rsp(NO_BONUS, "红包不存在");
        }
        markRead(msgIndex, b.sender);
        JSONArray info = new JSONArray();
        for (Grab g : b.grabs) {
            info.put(o("cardid", g.cardid, "receivenumber", g.number, "receivetime", g.time));
        }
        return rsp(OK, b.description).put("createdate", b.createdate).put("expiredate", b.expiredate)
                .put("expireflag", senderFlag(b))
                .put("totalcount", String.valueOf(b.count)).put("totalvalue", String.valueOf(b.unitMb))
                .put("usedcount", String.valueOf(b.grabs.size())).put("reclynum", String.valueOf(b.recycled))
                .put("receiveinfo", info);
    }

    /** The sender's flag as SenderBonusDetailsHandler reads it: 4 open, 5 all grabbed, 0 rest recycled, 2 expired and awaiting recycling. */
    private static String senderFlag(Bonus b) {
        if (b.grabs.size() == b.count) {
            return "5";
        }
        if (b.recycled > 0) {
            return "0";
        }
        return System.currentTimeMillis() > b.expireMillis ? "2" : "4";
    }

    private JSONObject bonusStatus(String bonusid) throws JSONException {
        Bonus b = store.bonuses.get(bonusid);
        if (b == null) {
            return rsp(NO_BONUS, "红包不存在");
        }
        return o("bonusnum", String.valueOf(b.count), "freenum", String.valueOf(b.left()),
                "receivenum", String.valueOf(b.grabs.size()), "reclynum", String.valueOf(b.recycled));
    }

    /** The sort menu's orders (SortPopupWindow's send labels): 0 oldest first, 1 newest first, 2 most traffic first, 3 least. */
    private static <T> List<T> sorted(List<T> newestFirst, int sort, ToIntFunction<T> mb) {
        List<T> list = new ArrayList<>(newestFirst);
        if (sort == 0) {
            Collections.reverse(list);
        } else if (sort == 2 || sort == 3) {
            list.sort(sort == 2 ? Comparator.comparingInt(mb).reversed() : Comparator.comparingInt(mb));
        }
        return list;
    }

    private JSONArray sentBonuses(String sender, String cardid, int sort) throws JSONException {
        JSONArray a = new JSONArray();
        List<Bonus> list = new ArrayList<>(store.bonuses.values());
        Collections.reverse(list);
        for (Bonus b : sorted(list, sort, x -> x.count * x.unitMb)) {
            Msg msg = store.messages.get(b.sendMsg);
            if ((sender != null && (!b.sender.equals(sender) || msg.deleted)) || (cardid != null && !b.cardid.equals(cardid))) {
                continue;
            }
            a.put(o("bonusid", b.bonusid, "cardvalue", String.valueOf(b.unitMb), "createdate", b.createdate,
                    "expireflag", System.currentTimeMillis() > b.expireMillis ? "1" : "0", "isread", msg.isread,
                    "msgindex", msg.index, "receivecount", String.valueOf(b.grabs.size()), "sendcount", String.valueOf(b.count),
                    "reclynum", String.valueOf(b.recycled)));
        }
        return a;
    }

    /** tag -1 all, 0 not yet received, 1 received; sort as the sort menu's. */
    private JSONArray received(String number, int tag, int sort) throws JSONException {
        JSONArray a = new JSONArray();
        for (Msg msg : sorted(newestFirst("rec", number), sort, x -> store.bonuses.get(x.bonusid).unitMb)) {
            Bonus b = store.bonuses.get(msg.bonusid);
            String state = receiveState(b, number);
            if (tag == 0 && "2".equals(state) || tag == 1 && !"2".equals(state)) {
                continue;
            }
            a.put(o("bonusid", b.bonusid, "bonustype", b.bonustype, "isreceive", state, "isread", msg.isread,
                    "receivedate", msg.createdate, "sendnumber", b.sender, "receiveusernum", number,
                    "volumn", String.valueOf(b.unitMb), "msgindex", msg.index, "entname", b.entname,
                    "description", msg.text, "deadline", b.expiredate));
        }
        return a;
    }

    /** rltcode 1 saved, 2 commented before (AcceptSuccessActivity.handleCommentResult). */
    private JSONObject addComment(JSONObject m) throws JSONException {
        Bonus b = store.bonuses.get(s(m, "bonusid"));
        String number = num(m, "receivenum");
        if (b == null) {
            return rsp(NO_BONUS, "红包不存在");
        }
        if (b.grabOf(number) == null) {
            return rsp(NOT_YOURS, "领取红包后才能评论");
        }
        for (Comment c : b.comments) {
            if (c.number.equals(number)) {
                return rsp(2, "不可重复评论");
            }
        }
        Comment c = new Comment();
        c.number = number;
        c.content = s(m, "content");
        c.time = now();
        c.flowMb = b.unitMb;
        b.comments.add(c);
        Msg msg = store.newMsg("comment", b.sender, b.bonusid, c.content);
        msg.other = number;
        // a receiver's comment on the sender's bonus: CheckCommentMsgAdapter's user row, the kind the sender may delete
        msg.commentType = 2;
        return rsp(1, "评论成功");
    }

    private JSONArray comments(String bonusid, int page, int size) throws JSONException {
        JSONArray a = new JSONArray();
        Bonus b = store.bonuses.get(bonusid);
        if (b != null) {
            List<Comment> list = new ArrayList<>(b.comments);
            Collections.reverse(list);
            for (Comment c : page(list, page, size)) {
                a.put(o("receivenum", c.number, "content", c.content, "receiveflow", String.valueOf(c.flowMb)));
            }
        }
        return a;
    }

    private JSONArray commentMessages(String number, int page, int size) throws JSONException {
        JSONArray a = new JSONArray();
        for (Msg msg : page(newestFirst("comment", number), page, size)) {
            Bonus b = store.bonuses.get(msg.bonusid);
            a.put(o("msgindex", msg.index, "msgtime", msg.createdate, "msgcomment", msg.text, "commenttype", msg.commentType,
                    "bonusvalue", String.valueOf(b.unitMb), "bonustype", b.bonustype, "sendernum", b.sender,
                    "recievernum", msg.other, "entname", b.entname));
        }
        return a;
    }

    private JSONObject minFlow(String key) throws JSONException {
        String value = store.settings.get(key);
        return value == null ? rsp(ERROR, "无此配置") : o("confvalue", Integer.parseInt(value), "description", "单个红包最少" + value + "M");
    }

    private JSONObject sensitive(String title) throws JSONException {
        for (String word : store.sensitiveWords) {
            if (title.contains(word)) {
                return rsp(SENSITIVE, "标题含有敏感词，将使用默认标题");
            }
        }
        return rsp(OK, "");
    }

    private JSONObject messageCount(String number) throws JSONException {
        int rec = unread("rec", number), send = unread("send", number), sys = unread("sys", number);
        int comment = unread("comment", number);
        return rsp(OK, "").put("msgcount", rec + send + sys + comment).put("receivecount", rec).put("sendcount", send)
                .put("zonecount", store.zones.size());
    }

    // ---- messages

    private List<Msg> newestFirst(String kind, String owner) {
        List<Msg> list = new ArrayList<>();
        for (Msg msg : store.messages.values()) {
            if (msg.kind.equals(kind) && msg.owner.equals(owner) && !msg.deleted) {
                list.add(0, msg);
            }
        }
        return list;
    }

    private int unread(String kind, String owner) {
        int n = 0;
        for (Msg msg : newestFirst(kind, owner)) {
            n += "1".equals(msg.isread) ? 1 : 0;
        }
        return n;
    }

    private void markRead(String index, String owner) throws JSONException {
        Msg msg = store.messages.get(index);
        if (msg != null && msg.owner.equals(owner)) {
            msg.isread = "2";
        }
    }

    /** MessageInfo codes: 1/2 any new, 3/4 received, 5/6 sent, 7/8 system (odd = something new). */
    private JSONObject messageInfo(String number) throws JSONException {
        int rec = unread("rec", number), send = unread("send", number), sys = unread("sys", number);
        return rsp(OK, "").put("isread", rec + send + sys > 0 ? "1" : "2").put("stateNewRevMsg", rec > 0 ? "3" : "4")
                .put("stateNewSendMsg", send > 0 ? "5" : "6").put("stateNewSysMsg", sys > 0 ? "7" : "8");
    }

    private JSONArray sysMessages(String number) throws JSONException {
        JSONArray a = new JSONArray();
        for (Msg msg : newestFirst("sys", number)) {
            a.put(o("msgindex", msg.index, "msgtext", msg.text, "msgtype", msg.msgtype, "msgcreatedate", msg.createdate,
                    "isread", msg.isread, "isreceive", msg.isreceive, "bonusid", msg.bonusid, "msgusernum", number,
                    "rltcode", "0"));
        }
        return a;
    }

    /** reqType 0 marks the "$"-joined messages read, 1 deletes them; only the caller's own count. */
    private JSONObject updateMessages(String caller, int type, String indexes) throws JSONException {
        if (type != 0 && type != 1) {
            return rsp(ERROR, "未知操作");
        }
        int n = 0;
        for (String index : indexes.split("\\$")) {
            Msg msg = store.messages.get(index.trim());
            if (msg != null && msg.owner.equals(caller) && !msg.deleted) {
                if (type == 0) {
                    msg.isread = "2";
                } else {
                    msg.deleted = true;
                }
                n++;
            }
        }
        if (n == 0) {
            return rsp(NO_MSG, "消息不存在");
        }
        return rsp(OK, type == 0 ? "已标记" + n + "条消息为已读" : "已删除" + n + "条消息");
    }

    // ---- cards, packages, purchase

    private List<Integer> allTypes() throws JSONException {
        List<Integer> list = new ArrayList<>();
        for (CardTypeDef t : store.cardTypes.values()) {
            if (t.id < 200) {
                list.add(t.id);
            }
        }
        return list;
    }

    private JSONArray typeList(List<Integer> ids, String viewer) throws JSONException {
        JSONArray a = new JSONArray();
        for (int id : ids) {
            a.put(typeJson(store.cardTypes.get(id), viewer));
        }
        return a;
    }

    private JSONObject typeJson(CardTypeDef t, String viewer) throws JSONException {
        return o("cardtype", t.id, "description", t.description, "value", t.value, "hoursvalue", t.hoursvalue,
                "issend", t.issend, "isshare", t.isshare, "isBuyOver", bought(viewer, t.id, null) >= t.cardlimit ? "1" : "0",
                "switchapn", t.switchapn, "cardcountid", t.cardcountid, "activedays", t.activedays,
                "activevalue", t.activevalue, "cardlimit", t.cardlimit, "cardcount", t.cardcount,
                "totalvalue", t.totalvalue, "lowervalue", t.lowervalue);
    }

    private int bought(String number, int type, String activity) {
        int n = 0;
        for (Card c : store.cards.values()) {
            if (c.owner.equals(number) && c.cardtype == type && "1".equals(c.cardmytype)
                    && (activity == null || activity.equals(c.activity))) {
                n++;
            }
        }
        return n;
    }

    private boolean activityOn() throws JSONException {
        long now = System.currentTimeMillis();
        return now >= store.activityStart && now <= store.activityEnd;
    }

    private JSONObject activitySection(String type) throws JSONException {
        List<Integer> ids = store.activityTypes.get(type);
        if (ids == null) {
            return rsp(1, "暂无该活动");
        }
        StringBuilder html = new StringBuilder("<p>活动流量包：</p>");
        for (int id : ids) {
            CardTypeDef t = store.cardTypes.get(id);
            html.append("<p>").append(t.description).append("，").append(t.value / 100).append("元</p>");
        }
        return rsp(activityOn() ? OK : 1, html.toString()).put("acttimesection",
                BackendStore.format(store.activityStart) + "~" + BackendStore.format(store.activityEnd));
    }

    /** Whether a card type is on an offer list known by this activity code: the list's own or its screen's. */
    private boolean inActivity(int typeId, String code) {
        for (String list : store.activityTypes.keySet()) {
            if ((list.equals(code) || store.buyCodes.getOrDefault(list, list).equals(code))
                    && store.activityTypes.get(list).contains(typeId)) {
                return true;
            }
        }
        return false;
    }

    /** canbuycard (activity null) and jlactivesocheck (the activity's list and its limit of one). */
    private JSONObject canBuy(String number, int typeId, String activity) throws JSONException {
        CardTypeDef t = store.cardTypes.get(typeId);
        if (!store.users.containsKey(number)) {
            return rsp(NO_USER, "该号码尚未注册");
        }
        if (t == null || activity != null && !inActivity(typeId, activity)) {
            return rsp(NO_TYPE, "该流量包不存在或不在活动中");
        }
        if (activity != null && !activityOn()) {
            return rsp(1, "活动未开始或已结束");
        }
        if (bought(number, typeId, activity) >= (activity == null ? t.cardlimit : 1)) {
            return rsp(LIMIT, "已达购买上限");
        }
        return rsp(OK, "可以购买");
    }

    private JSONObject schoolStock(String countId) throws JSONException {
        for (CardTypeDef t : store.cardTypes.values()) {
            if (!t.cardcountid.isEmpty() && t.cardcountid.equals(countId)) {
                return t.cardcount > 0 ? rsp(OK, "剩余" + t.cardcount + "个") : rsp(LIMIT, "已售罄");
            }
        }
        return rsp(NO_TYPE, "该流量包不存在");
    }

    /** encrypt_phonecharge, hxwbuycard (countId) and jlactivespecialoffer (activity): unpaid unless setPaid(true). */
    private JSONObject purchase(JSONObject m, String countId, String activity) throws JSONException {
        String number = num(m, "phone_no");
        int typeId = i(m, "cardtype", -1);
        CardTypeDef t = store.cardTypes.get(typeId);
        JSONObject check = canBuy(number, typeId, activity);
        if (check.getInt("rltcode") != OK) {
            return check;
        }
        if (countId != null && (!countId.equals(t.cardcountid) || t.cardcount <= 0)) {
            return rsp(LIMIT, "已售罄");
        }
        if (i(m, "pay_fee", -1) != (int) t.value) {
            return rsp(ERROR, "支付金额与流量包价格不符");
        }
        if (!codeMatches(number, s(m, "service_pwd"), true)) {
            return rsp(BAD_CODE, "验证码错误");
        }
        store.payOrders.add(new String[] {number, String.valueOf(typeId), BackendServer.isPaid() ? "paid" : "unpaid"});
        if (!BackendServer.isPaid()) {
            return rsp(UNPAID, "话费支付未完成，订单未扣费");
        }
        if (countId != null) {
            t.cardcount--;
        }
        Card c = store.newCard(number, t, "1");
        c.activity = activity == null ? "" : activity;
        return rsp(OK, "购买成功").put("cardid", c.cardid).put("cardpin", c.cardpin).put("flag", "1");
    }

    private boolean expired(Card c) {
        return System.currentTimeMillis() > c.expireMillis;
    }

    private Binding binding(Card c, String number) {
        for (Binding b : c.bindings) {
            if (b.msisdn.equals(number)) {
                return b;
            }
        }
        return null;
    }

    private boolean visible(Card c, String viewer) {
        return !c.deleted && (c.owner.equals(viewer) || binding(c, viewer) != null || c.shares.containsKey(viewer));
    }

    private Card card(String id, String pin) {
        Card c = store.cards.get(id);
        return c != null && c.cardpin.equals(pin) ? c : null;
    }

    private JSONObject packageJson(Card c, String viewer) throws JSONException {
        Binding b = binding(c, viewer);
        User u = store.users.get(viewer);
        boolean usable = !expired(c) && c.leftKb > 0;
        return o("cardid", c.cardid, "cardpin", c.cardpin, "cardtype", c.cardtype,
                "cardmytype", c.owner.equals(viewer) ? c.cardmytype : "3", "description", c.description,
                "issend", c.issend, "isshare", c.isshare, "isband", b != null ? "1" : "0",
                "ishome", u != null && c.cardid.equals(u.homeCard) ? "1" : "0", "isexpired", expired(c) ? 1 : 0,
                "leftvalue", c.leftKb, "totalvalue", c.totalKb,
                "maxlimt", b != null ? b.maxlimt : c.shares.containsKey(viewer) ? c.shares.get(viewer) : c.totalKb / 1024,
                "usedvalue", c.totalKb - c.leftKb, "myusedvalue", b == null ? 0 : b.usedKb,
                "totalusedvalue", String.valueOf(c.totalKb - c.leftKb), "expiredate", c.expiredate,
                "lastbanddate", b == null ? c.buydate : b.lastbanddate, "buydate", c.buydate, "nowdate", now(),
                "sendusernum", c.sendusernum, "sharednum", String.valueOf(c.shares.size()), "bonustype", c.bonustype,
                "entname", c.entname, "apntype", u == null ? 1 : u.apnType, "hoursvalue", c.hoursvalue,
                "prioritylevel", c.priority, "cardprice", c.price, "remarks", c.remarks,
                "useFlag", usable && u != null && c.cardid.equals(u.homeCard) ? "1" : "0",
                "totalday", c.totalday, "firstusagetime", "", "finishedusageTime", c.finishedDate, "maxlimitvol", 0,
                "minlimitvol", Long.parseLong(store.settings.get("send.bonus.minflow")));
    }

    private JSONObject cardInfoJson(Card c) throws JSONException {
        JSONArray used = new JSONArray();
        for (Binding b : c.bindings) {
            used.put(o("msisdn", b.msisdn, "maxlimt", b.maxlimt, "usedvalue", b.usedKb, "lastbanddate", b.lastbanddate));
        }
        int sent = 0, sentMb = 0;
        for (Bonus b : store.bonuses.values()) {
            if (b.cardid.equals(c.cardid)) {
                sent++;
                sentMb += (b.count - b.recycled) * b.unitMb;
            }
        }
        return o("cardid", c.cardid, "cardpin", c.cardpin, "cardtype", c.cardtype, "description", c.description,
                "buydate", c.buydate, "createdate", c.buydate, "expiredate", c.expiredate,
                "lastdate", c.bindings.isEmpty() ? c.buydate : c.bindings.get(c.bindings.size() - 1).lastbanddate,
                "nowdate", now(), "isband", c.bindings.isEmpty() ? "0" : "1", "leftvalue", c.leftKb, "totalvalue", c.totalKb / 1024,
                "usedvalue", String.valueOf(c.totalKb - c.leftKb), "usedflag", c.leftKb < c.totalKb ? 1 : 0,
                "number", c.bindings.size(), "status", expired(c) ? 0 : 1, "sendvalue", String.valueOf(sentMb),
                "sendnumber", String.valueOf(sent), "usedinfolist", used);
    }

    private List<Card> cardsOf(String viewer) {
        List<Card> list = new ArrayList<>();
        for (Card c : store.cards.values()) {
            if (visible(c, viewer)) {
                list.add(c);
            }
        }
        list.sort(Comparator.comparingDouble(c -> c.priority));
        return list;
    }

    private JSONArray boughtCards(String number) throws JSONException {
        JSONArray a = new JSONArray();
        for (Card c : cardsOf(number)) {
            if (c.owner.equals(number) && "1".equals(c.cardmytype)) {
                a.put(cardInfoJson(c));
            }
        }
        return a;
    }

    private JSONArray packages(String number, int page, int size) throws JSONException {
        JSONArray a = new JSONArray();
        for (Card c : page(cardsOf(number), page, size)) {
            a.put(packageJson(c, number));
        }
        return a;
    }

    /** querytype 0 sendable, 1 usable, 2 used up or expired, 3 bought, other all; sort 0 expiry latest first,
     *  1 expiry soonest first, 2 most left first, 3 least left first, 4 newest. */
    private JSONObject totals(String number, int type, int sort, int page, int size) throws JSONException {
        double total = 0, used = 0, sendable = 0, usable = 0;
        List<Card> list = new ArrayList<>();
        for (Card c : cardsOf(number)) {
            boolean live = !expired(c) && c.leftKb > 0, mine = c.owner.equals(number);
            if (live) {
                total += c.totalKb;
                used += c.totalKb - c.leftKb;
                usable += c.leftKb;
                sendable += mine && "1".equals(c.issend) ? c.leftKb : 0;
            }
            if (type == 0 && live && mine && "1".equals(c.issend) || type == 1 && live || type == 2 && !live
                    || type == 3 && mine && "1".equals(c.cardmytype) || type < 0 || type > 3) {
                list.add(c);
            }
        }
        if (sort == 0) {
            list.sort(Comparator.comparingLong(c -> -c.expireMillis));
        } else if (sort == 1) {
            list.sort(Comparator.comparingLong(c -> c.expireMillis));
        } else if (sort == 2) {
            list.sort(Comparator.comparingDouble(c -> -c.leftKb));
        } else if (sort == 3) {
            list.sort(Comparator.comparingDouble(c -> c.leftKb));
        } else if (sort == 4) {
            Collections.reverse(list);
        }
        JSONArray a = new JSONArray();
        for (Card c : page(list, page, size)) {
            a.put(packageJson(c, number));
        }
        return rsp(OK, "").put("zong", total).put("myused", used).put("canbesend", sendable).put("canbeuse", usable)
                .put("list", a);
    }

    /** An empty month asks for the current one, which the reply names (yyyyMM) for the app's month picker; a card
     *  is listed under the month it was used up, or else expired. */
    private JSONObject history(String number, String month, int page, int size) throws JSONException {
        String digits = month.replaceAll("[^0-9]", "");
        if (digits.isEmpty()) {
            digits = new java.text.SimpleDateFormat("yyyyMM").format(new java.util.Date());
        }
        List<Card> list = new ArrayList<>();
        for (Card c : cardsOf(number)) {
            String ended = c.leftKb <= 0 ? c.finishedDate : expired(c) ? c.expiredate : "";
            if (!ended.isEmpty() && ended.replaceAll("[^0-9]", "").startsWith(digits)) {
                list.add(c);
            }
        }
        JSONArray a = new JSONArray();
        for (Card c : page(list, page, size)) {
            a.put(packageJson(c, number));
        }
        return rsp(OK, "").put("month", digits).put("list", a);
    }

    private JSONObject deleteCards(String number, String ids) throws JSONException {
        int n = 0;
        for (String id : ids.split("\\$")) {
            Card c = store.cards.get(id.trim());
            if (c != null && c.owner.equals(number) && !c.deleted) {
                c.deleted = true;
                n++;
            }
        }
        return n == 0 ? rsp(BAD_CARD, "没有可删除的流量包") : rsp(OK, "已删除" + n + "个流量包");
    }

    private JSONObject priority(JSONObject p) throws JSONException {
        String number = BackendStore.norm(p.optString("usernum"));
        JSONArray list = p.getJSONObject("PriorityType").getJSONArray("PirorityList");
        for (int k = 0; k < list.length(); k++) {
            Card c = store.cards.get(list.getJSONObject(k).optString("CardId"));
            if (c == null || !visible(c, number)) {
                return rsp(BAD_CARD, "流量包不存在");
            }
            c.priority = list.getJSONObject(k).optDouble("Priority", k + 1);
        }
        return rsp(OK, "优先级调整成功");
    }

    private JSONObject bind(String number, String cardid, String pin, double max, boolean use) throws JSONException {
        Card c = card(cardid, pin);
        if (c == null) {
            return rsp(BAD_CARD, "卡号或密码错误");
        }
        if (expired(c)) {
            return rsp(EXPIRED, "该流量包已过期");
        }
        if (!store.inWhiteList(number)) {
            return rsp(NOT_ALLOWED, number);
        }
        Binding b = binding(c, number);
        if (b != null && !use) {
            return rsp(BOUND, "该号码已绑定此卡");
        }
        if (b == null) {
            b = new Binding();
            b.msisdn = number;
            b.maxlimt = max;
            b.lastbanddate = now();
            c.bindings.add(b);
        }
        User u = store.users.get(number);
        if (use && u != null) {
            u.homeCard = c.cardid;
            u.apnType = 2;
        }
        return rsp(OK, use ? "已启用该流量包" : "绑定成功");
    }

    private JSONObject unbind(String number, String cardid, String pin) throws JSONException {
        Card c = card(cardid, pin);
        if (c == null) {
            return rsp(BAD_CARD, "卡号或密码错误");
        }
        Binding b = binding(c, number);
        if (b == null) {
            return rsp(BOUND, "该号码未绑定此卡");
        }
        c.bindings.remove(b);
        return rsp(OK, "解绑成功");
    }

    private JSONObject familyShare(JSONObject m) throws JSONException {
        Card c = card(s(m, "cardid"), s(m, "cardpin"));
        if (c == null) {
            return rsp(BAD_CARD, "卡号或密码错误");
        }
        if (!c.owner.equals(num(m, "oldusernum"))) {
            return rsp(NOT_YOURS, "只能共享自己的流量包");
        }
        int others = Integer.parseInt(c.isshare) - 1;
        if (others < 1) {
            return rsp(NOT_SENDABLE, "该流量包不可共享");
        }
        List<String> bind = numbers(s(m, "usernumBind")), unbind = numbers(s(m, "usernumUnBind"));
        JSONObject refused = notAllowed(bind);
        if (refused != null) {
            return refused;
        }
        Set<String> after = new LinkedHashSet<>(c.shares.keySet());
        after.removeAll(unbind);
        after.addAll(bind);
        if (after.size() > others) {
            return rsp(LIMIT, "最多可共享给" + others + "个号码");
        }
        double max = d(m, "maxlimit");
        for (String n : unbind) {
            c.shares.remove(n);
        }
        for (String n : bind) {
            c.shares.put(n, max);
        }
        c.shareMax = max;
        return rsp(OK, "共享号码已更新");
    }

    private JSONObject shareInfo(String cardid, String pin) throws JSONException {
        Card c = card(cardid, pin);
        if (c == null) {
            return rsp(BAD_CARD, "卡号或密码错误");
        }
        JSONArray list = new JSONArray();
        for (String n : c.shares.keySet()) {
            Binding b = binding(c, n);
            list.put(o("sharemax", String.valueOf(c.shares.get(n)), "sharenumber", n,
                    "shareused", String.valueOf(b == null ? 0 : b.usedKb)));
        }
        return o("cardid", c.cardid, "cardpin", c.cardpin, "expiredate", c.expiredate, "lastdate", c.expiredate,
                "leftvalue", c.leftKb, "totalvalue", c.totalKb, "usedvalue", c.totalKb - c.leftKb, "sharemax", c.shareMax,
                "sharelist", list);
    }

    // ---- APN, white list

    /** Switches a number may make a day; the app counts the same six. */
    static final int APN_SWITCHES = 6;

    /** apntype 1 ordinary APN, 2 the bonus APN; transactionId is how many switches were used today. */
    private JSONObject apn(String number) throws JSONException {
        User u = store.users.get(number);
        if (u == null) {
            return rsp(NO_USER, "该号码尚未注册");
        }
        return rsp(OK, u.apnType == 2 ? "已开通流量红包APN" : "未开通流量红包APN").put("apntype", u.apnType)
                .put("transactionId", String.valueOf(APN_SWITCHES - u.apnSwitchesLeft));
    }

    private JSONObject switchApn(String number, String operation) throws JSONException {
        User u = store.users.get(number);
        if (u == null) {
            return rsp(NO_USER, "该号码尚未注册");
        }
        if (!"A".equals(operation) && !"D".equals(operation)) {
            return rsp(ERROR, "未知操作");
        }
        if (u.apnSwitchesLeft <= 0) {
            return rsp(SWITCHES, "今日切换次数已用完").put("apntype", u.apnType)
                    .put("transactionId", String.valueOf(APN_SWITCHES));
        }
        u.apnSwitchesLeft--;
        u.apnType = "A".equals(operation) ? 2 : 1;
        return rsp(OK, "A".equals(operation) ? "已切换到流量红包APN" : "已切换回普通APN").put("apntype", u.apnType)
                .put("transactionId", String.valueOf(APN_SWITCHES - u.apnSwitchesLeft));
    }

    private JSONArray whiteList(int after) throws JSONException {
        JSONArray a = new JSONArray();
        for (String[] s : store.whiteSections) {
            if (Integer.parseInt(s[0]) > after) {
                a.put(o("index", s[0], "prefix", s[1], "beginsection", s[2], "endsection", s[3]));
            }
        }
        return a;
    }

    // ---- activities, home

    /** rushbuyxmas and rushbuy grab one prize card a number; a code, where the screen sends one, must match the SMS.
     *  timeleft is the activity's days left, or, for a dated (rushbuyxmas) grab, the granted card's expiry date. */
    private JSONObject rush(String number, String code, boolean dated) throws JSONException {
        JSONObject r = new JSONObject().put("titledescription", "限时抢流量").put("cardvalue", store.rushValueMb)
                .put("timeleft", String.valueOf(Math.max(0, (store.activityEnd - System.currentTimeMillis()) / BackendStore.DAY)))
                .put("grabtime", BackendStore.format(store.activityStart) + "~" + BackendStore.format(store.activityEnd));
        if (!store.users.containsKey(number)) {
            return r.put("rltcode", NO_USER).put("description", "该号码尚未注册");
        }
        if (store.rushGrabbers.contains(number)) {
            return r.put("rltcode", 2).put("description", "您已经抢到过了");
        }
        if (store.rushStock <= 0 || !activityOn()) {
            return r.put("rltcode", NONE_LEFT).put("description", "流量已被抢完");
        }
        if (!code.isEmpty() && !codeMatches(number, code, true)) {
            return r.put("rltcode", BAD_CODE).put("description", "验证码错误");
        }
        store.rushStock--;
        store.rushGrabbers.add(number);
        CardTypeDef prize = new CardTypeDef();
        prize.description = store.rushValueMb + "M活动流量";
        prize.totalvalue = store.rushValueMb;
        prize.activedays = 30;
        prize.issend = "0";
        Card card = store.newCard(number, prize, "3");
        if (dated) {
            r.put("timeleft", card.expiredate.substring(0, 10));
        }
        return r.put("rltcode", OK).put("description", "恭喜抢到" + store.rushValueMb + "M流量");
    }

    /** reqtype 1 reports the draws left, 2 draws: index 0..5, prizes of 50M x index, 0 none. */
    private JSONObject lottery(String number, String reqType) throws JSONException {
        User u = store.users.get(number);
        if (u == null) {
            return rsp(NO_USER, "该号码尚未注册");
        }
        if (!"2".equals(reqType)) {
            return rsp(OK, "").put("lotterylefttimes", u.lotteryLeft).put("lotteryindex", -1);
        }
        if (u.lotteryLeft <= 0) {
            return rsp(2, "今日抽奖次数已用完").put("lotterylefttimes", 0).put("lotteryindex", -1);
        }
        u.lotteryLeft--;
        int index = store.randomBytes(1)[0] & 0xff;
        index %= 6;
        if (index > 0) {
            CardTypeDef prize = new CardTypeDef();
            prize.description = 50 * index + "M抽奖流量";
            prize.totalvalue = 50 * index;
            prize.activedays = 30;
            prize.issend = "0";
            store.newCard(number, prize, "3");
        }
        return rsp(OK, index > 0 ? "恭喜抽中" + 50 * index + "M流量" : "谢谢参与").put("lotteryindex", index)
                .put("lotterylefttimes", u.lotteryLeft);
    }

    private JSONArray zones() throws JSONException {
        JSONArray a = new JSONArray();
        for (String[] z : store.zones) {
            a.put(o("id", Integer.parseInt(z[0]), "title", z[1], "picurl", baseUrl + z[2], "weburl", z[3].isEmpty() ? "" : baseUrl + z[3],
                    "needlogin", z[4], "timestamp", store.activityStart));
        }
        return a;
    }

    private JSONObject carousel() throws JSONException {
        JSONArray a = new JSONArray();
        for (String[] c : store.carousel) {
            a.put(o("cid", Integer.parseInt(c[0]), "curl", baseUrl + c[1], "cdescription", c[2], "detailurl", baseUrl + c[3],
                    "ctimestamp", store.activityStart, "activetype", Integer.parseInt(c[4]), "remark0", "", "remark1", ""));
        }
        return rsp(OK, "").put("carousellist", a);
    }

    private JSONArray recommended() throws JSONException {
        JSONArray a = new JSONArray();
        List<Integer> ids = new ArrayList<>(store.weekly);
        ids.addAll(store.promoted);
        for (int id : ids) {
            CardTypeDef t = store.cardTypes.get(id);
            a.put(o("packageid", String.valueOf(t.id), "packagename", t.description,
                    "feedes", t.value / 100 + "元/" + (int) t.totalvalue + "M", "brand", "全品牌",
                    "address", "0".equals(keys.setting("city_code", "1")) ? "山西" : "吉林"));
        }
        return a;
    }

    // ---- speed-up products

    private User speedUser(JSONObject m) throws Exception {
        return store.users.get(BackendStore.norm(keys.desDecrypt(s(m, "usercode"))));
    }

    private JSONObject speedJson(SpeedPackage p, String status) throws JSONException {
        return o("packageid", p.packageid, "packagename", p.packagename, "price", p.price, "validtime", p.validtime,
                "feedes", p.feedes, "experienceflag", p.experienceflag, "recordstatus", status, "packagecode", p.packagecode);
    }

    private SpeedPackage speedPackage(String id) {
        for (SpeedPackage p : store.speedPackages) {
            if (p.packageid.equals(id)) {
                return p;
            }
        }
        return null;
    }

    /** recordstatus "1" marks the running package. */
    private JSONArray speedList(User u) throws JSONException {
        JSONArray a = new JSONArray();
        for (SpeedPackage p : store.speedPackages) {
            a.put(speedJson(p, u != null && p.packageid.equals(u.runningPackage) ? "1" : "0"));
        }
        return a;
    }

    /** Replies' recordstatus: "0" done; 2 trial used, 3 another running, 1008 unpaid, 9999 unknown. */
    private JSONArray speedOrder(User u, String id) throws JSONException {
        SpeedPackage p = speedPackage(id);
        String status;
        if (u == null || p == null) {
            status = String.valueOf(ERROR);
        } else if (!u.runningPackage.isEmpty()) {
            status = "3";
        } else if ("1".equals(p.experienceflag)) {
            status = u.trialUsed ? "2" : "0";
            u.trialUsed = true;
        } else {
            status = BackendServer.isPaid() ? "0" : String.valueOf(UNPAID);
        }
        if ("0".equals(status)) {
            u.runningPackage = p.packageid;
        }
        JSONArray a = new JSONArray();
        a.put(p == null ? o("packageid", id, "recordstatus", status) : speedJson(p, status));
        return a;
    }

    private JSONArray speedCancel(User u, String id) throws JSONException {
        SpeedPackage p = speedPackage(id);
        String status = u != null && p != null && id.equals(u.runningPackage) ? "0" : "4";
        if ("0".equals(status)) {
            u.runningPackage = "";
        }
        JSONArray a = new JSONArray();
        a.put(p == null ? o("packageid", id, "recordstatus", status) : speedJson(p, status));
        return a;
    }

    // ---- helpers

    static <T> List<T> page(List<T> list, int page, int size) {
        if (size <= 0) {
            return list;
        }
        int from = Math.max(0, (Math.max(page, 1) - 1) * size);
        return from >= list.size() ? new ArrayList<>() : list.subList(from, Math.min(list.size(), from + size));
    }

    static JSONObject rsp(int code, String description) {
        return o("rltcode", code, "description", description);
    }

    static JSONObject o(Object... kv) {
        JSONObject o = new JSONObject();
        try {
            for (int k = 0; k < kv.length; k += 2) {
                o.put((String) kv[k], kv[k + 1]);
            }
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return o;
    }

    private static String now() throws JSONException {
        return BackendStore.format(System.currentTimeMillis());
    }

    private static String s(JSONObject m, String key) {
        return m.optString(key, "").trim();
    }

    private static String num(JSONObject m, String key) {
        return BackendStore.norm(s(m, key));
    }

    private static int i(JSONObject m, String key, int fallback) {
        try {
            return (int) Double.parseDouble(s(m, key));
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static double d(JSONObject m, String key) {
        try {
            return Double.parseDouble(s(m, key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
