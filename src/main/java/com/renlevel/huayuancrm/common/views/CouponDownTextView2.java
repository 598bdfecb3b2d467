/*
 * Shows a countdown as separate day, hour, minute and second fields and reports each step to a
 * CouponDownInterface. init turns milliseconds into whole seconds and schedules a TimerTask. Once
 * a second, on the Timer's thread, the task decrements mSeconds and posts a message to mHandler.
 * The handler calls Message, which formats the current mSeconds and calls runText, or runDown once
 * every field reads zero. Detaching cancels the timer and records the time, and reattaching calls
 * init again with the time left. The callback passed to init must be non-null, because the
 * formatter calls it without a check.
 */
package com.renlevel.huayuancrm.common.views;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.Log;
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

public class CouponDownTextView2 extends LinearLayout {
    private static final String TAG = "CountdownTextView";
    private TextView mHour,mSecond,mMinute,tv_day;
    private Map<Long, Timer> mTimerMap;
    public CouponDownInterface couponDownInterface;
    private Timer timer;
    private TimerTask mTimerTask;
    /**
     * Remaining whole seconds; the task writes it on the Timer thread and the formatter reads it
     * on the handler's thread.
     */
    private long mSeconds;
    /**
     * Set on detach only when time was left; onAttachedToWindow uses it with mDetachedAt, an
     * elapsedRealtime stamp, to resume.
     */
    private boolean mDetachedRunning;
    private long mDetachedAt;
    private Handler mHandler;
    private final int what_count_down_tick = 0x000001;

    public CouponDownTextView2(Context context) {
        super(context);
        initView(context);
    }

    public CouponDownTextView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CouponDownTextView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.coupon_down_layout2, this);
        mHour = (TextView) findViewById(R.id.tv_hour);
        tv_day = (TextView) findViewById(R.id.tv_day);
        mMinute = (TextView) findViewById(R.id.tv_minute);
        mSecond = (TextView) findViewById(R.id.tv_second);
        if (mHandler == null) {
            mHandler = new MyHandler(this);
        }
    }

    /**
     * @param theSeconds 倒计时毫秒数
     */
    public void init(long theSeconds, CouponDownInterface couponDownInterface) {
        this.couponDownInterface=couponDownInterface;
        mDetachedRunning = false;

        // Stops the previous task and timer so that a repeated init does not leave two timers
        // decrementing the same mSeconds.
        if (mTimerTask != null && timer != null) {
            mTimerTask.cancel();
            timer.cancel();
            timer.purge();
        }

        mTimerMap = new HashMap<Long, Timer>();
        // Integer division drops the partial second, so 5999 ms becomes 5 s.
        mSeconds = theSeconds / 1000;
        // A zero or negative duration is shown at once as all zeros, which triggers runDown; the
        // task then finds 0 on its first run and cancels its own timer.
        if (mSeconds <= 0) {
            mSeconds = 0;
            mHandler.sendEmptyMessage(what_count_down_tick);
        }

        // The first run is immediate (delay 0), so init(5000) shows 4, then 3, 2, 1 and reaches 0
        // about four seconds later; the run after that cancels the timer.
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
        // init has just replaced mTimerMap with an empty map, so this lookup finds nothing and a
        // fresh Timer is stored in the timer field that both the task and the detach logic cancel.
        if (mTimerMap.get(theSeconds) == null) {
            timer = new Timer();
            mTimerMap.put(theSeconds, timer);
            mTimerMap.get(theSeconds).schedule(mTimerTask, 0, 1000);
        }
    }

    /**
     * Formats whatever mSeconds holds when the message is handled, not the value it had when the
     * message was posted.
     */
    public void Message(int msg) {
        switch (msg) {
            case what_count_down_tick:
                second2TimeSecond(mSeconds);
                break;
            default:
                break;
        }
    }
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mDetachedRunning && couponDownInterface != null) {
            mDetachedRunning = false;
            // Example: detached at mSeconds 10 and reattached 3500 ms later gives 11000 - 3500 =
            // 7500 ms, so counting resumes at 7 s; a longer gap gives a negative value and init
            // shows zeros.
            init((mSeconds + 1) * 1000 - (SystemClock.elapsedRealtime() - mDetachedAt), couponDownInterface);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (mTimerTask != null && timer != null) {
            mDetachedRunning = mSeconds > 0;
            mDetachedAt = SystemClock.elapsedRealtime();
            mTimerTask.cancel();
            timer.cancel();
            timer.purge();
        }
        super.onDetachedFromWindow();
    }

    @Override
    public void removeOnLayoutChangeListener(OnLayoutChangeListener listener) {
        // Logs at error level on each removal, then delegates.
        Log.e(TAG, "removeOnLayoutChangeListener");
        super.removeOnLayoutChangeListener(listener);
    }
    @Override
    public void removeOnAttachStateChangeListener(OnAttachStateChangeListener listener) {
        Log.e(TAG, "removeOnAttachStateChangeListener");
        super.removeOnAttachStateChangeListener(listener);
    }

    private void second2TimeSecond(long second) {

        // Example: 90061 s is 1 day with 3661 s left in that day, so hour 1, minute 1 and second
        // 1, shown as 01 01 01 01.
        long hour = (second % (60 * 60 * 24)) / (60 * 60);
        long day = second / 60 / 60 / 24;
        long minute = (second % (60 * 60)) / 60;
        long second1 = (second % 60);
        String dayTime = null;
        String hourTime = null;
        String minuteTime = null;
        String secondTime = null;
        // A day count of 10 or more is printed unpadded (for example 12); values under 10 get a
        // leading zero, and zero becomes "00".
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
        // Reaching "00" in all four fields calls runDown; any other value passes runText the
        // remaining time in milliseconds, which is the seconds times 1000.
        if(dayTime.equals(hourTime)&&hourTime.equals(minuteTime)&&hourTime.equals(secondTime)&&hourTime.equals("00")){
            couponDownInterface.runDown();
        }else{
            couponDownInterface.runText(second*1000);
        }
    }

    //内部类持有外部类的引用，可能造成内存泄漏，
    private static class MyHandler extends Handler {
        /**
         * Weak, so queued tick messages do not keep the view reachable; a message that arrives
         * after the view has been collected is dropped.
         */
        private WeakReference<CouponDownTextView2> mContext;

        public MyHandler(CouponDownTextView2 activity) {
            mContext = new WeakReference<CouponDownTextView2>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            CouponDownTextView2 thisActivity = mContext.get();
            if (mContext != null && thisActivity != null) {
                thisActivity.Message(msg.what);
            }
        }
    }
    public interface CouponDownInterface{
        void runDown();
        void runText(long hourSecond);
    }

}
