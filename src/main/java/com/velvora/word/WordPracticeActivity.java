/*
 * Home screen of the word practice flow, showing today's study and review progress. onCreate shows
 * any cached progress from ProgressCounter at once, starts the offline sync and
 * OfflineDataService, and loads today's home data from OfflineStudyManager whenever the service is
 * not running. Each later onResume merges the counters that the study and review screens leave in
 * preferences into homeData and clears them, or resets the day and reloads when no cached progress
 * exists. A SyncMessageEvent closes the progress dialog and, when complete, reloads the data.
 * onPause and back both save homeData. Clicks lead to login, to the study or filter screens, or to
 * review.
 */
package com.velvora.word;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.velvora.application.MyApplication;
import com.velvora.baselib.util.ActivityUtils;
import com.velvora.baselib.util.DateUtils;
import com.velvora.baselib.util.LogUtil;
import com.velvora.baselib.util.PreferenceUtils;
import com.velvora.baselib.widget.SelectableRoundedImageView;
import com.velvora.cet6.R;
import com.velvora.core.base.BaseFragmentActivity;
import com.velvora.db.EwordDao;
import com.velvora.easyofflinelib.model.SyncMessageEvent;
import com.velvora.easyofflinelib.service.EventLogService;
import com.velvora.easyofflinelib.service.OfflineDataService;
import com.velvora.easyofflinelib.service.OfflineStudyManager;
import com.velvora.login.LoginActivity;
import com.velvora.login.session.UserDao;
import com.velvora.login.widget.CustomDialog;
import com.velvora.model.FilterWordData;
import com.velvora.model.WordHomeData;
import com.velvora.model.WordStudyingData;
import com.velvora.utils.AppUtils;
import com.velvora.utils.ProgressCounter;
import com.velvora.view.JumpTextView;
import com.velvora.view.ParallaxImageView;
import com.velvora.view.WordHomeRoundProgressBar;

import de.greenrobot.event.EventBus;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.umeng.analytics.MobclickAgent;

/**
 * 单词闯关首页    页面跳转到每个页面后，都会进入onResume方法
 */

@ContentView(R.layout.layout_word_practice)
public class WordPracticeActivity extends BaseFragmentActivity {

    /**
     * Not read anywhere in this class.
     */
    @SuppressWarnings("unused")
    private static final String TAG = WordPracticeActivity.class.getSimpleName();

    /**
     * 子标题栏
     */
    @ViewInject(R.id.iv_topbar_back)
    private ImageView backView;
    @ViewInject(R.id.iv_topbar_right)
    private ImageView agendaButton;
    @ViewInject(R.id.tv_topbar_title)
    private TextView titleView;
    /**
     * 单词学习,内容回顾
     */
    @ViewInject(R.id.btn_new_word)
    private Button newWordButton;
    @ViewInject(R.id.btn_review)
    private Button reviewButton;
    @ViewInject(R.id.tv_studyTip)
    private TextView studyTipView;
    @ViewInject(R.id.tv_reviewTip)
    private TextView reviewTipView;
    @ViewInject(R.id.tv_reviewProgress)
    private TextView reviewProgressView;
    @ViewInject(R.id.tv_studyProgress)
    private TextView studyProgressView;
    @ViewInject(R.id.tv_studyingProgress)
    private TextView studyingProgressView;
    @ViewInject(R.id.tv_studyingNum)
    private JumpTextView studyingNumView;
    @ViewInject(R.id.tv_totalNum)
    private JumpTextView totalNumView;
    @ViewInject(R.id.tv_finishDay)
    private JumpTextView finishDayView;
    @ViewInject(R.id.iv_wenhao)
    private ImageView helpIcon;
    /**
     * 不可点击层
     */
    @ViewInject(R.id.ll_unclick)
    private LinearLayout unclickLayout;
    /**
     * 进度条
     */
    @ViewInject(R.id.rpb_getWord)
    WordHomeRoundProgressBar getWordProgressBar;
    /**
     * 首页图片
     */
    @ViewInject(R.id.word_new_word_bg)
    private SelectableRoundedImageView newWordBg;
    @ViewInject(R.id.word_review_word_bg)
    private SelectableRoundedImageView reviewWordBg;
    @ViewInject(android.R.id.background)
    private ParallaxImageView parallaxBackground;
    /**
     * 已掌握的单词数量
     */
    @ViewInject(R.id.tv_getWord)
    private JumpTextView getWordView;
    /**
     * 单词首页数据对象
     */
    private WordHomeData homeData;


    /**
     * 本地单词数据库
     */
    private EwordDao wordDao;

    /**
     * 为了第一次初始化时，activity resume时，不会重复更新
     */
    private boolean firstLaunch;

    /**
     * 设置 登录信息
     */
    UserDao userDao;

    /**
     * 单词类型
     */
    private int wordType = MyApplication.examType == 2 ? 4 : 3;


    /**
     * 用于上下文环境
     */
    Context context;


    /**
     * Injection, EventBus registration and the firstLaunch flag are set up before any view is
     * touched or data is loaded.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills every @ViewInject field; the view calls below would fail on null fields without
        // it.
        ViewUtils.inject(this);
        context = this;
        // Pairs with the unregister in onDestroy; sync results arrive through onEventMainThread.
        EventBus.getDefault().register(this);
        wordDao = new EwordDao(this);
        // Lets the first onResume after creation skip the merge, since this method already loads
        // the data itself.
        firstLaunch = true;

        // 初始化离线模块并同步
        OfflineStudyManager.getInstance(this, wordType, AppUtils.getUserId(this)).sync();

        userDao = new UserDao(this);
        //启动的时候，显示一个dialog
        ActivityUtils.showProgressDialog(this);

        newWordBg.setCornerRadiiDP(6, 0, 6, 0);
        reviewWordBg.setCornerRadiiDP(6, 0, 6, 0);

        backView.setOnClickListener(this);
        titleView.setText(R.string.word_practice_title);
        agendaButton.setVisibility(View.VISIBLE);
        agendaButton.setImageResource(R.drawable.word_agenda_btn);
        agendaButton.setOnClickListener(new PracticeCalendarClickListener(this));
        newWordButton.setOnClickListener(this);
        reviewButton.setOnClickListener(this);
        helpIcon.setOnClickListener(this);

        // Cached progress is drawn at once, without animation, so the screen is not empty;
        // loadHomeData may replace it right after.
        if (ProgressCounter.hasProgress(this)) { // 取存储在本地的数据,将数据更新到首页
            homeData = ProgressCounter.loadProgress(this);
            updateViews(false);
        }

        // 启动服务
        Intent syncIntent = new Intent(this, OfflineDataService.class);
        // wordType is 4 when the exam type is 2 and 3 otherwise.
        syncIntent.putExtra("word_type_key", wordType);
        startService(syncIntent);

        // 加载首页数据
        loadHomeData();
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("page_word_practice");
        parallaxBackground.registerSensorManager();

        // Consumed once, so only resumes after the first one merge the stored counters.
        if (firstLaunch) {
            firstLaunch = false;
        } else {
            if (ProgressCounter.hasProgress(this)) {

                //取学习和复习过程中暂存在本地的计数
                int studiedPref = PreferenceUtils.getInt(this, "word_today_studied", 0);
                // The default of -1 means the value was never written, which tells it apart from a
                // stored 0.
                int studyingPref = PreferenceUtils.getInt(this, "word_today_studying", -1);
                int reviewPref = PreferenceUtils.getInt(this, "word_review_num", 0);
                int reviewedPref = PreferenceUtils.getInt(this, "word_reviewed_num", 0);
                int studyingNumPref = PreferenceUtils.getInt(this, "word_studying_num", 0);
                int masterNumPref = PreferenceUtils.getInt(this, "word_master_num", 0);


                if (homeData != null) {
                    // today_studying is replaced, while the other counters are added. For example,
                    // review 10 with word_review_num 3 becomes 13. word_studying_num is added
                    // whenever it is non-zero, so a negative value lowers studying.
                    if (studyingPref != -1) {
                        homeData.today_studying = studyingPref;
                    }
                    homeData.today_studied += studiedPref;
                    if (reviewPref > 0) {
                        homeData.review += reviewPref;
                    }
                    if (reviewedPref > 0) {
                        homeData.reviewed += reviewedPref;
                    }
                    if (studyingNumPref != 0) {
                        homeData.studying += studyingNumPref;
                    }
                    if (masterNumPref > 0) {
                        homeData.complete += masterNumPref;
                    }
                }

                // Zeroed after merging so the next resume does not add the same amounts twice.
                // word_today_studying is not reset here and keeps its value.
                PreferenceUtils.putInt(this, "word_today_studied", 0);
                PreferenceUtils.putInt(this, "word_review_num", 0);
                PreferenceUtils.putInt(this, "word_reviewed_num", 0);
                PreferenceUtils.putInt(this, "word_studying_num", 0);
                PreferenceUtils.putInt(this, "word_master_num", 0);

                // Used only when no data was loaded in this activity yet; the stored counters were
                // then not applied to it.
                if (homeData == null) {
                    homeData = ProgressCounter.loadProgress(this); // 暂存在本地的数据
                }

                // 显示数据
                updateViews(true);
            } else {
                // Branch taken when no cached progress exists: today's counts are zeroed, every
                // stored counter is reset (today_studying back to -1), the screen is redrawn
                // without animation and fresh data is requested.
                if (homeData != null) {
                    homeData.review = 0;
                    homeData.today_studied = 0;
                    homeData.today_studying = 0;
                }
                PreferenceUtils.putInt(this, "word_today_studied", 0);
                PreferenceUtils.putInt(this, "word_review_num", 0);
                PreferenceUtils.putInt(this, "word_reviewed_num", 0);
                PreferenceUtils.putInt(this, "word_today_studying", -1);
                PreferenceUtils.putInt(this, "word_studying_num", 0);
                PreferenceUtils.putInt(this, "word_master_num", 0);
                updateViews(false);
                loadHomeData();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        parallaxBackground.unregisterSensorManager();
        MobclickAgent.onPageEnd("page_word_practice");
        // Saved on every pause, so the merged counts survive leaving the screen.
        ProgressCounter.saveProgress(this, homeData); // 把要保存的数据，存到本地
    }

    @Override
    public void onBackPressed() {
        // Saves the same way onPause does, then finishes without calling the default back
        // handling.
        ProgressCounter.saveProgress(this, homeData);
        this.finish();
    }

    /**
     * 加载首页数据
     */
    private void loadHomeData() {
        // Reading while the service runs could give partial data; that case waits for the sync
        // event instead.
        if (!OfflineDataService.isRunning) { // 服务没有在跑
            // Asks for the home data of today's date; an empty result leaves the current homeData
            // and counters unchanged.
            String homeDataStr = OfflineStudyManager.getInstance(this, wordType, AppUtils.getUserId(this)).getHomeData(DateUtils.getToday());

            if (!TextUtils.isEmpty(homeDataStr)) {

                // 清除本地暂存的进度
                ProgressCounter.clearProgress(this);

                homeData = JSON.parseObject(homeDataStr, WordHomeData.class);

                // 重置本地暂存的计数
                PreferenceUtils.putInt(this, "word_today_studied", 0);
                PreferenceUtils.putInt(this, "word_review_num", 0);
                PreferenceUtils.putInt(this, "word_reviewed_num", 0);
                PreferenceUtils.putInt(this, "word_today_studying", -1);
                PreferenceUtils.putInt(this, "word_studying_num", 0);
                PreferenceUtils.putInt(this, "word_master_num", 0);
                // -1 makes updateViews fall back to the days_future carried in the new homeData.
                PreferenceUtils.putInt(this, "days_future", -1);

                updateViews(true);
            }
        }
    }

    /**
     * 更新数据
     */
    private void updateViews(boolean animate) {
        // animate selects the animated JumpTextView counters. Without it, values are set
        // directly and the progress bar is filled at once. Nothing changes when homeData is null.
        if (homeData != null) {
            studyTipView.setText(homeData.study_hint);
            reviewTipView.setText(homeData.review_hint);

            // 复习内容为空时不可点击
            if (homeData.review == 0) {
                reviewProgressView.setText(R.string.word_practice_no_review);
                unclickLayout.setVisibility(View.VISIBLE);
            } else {
                unclickLayout.setVisibility(View.GONE);
                int review = homeData.review;
                int reviewed = homeData.reviewed;
                // Clamped so the remaining count never goes below zero: review 10 with reviewed 12
                // shows 0, while review 10 with reviewed 4 shows 6.
                if (reviewed > review) {
                    reviewed = review;
                }
                reviewProgressView.setText(String.format(getResources().getString(R.string.word_practice_review_progress_str), (review - reviewed) + ""));
            }

            int todayStudied = homeData.today_studied;

            int todayStudying = homeData.today_studying;

            // A count of 0 hides the study line; the studying line below is only emptied and stays
            // visible.
            if (todayStudied == 0) {
                studyProgressView.setText("");
                studyProgressView.setVisibility(View.GONE);
            } else {
                studyProgressView.setVisibility(View.VISIBLE);
                studyProgressView.setText(String.format(getResources().getString(R.string.word_practice_study_progress_str), String.valueOf(todayStudied)));
            }

            if (todayStudying == 0) {
                studyingProgressView.setText("");
            } else {
                studyingProgressView.setText(String.format(getResources().getString(R.string.word_practice_studying_progress_str), String.valueOf(todayStudying)));
            }

            int countComplete = homeData.complete; // 已经掌握的个数
            int countStudying = homeData.studying; // 进行中的个数(正在学习的)
            int countTotal = homeData.total;

            // Runs after the lines above, so its text wins. With complete 300, studying 200 and
            // total 500, the study line shows the finished message. A total of 0 never counts as
            // finished.
            if ((countComplete + countStudying) >= countTotal && countTotal != 0) {
                studyProgressView.setVisibility(View.VISIBLE);
                studyProgressView.setText(R.string.word_practice_finish_new);
            }

            // Likewise replaces the review text once every word is mastered, even when reviews are
            // pending.
            if (countComplete >= countTotal && countTotal != 0) {
                reviewProgressView.setText(R.string.word_practice_finish_review);
            }

            // 显示进行中的数量 和 总共的数量
            if (animate) {
                studyingNumView.setJumpText(homeData.studying + ""); //进行中(学习中)
                totalNumView.setJumpText(homeData.total + "");		// 学习的总数量
                getWordView.setJumpText(String.valueOf(countComplete)); // 已经掌握的单词
            } else {
                studyingNumView.setText(homeData.studying + "");
                totalNumView.setText(homeData.total + "");
                getWordView.setText(String.valueOf(countComplete));
            }

            // 预计完成天数
            int daysFuture = homeData.days_future;
            // 从SP中获取值
            int daystemp = PreferenceUtils.getInt(this, "days_future", -1);
            if (daystemp > 0) {
                if (animate) {
                    finishDayView.setJumpText(daystemp + "天");
                } else {
                    finishDayView.setText(daystemp + "天");
                }
            } else {
                if (daysFuture < 0) {
                    // The "--" placeholder is always set directly, even when animate is true.
                    finishDayView.setText("--");
                } else {
                    if (animate) {
                        finishDayView.setJumpText(daysFuture + "天");
                    } else {
                        finishDayView.setText(daysFuture + "天");
                    }
                }
            }

            // The maximum always follows the total, while the progress itself is set only in the
            // non-animated case below.
            getWordProgressBar.setMax(homeData.total);

            // A new listener is attached on every redraw.
            getWordView.setmListener(new PracticeJumpNumListener(this));
            // 不播放动画时直接设置进度
            if (!animate) {
                // When animate is true, this method does not set the bar's progress.
                getWordProgressBar.setProgress(countComplete);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1111 matches the login launch from the new-word button; only a successful login reloads
        // the data.
        if (requestCode == 1111) {
            if (resultCode == RESULT_OK) {
                loadHomeData(); // 如果登陆成功，就替换首页的数据
            }
        }
    }

    @Override
    public void onClickEvent(View v) {
        Button yesBtn;
        switch (v.getId()) {
            // Help dialog; its yes button is wired to a listener that is given this dialog.
            case R.id.iv_wenhao:
                EventLogService.logEvent(this, "word_learning_point");
                final CustomDialog dialog = new CustomDialog(context, R.layout.layout_word_wenhao_dialog, R.style.customDialog);
                dialog.setCanceledOnTouchOutside(true);
                dialog.show();
                yesBtn = (Button) dialog.findViewById(R.id.btn_yes);
                yesBtn.setOnClickListener(new PracticeDialogCancelListener(this, dialog));
                break;

            case R.id.btn_new_word:
                // Quick repeated taps are ignored.
                if (!ActivityUtils.isFastClick()) {
                    EventLogService.logEvent(context, "word_learn_new_wordBtn");
                    // A user who is not logged in goes to login for a result, and onActivityResult
                    // reloads the data after a successful login.
                    if (userDao.getCurrentUser().islogin == 0) { // 0表示还没有登陆
                        startActivityForResult(new Intent(context, LoginActivity.class), 1111);
                    } else {
                        // Until the initial word data is marked complete, the button only shows
                        // the no-network toast.
                        boolean isInitComplete = PreferenceUtils.getBoolean(this, "word_update_complete");

                        if (isInitComplete) { // 同步数据之前不能点击
                            // While the service works, the progress dialog is shown again and
                            // closed by the next sync event.
                            if (OfflineDataService.isRunning) {// 服务正在工作不能进入
                                ActivityUtils.showProgressDialog(this);
                            } else {
                                if (homeData != null) {
                                    int countTotal = homeData.total;
                                    int countComplete = homeData.complete;
                                    int countStudying = homeData.studying; // 学习中单词的个数
                                    if (wordDao != null) {
                                        // The local count of active words replaces homeData.total
                                        // for this check. For example, complete 300 plus studying
                                        // 200 against 500 local words shows the finished toast.
                                        countTotal = wordDao.countActiveWords(); // 相当于所有的单词量
                                        LogUtil.debug("本地单词的数量：" + countTotal);
                                    }

                                    if ((countComplete + countStudying) >= countTotal) {
                                        ActivityUtils.showToast(context, R.string.word_practice_new_finish_click);
                                    } else {
                                        if (homeData != null) {
                                            int todayStudying = homeData.today_studying;
                                            // A positive count resumes today's group in
                                            // WordStudyManagerActivity, and 0 opens word filtering
                                            // first; a negative count starts neither.
                                            if (todayStudying > 0) {
                                                String wordGroupStr = OfflineStudyManager.getInstance(this, wordType, AppUtils.getUserId(this)).getWordStudying();

                                                if (!TextUtils.isEmpty(wordGroupStr)) {
                                                    // The parsed data is handed over through
                                                    // MyApplication rather than the intent; an empty
                                                    // string starts nothing.
                                                    WordStudyingData studyingData = JSON.parseObject(wordGroupStr, WordStudyingData.class);
                                                    MyApplication app = (MyApplication) getApplication();
                                                    app.setWordStudyingData(studyingData);
                                                    startActivity(new Intent(context, WordStudyManagerActivity.class));
                                                }
                                            } else if (todayStudying == 0) {

                                                String filterDataStr = OfflineStudyManager.getInstance(this, wordType, AppUtils.getUserId(this)).getFilterWords();
                                                if (!TextUtils.isEmpty(filterDataStr)) {
                                                    FilterWordData filterData = JSON.parseObject(filterDataStr, FilterWordData.class);
                                                    MyApplication app = (MyApplication) getApplication();
                                                    app.setFilterWordData(filterData);
                                                    startActivity(new Intent(context, WordFilterActivity.class));
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        } else {
                            ActivityUtils.showToast(this, R.string.no_network);
                        }
                    }
                }
                break;


            case R.id.btn_review:
                EventLogService.logEvent(this, "word_wordHome_review");
                // Login here is started without a result, so a successful login does not trigger
                // loadHomeData through onActivityResult.
                if (userDao.getCurrentUser().islogin == 0) {//0表示还没有登陆
                    startActivity(new Intent(context, LoginActivity.class));
                    return;
                }
                if (homeData != null) {
                    int countTotal = homeData.total;
                    int countComplete = homeData.complete;
                    // Unlike updateViews, this check has no zero-total guard: total 0 with
                    // complete 0 also shows the finished toast.
                    if (countComplete >= countTotal) {
                        ActivityUtils.showToast(context, R.string.word_practice_review_finish_click);
                        return;
                    }
                }

                // The layer is visible when updateViews saw a review count of 0.
                if (unclickLayout.getVisibility() == View.VISIBLE) {
                    ActivityUtils.showToast(context, R.string.word_practice_un_click_hint);
                } else {

                    if (homeData != null) {
                        Intent intent = new Intent(context, ReviewDetailActivity.class);
                        // Extra type 0 is passed to ReviewDetailActivity.
                        intent.putExtra("type", 0);
                        startActivity(intent);
                    }
                }
                break;

            case R.id.iv_topbar_back: {
                this.onBackPressed();
                break;
            }
            default:
                break;
        }
    }


    /**
     * 单词同步完成
     *
     * @param evt
     */
    public void onEventMainThread(SyncMessageEvent evt) {
        // Any non-null event closes the dialog; only a completed sync reloads the data.
        if (evt != null) {
            ActivityUtils.dismissProgressDialog();
            if (evt.isComplete()) {
                loadHomeData();
            }
        }
    }

    @Override
    public void onDestroy() {
        // Unregistering stops events from reaching this activity after it is destroyed.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        releaseBackground(parallaxBackground);
        releaseBackground(newWordBg);
        releaseBackground(reviewWordBg);
        System.gc();
    }

    /**
     * Clears the background drawable's callback so the drawable no longer calls back into the
     * view; a view without a background is left unchanged.
     */
    private static void releaseBackground(View backgroundView) {
        Drawable bg = backgroundView.getBackground();
        if (bg != null) {
            bg.setCallback(null);
        }
    }
}
