/*
 * Sets up process-wide services at app start, then holds shared word-study state that screens read
 * and write through plain getters and setters. onCreate runs base init, picks an analytics key
 * from examType, registers a theme callback and configures the image loader once. It then sets up
 * paths, starts analytics and creates the speech utility. The stored fields start as null and live
 * only in memory, so they are empty again whenever the process restarts.
 */
package com.velvora.application;

import com.velvora.baselib.application.BaseApplication;
import com.velvora.baselib.analytics.AnalyticsHelper;
import com.velvora.baselib.common.AppInitializer;
import com.velvora.cet6.R;
import com.velvora.model.CadicatesBean;
import com.velvora.model.FilterWordData;
import com.velvora.model.ReviewToWordData;
import com.velvora.model.ReviewWordData;
import com.velvora.model.StudyRecord;
import com.velvora.model.WordBean;
import com.velvora.model.WordGroupBean;
import com.velvora.model.WordStudyStatus;
import com.velvora.model.WordStudyingData;
import com.velvora.utils.AppUtils;
import com.iflytek.cloud.SpeechUtility;
import com.nostra13.universalimageloader.cache.memory.impl.UsingFreqLimitedMemoryCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

import java.util.List;

public class MyApplication extends BaseApplication {
	/**
	 * This field is static so that ThemeLifecycleCallbacks can read it without an instance. A
	 * value other than 0, 1 or 2 skips analytics init in onCreate and gets the cet four theme.
	 */
	public static int examType = 2;//0 and 1 are cet4, 2 is cet6
	private List<CadicatesBean> cadicateList;
	private List<Integer> favoriteIds; // 已收藏的单词id
	private List<Integer> ignoredIds; // 已忽略的单词id
	private FilterWordData filterWordData;
	private WordStudyingData wordStudyingData;
	private List<StudyRecord> studyRecords; // 学习记录
	private List<WordBean> words;
	private WordBean currentWord;
	private WordGroupBean wordGroup;
	private WordStudyStatus wordStudyStatus;
	private ReviewWordData reviewWordData;
	private ReviewToWordData reviewToWordData;

	@Override
	public void onCreate() {
		super.onCreate();
		AppInitializer.init(this);

		// Both 0 and 1 select the cet4 analytics key and 2 selects cet6. For example, examType 1
		// calls init with the cet4ezj key.
		if(examType==0||examType==1) {
			AnalyticsHelper.init("velvora.android.cet4ezj");
		}else if(examType==2){
			AnalyticsHelper.init("velvora.android.cet6ezj");
		}
		// Registering here means every activity created from now on gets its theme set in
		// onActivityCreated.
		registerActivityLifecycleCallbacks(new ThemeLifecycleCallbacks(this));
		// The isInited check stops the process-wide ImageLoader singleton from being configured a
		// second time.
		if (!ImageLoader.getInstance().isInited()) {
			// The memory cache is capped at 15 * 1024 * 1024 = 15,728,640 bytes and the disk cache
			// at 100 * 1024 * 1024 = 104,857,600 bytes. Downloads use a 5000 ms connect timeout
			// and a 30000 ms read timeout. LIFO loads the images requested most recently first,
			// and only one size of each image is kept in memory.
			ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
					this)
					.memoryCacheExtraOptions(800, 1280)
					.threadPoolSize(5)
					.threadPriority(Thread.NORM_PRIORITY - 2)
					.denyCacheImageMultipleSizesInMemory()
					.memoryCache(
							new UsingFreqLimitedMemoryCache(15 * 1024 * 1024))
					.diskCacheSize(100 * 1024 * 1024)
					.tasksProcessingOrder(QueueProcessingType.LIFO)
					.imageDownloader(
							new BaseImageDownloader(this, 5 * 1000, 30 * 1000))
					.build();
			ImageLoader.getInstance().init(config);
		}

		AppUtils.initPaths(this.getApplicationContext());
		AnalyticsHelper.start();
		// The speech config string is built as appid=<app_id resource>,engine_mode=msc.
		SpeechUtility.createUtility(this, new StringBuffer().append("appid=" + getString(R.string.app_id)).append(",").append("engine_mode=msc").toString());

	}


	public final List<CadicatesBean> getCadicateList() {
		return cadicateList;
	}

	/**
	 * Each setter keeps the caller's object by reference and makes no copy, so changes made by
	 * either side are shared.
	 */
	public final void setCadicateList(List<CadicatesBean> cadicateList) {
		this.cadicateList = cadicateList;
	}

	public final List<Integer> getFavoriteIds() {
		return favoriteIds;
	}

	public final void setFavoriteIds(List<Integer> favoriteIds) {
		this.favoriteIds = favoriteIds;
	}

	public final List<Integer> getIgnoredIds() {
		return ignoredIds;
	}

	public final void setIgnoredIds(List<Integer> ignoredIds) {
		this.ignoredIds = ignoredIds;
	}

	public final FilterWordData getFilterWordData() {
		return filterWordData;
	}

	public final void setFilterWordData(FilterWordData filterWordData) {
		this.filterWordData = filterWordData;
	}

	public final WordStudyingData getWordStudyingData() {
		return wordStudyingData;
	}

	public final void setWordStudyingData(WordStudyingData wordStudyingData) {
		this.wordStudyingData = wordStudyingData;
	}

	public final List<StudyRecord> getStudyRecords() {
		return studyRecords;
	}

	public final void setStudyRecords(List<StudyRecord> studyRecords) {
		this.studyRecords = studyRecords;
	}

	public final List<WordBean> getWords() {
		return words;
	}

	public final void setWords(List<WordBean> words) {
		this.words = words;
	}

	public final WordBean getCurrentWord() {
		return currentWord;
	}

	public final void setCurrentWord(WordBean currentWord) {
		this.currentWord = currentWord;
	}

	public final WordGroupBean getWordGroup() {
		return wordGroup;
	}

	public final void setWordGroup(WordGroupBean wordGroup) {
		this.wordGroup = wordGroup;
	}

	public final WordStudyStatus getWordStudyStatus() {
		return wordStudyStatus;
	}

	public final void setWordStudyStatus(WordStudyStatus wordStudyStatus) {
		this.wordStudyStatus = wordStudyStatus;
	}

	public final ReviewWordData getReviewWordData() {
		return reviewWordData;
	}

	public final void setReviewWordData(ReviewWordData reviewWordData) {
		this.reviewWordData = reviewWordData;
	}

	public final ReviewToWordData getReviewToWordData() {
		return reviewToWordData;
	}

	public final void setReviewToWordData(ReviewToWordData reviewToWordData) {
		this.reviewToWordData = reviewToWordData;
	}

}
