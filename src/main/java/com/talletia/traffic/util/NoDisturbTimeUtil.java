/*
 * Decides whether the current moment falls inside a daily quiet-hours window stored in the
 * "no_disturb" shared preferences. isNoDisturbActive reads the switch and the begin and end times,
 * which default to off, 21:00 and 07:00, and passes the times to isInSection. isInSection ties the
 * clock times to real dates. When the window crosses midnight, endInNextDay and startWithYesterday
 * choose between today-to-tomorrow and yesterday-to-today, depending on whether now is at or after
 * today's begin time. Every member except isNoDisturbActive is static; the singleton itself holds
 * no state.
 */
package com.talletia.traffic.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class NoDisturbTimeUtil {

    private static SimpleDateFormat timeFormat = new SimpleDateFormat("hh:mm");
    private static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Uses 24-hour HH, so stored times must look like "21:00", not "9:00 PM".
     */
    private static SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    /**
     * Loaded from the first Context passed in and reused on all later calls, whatever context
     * those calls pass.
     */
    private static SharedPreferences prefs = null;
    private static NoDisturbTimeUtil instance = null;

    private NoDisturbTimeUtil() {
    }

    public static NoDisturbTimeUtil getInstance() {
        if (instance == null) {
            instance = new NoDisturbTimeUtil();
        }
        return instance;
    }


    private static String getPrefString(Context context, String key, String defaultValue) {
        if (prefs == null) {
            prefs = context.getSharedPreferences("no_disturb", Context.MODE_PRIVATE);
        }
        return prefs.getString(key, defaultValue);
    }

    /***
     * 根据开始时间和结束时间，判断是否为当天的某个区间
     * @param beginTime  开始时间
     * @param endTime  结束时间
     * @return 当前时间是否处于该区间内
     */
    public static boolean isInSection(String beginTime, String endTime) {
        // Example with begin 21:00 and end 07:00. At 23:00 on day D the window is D 21:00 to D+1
        // 07:00. At 05:00 it is D-1 21:00 to D 07:00. At 10:00 it is also D-1 21:00 to D 07:00, so
        // the result is false. With 09:00 to 18:00 both ends fall on today. Equal begin and end
        // give an empty window, so the result is always false.
        Date current = new Date();
        String today = dateFormat.format(current);
        String beginDate = null;
        String endDate = null;
        // Both helpers require begin to be later than end. One tests now >= begin and the other
        // now < begin, so for a window that crosses midnight exactly one of them holds, and the
        // else branch handles windows within one day.
        if (endInNextDay(beginTime, endTime)) {
            Calendar c = Calendar.getInstance();
            c.setTime(current);
            c.add(Calendar.DAY_OF_YEAR, 1);
            String nextDate = dateFormat.format(c.getTime());
            AppLogger.logDebug("TimeSectionUtil", "endInNextDay nextDate:" + nextDate);
            endDate = new StringBuffer(nextDate).append(" ").append(endTime).toString();
            beginDate = new StringBuffer(today).append(" ").append(beginTime).toString();
        } else if (startWithYesterday(beginTime, endTime)) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(current);
            calendar.add(Calendar.DAY_OF_YEAR, -1);
            String yesterday = dateFormat.format(calendar.getTime());
            AppLogger.logDebug("TimeSectionUtil", "startWithYesterday yesterday:" + yesterday);
            endDate = new StringBuffer(today).append(" ").append(endTime).toString();
            beginDate = new StringBuffer(yesterday).append(" ").append(beginTime).toString();
        } else {
            endDate = new StringBuffer(today).append(" ").append(endTime).toString();
            beginDate = new StringBuffer(today).append(" ").append(beginTime).toString();
        }
        AppLogger.logDebug("TimeSectionUtil", "beginDate:" + beginDate);
        AppLogger.logDebug("TimeSectionUtil", "endDate:" + endDate);
        AppLogger.logDebug("TimeSectionUtil",
                "current:" + dateTimeFormat.format(current));
        // The comparisons are strict, so the exact boundary millisecond counts as outside. An
        // unparseable begin or end string is caught here and gives false.
        try {
            Date beginDate2 = dateTimeFormat.parse(beginDate);
            Date endDate2 = dateTimeFormat.parse(endDate);
            AppLogger.logDebug("TimeSectionUtil", "beginDate.getTime():" + beginDate2.getTime());
            AppLogger.logDebug("TimeSectionUtil", "current.getTime():" + current.getTime());
            AppLogger.logDebug("TimeSectionUtil", "endDate.getTime():" + endDate2.getTime());
            if (beginDate2.getTime() < current.getTime() && current.getTime() < endDate2.getTime()) {
                AppLogger.logDebug("TimeSectionUtil", "isInSection:" + true);
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
        AppLogger.logDebug("TimeSectionUtil", "isInSection:" + false);
        return false;

    }

    private static String getBeginTime(Context context) {
        return getPrefString(context, "no_disturb_begin", "21:00");
    }

    /**
     * True only when the window crosses midnight (begin later than end on the same day) and now is
     * at or after today's begin, for example 21:00 to 07:00 at 22:30. A parse failure is logged
     * and gives false.
     */
    public static boolean endInNextDay(String beginTime, String endTime) {
        boolean flag = false;
        try {
            Date current = new Date();
            String today = dateFormat.format(current);
            // Both times go on today's date, so only their clock times are compared.
            String beginDate = new StringBuffer(today).append(" ").append(beginTime).toString();
            String endDate = new StringBuffer(today).append(" ").append(endTime).toString();

            Date currentTime = new Date();
            Date beginDate2 = dateTimeFormat.parse(beginDate);
            Date endDate2 = dateTimeFormat.parse(endDate);
            AppLogger.logDebug("TimeSectionUtil",
                    "endInNextDay begin:" + beginDate2.getTime() + " end:" + endDate2.getTime()
                            + " current:" + currentTime.getTime());
            AppLogger.logDebug("TimeSectionUtil",
                    "endInNextDay beginDate.getTime() > endDate.getTime():"
                            + (beginDate2.getTime() > endDate2.getTime()));
            AppLogger.logDebug("TimeSectionUtil",
                    "endInNextDay currentTime.getTime() >= beginDate.getTime():"
                            + (currentTime.getTime() >= beginDate2.getTime()));
            //当前时间 >= 开始时间 && 开始时间 > 结束时间
            if (beginDate2.getTime() > endDate2.getTime() && currentTime.getTime() >= beginDate2.getTime()) {
                AppLogger.logDebug("TimeSectionUtil", "endInNextDay true");
                flag = true;
            } else {
                AppLogger.logDebug("TimeSectionUtil", "endInNextDay false");
            }
        } catch (Exception e) {
            AppLogger.logException("TimeSectionUtil", e.getMessage(), e);

        }
        return flag;
    }

    private static String getEndTime(Context context) {
        return getPrefString(context, "no_disturb_end", "07:00");
    }

    /**
     * Counterpart of endInNextDay: true for a window that crosses midnight when now is before
     * today's begin, for example 21:00 to 07:00 at 06:00 or at 10:00. Whether now is really inside
     * the window is left to isInSection.
     */
    public static boolean startWithYesterday(String beginTime, String endTime) {
        boolean flag = false;
        try {
            Date current = new Date();
            String today = dateFormat.format(current);
            String beginDate = new StringBuffer(today).append(" ").append(beginTime).toString();
            String endDate = new StringBuffer(today).append(" ").append(endTime).toString();

            Date currentTime = new Date();
            Date beginDate2 = dateTimeFormat.parse(beginDate);
            Date endDate2 = dateTimeFormat.parse(endDate);
            AppLogger.logDebug("TimeSectionUtil",
                    "startWithYesterday begin:" + beginDate2.getTime() + " end:" + endDate2.getTime()
                            + " current:" + currentTime.getTime());
            AppLogger.logDebug("TimeSectionUtil",
                    "startWithYesterday beginDate.getTime() > endDate.getTime():"
                            + (beginDate2.getTime() > endDate2.getTime()));
            AppLogger.logDebug("TimeSectionUtil",
                    "startWithYesterday currentTime.getTime() < beginDate.getTime():"
                            + (currentTime.getTime() < beginDate2.getTime()));

            if (beginDate2.getTime() > endDate2.getTime() && currentTime.getTime() < beginDate2.getTime()) {
                AppLogger.logDebug("TimeSectionUtil", "startWithYesterday true");
                flag = true;
            } else {
                AppLogger.logDebug("TimeSectionUtil", "startWithYesterday false");
            }
        } catch (Exception e) {
            AppLogger.logException("TimeSectionUtil", e.getMessage(), e);

        }
        return flag;
    }

    private static String getSwitch(Context context) {
        return getPrefString(context, "no_disturb_switch", "0");
    }

    /**
     * Any switch value other than "0", including an unexpected one, counts as on and leads to the
     * time check.
     */
    public boolean isNoDisturbActive(Context context) {
        // No Disturb switch
        String noDisturbSwitch = getSwitch(context);
        AppLogger.logDebug("no_disturb", "noDisturbSwitch:" + noDisturbSwitch);
        if ("0".equals(noDisturbSwitch)) {
            return false;
        } else {
            String begin = getBeginTime(context);
            String end = getEndTime(context);
            return isInSection(begin, end);
        }

    }


}
