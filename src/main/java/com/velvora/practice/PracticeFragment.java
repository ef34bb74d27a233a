/*
 * Shows one group of exam practice questions for a section type, takes the user's answers, then
 * shows the answers with analysis and records and uploads the result. onCreateView loads the group
 * whose id is stored per user and section. populateGroup then builds one of three layouts: a
 * single text with blanks for section 4, one row per question for section 5, or paged radio-button
 * questions for the other sections; sections below 4 also get an audio player. Both check buttons
 * share one click path, and the button's label picks the branch: commit runs showAnswerAnalysis
 * and submitAnswers, continue hands the page on through navigationCallback. Answers are read from
 * userAnswers, keyed by question id, and are saved into the activity's submitGroups map so a
 * reopened group can refill them. They are also written to the offline learning-record table
 * before an upload to the collect endpoint, while playback progress runs on a one-second Timer
 * task and a Handler that releasePlayer stops.
 */
package com.velvora.practice;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.text.InputType;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.velvora.api.RequestApi;
import com.velvora.application.MyApplication;
import com.velvora.baselib.callback.JsonResponseListener;
import com.velvora.baselib.model.UserInfo;
import com.velvora.baselib.common.AppInitializer;
import com.velvora.baselib.util.ActivityUtils;
import com.velvora.baselib.util.DateUtils;
import com.velvora.baselib.util.DensityUtil;
import com.velvora.baselib.util.LocalKeyUtil;
import com.velvora.baselib.util.LogUtil;
import com.velvora.baselib.util.NetworkUtil;
import com.velvora.baselib.util.Pair;
import com.velvora.baselib.util.ScreenUtil;
import com.velvora.cet6.R;
import com.velvora.core.base.CetConstants;
import com.velvora.core.prefs.ProjectPreferences;
import com.velvora.core.server.ServerHosts;
import com.velvora.db.bean.QuestionsBean;
import com.velvora.db.dao.AudioFileDao;
import com.velvora.db.dao.QuestionGroupDao;
import com.velvora.easyofflinelib.dao.LearningRecordDao;
import com.velvora.easyofflinelib.http.HttpPostRequest;
import com.velvora.easyofflinelib.model.OsrBean;
import com.velvora.easyofflinelib.service.EventLogService;
import com.velvora.easyofflinelib.service.LocalData;
import com.velvora.model.AnswerInfo;
import com.velvora.model.AudioFile;
import com.velvora.model.QuestionGroupData;
import com.velvora.model.SubmitGroupInfo;
import com.velvora.model.SubmitQuestionInfo;
import com.velvora.practice.adapter.AnswerAdapter;
import com.velvora.utils.ListUtil;
import com.velvora.utils.TextUtil;
import com.velvora.view.FlowLayout;
import com.velvora.widget.MyScrollView;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Acts as the click listener for every button and image it wires up, and as the scroll listener of
 * contentScrollView; the scroll callbacks toggle the small title and record the top and bottom
 * flags.
 */
@SuppressLint("NewApi")
public class PracticeFragment extends Fragment implements View.OnClickListener, MyScrollView.OnScrollListener {
	/**
	 * Made visible only for listening sections, those below 4, by onCreateView.
	 */
	@ViewInject(R.id.layout_audio_play)
	private LinearLayout audioPlayLayout;
	/**
	 * Hidden in onCreateView; prepareAudio swaps its image for the complete icon when a matching
	 * local file is found, and a click starts a download only while audioDownloaded is false.
	 */
	@ViewInject(R.id.iv_listen_download)
	ImageView listenDownloadIcon;
	@ViewInject(R.id.iv_listen_play)
	ImageView listenPlayIcon;
	/**
	 * Gets a ProgressSeekListener in prepareAudio, attached right after prepareAsync is requested.
	 */
	@ViewInject(R.id.seekbar_self)
	SeekBar seekBar;
	/**
	 * Written by updatePlayTime in mm:ss form.
	 */
	@ViewInject(R.id.tv_play_time)
	TextView playTimeText;
	/**
	 * Made visible together with answerAnalysisLayout when the answers are committed.
	 */
	@ViewInject(R.id.rl_read_answer_anlysis_placeholder)
	private RelativeLayout answerAnalysisPlaceholder;
	@ViewInject(R.id.rl_read_answer_anlysis)
	RelativeLayout answerAnalysisLayout;
	/**
	 * Used on the analysis page for sections 4 and 5, backed by an AnswerAdapter; the other
	 * sections use answerScrollView, and only one of the two is visible.
	 */
	@ViewInject(R.id.lv_answer)
	private ListView answerListView;
	@ViewInject(R.id.sv_answer)
	private ScrollView answerScrollView;
	@ViewInject(R.id.tv_read_right_answer)
	private TextView rightAnswerText;
	@ViewInject(R.id.tv_read_answer_analysis)
	private TextView answerAnalysisText;
	/**
	 * Replaces listenPlayIcon while playback has not yet been marked as started; see the play
	 * branch of onClick.
	 */
	@ViewInject(R.id.pb_second_loading)    //二级加载组件
	ProgressBar loadingBar;
	@ViewInject(R.id.tv_read_exercises_from)
	private TextView exercisesFromText;
	View rootView;
	/**
	 * Receives a group id whenever the user leaves this page, and the stored groupId when no group
	 * can be shown; onCreate creates a PracticeProgressListener when the fragment was rebuilt
	 * through the empty constructor.
	 */
	private PageSelectionListener navigationCallback; 
	private UserInfo userInfo;
	/**
	 * Loaded in onCreateView for groupId and sectionType; populateGroup returns early when it is
	 * null or has no questions, and the other methods expect a loaded group.
	 */
	QuestionGroupData questionGroup;
	/**
	 * Set to the host activity in onCreate and cast to PracticeActivity throughout, so the
	 * fragment has to be attached to that activity.
	 */
	Context context;
	/**
	 * Read from PracticePrefs for the current user and section; the check buttons store the shown
	 * group's id back under the same key.
	 */
	private int groupId;
	private TouchInterceptor backListener; //交给活动的触摸拦截器
	@ViewInject(R.id.ll_read_exercises_question)//做题区域容器
	LinearLayout questionContainer;
	@ViewInject(R.id.btn_read_previous)//上一个按钮
	private Button previousButton;
	@ViewInject(R.id.btn_read_next)//下一个按钮
	Button nextButton;
	@ViewInject(R.id.ll_read_click_question_point)//指示点容器
	private LinearLayout pointContainer;
	@ViewInject(R.id.tv_fill_smalltitle)//标题
	TextView smallTitleText;
	@ViewInject(R.id.scroll_fill_layout)//滚动区域MyScrollView
	MyScrollView contentScrollView;
	@ViewInject(R.id.ll_read_top)//滚动监听数值获取区域
	private LinearLayout topLayout;
	@ViewInject(R.id.tv_read_exercises_title)//大标题
	private TextView titleText;
	@ViewInject(R.id.iv_read_exercises_pictrue)//图片
	private ImageView pictureImage;
	@ViewInject(R.id.iv_read_exercises_pictrue2)//图片
	private ImageView pictureImage2;
	@ViewInject(R.id.tv_read_exercises_content)//文本内容
	private TextView contentText;
	@ViewInject(R.id.ll_read_switch_quesition)//问题指示点切换
	private LinearLayout switchLayout;
	@ViewInject(R.id.ll_read_exercises_pictrue)//问题1图片布局
	private RelativeLayout pictureLayout;
	@ViewInject(R.id.ll_read_exercises_pictrue2)//问题2图片布局
	private RelativeLayout pictureLayout2;
	@ViewInject(R.id.btn_read_check)//查看答案按钮
	Button checkButton;
	@ViewInject(R.id.btn_read_check_long)//查看答案填空模式底部按钮
	Button checkButtonLong;
	@ViewInject(R.id.btn_read_check2)//查看答案按钮
	private Button checkButton2;
	@ViewInject(R.id.btn_read_check2_long)//查看答案按钮
	private Button checkButton2Long;
	@ViewInject(R.id.btn_read_layout)//进行下一页或结束布局
	private LinearLayout buttonLayout;
	@ViewInject(R.id.fl_read_btn)  //按钮框架
	private FrameLayout buttonFrame;
	@ViewInject(R.id.fl_question)   //问题框架
	private FrameLayout questionFrame;
	protected String cacheKey;
	protected String localDataKey;//localData的Key
	/**
	 * refreshSubmitButtons compares its size with questionCount, so each id has to be added once
	 * for equal sizes to mean every question is answered.
	 */
	List<Integer> answeredIds = new ArrayList<Integer>();  //存放本地存储的所有答完题的题id
	/**
	 * Read again in onResume and on every scroll, since the layout can move the top block after
	 * the first measure.
	 */
	private int topLayoutBottom;  //顶部布局吧距离顶部的高度
	private List<ImageView> pointViews = new ArrayList<ImageView>(); //指示点视图集合
	int questionCount = 0;  //题目数
	/**
	 * Holds the index returned by showQuestion or showResultQuestion, which give back the index
	 * they were passed.
	 */
	int currentIndex = 0; //指示器点当前所处的位置
	/**
	 * Filled by buildQuestionView in question order, so index i matches
	 * questionGroup.questions.get(i) and the indicator dot at i.
	 */
	private List<View> questionViews = new LinkedList<View>();  //问题视图集合
	/**
	 * Filled in the same order by showAnswerAnalysis for the paged radio-button mode;
	 * showResultQuestion reads it by index.
	 */
	private List<View> resultViews = new LinkedList<View>();  //结果视图集合
	boolean showingAnalysis = false; //标识答案及解析页面是否显示
	/**
	 * Parallel to questionGroup.questions: the list at index i holds the accepted answers for
	 * question i, as parsed by TextUtil.parseAnswers.
	 */
	private List<List<String>> correctAnswers = new ArrayList<List<String>>();  //所有的标准答案
	/**
	 * Keyed by question id, not by position; submitAnswers and saveGroupState skip questions
	 * without an entry, while showAnswerAnalysis reads an entry for every question.
	 */
	Map<Integer,List<String>> userAnswers = new HashMap<Integer,List<String>>();  //所有用户答案
	/**
	 * Replaced by a new empty list each time showQuestion switches question.
	 */
	List<String> currentAnswers = new ArrayList<String>();  //当前答案
	/**
	 * Set when the view is created and sent as start_time in every saved or uploaded record.
	 */
	private String startTime = "";   //开始答题时间
	/**
	 * Set when a check button is clicked, before either branch runs, so submitAnswers reports the
	 * click time.
	 */
	private String finishTime = "";  //结束答题时间
	/**
	 * While still true when playback starts, toggleAudioPlayback posts message 2 thirty seconds
	 * later; pausing, finding local audio or starting the progress timer clears it.
	 */
	boolean firstPlay = true;  //第一次点击播放
	/**
	 * Keyed by question id; buildQuestionView stores a new list for every question, and
	 * showQuestion clicks each box in it when that question is shown.
	 */
	private Map<Integer,ArrayList<CheckBox>> checkBoxesByQuestion = new HashMap<Integer,ArrayList<CheckBox>>();    //每个问题对应的cb数组集合
	/**
	 * Keyed by question id; the value is the option that matches the earlier submitted answer, or
	 * null, and showQuestion removes the entry once it has clicked that option.
	 */
	private Map<Integer,RadioButton> radioByQuestion = new HashMap<Integer,RadioButton>();  //每个问题对应的当前用户答案

	/**
	 * Created only for listening sections and set to null by releasePlayer; toggleAudioPlayback
	 * uses it without a null check, so play clicks must come only while it exists.
	 */
	MediaPlayer mediaPlayer;
	/**
	 * Set through markPlaybackStarted; while false, a play click swaps the play icon for the
	 * loading bar and toggleAudioPlayback schedules no progress timer.
	 */
	boolean playbackStarted = false;
	/**
	 * Replaced together with progressTimerTask, and the old pair is always cancelled first through
	 * cancelProgressTimers, so at most one tick task is scheduled at a time.
	 */
	private Timer progressTimer;
	private TimerTask progressTimerTask;
	/**
	 * Set true on start and false on pause in toggleAudioPlayback.
	 */
	boolean isPlaying;
	/**
	 * Created only for listening sections; downloadAudio uses it to fetch the group's audio file.
	 */
	private RequestApi offlineDownloader;
	/**
	 * A field rather than a local: it indexes questionGroup.questions when each blank gets its
	 * touch listener, keeps counting across calls, and is reset to 0 only when answers are
	 * committed.
	 */
	private int blankIndex = 0;  //空格数量
	/**
	 * releasePlayer removes messages 0, 1 and 2 from it; toggleAudioPlayback sends message 2.
	 */
	Handler playbackHandler = new PlaybackHandler(this);
	AudioFileDao audioFileDao;   //下载录音文件Dao对象
	private QuestionGroupDao questionGroupDao;  //问题组Dao对象
	LearningRecordDao offlineRecordManager; //离线记录持久化对象
	/**
	 * Taken from the activity's submitGroups entry for this group so that answers saved earlier
	 * can be filled back in; when that entry is missing it keeps its previous value, null at
	 * first.
	 */
	private ArrayList<SubmitQuestionInfo> submittedQuestions;  //提交的问题集合
	private String submitJson; //提交给服务端的JSon格式的json
	/**
	 * Updated through isScrollBottom by MyScrollView.
	 */
	boolean atScrollBottom;
	int sectionType;
	/**
	 * Taken from the maxID entry of the records read in buildSubmitJson; updated only when
	 * learning records were found.
	 */
	String maxId; //记录ID

	/**
	 * Not assigned anywhere in this class; buildWordWrapInput reads optionItems and optionListView
	 * after a simulated touch on a blank.
	 */
	AlertDialog alertDialog; //渐进完型填空选项框
	ListView optionListView;  //渐进完型填空选项框的列表
	ArrayList<Pair<String, Boolean>> optionItems; //当前渐进完型填空问题下标的选项列表
	/**
	 * Built in onCreate around a FlingListener.
	 */
	GestureDetector gestureDetector;   //手势识别器
	private BitmapUtils imageLoader;
	boolean atScrollTop;
	/**
	 * Set when prepareAudio finds a matching local file or when a download starts from the
	 * download icon; together with the network state it decides whether play is allowed.
	 */
	boolean audioDownloaded;

	/**
	 * 重置音频下载标志
	 */
	static boolean resetAudioDownloaded(PracticeFragment fragment) {
		// Returns the value it stores, false, so a caller can clear the flag inside an expression;
		// the next download click then starts a new download.
		fragment.audioDownloaded = false;
		return false;
	}

	/**
	 * 触摸点是否没有超出视图的宽高
	 */
	static boolean isTouchInsideView(View view, MotionEvent event) {
		// Only the upper bounds are tested: for a 100 by 50 view a touch at (-10, 20) counts as
		// inside, while one at (120, 20) does not.
		return !(event.getX() > view.getWidth()) && !(event.getY() > view.getHeight());
	}

	static int showQuestionAt(PracticeFragment fragment, int index) {
		// Gives code outside the class access to the private showQuestion; the result is the same
		// index, suited for storing in currentIndex.
		return fragment.showQuestion(index);
	}

	/**
	 * 把播放进度（毫秒）显示为 mm:ss
	 */
	static void updatePlayTime(PracticeFragment fragment, int millis) {
		// Integer division drops the partial second: 125900 ms gives 125 s, which is 2 minutes and
		// 5 seconds, shown as "02:05"; 754000 ms gives "12:34", and minutes of 100 or more print
		// all their digits.
		int seconds = millis / 1000;
		StringBuilder builder = new StringBuilder();
		int minutes = seconds / 60;
		// Zero minutes is written directly as "00:", and one-digit minutes get a leading zero.
		if (minutes == 0) {
			builder.append("00:");
		} else if (minutes < 10) {
			builder.append("0").append(minutes).append(":");
		} else {
			builder.append(minutes).append(":");
		}
		int restSeconds = seconds % 60;
		if (restSeconds < 10) {
			builder.append("0").append(restSeconds);
		} else {
			builder.append(restSeconds);
		}
		fragment.playTimeText.setText(builder.toString());
	}

	/**
	 * 所有题都答完时才启用提交按钮
	 */
	static void refreshSubmitButtons(PracticeFragment fragment) {
		// Enables the next button and both check buttons only when the counts are equal; with 5
		// questions and 4 answered ids they stay disabled with color_7FFFFFFF text.
		if (fragment.answeredIds.size() == fragment.questionCount) {
			fragment.nextButton.setEnabled(true);
			fragment.nextButton.setTextColor(fragment.context.getResources().getColor(R.color.main_color));
			fragment.checkButton.setEnabled(true);
			fragment.checkButton.setTextColor(fragment.context.getResources().getColor(R.color.white));
			fragment.checkButtonLong.setEnabled(true);
			fragment.checkButtonLong.setTextColor(fragment.context.getResources().getColor(R.color.white));
		} else {
			fragment.nextButton.setEnabled(false);
			fragment.nextButton.setTextColor(fragment.context.getResources().getColor(R.color.color_7FFFFFFF));
			fragment.checkButton.setEnabled(false);
			fragment.checkButton.setTextColor(fragment.context.getResources().getColor(R.color.color_7FFFFFFF));
			fragment.checkButtonLong.setEnabled(false);
			fragment.checkButtonLong.setTextColor(fragment.context.getResources().getColor(R.color.color_7FFFFFFF));
		}
	}

	static boolean markPlaybackStarted(PracticeFragment fragment) {
		// Returns the value it stores, true, so the flag can be set inside an expression.
		fragment.playbackStarted = true;
		return true;
	}

	/**
	 * Used when the system restores the fragment; onCreate then reads the section from the
	 * arguments and listens through a new PracticeProgressListener.
	 */
	public PracticeFragment() {
	}

	public PracticeFragment(int category,PageSelectionListener listener){
		// The category is also put into the arguments, so an instance that the system rebuilds
		// through the empty constructor can read it back in onCreate; the listener is not stored
		// there.
		this.sectionType = category;
		this.navigationCallback = listener;
		Bundle arguments = new Bundle();
		arguments.putInt("category", category);
		setArguments(arguments);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

        context = getActivity();
		// navigationCallback is null only for an instance made through the empty constructor; the
		// section then comes from the arguments, and the activity is wrapped in a new
		// PracticeProgressListener.
		if (navigationCallback == null) {
			sectionType = getArguments().getInt("category");
			navigationCallback = new PracticeProgressListener((PracticeActivity) context);
		}
		// The record table that submitAnswers writes to and buildSubmitJson reads back from.
		offlineRecordManager = new LearningRecordDao(getActivity());
		userInfo = UserInfo.getInstance(context);
		
		// default_img is shown both while an image loads and when loading fails.
		imageLoader = new BitmapUtils(getActivity());
		imageLoader.configDefaultLoadingImage(R.drawable.default_img);
		imageLoader.configDefaultLoadFailedImage(R.drawable.default_img);
		
		//localData缓存key值
		localDataKey = LocalKeyUtil.md5("e_gatesendLocalDatae_gate").substring(8, 24);
        
        // backListener is handed to the activity in paged question mode and removed again when the
        // user moves on or the player is released.
        backListener = new FragmentTouchListener(this);
		gestureDetector = new GestureDetector(context, new FlingListener(this));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// inject fills every @ViewInject field from rootView, so none of those fields may be used
		// before this call.
		rootView = LayoutInflater.from(context).inflate(R.layout.fragment_all_exercises, container, false);
		ViewUtils.inject(this, rootView);
		
		// Scroll callbacks arrive through onScroll, isScrollBottom and isScrollTop.
		contentScrollView.setOnScrollListener(this);
		
		nextButton.setOnClickListener(this);
		previousButton.setOnClickListener(this);
		checkButton.setOnClickListener(this);
		checkButtonLong.setOnClickListener(this);
		checkButton2.setOnClickListener(this);
		checkButton2Long.setOnClickListener(this);
		
		// Kept invisible here; showQuestion sets it to GONE for any question but the last.
		switchLayout.setVisibility(View.INVISIBLE);
		
		// Taken once per view creation, so a recreated view restarts the answering time.
		startTime = DateUtils.getCurrentTime();
		
		//听力部分
		if(sectionType < 4){
			// Sections below 4 get a player, the audio bar and zero margins on buttonFrame.
			offlineDownloader = new RequestApi(context);
			audioFileDao = new AudioFileDao();
			mediaPlayer = new MediaPlayer();
			// The stream type is set here, before prepareAsync runs in prepareAudio, the point by
			// which MediaPlayer needs it.
			mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			
			audioPlayLayout.setVisibility(View.VISIBLE);
			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)buttonFrame.getLayoutParams();
			layoutParams.setMargins(0, 0, 0, 0);
			buttonFrame.setLayoutParams(layoutParams);
			listenPlayIcon.setOnClickListener(this);
			listenDownloadIcon.setOnClickListener(this);
			listenDownloadIcon.setVisibility(View.GONE);
		}

		questionGroupDao = new QuestionGroupDao(context);
		//获得当前答到的group的id
		// The group to show is stored per user id and section.
		groupId = PracticePrefs.getInstance().getGId("" + UserInfo.getInstance(getActivity()).userId, sectionType);
		//查找此id对应的group
		questionGroup = questionGroupDao.getGroupData(groupId, sectionType);
		//填充group数据
		populateGroup();

		return rootView;
	}
	
	/**
	 * 初始化音频播放器
	 */
	final void prepareAudio() {
		try {
			// Does nothing for reading sections, whose player is null.
			if(mediaPlayer != null){
				//查询是否有下载记录，如果有则直接使用本地音频播放
				AudioFile audioFile = audioFileDao.getAudioFile(questionGroup.group.g_id);
				
				//若有本地音频记录
				if(!TextUtils.isEmpty(audioFile.audiofile) &&
						TextUtil.fileNameOf(questionGroup.group.audio).equals(TextUtil.fileNameOf(audioFile.audiofile))){
					// Local audio is used only when the dao has a path whose file name, per
					// TextUtil.fileNameOf, equals that of the group's audio; the download then
					// counts as done, and clearing firstPlay means no 30-second message is posted.
					listenDownloadIcon.setImageResource(R.drawable.download_complete_icon);
					audioDownloaded = true;
					firstPlay = false;
					mediaPlayer.setDataSource(audioFile.audiofile);
				}else{
					//设置音频文件地址
					mediaPlayer.setDataSource("https://" + ServerHosts.cetHost + questionGroup.group.audio);
				}
				
				//异步准备
				mediaPlayer.prepareAsync();
				//准备完毕回调
				mediaPlayer.setOnPreparedListener(new AudioPreparedListener(this));
				//SeekBar监听器
				seekBar.setOnSeekBarChangeListener(new ProgressSeekListener(this));
			}
		} catch (Exception e) {
			// Any exception is printed and swallowed, and the calls after the failing one are
			// skipped; for example, no prepared listener is attached after a failed setDataSource.
			e.printStackTrace();
		}
	}
	
	/**
	 * 绑定group数据到UI元素
	 */
	private void populateGroup(){
		// Runs on every group load: pictures start hidden, and the next button is relabelled
		// submit and stays disabled until refreshSubmitButtons enables it.
		pictureImage.setOnClickListener(this);
		pictureImage2.setOnClickListener(this);
		pictureLayout.setVisibility(View.GONE);
		pictureLayout2.setVisibility(View.GONE);
		nextButton.setText(context.getResources().getString(R.string.read_click_submit));
		nextButton.setEnabled(false);
		nextButton.setTextColor(context.getResources().getColor(R.color.color_7FFFFFFF));
		
		// With no group or no questions, the page is handed straight back to navigationCallback
		// with the stored groupId, before any collection is cleared.
		if(questionGroup == null || questionGroup.questions.size() <= 0){
			navigationCallback.onPageSelected(groupId);
			return;
		}

		//清空所有集合数据
		answeredIds.clear();
		// Views and answers of a previous load are cleared so this group starts empty.
		pointViews.clear();
		questionViews.clear();
		correctAnswers.clear();
		userAnswers.clear();
		pointContainer.removeAllViews();
		questionContainer.removeAllViews();
		
		//听力部分
		if(sectionType <= 3 && NetworkUtil.isNetworkAvailable(context)){
			// Audio is prepared and downloaded only when a network is present; offline, neither
			// runs.
			prepareAudio();
			try {
				downloadAudio();
			} catch (IllegalStateException e) {
				// No audio folder: the group still opens and its audio is streamed.
				LogUtil.log(e);
			}
		}

		//获取提交模型类对象
		SubmitGroupInfo submitGroupInfo = ((PracticeActivity)context).submitGroups.get(questionGroup.group.g_id);
		// A group saved earlier by saveGroupState or showAnswerAnalysis supplies the answers to
		// refill.
		if (submitGroupInfo != null) {
			submittedQuestions = submitGroupInfo.questions;
		}
		
		//获取问题数目
		questionCount = questionGroup.questions.size();
		titleText.setText(questionGroup.group.group_name);
		smallTitleText.setText(questionGroup.group.group_name);

		exercisesFromText.setText(questionGroup.group.origins);

		// Each section gets its instruction text and activity title; section 1 depends on
		// examType, and any other value leaves both unchanged.
		switch (sectionType) {
		case 1:
			if (MyApplication.examType == 2) {
				contentText.setText(R.string.exam_question_title7);
				((PracticeActivity) context).showTitle(R.string.listen_speak_title);
			}else {
				contentText.setText(R.string.exam_question_title1);
				((PracticeActivity) context).showTitle(R.string.listening_practice_news);
			}
			break;
		case 2:
			contentText.setText(R.string.exam_question_title2);
			((PracticeActivity) context).showTitle(R.string.listening_practice_convesation);
			break;
		case 3:
			contentText.setText(R.string.exam_question_title3);
			((PracticeActivity) context).showTitle(R.string.listening_practice_passages);
			break;
		case 4:
			contentText.setText(R.string.exam_question_title4);
			((PracticeActivity) context).showTitle(R.string.reading_fill_title);
			break;
		case 5:
			contentText.setText(R.string.exam_question_title5);
			((PracticeActivity) context).showTitle(R.string.reading_match_title);
			break;
		case 6:
			contentText.setText(R.string.exam_question_title6);
			((PracticeActivity) context).showTitle(R.string.reading_careful_title);
			break;
		default:
			break;
		}
		
		//渐进完型填空问题记录下标
		StringBuilder sb = new StringBuilder();
		// sb and qIds collect every question of a fill-in group, so that one view can hold them
		// once the last question is reached.
		List<Integer> qIds = new ArrayList<Integer>();
			
		//根据问题数目建立指示点视图和做题视图
		for (int j = 0; j < questionGroup.questions.size(); j++) {
			
			//建立指示点视图并加入集合
			ImageView pointView = new ImageView(context);
			// One indicator dot per question, in question order, matching the indexes of
			// pointViews.
			pointView.setLayoutParams(new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			pointView.setImageResource(R.drawable.question_point_normal);
			pointView.setPadding(0, 0, 0, context.getResources()
					.getDimensionPixelSize(R.dimen.read_16dp));
			pointViews.add(pointView);
			pointContainer.addView(pointView);
			//获得当前的问题
			QuestionsBean myQuestion = questionGroup.questions.get(j);
			//建立正确答案集合
			correctAnswers.add(TextUtil.parseAnswers(myQuestion.answer));
			
			//建立做题视图并加入集合
			if(sectionType > 3 && sectionType != 6){
				//渐进完型填空
				if(sectionType == 4){
					//去掉问题中的{##}后拼接
					String question = myQuestion.question.replace("{##}", "");
					// Pieces are joined without a separator, so each question text has to carry
					// its own spacing.
					sb.append(question);
					qIds.add(myQuestion.q_id);
					//已完成当前group的渐进完型填空
					if(j == questionGroup.questions.size() - 1){
						// The combined view is built only at the last question, when sb holds the
						// whole text and qIds holds every id in order.
						View exercisesFillAnswerView = LayoutInflater.from(context).inflate(R.layout.layout_read_fill_answer_item3,null);
						FlowLayout wrapViewContainer = (FlowLayout) exercisesFillAnswerView.findViewById(R.id.view_wordwrap_content);
						buildWordWrapInput(wrapViewContainer,sb.toString(),qIds);
						questionContainer.addView(exercisesFillAnswerView);
					}
					//显示长提交按钮
					checkButtonLong.setVisibility(View.VISIBLE);
					// Section 4 always uses the long bottom button.
					checkButton.setVisibility(View.GONE);
				}else if(sectionType == 5){ //阅读matching
					// Matching mode adds one row per question, all visible at once, and each row's
					// answer text gets an AnswerDialogClickListener for its question.
					View answerShowView = LayoutInflater.from(context).inflate(R.layout.layout_read_tab_answer_item2, null);
					TextView answerContentText = (TextView) answerShowView.findViewById(R.id.tv_read_answer_content);
					//设置答案字母点击监听器
					answerContentText.setOnClickListener(new AnswerDialogClickListener(this,myQuestion));
					
					TextView questionText = (TextView) answerShowView.findViewById(R.id.tv_read_question);
					questionText.setText(Html.fromHtml(myQuestion.question_no + ".  " + myQuestion.question));
					questionContainer.addView(answerShowView);
				}
			}else{ //普通问题模式
				((PracticeActivity)context).addTouchInterceptor(backListener);

				// Sections up to 3 and section 6 page through questions; the activity gets the
				// touch interceptor on each pass of the loop, and each view is built before
				// showQuestion(0) runs, so index 0 exists from the first pass on.
				buildQuestionView(myQuestion);   //建立问题视图并加入集合
				
				//显示第一个问题
				currentIndex = showQuestion(0);
			}
		}
		
		// The scroll view returns to the top and the small title is hidden, since onScroll shows
		// it only after scrolling past topLayout.
		contentScrollView.requestFocus();
		contentScrollView.scrollTo(0, 0);
		smallTitleText.setVisibility(View.GONE);
	}

	/**
	 * 渐进完型填空问题模式，构建可输入的视图
	 * @param flowLayout
	 * @param question
	 * @param qIds
	 */
	private void buildWordWrapInput(final FlowLayout flowLayout, String question,List<Integer> qIds) {
		// Words and blanks share these margins: 3 dp at the top, right and bottom, and none on the
		// left.
		ViewGroup.MarginLayoutParams mLayoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		mLayoutParams.setMargins(0, DensityUtil.dip2px(context, 3), DensityUtil.dip2px(context, 3),
				DensityUtil.dip2px(context, 3));
		
		// Inside the brackets '|' is a literal, so the text splits at '.', '|', '!' and '?'; for
		// example, "I {#} it. Go!" splits into "I {#} it" and " Go".
		Pattern p = Pattern.compile("[.|!|?]"); //按句末标点分句
		Matcher m = p.matcher(question);
		String[] ss = p.split(question);
		
		//把分句时去掉的标点补回每个句子末尾
		if(ss.length > 0){
			for(int i = 0; i < ss.length; i++) {
				//若这个字符是.|!|?任意一个，那就加上，
				if (m.find()){ 
					// The punctuation is put back in match order, so the example becomes "I {#}
					// it." and " Go!"; once the matcher runs out, for example when the text does
					// not end in punctuation, the remaining pieces get nothing.
					ss[i] = ss[i] + m.group();
				}
			}
		}
		
		// qIndex counts the blanks in this text and picks their ids from qIds; index tracks the
		// last child added to flowLayout and starts at -1, before any child exists.
		int qIndex = 0; 
		int index = -1;
		//显示问题
		for (String temp : ss) {
			// Splitting on single spaces keeps empty tokens: " Go!" gives "" and "Go!", and the
			// empty token still becomes an empty TextView.
			String[] sentences = temp.split(" ");
			for (String sen : sentences) {
				//如果是填空
				if (sen.contains("{#}")) {
					// The child just before the blank is recoloured; for a blank at the very
					// start, index is -1 and getChildAt returns null, hence the check.
					TextView textView = (TextView) flowLayout.getChildAt(index);
					if (textView != null) {
						textView.setTextColor(getActivity().getResources().getColor(R.color.main_color));
					}
					EditText editText = (EditText) LayoutInflater.from(getActivity()).inflate(R.layout.wordwrap_edit, null); 
					editText.setLayoutParams(mLayoutParams);  //设置填空框margin边距
					// No input type keeps the soft keyboard from opening; answers are chosen
					// through the touch listener.
					editText.setInputType(InputType.TYPE_NULL);  //点击不弹出键盘
					editText.setSingleLine(false);
					//设置编辑框触摸监听器
					editText.setOnTouchListener(new EditTextTouchListener(this, questionGroup.questions.get(blankIndex)));
					//examType为2时使用_6图标
					boolean languageType = MyApplication.examType == 2;
					// The bounds are set to the icon's intrinsic size because
					// setCompoundDrawables, unlike its WithIntrinsicBounds variant, draws with the
					// bounds as given.
					Drawable tabDrawable = getResources().getDrawable(languageType ? R.drawable.tab_icon_6 : R.drawable.tab_icon);
					tabDrawable.setBounds(0, 0, tabDrawable.getIntrinsicWidth(), tabDrawable.getIntrinsicHeight());
					editText.setCompoundDrawables(tabDrawable, null, null, null);
					editText.setTextSize(16);
					editText.setPadding(DensityUtil.dip2px(context, 5), 0, DensityUtil.dip2px(context, 5), 0);
					// The tag holds the whole sentence that contains the blank.
					editText.setTag(temp);
					editText.setCursorVisible(true);
					//编辑框布局改变监听器
					editText.getViewTreeObserver().addOnGlobalLayoutListener(new KeyboardLayoutListener(this,editText));
					
					//回填提交的答案
					if (submittedQuestions != null) {
						// Refill: when a saved answer's id matches this blank's question, the
						// blank is focused and touched, and then the matching option is clicked.
						for (int k = 0; k < submittedQuestions.size(); k++) {
							SubmitQuestionInfo questionInfo = submittedQuestions.get(k);
							// question_id is a string, so Integer.valueOf parses it here; a
							// non-numeric id throws NumberFormatException.
							if (qIds.get(qIndex).equals(Integer.valueOf(questionInfo.question_id))) {
								//自动跳转到此编辑框，模拟点击
								editText.requestFocus();
								// The EditText is not yet added or laid out, so getLeft and getTop
								// are 0 and the synthetic ACTION_UP lands at (5, 5);
								// dispatchTouchEvent passes it to the EditTextTouchListener set
								// above.
								editText.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, editText.getLeft() + 5, editText.getTop() + 5, 0));
								// This loop relies on that touch having filled optionItems and
								// optionListView for this blank, since nothing in this class
								// assigns them; the option at index j is clicked as list position
								// j.
								for (int j = 0; j < optionItems.size(); j++) {
									//当前问题对应的选中下标
									if (optionItems.get(j).first.equals(questionInfo.answer)) {
										optionListView.performItemClick(optionListView.getChildAt(j), j, j);
										break;
									}
								}
							}
						}
					}
					editText.setGravity(Gravity.START);
					// The focus taken for the refill is released before the blank is added.
					editText.clearFocus();
					flowLayout.addView(editText);
					
					// The three counters advance together: blankIndex for the question given to
					// the next touch listener, qIndex for the next id in qIds, and index for the
					// child just added.
					blankIndex++;
					qIndex++;
					index++;
				} else {
					TextView textView = new TextView(getActivity());
					textView.setLayoutParams(mLayoutParams);
					textView.setTextSize(16);
					textView.setText(Html.fromHtml(sen));
					textView.setTextColor(getResources().getColor(R.color.black));
					flowLayout.addView(textView);
					// A plain word advances only index.
					index++;
				}
			}
		}
	}

	/**
	 * 显示第几道问题
	 * 
	 * @param index 当前问题下标
	 * @return 当前问题下标
	 */
	private int showQuestion(int index) {
		currentAnswers = new ArrayList<String>();
		//若是最后一题显示提交按钮
		if (index == questionCount - 1) {
			//若是快速阅读完型填空或者是听力部分，则提交按钮在底部，此按钮放倒。其他部分不变
			if (sectionType <= 4) {
				// On the last question, sections up to 4 show the long bottom button and the
				// others show the short one.
				checkButtonLong.setVisibility(View.VISIBLE);
				checkButton.setVisibility(View.GONE);
			} else {
				checkButton.setVisibility(View.VISIBLE);
			}
		} else {
			// Every other question hides the switch row and both check buttons.
			switchLayout.setVisibility(View.GONE);
			checkButton.setVisibility(View.GONE);
			checkButtonLong.setVisibility(View.GONE);

		}

		questionContainer.removeAllViews();
		// index has to lie within questionViews, which holds one view per built question.
		questionContainer.addView(questionViews.get(index));

		// Dots are shown only for groups with more than one question; the images with the _6
		// suffix are used when examType is 2.
		if (pointViews.size() > 1) {
			pointContainer.setVisibility(View.VISIBLE);
			for (int i = 0; i < pointViews.size(); i++) {

				if (i == index) {
					pointViews.get(i)
							.setImageResource(MyApplication.examType == 2 ? R.drawable.question_point_checked_6 : R.drawable.question_point_checked);
				} else {
					pointViews.get(i).setImageResource(
							MyApplication.examType == 2 ? R.drawable.question_point_normal_6 : R.drawable.question_point_normal);
				}
			}
		}
		
		// buildQuestionView stores a list for every question it builds, so this lookup finds one
		// in paged mode; each box in the list receives one click.
		ArrayList<CheckBox> currentCbArray =
				checkBoxesByQuestion.get(questionGroup.questions.get(index).q_id);
		for (int i = 0; i < currentCbArray.size(); i++) {
			currentCbArray.get(i).performClick();  //cb被模拟点击
		}
		
		RadioButton selectedAnswerButton = radioByQuestion.get(questionGroup.questions.get(index).q_id);
		// Null when the question had no earlier answer. Clicking the stored button makes the
		// RadioGroup report the restored choice to its change listener. It is restored once, so a
		// choice changed afterwards stays when the question is shown again.
		if(selectedAnswerButton != null){
			selectedAnswerButton.performClick();  //rb被模拟点击
			radioByQuestion.remove(questionGroup.questions.get(index).q_id);
		}
		
		return index;
	}

	/**
	 * 显示结果
	 * @param index   当前要显示的结果题号下标
	 * @return 当前结果题号下标
	 */
	final int showResultQuestion(int index) {
		//若是最后一题显示提交按钮
		if (index == questionCount - 1) {
			//若是最后一题显示个提交按钮
			buttonLayout.setVisibility(View.VISIBLE);
			//若是快速阅读完型填空或者是听力部分，则提交按钮在底部，此按钮放倒。其他部分不变
			if (sectionType <= 4) {
				// Results use the long first button for sections up to 4; the second button is
				// long only for section 4 and short for listening.
				checkButtonLong.setVisibility(View.VISIBLE);
				checkButton.setVisibility(View.GONE);
				if (sectionType == 4) { //若是渐进式完型填空
					checkButton2.setVisibility(View.GONE);
					checkButton2Long.setVisibility(View.VISIBLE);
				} else { //若是听力部分
					checkButton2.setVisibility(View.VISIBLE);
					checkButton2Long.setVisibility(View.GONE);
				}
			} else { //若是快速阅读其他部分
				checkButton.setVisibility(View.VISIBLE);
				checkButton2.setVisibility(View.VISIBLE);
				checkButtonLong.setVisibility(View.GONE);
				checkButton2Long.setVisibility(View.GONE);
			}
		} else { //若不是最后一题都要隐藏
			// Every other question hides all four check buttons and the button row, so only the
			// last result offers a way on.
			checkButton.setVisibility(View.GONE);
			checkButton2.setVisibility(View.GONE);
			checkButtonLong.setVisibility(View.GONE);
			checkButton2Long.setVisibility(View.GONE);
			buttonLayout.setVisibility(View.GONE);
		}
		//将当前问题视图加入答题区域
		questionContainer.removeAllViews();
		// index has to lie within resultViews, which showAnswerAnalysis fills.
		questionContainer.addView(resultViews.get(index));
		if (pointViews.size() > 1) {
			pointContainer.setVisibility(View.VISIBLE);
			for (int i = 0; i < pointViews.size(); i++) {
				if (i == index) {
					pointViews.get(i)
							.setImageResource(MyApplication.examType == 2 ? R.drawable.question_point_checked_6 : R.drawable.question_point_checked);
				} else {
					pointViews.get(i).setImageResource(
							MyApplication.examType == 2 ? R.drawable.question_point_normal_6 : R.drawable.question_point_normal);
				}
			}
		}
		//设置标准答案
		rightAnswerText.setText(questionGroup.questions.get(index).question_no
				+ ". " + TextUtil.join(correctAnswers.get(index)));
		
		// The analysis text is the question's describe field; the line above shows the question
		// number with its accepted answers joined.
		answerAnalysisText.setText(questionGroup.questions.get(index).describe);
		
		return index;
	}

	/**
	 * 构建问题视图并加入集合
	 * @param question
	 */
	private void buildQuestionView(QuestionsBean question) {
		//当前问题的所有cb集合
		ArrayList<CheckBox> currentCbArray = new ArrayList<CheckBox>();
		//当前问题的用户所选择答案
		RadioButton selectedButton = null;
		
		//问题视图
		View exercisesClickAnswerView = LayoutInflater.from(context).inflate(R.layout.layout_read_click_answer_item, null);
		//问题题号
		TextView questionNumberText =  (TextView) exercisesClickAnswerView.findViewById(R.id.tv_read_question);
		
		//听力部分
		if(sectionType < 4){
			// Listening questions show only their number; reading questions show the number and
			// the HTML question text.
			questionNumberText.setText("Question " + question.question_no);
		}else{
			questionNumberText.setText(Html.fromHtml(question.question_no + ".  " + question.question));
		}
		
		//单选按钮组对象
		RadioGroup radioGroup = (RadioGroup) exercisesClickAnswerView.findViewById(R.id.rg_read_click_answer);
		// question.answer is parsed here as a JSON array of AnswerInfo options, while
		// populateGroup passes the same field to TextUtil.parseAnswers for the accepted answers.
		JSONArray answerItems = JSONArray.parseArray(question.answer);
		
		String userSelectedAnswer = "";
		//提交过的问题
		if (submittedQuestions != null) {
			//循环查找当前问题是否答过题
			for (int i = 0; i < submittedQuestions.size(); i++) {
				SubmitQuestionInfo questionInfo = submittedQuestions.get(i);
				//当前问题提交过，回填问题答案
				if (("" + question.q_id).equals(questionInfo.question_id)) {
					// The first saved entry with this question's id wins; ids are compared as
					// strings.
					userSelectedAnswer = questionInfo.answer;
					break;
				}
			}
		}
		
		//遍历答案
		for (int i = 0; i < answerItems.size(); i++) {
			//经过json解析后的答案对象
			AnswerInfo answerItem = answerItems.getObject(i, AnswerInfo.class);
			//通过布局块获取单选项对象
			RadioButton rb = (RadioButton) LayoutInflater.from(context).inflate(
					R.layout.layout_read_click_answer_radiobtn, null);
			// Options are added in JSON order at full width; the group's change listener is set
			// again on every pass with the same q_id, so the last instance is the one that stays.
			radioGroup.addView(rb, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
			rb.setText(answerItem.text);
			//设置单选改变监听器
			radioGroup.setOnCheckedChangeListener(new OptionCheckedListener(this,question.q_id));
			//重置回填答案为用户的rb选择
			if (!TextUtils.isEmpty(userSelectedAnswer) && userSelectedAnswer.equals(answerItem.text)) {
				// If several options share the same text, the last one is kept; an empty saved
				// answer matches none, and the null left behind is what radioByQuestion then
				// stores.
				selectedButton = rb;
			}
		}
		//加入问题视图集合
		questionViews.add(exercisesClickAnswerView);
		//为每个问题加入当前问题的cbList
		checkBoxesByQuestion.put(question.q_id, currentCbArray);
		//为每个问题加入当前问题的选中rb
		radioByQuestion.put(question.q_id, selectedButton);
	}

	/**
	 * 按钮点击处理
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_read_previous:    //上一个组
			// Previous and next both save the answers into the activity and then hand the current
			// group id to navigationCallback; neither passes a direction.
			saveGroupState();   //存这个组的状态
			navigationCallback.onPageSelected(questionGroup.group.g_id);
			break;
		case R.id.btn_read_next:	//下一个组
			saveGroupState();   //存这个组的状态
			navigationCallback.onPageSelected(questionGroup.group.g_id);
			break;
		case R.id.btn_read_check:  //继续答题	
		case R.id.btn_read_check_long:
			// Only the two check button ids reach this case, so the cast to Button holds.
			Button checkBtn = (Button) v;  //btn_read_check对应的Button
			finishTime = DateUtils.getCurrentTime();
			//显示问题和大标题
			contentScrollView.scrollTo(0, 0);
			smallTitleText.setVisibility(View.GONE);
			((PracticeActivity)context).showOriginPageButton();
			
			//保存这个group的id
			// The group id is saved before branching. The button's own text picks the branch:
			// "commit" shows the analysis, relabels the buttons "continue" and submits the answers;
			// "continue" resets and moves on.
			PracticePrefs.getInstance().setGId("" + userInfo.userId, sectionType, questionGroup.group.g_id);
			
			//如果是继续答题，即已经答完所有该现实的题并存储了数据
			if (context.getResources().getString(R.string.read_continue_answer).equals(checkBtn.getText().toString())) {
				// The analytics event names the section; section 1 logs a lecture event when
				// examType is 2 and a news event otherwise.
				switch (sectionType) {
				case 1:
					//功能使用统计
					if(MyApplication.examType == 2){  //CET-6
						EventLogService.logEvent(getActivity(), "listen_lecture_continue");
					}else{  //CET-4
						EventLogService.logEvent(getActivity(), "listen_news_continue");
					}
					break;
				case 2:
					EventLogService.logEvent(getActivity(), "listen_conversation_continue");
					break;
				case 3:
					EventLogService.logEvent(getActivity(), "listen_passage_continue");
					break;
				case 4:
					EventLogService.logEvent(getActivity(), "read_fillBlank_continue");
					break;
				case 5:
					EventLogService.logEvent(getActivity(), "read_infoMatch_continue");
					break;
				case 6:
					EventLogService.logEvent(getActivity(), "read_readIndepth_continue");
					break;

				default:
					break;
				} 
				
				((PracticeActivity)context).removeTouchInterceptor(backListener);
				// Leaving the analysis lets onScroll toggle the small title again, and both check
				// buttons go back to "check answer", disabled, before navigation.
				showingAnalysis = false; //重置标识答案及解析页面是否显示的标志位为false;
				checkButtonLong.setText(context.getResources().getString(R.string.read_check_answer));
				checkButtonLong.setEnabled(false);
				checkButtonLong.setTextColor(context.getResources().getColor(R.color.white));
				pointContainer.setVisibility(View.INVISIBLE);
				checkButton.setText(context.getResources().getString(R.string.read_check_answer));
				checkButton.setEnabled(false);
				checkButton.setTextColor(context.getResources().getColor(R.color.white));
				navigationCallback.onPageSelected(questionGroup.group.g_id);
				
			} else if (context.getResources().getString(R.string.read_commit_answer).equals(checkBtn.getText().toString())) {
				switch (sectionType) {
				case 1:
					if(MyApplication.examType == 2){ //CET-6
						EventLogService.logEvent(getActivity(), "listen_lecture_submit");
					}else{ //CET-4
						EventLogService.logEvent(getActivity(), "listen_news_submit");
					}
					break;
				case 2:
					EventLogService.logEvent(getActivity(), "listen_conversation_submit");
					break;
				case 3:
					EventLogService.logEvent(getActivity(), "listen_passage_submit");
					break;
				case 4:
					EventLogService.logEvent(getActivity(), "read_fillBlank_submit");
					break;
				case 5:
					EventLogService.logEvent(getActivity(), "read_infoMatch_submit");
					break;
				case 6:
					EventLogService.logEvent(getActivity(), "read_readIndepth_submit");
					break;

				default:
					break;
				}
				// blankIndex restarts here, and buildWordWrapResult advances it again for each
				// blank.
				blankIndex = 0;
				//显示答案分析的系列控件
				showingAnalysis = true;
				//显示答案信息区域和占位视图
				answerAnalysisLayout.setVisibility(View.VISIBLE);
				// With showingAnalysis set above, onScroll leaves the small title alone while the
				// analysis page shows.
				answerAnalysisPlaceholder.setVisibility(View.VISIBLE);
				if(sectionType == 4){
					checkButton2Long.setVisibility(View.VISIBLE);
					checkButton2.setVisibility(View.GONE);
				}else{
					checkButton2Long.setVisibility(View.GONE);
					checkButton2.setVisibility(View.VISIBLE);
				}
				//提交时，隐藏软键盘
				InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
				// The keyboard is hidden through the decor view's window token, which covers
				// whichever field held focus.
				imm.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getWindowToken(), 0);
				((PracticeActivity) context).showTitle(R.string.read_answer_analysis_title);
				//显示答案解析系列视图并添加到视图列表
				showAnswerAnalysis();
				//把按钮文字改为继续答题
				checkButtonLong.setText(context.getResources().getString(R.string.read_continue_answer));
				// The labels now read "continue", so the next click on either button takes the
				// continue branch; submitAnswers below then records and uploads the group.
				checkButton.setText(context.getResources().getString(R.string.read_continue_answer));
				//隐藏按钮框架并调整题目框架边距
				buttonFrame.setVisibility(View.GONE);
				// The button frame disappears, and the question frame gets 20 dp of padding on the
				// left, right and bottom.
				questionFrame.setPadding(DensityUtil.dip2px(context, 20), 0, DensityUtil.dip2px(context, 20), DensityUtil.dip2px(context, 20));
				//提交本地所有答案，包含所有问题
				submitAnswers();
			}
			
			break;
		// The second buttons appear only on the analysis page and lead straight to the next page
		// without logging an event.
		case R.id.btn_read_check2:
		case R.id.btn_read_check2_long:
			((PracticeActivity) context).removeTouchInterceptor(backListener);
			showingAnalysis = false;
			pointContainer.setVisibility(View.INVISIBLE);
			navigationCallback.onPageSelected(questionGroup.group.g_id);
			break;
			
		/*==================听力播放控制区域=====================*/
		case R.id.iv_listen_download:  //音频下载按钮
			// Once a download has started, further clicks do nothing until resetAudioDownloaded
			// clears the flag; folder errors are only logged.
			EventLogService.logEvent(context, "listenContent_downloadClick");
			//若是未下载过音频
			if(!audioDownloaded){
				audioDownloaded = true;
				try {
					downloadAudio();
				} catch (IllegalStateException e) {
					LogUtil.log(e);
				}
			}
			break;
		case R.id.iv_listen_play:  //播放控制按钮
			// Only section 1 logs a play event.
			switch (sectionType) {
			case 1:
				if(MyApplication.examType == 2){ //CET-6
					EventLogService.logEvent(getActivity(), "listen_lecture_playOrPause");
				}else{ //CET-4
					EventLogService.logEvent(getActivity(), "listen_news_playOrPause");
				}
				break;
			case 2:
				break;

			default:
				break;
			} 
			
			 
			//联网或已下载音频时才可播放
			if(NetworkUtil.isNetworkAvailable(context) || audioDownloaded){
				//播放控制
				toggleAudioPlayback();
				
				//如果还没开始播放
				if(!playbackStarted){
					// Until playback is marked as started, the loading bar replaces the play icon.
					listenPlayIcon.setVisibility(View.GONE);
					loadingBar.setVisibility(View.VISIBLE);
				}
			}else{
				// With no network and no local audio, nothing is played.
				ActivityUtils.showToast(context, R.string.no_network);
			}
			break;

		default:
			break;
		}
	}
	
	/**
	 * 提交所有本地答案，包含所有问题
	 */
	private void submitAnswers() {
		// Builds one entry per answered question; unanswered questions are left out of the record.
		ArrayList<SubmitQuestionInfo> allQuestions = new ArrayList<SubmitQuestionInfo>();
		for (int i = 0; i < questionCount; i++) {
			SubmitQuestionInfo question = new SubmitQuestionInfo();
			//获得当前问题的用户所有答案
			List<String> answers = userAnswers.get(questionGroup.questions.get(i).q_id);
			//填入问题的id
			question.question_id = "" + questionGroup.questions.get(i).q_id;
			//相应单个问题（存放在SubmitQuestionInfo中）的用户答案的填入
			if (answers != null) {
				question.answer = TextUtil.join(answers);
				// The answer counts as right ("1") only if every chosen answer is among the
				// accepted ones; chosen [A, C] against accepted [A, B] gives "0".
				question.is_right = "1";
				//对比正确答案，填入是对是错
				for (int j = 0; j < answers.size(); j++) {
					if (!TextUtil.containsAnswer(correctAnswers.get(i), answers.get(j))) {
						question.is_right = "0";
					}
				}
				//填入这个问题的所有用户答案
				allQuestions.add(question);
			}
		}
		
		//回传数据
		@SuppressWarnings("rawtypes")
		Map requestMap = new HashMap();
		// questions, position and g_id go into the parameters JSON, and position and g_id both
		// carry the group id as text.
		requestMap.put("questions", allQuestions);
        requestMap.put("position", "" + questionGroup.group.g_id);
        requestMap.put("g_id", "" + questionGroup.group.g_id);

		OsrBean osrBean = new OsrBean();
		osrBean.finish_time = finishTime;
		osrBean.start_time = startTime;
		// The record type comes from CetConstants for this section.
		osrBean.type = CetConstants.getCateType(sectionType);
		osrBean.uid = "" + userInfo.userId;
		osrBean.parameters = JSON.toJSONString(requestMap);
		
		// The record is stored first, so it exists whether or not a network is present; the upload
		// body is then read back from that table rather than built from osrBean.
		offlineRecordManager.insertRecord(osrBean);
		if(NetworkUtil.isNetworkAvailable(context)){
			//获取json字符串
			String dataUrl = "https://" + ServerHosts.dataHost + "/collect";
			// buildSubmitJson returns null when there are no records to send, and that value is
			// passed to the request as it is.
			submitJson = buildSubmitJson();

			//封装请求
			HttpPostRequest gsonPostRequest  = new HttpPostRequest(context,dataUrl,submitJson,
			          new JsonResponseListener(new SubmitCallback(this), context, "/collect", false));
			// The request carries the user's cookie from UserInfo.
			gsonPostRequest.addHeader("Cookie", UserInfo.getInstance(context).requestCookieKey());
			// Sent with a forced update and a cache lifetime of zero seconds; the reply goes to
			// SubmitCallback through JsonResponseListener.
			gsonPostRequest.setForceUpdate(true);
			gsonPostRequest.setCacheExpireTime(TimeUnit.SECONDS, 0);
			AppInitializer.addRequest(gsonPostRequest);
		}
	}
	
	/**
	 * 音频播放控制
	 */
	final void toggleAudioPlayback(){
		//当前是否正在播放
		if(mediaPlayer.isPlaying()){
			//判断为点击停止
			firstPlay = false;
			// Pausing marks playback as no longer the first one, so a later start posts no
			// 30-second message.
			isPlaying = false;
			mediaPlayer.pause();
			//结束所有计时器
			cancelProgressTimers();
			//显示播放按钮
			listenPlayIcon.setImageResource(MyApplication.examType == 2 ? R.drawable.play_icon_6 : R.drawable.play_icon);
		}else{
			mediaPlayer.start();		
			//计时器在非第一次加载模式下立即执行
			if(playbackStarted){
				// With playbackStarted true, the old timer is cancelled and a PlaybackTickTask
				// runs at once and then every 1000 ms; before that point no ticks are scheduled.
				cancelProgressTimers();
				progressTimerTask = new PlaybackTickTask(this);
				progressTimer = new Timer();
				progressTimer.schedule(progressTimerTask, 0, 1000);
				
				firstPlay = false;
			}
			isPlaying = true;
			//显示暂停图标
			listenPlayIcon.setImageResource(MyApplication.examType == 2 ? R.drawable.pause_icon_6 : R.drawable.pause_icon);
			
			//第一次播放时30秒后发送消息
			if(firstPlay){
				// Message 2 is sent only for a start while firstPlay is still true, meaning no
				// earlier pause, no local audio and playbackStarted still false.
				playbackHandler.sendEmptyMessageDelayed(2, 30000);
			}
		}
	}
	
	/**
	 * 录音文件下载
	 */
	private void downloadAudio() {
		// When external storage is not mounted, a toast is shown and nothing is downloaded.
		if (!Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			ActivityUtils.showToast(context, "外部存储不可用");
		} else {

			// 检查音频目录是否存在，不存在则创建
			File dir = Environment.getExternalStoragePublicDirectory("easyjie_ielts_Listen");
			// Every group's audio goes into the same public external folder, under the file name
			// of the group's audio path.
			if (dir == null) {
				// These exceptions leave downloadAudio; populateGroup and onClick catch them.
				throw new IllegalStateException(
						"Failed to get external storage public directory");
			}
			// An existing entry with that name that is not a directory is an error; a missing
			// folder is created together with its parents.
			if (dir.exists()) {
				if (!dir.isDirectory()) {
					throw new IllegalStateException(
							dir.getAbsolutePath()
									+ " already exists and is not a directory");
				}
			} else {
				if (!dir.mkdirs()) {
					throw new IllegalStateException(
							"Unable to create directory: "
									+ dir.getAbsolutePath());
				}
			}
			// 根据问题url生成本地文件名称
			String audioName = TextUtil.fileNameOf(questionGroup.group.audio);
			File audioFile = new File(dir, audioName);

			// 若本地有此文件则删除
			if (audioFile.exists()) {
				// An existing file is deleted first, so every call downloads the audio afresh.
				audioFile.delete();
			}

			// 本地音频文件地址
			String localFileName = audioFile.getAbsolutePath();

			// 判断当前网络状态若联网则开始下载音频文件
			if (NetworkUtil.isNetworkAvailable(context)) {
				// The download runs only with a network, and AudioDownloadCallback receives the
				// local path.
				offlineDownloader.download(questionGroup.group.audio, 
						localFileName, new AudioDownloadCallback(this, localFileName));
			} else {
				ActivityUtils.showToast(context, R.string.no_network);
			}
		}
	}
	/**
	 * 将当前活动中一组的问题的本地答案全部保存到bean类中，用于跳转提交
	 */
	private void saveGroupState() {
		// The same answer scan as submitAnswers, but is_right is "true" or "false", and the result
		// is kept in the activity's submitGroups under the group id, replacing any earlier entry,
		// so populateGroup can refill it when the group is shown again.
		SubmitGroupInfo groupInfo = new SubmitGroupInfo();
		ArrayList<SubmitQuestionInfo> allQuestions = new ArrayList<SubmitQuestionInfo>();
		for (int i = 0; i < questionCount; i++) {
			SubmitQuestionInfo question = new SubmitQuestionInfo();
			List<String> answers = userAnswers.get(questionGroup.questions
					.get(i).q_id);
			if (answers != null) {
				question.answer = TextUtil.join(answers);
				question.is_right = "true";
				for (int j = 0; j < answers.size(); j++) {
					if (!TextUtil.containsAnswer(correctAnswers.get(i), answers.get(j))) {
						question.is_right = "false";
					}
				}
				allQuestions.add(question);
			}
		}
		groupInfo.g_id = "" + questionGroup.group.g_id;
		groupInfo.start_time = startTime;
		// finish_time is epoch milliseconds as text, while start_time keeps the DateUtils string.
		groupInfo.finish_time = String.valueOf(System.currentTimeMillis());
		groupInfo.questions = allQuestions;
		((PracticeActivity) context).submitGroups.put(questionGroup.group.g_id,
				groupInfo);
	}
	
	/**
	 * 释放MediaPlayer
	 */
	public final void releasePlayer(){
		((PracticeActivity) context).removeTouchInterceptor(backListener);

		if (mediaPlayer != null) {
		    mediaPlayer.pause();
		    mediaPlayer.stop();
			mediaPlayer.release();
			// The listeners are cleared after release and the field is set to null, so later code
			// sees no player.
			mediaPlayer.setOnPreparedListener(null);
			mediaPlayer.setOnCompletionListener(null);
			mediaPlayer.setOnInfoListener(null);
			mediaPlayer.setOnBufferingUpdateListener(null);
			mediaPlayer = null;
		}
		
		// The progress timer is stopped too, so it posts no further ticks for the released player.
		cancelProgressTimers();
		if(playbackHandler != null){
			playbackHandler.removeMessages(0);
			playbackHandler.removeMessages(1);
			playbackHandler.removeMessages(2);
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// The analytics agent is told about resume and pause with the fragment's context.
		MobclickAgent.onResume(context);
		
		// The first reading of the top layout's bottom edge; onScroll refreshes it.
		topLayoutBottom = topLayout.getBottom();
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(context);
	}
	
	@Override
	public void onScroll(int scrollY) {

		topLayoutBottom = topLayout.getBottom(); // 随时拿到高度

		// While the analysis shows, the small title keeps whatever visibility it had.
		if (!showingAnalysis) {
			// Once the scroll reaches the bottom of topLayout the small title appears: with a
			// bottom of 280, scrollY 300 shows it and 279 hides it.
			if (scrollY >= topLayoutBottom) {
				smallTitleText.setVisibility(View.VISIBLE);//在答题区域显示具体题目标题
			} else {
				smallTitleText.setVisibility(View.GONE);//标题视图隐藏
			}
		}
	}
	
	/**
	 * 显示答案解析页
	 */
	private void showAnswerAnalysis() {
		// Replaces the question area with the results and rebuilds the saved group from the final
		// answers.
		questionContainer.removeAllViews();

		SubmitGroupInfo submitGroupInfo = new SubmitGroupInfo();
		//存储提交的问题id的集合
		ArrayList<SubmitQuestionInfo> allQuestions = new ArrayList<SubmitQuestionInfo>();
		//渐进完型填空问题记录下标
		StringBuilder sb = new StringBuilder();
		//存储当前组问题id
		List<Integer> forFillqIds = new ArrayList<Integer>();  //为渐进式完型填空存储每个组的问题id集合
		//存储当前组问题是否正确，有序
		List<String> forFillIsRights = new ArrayList<String>();		
		//循环显示每个结果界面
		for (int i = 0; i < questionCount; i++) {
			// Every question here needs an entry in userAnswers, since answers is joined and
			// indexed without a null check.
			SubmitQuestionInfo question = new SubmitQuestionInfo();
			//获得当前提目本地答案
			List<String> answers = userAnswers.get(questionGroup.questions.get(i).q_id);
			//设置当前问题的问题id
			question.question_id = "" + questionGroup.questions.get(i).q_id;
			//设置当前问题的答案
			question.answer = TextUtil.join(answers);
			// Here one matching answer is enough: chosen [A, C] against accepted [A, B] gives
			// "true", whereas submitAnswers would record "0".
			question.is_right = "false";  //默认为假
			//检查用户答案是否正确
			for (int j = 0; j < answers.size(); j++) {
				if (TextUtil.containsAnswer(correctAnswers.get(i),answers.get(j))) {
					question.is_right = "true";
				}
			}
			allQuestions.add(question);
			//获得每一道题对应的单个question对象
			QuestionsBean qContent = questionGroup.questions.get(i);
			
			// The section dispatch mirrors populateGroup.
			if(sectionType > 3 && sectionType != 6){
				if(sectionType == 4){ //渐进完型填空
					//去掉问题中的{##}后拼接
					String question2 = qContent.question.replace("{##}", "");
					sb.append(question2);
					forFillqIds.add(qContent.q_id);
					// forFillIsRights stays in the same order as forFillqIds, so
					// buildWordWrapResult can pair them by blank index.
					forFillIsRights.add(question.is_right);
					//完成渐进完型
					if(i == questionGroup.questions.size() - 1){
						View exercisesFillAnswerView = LayoutInflater.from(context).inflate(R.layout.layout_read_fill_answer_item3,null);
						FlowLayout wrapViewContainer = (FlowLayout) exercisesFillAnswerView.findViewById(R.id.view_wordwrap_content);
						buildWordWrapResult(wrapViewContainer,sb.toString(),forFillqIds,forFillIsRights);
						questionContainer.addView(exercisesFillAnswerView);
					}
				}else if(sectionType == 5){ //阅读matching
					//创建答案分析视图
					View answerShowView = LayoutInflater.from(context).inflate(R.layout.layout_read_tab_answer_item2,null);
					//获取选项文本框
					TextView answerContentText = (TextView) answerShowView.findViewById(R.id.tv_read_answer_content);
					//获取问题文本框
					TextView questionText = (TextView) answerShowView.findViewById(R.id.tv_read_question);
					questionText.setText(Html.fromHtml(qContent.question_no + ".  " + qContent.question));
					//设置文本
					answerContentText.setCompoundDrawables(null, null, null, null);
					answerContentText.setText(answers.get(0));
					if(question.is_right.equals("true")){
						answerContentText.setTextColor(getResources().getColor(R.color.ask_right));
					}else{
						answerContentText.setTextColor(getResources().getColor(R.color.ask_wrong));
					}
					//添加到问题区域
					questionContainer.addView(answerShowView);
				}
			}else{
				((PracticeActivity)context).addTouchInterceptor(backListener);
				//建立问题视图
				View questionView = LayoutInflater.from(context).inflate(R.layout.layout_read_click_answer_item,null);
				//问题题号
				TextView questionNumberText =  (TextView) questionView.findViewById(R.id.tv_read_question);
				
				//听力部分
				if(sectionType <= 3){
					questionNumberText.setText("Question " + qContent.question_no);
				}else{ //阅读部分
					questionNumberText.setText(Html.fromHtml(qContent.question_no + ".  " + qContent.question));
				}
				
				questionView.findViewById(R.id.ll_read_exercises_answer);
				RadioGroup radioGroup = (RadioGroup) questionView.findViewById(R.id.rg_read_click_answer);
				JSONArray answerItems = JSONArray.parseArray(qContent.answer);

			    //遍历答案选项
				for (int j = 0; j < answerItems.size(); j++) {
					AnswerInfo	answerItem = answerItems.getObject(j, AnswerInfo.class);
					RadioButton rb = (RadioButton) LayoutInflater.from(context).inflate(
							R.layout.layout_read_click_answer_radiobtn, null);
					
					radioGroup.addView(rb, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
					rb.setText(answerItem.text);
					
					//选中
					if (answers.get(0).equals(answerItem.text)) {
						// The option equal to the first chosen answer is checked, and its color
						// comes from that option's own is_right field, not from the
						// accepted-answer check above.
						rb.setChecked(true);
						//根据解析json的is_right是否为true，设置用户选择该项是否正确
						if ("true".equals(answerItem.is_right)) {
							rb.setTextColor(getResources().getColor(R.color.ask_right));
						} else {
							rb.setTextColor(getResources().getColor(R.color.ask_wrong));
						}
					}
					// Every option becomes read-only.
					rb.setClickable(false);
				}
				
				resultViews.add(questionView);
				// showResultQuestion(0) runs after each view is added, so index 0 exists from the
				// first pass on, and the final call leaves the first result shown.
				currentIndex = showResultQuestion(0);
			}
		}
		
		// Fill-in and matching groups list all analyses in answerListView; the paged modes show
		// one analysis at a time, starting with question 0.
		if(sectionType > 3 && sectionType != 6){
			answerListView.setVisibility(View.VISIBLE);
			answerScrollView.setVisibility(View.GONE);
			AnswerAdapter adapter = new AnswerAdapter(context,questionGroup.questions);
			answerListView.setAdapter(adapter);
			answerListView.setOnScrollListener(new AnswerScrollListener(this));
		}else{
			//解析界面整体视图可见
			answerScrollView.setVisibility(View.VISIBLE);
			answerListView.setVisibility(View.GONE);
			//设置标准答案
			rightAnswerText.setText(questionGroup.questions.get(0).question_no + ". " + TextUtil.join(correctAnswers.get(0)));
			//设置答案分析
			answerAnalysisText.setText(questionGroup.questions.get(0).describe);
		}
		
		// Stores the same kind of entry that saveGroupState writes, but with is_right decided by
		// the any-match rule above.
		submitGroupInfo.g_id = "" + questionGroup.group.g_id;
		submitGroupInfo.start_time = startTime;
		submitGroupInfo.finish_time = String.valueOf(System
				.currentTimeMillis());
		submitGroupInfo.questions = allQuestions;
		((PracticeActivity) context).submitGroups.put(
				questionGroup.group.g_id, submitGroupInfo);
	}
	
	/**
	 * 填完型填空的结果界面
	 * 
	 * @param wrapViewContainer
	 *            视图父容器
	 * @param question
	 *            填空问题（问题中有空）
	 */
	private void buildWordWrapResult(FlowLayout wrapViewContainer,String question,List<Integer> qIds,List<String> forFillIsRights) {
		
		ViewGroup.MarginLayoutParams mLayoutParams = new ViewGroup.MarginLayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		mLayoutParams.setMargins(0, DensityUtil.dip2px(context, 3),
				DensityUtil.dip2px(context, 3), DensityUtil.dip2px(context, 3));

		// Night mode changes only the color of plain words; answers keep their right or wrong
		// colors.
		boolean isNightMode = ProjectPreferences.getInstance().isNightMode();
		// qIndex pairs each blank with qIds and forFillIsRights in order.
		int qIndex = 0; 
		
		// Uses the same sentence split and punctuation restore as buildWordWrapInput, so the
		// blanks come out in the same order.
		Pattern p = Pattern.compile("[.|!|?]"); //按句末标点分句
		Matcher m = p.matcher(question);
		String[] ss = p.split(question);
		
		//把分句时去掉的标点补回每个句子末尾
		if(ss.length > 0){
			for(int i = 0; i < ss.length; i++) {

				if (m.find()){ 
					ss[i] = ss[i] + m.group();
				}
			}
		}

		int index = -1;
		//显示问题
		for (String temp : ss) {
			String[] sentences = temp.split(" ");//按空格分一个组的问题为几个小空
			for (String sen : sentences) {
				//如果是填空
				if (sen.contains("{#}")) {
					// As in the input view, the child before the blank is recoloured; it is null
					// when the blank comes first.
					TextView hadEditTextTv = (TextView) wrapViewContainer.getChildAt(index);
					if (hadEditTextTv != null) {
						hadEditTextTv.setTextColor(getActivity().getResources().getColor(R.color.main_color));
					}
					TextView textView = new TextView(getActivity());
					// Shows the first answer of the blank's question, formatted by
					// TextUtil.formatAnswer and trimmed.
					List<String> answers = userAnswers.get(qIds.get(qIndex));
					//将结果答案按照正确与否显示颜色
					if("true".equals(forFillIsRights.get(qIndex))){
						textView.setTextColor(getResources().getColor(R.color.ask_right));
					}else{
						textView.setTextColor(getResources().getColor(R.color.ask_wrong));
					}
					
					textView.setLayoutParams(mLayoutParams);
					textView.setTextSize(16);
                    //去掉首尾空白
					textView.setText(TextUtil.formatAnswer(answers.get(0)).trim());
					textView.setBackgroundResource(R.drawable.tv_bottom_line);
					// Every answer cell is at least 120 dp wide.
					textView.setMinWidth(DensityUtil.dip2px(context, 120));
					textView.setPadding(DensityUtil.dip2px(context, 5),
							0, DensityUtil.dip2px(context, 5), 0);
					// A long answer starts at the top left: for a 50-character answer, 50 × 8 =
					// 400 dp in pixels is compared with the screen width, and when the screen is
					// no wider than that the text is not centered.
					if (ScreenUtil.screenWidth <= DensityUtil
							.dip2px(context, TextUtil.formatAnswer(answers.get(0)).length() * 8)) {
						textView.setGravity(Gravity.LEFT | Gravity.TOP);
					} else {
						textView.setGravity(Gravity.CENTER);
					}
					wrapViewContainer.addView(textView);
					qIndex++;
					blankIndex++;
					index++;
				} else {
					TextView textView = new TextView(getActivity());
					textView.setLayoutParams(mLayoutParams);
					textView.setTextSize(16);
					textView.setText(Html.fromHtml(sen));
					if (isNightMode) {
						textView.setTextColor(getResources().getColor(R.color.color_9a9daa));
					} else {
						textView.setTextColor(getResources().getColor(R.color.black));
					}

					wrapViewContainer.addView(textView);
					index++;
				}
			}
		}
	}

	@Override
	public void isScrollBottom(boolean scrollBottom) {
		this.atScrollBottom = scrollBottom;
	}

	@Override
	public void isScrollTop(boolean scrollTop) {
		this.atScrollTop = scrollTop;
	}
	
	/**
	 * 销毁所有计时器任务
	 */
	final void cancelProgressTimers(){
		// Both fields are cancelled and cleared, so a second call finds them null and does
		// nothing.
		if(progressTimer != null){
			progressTimer.cancel();
			progressTimer = null;
		}
		
		if(progressTimerTask != null){
			progressTimerTask.cancel();
			progressTimerTask = null;
		}
	}

	/**
	 * Synchronized on the fragment, so two uploads started from different threads build their JSON
	 * one at a time.
	 */
	@SuppressWarnings({"rawtypes", "unchecked"})
	private synchronized String buildSubmitJson() {
		LocalData localData = new LocalData();
		String localDataJson;
		Map<String, Object> localJsonMap;
		// 从数据库中取出提交记录
		localJsonMap = offlineRecordManager.getRecentRecords(context, false);
		System.out.println(localJsonMap);
		// null means there is nothing to send, and submitAnswers passes that null on.
		if (localJsonMap == null) {
			return null; 
		}

		// 有学习记录时取出记录
		if (localJsonMap.get("learningRecord") != null) {
			// maxId and the learning records are taken only when the map has a learningRecord
			// entry.
			maxId = (String) localJsonMap.get("maxID");
			localData.learning_record = (List) localJsonMap.get("learningRecord");
		}
		
		// behavior_record is never set here, so this check depends on the value LocalData gives it
		// by itself.
		if (ListUtil.isEmpty(localData.learning_record) && ListUtil.isEmpty(localData.behavior_record)) {
			return null;
		}

		localData.headers = LocalData.buildHeaders(context);//设置headers参数

		LogUtil.debug("md5Str=" + localDataKey);

		localDataJson = JSON.toJSONString(localData);

		//去掉json中的换行
		localDataJson = localDataJson.replaceAll("\n ", "");
		// Newlines followed by a space go first, then any remaining newline, so "a\n b\nc" becomes
		// "abc".
		localDataJson = localDataJson.replaceAll("\n", "");
		return localDataJson;
	}	
	

}
