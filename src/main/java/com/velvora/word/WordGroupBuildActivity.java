/*
 * Lets the user check how a fresh batch of candidate words was split into known and unknown lists,
 * then saves the split and starts studying. onCreate reads the candidate list and two index lists
 * from the application object, and splitWords turns the indexes into two word lists shown in
 * swipe-menu lists. The start button calls commitGroupAndStart. It saves the selection through
 * OfflineStudyManager under a new UUID, resets the progress counters, and writes an offline record
 * with the same UUID. It then opens the study manager or closes, depending on exitRequested. Back
 * and the top-bar back button both bring up a confirmation dialog.
 */
package com.velvora.word;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.velvora.application.MyApplication;
import com.velvora.baselib.util.DateUtils;
import com.velvora.baselib.util.LogUtil;
import com.velvora.baselib.util.PreferenceUtils;
import com.velvora.baselib.model.UserInfo;
import com.velvora.cet6.R;
import com.velvora.core.base.BaseFragmentActivity;
import com.velvora.easyofflinelib.dao.LearningRecordDao;
import com.velvora.easyofflinelib.json.JsonParamValue;
import com.velvora.easyofflinelib.model.OfflineStudyType;
import com.velvora.easyofflinelib.model.OsrBean;
import com.velvora.easyofflinelib.service.EventLogService;
import com.velvora.easyofflinelib.service.OfflineStudyManager;
import com.velvora.login.widget.AppWarnDialog;
import com.velvora.model.CadicatesBean;
import com.velvora.model.WordHomeData;
import com.velvora.model.WordStudyingData;
import com.velvora.utils.AppUtils;
import com.velvora.utils.ListUtil;
import com.velvora.utils.ProgressCounter;
import com.velvora.utils.StudyStateUtils;
import com.velvora.view.swipemenulistview2.SwipeMenuListView;
import com.velvora.word.adapter.WordGroupAdapter;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * 分组完成界面，负责加载已知/未知单词列表，开始要求，退出要求
 */
@ContentView(R.layout.layout_word_group_build)
public class WordGroupBuildActivity extends BaseFragmentActivity {

	private static final String TAG = WordGroupBuildActivity.class.getSimpleName();
	
	@ViewInject(R.id.iv_topbar_back)
	private ImageView backButton;
	
	@ViewInject(R.id.tv_topbar_title)
	private TextView titleText;
	
	@ViewInject(R.id.btn_start)
	private Button startButton;
	
	@ViewInject(R.id.rl_unknow)
	private RelativeLayout unknownLayout;
	
	@ViewInject(R.id.rl_know)
	private RelativeLayout knowLayout;

	@ViewInject(R.id.tv_unknowNum)
	TextView unknownNumText;
	
	@ViewInject(R.id.tv_knowNum)
	TextView knowNumText;
	
	@ViewInject(R.id.lv_unknow)
	private SwipeMenuListView unknownListView;
	
	@ViewInject(R.id.lv_know)
	private SwipeMenuListView knowListView;
	
	@ViewInject(R.id.iv_knowSanjiao)
    private ImageView knowArrow;
	
	@ViewInject(R.id.iv_unknowSanjiao)
    private ImageView unknownArrow;
	
	@ViewInject(R.id.navigation_bar_container)
	private View navigationBar;
	
	@ViewInject(R.id.tv_hint)
	private TextView hintText;
    
	Context context;
	
	//当期词表
	List<CadicatesBean> allWords;
	//熟悉标序
	List<Integer> knownIndexes;
	//陌生标序
	List<Integer> newIndexes;
	//熟悉列表
    List<CadicatesBean> knownWords;
    //陌生列表
    List<CadicatesBean> unknownWords;
    
    /**
     * Blank-word beans; the unknown one is created only when newIndexes has at least one entry.
     */
    private CadicatesBean placeholderKnown;
    private CadicatesBean placeholderUnknown;
    
    WordGroupAdapter knownAdapter;
    WordGroupAdapter unknownAdapter;
    
    private LearningRecordDao offlineStore;
	private String startTime;
	private String finishTime;

	/**
	 * Computed once when the activity is constructed, from the exam type at that moment: 4 for
	 * exam type 2, otherwise 3.
	 */
	private int wordTypeId = MyApplication.examType == 2 ? 4 : 3;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ViewUtils.inject(this);
		
		this.context = this;
		
		knownWords = new ArrayList<CadicatesBean>();
		unknownWords = new ArrayList<CadicatesBean>();
		offlineStore = new LearningRecordDao(context);
		
		// Kept as the start_time of the offline record written in commitGroupAndStart.
		startTime = DateUtils.getCurrentTime();
		
		//获取application中保存的数据
		MyApplication application = (MyApplication)getApplication();
		allWords = application.getCadicateList();
		knownIndexes = application.getFavoriteIds();
		newIndexes = application.getIgnoredIds();
		
		// Must run after the three application lists are read, and before the adapters get
		// knownWords and unknownWords, because it replaces both list fields.
		splitWords();
		
		unknownLayout.setOnClickListener(this);
		knowLayout.setOnClickListener(this);
		
		// When there are no unknown words, the count view keeps whatever text the layout gives it.
		if (null != unknownWords && unknownWords.size() >0) {
			unknownNumText.setText("" + unknownWords.size());
		}
		
		// knownWords is never null at this point, so the known count is always written, even as
		// "0".
		if (null != knownWords) {
			knowNumText.setText("" + knownWords.size());
		}

		// 设置已知/未知单词列表
		knownAdapter = new WordGroupAdapter(context);
        unknownAdapter = new WordGroupAdapter(context);
        
        knownAdapter.setGroups(knownWords);
        unknownAdapter.setGroups(unknownWords);
        
        knowListView.setAdapter(knownAdapter);
        unknownListView.setAdapter(unknownAdapter);
        
        // The day index is zero-based, so it is shifted by one for display; today index 0 in the
        // device time zone yields "1" in the hint.
        int dayNum = OfflineStudyManager.getInstance(this, wordTypeId, AppUtils.getUserId(this)).getTodayIndex(Integer.valueOf(DateUtils.getTimeZone())) + 1;
        
        String hintTemplate = getResources().getString(R.string.word_group_build_num);
        String hintString = String.format(hintTemplate, String.valueOf(dayNum));
        
        hintText.setText(hintString);
		
        backButton.setOnClickListener(this);
		titleText.setText(R.string.word_filter_title2);
		navigationBar.setBackgroundResource(R.color.white);
		
		startButton.setOnClickListener(this);
		
		//为左右列表添加动作
		unknownListView.setMenuCreator(new KnownSwipeMenuCreator(this));
		// Each list gets its own menu creator and click listener. Each is handed this activity so
		// it can work on the shared word lists and adapters.
		knowListView.setMenuCreator(new UnknownSwipeMenuCreator(this));
		
		knowListView.setOnMenuItemClickListener(new WordGroupMoveBackListener(this));
        unknownListView.setOnMenuItemClickListener(new WordGroupMoveOutListener(this));
	}
	
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("page_word_group_build");
	}
	
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("page_word_group_build");
		// The study state is cleared on every resume, ahead of the isBusy check that guards the
		// start button.
		StudyStateUtils.reset();
	}
	
	/**
	 * 对单词列表进行分组
	 */
	final void splitWords() {
		// With no candidates, both lists stay as the empty lists created in onCreate.
		if (null == allWords || allWords.size() <= 0) return;
		unknownWords = new ArrayList<CadicatesBean>();
		knownWords = new ArrayList<CadicatesBean>();
		
		//将标序索引的两个单词表取出来，空行指示器
		for (int i = 0; newIndexes != null && i < newIndexes.size(); i++) {
			// The unknown placeholder is only created on the first pass, while unknownWords is
			// still empty.
			if (unknownWords.size() == 0) {
				placeholderUnknown = new CadicatesBean();
				placeholderUnknown.setWord("");
			}
			// Each index points into allWords; for example, allWords [a, b, c] with newIndexes [2,
			// 0] gives unknownWords [c, a]. An index past the end throws
			// IndexOutOfBoundsException.
			unknownWords.add(allWords.get(newIndexes.get(i)));
		}
		
		placeholderKnown = new CadicatesBean();
		placeholderKnown.setWord("");
		if (knownIndexes != null && knownIndexes.size() > 0){
			for(int i = 0; i < knownIndexes.size(); i++){
				knownWords.add(allWords.get(knownIndexes.get(i)));
			}
		}
	}
	
	/**
	 * 保存分组结果，并开始背词
	 */
	final void commitGroupAndStart(){
		finishTime = DateUtils.getCurrentTime();
		
		// One random id ties the selection saved in OfflineStudyManager to the "wguid" of the
		// offline record below.
		String wguid = UUID.randomUUID().toString();
		
		//保存单词选择结果和id
		OfflineStudyManager.getInstance(this, wordTypeId, AppUtils.getUserId(this)).saveWordSelection(wguid, "[" + ListUtil.joinWordsByIndex(knownIndexes, allWords) + "]", "[" + ListUtil.joinWordsByIndex(newIndexes, allWords) + "]", Integer.valueOf(DateUtils.getTimeZone()));
		
		int wtid = wordTypeId;
		String homeJson = OfflineStudyManager.getInstance(this, wordTypeId, AppUtils.getUserId(this)).getHomeData(DateUtils.getToday());
		// Progress is reset and days_future stored only when home data for today comes back
		// non-empty.
		if (!TextUtils.isEmpty(homeJson)) {
			
			ProgressCounter.resetCounter(context); // 重置进度数据
			
			WordHomeData wordHome = JSON.parseObject(homeJson, WordHomeData.class);
			int days_future = wordHome.days_future;
			PreferenceUtils.putInt(context, "days_future", days_future);
		}
		
		// Flags in preferences that a study session for today has begun.
		PreferenceUtils.putInt(this, "word_today_studying", 1);
		
		// Each count is stored only when its index list exists; a null list leaves the earlier
		// counter value.
		if (null != newIndexes) {
			ProgressCounter.setNewCount(this, newIndexes.size());
		}
		if (null != knownIndexes) {
			ProgressCounter.setKnownCount(this, knownIndexes.size());
		}
		
		//记录数据
		Map<String, Object> jsonData = new HashMap<String, Object>();
		// Builds the same bracketed word arrays as the saveWordSelection call, so the record and
		// the saved selection match.
		jsonData.put("known_words", new JsonParamValue("[" + ListUtil.joinWordsByIndex(knownIndexes, allWords) + "]"));
		jsonData.put("new_words", new JsonParamValue("[" + ListUtil.joinWordsByIndex(newIndexes, allWords) + "]"));
		jsonData.put("wtid", wtid + "");
		jsonData.put("timezone", DateUtils.getTimeZone());
		jsonData.put("wguid", wguid);
		
		OsrBean bean = new OsrBean();
		bean.start_time = startTime;
		bean.finish_time = finishTime;
		bean.type = OfflineStudyType.WORDSELECT.getName();
		// DisableCircularReferenceDetect makes fastjson write repeated objects in full, without
		// its "$ref" references.
		bean.parameters = JSON.toJSONString(jsonData, SerializerFeature.DisableCircularReferenceDetect);
		bean.uid = UserInfo.getInstance(context).userId + "";
		offlineStore.insertRecord(bean);
		
		// The record is written in both branches; only what follows depends on exitRequested.
		if (!exitRequested) {
			
			//将词表保存到application中
			String studyingJson = OfflineStudyManager.getInstance(this, wordTypeId, AppUtils.getUserId(this)).getWordStudying();
			// If no studying data comes back, the activity neither navigates nor finishes and
			// stays on screen.
			if (!TextUtils.isEmpty(studyingJson)) {
				WordStudyingData wordStudyingData = JSON.parseObject(studyingJson, WordStudyingData.class);
				((MyApplication)getApplication()).setWordStudyingData(wordStudyingData);
				startActivity(new Intent(context, WordStudyManagerActivity.class));
				finish();
				overridePendingTransition(R.anim.open_from_right, R.anim.open_to_left);
				return;
			}
		} else {
			// When exitRequested is true, the grouping is saved and the screen closes without
			// starting study.
			finish();
		}
	}
	
	/**
	 * Read by commitGroupAndStart to decide between opening the study screen and just closing. The
	 * start button sets it to false before committing.
	 */
	boolean exitRequested;
	@Override
	public void onBackPressed() {
		// super.onBackPressed is never called, so back only ever opens the dialog and never
		// finishes the activity directly.
		if(context != null){
			AppWarnDialog dialog = new AppWarnDialog(context,R.style.customDialog);
			
			dialog.btn_yes.setTextColor(context.getResources().getColor(R.color.color_0076FF));
			dialog.btn_no.setTextColor(context.getResources().getColor(R.color.color_0076FF));
			
			// The dialog is shown before its message and buttons are set, so it must allow these
			// setters after show.
			dialog.show();
			dialog.setOneButton(false);
			dialog.setMessage(R.string.word_first_study_summary_exit_msg);
			dialog.setYesButton(R.string.word_filter_summary_exit_yes);
			dialog.setNoButton(R.string.word_filter_summary_exit_no);
			dialog.setKnowButton(R.string.know);
			
			// The callback is given this activity, so it can act on the user's answer.
			dialog.setListener(new WordGroupBuildCallback(this));
		}
	}

	@Override
	public void onClickEvent(View v) {
		switch(v.getId()){
		
		case R.id.rl_unknow: //陌生列表
			// The two lists share one area; showing one hides the other, along with its arrow.
			knowListView.setVisibility(View.GONE);
			unknownListView.setVisibility(View.VISIBLE);
			unknownArrow.setVisibility(View.VISIBLE);
	        knowArrow.setVisibility(View.GONE);
			break;
			
		case R.id.rl_know: //熟悉列表
			knowListView.setVisibility(View.VISIBLE);
			unknownListView.setVisibility(View.GONE);
			unknownArrow.setVisibility(View.GONE);
	        knowArrow.setVisibility(View.VISIBLE);
			break;
		case R.id.btn_start:
			// Start is ignored while StudyStateUtils reports busy, so the selection is not
			// committed twice.
			if (!StudyStateUtils.isBusy()) {
				exitRequested = false;
				EventLogService.logEvent(this, "word_filterFinished_learn");
				LogUtil.debug("summer","点击了");
				commitGroupAndStart();
			}
			break;
		case R.id.iv_topbar_back: //返回键
				// Routes the top-bar button through the same confirmation dialog as the system
				// back key.
				onBackPressed();
				break;

		default:
			break;
		}
	}
}
