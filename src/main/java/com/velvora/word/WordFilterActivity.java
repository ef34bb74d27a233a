/*
 * Runs a timed session that shows candidate words one at a time and sorts them into known and
 * unknown positions. onCreate takes the candidate list from the application's FilterWordData,
 * renders the card at index 0 and posts message 2222 to the handler. The known and unknown
 * buttons, and the static helpers used on timeout, move index forward, re-render through showCard
 * and restart the 2222 message. showCard skips words whose text is empty, and more candidates are
 * appended when index reaches eleven before the end. The session ends at 20 unknowns or when the
 * list runs out; finishStudy then hands the lists to the application, and saveFilterResult stores
 * an offline record.
 */
package com.velvora.word;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.velvora.application.MyApplication;
import com.velvora.baselib.util.ActivityUtils;
import com.velvora.baselib.util.DateUtils;
import com.velvora.baselib.util.LogUtil;
import com.velvora.baselib.util.PreferenceUtils;
import com.velvora.cet6.R;
import com.velvora.core.base.BaseFragmentActivity;
import com.velvora.db.EwordDao;
import com.velvora.db.EwordMeaningDao;
import com.velvora.easyofflinelib.dao.LearningRecordDao;
import com.velvora.easyofflinelib.json.JsonParamValue;
import com.velvora.easyofflinelib.model.OfflineStudyType;
import com.velvora.easyofflinelib.model.OsrBean;
import com.velvora.easyofflinelib.service.EventLogService;
import com.velvora.easyofflinelib.service.OfflineStudyManager;
import com.velvora.login.session.UserDao;
import com.velvora.login.widget.AppWarnDialog;
import com.velvora.model.CadicatesBean;
import com.velvora.model.Eword;
import com.velvora.model.EwordMeaning;
import com.velvora.model.FilterWordData;
import com.velvora.utils.AnimationDrawableUtils;
import com.velvora.utils.AppUtils;
import com.velvora.utils.ImageLoaderHelper;
import com.velvora.utils.ListUtil;
import com.velvora.utils.ProgressCounter;
import com.velvora.view.AutofitTextView;
import com.velvora.view.FilterTimeRoundProgressBar;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

@ContentView(R.layout.layout_word_filter)
public class WordFilterActivity extends BaseFragmentActivity {
	private static final String TAG = WordFilterActivity.class.getSimpleName();

	Context context;

	@ViewInject(R.id.iv_topbar_back)
	private ImageView backImage;

	@ViewInject(R.id.tv_topbar_title)
	private TextView titleText;

	@ViewInject(R.id.btn_unknown)
	private Button unknownButton;

	@ViewInject(R.id.btn_known)
	private Button knownButton;

	@ViewInject(R.id.tv_word)
	private AutofitTextView wordText;

	@ViewInject(R.id.tv_phonetic)
	private TextView phoneticText;

	@ViewInject(R.id.pb_progress)
	private ProgressBar progressBar;

	@ViewInject(value = R.id.rpb_timeProgress)
	FilterTimeRoundProgressBar timeProgressBar;

	@ViewInject(R.id.iv_speak)
	private ImageView speakImage;

	@ViewInject(R.id.navigation_bar_container)
	private View navigationBar;

	/**
	 * onCreate replaces this list with the one from filterData when that is non-null, and
	 * loadMoreCandidates appends to whatever list it then holds.
	 */
	List<CadicatesBean> candidates;
	/**
	 * Both index lists hold positions in candidates, not word ids; saveFilterResult resolves them
	 * against candidates through joinWordsByIndex.
	 */
	List<Integer> knownIndexes;
	List<Integer> unknownIndexes;
	/**
	 * Position of the current card; it is advanced by known, unknown, timeout and by showCard
	 * skipping empty words, and may equal candidates.size() once the last card is passed.
	 */
	int index;
	private FilterWordData filterData;
	/**
	 * Set by showExitDialog and cleared only by resumeTimer.
	 */
	boolean exitDialogShown;
	private boolean hasError;
	private boolean isReviewMode;

	private EwordDao wordDao;
	private EwordMeaningDao meaningDao;
	/**
	 * Receives the OsrBean that saveFilterResult builds.
	 */
	LearningRecordDao offlineStore;

	/**
	 * 记录单词音频播放的动画控件
	 */
	private AnimationDrawable speakAnimation;

	private int unusedCount = 0;
	/**
	 * Milliseconds spent on the current card: updateTimer adds 100 per tick, and onTimeUp and each
	 * click-driven card change reset it to 0, so a 5000 ms window is 50 ticks.
	 */
	int elapsedMillis = 0;
	/**
	 * Used only as the progress bar maximum; the finish check in recordUnknown compares
	 * unknownIndexes.size() with a literal 20.
	 */
	private int maxUnknownCount = 20;
	private int unknownCount = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ViewUtils.inject(this);
		context = this;

		// When the application holds no FilterWordData, candidates stays empty and showCard(0)
		// returns at once.
		filterData = ((MyApplication) getApplication()).getFilterWordData();
		candidates = new ArrayList<CadicatesBean>();
		knownIndexes = new ArrayList<Integer>();
		unknownIndexes = new ArrayList<Integer>();
		wordDao = new EwordDao(this);
		offlineStore = new LearningRecordDao(context);
		meaningDao = new EwordMeaningDao(this);
		speakAnimation = AnimationDrawableUtils.createSpeakAnimation(this);
		// Becomes start_time of the stored record; finishTime is set only in saveFilterResult.
		startTime = DateUtils.getCurrentTime();
		ImageLoaderHelper.getInstance(this).init();
		navigationBar.setBackgroundResource(R.color.white);

		backImage.setOnClickListener(this);
		titleText.setText(R.string.word_filter_title);
		unknownButton.setOnClickListener(this);
		knownButton.setOnClickListener(this);
		speakImage.setOnClickListener(this);

		// The inner maximum of 5000 matches the 5000 ms per-word window counted by elapsedMillis.
		timeProgressBar.setOutMax(60);
		timeProgressBar.setInMax(5000);

		if (filterData != null) {
			candidates = filterData.getCandidates();
		}

		// Card key 0 builds no animation and only renders the word at index 0.
		showCard(0);

		// The first tick goes out 100 ms after creation; each card change removes pending 2222
		// messages before posting a new one.
		Message message = handler.obtainMessage();
		message.what = 2222;
		handler.sendMessageDelayed(message, 100);

		// Replaces the raw title set above with the formatted count, 0 of 20 at start.
		updateProgress(maxUnknownCount, unknownCount);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("page_word_filter");
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("page_word_filter");
	}

	/**
	 * 更新标题栏上显示的进度
	 */
	private void updateProgress(int max, int progress) {
		// The title resource is a format string taking progress then max, for example 3 and 20
		// after three unknowns.
		progressBar.setMax(max);
		progressBar.setProgress(progress);
		titleText.setText(String.format(
				context.getResources().getString(R.string.word_filter_title),
				progress, max));
	}

	private void showCard(int cardkey) {
		// index equal to candidates.size() passes this guard, but the size - 1 check below then
		// renders nothing.
		if (null == candidates || candidates.size() <= 0
				|| index > candidates.size()) {
			return;
		}
		// Card key 1 comes from the known button, 2 from recordUnknown and 3 from the skip path
		// below; only 1 and 2 build an animation with a listener.
		if (cardkey == 1) {// 点击认识
			ScaleAnimation rightOutAnimation = new ScaleAnimation(1, 1.5f, 1,
					1.5f, Animation.RELATIVE_TO_SELF, 0.5f,
					Animation.RELATIVE_TO_SELF, 0.5f);
			rightOutAnimation.setDuration(250);
			rightOutAnimation.setFillAfter(true);
			rightOutAnimation
					.setAnimationListener(new KnownAnimationListener(this));
		} else if (cardkey == 2) {// 点击不认识
			ScaleAnimation leftOutAnimation = new ScaleAnimation(1, 1.5f, 1,
					1.5f, Animation.RELATIVE_TO_SELF, 0.5f,
					Animation.RELATIVE_TO_SELF, 0.5f);
			leftOutAnimation.setDuration(250);
			leftOutAnimation.setFillAfter(true);
			leftOutAnimation
					.setAnimationListener(new UnknownAnimationListener(this));
		}
		if (index <= candidates.size() - 1) {
			CadicatesBean word = candidates.get(index);
			Eword eword = wordDao.getWord(word.getWid());
			List<EwordMeaning> meaningList = meaningDao.getMeanings(word
					.getWid());
			// A word whose text is empty is not shown; its meaning and phonetic are not copied
			// into the bean either.
			if (!TextUtils.isEmpty(eword.word)) {
				word.setWord(eword.word);
				word.setPhonetic(eword.en_phonetic);
				word.setMeans(ListUtil.toMeans(meaningList));
				wordText.setText(Html.fromHtml(eword.word));
				// The phonetic line is hidden when it is empty or the literal "[]".
				if (!TextUtils.isEmpty(eword.en_phonetic) && !"[]".equals(eword.en_phonetic)) {
					phoneticText.setVisibility(View.VISIBLE);
					phoneticText.setText(Html.fromHtml(eword.en_phonetic));
				} else {
					phoneticText.setVisibility(View.GONE);
				}
			} else {
				// Skip path: with 5 candidates and an empty word at index 4, index becomes 5,
				// showCard(3) renders nothing, and the else branch finishes the study; an empty
				// word earlier recurses once per skipped word.
				index++;
				if (index == candidates.size()) {
					showCard(3);
				}
				if (index <= candidates.size()) {
					if (index <= candidates.size() - 1) {
						showCard(3);
						// With 100 candidates this fires when index lands on 89, eleven before the
						// end.
						if (index == candidates.size() - 1 - 10) {
							loadMoreCandidates();
						}
					} else {
						LogUtil.log("所有的都已经筛选完了");
						if (isReviewMode) {
							ActivityUtils.closeActivity(context);
						} else {
							finishStudy(true);
						}
					}
				}
			}
		}
	}

	private void showExitDialog() {
		// The dialog's answer goes to FilterBackHandler, which receives this activity.
		exitDialogShown = true;
		AppWarnDialog exitDialog = new AppWarnDialog(context,
				R.style.customDialog);
		exitDialog.btn_yes.setTextColor(context.getResources().getColor(
				R.color.color_0076FF));
		exitDialog.btn_no.setTextColor(context.getResources().getColor(
				R.color.color_0076FF));
		exitDialog.show();
		exitDialog.setOneButton(false);
		exitDialog.setMessage(R.string.word_filter_exit_msg);
		exitDialog.setYesButton(R.string.ok);
		exitDialog.setNoButton(R.string.cancel);
		exitDialog.setKnowButton(R.string.know);
		exitDialog.setListener(new FilterBackHandler(this));
	}

	/**
	 * 这里返回boolean主要是用于判断当点击不认识按钮后，刷新时间；若为true:表示页面已经结束 false：页面没有结束
	 */
	private boolean recordUnknown(boolean isRecordTime) {
		boolean isFinish = false;// 默认为否
		// The position is recorded before index moves, so it points at the word that was on
		// screen.
		unknownIndexes.add(index);
		index++;
		this.unknownCount++;
		updateProgress(maxUnknownCount, unknownCount);
		// With 30 candidates, an unknown at index 29 makes index 30; showCard(2) renders nothing
		// and the else branch at the bottom finishes.
		if (index == candidates.size()) {
			showCard(2);
		}
		if (index <= candidates.size()) {
			if (index <= candidates.size() - 1) {
				showCard(2);
				// A skipped last card may have finished the study inside showCard.
				if (isFinishing()) {
					return true;
				}
				// False on the timeout path through advanceCandidate, so the timer is not
				// restarted here in that case.
				if (isRecordTime) {
					handler.removeMessages(2222);
					timeProgressBar.setInProgress(0);
					elapsedMillis = 0; // 刷新的时候都是从0开始加载
					Message message_record = handler.obtainMessage();
					message_record.what = 2222;
					handler.sendMessageDelayed(message_record, 100L);
				}
				// The 20-unknown check runs only when a next card exists; an unknown on the last
				// card takes the all-done path instead.
				if (unknownIndexes.size() >= 20) {
					LogUtil.log("不认识的已经到了20个");
					handler.removeMessages(2222);
					finishStudy(false);
					isFinish = true;
				} else {
					if (index == candidates.size() - 1 - 10) {
						loadMoreCandidates();
					}
				}
			} else {
				LogUtil.log("所有的都已经筛选完了");
				// In review mode the activity closes without finishStudy and isFinish stays false.
				if (isReviewMode) {
					ActivityUtils.closeActivity(context);
				} else {
					finishStudy(true);
					isFinish = true;
				}
			}
		}
		return isFinish;
	}

	/**
	 * 保存本次筛选的学习记录并关闭页面
	 */
	void saveFilterResult() {
		finishTime = DateUtils.getCurrentTime();
		// One UUID ties saveWordSelection to the wguid parameter of the stored record.
		String wordGroupId = UUID.randomUUID().toString();
		// Known and unknown words are each joined by position and wrapped in brackets to form JSON
		// arrays.
		OfflineStudyManager.getInstance(this, studyType, AppUtils.getUserId(this)).saveWordSelection(wordGroupId,
				"[" + ListUtil.joinWordsByIndex(knownIndexes, candidates) + "]",
				"[" + ListUtil.joinWordsByIndex(unknownIndexes, candidates) + "]",
				Integer.valueOf(DateUtils.getTimeZone()));
		PreferenceUtils.putInt(this, "word_today_studying", 1);
		if (unknownIndexes != null) {
			ProgressCounter.setNewCount(this, unknownIndexes.size());
		}
		if (knownIndexes != null) {
			ProgressCounter.setKnownCount(this, knownIndexes.size());
		}
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("known_words",
				new JsonParamValue("[" + ListUtil.joinWordsByIndex(knownIndexes, candidates) + "]"));
		params.put("new_words",
				new JsonParamValue("[" + ListUtil.joinWordsByIndex(unknownIndexes, candidates) + "]"));
		// wtid carries studyType, 3 or 4 as chosen by the instance initializer.
		params.put("wtid", "" + studyType);
		params.put("timezone", DateUtils.getTimeZone());
		params.put("wguid", wordGroupId);
		OsrBean record = new OsrBean();
		record.start_time = startTime;
		record.finish_time = finishTime;
		record.type = OfflineStudyType.WORDSELECT.getName();
		record.parameters = JSON.toJSONString(params);
		record.uid = new UserDao(this).getCurrentUser().uid;
		offlineStore.insertRecord(record);
		// The activity closes only after the record has been inserted.
		finish();
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
	}

	private void finishStudy(boolean isFinishAll) {
		// Both guards protect calls made before field initialization completes.
		if (handler == null || unknownIndexes == null) {
			return;
		}
		if (hasError) {
			ActivityUtils.showToast(this, R.string.word_filter_error);
		} else {
			handler.removeMessages(2222);
			// The candidate and index lists are published on the application for the next screen.
			MyApplication application = (MyApplication) getApplication();
			application.setCadicateList(candidates);
			application.setFavoriteIds(knownIndexes);
			application.setIgnoredIds(unknownIndexes);
			// Only when every word was seen and none was unknown does a confirmation dialog appear
			// instead of the word-group screen.
			if (isFinishAll && (null == unknownIndexes || unknownIndexes.size() == 0)) {
				View view = LayoutInflater.from(context).inflate(R.layout.layout_rob_warn_dialog, null);
				Dialog dialog = new Dialog(context, R.style.customDialog);
				// The dialog cannot be dismissed by an outside touch; only btn_know, handled by
				// FilterDialogConfirmListener, continues.
				dialog.setCanceledOnTouchOutside(false);
				dialog.setContentView(view);
				dialog.show();
				TextView context_text = (TextView) view.findViewById(R.id.tv_content);
				context_text.setText(R.string.word_filter_finish);

				LinearLayout layout1 = (LinearLayout) view.findViewById(R.id.ll_layout1);
				LinearLayout layout2 = (LinearLayout) view.findViewById(R.id.ll_layout2);
				layout1.setVisibility(View.GONE);
				layout2.setVisibility(View.VISIBLE);
				Button btn_know = (Button) view.findViewById(R.id.btn_know);
				btn_know.setOnClickListener(new FilterDialogConfirmListener(this, dialog));
			} else {
				// The speech helper is released before leaving, since this screen called init on
				// it in onCreate.
				ImageLoaderHelper.getInstance(this).release();
				startActivity(new Intent(this, WordGroupBuildActivity.class));
				this.finish();
				this.overridePendingTransition(R.anim.open_from_right, R.anim.open_to_left);
			}
		}
	}

	/**
	 * Every 2222 message is posted to this handler, which holds this activity.
	 */
	Handler handler = new FilterProgressHandler(this);

	@Override
	public void onBackPressed() {
		showExitDialog();
	}

	int studyType = 3;
	String startTime;
	String finishTime;

	{
		// Instance initializers run before the constructor body, so studyType is set before
		// onCreate.
		if (MyApplication.examType == 2) {
			studyType = 4;
		} else {
			studyType = 3;
		}
	}

	/**
	 * One timer tick of 100 ms.
	 */
	static void updateTimer(WordFilterActivity activity) {
		// These helpers are static and package-private, so any class in this package holding the
		// activity can reach private members such as recordUnknown.
		activity.elapsedMillis += 100;
	}

	/**
	 * The 5 seconds are up; the next card starts from 0.
	 */
	static void onTimeUp(WordFilterActivity activity) {
		activity.elapsedMillis = 0;
	}

	/**
	 * A word not answered in time counts as unknown. True when that ended the filter.
	 */
	static boolean advanceCandidate(WordFilterActivity activity) {
		// Returns true when the study finished, including when showCard finished it while skipping
		// empty words.
		return activity.recordUnknown(false);
	}

	static void resumeTimer(WordFilterActivity activity) {
		// Only the dialog flag is cleared; no tick message is posted here.
		activity.exitDialogShown = false;
	}

	/**
	 * After every word was known, keeps that result and closes the filter.
	 */
	static void saveAndClose(WordFilterActivity activity) {
		activity.saveFilterResult();
	}

	/**
	 * 加载更多已筛选的单词
	 */
	private void loadMoreCandidates() {
		// The ids of all current candidates are sent as a bracketed list; an empty result leaves
		// candidates unchanged.
		String result = OfflineStudyManager.getInstance(this, studyType,
				AppUtils.getUserId(this)).loadCandidates("[" + ListUtil.joinWordIds(candidates) + "]");
		if (!TextUtils.isEmpty(result)) {
			FilterWordData filterData = JSON.parseObject(result, FilterWordData.class);
			if (filterData != null) {
				List<CadicatesBean> resultList = filterData.getCandidates();
				candidates.addAll(resultList);
			}
		}
	}

	@Override
	public void onClickEvent(View v) {
		switch (v.getId()) {
		case R.id.iv_speak:
			// The animation is passed to speak along with the text now on screen; nothing is
			// spoken when that text is empty.
			speakImage.setImageDrawable(speakAnimation);
			speakAnimation.start();
			String word = wordText.getText().toString();
			if (!TextUtils.isEmpty(word))
				ImageLoaderHelper.getInstance(this).speak(word, speakAnimation);
			break;
		case R.id.btn_known:
			// Rapid repeated taps are ignored, so one tap advances one word.
			if (!ActivityUtils.isFastClick()) {
				// Any word audio still playing is stopped before moving on.
				ImageLoaderHelper.getInstance(this).stop();
				EventLogService.logEvent(this, "word_filter_recognize");
				knownIndexes.add(index);
				index++;
				if (index == candidates.size()) {
					showCard(1);
				}
				if (index <= candidates.size()) {
					if (index <= candidates.size() - 1) {
						showCard(1);
						// showCard may have finished the study while skipping empty words, so the
						// timer is not restarted.
						if (isFinishing()) {
							break;
						}
						// The tick chain restarts from 0 for the new card, as in recordUnknown.
						handler.removeMessages(2222);
						timeProgressBar.setInProgress(0);
						elapsedMillis = 0;
						Message message_know = handler.obtainMessage();
						message_know.what = 2222;
						handler.sendMessageDelayed(message_know, 100);
						if (index == candidates.size() - 1 - 10) {
							loadMoreCandidates();
						}
					} else {
						LogUtil.log("所有的都已经筛选完了");
						if (isReviewMode) {
							ActivityUtils.closeActivity(context);
						} else {
							finishStudy(true);
						}
					}
				}
			}
			break;
		case R.id.btn_unknown:
			if (!ActivityUtils.isFastClick()) {
				ImageLoaderHelper.getInstance(this).stop();
				EventLogService.logEvent(this, "word_filter_notRecognize");
				// Passing true makes recordUnknown restart the timer itself.
				recordUnknown(true);
			}
			break;
		case R.id.iv_topbar_back:
			showExitDialog();
			break;
		}
	}
}
