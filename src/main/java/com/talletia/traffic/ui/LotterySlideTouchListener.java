/*
 * Turns a finger swipe on the lottery wheel into a spin. ACTION_DOWN stores the start point and
 * time in the activity, and ACTION_UP stores the end point. From these it derives a lap count and
 * extra from swipe length and duration, then calls spin only if the path is one of four clockwise
 * moves around the wheel center. While a finger is down, the parent scroll view is kept from
 * taking the gesture. Returning true for every event keeps the rest of the gesture coming here.
 */
package com.talletia.traffic.ui;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

class LotterySlideTouchListener implements View.OnTouchListener{
    final ActsLotteryActivity activity;

    LotterySlideTouchListener(ActsLotteryActivity activity)
    {
        super();
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event)
    {
        // 手指离开屏幕时
        if (event.getAction() == MotionEvent.ACTION_UP)
        {
            // Once the finger lifts, the scroll view may intercept again; every other action
            // blocks it.
            activity.scrollView.requestDisallowInterceptTouchEvent(false);
        }
        else
        {
            activity.scrollView.requestDisallowInterceptTouchEvent(true);
        }

        switch (event.getAction())
        {
        // 屏幕被按下时
        case MotionEvent.ACTION_DOWN:

            // 判断当前的时间
            activity.touchDownTime = System.currentTimeMillis();

            // 获得滑动时开始点的x,y坐标
            activity.downX = (int) event.getX();
            activity.downY = (int) event.getY();
            Log.i(activity.tag, "MotionEvent:ACTION_DOWN");
            break;
        // 当屏幕被放开时
        case MotionEvent.ACTION_UP:

            Log.i(activity.tag, "MotionEvent:ACTION_UP");
            activity.upX = (int) event.getX();
            activity.upY = (int) event.getY();
            // 滑动的起点与终点离圆心都过远时，不处理该次滑动。
            double trace1 = Math.sqrt((activity.downX - activity.centerX) * (activity.downX - activity.centerX) + (activity.downY - activity.centerY) * (activity.downY - activity.centerY));
            double trace2 = Math.sqrt((activity.upX - activity.centerX) * (activity.upX - activity.centerX) + (activity.upY - activity.centerY) * (activity.upY - activity.centerY));
            // The swipe is dropped only when both ends lie outside the wheel radius (distance
            // times two above wheelDiameter); one end inside is enough to continue.
            if (!(trace1 * 2 > activity.wheelDiameter && trace2 * 2 > activity.wheelDiameter))
            {
                Log.i(activity.tag, "MotionEvent:ACTION_UP_AVALID");
                // 判断当前的系统时间
                activity.touchUpTime = System.currentTimeMillis();

                // 当前系统时间与用户开始滑动点到用户结束滑动点所经历的时间做一个比较，如果时间大于500毫秒，则按500来计算
                long time = activity.touchUpTime - activity.touchDownTime > 500 ? 500 : activity.touchUpTime - activity.touchDownTime;

                // 根据实际滑动距离，滑动时长计算得到滑动速度
                double trace = Math.sqrt((activity.upX - activity.downX) * (activity.upX - activity.downX) + (activity.upY - activity.downY)
                        * (activity.upY - activity.downY));
                // 400 / Math.max(time, 1) is long division, so a swipe lasting over 400 ms gives 0
                // and speed 0. For example, width 600, trace 300 and time 200 give 2.0 × 2 = 4.
                int speed = (int) (activity.wheelView.getWidth() / trace * (400 / Math.max(time, 1)));
                double limitedTrace = (trace > activity.wheelView.getWidth() ? activity.wheelView.getWidth() : trace);
                // The trace, capped at the wheel width, maps linearly onto 0 to 30 and is then
                // raised to at least 3. For example, trace 300 of width 600 gives 15.
                int angle = (int) (limitedTrace / activity.wheelView.getWidth() * 30);
                if (angle < 3)
                {
                    angle = 3;
                }
                // extra is speed×2 but never more than angle−3. With angle 15 and speed 4, 11 is
                // not above 15, so extra is 8.
                int extra = (speed * 2 + 3 > angle ? angle - 3 : speed * 2);

                Log.i(activity.tag, "Slide trace:" + trace);
                Log.i(activity.tag, "Slide time:" + time);
                Log.i(activity.tag, "slide lap:" + angle);
                Log.i(activity.tag, "slide extra:" + extra);
                // 如果处于圆心以上，且x坐标有变化
                if (activity.downY <= activity.centerY && activity.upY <= activity.centerY && activity.downX < activity.upX
                        && (activity.upX - activity.downX) > 60)
                {
                    // Starting left of center, the swipe must end right of center or rise more
                    // than 60 px. Starting right of center, it must drop more than 60 px.
                    if (activity.downX < activity.centerX && (activity.upX > activity.centerX || (activity.upX <= activity.centerX && (activity.downY - activity.upY) > 60)))
                    {
                        activity.spin(angle, extra);
                    }
                    else if (activity.downX >= activity.centerX && (activity.upY - activity.downY) > 60)
                    {
                        activity.spin(angle, extra);
                    }
                }
                else if (activity.downY >= activity.centerY && activity.upY >= activity.centerY && activity.downX > activity.upX
                        && (activity.downX - activity.upX) > 60)
                {
                    if (activity.downX >= activity.centerX && (activity.upX < activity.centerX || (activity.upX >= activity.centerX && (activity.upY - activity.downY) > 60)))
                    {
                        activity.spin(angle, extra);
                    }
                    else if (activity.downX <= activity.centerX && (activity.downY - activity.upY) > 60)
                    {
                        activity.spin(angle, extra);
                    }
                }
                else if (activity.upX < activity.centerX && activity.downX < activity.centerX && activity.downY > activity.centerY && activity.upY <= activity.centerY)
                {
                    activity.spin(angle, extra);
                }
                else if (activity.upX > activity.centerX && activity.downX > activity.centerX && activity.downY <= activity.centerY && activity.upY > activity.centerY)
                {
                    activity.spin(angle, extra);
                }
            }
            break;
        case MotionEvent.ACTION_MOVE:
            // There is no break, so this falls into default; the call repeats the interception
            // block already requested above.
            activity.scrollView.requestDisallowInterceptTouchEvent(true);
        default:
            break;
        }
        return true;

    }
}
