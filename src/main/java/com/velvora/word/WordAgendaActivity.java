/*
 * Shows a month calendar of word-review tasks, with a list of the chosen day's review groups below
 * it. onCreate builds a scroll view that holds the calendar grid, a title and the task list. It
 * then sets the month to show, loads the agenda JSON from the offline study store and simulates a
 * tap on today's cell. refreshDays rebuilds the whole grid from displayedMonth each time it runs,
 * filling dayCells row by row, so a cell's index is the count of leading blanks plus the day's
 * offset from the 1st. showDayTasks and showEmptyTasks fill the list under the grid. These two,
 * updateMonthHeader and refreshDays are package-visible, and the month and day listeners are
 * separate classes built with a reference to this activity.
 */
package com.velvora.word;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.velvora.application.MyApplication;
import com.velvora.baselib.util.PlanUtil;
import com.velvora.cet6.R;
import com.velvora.core.base.BaseFragmentActivity;
import com.velvora.easyofflinelib.service.OfflineStudyManager;
import com.velvora.model.SixDate;
import com.velvora.model.SixDateItem;
import com.velvora.utils.AppUtils;
import com.velvora.view.CircleView;
import com.velvora.view.DateWidgetDayCell;
import com.velvora.view.DateWidgetDayHeader;
import com.velvora.view.DayStyle;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.umeng.analytics.MobclickAgent;

import java.sql.Date;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Hashtable;
import java.util.List;

@ContentView(R.layout.layout_wordagenda)
public class WordAgendaActivity extends BaseFragmentActivity {

    @ViewInject(R.id.tv_topbar_title)
    private TextView topBarTitle;
    @ViewInject(R.id.iv_topbar_back)
    private ImageView topBarBack;
    @ViewInject(R.id.ll_word_agenda)
    private LinearLayout agendaContainer;

    /**
     * Created in code in onCreate rather than injected; the views that follow, up to the task
     * title, are found in the inflated calendar_main layout.
     */
    private ScrollView scrollView;
    private LinearLayout contentLayout;
    private LinearLayout calendarLayout;
    private TextView topDateText;
    private TextView topYearText;
    private Button prevMonthButton;
    private Button nextMonthButton;
    private TextView dailyTaskTitle;
    Context context;

    private LinearLayout calendarGrid = null;
    /**
     * Holds every cell of the current grid in row-major order, seven per week row; refreshDays
     * clears it, and createWeekRow appends to it.
     */
    private ArrayList<DateWidgetDayCell> dayCells = new ArrayList<DateWidgetDayCell>();
    private ArrayList<String> groupWords = null;
    List<SixDate> agendaList =new ArrayList<SixDate>();
    /**
     * Maps a cell index to a position in groupWords; refreshDays reads it only when dayHasTask is
     * true for that index.
     */
    private Hashtable<Integer, Integer> dayIndexMap = new Hashtable<Integer, Integer>();
    private Boolean[] dayHasTask = null;

    private Calendar monthStart = null;
    private Calendar monthEnd = null;
    private Calendar today = Calendar.getInstance();
    private Calendar dayCursor = Calendar.getInstance();
    /**
     * Static, so the shown month is shared by all instances of this activity and outlives any one
     * of them.
     */
    public static Calendar displayedMonth = Calendar.getInstance();
    Calendar selectedDate = Calendar.getInstance();
    int currentMonth = 0;
    int currentYear = 0;

    /**
     * Column zero of the grid is this weekday; the leading-blank count and the header labels are
     * both measured from it.
     */
    private int firstDayOfWeek = Calendar.SUNDAY;
    /**
     * Indexed by Calendar.MONTH, which runs from 0 for January to 11 for December.
     */
    private String[] monthNames = { "JAN", "FEB", "MAR", "APR", "MAY",
            "JUNE", "JULY", "AUG", "SEPT", "OCT", "NOV", "DEC" };

    /**
     * Empty by default, and every string contains the empty string, so with no filter any day that
     * has a group entry is marked.
     */
    String filterText = "";
    int selectedIndex = -1;

    private int cellSize;
    private int screenWidth;

    /**
     * One listener instance is shared by every day cell and is given each time the grid is
     * rebuilt.
     */
    private DateWidgetDayCell.OnItemClick itemClickListener = new AgendaDateClickListener(this);

    LinearLayout taskListLayout;
    boolean nightMode;

    // Fills the task list with the review groups of the given day
    final void showDayTasks(SixDate sixDate) {
        // Each row gets the full width and a fixed height of 100 pixels.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT, 100);
        taskListLayout.removeAllViews();
        for (int i = 0; i < sixDate.getList().size(); i++) {
            LinearLayout item = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.sixdate_item, null);
            // In day mode, rows alternate between the six_item and six_line colours; in night
            // mode, both branches give the same colour, and dividers separate the rows instead.
            if (i % 2 == 0) {
                if (nightMode) {
                    item.setBackgroundColor(getResources().getColor(R.color.color_292c37));
                } else {
                    item.setBackgroundColor(getResources().getColor(R.color.six_item));
                }
            } else if (nightMode) {
                item.setBackgroundColor(getResources().getColor(R.color.color_292c37));
            } else {
                item.setBackgroundColor(getResources().getColor(R.color.six_line));
            }
            CircleView circle = (CircleView) item.findViewById(R.id.sixdate_img);
            TextView text = (TextView) item.findViewById(R.id.sixdate_txt);
            if (nightMode) {
                text.setTextColor(getResources().getColor(R.color.color_9a9daa));
            } else {
                text.setTextColor(Color.BLACK);
            }
            SixDate.ViewHolder holder = sixDate.getList().get(i);
            // The status strings status2 to status7 map in turn to the first through sixth review
            // rounds, each with its own circle colour; any other status leaves the inflated circle
            // and text unchanged.
            if (holder.str.equals("status2")) {
                circle.setColor(getResources().getColor(R.color.six_dgreen));
                // The text reads that holder.i groups of words need this round of review, for
                // example 3 groups for the first round.
                text.setText("有" + holder.i + "组单词需要进行第一轮复习");
            } else if (holder.str.equals("status3")) {
                circle.setColor(getResources().getColor(R.color.six_lgreen));
                text.setText("有" + holder.i + "组单词需要进行第二轮复习");
            } else if (holder.str.equals("status4")) {
                circle.setColor(getResources().getColor(R.color.six_blue));
                text.setText("有" + holder.i + "组单词需要进行第三轮复习");
            } else if (holder.str.equals("status5")) {
                circle.setColor(getResources().getColor(R.color.six_purple));
                text.setText("有" + holder.i + "组单词需要进行第四轮复习");
            } else if (holder.str.equals("status6")) {
                circle.setColor(getResources().getColor(R.color.six_red));
                text.setText("有" + holder.i + "组单词需要进行第五轮复习");
            } else if (holder.str.equals("status7")) {
                circle.setColor(getResources().getColor(R.color.six_yellow));
                text.setText("有" + holder.i + "组单词需要进行第六轮复习");
            }
            taskListLayout.addView(item, params);
            if (nightMode) {
                taskListLayout.addView(createDivider());
            }
        }
        taskListLayout.invalidate();
    }

    // Shows the hint that the day has no review groups
    final void showEmptyTasks() {
        // One full-width row 110 pixels high, which replaces whatever the list held before.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT, 110);
        taskListLayout.removeAllViews();
        TextView emptyText = new TextView(this);
        emptyText.setText("当日暂无待复习词组");
        emptyText.setPadding(45, 0, 0, 0);
        emptyText.setGravity(Gravity.CENTER_VERTICAL);
        emptyText.setTextSize(16);
        if (nightMode) {
            emptyText.setTextColor(getResources().getColor(R.color.color_9a9daa));
            emptyText.setBackgroundColor(getResources().getColor(R.color.color_292c37));
        } else {
            emptyText.setTextColor(Color.BLACK);
            emptyText.setBackgroundColor(getResources().getColor(R.color.six_item));
        }
        taskListLayout.addView(emptyText, params);
        taskListLayout.invalidate();
    }

    @Override
    public void onClickEvent(View v) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewUtils.inject(this);

        // The grid uses half-cell margins on both sides, so seven cells plus margins span about
        // eight cell widths; a 1080-pixel screen gives 1080 / 8 + 1 = 136.
        this.screenWidth = this.getWindowManager().getDefaultDisplay().getWidth();
        this.cellSize = (this.screenWidth / 8) + 1;

        context = this;

        topBarTitle.setText("学习日历");
        topBarBack.setOnClickListener(new AgendaCloseClickListener(this));

        scrollView = new ScrollView(this);
        scrollView.setBackgroundColor(getResources().getColor(R.color.white));
        //用于保存日历那一个小块布局
        LayoutInflater inflater = LayoutInflater.from(this);
        calendarLayout = (LinearLayout)inflater.inflate(R.layout.calendar_main, null);
        this.topDateText = (TextView) calendarLayout.findViewById(R.id.Top_Date);
        this.topYearText = (TextView) calendarLayout.findViewById(R.id.Top_Year);
        this.prevMonthButton = (Button) calendarLayout.findViewById(R.id.btn_pre_month);
        this.nextMonthButton = (Button) calendarLayout.findViewById(R.id.btn_next_month);
        nextMonthButton.setOnClickListener(new AgendaNextMonthListener(this));

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.FILL_PARENT);
        // The nesting runs scrollView > calendarLayout > contentLayout > (calendarGrid, title,
        // taskListLayout), and the scroll view goes into the injected container.
        contentLayout = createLayout(LinearLayout.VERTICAL);
        taskListLayout = createLayout(LinearLayout.VERTICAL);
        if (nightMode) {
            taskListLayout.setBackgroundColor(getResources().getColor(R.color.color_373a44));
        } else {
            taskListLayout.setBackgroundColor(getResources().getColor(R.color.six_line));
        }
       calendarGrid = createLayout(LinearLayout.VERTICAL);
        dailyTaskTitle = new TextView(this);
        if (nightMode) {
            dailyTaskTitle.setBackgroundColor(getResources().getColor(R.color.color_373a44));
            dailyTaskTitle.setTextColor(getResources().getColor(R.color.color_9a9daa));
        } else {
            dailyTaskTitle.setBackgroundColor(getResources().getColor(R.color.six_line));
            dailyTaskTitle.setTextColor(Color.BLACK);
        }
        dailyTaskTitle.setTextSize(15);
        dailyTaskTitle.setPadding(56, 30, 0, 30);
        dailyTaskTitle.setText("当日任务");
       // 把日历和当日任务加到竖的线型布局中
        contentLayout.addView(calendarGrid);
        contentLayout.addView(dailyTaskTitle);
        contentLayout.addView(taskListLayout, params);
        calendarLayout.addView(contentLayout, params);
        scrollView.addView(calendarLayout,params);
        agendaContainer.addView(scrollView,params);

        this.today.setTimeInMillis(System.currentTimeMillis());
        this.today.setFirstDayOfWeek(this.firstDayOfWeek);
        // A selectedDate at epoch zero counts as no selection and opens on the current month;
        // otherwise, the calendar opens on the selected date's month.
        if (selectedDate.getTimeInMillis() == 0) {
            displayedMonth.setTimeInMillis(System.currentTimeMillis());
            displayedMonth.setFirstDayOfWeek(this.firstDayOfWeek);
        } else {
            displayedMonth.setTimeInMillis(selectedDate.getTimeInMillis());
            displayedMonth.setFirstDayOfWeek(this.firstDayOfWeek);
        }
        // Must run before refreshDays, which relies on displayedMonth being moved to the 1st and
        // on currentMonth being set.
        this.updateMonthHeader();
        // This first build runs before the agenda is loaded, so its cells receive the initial
        // empty agendaList.
        DateWidgetDayCell daySelectedCell = refreshDays();
        if (daySelectedCell != null) {
            daySelectedCell.requestFocus();
        }
        // Replaces the field with a copy cut to midnight (milliseconds are kept), which the later
        // index calculation works from.
        Calendar today = Calendar.getInstance();

        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.setFirstDayOfWeek(this.firstDayOfWeek);
        this.today = today;

        Calendar monthStart = Calendar.getInstance();

        monthStart.set(Calendar.DAY_OF_MONTH, 1);
        monthStart.set(Calendar.HOUR_OF_DAY, 0);
        monthStart.set(Calendar.MINUTE, 0);
        monthStart.set(Calendar.SECOND, 0);

        this.monthStart = monthStart;

        // monthEnd becomes the last day of the current month: for example, 1 March plus one month
        // is 1 April, and minus one day is 31 March.
        Calendar monthEnd = Calendar.getInstance();
        monthEnd = (Calendar) monthStart.clone();
        monthEnd.add(Calendar.MONTH, 1);
        monthEnd.add(Calendar.DAY_OF_MONTH, -1);

        this.monthEnd = monthEnd;
        // Loads the stored agenda for the current user and plan; the parsed SixDateItem supplies
        // the list that each day cell receives.
        OfflineStudyManager offlineManager = OfflineStudyManager.getInstance(this,(MyApplication.examType == 2 ? 4 : 3),AppUtils.getUserId(this));
        Date start = new Date(monthStart.getTimeInMillis());
        Date end = new Date(monthEnd.getTimeInMillis());
        String agendaJson = offlineManager.getAgendaJson(Integer.valueOf(PlanUtil.getPlanId()));
        SixDateItem sixDateItem = JSON.parseObject(agendaJson, SixDateItem.class);
        agendaList=sixDateItem.getAgenda_list();
        // Rebuilds the grid so that its cells get the loaded agendaList; this replaces every cell
        // in dayCells, so the lookup below must use this latest list.
        refreshDays();

        //获取日历中选中的日期，初始为当前天
        Calendar selectedCal = (Calendar) today.clone();
        Calendar firstDay = (Calendar) monthStart.clone();
        // Both times are cut to midnight with milliseconds cleared, so the difference is a whole
        // number of days, give or take a daylight-saving hour that the rounding below absorbs.
        clearTimeOfDay(selectedCal);
        clearTimeOfDay(firstDay);

        // The index is the whole days from the 1st to today plus the leading blanks: if the 1st is
        // a Wednesday (3 blanks after Sunday) and today is the 10th, 9 + 3 = 12, which is row 1,
        // column 5, a Friday.
        int index = Math.round((float) (selectedCal.getTimeInMillis() - firstDay.getTimeInMillis()) / DateUtils.DAY_IN_MILLIS) + (firstDay.get(Calendar.DAY_OF_WEEK) - firstDayOfWeek);
        DateWidgetDayCell cell = dayCells.get(index);
        // Acts as if the user tapped today's cell, through the shared item listener; this assumes
        // the grid is showing the month of monthStart.
        cell.doItemClick();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Paired with onPageEnd in onPause under the same page name, so the time spent on this
        // screen is tracked.
        MobclickAgent.onPageStart("page_word_agenda");
    }

    @Override
    protected void onPause() {
        super.onPause();

        MobclickAgent.onPageEnd("page_word_agenda");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any RESULT_OK from an activity launched here closes this screen, whatever the request
        // code.
        switch (resultCode) {
            case Activity.RESULT_OK:
                finish();
                break;

            default:
                break;
        }
    }

    /**
     * A full-width line one pixel high, coloured for the current mode.
     */
    final View createDivider() {
        View v = new View(this);
        v.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, 1));
        if (nightMode) {
            v.setBackgroundColor(getResources().getColor(R.color.color_373a44));
        } else {
            v.setBackgroundColor(getResources().getColor(R.color.six_line));
        }
        return v;
    }
    /**
     * Full width and wrapped height; used for the vertical containers and for each horizontal week
     * row.
     */
    private LinearLayout createLayout(int orientation) {
        LinearLayout layout = new LinearLayout(this);
        layout.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        layout.setOrientation(orientation);

        return layout;
    }
    private View createWeekHeader() {
        LinearLayout row = createLayout(LinearLayout.HORIZONTAL);

        for (int i = 0; i < 7; i++) {
            // Each header is one cell wide and 35 pixels high; DayStyle.getWeekDay gives the label
            // for each column, counted from firstDayOfWeek.
            DateWidgetDayHeader day = new DateWidgetDayHeader(this, cellSize, 35);
            day.setData(DayStyle.getWeekDay(i, firstDayOfWeek));
            row.addView(day);
        }

        return row;
    }
    private View createWeekRow() {
        LinearLayout row = createLayout(LinearLayout.HORIZONTAL);

        for (int i = 0; i < 7; i++) {
            // Cells are 1.5 times as tall as they are wide, for example 136 by 204.
            DateWidgetDayCell day = new DateWidgetDayCell(this, cellSize, (cellSize * 3) / 2,
                    nightMode);
            day.setItemClick(itemClickListener);

            // Adding cells in creation order keeps the index of a dayCells entry equal to its grid
            // position.
            this.dayCells.add(day);
            row.addView(day);
        }
        return row;
    }

    final void updateMonthHeader() {
        // Records the month and year before moving to the 1st; refreshDays compares each cell's
        // month with currentMonth to blank days outside the month.
        currentMonth = displayedMonth.get(Calendar.MONTH);
        currentYear = displayedMonth.get(Calendar.YEAR);
        displayedMonth.set(Calendar.DAY_OF_MONTH, 1);
        displayedMonth.set(Calendar.HOUR_OF_DAY, 0);
        displayedMonth.set(Calendar.MINUTE, 0);
        displayedMonth.set(Calendar.SECOND, 0);
        topDateText.setText(monthNames[displayedMonth.get(Calendar.MONTH)]);
        topYearText.setText(displayedMonth.get(Calendar.YEAR) + "");
    }

    final DateWidgetDayCell refreshDays() {
        DateWidgetDayCell daySelectedCell = null;
        boolean selected = (selectedDate.getTimeInMillis() != 0);

        int selMonth = 0;
        int selDay = 0;
        int selYear = 0;

        if (selected) {
            selMonth = selectedDate.get(Calendar.MONTH);
            selDay = selectedDate.get(Calendar.DAY_OF_MONTH);
            selYear = selectedDate.get(Calendar.YEAR);
        }

        // The cursor starts on the 1st of the shown month and moves forward one day only for cells
        // inside that month.
        dayCursor.setTimeInMillis(displayedMonth.getTimeInMillis());
        // Going back is disabled while the current month is shown, so the calendar cannot page to
        // months before today's.
        if (dayCursor.get(Calendar.MONTH) == today.get(Calendar.MONTH) && dayCursor.get(Calendar.YEAR) == today.get(Calendar.YEAR)) {
            prevMonthButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.previous_month_not));
            prevMonthButton.setOnClickListener(null);
        } else {
            prevMonthButton.setBackgroundDrawable(getResources().getDrawable((MyApplication.examType == 2 ? R.drawable.previous_month_6 : R.drawable.previous_month)));
            prevMonthButton.setOnClickListener(new AgendaPrevMonthListener(this));
        }
        int day = 0;
        int month = 0;
        int year = 0;
        int dayOfWeek = 0;

        int weekDay = dayCursor.get(Calendar.DAY_OF_WEEK);
        // Calendar.DAY_OF_WEEK runs from 1 to 7 and firstDayOfWeek is Sunday (1), so delta is 0 to
        // 6 leading blank cells.
        int delta = weekDay - firstDayOfWeek;

        int offsetDay = delta;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.leftMargin = cellSize / 2;
        params.rightMargin = cellSize / 2;

        calendarGrid.removeAllViews();

        if (nightMode) {
            calendarGrid.setBackgroundColor(getResources().getColor(R.color.color_292c37));
        } else {
            calendarGrid.setBackgroundColor(Color.WHITE);
        }
        calendarGrid.addView(createWeekHeader(), params);
        calendarGrid.addView(createDivider());

        dayCells.clear();

        // The row count covers the blanks plus all days of the month: a 31-day month starting
        // Wednesday needs ceil((31 + 3) / 7) = 5 rows, or 35 cells.
        int weekCount = (int) Math.ceil((dayCursor.getActualMaximum(Calendar.DAY_OF_MONTH) + (dayCursor.get(Calendar.DAY_OF_WEEK) - firstDayOfWeek)) / 7.0);
        for (int i = 0; i < weekCount; i++) {
            calendarGrid.addView(createWeekRow(), params);
            calendarGrid.addView(createDivider());
        }

        // Cells before offsetDay are blank. After the last day, the cursor has moved into the next
        // month, so the trailing cells fail the month check and are blanked too.
        for (int i = 0; i < dayCells.size(); i++) {
            day = dayCursor.get(Calendar.DAY_OF_MONTH);
            month = dayCursor.get(Calendar.MONTH);
            year = dayCursor.get(Calendar.YEAR);
            dayOfWeek = dayCursor.get(Calendar.DAY_OF_WEEK);

            DateWidgetDayCell dayCell = dayCells.get(i);
            if (i < offsetDay) {
                dayCell.clearData();
            } else if (month != currentMonth) {
                dayCell.clearData();
            } else {
                // check today
                boolean isPast = false;
                // This local shadows the field, so the comparisons below read the field through
                // this.today.
                boolean today = false;
                if (this.today.get(Calendar.YEAR) == year && this.today.get(Calendar.MONTH) == month) {
                    if (this.today.get(Calendar.DAY_OF_MONTH) == day) {
                        today = true;
                    } else if (this.today.get(Calendar.DAY_OF_MONTH) > day) {
                        // A day counts as past only within today's own month and year; days of
                        // other months are never marked past.
                        isPast = true;
                    }
                }

                boolean weekend = false;
                if (dayOfWeek == Calendar.SATURDAY || dayOfWeek == Calendar.SUNDAY) {
                    weekend = true;
                }
                // 1 January is styled like a weekend.
                if (month == Calendar.JANUARY && day == 1) {
                    weekend = true;
                } //元旦放假

                boolean select = false;

                if (selected && selDay == day && selMonth == month
                        && selYear == year) {
                    select = true;
                }

                dayCell.setSelected(select);
                if (select) {
                    // If more than one cell matched, the last one wins; with no selection, the
                    // method returns null.
                    daySelectedCell = dayCell;
                }

                boolean hasTask = false;
                // A cell is marked as having a task only when all of these hold: dayHasTask is set
                // and true at this index, dayIndexMap has the index, and the mapped groupWords
                // entry contains filterText.
                if (dayHasTask != null) {
                    if (dayHasTask[i]) {
                        if (dayIndexMap != null) {
                            if (dayIndexMap.containsKey(i)) {
                                String items = groupWords.get(dayIndexMap.get(i));
                                hasTask = items.contains(filterText);
                            }
                        }
                    }
                }

                dayCell.setData(year, month, day, today, weekend,
                        this.currentMonth, hasTask, isPast,agendaList);

                dayCursor.add(Calendar.DATE, 1);
            }
        }

        calendarGrid.invalidate();

        return daySelectedCell;
    }

    /**
     * Sets the time to midnight in place, including milliseconds, which the other midnight resets
     * in this class leave as they are.
     */
    private static void clearTimeOfDay(Calendar cal) {
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
    }
}
