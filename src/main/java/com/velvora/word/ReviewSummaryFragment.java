/*
 * Runs one review round over a stored word group: it loads the group through the offline study
 * manager, fills each word from the local word, meaning, question and instance tables, and shows
 * its questions in a list. showCurrentWord, selectFirstUnpassed and updateProgress share
 * currentIndex, words, questions and the two counters, and they push progress to the host
 * activity. advanceOrFinish either schedules the next word or hands the group to the finish
 * screen. onDestroy always writes the outcome: saveStudyProgress stores the study records and
 * queues a learning record, and the preferences then keep the pause status and passed count.
 */
package com.velvora.word;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.velvora.application.MyApplication;
import com.velvora.baselib.util.ActivityUtils;
import com.velvora.baselib.util.DateUtils;
import com.velvora.baselib.util.PreferenceUtils;
import com.velvora.cet6.R;
import com.velvora.db.EwordDao;
import com.velvora.db.EwordInstanceDao;
import com.velvora.db.EwordMeaningDao;
import com.velvora.db.EwordQuestionDao;
import com.velvora.easyofflinelib.dao.LearningRecordDao;
import com.velvora.easyofflinelib.json.JsonParamValue;
import com.velvora.easyofflinelib.model.OfflineStudyType;
import com.velvora.easyofflinelib.model.OsrBean;
import com.velvora.easyofflinelib.service.OfflineStudyManager;
import com.velvora.login.session.UserDao;
import com.velvora.model.Eword;
import com.velvora.model.EwordInstance;
import com.velvora.model.EwordMeaning;
import com.velvora.model.EwordQuestion;
import com.velvora.model.Question;
import com.velvora.model.ReviewWordData;
import com.velvora.model.StudyRecord;
import com.velvora.model.WordBean;
import com.velvora.model.WordGroupBean;
import com.velvora.utils.AnimationDrawableUtils;
import com.velvora.utils.AppUtils;
import com.velvora.utils.ImageLoaderHelper;
import com.velvora.utils.ListUtil;
import com.velvora.utils.ProgressCounter;
import com.velvora.word.adapter.ReviewChooseAdapter;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Shown as a tab page of ReviewStudyManagerActivity; every call to the host is guarded by an
 * instanceof check, so under any other activity the tab and progress calls do nothing.
 */
public class ReviewSummaryFragment extends Fragment implements View.OnClickListener {
    
    private final static String TAG = ReviewSummaryFragment.class.getSimpleName();
    Context context;
    private GridView fillInGrid;
    private ReviewChooseAdapter adapter;
    private ListView chooseList;
    private RelativeLayout sentenceLayout, judgeLayout;
    private LinearLayout wordLayout;
    private ImageView playButton;
    TextView wordText, soundmarkText;
    private EwordDao wordDao;
    private EwordInstanceDao instanceDao;
    private EwordMeaningDao meaningDao;
    private EwordQuestionDao questionDao;
    List<Question> questions;
    private AnimationDrawable soundAnimation;
    /**
     * Picks which answer widget is visible in onViewCreated: 0 shows the choice list, 1 the judge
     * layout, 2 the fill-in grid; any other value leaves the layout defaults.
     */
    private int mode = 0;
    /**
     * totalCount and passedCount are what updateProgress reports and what advanceOrFinish
     * compares; currentIndex indexes words and stays valid only while words is non-empty.
     */
    int totalCount, passedCount, currentIndex, isReview;
    long startTimeMillis = 0;
    List<WordBean> words;
    List<StudyRecord> studyRecords;
    WordGroupBean wordGroup;
    /**
     * True means the round stopped before every word was passed; advanceOrFinish sets it false
     * only once passedCount reaches totalCount, and onDestroy passes it on as is_pause.
     */
    boolean finished = true;
    private Handler handler = new Handler();
    /**
     * Posted on handler with a 50 ms delay by advanceOrFinish while unpassed words remain.
     */
    Runnable nextRunnable = new ReviewSummaryRefreshTask(this);
    /**
     * Taken once in onCreate and sent as the learning record's start_time, so it covers the whole
     * session and not a single word.
     */
    private String startTime;

    /**
     * Static helpers take the fragment as an argument; each does nothing unless the host is
     * ReviewStudyManagerActivity.
     */
    static void switchToSecondPage(ReviewSummaryFragment fragment) {
        FragmentActivity activity = fragment.getActivity();
        if (activity instanceof ReviewStudyManagerActivity) {
            ((ReviewStudyManagerActivity) activity).showTab(1);
        }
    }

    static void switchToFirstPage(ReviewSummaryFragment fragment) {
        FragmentActivity activity = fragment.getActivity();
        if (activity instanceof ReviewStudyManagerActivity) {
            ((ReviewStudyManagerActivity) activity).showTab(0);
        }
    }

    /**
     * Always sets the pause flag and always returns true.
     */
    static boolean markFinished(ReviewSummaryFragment fragment) {
        fragment.finished = true;
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        words = new ArrayList<WordBean>();
        studyRecords = new ArrayList<StudyRecord>();
        ImageLoaderHelper.getInstance(getActivity()).init();
        soundAnimation = AnimationDrawableUtils.createSpeakAnimation(getActivity());
        wordDao = new EwordDao(context);
        instanceDao = new EwordInstanceDao(context);
        meaningDao = new EwordMeaningDao(context);
        questionDao = new EwordQuestionDao(context);
        // Set here rather than per word, so every later save reports the time the fragment was
        // created.
        startTime = DateUtils.getCurrentTime();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.layout_review_summary, null);
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        questions = new ArrayList<Question>();
        playButton = (ImageView) view.findViewById(R.id.play);
        wordText = (TextView) view.findViewById(R.id.word);
        soundmarkText = (TextView) view.findViewById(R.id.soundmark);
        judgeLayout = (RelativeLayout) view.findViewById(R.id.judge_rl);
        chooseList = (ListView) view.findViewById(R.id.choose);
        fillInGrid = (GridView) view.findViewById(R.id.fill_in);
        sentenceLayout = (RelativeLayout) view.findViewById(R.id.sentence_ll);
        wordLayout = (LinearLayout) view.findViewById(R.id.word_ll);
        adapter = new ReviewChooseAdapter(context);

        // The choice is made once per view creation; a later change to mode only takes effect when
        // the view is built again.
        if (mode == 0) {
            chooseList.setVisibility(View.VISIBLE);
            judgeLayout.setVisibility(View.GONE);
            fillInGrid.setVisibility(View.GONE);
        } else if (1 == mode) {
            chooseList.setVisibility(View.GONE);
            judgeLayout.setVisibility(View.VISIBLE);
            fillInGrid.setVisibility(View.GONE);
        } else if (2 == mode) {
            chooseList.setVisibility(View.GONE);
            judgeLayout.setVisibility(View.GONE);
            fillInGrid.setVisibility(View.VISIBLE);
        }
        // While words is still the empty list made in onCreate, this call breaks out of its loop
        // at once; the real first display happens after the group is loaded below.
        showCurrentWord();

        // Without review data from the application the view keeps only its listeners and shows no
        // word.
        ReviewWordData reviewData = ((MyApplication) getActivity().getApplication()).getReviewWordData();
        if (reviewData != null) {
            String wguid = reviewData.getWguid();
            isReview = reviewData.getIsReview();
            // examType 2 maps to study type 4 and every other value to 3; saveStudyProgress uses
            // the same mapping for the manager and for wtid.
            int type = MyApplication.examType == 2 ? 4 : 3;
            OfflineStudyManager manager = OfflineStudyManager.getInstance(getActivity(), type, AppUtils.getUserId(getActivity()));
            String json = manager.getWordGroup(wguid);
            if (!TextUtils.isEmpty(json)) {
                wordGroup = JSON.parseObject(json, WordGroupBean.class);
                WordGroupBean group = wordGroup;
                // currentIndex is still 0 on a first load, so this only checks that the group has
                // at least one word.
                if (group.getWords().size() > currentIndex) {
                    words = group.getWords();
                    if (this != null && words != null && words.size() > 0) {
                        // Moves currentIndex to the first unpassed word; if all are passed it
                        // stays put and the check below skips loading.
                        selectFirstUnpassed();
                        startTimeMillis = System.currentTimeMillis();
                    }
                    if (!words.get(currentIndex).isIs_passed()) {
                            WordBean word = words.get(currentIndex);

                            Eword actualWord = wordDao.getWord(word.getWid());
                            List<EwordMeaning> actualMeanings = meaningDao.getMeanings(word.getWid());
                            List<EwordQuestion> actualQuestions = questionDao.getQuestions(word.getWid());
                            List<EwordInstance> actualInstances = instanceDao.getInstances(word.getWid());
                            List<EwordQuestion> validQuestions = ListUtil.getValidQuestions(actualQuestions);
                            // A word with no valid question is dropped, and totalCount becomes the
                            // shortened list size instead of the group total; for example 20 words
                            // with one dropped gives totalCount 19. showCurrentWord then skips any
                            // further words without questions.
                            if (validQuestions.size() == 0) {
                                words.remove(word);
                                chooseList.setAdapter(adapter);
                                totalCount = words.size();
                                // getPassed and getTotal must hold decimal integer strings, since
                                // Integer.parseInt throws on null or any other text.
                                passedCount = Integer.parseInt(group.getPassed());
                                showCurrentWord();
                            } else {
                                // The bean from the group JSON carries only ids and pass state;
                                // text, phonetic, meanings, instances and questions come from the
                                // local tables.
                                word.setWord(actualWord.word);
                                word.setPhonetic(actualWord.en_phonetic);
                                word.setMeans(ListUtil.toMeans(actualMeanings));
                                word.setInstances(ListUtil.toInstances(actualInstances));
                                word.setQuestion_type(ListUtil.getQuestionType(validQuestions));
                                word.setQuestions(ListUtil.getQuestionList(validQuestions));
                                questions = word.getQuestions();

                                if (questions != null && word != null && questions.size() > 0) {
                                    wordText.setText(Html.fromHtml(word.getWord()));
                                    // An empty phonetic or the literal "[]" counts as missing;
                                    // INVISIBLE rather than GONE keeps the row's space so the
                                    // layout does not shift.
                                    if (!TextUtils.isEmpty(word.getPhonetic()) && !"[]".equals(word.getPhonetic())) {
                                        sentenceLayout.setVisibility(View.VISIBLE);

                                        soundmarkText.setText(Html.fromHtml(word
                                                .getPhonetic()));
                                    } else {
                                        sentenceLayout.setVisibility(View.INVISIBLE);
                                    }
                                    adapter.setQuestions(questions);
                                }
                                // The adapter is attached even when no questions were set, so the
                                // list is never left without one.
                                chooseList.setAdapter(adapter);
                                totalCount = Integer.parseInt(group.getTotal());
                                passedCount = Integer.parseInt(group.getPassed());
                                if (words != null && words.size() > 0) {
                                    updateProgress();
                                }
                            }
                    }
                }
            }
        }
        wordLayout.setOnClickListener(this);
        playButton.setOnClickListener(this);
        chooseList.setOnItemClickListener(new ReviewSummaryItemClickListener(this));
    }

    /**
     * Reports the two counters to the host, which draws them; nothing happens under any other
     * activity.
     */
    private void updateProgress() {
        FragmentActivity activity = getActivity();
        if (activity instanceof ReviewStudyManagerActivity) {
            ((ReviewStudyManagerActivity) activity).updateProgress(totalCount, passedCount);
        }
    }

    /**
     * Called after an answer; with passedCount below totalCount it sets the pause flag and
     * schedules nextRunnable, otherwise it completes the round. Example: total 10 and passed 9
     * schedules the next word, while passed 10 opens ReviewFinishActivity.
     */
    public final void advanceOrFinish() {
        if (currentIndex <= wordGroup.getWords().size()) {
            if (passedCount < totalCount) {
                finished = true;
                handler.postDelayed(nextRunnable, 50L);
            } else {
                finished = false;
                // Counts finished review rounds, one per completed group, in the shared
                // preferences.
                PreferenceUtils.putInt(context, "word_reviewed_num", PreferenceUtils.getInt(context, "word_reviewed_num", 0) + 1);
                // Only a group whose status parses to 7 moves its word count from remaining to
                // completed; status must also be a numeric string or parseInt throws.
                if (Integer.parseInt(wordGroup.getStatus()) == 7) {
                    int wordCount = wordGroup.getWords().size();
                    ProgressCounter.addCompleted(context, wordCount);
                    ProgressCounter.addRemaining(context, -wordCount);
                }
                ((MyApplication) getActivity().getApplication()).setWordGroup(wordGroup);
                Intent intent = new Intent(getActivity(), ReviewFinishActivity.class);
                startActivity(intent);
                getActivity().finish();
                getActivity().overridePendingTransition(R.anim.open_from_right, R.anim.open_to_left);
            }
        }
    }

    /**
     * Loops until a word with valid questions is shown or the list is empty; every pass through
     * the removal branch shortens words by one, so the loop ends.
     */
    final void showCurrentWord() {
        while (true) {
            if (getActivity() != null && words != null && words.size() > 0) {
                // Runs only while attached to an activity; afterwards currentIndex is kept as is
                // and the same word is filled again.
                selectFirstUnpassed();
                startTimeMillis = System.currentTimeMillis();
            }
            if (words != null && words.size() > 0) {
                // If every word is passed, selectFirstUnpassed leaves currentIndex where it was,
                // so the last shown word is displayed again.
                WordBean word = words.get(currentIndex);

                Eword actualWord = wordDao.getWord(word.getWid());
                List<EwordMeaning> actualMeanings = meaningDao.getMeanings(word.getWid());
                List<EwordQuestion> actualQuestions = questionDao.getQuestions(word.getWid());
                List<EwordInstance> actualInstances = instanceDao.getInstances(word.getWid());
                List<EwordQuestion> validQuestions = ListUtil.getValidQuestions(actualQuestions);
                // Words without usable questions are dropped and the next one is tried
                if (validQuestions.size() == 0) {
                    words.remove(word);
                    // When the last word went and every other one is passed, no unpassed word
                    // moves the index back inside the list.
                    if (currentIndex >= words.size()) {
                        currentIndex = 0;
                    }
                    continue;
                }
                word.setWord(actualWord.word);
                word.setPhonetic(actualWord.en_phonetic);
                word.setMeans(ListUtil.toMeans(actualMeanings));
                word.setInstances(ListUtil.toInstances(actualInstances));
                word.setQuestion_type(ListUtil.getQuestionType(validQuestions));
                word.setQuestions(ListUtil.getQuestionList(validQuestions));
                questions = word.getQuestions();

                // Unlike onViewCreated, this refreshes the adapter already attached to the list
                // and does not attach it again.
                if (questions != null && questions.size() > 0 && word != null) {
                    wordText.setText(Html.fromHtml(word.getWord()));
                    if (!TextUtils.isEmpty(word.getPhonetic()) && !"[]".equals(word.getPhonetic())) {
                        sentenceLayout.setVisibility(View.VISIBLE);

                        soundmarkText.setText(Html.fromHtml(word
                                .getPhonetic()));
                    } else {
                        sentenceLayout.setVisibility(View.INVISIBLE);
                    }
                    // adapter is created at the start of onViewCreated.
                    adapter.setQuestions(questions);
                    adapter.notifyDataSetChanged();
                }
                // Progress is pushed even when no question text changed, so the host always
                // reflects the counters after a word is chosen.
                updateProgress();
                break;
            } else {
                break;
            }
        }
    }

    /**
     * Sets currentIndex to the lowest index whose word is not passed; with none unpassed, or an
     * empty or null list, it leaves currentIndex unchanged.
     */
    private void selectFirstUnpassed() {
        if (words != null && words.size() > 0) {
            for (int i = 0; i < words.size(); i++) {
                if (!words.get(i).isIs_passed()) {
                    currentIndex = i;
                    break;
                }
            }
        }
    }

    /**
     * Refills the current word each time the tab becomes visible again, as the host switches tabs
     * with showTab.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            showCurrentWord();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The helper both loads images and speaks words in onClick, so it is stopped and released
        // together with the fragment.
        ImageLoaderHelper.getInstance(getActivity()).stop();
        ImageLoaderHelper.getInstance(getActivity()).release();
        // Must run before the preferences below. The same flag is sent as is_pause and also
        // selects temp_status. With no group loaded there is nothing to save.
        if (wordGroup != null) {
            saveStudyProgress(wordGroup, finished);
        }
        // Both branches store passedCount as finish_num; only temp_status differs, "1" for a
        // paused round and "2" for a completed one.
        if (finished) {
            PreferenceUtils.putString(context, "temp_status", "1");
            PreferenceUtils.putInt(context, "finish_num", passedCount);
        } else {
            PreferenceUtils.putString(context, "temp_status", "2");
            PreferenceUtils.putInt(context, "finish_num", passedCount);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("page_review_summary");
        MobclickAgent.onPause(context);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("page_review_summary");
        MobclickAgent.onResume(context);
    }

    /**
     * The word row and the play button share one handler: the button shows the speaking animation
     * and the current word is spoken.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.word_ll:
            case R.id.play:
                playButton.setImageDrawable(soundAnimation);
                soundAnimation.start();
                // The text view holds the word after Html.fromHtml, so this is the plain word
                // without markup; with no word shown nothing is spoken, though the animation still
                // starts.
                String word = wordText.getText().toString();
                if (!TextUtils.isEmpty(word)) {
                    ImageLoaderHelper.getInstance(getActivity()).speak(word, soundAnimation);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Stores the study records under the group's wguid; only if the manager returns a non-empty
     * result is a learning record queued and the host closed, otherwise a toast is shown and
     * nothing is recorded.
     */
    final void saveStudyProgress(com.velvora.model.WordGroupBean wordGroup, boolean isPause) {
        int type = MyApplication.examType == 2 ? 4 : 3;
        OfflineStudyManager manager = OfflineStudyManager.getInstance(getActivity(), type, AppUtils.getUserId(getActivity()));
        if (!TextUtils.isEmpty(manager.saveStudyRecords(wordGroup.getWguid(), JSON.toJSONString(studyRecords)))) {
        
            Map<String, Object> parameters = new HashMap<String, Object>();
            // isPause is the fragment's finished flag, so a completed round is sent as false.
            parameters.put("is_pause", isPause);
            parameters.put("known_words", new JsonParamValue(wordGroup.getKnown_words()));
            parameters.put("new_words", new JsonParamValue(wordGroup.getNew_words()));
            parameters.put("status", wordGroup.getStatus());
            parameters.put("timezone", DateUtils.getTimeZone());
            parameters.put("wguid", wordGroup.getWguid());
            // The same studyRecords JSON saved through the manager above is also sent as the words
            // parameter.
            parameters.put("words", new JsonParamValue(JSON.toJSONString(studyRecords)));
            // Matches the study type chosen above: "4" when examType is 2, "3" for anything else.
            parameters.put("wtid", (MyApplication.examType != 2) ? "3" : "4");
            
			OsrBean osrBean = new OsrBean();
			osrBean.start_time = startTime;
			osrBean.finish_time = DateUtils.getCurrentTime();
			osrBean.type = OfflineStudyType.WORDEVENT.getName();
			osrBean.parameters = JSON.toJSONString(parameters);
			osrBean.uid = new UserDao(getActivity()).getCurrentUser().uid;
			LearningRecordDao learningRecordDao = new LearningRecordDao(context);
			learningRecordDao.insertRecord(osrBean);
            // Closes the host here as well, so saving also ends the activity even when
            // advanceOrFinish did not.
            getActivity().finish();
        } else {
            ActivityUtils.showToast(getActivity(), "数据异常，请稍后重试！");
        }
    }

}
