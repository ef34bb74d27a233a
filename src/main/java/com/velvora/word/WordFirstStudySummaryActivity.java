/*
 * Shows the summary screen after a first study round: the word results saved in the application
 * object are listed in an expandable list. Two buttons lead on from here. The review button opens
 * the review screen in mode 0. The learn button fetches the offline filter-word data, stores it in
 * the application, and opens the word-filter screen. Both buttons close this screen once the next
 * one starts, and both ignore rapid repeat taps. Page timing for analytics starts in onResume and
 * ends in onPause.
 */
package com.velvora.word;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.velvora.application.MyApplication;
import com.velvora.baselib.util.ActivityUtils;
import com.velvora.cet6.R;
import com.velvora.core.base.BaseFragmentActivity;
import com.velvora.easyofflinelib.service.EventLogService;
import com.velvora.easyofflinelib.service.OfflineStudyManager;
import com.velvora.model.FilterWordData;
import com.velvora.model.WordBean;
import com.velvora.utils.AppUtils;
import com.velvora.word.adapter.WordSummaryAdapter;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 背词小结界面，负责加载单词表现，选择复习时间
 */
@ContentView(R.layout.layout_firststudy_summary)
public class WordFirstStudySummaryActivity extends BaseFragmentActivity {

	private static final String TAG = WordFirstStudySummaryActivity.class.getSimpleName();
	
	@ViewInject(R.id.iv_topbar_back)
	private ImageView backButton;
	
	@ViewInject(R.id.tv_topbar_title)
	private TextView titleText;
	
	@ViewInject(R.id.choose_review)
	private TextView chooseReviewText;
	
	@ViewInject(R.id.review_list)
	ExpandableListView reviewList;
	
	private WordSummaryAdapter adapter;
	
	@ViewInject(R.id.next_learn)
	private Button nextLearnButton;
	
	@ViewInject(R.id.next_review)
	private Button nextReviewButton;
	
	@ViewInject(R.id.title)
	private View titleBar;
	
	private List<WordBean> wordList;
	
	private Context context;
	
	/**
	 * Starts at -1, a position no list group can have, so it marks that no group is recorded as
	 * expanded.
	 */
	int expandedGroupPosition = -1;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Fills the @ViewInject fields; initView dereferences them, so this call must come before
		// it.
		ViewUtils.inject(this);

		context = this;
		
		
		// This empty list is replaced in initView by the application's word list.
		wordList = new ArrayList<WordBean>();
		
		initView();
		
	}
	
	private void initView() {
		titleBar.setBackgroundResource(R.color.white);
		
		backButton.setOnClickListener(this);
		
		nextLearnButton.setOnClickListener(this);
		nextReviewButton.setOnClickListener(this);
		
		titleText.setText(R.string.word_first_study_title2);
		chooseReviewText.setText(R.string.word_first_study_summary_gongxi1);
		nextLearnButton.setText(R.string.word_practice_new_word);
		//显示单词表现列表
		wordList = ((MyApplication)getApplication()).getWords();
		
		adapter=new WordSummaryAdapter(context);
		adapter.setWords(wordList);
		reviewList.setAdapter(adapter);
		// The listener is handed this activity, so it can reach the list and its fields.
		reviewList.setOnGroupExpandListener(new FirstStudySummaryGroupExpandListener(this));
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("page_word_first_study_summary");
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("page_word_first_study_summary");
	}
	
	@Override
	public void onClickEvent(View v) {
		switch (v.getId()) {
		case R.id.next_review: //选择复习
			// Repeated taps in quick succession are dropped, so the review screen is not opened
			// twice.
			if (!ActivityUtils.isFastClick()) {
				
				Intent intent = new Intent(this, ReviewDetailActivity.class);
				//传递复习模式，0--初学背诵后
				intent.putExtra("type", 0);
				startActivity(intent);
				
				// Closing this screen means pressing back on the review screen skips the summary.
				finish();
			}
			break;
		case R.id.next_learn: //继续刷词
			if (!ActivityUtils.isFastClick()) {
				
				EventLogService.logEvent(context, "word_learnFinished_new");
				
				// Exam type 2 maps to word type 4 and any other exam type maps to 3; for example,
				// examType 1 gives 3.
				int wordTypeId = MyApplication.examType == 2 ? 4 : 3;
				//获取刷词数据
				String studyJson = OfflineStudyManager.getInstance(this, wordTypeId,AppUtils.getUserId(this)).getFilterWords();
				// If no filter-word JSON comes back, nothing is stored or started and the user
				// stays on this screen.
				if (!TextUtils.isEmpty(studyJson)) {
					FilterWordData wordData = JSON.parseObject(studyJson, FilterWordData.class);
					
					((MyApplication)getApplication()).setFilterWordData(wordData);
					startActivity(new Intent(context, WordFilterActivity.class)); //基础刷词界面
					finish();
					return;
				}

			}
			break;
		case R.id.iv_topbar_back:
			finish();
			break;
		default:
			break;
		}
	}
}
