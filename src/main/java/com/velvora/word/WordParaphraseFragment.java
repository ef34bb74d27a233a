/*
 * Shows one word's meaning during review: the word, its phonetic text, its formatted meanings and
 * a list of example sentences. loadWordData reads the current word, the study records and the
 * review position from the application object. It runs when the view is created and again whenever
 * the fragment is shown after being hidden. Tapping the word area or the play icon plays the
 * pronunciation with a speaker animation. OK stops audio and switches the host review activity
 * back to tab 0. submitReview saves the study records under a group id and writes an offline
 * WORDEVENT record. It then returns result 666 with isOver set and finishes the host.
 */
package com.velvora.word;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.velvora.application.MyApplication;
import com.velvora.baselib.util.DateUtils;
import com.velvora.baselib.util.ActivityUtils;
import com.velvora.baselib.model.UserInfo;
import com.velvora.cet6.R;
import com.velvora.easyofflinelib.dao.LearningRecordDao;
import com.velvora.easyofflinelib.json.JsonParamValue;
import com.velvora.easyofflinelib.model.OfflineStudyType;
import com.velvora.easyofflinelib.model.OsrBean;
import com.velvora.easyofflinelib.service.EventLogService;
import com.velvora.easyofflinelib.service.OfflineStudyManager;
import com.velvora.model.Instance;
import com.velvora.model.Mean;
import com.velvora.model.ReviewToWordData;
import com.velvora.model.StudyRecord;
import com.velvora.model.WordBean;
import com.velvora.model.WordGroupBean;
import com.velvora.utils.AnimationDrawableUtils;
import com.velvora.utils.AppUtils;
import com.velvora.utils.ImageLoaderHelper;
import com.velvora.utils.ListUtil;
import com.velvora.view.stikkyheader.StikkyHeaderBuilder;
import com.velvora.word.adapter.ExampleSentenceAdapter;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 复习刷词之单词意义界面
 */
public class WordParaphraseFragment extends Fragment implements View.OnClickListener {
	
	/*Context*/
	Context context;
	
	/**Views*/
	// 单词显示区域
	private TextView wordText;
	// 含有音标的单词显示区域
	private TextView soundmarkText;
	// 发声的图标
	private ImageView playButton;
	// 例句布局
	private View sentenceLayout;
	// 例句列表
	private ListView exampleList;
	// ok
	private Button okButton;
	// 释义容器布局
	private LinearLayout meaningLayout;
	// 展开的词义显示区域
	private TextView meaningWordsText;
	private TextView explainHintText;
	private ScrollView scrollView;
	
	
	/**List*/
	// 释义集合
	private List<Mean> means;
	// 例句集合
	List<Instance> instances;
	
	/**Adapter*/
	// 例句适配器
	private ExampleSentenceAdapter exampleAdapter;
	
	/**Data&Logic*/
	// 权威发音动画。
	AnimationDrawable soundAnimation;
	
	// 发声标志的动画
	AnimationDrawable pronounceAnimation;
	
	/**
	 * Filled from the review data on each loadWordData call.
	 */
	String wguid;
	String status;
	/**
	 * Starts true.
	 */
	boolean firstTime = true;
	
	List<StudyRecord> studyRecords;
	
	//当前单词的各项数据
	private WordBean word;
	private ReviewToWordData reviewData;
	String startTime;
	
	
	private int currentPosition;
	private int total;
	int progress;
	/**
	 * Word type 4 when exam type is 2, otherwise 3, fixed when the fragment is constructed.
	 */
	int wordTypeId = MyApplication.examType == 2 ? 4 : 3;

	/**
	 * 保存复习记录并结束复习
	 */
	void submitReview(String groupId, String reviewStatus, boolean isPause) {
		// The manager is bound to the host activity, the word type and the current user id.
		OfflineStudyManager manager = OfflineStudyManager.getInstance(getActivity(), wordTypeId, AppUtils.getUserId(getActivity()));
		// A reviewStatus that is not an integer string throws NumberFormatException here, before
		// any records are saved.
		Integer.valueOf(reviewStatus);
		Boolean.valueOf(isPause);
		// An empty result from saving the study records takes the toast branch, and the host stays
		// open.
		if (!TextUtils.isEmpty(manager.saveStudyRecords(groupId, JSON.toJSONString(studyRecords)))) {
			// Any failure while loading the group or building the record is printed and skipped;
			// the host still finishes with the result below.
			try {
				WordGroupBean groupBean = JSON.parseObject(OfflineStudyManager.getInstance(getActivity(), wordTypeId, AppUtils.getUserId(getActivity())).getWordGroup(groupId), WordGroupBean.class);
				
				Map<String, Object> jsonData = new HashMap<String, Object>();
				jsonData.put("is_pause", isPause);
				jsonData.put("status", reviewStatus);
				jsonData.put("known_words", new JsonParamValue(groupBean.getKnown_words()));
				jsonData.put("new_words", new JsonParamValue(groupBean.getNew_words()));
				jsonData.put("timezone", DateUtils.getTimeZone());
				jsonData.put("wguid", groupBean.getWguid());
				jsonData.put("words", new JsonParamValue(JSON.toJSONString(studyRecords)));
				jsonData.put("wtid", "" + wordTypeId);
				
				OsrBean bean = new OsrBean();
				bean.start_time = startTime;
				bean.finish_time = DateUtils.getCurrentTime();
				bean.type = OfflineStudyType.WORDEVENT.getName();
				bean.parameters = JSON.toJSONString(jsonData);
				bean.uid = "" + UserInfo.getInstance(getActivity()).userId;
				new LearningRecordDao(getActivity()).insertRecord(bean);
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			// The intent only carries the isOver extra back to the caller through setResult; it is
			// never started.
			Intent intent = new Intent(context, ReviewSummaryFragment.class);
			intent.putExtra("isOver", true);
			// Result code 666 together with isOver=true is what the caller receives when the
			// review is over.
			getActivity().setResult(666, intent);
			getActivity().finish();
			getActivity().overridePendingTransition(R.anim.open_from_right, R.anim.open_to_left);
		} else {
			// Tells the user the data is abnormal and to try again later.
			ActivityUtils.showToast(getActivity(), "数据异常，请稍后重试！");
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context =getActivity();
		
		means = new ArrayList<Mean>();
		instances = new ArrayList<Instance>();
		
		ImageLoaderHelper.getInstance(getActivity()).init();
		// 动画初始化
		soundAnimation = AnimationDrawableUtils.createSpeakAnimation(getActivity());
		// Two separate speaker animations from the same factory; only soundAnimation is placed on
		// the play icon in this class.
		pronounceAnimation = AnimationDrawableUtils.createSpeakAnimation(getActivity());
		
		// Replaced in loadWordData by the application's list, which is what submitReview
		// serialises.
		studyRecords = new ArrayList<StudyRecord>();
		startTime = DateUtils.getCurrentTime();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated with no parent, so the layout's root layout params are not applied against a
		// container.
		return inflater.inflate(R.layout.word_paraphrase, null);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		
		playButton = (ImageView) view.findViewById(R.id.play);
		wordText = (TextView) view.findViewById(R.id.word);
		soundmarkText = (TextView) view.findViewById(R.id.soundmark);
		sentenceLayout = view.findViewById(R.id.sentence_ll);
		exampleList = (ListView) view.findViewById(R.id.example_sentence);
		okButton = (Button) view.findViewById(R.id.ok);
		meaningWordsText = (TextView) view.findViewById(R.id.meaning_words);
		
		scrollView= (ScrollView)view.findViewById(R.id.exp_sv);
		// Puts the scroll view back at the top when the view is created.
		scrollView.smoothScrollTo(0,0);
		
		meaningLayout = (LinearLayout) view.findViewById(R.id.ciyi_ll);
		explainHintText = (TextView) view.findViewById(R.id.tv_explane_hint);
		
		//显示单词数据
		loadWordData();
		
		// Listeners are attached after loadWordData, so the word is already on screen before any
		// tap.
		okButton.setOnClickListener(this);
		playButton.setOnClickListener(this);
		meaningLayout.setOnClickListener(this);
		exampleList.setOnItemClickListener(new WordParaphraseItemClickListener(this));
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		// The sticky header keeps the meaning box fixed while the sentences scroll. The fragment's
		// root view is cast to FrameLayout, so the layout root must be one.
		super.onActivityCreated(savedInstanceState);
		//单词释义窗不动，例句内容随滚动
		StikkyHeaderBuilder.stickTo(scrollView)
        .setHeader(R.id.ciyi_ll, (FrameLayout) getView())
        .minHeightHeader(0)
        .build();
	}
	
	/**
	 * 加载单词数据
	 */
	private void loadWordData() {
		
		//获取当前单词数据
		MyApplication applicaton =(MyApplication) getActivity().getApplication();
		// All three values come from the application, so the host must set them before this
		// fragment is shown.
		word = applicaton.getCurrentWord();
		studyRecords = applicaton.getStudyRecords();
		reviewData = applicaton.getReviewToWordData();
		
		//初始化拥有焦点
		explainHintText.setFocusable(true);
		explainHintText.setFocusableInTouchMode(true);
		// Moves focus to the hint text when data loads.
		explainHintText.requestFocus();
		
		//获得当前的位置和总数
		total = reviewData.getTotal(); //单词总数
		// Total and progress are passed to the host's progress display further down.
		progress = reviewData.getProgress(); //当前进度
		
		//显示界面
		wordText.setText(Html.fromHtml(reviewData.getWordString()));

		//有无音标显示相应界面
		if(TextUtils.isEmpty(reviewData.getSoundmarkString()) || "[]".equals(reviewData.getSoundmarkString())){
			
			// A missing or "[]" phonetic string hides the sentence area with INVISIBLE, which
			// keeps its space in the layout.
			sentenceLayout.setVisibility(View.INVISIBLE);
		}else{
			sentenceLayout.setVisibility(View.VISIBLE);
			//单词音标
			soundmarkText.setText(Html.fromHtml(reviewData.getSoundmarkString()));
			
		}
		
		// wguid, status and currentPosition are taken from the review data on every load.
		wguid = reviewData.getWguid();
		//单词状态
		status = reviewData.getStatus();
		//在本地单词列表中的位置
		currentPosition = reviewData.getCurrentPosition();
		
		//处理意义、例句
		means = word.getMeans();		
		// Meanings and examples come from the word bean, while the word and phonetic text come
		// from the review data.
		instances = word.getInstances();

		//例句适配器
		exampleAdapter = new ExampleSentenceAdapter(context);
		// The adapter gets the word as plain displayed text, with the HTML already stripped by the
		// TextView.
		exampleAdapter.setData(instances, wordText.getText().toString());
		exampleList.setAdapter(exampleAdapter);
		
		FragmentActivity activity = getActivity();
		// Progress is only shown when the host is ReviewStudyManagerActivity; other hosts skip it.
		if (activity instanceof ReviewStudyManagerActivity) {
			//显示进度
			((ReviewStudyManagerActivity)activity).updateProgress(total, progress);
		}
		//单词意义
		meaningWordsText.setText(Html.fromHtml(ListUtil.formatMeans(means)));
	}
	
	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		
		// Shown and hidden rather than recreated, so the views are refilled each time the fragment
		// becomes visible again.
		if (!hidden) {
			loadWordData();
		}
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		
		// Stops any playback, then releases the loader set up in onCreate.
		ImageLoaderHelper.getInstance(getActivity()).stop();
		ImageLoaderHelper.getInstance(getActivity()).release();
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("page_word_paraphrase");
		MobclickAgent.onPause(context);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("page_word_paraphrase");
		MobclickAgent.onResume(context);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.play: // 播放权威发音
		case R.id.ciyi_ll:
			// Tapping the meaning box acts like the play icon. A running pronounce animation is
			// reset to its first frame and stopped first.
			if(pronounceAnimation != null){
				if (pronounceAnimation.isRunning()) {
					// 停掉之前的动画
					pronounceAnimation.selectDrawable(0);
					pronounceAnimation.stop();
				}
			}
			
			// The speak call gets soundAnimation too, along with the word.
			playButton.setImageDrawable(soundAnimation);
			soundAnimation.start();
			
			String speakWord = wordText.getText().toString();
			// Speaks the displayed word text; nothing is spoken when it is empty.
			if (!TextUtils.isEmpty(speakWord)) {
				ImageLoaderHelper.getInstance(getActivity()).speak(speakWord, soundAnimation);
			}
			break;
		case R.id.ok: // 确定
			EventLogService.logEvent(getActivity(), "word_review_newWord");
			// Audio is stopped before leaving, so playback does not continue on the next tab.
			ImageLoaderHelper.getInstance(getActivity()).stop();
			
			if(pronounceAnimation != null){
				pronounceAnimation.selectDrawable(0);
				pronounceAnimation.stop();
			}
			
			FragmentActivity activity = getActivity();
			// Tab 0 is only selected when the host is ReviewStudyManagerActivity; any other host
			// leaves the tab unchanged.
			if (activity instanceof ReviewStudyManagerActivity) {
			
				((ReviewStudyManagerActivity)activity).showTab(0);
			}

			break;
		default:
			break;
		}

	}
	
}
