/*
 * Shows a day, hour, minute and second countdown that calls back into a CouponDownInterface on
 * every tick. init converts the millisecond duration to seconds, cancels any running timer and
 * schedules a task. Each second the task lowers mSeconds on the Timer thread and posts a message,
 * and mHandler routes it to Message for formatting. onDetachedFromWindow stops the timer and
 * stamps the time. onAttachedToWindow restarts through init with the remaining milliseconds,
 * without first checking that a callback was ever set.
 */
package com.renlevel.huayuancrm.common.views;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renlevel.huayuancrm.R;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 优惠券倒计时TextView
 */

public class CouponDownTextView3 extends LinearLayout {
    private TextView mHour,mSecond,mMinute,tv_day;
    /**
     * Rebuilt empty by every init, so start always creates a new Timer.
     */
    private Map<Long, Timer> mTimerMap;
    public CouponDownInterface couponDownInterface;
    private Timer timer;
    private TimerTask mTimerTask;
    /**
     * Shared between the Timer thread, which decrements it, and the handler's thread, which
     * formats it.
     */
    private long mSeconds;
    private Handler mHandler;
    private final int what_count_down_tick = 0x000001;
    /**
     * True only when the view was detached with seconds still left; cleared by init and by the
     * reattach path.
     */
    private boolean mStoppedOnDetach;
    private long mDetachedAt;
    public CouponDownTextView3(Context context) {
        super(context);
        initView(context);
    }

    public CouponDownTextView3(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CouponDownTextView3(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.coupon_down_layout3, this);
        mHour = (TextView) findViewById(R.id.tv_hour);
        tv_day = (TextView) findViewById(R.id.tv_day);
        mMinute = (TextView) findViewById(R.id.tv_minute);
        mSecond = (TextView) findViewById(R.id.tv_second);
        if (mHandler == null) {
            mHandler = new CouponDownTextView3.MyHandler(this);
        }
    }

    /**
     * @param theSeconds 倒计时毫秒数
     */
    public void init(long theSeconds, CouponDownInterface couponDownInterface) {
        this.couponDownInterface=couponDownInterface;
        mStoppedOnDetach = false;

        // Cancels the old task and timer first, so that reinitialising never leaves a second timer
        // counting down the same field.
        if (mTimerTask != null && timer != null) {
            mTimerTask.cancel();
            timer.cancel();
            timer.purge();
        }

        mTimerMap = new HashMap<Long, Timer>();
        // Whole seconds only: 2500 ms becomes 2.
        mSeconds = theSeconds / 1000;
        // For a non-positive duration, one immediate tick shows all zeros and fires runDown; the
        // task's first run then sees 0 and stops the timer.
        if (mSeconds <= 0) {
            mSeconds = 0;
            mHandler.sendEmptyMessage(what_count_down_tick);
        }

        // With a start delay of 0, the first decrement happens right away, so a 3000 ms countdown
        // displays 2, 1, 0 and the following run cancels.
        mTimerTask = new TimerTask() {
            @Override
            public void run() {
                if (mSeconds > 0) {
                    mSeconds--;
                    mHandler.sendEmptyMessage(what_count_down_tick);
                } else {
                    mTimerTask.cancel();
                    timer.cancel();
                    timer.purge();
                }
            }
        };
        start(theSeconds);
    }

    private void start(long theSeconds) {
        // Stores the new Timer in the timer field, which the task and onDetachedFromWindow use to
        // cancel it.
        if (mTimerMap.get(theSeconds) == null) {
            timer = new Timer();
            mTimerMap.put(theSeconds, timer);
            mTimerMap.get(theSeconds).schedule(mTimerTask, 0, 1000);
        }
    }

    public void Message(int msg) {
        switch (msg) {
            case what_count_down_tick:
                // Reads mSeconds at handling time, so a delayed message shows the latest count.
                second2TimeSecond(mSeconds);
                break;
            default:
                break;
        }
    }
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mStoppedOnDetach) {
            mStoppedOnDetach = false;
            // Adding 1 before scaling means that detaching at 4 s and returning 1200 ms later
            // gives 5000 - 1200 = 3800 ms, which resumes at 3 s.
            init((mSeconds + 1) * 1000 - (SystemClock.elapsedRealtime() - mDetachedAt), couponDownInterface);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (mTimerTask != null && timer != null) {
            // A countdown that already hit zero is not resumed.
            mStoppedOnDetach = mSeconds > 0;
            mDetachedAt = SystemClock.elapsedRealtime();
            mTimerTask.cancel();
            timer.cancel();
            timer.purge();
        }
        super.onDetachedFromWindow();
    }

    @Override
    public void removeOnLayoutChangeListener(OnLayoutChangeListener listener) {
        // Pure delegation to LinearLayout.
        super.removeOnLayoutChangeListener(listener);
    }
    @Override
    public void removeOnAttachStateChangeListener(OnAttachStateChangeListener listener) {
        super.removeOnAttachStateChangeListener(listener);
    }

    private void second2TimeSecond(long second) {

        // Example: 3725 s gives 0 days, hour 1, minute 2 and second 5, displayed as 00 01 02 05.
        long hour = (second % (60 * 60 * 24)) / (60 * 60);
        long day = second / 60 / 60 / 24;
        long minute = (second % (60 * 60)) / 60;
        long second1 = (second % 60);
        String dayTime = null;
        String hourTime = null;
        String minuteTime = null;
        String secondTime = null;
        // Each field below 10 is zero-padded to two digits; larger values, such as 15 days, print
        // as they are.
        if (day<10){
            if (day != 0) {
                dayTime = "0" + String.valueOf(day);
            } else {
                dayTime = "0" + String.valueOf("0");
            }
        }else{
            dayTime = String.valueOf(day);
        }

        if (hour < 10) {
            if (hour != 0) {
                hourTime = "0" + String.valueOf(hour);
            } else {
                hourTime = "0" + String.valueOf("0");
            }
        } else {
            hourTime = String.valueOf(hour);
        }
        if (minute < 10){
            if (minute != 0) {
                minuteTime = "0" + String.valueOf(minute);
            } else {
                minuteTime = "0" + String.valueOf("0");
            }
        }else{
            minuteTime = String.valueOf(minute);
        }
        if (second1 < 10){
            if (second1 != 0) {
                secondTime = "0" + String.valueOf(second1);
            } else {
                secondTime = "0" + String.valueOf("0");
            }
        }else{
            secondTime = String.valueOf(second1);
        }


        tv_day.setText(dayTime);
        mHour.setText(hourTime);
        mMinute.setText(minuteTime);
        mSecond.setText(secondTime);
        // All four fields at "00" means finished and calls runDown; otherwise runText receives the
        // seconds times 1000.
        if(dayTime.equals(hourTime)&&hourTime.equals(minuteTime)&&hourTime.equals(secondTime)&&hourTime.equals("00")){
            couponDownInterface.runDown();
        }else{
            couponDownInterface.runText(second*1000);
        }
    }

    //内部类持有外部类的引用，可能造成内存泄漏，
    private static class MyHandler extends Handler {
        /**
         * Weak reference, so a message handled after the view is gone does nothing.
         */
        private WeakReference<CouponDownTextView3> mContext;

        public MyHandler(CouponDownTextView3 activity) {
            mContext = new WeakReference<CouponDownTextView3>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            CouponDownTextView3 thisActivity = mContext.get();
            if (mContext != null && thisActivity != null) {
                thisActivity.Message(msg.what);
            }
        }
    }
    /**
     * Called on the handler's thread from each formatted tick.
     */
    public interface CouponDownInterface{
        void runDown();
        void runText(long hourSecond);
    }
}
