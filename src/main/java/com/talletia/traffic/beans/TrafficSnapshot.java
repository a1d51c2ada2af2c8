/*
 * Captures network byte counters and formats them. A snapshot reads total and mobile send and
 * receive totals from TrafficStats, or per-uid totals, and derives wifi as total minus mobile. It
 * also holds a Delta with tx, rx and a span that feeds the speed strings. merge adds another
 * snapshot's counters into this one. Static helpers turn timestamps into day bounds or date
 * strings, and byte counts into B, K, M or G strings.
 */
package com.talletia.traffic.beans;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.TrafficStats;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TrafficSnapshot
{
    /**
     * Holds byte increments and the time span they cover. speed_rx and speed_tx turn these into
     * kilobytes per second.
     */
    public static class Delta
    {
        public Delta()
        {
            this(0, 0, 0);
        }
        
        public Delta(long tx, long rx, long span)
        {
            _tx = tx;
            _rx = rx;
            _span = span;
        }
        
        /**
         * Returns true when either direction moved at least one byte. Negative values count as
         * unchanged.
         */
        public boolean changed()
        {
            return _tx > 0 || _rx > 0;
        }
        
        public long rx()
        {
            return _rx;
        }
        
        public long span()
        {
            return _span;
        }
        
        /**
         * The span is cut to whole seconds by integer division, and spans under 1000 ms return
         * "0". For example, rx 20480 with span 5999 gives 5 s, then 4096 B/s, then "4.00".
         */
        public String speed_rx()
        {
            return _span / _millisecond_to_second == 0 ? "0"
                    : _decimal.format(((double) _rx / (_span / _millisecond_to_second)) / _byte_unit_scale);
        }
        
        public String speed_tx()
        {
            return _span / _millisecond_to_second == 0 ? "0"
                    : _decimal.format(((double) _tx / (_span / _millisecond_to_second)) / _byte_unit_scale);
        }
        
        public long tx()
        {
            return _tx;
        }
        
        public long _tx;
        public long _rx;
        public long _span;
        
    }
    
    public static enum Network
    {
        None(0), Mobile(1), Wifi(2), Other(3);
        
        /**
         * With no active network the result is None. Otherwise mobile maps to Mobile, wifi to
         * Wifi, and every other type to Other. This requires a Context that can return the
         * connectivity service.
         */
        public static Network get(Context context)
        {
            ConnectivityManager cm = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo active = cm.getActiveNetworkInfo();
            return active == null ? None : (active.getType() == ConnectivityManager.TYPE_MOBILE ? Mobile
                    : (active.getType() == ConnectivityManager.TYPE_WIFI ? Wifi : Other));
        }
        
        private Network(int value)
        {
            _value = value;
        }
        
        /**
         * Returns the fixed number given to each constant: None 0, Mobile 1, Wifi 2, Other 3.
         */
        public int value()
        {
            return _value;
        }
        
        private int _value;
    }
    
    public Delta _delta;
    
    private static final double _byte_unit_scale = 1024.0;
    
    private static final long _millisecond_to_second = 1000;
    
    private static final SimpleDateFormat _time = new SimpleDateFormat(
            "yyyy-MM-dd HH:mm:ss");
    private static final SimpleDateFormat _date = new SimpleDateFormat(
            "yyyy-MM-dd");
    
    /**
     * Locale.US fixes the decimal separator as a dot whatever the device locale. The pattern
     * always shows two decimals.
     */
    static final DecimalFormat _decimal = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US));
    
    public static String convertToDateString(long timestamp)
    {
        Calendar time = Calendar.getInstance();
        time.setTimeInMillis(timestamp);
        return _date.format(time.getTime());
    }
    
    /**
     * Moves the timestamp to 23:59:59 of the same day in the default time zone. This six-field set
     * leaves the millisecond field as it was, so the input's milliseconds carry over.
     */
    public static long convertToEnd(long timestamp)
    {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(timestamp);
        cal.set(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH),
                cal.get(Calendar.DATE), 23, 59, 59);
        return cal.getTimeInMillis();
    }
    
    /**
     * Moves the timestamp to 00:00:00 of the same day in the default time zone. As in
     * convertToEnd, the input's milliseconds are kept.
     */
    public static long convertToStart(long timestamp)
    {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(timestamp);
        cal.set(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH),
                cal.get(Calendar.DATE), 0, 0, 0);
        return cal.getTimeInMillis();
    }
    
    public static String convertToTimeString(long timestamp)
    {
        Calendar time = Calendar.getInstance();
        time.setTimeInMillis(timestamp);
        return _time.format(time.getTime());
    }
    
    /**
     * The thresholds are decimal (1000, 10^6, 10^9), but the divisions use 1024. For example, 999
     * gives "999B", 1500 gives 1500/1024 as "1.46K", and 1000000 gives "0.95M".
     */
    public static String convertToUnitString(long source)
    {
        return source < 1000 ? (Long.toString(source) + "B")
                : (source < 1000000 ? (_decimal.format(source
                        / _byte_unit_scale) + "K")
                        : (source < 1000000000 ? _decimal.format(source
                                / _byte_unit_scale / _byte_unit_scale) + "M"
                                : _decimal.format(source / _byte_unit_scale
                                        / _byte_unit_scale / _byte_unit_scale)
                                        + "G"));
    }
    
    public TrafficSnapshot()
    {
        _delta = new Delta();// 自动初始化直接delta
        // Here _span is the wall-clock time of creation in milliseconds, not a duration.
        _span = (new Date()).getTime();
        _total_tx = TrafficStats.getTotalTxBytes();
        _total_rx = TrafficStats.getTotalRxBytes();
        _mobile_tx = TrafficStats.getMobileTxBytes();
        _mobile_rx = TrafficStats.getMobileRxBytes();
        _wifi_tx = _total_tx - _mobile_tx;
        _wifi_rx = _total_rx - _mobile_rx;
    }
    
    /**
     * Reads only the uid's totals. The mobile and wifi fields stay 0 in this case.
     */
    public TrafficSnapshot(int uid)
    {
        _delta = new Delta();
        _span = (new Date()).getTime();
        _total_tx = TrafficStats.getUidTxBytes(uid);
        _total_rx = TrafficStats.getUidRxBytes(uid);
    }
    
    /**
     * The span argument goes into the Delta, while span_sum becomes this snapshot's own _span.
     */
    public TrafficSnapshot(long tx, long rx, long span, long total_tx,
            long total_rx, long mobile_tx, long mobile_rx, long wifi_tx,
            long wifi_rx, long span_sum)
    {
        _delta = new Delta(tx, rx, span);
        _total_tx = total_tx;
        _total_rx = total_rx;
        _mobile_tx = mobile_tx;
        _mobile_rx = mobile_rx;
        _wifi_tx = wifi_tx;
        _wifi_rx = wifi_rx;
        _span = span_sum;
    }
    
    public Delta delta()
    {
        return _delta;
    }
    
    /**
     * Takes the other snapshot's Delta object as-is, so both snapshots then share it. Counters are
     * added, and _span keeps the later of the two values; for example, 1000 and 1500 give 1500.
     */
    public void merge(TrafficSnapshot snapshot)
    {
        _delta = snapshot._delta;
        _total_tx += snapshot._total_tx;
        _total_rx += snapshot._total_rx;
        _mobile_tx += snapshot._mobile_tx;
        _mobile_rx += snapshot._mobile_rx;
        _wifi_tx += snapshot._wifi_tx;
        _wifi_rx += snapshot._wifi_rx;
        _span = Math.max(_span, snapshot._span);
        
    }
    
    public long mobile_rx()
    {
        return _mobile_rx;
    }
    
    public long mobile_tx()
    {
        return _mobile_tx;
    }
    
    public long span()
    {
        return _span;
    }
    
    public long total_rx()
    {
        return _total_rx;
    }
    
    public long total_tx()
    {
        return _total_tx;
    }
    
    public long wifi_rx()
    {
        return _wifi_rx;
    }
    
    public long wifi_tx()
    {
        return _wifi_tx;
    }
    
    /*
     * TrafficStats.getTotalTxBytes():总的发送流量
     * TrafficStats.getTotalRxBytes():总的接收流量
     * TrafficStats.getMobileTxBytes():通过手机网络发送的数据(不包含wifi网络)
     * TrafficStats.getMobileRxBytes():通过手机网络接收的数据(不包含wifi网络)
     * wifi流量按总流量减去手机网络流量计算
     */
    public long _total_tx;
    public long _total_rx;
    public long _mobile_tx;
    public long _mobile_rx;
    public long _wifi_tx;
    public long _wifi_rx;
    /**
     * In the no-argument and uid constructors this is a creation time in milliseconds, and merge
     * keeps the larger value.
     */
    public long _span;
}
