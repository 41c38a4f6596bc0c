/*
 * Builds a clock from an AM/PM button, hour, minute and second disks and a text readout, and keeps
 * the 12-hour, 24-hour, minute, second and pm fields in step with them. init creates the children
 * at sizes taken from the screen width, and onLayout stacks the disks on a shared centre. Once
 * setOnTimeChangeListener wires the child callbacks, drags and AM/PM taps update the fields and
 * post MSG_REFRESH to rewrite the readout. startTicking starts a TimeHandler loop that re-reads
 * the system clock every second until stopTicking clears the queue.
 */
package com.midaria.mobile.widget.compassclock;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bytedance.sdk.commonsdk.biz.proguard.common.CommonUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.gr.SecondDiskView;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import timber.log.Timber;

import java.lang.ref.WeakReference;
import java.util.Calendar;

public class TimeDiskView extends ViewGroup {
    public static final String TAG = TimeDiskView.class.getName();
    public AmPmView amPmView;
    public HourDiskView hourDisk;
    public MinuteDiskView minuteDisk;
    public SecondDiskView secondDisk;

    /**
     * As syncToNow sets them, hourOfDay runs 0 to 23 and hour12 runs 1 to 12; the plain setters
     * below store any value unchecked.
     */
    public int hourOfDay = 1, hour12 = 1;
    public int minute = 0, second = 0;
    public boolean pm = false;
    public int screenWidth, screenHeight;
    /**
     * Message codes for TimeHandler: MSG_TICK re-reads the clock and schedules the next tick, and
     * MSG_REFRESH only rewrites the readout.
     */
    public static final int MSG_TICK = 0x1001;
    public static final int MSG_REFRESH = 0x1002;
    public Context context;

    public TimeHandler handler;

    public TextView timeText;

    public Calendar calendar;

    /**
     * Starts true, and startTicking posts a first tick only while it is true. TimeHandler stops
     * rescheduling once stopTicking sets it again.
     */
    public boolean stopped = true;
    public OnTimeChangeListener timeListener;

    public TimeDiskView(Context context) {
        this(context, null);
    }

    public TimeDiskView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init(context, attrs);
    }

    public static String getClassName() {
        return TAG;
    }

    public int getHour12() {
        return hour12;
    }

    public int getHourOfDay() {
        return hourOfDay;
    }

    public int getMinute() {
        return minute;
    }

    public int getSecond() {
        return second;
    }

    public void hideTimeText() {
        if (timeText != null) {
            timeText.setVisibility(TextView.GONE);
        }
    }

    public final void init(Context context, AttributeSet attrs) {
        // Handler's no-argument constructor binds to the Looper of the thread running this
        // constructor, so every message is handled on that thread.
        if (handler == null) {
            handler = new TimeHandler(this);
        }

        screenWidth = ScreenUtils.getScreenWidth();

        screenHeight = ScreenUtils.getScreenHeight();

        // With a screen width of 1000 px, the hour disk gets radius 400 and diameter 800, the
        // AM/PM button radius 133, the minute disk radius 550 and the second disk radius 600.
        amPmView = new AmPmView(this.context, (int) ((screenWidth * 0.8) / 2) / 3);

        hourDisk = new HourDiskView(this.context, (int) (screenWidth * 0.8) / 2);
        ViewGroup.LayoutParams hourDiskParams = new ViewGroup.LayoutParams((int) (screenWidth * 0.8), (int) (screenWidth * 0.8));
        hourDisk.setLayoutParams(hourDiskParams);

        minuteDisk = new MinuteDiskView(this.context, (int) (screenWidth * 1.1) / 2);
        ViewGroup.LayoutParams minuteDiskParams = new ViewGroup.LayoutParams((int) (screenWidth * 1.1), (int) (screenWidth * 1.1));
        minuteDisk.setLayoutParams(minuteDiskParams);

        secondDisk = new SecondDiskView(this.context, (int) (screenWidth * 1.2) / 2);
        ViewGroup.LayoutParams secondDiskParams = new ViewGroup.LayoutParams((int) (screenWidth * 1.2), (int) (screenWidth * 1.2));
        secondDisk.setLayoutParams(secondDiskParams);

        timeText = new TextView(this.context);
        timeText.setTextSize(SizeUtils.sp2px(20.0F));
        timeText.setTextColor(Color.WHITE);
        timeText.setText("00:00:00");
        ViewGroup.LayoutParams timeTextParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // Measured once here against a large AT_MOST bound so onLayout can centre the text with
        // getMeasuredWidth and size it with getMeasuredHeight.
        timeTextParams.width = 1000;
        timeText.setLayoutParams(timeTextParams);
        timeText.setBackgroundColor(Color.TRANSPARENT);
        int measureSpec = MeasureSpec.makeMeasureSpec((1 << 30) - 1, MeasureSpec.AT_MOST);
        timeText.measure(measureSpec, measureSpec);

        timeText.setGravity(Gravity.CENTER);

        // Children draw in the order they are added, so the second disk sits at the back and the
        // readout on top. Touch dispatch tries children in reverse order, reaching the AM/PM
        // button before the hour disk.
        this.addView(secondDisk);
        this.addView(minuteDisk);
        this.addView(hourDisk);
        this.addView(amPmView);
        this.addView(timeText);

        amPmView.setAmPm(pm ? "PM" : "AM");

        // With ticking false the disks accept drags; the second disk stays hidden until
        // startTicking.
        hourDisk.ticking = false;
        minuteDisk.ticking = false;
        secondDisk.ticking = false;

        secondDisk.setVisibility(View.GONE);
    }

    public boolean isPm() {
        return pm;
    }

    /**
     * Clears every pending message, including a queued MSG_REFRESH. The disks' ticking flags stay
     * true, so dragging remains off after stopping.
     */
    public void stopTicking() {
        stopped = true;
        handler.removeCallbacksAndMessages(null);
    }


    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {

        // Every disk is centred on (screenWidth / 2, hourRadius / 2). With width 1000, hour radius
        // 400 and second radius 600, the second disk spans x -100 to 1100 and its top is at y
        // -400. Its centre is therefore at y -400 + 600 = 200, the same as the hour disk's -200 +
        // 400.
        secondDisk.layout(-(secondDisk.getRadius() - screenWidth / 2),
                -secondDisk.getRadius() + hourDisk.getRadius() / 2,
                secondDisk.getRadius() - (screenWidth / 2) + screenWidth,
                secondDisk.getRadius() * 2 - (hourDisk.getRadius() / 2 - secondDisk.getRadius()));

        minuteDisk.layout(-(minuteDisk.getRadius() - screenWidth / 2), -minuteDisk.getRadius() + hourDisk.getRadius() / 2,
                minuteDisk.getRadius() - (screenWidth / 2) + screenWidth, minuteDisk.getRadius() * 2 - (hourDisk.getRadius() / 2 - minuteDisk.getRadius()));

        // The top edge is minus half of hourDisk.getRadius(), so part of the hour disk lies above this
        // view.
        hourDisk.layout(screenWidth / 2 - hourDisk.getRadius(), -hourDisk.getRadius() / 2,
                screenWidth / 2 + hourDisk.getRadius(), (hourDisk.getRadius() * 2 - hourDisk.getRadius() / 2));
        // Its top edge is hourRadius / 2 minus its own radius, so its circle, drawn around
        // (radius, radius), sits at the hour disk's centre. With radii 400 and 133 the box starts
        // at x 367 and y 67.
        amPmView.layout(screenWidth / 2 - amPmView.getRadius(), hourDisk.getRadius() / 2 - amPmView.getRadius(), screenWidth / 2 + amPmView.getRadius(), hourDisk.getRadius() / 2 + amPmView.getRadius() * 2);
        // The readout's top edge sits at half the screen height, centred horizontally and
        // independent of the disks.
        timeText.layout(screenWidth / 2 - timeText.getMeasuredWidth() / 2, screenHeight / 2, screenWidth / 2 + timeText.getMeasuredWidth() / 2, screenHeight / 2 + timeText.getMeasuredHeight());
    }


    /**
     * Only the readout is refreshed here; timeListener is not called. The hour of day comes from
     * hour12: 12 AM is stored as 0 and 12 PM as 12.
     */
    private void onAmPmToggled(String amPm) {
        if (amPm.equals("AM")) {
            hourOfDay = hour12 % 12;
            this.pm = false;
        } else {
            hourOfDay = hour12 + 12;
            if (hourOfDay == 24) {
                hourOfDay = 12;
            }
            this.pm = true;
        }

        // The text is set through the handler rather than directly, so the readout changes on the
        // handler's thread after this callback returns.
        handler.sendEmptyMessage(MSG_REFRESH);
    }


    /**
     * Example: newHour 12 gives hourOfDay 0 with pm false and 12 with pm true; newHour 3 with pm
     * true gives 15.
     */
    private void onHourChanged(int newHour) {
        hour12 = newHour;
        hourOfDay = newHour % 12 + (this.pm ? 12 : 0);
        timeListener.onTimeChanged(this.pm, newHour, this.minute, this.second);
        handler.sendEmptyMessage(MSG_REFRESH);
    }


    /**
     * Only minute changes here; the last stored second is passed on as it is.
     */
    private void onMinuteChanged(int newMinute) {
        this.minute = newMinute;
        timeListener.onTimeChanged(this.pm, this.hour12, newMinute, this.second);
        handler.sendEmptyMessage(MSG_REFRESH);
    }

    /**
     * These setters only store values. Unlike setTime, they update neither the disks nor the
     * readout.
     */
    public void setHour12(int hour12) {
        this.hour12 = hour12;
    }

    public void setHourOfDay(int hourOfDay) {
        this.hourOfDay = hourOfDay;
    }

    public void setMinute(int minute) {
        this.minute = minute;
    }

    public void setPm(boolean pm) {
        this.pm = pm;
    }

    /**
     * The child callbacks are attached only here. Before this call, drags move the disks but leave
     * this view's fields and readout unchanged.
     */
    public void setOnTimeChangeListener(OnTimeChangeListener listener) {
        this.timeListener = listener;
        amPmView.setOnAmPmChangeListener(amPm -> onAmPmToggled(amPm));
        hourDisk.setOnHourChangeListener(hour -> onHourChanged(hour));
        minuteDisk.setOnMinuteChangeListener(minute -> onMinuteChanged(minute));
    }

    public void setSecond(int second) {
        this.second = second;
    }

    public void syncToNow() {
        calendar = Calendar.getInstance();
        // Calendar.HOUR runs 0 to 11, so midnight and noon read 0 and become 12. At 00:30 hour12
        // is 12 with pm false, and at 12:30 it is 12 with pm true.
        pm = calendar.get(Calendar.AM_PM) == Calendar.PM;

        hourOfDay = calendar.get(Calendar.HOUR_OF_DAY);
        hour12 = calendar.get(Calendar.HOUR);
        if (hour12 == 0) hour12 = 12;
        minute = calendar.get(Calendar.MINUTE);
        second = calendar.get(Calendar.SECOND);

        amPmView.setAmPm(pm ? "PM" : "AM");

        // Each call starts a new hour animation from the current diskAngle. The second disk is
        // given second + 1.
        hourDisk.setHour(hour12);

        minuteDisk.setMinute(minute);

        secondDisk.turnTo(second + 1);

        // The readout shows the 24-hour hourOfDay, padded by CommonUtils.padWithZero, while the
        // hour disk shows the 12-hour value.
        timeText.setText(CommonUtils.padWithZero(String.valueOf(hourOfDay)) + ":" +
                CommonUtils.padWithZero(String.valueOf(minute)) + ":" +
                CommonUtils.padWithZero(String.valueOf(second)));
    }

    public void setTime(int hourOfDay, int minute, int second) {
        this.hourOfDay = hourOfDay;
        this.minute = minute;
        this.second = second;

        // Example: 15 gives hour12 3 and PM; 12 stays 12 with PM; 0 gives 12 with AM.
        if (hourOfDay > 12) {
            this.hour12 = hourOfDay - 12;
        } else {
            this.hour12 = hourOfDay;
        }
        if (this.hour12 == 0) this.hour12 = 12;

        this.pm = hourOfDay >= 12;

        amPmView.setAmPm(pm ? "PM" : "AM");

        hourDisk.setHour(this.hour12);
        minuteDisk.setMinute(this.minute);
        secondDisk.turnTo(this.second + 1);
        // The disks start animating at once, while the readout follows when the handler runs
        // MSG_REFRESH.
        handler.sendEmptyMessage(MSG_REFRESH);

    }

    public void showTimeText() {
        if (timeText != null) {
            timeText.setVisibility(TextView.VISIBLE);
        }

    }

    /**
     * Posting only while stopped keeps repeated calls from starting a second tick loop; the first
     * tick arrives after 100 ms.
     */
    public void startTicking() {
        hourDisk.ticking = true;
        minuteDisk.ticking = true;
        secondDisk.ticking = true;
        secondDisk.setVisibility(View.VISIBLE);

        if (stopped) {
            handler.sendEmptyMessageDelayed(MSG_TICK, 100);
        }
        stopped = false;
    }

    /**
     * Holds the view through a WeakReference, so queued messages do not keep the clock view
     * reachable.
     */
    public static class TimeHandler extends Handler {
        public WeakReference<TimeDiskView> owner;

        public TimeHandler(TimeDiskView owner) {
            this.owner = new WeakReference<>(owner);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            TimeDiskView owner = this.owner.get();
            // View already garbage collected
            if (owner == null) {
                return;
            }
            switch (msg.what) {
                case MSG_TICK:
                    // syncToNow already sets the readout, so the MSG_REFRESH below rewrites it
                    // with the same values. The next tick is queued only while stopped is false,
                    // and stopTicking also removes any tick already queued.
                    owner.syncToNow();

                    if (!owner.stopped) {
                        sendEmptyMessageDelayed(MSG_TICK, 1000);
                        owner.handler.sendEmptyMessage(MSG_REFRESH);
                    }
                    break;

                case MSG_REFRESH:
                    Timber.i(TimeDiskView.getClassName() + " minute==>" + owner.minute);
                    owner.timeText.setText(CommonUtils.padWithZero(String.valueOf(owner.hourOfDay)) + ":" +
                            CommonUtils.padWithZero(String.valueOf(owner.minute)) + ":" +
                            CommonUtils.padWithZero(String.valueOf(owner.second)));
                    break;

                default:

                    break;
            }
        }
    }

    /**
     * 监听时间
     */
    public interface OnTimeChangeListener {
        /**
         * Called from the hour and minute callbacks with the pm flag, the 12-hour value and the
         * stored minute and second; toggling AM/PM does not call it.
         */
        void onTimeChanged(boolean isPm, int hour12, int minute, int second);
    }
}
