/*
 * Shows the full entry for the word just answered on the study page (word, phonetic, meanings and
 * examples), then either returns to that page or, once every word is counted as answered, files
 * the session as an offline record. All of its data comes from MyApplication: refreshWord reads
 * the current word, the shared StudyRecord list and a WordStudyStatus that WordFirstStudyFragment
 * stores before switching here. refreshWord runs again each time the fragment is shown. The OK
 * button either asks WordStudyManagerActivity for page 0 or calls finishStudy, which saves the
 * records through OfflineStudyManager, queues a LearningRecordDao row and opens the summary
 * screen.
 */
package com.velvora.word;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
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
import com.velvora.baselib.util.DensityUtil;
import com.velvora.baselib.util.LogUtil;
import com.velvora.baselib.util.PreferenceUtils;
import com.velvora.baselib.util.ActivityUtils;
import com.velvora.baselib.model.UserInfo;
import com.velvora.cet6.R;
import com.velvora.easyofflinelib.dao.LearningRecordDao;
import com.velvora.easyofflinelib.json.JsonParamValue;
import com.velvora.easyofflinelib.model.OfflineStudyType;
import com.velvora.easyofflinelib.model.OsrBean;
import com.velvora.easyofflinelib.service.EventLogService;
import com.velvora.easyofflinelib.service.OfflineStudyManager;
import com.velvora.model.StudyRecord;
import com.velvora.model.WordBean;
import com.velvora.model.WordGroupBean;
import com.velvora.model.WordStudyStatus;
import com.velvora.utils.AnimationDrawableUtils;
import com.velvora.utils.AppUtils;
import com.velvora.utils.ImageLoaderHelper;
import com.velvora.utils.ListUtil;
import com.velvora.view.AutofitTextView;
import com.velvora.view.stikkyheader.StikkyHeaderBuilder;
import com.velvora.word.adapter.WordStudyInstanceAdapter;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 单词首次学习——单词详细页面
 */
public class WordFirstStudyDetailFragment extends Fragment implements
		OnClickListener {

	private static final String TAG = WordFirstStudyDetailFragment.class
			.getSimpleName();
	private AutofitTextView wordText;

	private TextView phoneticView;

	private TextView explanationView;

	private ListView examplesList;

	private Button okButton;

	private TextView explanationHint;

	private LinearLayout speakLayout;

	private ImageView speakIcon;

	/**
	 * Package-visible, as is speakExampleAnimation; StudyDetailPronounceListener receives this
	 * fragment and can reach them.
	 */
	WordBean wordBean;

	/**
	 * The same list object WordFirstStudyFragment appends to, read back from MyApplication on
	 * every refresh.
	 */
	private List<StudyRecord> records;

	private WordStudyInstanceAdapter exampleAdapter;

	AnimationDrawable speakAnimation;

	AnimationDrawable speakExampleAnimation;
	private ScrollView scrollView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Two separate drawables let the word icon and an example icon animate on their own; the
		// word branch of onClick resets the example one to frame 0 before speaking.
		speakAnimation = AnimationDrawableUtils.createSpeakAnimation(getActivity());
		speakExampleAnimation = AnimationDrawableUtils.createSpeakAnimation(getActivity());
		ImageLoaderHelper.getInstance(getActivity()).init();
		// Fallback start time for the offline record when the "study_start_time_temp" preference
		// is absent.
		startTime = DateUtils.getCurrentTime();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.layout_word_first_study_detail,
				container, false);

		// Views are bound and filled only while attached; refreshWord runs here so the first
		// display is complete without waiting for onHiddenChanged.
		if (getActivity() != null) {
			wordText = (AutofitTextView) view.findViewById(R.id.tv_word);
			wordText.setOnClickListener(this);
			phoneticView = (TextView) view.findViewById(R.id.tv_phonetic);
			explanationView = (TextView) view.findViewById(R.id.tv_explanes);
			examplesList = (ListView) view.findViewById(R.id.lv_examples);
			examplesList.setOnItemClickListener(new StudyDetailPronounceListener(this));
			okButton = (Button) view.findViewById(R.id.btn_ok);
			okButton.setOnClickListener(this);
			explanationHint = (TextView) view
					.findViewById(R.id.tv_explaneHint);
			scrollView = (ScrollView) view.findViewById(R.id.scrollView);
			speakLayout = (LinearLayout) view.findViewById(R.id.ll_speak);
			speakLayout.setOnClickListener(this);
			speakIcon = (ImageView) view.findViewById(R.id.iv_speak);
			exampleAdapter = new WordStudyInstanceAdapter(getActivity());

			refreshWord();
		}

		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Runs after onCreateView, so scrollView is already bound; getView() must be a FrameLayout
		// for the cast. A minimum header height of 0 dp gives 0 px, so the ll_word block can
		// scroll fully out of view.
		StikkyHeaderBuilder.stickTo(scrollView).setHeader(R.id.ll_word,
				(FrameLayout) getView())
				.minHeightHeader(DensityUtil.dip2px(getActivity(), 0)).build();
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("page_word_first_study_detail");
		MobclickAgent.onPause(getActivity());
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("page_word_first_study_detail");
		MobclickAgent.onResume(getActivity());
	}

	/**
	 * Copied from MyApplication in refreshWord; if no status was ever stored, max and progress
	 * both stay 0, which onClick treats as progress == max.
	 */
	private WordStudyStatus studyStatus;

	private int max;

	private int progress;

	private int studyState;

	private String wguid;
	/**
	 * Rebinds everything from MyApplication, so it reflects whatever the study page stored just
	 * before this page was shown.
	 */
	private void refreshWord() {
		MyApplication application = (MyApplication) getActivity()
				.getApplication();
		records = application.getStudyRecords();
		wordBean = application.getCurrentWord();
		studyStatus = application.getWordStudyStatus();
		if (studyStatus != null) {
			max = studyStatus.getMax();
			progress = studyStatus.getProgress();
			studyState = studyStatus.getStatus();
			wguid = studyStatus.getWguid();
		}

		if (wordBean != null) {
			wordText.setText(Html.fromHtml(wordBean.getWord()));
			String phonetic = wordBean.getPhonetic();
			// A phonetic of "[]" is treated like an empty one; INVISIBLE hides the speaker row but
			// keeps its space in the layout.
			if (!TextUtils.isEmpty(phonetic) && !"[]".equals(phonetic)) {
				speakLayout.setVisibility(View.VISIBLE);
				phoneticView.setText(Html.fromHtml(phonetic));
			} else {
				speakLayout.setVisibility(View.INVISIBLE);
			}
			// Meanings are joined by ListUtil.formatMeans and rendered as HTML.
			explanationView.setText(Html.fromHtml(ListUtil.formatMeans(wordBean
					.getMeans())));
			exampleAdapter.setInstances(wordBean.getInstances());
			exampleAdapter.setWord(wordBean.getWord());
			examplesList.setAdapter(exampleAdapter);
			FragmentActivity activity = getActivity();
			// The progress bar is only updated when hosted by WordStudyManagerActivity.
			if (activity instanceof WordStudyManagerActivity) {
				WordStudyManagerActivity studyActivity = (WordStudyManagerActivity) activity;
				studyActivity.updateProgress(max, progress);
			}

			// explanationHint has to be focusable in touch mode for requestFocus to take effect.
			explanationHint.setFocusable(true);
			explanationHint.setFocusableInTouchMode(true);
			explanationHint.requestFocus();
		}
	}

	/**
	 * onCreateView does not rerun when the fragment is only hidden and shown again, so each new
	 * answer is picked up here.
	 */
	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		if (!hidden) {
			refreshWord();
		}
	}

	private String startTime;
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_word:
		case R.id.ll_speak:
			speakIcon.setImageDrawable(speakAnimation);
			speakAnimation.start();
			if (speakExampleAnimation != null
					&& speakExampleAnimation.isRunning()) {
				speakExampleAnimation.selectDrawable(0);
				speakExampleAnimation.stop();
			}

			String text = wordText.getText().toString();
			if (!TextUtils.isEmpty(text)) {
				ImageLoaderHelper.getInstance(getActivity()).speak(
						text, speakAnimation);
			}
			break;
		case R.id.btn_ok:
			// isFastClick drops rapid repeat taps so finishStudy or the page switch does not run
			// twice.
			if (!ActivityUtils.isFastClick()) {
				EventLogService.logEvent(getActivity(),
						"word_learning_next");
				if (getActivity() != null) {
					// Example: total 20, and the twentieth word remembered gives progress 20, so
					// the session ends; after a forget answer progress stays below max and the
					// study page is shown again.
					if (progress == max) {
						LogUtil.debug("第一次练习结束，该交卷了，哈哈");
						// False selects the summary branch in finishStudy and is also sent as
						// is_pause.
						isOver = false;
						finishStudy();

					} else {
						FragmentActivity activity = getActivity();
						if (activity instanceof WordStudyManagerActivity) {
							WordStudyManagerActivity studyActivity = (WordStudyManagerActivity) activity;
							// Playback is stopped before switching so audio does not continue on
							// the study page.
							ImageLoaderHelper.getInstance(getActivity()).stop();
							studyActivity.showPage(0);
						}
					}
				}
			}
			break;
		default:
			break;
		}
	}

	boolean isOver; 
	/**
	 * Fixed when the fragment instance is created: 4 when MyApplication.examType is 2, otherwise
	 * 3; it is used for OfflineStudyManager and sent as the wtid parameter.
	 */
	private int wtid = MyApplication.examType == 2 ? 4 : 3;
	// 学习结束，提交考试
	final void finishStudy() {
		// An empty result from saveStudyRecords leads to the error toast, with no record queued
		// and no navigation.
		String studyString = OfflineStudyManager.getInstance(getActivity(),
				wtid, AppUtils.getUserId(getActivity()))
				.saveStudyRecords(wguid, JSON.toJSONString(records));
		if (!TextUtils.isEmpty(studyString)) {
			try {
				// The group is reloaded by wguid for its known and new word lists; any exception
				// while building the record, a null group included, is caught and printed, and the
				// navigation below still runs.
				WordGroupBean group = JSON.parseObject(
						OfflineStudyManager.getInstance(getActivity(), wtid,
								AppUtils.getUserId(getActivity()))
								.getWordGroup(wguid),
						WordGroupBean.class);
				Map<String, Object> params = new HashMap<String, Object>();
				params.put("is_pause", isOver);
				params.put("status", studyState);
				JsonParamValue known_words = new JsonParamValue(
						group.getKnown_words());
				params.put("known_words", known_words);
				JsonParamValue new_words = new JsonParamValue(
						group.getNew_words());
				params.put("new_words", new_words);
				params.put("timezone",
						DateUtils.getTimeZone());
				params.put("wguid", group.getWguid());
				params.put("words", new JsonParamValue(JSON.toJSONString(records)));
				params.put("wtid", ""+wtid);
				OsrBean osr = new OsrBean();
				// Prefers the start time kept in preferences, falling back to when this fragment
				// was created.
				osr.start_time = PreferenceUtils.getString(getActivity(), "study_start_time_temp", startTime);
				osr.finish_time = DateUtils.getCurrentTime();
				osr.type = OfflineStudyType.WORDEVENT.getName();
				osr.parameters = JSON.toJSONString(params);
				osr.uid = ""+UserInfo.getInstance(getActivity()).userId;
				LearningRecordDao recordDao = new LearningRecordDao(getActivity());
				recordDao.insertRecord(osr);
			} catch (Exception e) {
				e.printStackTrace();
			}
			// With isOver set, the activity's own intent is returned as RESULT_OK with an isOver
			// extra and the activity finishes; otherwise the summary screen opens.
			if (isOver) {
				Intent i = getActivity().getIntent();
				i.putExtra("isOver", true);
				getActivity().setResult(Activity.RESULT_OK, i);
				getActivity().finish();
			} else {
				// Clears the in-progress marker and adds one to both daily counters, e.g. a
				// word_today_studied of 2 becomes 3.
				PreferenceUtils.putInt(getActivity(),
						"word_today_studying", 0);
				PreferenceUtils.putInt(getActivity(),
						"word_today_studied", PreferenceUtils.getInt(getActivity(),
								"word_today_studied", 0) + 1);
				PreferenceUtils.putInt(getActivity(),
						"word_review_num", PreferenceUtils.getInt(getActivity(),
								"word_review_num", 0) + 1);
				startActivity(new Intent(getActivity(),
						WordFirstStudySummaryActivity.class));
				getActivity().finish();
				getActivity().overridePendingTransition(
						R.anim.open_from_right, R.anim.open_to_left);
			}
			// The shared helper is stopped and released after navigation has been started.
			ImageLoaderHelper.getInstance(getActivity()).stop();
			ImageLoaderHelper.getInstance(getActivity()).release();
		} else {
			ActivityUtils.showToast(getActivity(), "数据异常，请稍后重试！");
		}
	}

}
