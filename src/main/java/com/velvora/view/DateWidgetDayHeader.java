/*
 * Draws one short weekday name centred in a cell of fixed size: the constructor sets the size and
 * paint, setData picks the name and asks for a redraw, and onDraw paints it.
 */
package com.velvora.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.widget.LinearLayout;

import java.text.DateFormatSymbols;

/**
 * The name of one weekday above a calendar column.
 */
public class DateWidgetDayHeader extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String name = "";

    public DateWidgetDayHeader(Context context, int width, int height) {
        super(context);
        setLayoutParams(new LinearLayout.LayoutParams(width, height));
        paint.setColor(Color.GRAY);
        paint.setTextAlign(Paint.Align.CENTER);
        // Text size is half the cell height, and onDraw puts the baseline at two thirds of it, so
        // a 60 px cell gets 30 px text with its baseline at 40 px.
        paint.setTextSize(height / 2f);
    }

    /**
     * weekDay is a Calendar.DAY_OF_WEEK.
     */
    public void setData(int weekDay) {
        name = new DateFormatSymbols().getShortWeekdays()[weekDay];
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawText(name, getWidth() / 2f, getHeight() * 2f / 3, paint);
    }
}
