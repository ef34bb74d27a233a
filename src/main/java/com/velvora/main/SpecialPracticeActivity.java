/*
 * Shows the practice entries of one section, listening or reading, chosen by the practice_type
 * extra, each with a completion count. onCreate picks the titles, icons, background and per-slot
 * totals from PracticePrefs. When a network is available, onResume sends a progress request.
 * Offline, it reads each slot's finished count for the current user and shows it as done/total.
 * Each entry button opens PracticeActivity with a from slot number and g_id. The parallax
 * background's sensor is registered in onResume and released in onPause, and page tracking follows
 * the same pairing.
 */
package com.velvora.main;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvora.api.CetProgressApi;
import com.velvora.application.MyApplication;
import com.velvora.baselib.model.UserInfo;
import com.velvora.baselib.util.LogUtil;
import com.velvora.baselib.util.NetworkUtil;
import com.velvora.baselib.widget.SelectableRoundedImageView;
import com.velvora.cet6.R;
import com.velvora.core.base.BaseFragmentActivity;
import com.velvora.easyofflinelib.dao.LearningRecordDao;
import com.velvora.easyofflinelib.dao.OfflineDataManager;
import com.velvora.easyofflinelib.service.EventLogService;
import com.velvora.login.widget.CustomDialog;
import com.velvora.practice.PracticeActivity;
import com.velvora.practice.PracticePrefs;
import com.velvora.view.ParallaxImageView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

/* 专项练习界面 */
 @ContentView(R.layout.layout_special_practice)
public class SpecialPracticeActivity extends BaseFragmentActivity {

    /* 顶部栏ui控件集 */
    @ViewInject(R.id.iv_topbar_back) private ImageView backIcon;
    @ViewInject(R.id.tv_topbar_title) private TextView titleView;
    /* 听力练习 提示消息控件集 */
    @ViewInject(R.id.iv_topbar_right) private ImageView rightIcon;
    /* 视差背景 */
    @ViewInject(android.R.id.background) private ParallaxImageView backgroundImage;

    @ViewInject(R.id.tv_title) private TextView titleText;
    @ViewInject(R.id.tv_content) private TextView contentText;

    /* 第一个item 控件集 */
    @ViewInject(R.id.iv_fill_icon) private SelectableRoundedImageView fillIcon;// 图标
    @ViewInject(R.id.tv_fill_title) private TextView fillTitle;// 标题
    @ViewInject(R.id.tv_fill_num) TextView fillNum;// 完成度

    @ViewInject(R.id.practice_with_fill) private Button fillButton;// 第一个专项练习按钮

    /* 第二个item 控件集 */
    @ViewInject(R.id.iv_match_icon) private SelectableRoundedImageView matchIcon;// 图标
    @ViewInject(R.id.tv_match_title) private TextView matchTitle;// 标题
    @ViewInject(R.id.tv_match_num) TextView matchNum;// 完成度
    @ViewInject(R.id.practice_with_match) private Button matchButton;// 第二个专项练习按钮

    /* 第三个item 控件集 */
    @ViewInject(R.id.iv_careful_icon) private SelectableRoundedImageView carefulIcon;// 图标
    @ViewInject(R.id.tv_careful_title) private TextView carefulTitle;// 标题
    @ViewInject(R.id.tv_careful_num) TextView carefulNum;// 完成度
    @ViewInject(R.id.practice_with_careful) private Button carefulButton;// 第三个专项练习按钮

    @ViewInject(R.id.rl_practice_item_1) private RelativeLayout practiceItem1Layout;
    @ViewInject(R.id.rl_practice_item_4) private RelativeLayout practiceItem4Layout;
    

    @ViewInject(R.id.iv_speak_icon) private SelectableRoundedImageView speakIcon;
    @ViewInject(R.id.tv_speak_num) TextView speakNum;
    @ViewInject(R.id.practice_with_speak) private Button speakButton;

    /* 进度对话框 */
    private ProgressDialog loadingDialog;
    private int groupId;

    /**
     * Supplies the user's last upload time, which is sent with the progress request in onResume.
     */
    OfflineDataManager localUserStore;
    /* 练习进度信息获取 */
    private CetProgressApi progressRequester;

    private LearningRecordDao offlineStore;

    /*
     * 练习类型
     */
    String practiceType;
    /**
     * Per-slot totals from PracticePrefs.getTotal, read once in onCreate. Only the three of the
     * chosen section are set; the others stay 0.
     */
    int newsTotal;
    int conversationTotal;
    int passageTotal;
    int fillTotal;
    int matchTotal;
    int readIndepthTotal;
    /**
     * Finished counts read in onResume's offline branch. Each one is shown clamped to its matching
     * total.
     */
    int newsDone;
    int conversationDone;
    int passageDone;
    int fillDone;
    int matchDone;
    int readIndepthDone;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The @ViewInject fields stay null until this injection runs, so every view call below
        // must come after it.
        ViewUtils.inject(this);

        offlineStore = new LearningRecordDao(this);
        progressRequester = new CetProgressApi(this);
        localUserStore = new OfflineDataManager(this);

        loadingDialog = new ProgressDialog(SpecialPracticeActivity.this);
        loadingDialog.setCancelable(true);// 可以用"返回键"取消
        loadingDialog.setCanceledOnTouchOutside(false);// 点击对话框外部不消失
        loadingDialog.setMessage(getResources().getString(com.velvora.baselib.R.string.refresh_dialog_content));

        backIcon.setOnClickListener(this);

        fillButton.setOnClickListener(this);
        matchButton.setOnClickListener(this);
        carefulButton.setOnClickListener(this);
        speakButton.setOnClickListener(this);

        // The section is decided here: exactly "type_reading" means reading, and any other value
        // takes the listening branch.
        practiceType = getIntent().getStringExtra("practice_type");
        if (practiceType.equals("type_reading")) {
        	
        	titleView.setText(R.string.reading_practice_title);// 阅读理解
        	
            // Reading uses slots 4, 5 and 6 for the fill, match and careful entries and keeps the
            // titles and icons set in the layout.
            fillTotal = PracticePrefs.getInstance().getTotal(4);
        	matchTotal = PracticePrefs.getInstance().getTotal(5);
        	readIndepthTotal = PracticePrefs.getInstance().getTotal(6);

        } else {
            titleView.setText(R.string.listening_practice_title);// 听力理解
            
            // The listening branch makes the top-right tips icon visible and routes its clicks to
            // onClickEvent, where it opens the tips dialog.
            rightIcon.setVisibility(View.VISIBLE);
            rightIcon.setImageResource(R.drawable.listen_tips);
            rightIcon.setOnClickListener(this);
            
            // examType 2 picks listen_bg_6 as the parallax image; any other value uses listen_bg.
            int bgRes = MyApplication.examType == 2 ? R.drawable.listen_bg_6 : R.drawable.listen_bg;
            backgroundImage.setImageResource(bgRes);
            
            fillTitle.setText(R.string.listening_practice_news);
            matchTitle.setText(R.string.listening_practice_convesation);
            carefulTitle.setText(R.string.listening_practice_passages);
            fillIcon.setImageResource(R.drawable.listen_practice_icon1);
            matchIcon.setImageResource(R.drawable.listen_practice_icon2);
            carefulIcon.setImageResource(R.drawable.listen_practice_icon3);

            // Listening uses slots 1, 2 and 3 for the same three entries, after their titles and
            // icons are replaced above.
            newsTotal = PracticePrefs.getInstance().getTotal(1);
            conversationTotal = PracticePrefs.getInstance().getTotal(2);
            passageTotal = PracticePrefs.getInstance().getTotal(3);
            // With examType 2, the first entry is hidden and the fourth (speak) entry is shown in
            // its place; both entries stand for slot 1.
            if(MyApplication.examType == 2){
            	practiceItem1Layout.setVisibility(View.GONE);
            	practiceItem4Layout.setVisibility(View.VISIBLE);
            }
        
        }

        // Each intent text falls back to its default string resource when it is null or empty.
        String title = getIntent().getStringExtra("warn_message_ch");
        String content = getIntent().getStringExtra("warn_message_en");

        if (TextUtils.isEmpty(title)) {
            titleText.setText(R.string.read_txt_normal);
        } else {
            titleText.setText(title);
        }

        if (TextUtils.isEmpty(content)) {
            contentText.setText(R.string.read_txt_normal_en);
        } else {
            contentText.setText(content);
        }

        // Each icon gets a 6 dp radius on the first and third corner arguments and square corners
        // on the second and fourth.
        fillIcon.setCornerRadiiDP(6, 0, 6, 0);
        matchIcon.setCornerRadiiDP(6, 0, 6, 0);
        carefulIcon.setCornerRadiiDP(6, 0, 6, 0);
        speakIcon.setCornerRadiiDP(6, 0, 6, 0);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("special_practice_page");//统计页面
        
        // Paired with unregisterSensorManager in onPause, so the sensor is held only while this
        // screen is resumed.
        backgroundImage.registerSensorManager();//注册传感器

        // Online, the stored last upload time for the user is sent, and the reply goes to a
        // PracticeInfoLoadCallback built with this activity and the same time. The offline counts
        // below are then not read.
        if (NetworkUtil.isNetworkAvailable(this)) {
            long lastUpTime = localUserStore.getLastUploadTime(UserInfo.getInstance(this).userId);
            progressRequester.uploadCetProgress(lastUpTime, new PracticeInfoLoadCallback(this, this, lastUpTime));
        } else {//无网络
            // Offline, the listening branch runs only for exactly "type_listen". Any other value,
            // including values onCreate treated as listening, falls to the reading branch.
            if (this.practiceType.equals("type_listen")) {
            	if(MyApplication.examType == 2){
            		
            		newsDone = PracticePrefs.getInstance().getNum(UserInfo.getInstance(this).userId + "", 1);//记录完成度
                	conversationDone = PracticePrefs.getInstance().getNum(UserInfo.getInstance(this).userId + "", 2);
                	passageDone = PracticePrefs.getInstance().getNum(UserInfo.getInstance(this).userId + "", 3);
                	// Slot 1 goes to speakNum under examType 2 and to fillNum otherwise. Done is
                	// clamped to the total, so done 12 with total 10 shows 10/10, while done 3
                	// with total 10 shows 3/10.
                	speakNum.setText(String.format(getResources().getString(R.string.reading_aready_num), (newsDone > newsTotal ? newsTotal : newsDone) + "/" + newsTotal));
            		
            	}else{
            		newsDone = PracticePrefs.getInstance().getNum(UserInfo.getInstance(this).userId + "", 1);//记录完成度
                	conversationDone = PracticePrefs.getInstance().getNum(UserInfo.getInstance(this).userId + "", 2);
                	passageDone = PracticePrefs.getInstance().getNum(UserInfo.getInstance(this).userId + "", 3);

                	fillNum.setText(String.format(getResources().getString(R.string.reading_aready_num), (newsDone > newsTotal ? newsTotal : newsDone) + "/" + newsTotal));
            		
            	}

                // Conversation and passage use slots 2 and 3 in both exam types, with the same
                // clamping.
                matchNum.setText(String.format(getResources().getString(R.string.reading_aready_num), (conversationDone > conversationTotal ? conversationTotal : conversationDone) + "/" + conversationTotal));
                carefulNum.setText(String.format(getResources().getString(R.string.reading_aready_num), (passageDone > passageTotal ? passageTotal : passageDone) + "/" + passageTotal));

            } else {//阅读理解
                // Reading reads slots 4 to 6 for the current user and clamps each against its
                // total in the same way.
                fillDone = PracticePrefs.getInstance().getNum(UserInfo.getInstance(this).userId + "", 4);
                matchDone = PracticePrefs.getInstance().getNum(UserInfo.getInstance(this).userId + "", 5);
                readIndepthDone = PracticePrefs.getInstance().getNum(UserInfo.getInstance(this).userId + "", 6);

                fillNum.setText(String.format(getResources().getString(R.string.reading_aready_num), (fillDone > fillTotal ? fillTotal : fillDone) + "/" + fillTotal));
                matchNum.setText(String.format(getResources().getString(R.string.reading_aready_num), (matchDone > matchTotal ? matchTotal : matchDone) + "/" + matchTotal));
                carefulNum.setText(String.format(getResources().getString(R.string.reading_aready_num), (readIndepthDone > readIndepthTotal ? readIndepthTotal : readIndepthDone) + "/" + readIndepthTotal));

            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("special_practice_page");//统计页面
        backgroundImage.unregisterSensorManager();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        LogUtil.debug("SpecialPracticeFragment onDestroy");
        // Detaches each background drawable's callback, so those drawables no longer point back to
        // their views after the screen is gone.
        recycleBackground(backgroundImage);
        recycleBackground(fillIcon);
        recycleBackground(matchIcon);
        recycleBackground(carefulIcon);
        System.gc();
    }

    /**
     * A view without a background is left untouched.
     */
    private static void recycleBackground(View view) {
        if (view.getBackground() != null)
            view.getBackground().setCallback(null);
    }

    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.iv_topbar_back:
                finish();
                break;
            /* 听力专项练习说明 */
            case R.id.iv_topbar_right:
                // The tips dialog comes from layout_listen_tips. Under examType 2 it hides tv_1
                // and shows tv_4, matching the entry swap made in onCreate.
                EventLogService.logEvent(this, "listen_listenExercise_introduce");

                CustomDialog dialog = new CustomDialog(this, R.layout.layout_listen_tips,
                        R.style.customDialog);
                dialog.setCanceledOnTouchOutside(true);
                dialog.show();
                Button btn = (Button) dialog.findViewById(R.id.btn_know);
				if(MyApplication.examType == 2){
					dialog.findViewById(R.id.tv_1).setVisibility(View.GONE);
					dialog.findViewById(R.id.tv_4).setVisibility(View.VISIBLE);
				}

                btn.setOnClickListener(new DialogCancelOnClickListener(this, dialog));
                break;
            // The from extra names the PracticePrefs slot to practise: 4 for reading and 1 for
            // listening. g_id is passed as the field currently holds it.
            case R.id.practice_with_fill:
                Intent fillIntent = new Intent();
                fillIntent.setClass(this, PracticeActivity.class);
                fillIntent.putExtra("g_id", groupId);
                if (practiceType.equals("type_reading")) {
                    EventLogService.logEvent(this, "read_readPractice_fillBlank");
                    fillIntent.putExtra("from", 4);
                } else {
                    EventLogService.logEvent(this, "listen_listenExercise_news");
                    fillIntent.putExtra("from", 1);
                }
                startActivity(fillIntent);
                break;
            // Same pattern as above, with slot 5 for reading and slot 2 for listening.
            case R.id.practice_with_match:
                Intent matchIntent = new Intent();
                matchIntent.setClass(this, PracticeActivity.class);
                matchIntent.putExtra("g_id", groupId);
                if (practiceType.equals("type_reading")) {
                    EventLogService.logEvent(this, "read_readPractice_infoMatch");
                    matchIntent.putExtra("from", 5);
                } else {
                    EventLogService.logEvent(this, "listen_listenExercise_conversation");
                    matchIntent.putExtra("from", 2);
                }
                startActivity(matchIntent);
                break;
            // Same pattern as above, with slot 6 for reading and slot 3 for listening.
            case R.id.practice_with_careful:
                Intent carefulIntent = new Intent();
                carefulIntent.setClass(this, PracticeActivity.class);
                carefulIntent.putExtra("g_id", groupId);
                if (practiceType.equals("type_reading")) {
                    EventLogService.logEvent(this, "read_readPractice_readIndepth");
                    carefulIntent.putExtra("from", 6);
                } else {
                    EventLogService.logEvent(this, "listen_listenExercise_passage");
                    carefulIntent.putExtra("from", 3);
                }
                startActivity(carefulIntent);
                break;
            // The speak entry, made visible in onCreate under examType 2, also opens slot 1, the
            // slot whose count speakNum shows.
            case R.id.practice_with_speak:
                Intent speakIntent = new Intent();
                speakIntent.setClass(this, PracticeActivity.class);
                speakIntent.putExtra("g_id", groupId);
                EventLogService.logEvent(this, "listen_listenExercise_lecture");
                speakIntent.putExtra("from", 1);
                startActivity(speakIntent);
                break;
        }
    }
}
