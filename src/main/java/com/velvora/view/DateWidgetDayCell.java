/*
 * A calendar cell drawn entirely in onDraw from a few flags that setData or clearData set. setData
 * fixes the date and the today, weekend and past flags. It also works out whether a review dot is
 * due, from hasTask or by matching the date, formatted as yyyy-MM-dd, against the agenda entries.
 * Clicks pass to the OnItemClick only while the cell holds a date, and the selection uses View's
 * own selected state, redrawn on each change.
 */
package com.velvora.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.widget.LinearLayout;

import com.velvora.cet6.R;
import com.velvora.model.SixDate;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * One day of the study calendar: its number, a ring for today, a fill when it is selected and a
 * dot when reviews are due that day. A tap reports the cell to its OnItemClick.
 */
public class DateWidgetDayCell extends View {

    public interface OnItemClick {
        void OnClick(DateWidgetDayCell cell);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final boolean nightMode;
    private final Calendar date = Calendar.getInstance();
    private OnItemClick itemClick;
    /**
     * Starts true, so a cell never given data draws nothing and ignores taps.
     */
    private boolean empty = true;
    private boolean today;
    private boolean weekend;
    private boolean past;
    private boolean hasReview;

    public DateWidgetDayCell(Context context, int width, int height, boolean nightMode) {
        super(context);
        this.nightMode = nightMode;
        setLayoutParams(new LinearLayout.LayoutParams(width, height));
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!empty) {
                    doItemClick();
                }
            }
        });
    }

    public void setItemClick(OnItemClick itemClick) {
        this.itemClick = itemClick;
    }

    /**
     * Shows the cell as a blank, outside the month.
     */
    public void clearData() {
        empty = true;
        invalidate();
    }

    public void setData(int year, int month, int day, boolean today, boolean weekend, int currentMonth,
            boolean hasTask, boolean isPast, List<SixDate> agenda) {
        empty = false;
        // clear() before set drops fields left from earlier values, such as the time of day from
        // Calendar.getInstance, so the date is midnight of that day.
        date.clear();
        // month is zero-based, as Calendar expects: 0 is January.
        date.set(year, month, day);
        this.today = today;
        this.weekend = weekend;
        this.past = isPast;
        hasReview = hasTask;
        if (agenda != null) {
            String key = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date.getTime());
            for (SixDate sixDate : agenda) {
                // |= keeps the flag once it is set, so hasTask true or any matching entry shows
                // the dot; a null agenda leaves only hasTask.
                hasReview |= key.equals(sixDate.getDate());
            }
        }
        invalidate();
    }

    public Calendar getDate() {
        return date;
    }

    /**
     * Public, so code can report the cell as tapped without a touch; unlike the click listener, it
     * does not check empty.
     */
    public void doItemClick() {
        if (itemClick != null) {
            itemClick.OnClick(this);
        }
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (empty) {
            return;
        }
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // Everything scales with radius, a third of the shorter side: in a 90×60 cell, radius is
        // 20, the digits are 20px, and the dot sits 26px below the centre with a radius of about
        // 3.3.
        float radius = Math.min(getWidth(), getHeight()) / 3f;
        int mainColor = getResources().getColor(R.color.main_color);
        // Selected wins over today: a selected cell gets the full fill and white digits, while
        // today without selection gets only a ring.
        if (isSelected()) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(mainColor);
            canvas.drawCircle(cx, cy, radius, paint);
        } else if (today) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(mainColor);
            canvas.drawCircle(cx, cy, radius, paint);
        }
        paint.setStyle(Paint.Style.FILL);
        if (isSelected()) {
            paint.setColor(Color.WHITE);
        } else if (past) {
            paint.setColor(Color.GRAY);
        } else if (weekend) {
            paint.setColor(getResources().getColor(R.color.six_red));
        } else {
            paint.setColor(nightMode ? Color.LTGRAY : Color.BLACK);
        }
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(radius);
        // The baseline is pushed down by radius/3 so that the digits sit roughly centred
        // vertically.
        canvas.drawText(String.valueOf(date.get(Calendar.DAY_OF_MONTH)), cx, cy + radius / 3, paint);
        if (hasReview) {
            paint.setColor(getResources().getColor(R.color.six_dgreen));
            canvas.drawCircle(cx, cy + radius * 1.3f, radius / 6, paint);
        }
    }
}
