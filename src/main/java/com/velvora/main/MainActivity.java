/*
 * Home screen that shows exam days, the daily reminder, progress figures and the entries to the
 * word, listening and reading practices. onCreate injects the views, starts an update check,
 * registers for the database copy result, loads the current user and shows the exam countdown.
 * onResume hides the entries and plays the word-entry animation; static helpers build the other
 * entry animations, each with its own listener. It then shows word progress, loads daily data and
 * uploads practice progress when online or shows local counts when offline, and always uploads
 * word progress. Clicks open the login screen until a user is logged in, and pressing back twice
 * within two seconds tears the app down.
 */
package com.velvora.main;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvora.api.CetProgressApi;
import com.velvora.api.HomeApi;
import com.velvora.api.WordProgressApi;
import com.velvora.application.MyApplication;
import com.velvora.baselib.model.UserInfo;
import com.velvora.baselib.util.ActivityUtils;
import com.velvora.baselib.utils.AppManager;
import com.velvora.baselib.util.DateUtils;
import com.velvora.baselib.util.NetworkUtil;
import com.velvora.cet6.R;
import com.velvora.core.base.BaseFragmentActivity;
import com.velvora.core.prefs.ProjectPreferences;
import com.velvora.db.CopyCallback;
import com.velvora.db.EasyCetDbHelper;
import com.velvora.easyofflinelib.dao.LearningRecordDao;
import com.velvora.easyofflinelib.dao.OfflineDataManager;
import com.velvora.easyofflinelib.service.EventLogService;
import com.velvora.login.LoginActivity;
import com.velvora.login.model.UserDetail;
import com.velvora.login.session.UserDao;
import com.velvora.model.WordHomeData;
import com.velvora.person.PersonalActivity;
import com.velvora.person.update.UpdateManager;
import com.velvora.practice.PracticePrefs;
import com.velvora.utils.ProgressCounter;
import com.velvora.word.WordPracticeActivity;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.umeng.analytics.MobclickAgent;

/**
 * 主页面
 */
@ContentView(R.layout.activity_main)
public class MainActivity extends BaseFragmentActivity implements CopyCallback
{
    // 点赞、动画效果等
    @ViewInject(R.id.ll_zan)
    private LinearLayout zanLayout;

    @ViewInject(R.id.ll_word_layout)
    LinearLayout wordLayout;
    @ViewInject(R.id.ll_listen_layout)
    LinearLayout listenLayout;
    @ViewInject(R.id.ll_read_layout)
    LinearLayout readLayout;
    @ViewInject(R.id.iv_gerenzhuye)
    ImageView personCenterIcon;

    @ViewInject(R.id.tv_zan)
    TextView zanText;
    @ViewInject(R.id.iv_plus_1)
    ImageView plusOneIcon;
    @ViewInject(R.id.rl_dayAndWarn)
    RelativeLayout dayWarnLayout;

    @ViewInject(R.id.read_line)
    View readLine;
    @ViewInject(R.id.listen_line)
    View listenLine;

    @ViewInject(R.id.tv_day)
    TextView dayText;
    @ViewInject(R.id.tv_exam_hint)
    TextView examHintText;
    @ViewInject(R.id.tv_everyDayWarn)
    TextView everyDayWarnText;
    @ViewInject(R.id.tv_everyDayWarnzh)
    TextView everyDayWarnZhText;
    @ViewInject(R.id.tv_everyDayWarnAuthor)
    TextView everyDayWarnAuthorText;
    @ViewInject(R.id.tv_word_progress)
    TextView wordProgressText;
    @ViewInject(R.id.tv_listen_progress)
    TextView listenProgressText;
    @ViewInject(R.id.tv_read_progress)
    TextView readProgressText;
    /**
     * Supplies the last upload time per user id for the practice progress upload.
     */
    OfflineDataManager offlineDataManager;
    private UpdateManager updateManager;// 更新服务
    /**
     * Set only by onCopyFinished.
     */
    private boolean dataInitialized; //是否完成数据库拷贝
    /**
     * Recorded in onCreate just after checkDatabase; onCopyFinished measures elapsed time from it.
     */
    private long startTime;
    private UserDao userDao;
    /**
     * Never null, because UserDao returns a placeholder, but its uid is null when nobody is logged
     * in.
     */
    UserDetail currentUser;
    private HomeApi homeDataApi;
    private CetProgressApi progressApi;
    private LearningRecordDao recordStore;
    /**
     * onCopyFinished sends message 0 to this handler.
     */
    private Handler handler = new FinishHandler(this);
    /**
     * Base duration in ms: the word entry takes 250, the listen entry and person icon 500, and the
     * read entry and day area 750.
     */
    int animDuration = 250;

    /**
     * 0 at start, so the first back press is always more than 2000 ms after it and shows the
     * toast.
     */
    private long lastBackTime = 0;

    // 听力入口的进入动画
    static void startListenAnimation(MainActivity activity)
    {
        // Slides in from one own width to the right (fromX 1 relative to self) to its resting
        // place while fading from 0 to 1.
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0f, 1f);
        // true makes the set's interpolator apply to both child animations.
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.addAnimation(translateAnimation);
        animationSet.addAnimation(alphaAnimation);
        animationSet.setDuration(activity.animDuration * 2);
        animationSet.setInterpolator(new DecelerateInterpolator());
        activity.listenLayout.startAnimation(animationSet);
        // The listener is set in the same UI-thread call as startAnimation, before the next frame
        // runs the animation.
        animationSet.setAnimationListener(new ListenLayoutAnimationListener(activity));
    }

    // 阅读入口的进入动画
    static void startReadAnimation(MainActivity activity)
    {
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0f, 1f);
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.addAnimation(translateAnimation);
        animationSet.addAnimation(alphaAnimation);
        // 3 × 250 = 750 ms, so the read entry settles after the listen entry's 500 ms.
        animationSet.setDuration(activity.animDuration * 3);
        animationSet.setInterpolator(new DecelerateInterpolator());
        activity.readLayout.startAnimation(animationSet);
        animationSet.setAnimationListener(new ReadLayoutAnimationListener(activity));
    }

    // 天数与每日提醒区域从上方进入
    static void startDayWarnAnimation(MainActivity activity)
    {
        // No horizontal move; starts half its own height above its resting place.
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, -0.5f, Animation.RELATIVE_TO_SELF, 0f);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0f, 1f);
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.addAnimation(translateAnimation);
        animationSet.addAnimation(alphaAnimation);
        animationSet.setDuration(activity.animDuration * 3);
        animationSet.setInterpolator(new DecelerateInterpolator());
        activity.dayWarnLayout.startAnimation(animationSet);
        animationSet.setAnimationListener(new DayWarnAnimationListener(activity));
    }

    // 个人中心图标淡入
    static void startPersonIconAnimation(MainActivity activity)
    {
        // Fade only, with no translation.
        AlphaAnimation alphaAnimation = new AlphaAnimation(0f, 1f);
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.addAnimation(alphaAnimation);
        animationSet.setDuration(activity.animDuration * 2);
        animationSet.setInterpolator(new DecelerateInterpolator());
        activity.personCenterIcon.startAnimation(animationSet);
        animationSet.setAnimationListener(new PersonIconAnimationListener(activity));
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        // Must run before any injected view is used below.
        ViewUtils.inject(this);

        updateManager = new UpdateManager(MainActivity.this);
        // The update service started by this check is stopped in onDestroy.
        updateManager.checkUpdate();

        recordStore = new LearningRecordDao(this);
        offlineDataManager = new OfflineDataManager(this);

        //初始化数据库控件
        EasyCetDbHelper.getInstance(this).setCallback(MainActivity.this);
        // The callback is registered before the check runs, so a result reported during the check
        // still reaches onCopyFinished.
        EasyCetDbHelper.getInstance(this).checkDatabase();

        //记录启动时刻
        startTime = System.currentTimeMillis();

        userDao = new UserDao(this);//用户处理类
        // Read once here; onResume re-reads it only when the network is available.
        currentUser = userDao.getCurrentUser();
        homeDataApi = new HomeApi(this);//主页数据
        progressApi = new CetProgressApi(this);

        // This activity is the listener; onClickEvent switches on the ids of these five views.
        zanLayout.setOnClickListener(this);
        listenLayout.setOnClickListener(this);
        readLayout.setOnClickListener(this);
        wordLayout.setOnClickListener(this);
        personCenterIcon.setOnClickListener(this);
        
        // Both preferences are keyed by the user's uid, which is null when nobody is logged in.
        String examDayString = ProjectPreferences.getInstance().getLimitTimeDay(currentUser.uid);
        String examDate = ProjectPreferences.getInstance().getLimitTimeDate(currentUser.uid);
        dayText.setText(examDayString);
        examHintText.setText(getString(R.string.home_exam_date, examDate));
    }

    @Override
    protected void onResume() 
    {
        super.onResume();

        // Entries are hidden on every resume so their entry animations replay; INVISIBLE keeps
        // their layout space, so nothing shifts. Only the word entry is animated here.
        wordLayout.setVisibility(View.INVISIBLE);
        listenLine.setVisibility(View.INVISIBLE);
        listenLayout.setVisibility(View.INVISIBLE);
        readLine.setVisibility(View.INVISIBLE);
        readLayout.setVisibility(View.INVISIBLE);
        personCenterIcon.setVisibility(View.INVISIBLE);
        dayWarnLayout.setVisibility(View.INVISIBLE);

        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0f, 1f);
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.addAnimation(translateAnimation);
        animationSet.addAnimation(alphaAnimation);
        // 250 ms, the fastest of the entry animations.
        animationSet.setDuration(animDuration);
        animationSet.setInterpolator(new DecelerateInterpolator());
        wordLayout.startAnimation(animationSet);
        animationSet.setAnimationListener(new WordLayoutAnimationListener(this));

        //单词进度
        WordHomeData wordHomeData = ProgressCounter.loadProgress(this);

        // When no progress is loaded, the text keeps its previous value.
        if (wordHomeData != null)
        {
            // Concatenating with "" turns complete into a string for the format argument.
            wordProgressText.setText(getString(R.string.home_word_progress, wordHomeData.complete + ""));
        }

        if (NetworkUtil.isNetworkAvailable(this)) 
        {
            //主页数据
            homeDataApi.loadDaily(new HomeDataCallback(this, this));

            // Re-read so that a login or logout done on another screen since onCreate is
            // reflected.
            if(userDao != null){
                currentUser = userDao.getCurrentUser();
            }
            
            // Any nonzero flag triggers the upload here, while the offline branch below requires
            // exactly 1.
            if (currentUser.islogin != 0) 
            {
                // The last upload time of the shared UserInfo user id. It is also handed to the
                // callback.
                long lastUploadTime = offlineDataManager.getLastUploadTime(UserInfo.getInstance(this).userId);
                
                // The same time is given to the request and to the callback.
                progressApi.uploadCetProgress(lastUploadTime, new PracticeProgressCallback(this, this, lastUploadTime));
            }
        }
        else
        {
            // 显示本地记录
            if (currentUser.islogin == 1) 
            {
                // Counts for keys 1–3 are summed into the listening figure and keys 4–6 into the
                // reading figure; for example, 2 + 0 + 3 shows 5.
                int listenNum = PracticePrefs.getInstance().getNum(currentUser.uid, 1);
                listenNum += PracticePrefs.getInstance().getNum(currentUser.uid, 2);
                listenNum += PracticePrefs.getInstance().getNum(currentUser.uid, 3);
                
                int readNum = PracticePrefs.getInstance().getNum(currentUser.uid, 4);
                readNum += PracticePrefs.getInstance().getNum(currentUser.uid, 5);
                readNum += PracticePrefs.getInstance().getNum(currentUser.uid, 6);
                
                listenProgressText.setText(getString(R.string.home_other_progress, String.valueOf(listenNum)));
                readProgressText.setText(getString(R.string.home_other_progress, String.valueOf(readNum)));
            }
        }

        //单词离线
        OfflineDataManager manager = new OfflineDataManager(MainActivity.this);
        // Runs whatever the network state, using a fresh OfflineDataManager rather than the field.
        long lastUploadTime = manager.getLastUploadTime(UserInfo.getInstance(MainActivity.this).userId);
        // examType 2 uploads with type 4, and any other value uses 3.
        int type = MyApplication.examType == 2 ? 4: 3;
        WordProgressApi wordProgressApi = new WordProgressApi(this);
        // The callback gets the application context rather than the activity.
        wordProgressApi.uploadWordProgress(type, lastUploadTime, new SyncWordProgressCallback(this, getApplicationContext(), lastUploadTime));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the service started by checkUpdate in onCreate.
        updateManager.stopUpdateService();
    }

    @Override
    public void onClickEvent(View view) 
    {
        // Until someone is logged in, every click opens the login screen and no view-specific
        // action runs.
        if (!userDao.isLoggedIn()) 
        {
            Intent intent = new Intent(this,
                    LoginActivity.class);
            startActivity(intent);
        } 
        else 
        {
            switch (view.getId()) {
                case R.id.iv_gerenzhuye:// 个人资料
                    EventLogService.logEvent(this, "personCenter_home_personCenter");
                    Intent personIntent = new Intent(this,
                            PersonalActivity.class);
                    startActivity(personIntent);
                    break;

                case R.id.ll_word_layout:
                    EventLogService.logEvent(this, "word_wordHome_practice");
                    startActivity(new Intent(this, WordPracticeActivity.class));
                    break;

                case R.id.ll_listen_layout:
                    EventLogService.logEvent(this, "listen_home_listenPractice");
                    Intent intentListen = new Intent(this, SpecialPracticeActivity.class);
                    // practice_type tells SpecialPracticeActivity which practice to open, and the
                    // warn_message extras carry the reminder pair to display.
                    intentListen.putExtra("practice_type", "type_listen");

                    // examType 2 selects a different reminder pair from every other exam type.
                    if(MyApplication.examType == 2){
                        intentListen.putExtra("warn_message_ch", "机不可失");
                        intentListen.putExtra("warn_message_en", "Opportunity seldom knocks twice.");
                    }else{
                        intentListen.putExtra("warn_message_ch", "熟能生巧");
                        intentListen.putExtra("warn_message_en", "practice makes perfect!");
                    }

                    startActivity(intentListen);
                    break;

                case R.id.ll_read_layout:
                    EventLogService.logEvent(this, "read_home_readPractice");
                    Intent intentRead = new Intent(this, SpecialPracticeActivity.class);
                    intentRead.putExtra("practice_type", "type_reading");
                    if(MyApplication.examType == 2){
                        intentRead.putExtra("warn_message_ch", "知识就是力量");
                        intentRead.putExtra("warn_message_en", "knowledge is power.");
                    }else{
                        intentRead.putExtra("warn_message_ch", "时不我待");
                        intentRead.putExtra("warn_message_en", "Time and tide wait for no man.");
                    }
                    
                    startActivity(intentRead);
                    break;

                case R.id.ll_zan:
                    if (userDao != null && userDao.isLoggedIn()) {
                        // One praise per user per day: the stored praise date is compared with
                        // today's date.
                        if (ProjectPreferences.getInstance().getZanTime(currentUser.uid).equals(DateUtils.getCurrentDate()))
                        {
                            ActivityUtils.showToast(this, R.string.main_zan_tip);
                        } else 
                        {                           
                            if (NetworkUtil.isNetworkAvailable(this)) 
                            {
                                // The date is saved before the request is sent, so a praise whose
                                // request fails still counts for the day.
                                ProjectPreferences.getInstance().saveZanTime(currentUser.uid);
                                
                                homeDataApi.praise(new PraiseCallback(this, this));
                            } else 
                            {
                                ActivityUtils.showToast(this, R.string.no_network);
                            }
                        }
                    }
                    break;

            }
        }
    }//end of onClickEvent

    @Override
    public final void onCopyFinished(boolean isSucceeded)
    {
        dataInitialized = isSucceeded;

        if (dataInitialized)
        {
            long endTime = System.currentTimeMillis();

            // The message is sent only if at least 1500 ms have passed since startTime; a copy
            // finishing after 900 ms sends nothing from here.
            if (endTime - startTime >= 1500)
            {
                handler.sendEmptyMessage(0);
            }
        }
        else
        {
            ActivityUtils.showToast(this, "初始化数据失败，请重新进入");
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Only the down action of the back key is handled, so one press is not counted twice.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN)
        {
            // The first press, or any press more than 2000 ms after the last recorded one, shows a
            // toast and restarts the window; a second press inside the window exits.
            if (System.currentTimeMillis() - lastBackTime > 2000)
            {
                ActivityUtils.showToast(this, R.string.back_again);
                lastBackTime = System.currentTimeMillis();
            }
            else
            {
                // Lets the analytics agent save its data before the process is ended.
                MobclickAgent.onKillProcess(this);

                try
                {
                    // Every tracked activity is finished, then the list is cleared; any exception
                    // during teardown is ignored.
                    int size = AppManager.activities.size();
                    for (int i = 0; i < size; i++)
                    {
                        if (AppManager.activities.get(i) != null)
                        {
                            AppManager.activities.get(i).finish();
                        }
                    }
                    AppManager.activities.clear();

                    ActivityManager activityManager = (ActivityManager) this.getSystemService(Context.ACTIVITY_SERVICE);
                    // Kills this package's background processes, then ends the VM with
                    // System.exit.
                    activityManager.killBackgroundProcesses(getPackageName());

                    System.exit(0);
                }
                catch (Exception e)
                {
                }
            }
            // The back key is consumed in both cases, so the default handling never finishes the
            // activity.
            return true;
        }

        // All other keys get the default handling.
        return super.onKeyDown(keyCode, event);
    }


}
