/*
 * Runs the first pass over a word group: it shows the first word not yet marked passed, fills it
 * in from the local Eword, instance and meaning tables, and records each remember or forget
 * answer. The word list, total and answered count come from the WordStudyingData held by
 * MyApplication. Each answer appends a StudyRecord to the shared list, stores the word, the list
 * and a WordStudyStatus back in MyApplication, and asks WordStudyManagerActivity for page 1, the
 * detail page, which reads them. Remembered words are marked passed and counted, forgotten ones
 * move to the end of the list to come round again, and pauseStudy files the partial session as an
 * offline record.
 */
package com.velvora.word;

import android.app.Activity;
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
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.velvora.application.MyApplication;
import com.velvora.baselib.util.DateUtils;
import com.velvora.baselib.util.PreferenceUtils;
import com.velvora.baselib.util.ActivityUtils;
import com.velvora.baselib.model.UserInfo;
import com.velvora.cet6.R;
import com.velvora.db.EwordDao;
import com.velvora.db.EwordInstanceDao;
import com.velvora.db.EwordMeaningDao;
import com.velvora.easyofflinelib.dao.LearningRecordDao;
import com.velvora.easyofflinelib.json.JsonParamValue;
import com.velvora.easyofflinelib.model.OfflineStudyType;
import com.velvora.easyofflinelib.model.OsrBean;
import com.velvora.easyofflinelib.service.EventLogService;
import com.velvora.easyofflinelib.service.OfflineStudyManager;
import com.velvora.login.widget.AppWarnDialog;
import com.velvora.model.Eword;
import com.velvora.model.EwordInstance;
import com.velvora.model.EwordMeaning;
import com.velvora.model.Instance;
import com.velvora.model.StudyRecord;
import com.velvora.model.WordBean;
import com.velvora.model.WordStudyStatus;
import com.velvora.model.WordStudyingData;
import com.velvora.utils.AnimationDrawableUtils;
import com.velvora.utils.AppUtils;
import com.velvora.utils.HighlightUtils;
import com.velvora.utils.ImageLoaderHelper;
import com.velvora.utils.ListUtil;
import com.velvora.view.AutofitTextView;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 单词首次学习页面
 */
public class WordFirstStudyFragment extends Fragment implements OnClickListener {

	private static final String TAG = WordFirstStudyFragment.class
			.getSimpleName();
	
	private AutofitTextView wordText;

	private TextView phoneticView;

	private Button rememberButton;

	private Button forgetButton;

	private TextView exampleView;
	
	private LinearLayout speakLayout;
	
	private LinearLayout exampleLayout;

	private ImageView speakIcon;
	
	private ImageView exampleSpeakIcon;

	private AnimationDrawable speakAnimation;

	private AnimationDrawable exampleSpeakAnimation;
	
	private List<WordBean> words;
	
	WordStudyingData studyData;

	/**
	 * total and passed are copied from studyData when the view is built; passed grows by one per
	 * remember answer.
	 */
	private int total;
	
	private int passed;

	List<StudyRecord> records;
	
	private EwordDao ewordDao;
	
	private EwordInstanceDao instanceDao;
	
	private EwordMeaningDao meaningDao;
	
	/**
	 * Index in words of the word on screen; answer handlers use it, so it must match what
	 * showCurrentWord last displayed.
	 */
	private int currentIndex;
	
	Context context;
	
	/**
	 * Fixed when the fragment instance is created: 4 when MyApplication.examType is 2, otherwise
	 * 3.
	 */
	int wtid = MyApplication.examType == 2 ? 4 : 3;

	// 中途退出：保存本次学习记录后关闭页面
	final void pauseStudy() {
		// Requires studyData to be set. Unlike the detail page, the known and new word lists come
		// straight from studyData, and is_pause is always true; an empty save result shows the
		// toast and leaves the page open.
		String result = OfflineStudyManager.getInstance(getActivity(), wtid,
				AppUtils.getUserId(getActivity()))
				.saveStudyRecords(studyData.getWguid(), JSON.toJSONString(records));
		if (!TextUtils.isEmpty(result)) {
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("is_pause", true);
			params.put("status", studyData.getStatus());
			params.put("wtid", "" + wtid);
			params.put("words", new JsonParamValue(JSON.toJSONString(records)));
			params.put("known_words", new JsonParamValue(studyData.getKnown_words()));
			params.put("new_words", new JsonParamValue(studyData.getNew_words()));
			params.put("timezone", DateUtils.getTimeZone());
			params.put("wguid", studyData.getWguid());
			OsrBean osr = new OsrBean();
			// Prefers the start time kept in preferences, falling back to when this fragment was
			// created.
			osr.start_time = PreferenceUtils.getString(getActivity(), "study_start_time_temp", startTime);
			osr.finish_time = DateUtils.getCurrentTime();
			osr.type = OfflineStudyType.WORDEVENT.getName();
			osr.parameters = JSON.toJSONString(params);
			osr.uid = "" + UserInfo.getInstance(getActivity()).userId;
			new LearningRecordDao(getActivity()).insertRecord(osr);
			getActivity().finish();
		} else {
			ActivityUtils.showToast(getActivity(), "数据异常，请稍后重试！");
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = getActivity();
		// Holds one record per answer in answer order, so a word forgotten and later remembered
		// appears more than once. WordStudyManagerActivity starts the list in MyApplication.
		records = ((MyApplication) getActivity().getApplication()).getStudyRecords();
		// Separate drawables let the word and example icons animate on their own; each speak
		// branch resets the other one to frame 0.
		speakAnimation = AnimationDrawableUtils.createSpeakAnimation(context);
		exampleSpeakAnimation = AnimationDrawableUtils.createSpeakAnimation(context);
		ewordDao = new EwordDao(context);
		instanceDao = new EwordInstanceDao(context);
		meaningDao = new EwordMeaningDao(context);
		ImageLoaderHelper.getInstance(context).init();
		startTime = DateUtils.getCurrentTime();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.layout_word_first_study,
				container, false);

		wordText = (AutofitTextView) view.findViewById(R.id.tv_word);
		wordText.setOnClickListener(this);
		phoneticView = (TextView) view.findViewById(R.id.tv_phonetic);
		rememberButton = (Button) view.findViewById(R.id.btn_thinked);
		forgetButton = (Button) view.findViewById(R.id.btn_unthinked);
		rememberButton.setOnClickListener(this);
		forgetButton.setOnClickListener(this);
		exampleView = (TextView) view.findViewById(R.id.tv_examples);
		speakLayout = (LinearLayout) view.findViewById(R.id.ll_speak);
		speakLayout.setOnClickListener(this);
		
		exampleLayout = (LinearLayout) view.findViewById(R.id.ll_example);
		exampleLayout.setOnClickListener(this);
		
		speakIcon = (ImageView) view.findViewById(R.id.iv_speak);
		exampleSpeakIcon = (ImageView) view.findViewById(R.id.iv_speakExample);
		

		// context is set in onCreate, so this is only skipped if the fragment was created
		// unattached; the progress bar is updated only for a non-empty list.
		if (context != null) {
			studyData = ((MyApplication)getActivity().getApplication()).getWordStudyingData();
			if (studyData != null) {
				words = studyData.getWords();
				total = studyData.getTotal();
				passed = studyData.getPassed();
				if (words != null && words.size() > 0) {
					updateProgress();
				}
			}
			showCurrentWord();
		}
		return view;
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("page_word_first_study");
		MobclickAgent.onPause(context);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("page_word_first_study");
		MobclickAgent.onResume(context);
	}

	private void updateProgress() {
		FragmentActivity activity = getActivity();
		if (activity instanceof WordStudyManagerActivity) {
			WordStudyManagerActivity studyActivity = (WordStudyManagerActivity) activity;
			studyActivity.updateProgress(total, passed);
		}
	}

	/**
	 * Stops playback, then shows page 1 of WordStudyManagerActivity, the page that reads what the
	 * answer handlers stored.
	 */
	private void goToNext() {
		FragmentActivity activity = getActivity();
		if (activity instanceof WordStudyManagerActivity) {
			WordStudyManagerActivity studyActivity = (WordStudyManagerActivity) activity;
			ImageLoaderHelper.getInstance(context).stop();
			studyActivity.showPage(1);
		}
	}

	private void showCurrentWord() {
		if (context != null && words != null && words.size() > 0) {
			// Example: total 10 and passed 10 shows nothing new, and the views keep the previous
			// word.
			if (passed < total) {
				if (words != null && words.size() > 0) {
					// Picks the first word not yet passed; if every word is passed, currentIndex
					// keeps its previous value.
					for (int i = 0; i < words.size(); i++) {
						if (!words.get(i).isIs_passed()) {
							currentIndex = i;
							break;
						}
					}
				}
				// Answer time is measured from here, so it restarts each time a word is displayed.
				startMillis = System.currentTimeMillis();
				if (currentIndex < words.size()) {
					WordBean word = words.get(currentIndex);

					// The text, phonetic, examples and meanings are copied into the WordBean so
					// the detail page can show them from MyApplication; the local table must hold
					// the wid, as eword is used unchecked.
					Eword eword = ewordDao.getWord(word.getWid());
	
					List<EwordInstance> instances = instanceDao.getInstances(word.getWid());
					List<EwordMeaning> meanings = meaningDao.getMeanings(word.getWid());
					word.setWord(eword.word);
					word.setPhonetic(eword.en_phonetic);
					word.setInstances(ListUtil.toInstances(instances));
					word.setMeans(ListUtil.toMeans(meanings));
	
					wordText.setText(Html.fromHtml(eword.word));
	
					if (!TextUtils.isEmpty(eword.en_phonetic) && !"[]".equals(eword.en_phonetic)) {
						speakLayout.setVisibility(View.VISIBLE);
						phoneticView.setText(Html.fromHtml(eword.en_phonetic));
					} else {
						speakLayout.setVisibility(View.INVISIBLE);
					}
	
					// Only the first example is shown, with the word highlighted in it by
					// HighlightUtils.
					List<Instance> examples = word.getInstances();
					StringBuffer exampleBuffer = new StringBuffer();
					if (examples != null) {
						if (examples.size() > 0) {
							exampleBuffer.append(examples.get(0).getOrigin());
						}
					}
					String example = exampleBuffer.toString();
					exampleView.setText(HighlightUtils.highlight(context, word.getWord(), example));
	
					updateProgress();
				
				}
			}
		}

	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// Runs when WordStudyManagerActivity switches back from page 1, showing the next unpassed
		// word.
		if (!hidden) {
			showCurrentWord();
		}
	}
	@Override
	public void onSaveInstanceState(Bundle outState) {
		// Stores studyData back in MyApplication, where onCreateView reads it when the view is
		// rebuilt.
		super.onSaveInstanceState(outState);
		((MyApplication)getActivity().getApplication()).setWordStudyingData(studyData);
	}

	private long startMillis = 0;
	
	String startTime;
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_word:
		case R.id.ll_speak:
			speakIcon.setImageDrawable(speakAnimation);
			speakAnimation.start();
			if (exampleSpeakAnimation != null
					&& exampleSpeakAnimation.isRunning()) {
				exampleSpeakAnimation.selectDrawable(0);  
				exampleSpeakAnimation.stop();
			}
			String text = wordText.getText().toString();
			if (!TextUtils.isEmpty(text)) {
				ImageLoaderHelper.getInstance(context).speak(
						text, speakAnimation);
			}
			break;
		case R.id.ll_example:
			exampleSpeakIcon.setImageDrawable(exampleSpeakAnimation);
			exampleSpeakAnimation.start();
			if (speakAnimation != null && speakAnimation.isRunning()) {
				speakAnimation.selectDrawable(0);
				speakAnimation.stop();
			}

			// Speaks the example's plain text, i.e. the first example as shown, without its
			// highlighting.
			text = exampleView.getText().toString();
			if (!TextUtils.isEmpty(text)) {
				ImageLoaderHelper.getInstance(context).speak(
						text, exampleSpeakAnimation);
			}
			break;
		// Remembered: the word is marked passed, so showCurrentWord skips it from now on.
		case R.id.btn_thinked:
			EventLogService.logEvent(getActivity(),
					"word_learning_remember");
			if (context != null && words != null) {
				if (currentIndex < words.size() && studyData != null) {
					WordBean word = words.get(currentIndex);
					word.setIs_passed(true);
					passed++;
					// Kept in the shared study data, so a page 0 rebuilt after recreation counts on.
					studyData.setPassed(passed);
					
					
					// Whole seconds plus one, so the least value is 1; e.g. 2500 ms gives 2 + 1 =
					// 3.
					int sec = (int) ((System.currentTimeMillis() - startMillis) / 1000) + 1;
					StudyRecord record = new StudyRecord();
					record.setWid(word.getWid());
					record.setIs_passed(true);
					record.setSec(sec);
					records.add(record);
					
					MyApplication application = (MyApplication) getActivity().getApplication();
					application.setStudyRecords(records);
					application.setWords(words);
					application.setCurrentWord(word);

					// The detail page ends the session when progress equals max, e.g. total 10
					// after the tenth remember answer gives progress 10.
					WordStudyStatus studyStatus = new WordStudyStatus();
					studyStatus.setMax(total);
					studyStatus.setProgress(passed);
					studyStatus.setStatus(studyData.getStatus());
					studyStatus.setWguid(studyData.getWguid());
					application.setWordStudyStatus(studyStatus);
					goToNext();

				}
			}
			
			break;
		case R.id.btn_unthinked:
			EventLogService.logEvent(getActivity(),
					"word_learning_notRemember");
			if (context != null && words != null) {
				if (currentIndex < words.size() && studyData != null) {
					WordBean word = words.get(currentIndex);
					word.setIs_passed(false);
					// Forgotten: the word moves to the end, e.g. [A, B, C] with A forgotten
					// becomes [B, C, A], and the next unpassed word is B; passed is unchanged, so
					// the detail page returns here.
					words.remove(currentIndex);
					words.add(word);
					int sec = (int) ((System.currentTimeMillis() - startMillis) / 1000) + 1;
					StudyRecord record = new StudyRecord();
					record.setWid(word.getWid());
					record.setIs_passed(false);
					record.setSec(sec);
					records.add(record);
					MyApplication application = (MyApplication) getActivity().getApplication();
					application.setStudyRecords(records);
					application.setWords(words);
					application.setCurrentWord(word);
					
					WordStudyStatus studyStatus = new WordStudyStatus();
					studyStatus.setMax(total);
					studyStatus.setProgress(passed);
					studyStatus.setStatus(studyData.getStatus());
					studyStatus.setWguid(studyData.getWguid());
					application.setWordStudyStatus(studyStatus);
					
					goToNext();

				}
			}
			
			break;
		default:
			break;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		if (resultCode == Activity.RESULT_OK) {
			// On RESULT_OK for request 111, an isOver extra releases the helper and closes the
			// activity; without it the current word is shown again.
			if (requestCode == 111) {
				if (data != null
						&& data.getBooleanExtra("isOver", false)) {
					ImageLoaderHelper.getInstance(context).release();
					getActivity().finish();
				} else {
					if (words != null) {
						showCurrentWord();
					}
				}
			}
		}
	}
	
	public final void showExitDialog() {
		if (context != null) {
			AppWarnDialog dialog = new AppWarnDialog(getActivity(),
					R.style.customDialog);
			dialog.btn_yes.setTextColor(getActivity().getResources().getColor(
					R.color.color_0076FF));
			dialog.btn_no.setTextColor(getActivity().getResources().getColor(
					R.color.color_0076FF));
			dialog.show();
			dialog.setOneButton(false);
			dialog.setMessage(R.string.word_first_exit_msg);
			dialog.setYesButton(R.string.ok);
			dialog.setNoButton(R.string.cancel);
			dialog.setKnowButton(R.string.know);
			// Button handling lives in FirstStudyBackHandler, which is given this fragment.
			dialog.setListener(new FirstStudyBackHandler(this));
		}
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Stops any playback and releases the shared helper when the fragment is destroyed.
		ImageLoaderHelper.getInstance(getActivity()).stop();
		ImageLoaderHelper.getInstance(getActivity()).release();
	}

}
