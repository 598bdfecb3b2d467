/*
 * Countdown widget that shows the remaining time as day, hour, minute and second fields and
 * reports each tick and the end to a CouponDownInterface. init converts a millisecond duration to
 * whole seconds and schedules a TimerTask. The task decrements mSeconds once a second on the timer
 * thread and posts a message. MyHandler delivers that message on the thread that built the view,
 * where the fields are formatted and the callback runs. Detaching cancels the timer and records
 * the time, and reattaching restarts it with the time spent detached subtracted.
 */
package com.renlevel.huayuancrm.common.views;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renlevel.huayuancrm.R;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class CouponDownTextView extends LinearLayout {
    private static final String TAG = "CountdownTextView";
    /**
     * Message code for one tick; it is the only code the handler reacts to.
     */
    private final int what_count_down_tick = 0x000001;
    private Timer timer;
    public CouponDownInterface couponDownInterface;
    private long mSeconds;
    private TextView mHour, mMinute, mSecond, tv_day;
    private Handler mHandler;
    private TimerTask mTimerTask;
    /**
     * Timers keyed by the duration passed to start; every init replaces the map.
     */
    private Map<Long, Timer> mTimerMap;
    private boolean mStoppedOnDetach;
    /**
     * elapsedRealtime at detach, used to shorten the countdown on reattach.
     */
    private long mDetachedAt;

    public CouponDownTextView(Context context) {
        super(context);
        initView(context);
    }

    public CouponDownTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CouponDownTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.coupon_down_layout, this);
        mHour = (TextView) findViewById(R.id.tv_hour);
        tv_day = (TextView) findViewById(R.id.tv_day);
        mMinute = (TextView) findViewById(R.id.tv_minute);
        mSecond = (TextView) findViewById(R.id.tv_second);
        if (mHandler == null)
            mHandler = new MyHandler(this);
    }

    /**
     * A later call cancels the running timer and starts over. times is in milliseconds and is
     * truncated to whole seconds, so 5999 gives 5.
     */
    public void init(long times, CouponDownInterface couponDownInterface) {
        this.couponDownInterface = couponDownInterface;
        mStoppedOnDetach = false;
        if (mTimerTask != null && timer != null) {
            mTimerTask.cancel();
            timer.cancel();
            timer.purge();
        }
        mTimerMap = new HashMap<>();
        mSeconds = times / 1000;
        // Zero or negative time paints all zeros at once, which fires runDown. The task then
        // cancels itself on its first run.
        if (mSeconds <= 0) {
            mSeconds = 0;
            mHandler.sendEmptyMessage(what_count_down_tick);
        }

        // The schedule uses delay 0, so the first run decrements at once: init(5000) first shows 4
        // seconds.
        mTimerTask = new TimerTask() {
            @Override
            public void run() {
                if (mSeconds > 0) {
                    mSeconds--;
                    mHandler.sendEmptyMessage(what_count_down_tick);
                } else {
                    // At zero the task and timer are both cancelled, so no more ticks are posted.
                    mTimerTask.cancel();
                    timer.cancel();
                    timer.purge();
                }
            }
        };
        start(times);
    }


    private void start(long times) {
        // init always builds a new map, so this lookup is null on every call from init and a fresh
        // Timer is created.
        if (mTimerMap.get(times) == null) {
            timer = new Timer();
            mTimerMap.put(times, timer);
            mTimerMap.get(times).schedule(mTimerTask, 0, 1000);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mTimerTask != null && timer != null) {
            mTimerTask.cancel();
            timer.cancel();
            timer.purge();
            mHandler.removeMessages(what_count_down_tick);
            mStoppedOnDetach = true;
            // Tick messages already queued are removed above, so the display freezes until the
            // view is attached again.
            mDetachedAt = SystemClock.elapsedRealtime();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mStoppedOnDetach) {
            mStoppedOnDetach = false;
            if (mSeconds > 0 && couponDownInterface != null) {
                // The +1 adds back the part-second already counted. Example: mSeconds 10 and 3500
                // ms detached gives 11000 − 3500 = 7500 ms, which init turns into 7 seconds.
                init((mSeconds + 1) * 1000 - (SystemClock.elapsedRealtime() - mDetachedAt), couponDownInterface);
            }
        }
    }

    public void Message(int msg) {
        switch (msg) {
            case what_count_down_tick:
                second2TimeSecond(mSeconds);
                break;
        }
    }

    @Override
    public void removeOnLayoutChangeListener(View.OnLayoutChangeListener listener) {
        Log.e(TAG, "removeOnLayoutChangeListener");
        super.removeOnLayoutChangeListener(listener);
    }

    @Override
    public void removeOnAttachStateChangeListener(View.OnAttachStateChangeListener listener) {
        Log.e(TAG, "removeOnAttachStateChangeListener");
        super.removeOnAttachStateChangeListener(listener);
    }

    private static class MyHandler extends Handler {
        /**
         * A weak reference means a queued message does not keep a discarded view reachable; if the
         * view is gone, the message is dropped.
         */
        private WeakReference<CouponDownTextView> mContext;

        public MyHandler(CouponDownTextView activity) {
            mContext = new WeakReference<CouponDownTextView>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            CouponDownTextView couponDownTextView = mContext.get();
            if (mContext != null && couponDownTextView != null) {
                couponDownTextView.Message(msg.what);
            }
        }
    }

    /*second转时分秒*/
    private void second2TimeSecond(long seconds) {
        // Each field is padded to two digits: 0 becomes "00" and 1–9 get a leading 0. Example:
        // 90061 s is 1 day, 1 h, 1 min and 1 s, shown as 01 01 01 01. Days have no upper limit, so
        // 100 days show as 100.
        String hh = "0", mm = "0", ss = "0", day = "0";
        long dateH = seconds % 86400 / 3600;
        long dateD = (seconds / 3600) / 24;
        long dateM = (seconds % 3600) / 60;
        long dateS = seconds % 60;
        if (dateD < 10) {
            if (dateD == 0) {
                day += 0 + "";
            } else {
                day = 0 + String.valueOf(dateD);
            }
        } else {
            day = String.valueOf(dateD);
        }
        if (dateH < 10) {
            if (dateH == 0) {
                hh += 0 + "";
            } else {
                hh = 0 + String.valueOf(dateH);
            }
        } else {
            hh = String.valueOf(dateH);
        }
        if (dateM < 10) {
            if (dateM == 0) {
                mm += 0 + "";
            } else {
                mm = 0 + String.valueOf(dateM);
            }
        } else {
            mm = String.valueOf(dateM);
        }
        if (dateS < 10) {
            if (dateS == 0) {
                ss += 0 + "";
            } else {
                ss = 0 + String.valueOf(dateS);
            }
        } else {
            ss = String.valueOf(dateS);
        }

        tv_day.setText(day);
        mHour.setText(hh);
        mMinute.setText(mm);
        mSecond.setText(ss);
        // All four strings equal "00" only when seconds is 0, which fires runDown. Any other value
        // passes the remaining time to runText in milliseconds, e.g. 90 s as 90000. This needs the
        // callback set by init.
        if (day.equals(hh) && hh.equals(mm) && hh.equals(ss) && hh.equals("00")) {
            couponDownInterface.runDown();
        } else {
            long time = seconds * 1000;
            couponDownInterface.runText(time);
        }
    }

    /**
     * Callbacks from the countdown: runDown when it reaches zero, runText with the milliseconds
     * left on every other tick.
     */
    public interface CouponDownInterface {
        //优惠券到时运行的接口
        void runDown();

        void runText(long test);
    }
}
