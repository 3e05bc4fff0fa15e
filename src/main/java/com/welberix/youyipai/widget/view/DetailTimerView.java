/*
 * Shows a countdown as separate tens and units digits for days, hours, minutes and seconds, and
 * lowers it once a second. setEndDate, setEndDateAt or setCountdown split a remaining time into
 * digits and write them to the inflated TextViews. startTimer schedules a java.util.Timer whose
 * background task only posts a message, so onTick runs on the thread that built the view and edits
 * the views there. onTick reads each digit back from its view text and borrows from the digit
 * above when one wraps. On completion it resets to zero, notifies listeners and stops the timer,
 * so digits must be set before startTimer.
 */
package com.welberix.youyipai.widget.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welberix.youyipai.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

public class DetailTimerView extends LinearLayout
{
    private Timer timer;
    
    
    /**
     * Written only by setCountdown; onTick works from the TextView text and never reads these
     * fields, so after ticking they hold the last value set, not what is shown.
     */
    private long dayTens;
    private long dayUnits;
    private long hourTens;
    private long hourUnits;
    private long minTens;
    private long minUnits;
    private long secTens;
    private long secUnits;



    private TextView daysTensView, daysUnitView;
    private TextView hourTensView, hourUnitView;
    private TextView minTensView, minUnitView;
    private TextView secTensView, secUnitView;
    private TextView segmentation1View;
    private TextView segmentation2View;
    private LinearLayout layDays,layHour,layMin,laySec;
    private TextView dayLabelView;//天

    private Context context;

    public DetailTimerView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        this.context = context;
        // Inflating with this view as root attaches the layout as children, so the lookups below
        // search this view's own tree.
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.view_detail_timer, this);

        daysTensView = view.findViewById(R.id.tv_days_decade);
        daysUnitView = view.findViewById(R.id.tv_days_unit);
        hourTensView = view.findViewById(R.id.tv_hour_decade);
        hourUnitView = view.findViewById(R.id.tv_hour_unit);
        minTensView = view.findViewById(R.id.tv_min_decade);
        minUnitView = view.findViewById(R.id.tv_min_unit);
        secTensView = view.findViewById(R.id.tv_sec_decade);
        secUnitView = view.findViewById(R.id.tv_sec_unit);
        segmentation1View = view.findViewById(R.id.tvSegmentation1);
        segmentation2View = view.findViewById(R.id.tvSegmentation2);
        dayLabelView = view.findViewById(R.id.tvDay);

        layDays = view.findViewById(R.id.lay_days);
        layHour = view.findViewById(R.id.lay_hour);
        layMin = view.findViewById(R.id.lay_min);
        laySec = view.findViewById(R.id.lay_s);

    }

    /**
     * Created during construction by the no-argument constructor, so it is bound to the
     * constructing thread's Looper; every message, whatever its content, runs one onTick.
     */
    private Handler handler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            onTick();
        }
    };

    private DetailTimerView.OnTimeOutListener timeOutListener;
    private DetailTimerView.OnFinishListener finishListener;

    public void setOnTimeOutCallBack(DetailTimerView.OnTimeOutListener l)
    {
        timeOutListener = l;
    }

    /**
     * Does nothing while a timer already exists, so repeated calls do not stack ticks; after
     * stopTimer a new timer can be started.
     */
    public void startTimer()
    {
        if (timer == null)
        {
            timer = new Timer();
            // Delay 0 and period 1000 ms mean the first tick is queued at once, so one second is
            // removed right after starting and then one per second.
            timer.schedule(new TimerTask()
            {
                @Override
                public void run()
                {
                    handler.sendEmptyMessage(0);
                }
            }, 0, 1000);
        }
    }

    /**
     * The field is cleared because a cancelled Timer cannot be scheduled again, so startTimer must
     * build a fresh one.
     */
    public void stopTimer()
    {
        if (timer != null)
        {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * 设置结束时间
     * @param endTime               结束时间字符串
     */
    public void setEndDate(String endTime){
        try {
            // The pattern is parsed in the default time zone; text that does not match raises
            // ParseException, which is only printed and leaves the display unchanged.
            Date endDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(endTime);
            // An end time already past clamps to 0, which shows 00:00:00 with the days row hidden.
            long totalTime = Math.max(0, endDate.getTime() - System.currentTimeMillis());//倒计时总毫秒数
            // Example: 90,061,000 ms is 1 day (86,400,000) with 3,661,000 left, which splits into
            // 1 hour, 1 minute and 1 second.
            long day = totalTime / (24 * 3600 * 1000);
            long hour = (totalTime % (24 * 3600 * 1000)) / (3600 * 1000);
            long minute = (totalTime % (3600 * 1000)) / (60 * 1000);
            long second = (totalTime % (60 * 1000)) / 1000;
            if(0==day&&0==hour&&0==minute){
                long surplus = totalTime % (60*1000);//剩余毫秒数
                if(surplus>0)second = surplus / 1000;
            }

            setCountdown(day,hour,minute, second);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置结束时间（指定时间戳）
     * @param endTime               结束时间字符串
     */
    public void setEndDateAt(String endTime,long timeAt){
        try {
            Date endDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(endTime);
            // Same split as setEndDate, but measured from the given millisecond timestamp instead
            // of the device clock.
            long totalTime = Math.max(0, endDate.getTime() - timeAt);//倒计时总毫秒数
            long day = totalTime / (24 * 3600 * 1000);
            long hour = (totalTime % (24 * 3600 * 1000)) / (3600 * 1000);
            long minute = (totalTime % (3600 * 1000)) / (60 * 1000);
            long second = (totalTime % (60 * 1000)) / 1000;
            setCountdown(day,hour,minute, second);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置倒计时
     *
     * @param day    天数
     * @param hour   0~23
     * @param min    0~59
     * @param second 0~59
     */
    public void setCountdown(long day, long hour, long min, long second)
    {
        try
        {
            // Each range check throws into the catch below, so out-of-range input is printed and
            // ignored before any digit changes; day has no upper check.
            if (hour >= 24)
            {
                throw new RuntimeException("Time format is error,please check out your code");
            }
            if (min >= 60)
            {
                throw new RuntimeException("Time format is error,please check out your code");
            }
            if (second >= 60)
            {
                throw new RuntimeException("Time format is error,please check out your code");
            }
            if ((hour < 0) || (min < 0) || (second < 0))
            {
                throw new RuntimeException("Time format is error,please check out your code");
            }

            // A day count above 99 gives a tens value of several digits, e.g. 123 shows as 12 and
            // 3, which the tick logic still parses.
            dayTens = day / 10;
            dayUnits = (day % 10);
            hourTens = hour / 10;
            hourUnits = (hour % 10);
            minTens = min / 10;
            minUnits = (min % 10);
            secTens = second / 10;
            secUnits = (second % 10);

            daysTensView.setText(dayTens + "");
            daysUnitView.setText(dayUnits + "");
            hourTensView.setText(hourTens + "");
            hourUnitView.setText(hourUnits + "");
            minTensView.setText(minTens + "");
            minUnitView.setText(minUnits + "");
            secTensView.setText(secTens + "");
            secUnitView.setText(secUnits + "");
            if (day <= 0){
                layDays.setVisibility(GONE);
            }else {
                layDays.setVisibility(VISIBLE);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * 计时方法：低位回绕时才借位递减高位.
     */
    private void onTick()
    {
        // With &&, a higher digit is lowered only when the digit below it wraps. Completion is
        // seen on the tick after every digit reads 0, when all eight wrap together; the digits
        // are then set back to 0. The timeout listener fires, then the timer stops, then the
        // finish listener fires.
        if (decrementUnitDigit(secUnitView) && decrementTensOfSixty(secTensView)
                && decrementUnitDigit(minUnitView) && decrementTensOfSixty(minTensView)
                && decrementHourUnit(hourUnitView) && decrementHourTens(hourTensView)
                && decrementDaysUnit(daysUnitView) && decrementDaysTens(daysTensView))
        {
            // The completing tick leaves 99 days 23:59:59 in the views; this restores all zeros.
            setCountdown(0, 0, 0, 0);
            if (timeOutListener != null)
                timeOutListener.onTimeOut();
            stopTimer();
            if (finishListener != null) finishListener.onFinish();

        }

    }
    /**
     * 天数十位减一
     *
     * @return是否减到零，即是否回到9
     */
    private boolean decrementDaysTens(TextView tensView)
    {
        // As the top digit, its wrap from 0 to 9 means every lower digit also wrapped, which
        // onTick treats as completion.
        int tens = Integer.parseInt(tensView.getText().toString());
        tens -= 1;
        if (tens < 0)
        {
            tensView.setText(9 + "");
            return true;
        }
        else
        {
            tensView.setText(tens + "");
        }
        return false;
    }

    /**
     * 天数个位减一
     *
     * @return是否减到零，即是否回到9
     */
    private boolean decrementDaysUnit(TextView unitView)
    {
        int unit = Integer.parseInt(unitView.getText().toString());
        unit -= 1;
        if (unit < 0)
        {
            unitView.setText(9 + "");
            return true;
        }
        else
        {
            unitView.setText(unit + "");
        }

        return false;

    }

    private boolean decrementHourTens(TextView tensView)
    {
        // Wraps from 0 to 2 so that, with decrementHourUnit setting 3, a borrow out of 00 hours
        // gives 23.
        int hour = Integer.parseInt(tensView.getText().toString());
        hour -= 1;
        if (hour < 0)
        {
            tensView.setText(2 + "");
            return true;
        }
        else
        {
            tensView.setText(hour + "");
        }

        return false;
    }

    private boolean decrementHourUnit(TextView hourUnit)
    {
        int hour = Integer.parseInt(hourUnit.getText().toString());
        hour -= 1;
        // hourTensView is read before decrementHourTens runs, so it still holds the old tens. At
        // 10:00:00 the units wrap to 9 and the tens drop to 0, giving 09:59:59; at 1 day 00:00:00
        // the units become 3, the tens wrap to 2 and a day is borrowed, giving 0 days 23:59:59.
        if (hour < 0)
        {
            // 十位为0时回到23点，否则个位回到9
            hourUnit.setText(("0".equals(hourTensView.getText().toString()) ? 3 : 9) + "");
            return true;
        }
        else
        {
            hourUnit.setText(hour + "");
        }
        return false;
    }

    private boolean decrementTensOfSixty(TextView tensView)
    {
        // Shared by minutes and seconds: the tens wrap from 0 to 5, so together with units
        // wrapping to 9 a borrow yields 59.
        int minOrSec = Integer.parseInt(tensView.getText().toString());
        minOrSec -= 1;
        if (minOrSec < 0)
        {

            tensView.setText(5 + "");
            return true;

        }
        else
        {
            tensView.setText(minOrSec + "");
        }
        return false;
    }

    /**
     * 用来减一的实现方法.
     */
    private boolean decrementUnitDigit(TextView unitView)
    {
        // Used for the seconds and minutes units; the view must already hold a number, since its
        // text goes through Integer.parseInt.
        int digit = Integer.parseInt(unitView.getText().toString());
        digit -= 1;
        if (digit < 0)
        {
            unitView.setText(9 + "");
            return true;

        }
        else
        {
            unitView.setText(digit + "");
        }
        return false;

    }

    public void setSegmentation(String seg1, String seg2, int textColor, int textSize)
    {
        segmentation1View.setText(TextUtils.isEmpty(seg1) ? ":" : seg1);
        segmentation2View.setText(TextUtils.isEmpty(seg2) ? ":" : seg2);
        // A colour of 0 keeps the current colour and a size of 0 keeps the current size; other
        // sizes go through TextView.setTextSize(float), which reads them as scaled pixels.
        if (textColor != 0)
        {
            segmentation1View.setTextColor(textColor);
            segmentation2View.setTextColor(textColor);
            dayLabelView.setTextColor(textColor);
        }

        if (textSize != 0)
        {
            segmentation1View.setTextSize(textSize);
            segmentation2View.setTextSize(textSize);
            dayLabelView.setTextSize(textSize);
        }
    }

    public void setSpacing(int spacing)
    {
        // One params object, wrap_content both ways with spacing pixels on left and right,
        // replaces the layout params of all three views and is shared by them.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(spacing, 0, spacing, 0);
        segmentation1View.setLayoutParams(params);
        segmentation2View.setLayoutParams(params);
        dayLabelView.setLayoutParams(params);
    }

    public interface OnTimeOutListener
    {
        void onTimeOut();
    }
    /**
     * 计时完成时接口
     */
    public interface OnFinishListener{
        /**
         * 完成
         */
        void onFinish();
    }
    /**
     * 设置计时完成事件
     */
    public void setOnFinishListener(OnFinishListener onFinishListener){
        this.finishListener = onFinishListener;
    }
}
