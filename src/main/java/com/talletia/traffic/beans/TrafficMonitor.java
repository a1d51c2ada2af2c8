/*
 * A static, process-wide traffic monitor. start takes a baseline snapshot into _global and
 * schedules a TrafficUpdateTask on a new Timer to run every _interval milliseconds after an
 * initial delay of the same length. Listeners subscribe to the Changed event, whose arguments
 * carry the application, network and snapshot. _global and _applications are package-private, so
 * code in this package can read and update them.
 */
package com.talletia.traffic.beans;

import android.content.Context;

import com.talletia.traffic.component.delegate.EventArgs;
import com.talletia.traffic.component.delegate.MulticastEvent;

import java.util.HashMap;
import java.util.Timer;

public class TrafficMonitor
{
    /**
     * The fields are package-private, so code in this package fills them and subscribers read them
     * through the accessors. _application defaults to an empty string rather than null.
     */
    public static class ChangedEventArgs extends EventArgs
    {
        public String application()
        {
            return _application;
        }
        
        public TrafficSnapshot.Network network()
        {
            return _network;
        }
        
        public TrafficSnapshot snapshot()
        {
            return _snapshot;
        }
        
        String _application = "";
        TrafficSnapshot.Network _network;
        TrafficSnapshot _snapshot;
    }
    
    public static MulticastEvent<ChangedEventArgs> Changed = new MulticastEvent<ChangedEventArgs>();
    
    /**
     * The period is in milliseconds. start reads it when scheduling, so setInterval affects only
     * the next start call, not a timer that is already running.
     */
    private static long _interval = 5000;
    
    public static long getInterval()
    {
        return _interval;
    }
    
    public static void setInterval(long interval)
    {
        _interval = interval;
    }
    
    /**
     * Each call replaces _global with a fresh baseline and creates a new Timer. The task receives
     * the context here, and its first run comes one full interval later.
     */
    public static void start(Context context)
    {
        _global = new TrafficSnapshot();
        _timer = new Timer();
        _timer.schedule(new TrafficUpdateTask(context), _interval, _interval);
    }
    
    /**
     * Must follow start: before start has run, _timer is null and this throws
     * NullPointerException.
     */
    public static void stop()
    {
        _timer.cancel();
    }
    
    private static Timer _timer;
    
    static TrafficSnapshot _global;
    
    /**
     * Snapshots stored by string key, shared as static state across every use of the monitor.
     */
    static HashMap<String, TrafficSnapshot> _applications = new HashMap<String, TrafficSnapshot>();
};
