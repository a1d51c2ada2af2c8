package stub.server;

import java.io.File;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stands in for the back end's database, which is not in the tree: users, sessions, auth codes, the
 * card-type catalogue, cards and their bindings and shares, bonuses with their grabs and comments,
 * messages, salesmen, APN state, activities and the app version, all in memory and seeded small. The
 * services in BackendServices read and change it; callers hold its lock.
 */
final class BackendStore {

    static final long DAY = 24L * 3600 * 1000;

    static final class User {
        String number, password, nickname = "", usertype = "0", signflag = "1", agent = "";
        String createdate, homeCard = "";
        int apnType = 1, apnSwitchesLeft = BackendServices.APN_SWITCHES, lotteryLeft = 3;
        String runningPackage = "";
        boolean trialUsed;
    }

    static final class CardTypeDef {
        int id, hoursvalue, cardlimit = 5, cardcount;
        /** isshare: the card's share slots, its own number included (the app shares with isshare - 1 others). */
        String description, cardcountid = "", issend = "1", isshare = "1", switchapn = "0";
        double value, totalvalue, activedays, activevalue, lowervalue;
    }

    static final class Binding {
        String msisdn, lastbanddate;
        double maxlimt, usedKb;
    }

    static final class Card {
        String cardid, cardpin, owner, description, buydate, expiredate, cardmytype = "1";
        String issend = "1", isshare = "1", sendusernum = "", bonustype = "0", entname = "", remarks = "";
        String activity = "", finishedDate = "";
        int cardtype, hoursvalue, totalday;
        long expireMillis;
        double totalKb, leftKb, price, priority, shareMax;
        boolean deleted;
        final List<Binding> bindings = new ArrayList<>();
        final Map<String, Double> shares = new LinkedHashMap<>();
    }

    static final class Grab {
        String number, time, cardid;
    }

    static final class Comment {
        String number, content, time;
        int flowMb;
    }

    static final class Bonus {
        String bonusid, sender, cardid, createdate, expiredate, description = "", entname = "";
        int count, unitMb, recycled, bonustype;
        long expireMillis;
        boolean freeCharge;
        String sendMsg;
        final Set<String> receivers = new LinkedHashSet<>();
        final List<Grab> grabs = new ArrayList<>();
        final List<Comment> comments = new ArrayList<>();

        int left() {
            return count - grabs.size() - recycled;
        }

        Grab grabOf(String number) {
            for (Grab g : grabs) {
                if (g.number.equals(number)) {
                    return g;
                }
            }
            return null;
        }
    }

    /** One message of any kind: "rec" (a bonus for its owner), "send", "sys" or "comment". */
    static final class Msg {
        String index, kind, owner, bonusid = "", createdate, text = "", isread = "1", isreceive = "";
        String other = "", msgtype = "1";
        int commentType;
        boolean deleted;
    }

    static final class SpeedPackage {
        String packageid, packagename, price, validtime, feedes, experienceflag = "0", packagecode;
    }

    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, String> sessions = new HashMap<>();
    final Map<String, String[]> authCodes = new HashMap<>();
    final Map<Integer, CardTypeDef> cardTypes = new LinkedHashMap<>();
    final Map<String, List<Integer>> activityTypes = new LinkedHashMap<>();
    /** The activity code an offer screen's buy button sends for the list it shows, where it differs (惠周四 4 buys under 14). */
    final Map<String, String> buyCodes = new HashMap<>();
    final List<Integer> weekly = new ArrayList<>(), promoted = new ArrayList<>();
    final List<Integer> schoolTypes = new ArrayList<>(), xmasTypes = new ArrayList<>();
    final Map<String, Card> cards = new LinkedHashMap<>();
    final Map<String, Bonus> bonuses = new LinkedHashMap<>();
    final Map<String, Msg> messages = new LinkedHashMap<>();
    final Map<String, List<String[]>> salesmen = new LinkedHashMap<>();
    final Set<String> schoolMembers = new HashSet<>();
    final List<String[]> whiteSections = new ArrayList<>();
    final List<String> sensitiveWords = new ArrayList<>();
    final Map<String, String> settings = new LinkedHashMap<>();
    final List<String[]> feedback = new ArrayList<>(), apnReports = new ArrayList<>();
    final List<String[]> zones = new ArrayList<>(), carousel = new ArrayList<>();
    final List<SpeedPackage> speedPackages = new ArrayList<>();
    final List<String> uploads = new ArrayList<>(), beacons = new ArrayList<>();
    final List<String[]> payOrders = new ArrayList<>();
    final Set<String> rushGrabbers = new HashSet<>();
    int rushStock = 3, rushValueMb = 200;
    long activityStart, activityEnd;
    String notice = "";
    /** The APN check (apnconfig): both checks on, minutes between checks and between reports, the PGW address sections. */
    int itopCheck = 1, bossCheck = 1, apnCheckMinutes = 30, apnReportMinutes = 60;
    String pgwSections = "10.255.0.0/16,10.254.0.0/16";
    String versionName = "1.0.0", versionCode = "1", minVersionCode = "1", installedVersionCode = "1";
    boolean incremental;

    private final SecureRandom random = new SecureRandom();
    private int cardSeq = 100000, bonusSeq = 100000, msgSeq = 1000;

    BackendStore() {
        long now = System.currentTimeMillis();
        activityStart = now - DAY;
        activityEnd = now + 30 * DAY;
        readManifestVersion();
        settings.put("send.bonus.minflow", "10");
        String[] prefixes = {"134", "135", "136", "137", "138", "139", "147", "150", "151", "152", "157",
            "158", "159", "182", "183", "184", "187", "188"};
        for (int i = 0; i < prefixes.length; i++) {
            whiteSections.add(new String[] {String.valueOf(i + 1), prefixes[i], "0000", "9999"});
        }
        sensitiveWords.add("赌博");
        sensitiveWords.add("诈骗");
        type(101, "省内流量包100M", 500, 100, 30, 0);
        type(102, "省内流量包500M", 2000, 500, 30, 0);
        type(103, "省内流量包2G", 5000, 2048, 90, 0);
        type(104, "夜间流量包1G", 300, 1024, 1, 8);
        CardTypeDef school = type(201, "校园流量包1G", 1000, 1024, 30, 0);
        school.cardcountid = "H201";
        school.cardcount = 100;
        schoolTypes.add(201);
        xmasTypes.add(type(301, "圣诞流量包300M", 800, 300, 15, 0).id);
        CardTypeDef offer = type(401, "特惠流量包1G", 1000, 1024, 30, 0);
        offer.lowervalue = 1500;
        offer.cardlimit = 1;
        CardTypeDef night = type(402, "周末流量包500M", 500, 500, 2, 0);
        night.cardlimit = 1;
        activityTypes.put("4", listOf(401));
        activityTypes.put("6", listOf(402));
        activityTypes.put("7", listOf(offer(403, "节日特惠流量包1G", 800, 1024, 30)));
        activityTypes.put("9", listOf(104));
        activityTypes.put("12", listOf(offer(404, "流量快餐包200M", 200, 200, 3)));
        activityTypes.put("13", listOf(402));
        activityTypes.put("14", listOf(offer(405, "春节流量包2G", 1500, 2048, 30)));
        activityTypes.put("15", listOf(offer(406, "情人节流量包520M", 520, 520, 14)));
        activityTypes.put("16", listOf(offer(407, "元宵节流量包1G", 600, 1024, 15)));
        buyCodes.put("4", "14");
        buyCodes.put("6", "16");
        buyCodes.put("7", "17");
        buyCodes.put("9", "19");
        buyCodes.put("14", "4"); // the pay step buys type 14 under 14 % 10
        weekly.add(102);
        weekly.add(103);
        promoted.add(401);
        zones.add(new String[] {"1", "流量红包大派送", "/bonusServer/images/zone1.png", "/bonusServer/zone/1", "0"});
        // no web page: the app opens zone ids 12..16 as its own special-offer screens (13 = weekend)
        zones.add(new String[] {"13", "周末特惠", "/bonusServer/images/zone13.png", "", "false"});
        carousel.add(new String[] {"0", "/bonusServer/images/carousel1.png", "抢流量红包", "/bonusServer/zone/1", "4"});
        speed("S1", "网速加速30分钟", "0", "30", "体验包，免费30分钟", "1");
        speed("S2", "网速加速1小时", "2", "60", "2元/小时", "0");
        speed("S3", "网速加速1天", "5", "1440", "5元/天", "0");

        String pwd = BackendKeys.md5("123456");
        addUser("8613800000001", pwd, "张三");
        addUser("8613800000002", pwd, "李四");
        addUser("8613800000003", pwd, "王五");
        User agent = addUser("8613900000009", pwd, "代理商");
        agent.usertype = "1";
        salesmen.computeIfAbsent(agent.number, k -> new ArrayList<>())
                .add(new String[] {"8613800000003", "王五", "1", format(now)});
        schoolMembers.add("8613800000002");
        newCard("8613800000001", cardTypes.get(103), "1");
        newCard("8613800000001", cardTypes.get(102), "1");
        newCard("8613800000002", cardTypes.get(101), "1");
        newCard("8613800000003", cardTypes.get(101), "1");
    }

    private void readManifestVersion() {
        File manifest = new File(System.getProperty("stub.manifest", "src/main/AndroidManifest.xml"));
        try {
            String text = new String(Files.readAllBytes(manifest.toPath()), "UTF-8");
            Matcher code = Pattern.compile("android:versionCode=\"(\\d+)\"").matcher(text);
            Matcher name = Pattern.compile("android:versionName=\"([^\"]+)\"").matcher(text);
            if (code.find()) {
                versionCode = code.group(1);
                minVersionCode = versionCode;
                installedVersionCode = versionCode;
            }
            if (name.find()) {
                versionName = name.group(1);
            }
        } catch (Exception e) {
            // keeps the seeded 1 / 1.0.0
        }
    }

    private static List<Integer> listOf(int... ids) {
        List<Integer> list = new ArrayList<>();
        for (int id : ids) {
            list.add(id);
        }
        return list;
    }

    private CardTypeDef type(int id, String description, double fen, double mb, double days, int hours) {
        CardTypeDef t = new CardTypeDef();
        t.id = id;
        t.description = description;
        t.value = fen;
        t.totalvalue = mb;
        t.activevalue = mb;
        t.activedays = days;
        t.hoursvalue = hours;
        t.isshare = "4";
        cardTypes.put(id, t);
        return t;
    }

    /** An offer card: one a number. */
    private int offer(int id, String description, double fen, double mb, double days) {
        type(id, description, fen, mb, days, 0).cardlimit = 1;
        return id;
    }

    private void speed(String id, String name, String price, String minutes, String desc, String trial) {
        SpeedPackage p = new SpeedPackage();
        p.packageid = id;
        p.packagename = name;
        p.price = price;
        p.validtime = minutes;
        p.feedes = desc;
        p.experienceflag = trial;
        p.packagecode = "SPD" + id;
        speedPackages.add(p);
    }

    User addUser(String number, String password, String nickname) {
        User u = new User();
        u.number = number;
        u.password = password;
        u.nickname = nickname;
        u.createdate = format(System.currentTimeMillis());
        users.put(number, u);
        newMsg("sys", number, "", "欢迎使用流量红包，登录后即可收发流量红包。");
        return u;
    }

    Card newCard(String owner, CardTypeDef type, String myType) {
        long now = System.currentTimeMillis();
        Card c = new Card();
        c.cardid = "C" + (++cardSeq) + String.format("%04d", random.nextInt(10000));
        c.cardpin = String.format("%08d", random.nextInt(100000000));
        c.owner = owner;
        c.cardtype = type.id;
        c.description = type.description;
        c.cardmytype = myType;
        c.totalKb = type.totalvalue * 1024;
        c.leftKb = c.totalKb;
        c.price = type.value;
        c.hoursvalue = type.hoursvalue;
        c.totalday = (int) type.activedays;
        c.issend = type.issend;
        c.isshare = type.isshare;
        c.buydate = format(now);
        c.expireMillis = type.hoursvalue > 0 ? now + type.hoursvalue * 3600L * 1000 : now + (long) (type.activedays * DAY);
        c.expiredate = format(c.expireMillis);
        c.priority = cards.size() + 1;
        cards.put(c.cardid, c);
        return c;
    }

    /** A card of mb megabytes that a grabbed or credited bonus gives its receiver. */
    Card bonusCard(String owner, Bonus b) {
        CardTypeDef t = new CardTypeDef();
        t.id = 0;
        t.description = b.unitMb + "M流量红包";
        t.totalvalue = b.unitMb;
        t.activedays = 30;
        t.issend = "0";
        t.isshare = "0";
        Card c = newCard(owner, t, "2");
        c.sendusernum = b.sender;
        c.bonustype = String.valueOf(b.bonustype);
        c.entname = b.entname;
        c.price = 0;
        return c;
    }

    Msg newMsg(String kind, String owner, String bonusid, String text) {
        Msg m = new Msg();
        m.index = String.valueOf(++msgSeq);
        m.kind = kind;
        m.owner = owner;
        m.bonusid = bonusid;
        m.text = text;
        m.createdate = format(System.currentTimeMillis());
        messages.put(m.index, m);
        return m;
    }

    /** Bonus ids read as yyyyMMddHHmm and six digits: the app parses what follows the 12th character as an int. */
    String newBonusId() {
        return new SimpleDateFormat("yyyyMMddHHmm").format(new Date()) + (++bonusSeq);
    }

    String newSession(String number) {
        String sid = BackendKeys.hex(randomBytes(16));
        sessions.put(sid, number);
        return sid;
    }

    String newCode() {
        return String.format("%06d", random.nextInt(1000000));
    }

    byte[] randomBytes(int n) {
        byte[] b = new byte[n];
        random.nextBytes(b);
        return b;
    }

    boolean inWhiteList(String number) {
        String local = number.startsWith("86") && number.length() == 13 ? number.substring(2) : number;
        if (local.length() != 11) {
            return false;
        }
        for (String[] s : whiteSections) {
            String begin = pad(s[1] + s[2], '0'), end = pad(s[1] + s[3], '9');
            if (local.compareTo(begin) >= 0 && local.compareTo(end) <= 0) {
                return true;
            }
        }
        return false;
    }

    private static String pad(String s, char c) {
        StringBuilder sb = new StringBuilder(s);
        while (sb.length() < 11) {
            sb.append(c);
        }
        return sb.toString();
    }

    static String format(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }

    /** Numbers keep the country code 86, as the app sends them after addCountryCode. */
    static String norm(String number) {
        if (number == null) {
            return "";
        }
        String digits = number.replaceAll("[^0-9]", "");
        if (digits.length() == 11 && digits.startsWith("1")) {
            return "86" + digits;
        }
        return digits;
    }
}
