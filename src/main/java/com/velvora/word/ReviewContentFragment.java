/*
 * Shows one word group as a page for review (type 0) or strengthening (type 1). onViewCreated
 * reads the page position, review type and group list from the arguments, chooses the button text
 * and background from the group's temp_status, fills in the passed and total counts with a grey
 * prefix, and starts the word animation. A click on a finished group parses that group's stored
 * data from OfflineStudyManager, puts it on the application object and opens ReviewFinishActivity.
 * A click on any other group puts a ReviewWordData on the application, opens
 * ReviewStudyManagerActivity and writes the next pending group's id and status to preferences.
 */
package com.velvora.word;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.velvora.application.MyApplication;
import com.velvora.baselib.util.PreferenceUtils;
import com.velvora.cet6.R;
import com.velvora.easyofflinelib.service.EventLogService;
import com.velvora.easyofflinelib.service.OfflineStudyManager;
import com.velvora.model.ReviewWordData;
import com.velvora.model.WordGroup;
import com.velvora.model.WordGroupBean;
import com.velvora.utils.AppUtils;
import com.velvora.view.MyWordsView;
import com.velvora.view.ProgressCircle;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class ReviewContentFragment extends Fragment implements View.OnClickListener{

	private Context context;
	private ScrollView scrollView;
	private Button startButton;
	MyWordsView wordsView;
	private TextView progressDayView, finishNumView, vocabularyNumView, groupNumView;
	private ArrayList<WordGroup> groups;
	private int position;
	private int reviewType;
	private boolean finished = false;
    private WordGroupBean wordGroupBean;
    private ProgressDialog progressDialog;
    ProgressCircle progressCircle;
    private List<WordGroup> pendingGroups;
    WordGroup currentGroup;
    Handler handler = new Handler();
    int index = 0;
    List<String> keywords = new ArrayList<String>();
    /**
     * Packs the arguments under the keys "pos", "isReview" and "content"; onViewCreated reads them
     * back by the same keys, so a key must be renamed in both places at once.
     */
    public static Fragment newInstance(int pos, ArrayList<WordGroup> list, int isReview) {
        ReviewContentFragment fragment = new ReviewContentFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("pos", pos);
        bundle.putInt("isReview", isReview);
        bundle.putParcelableArrayList("content", list);
        fragment.setArguments(bundle);
        return fragment;
    }

	/**
	 * Both timerHandler and wordsRunnable are built with this fragment. They are started only at
	 * the end of onViewCreated: timerHandler gets an empty message with what 1, and wordsRunnable
	 * is posted on handler.
	 */
	private Handler timerHandler = new ReviewContentHandler(this);
	Runnable wordsRunnable = new ReviewProgressTask(this);
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The superclass gets null, not savedInstanceState. pendingGroups starts empty here and is
		// filled only in onClick.
		super.onCreate(null);
		context = getActivity();
		pendingGroups = new ArrayList<WordGroup>();
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		if (this.progressDialog != null && this.progressDialog.isShowing()) {
			this.progressDialog.dismiss();
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The layout is inflated without a parent; the pager attaches the returned view itself.
		return inflater.inflate(R.layout.review_viewpager_content, null);
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		wordsView = (MyWordsView) view.findViewById(R.id.animword);
		progressCircle = (ProgressCircle) view.findViewById(R.id.review_progress);
		progressCircle.setMax(6);
		scrollView = (ScrollView) view.findViewById(R.id.viewpager_sv);
		startButton = (Button) view.findViewById(R.id.start_learn);
		progressDayView = (TextView) view.findViewById(R.id.progress_day);
		finishNumView = (TextView) view.findViewById(R.id.finish_num);
		vocabularyNumView = (TextView) view.findViewById(R.id.vocabulary_num);
		groupNumView = (TextView) view.findViewById(R.id.group_num);
		
		groups = getArguments().getParcelableArrayList("content");
		position = getArguments().getInt("pos");
		reviewType = getArguments().getInt("isReview");
		// position must be a valid index into the "content" list, and that list must be present,
		// or this line throws.
		currentGroup = groups.get(position);
		keywords = currentGroup.getWord_list();
 	    progressDayView.setText(R.string.reviewed);
		// The type 0 and type 1 branches match apart from the button strings. Any other reviewType
		// leaves the layout defaults in place and sets no click listener, so the button does
		// nothing.
		if(reviewType == 0){
			// temp_status 0 and 1 leave finished false and differ only in text and background.
			// Status 2 sets finished, which makes the click open the finish screen. Any other
			// value keeps finished false and the layout's own text.
			if(currentGroup.getTemp_status() == 0){
				finished = false;
				startButton.setText(R.string.start_learn);
				scrollView.setBackgroundResource(R.drawable.dds);
			}else if(1 == currentGroup.getTemp_status()){
				finished = false;
				startButton.setText(R.string.go_learn);
				// examType 2 selects the ing_6 background; every other exam type uses ing.
				int id = MyApplication.examType == 2 ? R.drawable.ing_6 : R.drawable.ing;
				scrollView.setBackgroundResource(id);
			}else if(2 == currentGroup.getTemp_status()){
				finished = true;
				startButton.setText(R.string.see_details);
				scrollView.setBackgroundResource(R.drawable.finished);
			}
			startButton.setOnClickListener(this);
			
			// With passed at 0 the line is made INVISIBLE, which keeps its space in the layout,
			// rather than GONE.
			if(currentGroup.getPassed() == 0){
				finishNumView.setVisibility(View.INVISIBLE);
			}else{
				finishNumView.setVisibility(View.VISIBLE);
				String finishNum = String.format(getResources().getString(R.string.review_finish_num), "" + currentGroup.getPassed());
				SpannableStringBuilder style=new SpannableStringBuilder(finishNum);
				// The span greys the first 3 characters of the formatted text. For example, a
				// 10-character string gets characters 0 to 2 greyed. The formatted
				// review_finish_num text must be at least 3 characters long, or setSpan throws.
				style.setSpan(new ForegroundColorSpan(Color.parseColor("#DDDDDD")),0,3,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				finishNumView.setText(style);
			}
			
			String vocabularyNum =String.format(getResources().getString(R.string.vocabulary_num), "" + currentGroup.getTotal());
			SpannableStringBuilder style =new SpannableStringBuilder(vocabularyNum);
			// Same as above, but greys the first 5 characters, so the formatted vocabulary_num
			// text must be at least 5 characters long.
			style.setSpan(new ForegroundColorSpan(Color.parseColor("#DDDDDD")),0,5,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			vocabularyNumView.setText(style);
	 		// The group number is 1-based: position 0 shows as "1".
	 		groupNumView.setText(String.format(getResources().getString(R.string.group_num), "" + (position + 1)));
		 
		}else if(1 == reviewType){
			if(currentGroup.getTemp_status() == 0){
				finished = false;
				startButton.setText(R.string.start_strengthen);
				scrollView.setBackgroundResource(R.drawable.dds);
			}else if(1 == currentGroup.getTemp_status()){
				finished = false;
				startButton.setText(R.string.go_strengthen);
				int id = MyApplication.examType == 2 ? R.drawable.ing_6 : R.drawable.ing;
				scrollView.setBackgroundResource(id);
			}else if(2 == currentGroup.getTemp_status()){
				finished = true;
				startButton.setText(R.string.see_details);
				scrollView.setBackgroundResource(R.drawable.finished);
			}
			startButton.setOnClickListener(this);
			if(currentGroup.getPassed() == 0){
				finishNumView.setVisibility(View.INVISIBLE);
			}else{
				finishNumView.setVisibility(View.VISIBLE);
				String finishNum = String.format(getResources().getString(R.string.review_finish_num), "" + currentGroup.getPassed());
				SpannableStringBuilder style=new SpannableStringBuilder(finishNum);
				style.setSpan(new ForegroundColorSpan(Color.parseColor("#DDDDDD")),0,3,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				finishNumView.setText(style);
			}
			String vocabularyNum =String.format(getResources().getString(R.string.vocabulary_num), "" + currentGroup.getTotal());
			SpannableStringBuilder style =new SpannableStringBuilder(vocabularyNum);
			style.setSpan(new ForegroundColorSpan(Color.parseColor("#DDDDDD")),0,5,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			vocabularyNumView.setText(style);
			groupNumView.setText(String.format(getResources().getString(R.string.group_num), "" + (position + 1)));
		}
		
		// The animated view gets the group's word list and duration before the timer message and
		// runnable are started below.
		wordsView.setKeywords(keywords);
		wordsView.setDuration(5000L);
		timerHandler.sendEmptyMessage(1);
		handler.post(wordsRunnable);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("page_review_content");
		MobclickAgent.onResume(context);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("page_review_content");
		MobclickAgent.onPause(context);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.start_learn:
			EventLogService.logEvent(context, "word_review_start");
			// context was taken from getActivity in onCreate. The event is logged before this null
			// check, which skips only the navigation.
			if(null != context){
				if(finished){
					String wguid = "" + currentGroup.getWguid();
					// The word type passed to OfflineStudyManager is 4 for examType 2 and 3
					// otherwise, keyed together with the current user id.
					int wordType = MyApplication.examType == 2 ? 4 : 3;
					String content = OfflineStudyManager.getInstance(getActivity(), wordType, AppUtils.getUserId(getActivity())).getWordGroup(wguid);
					// An empty or null lookup result means the click does nothing. On success, the
					// parsed bean is stored on the application, and ReviewFinishActivity.onCreate
					// reads it from there with getWordGroup.
					if(!TextUtils.isEmpty(content)){
						wordGroupBean = JSON.parseObject(content, WordGroupBean.class);
						((MyApplication)getActivity().getApplication()).setWordGroup(wordGroupBean);
						Intent intent = new Intent(context, ReviewFinishActivity.class);
						intent.putExtra("isFinish", finished);
						startActivity(intent);
						getActivity().overridePendingTransition(R.anim.open_from_right, R.anim.open_to_left);
					}
				}else{
					// The group id, the finished flag and the review type are handed to the
					// application object before the study screen starts.
					ReviewWordData data = new ReviewWordData(currentGroup.getWguid(), finished, reviewType);
					((MyApplication)getActivity().getApplication()).setReviewWordData(data);
					Intent intent = new Intent(context, ReviewStudyManagerActivity.class);
					startActivity(intent);
					// Collects, in list order, every group whose temp_status is not 2.
					for(int i = 0; i < groups.size(); i++){
						if(groups.get(i).getTemp_status() != 2){
							pendingGroups.add(groups.get(i));
						}
					}
					if(pendingGroups != null && pendingGroups.size() > 0){
						for(int i = 0; i < pendingGroups.size(); i++){
							// When the current group is found among the pending groups, the
							// following pending group's status and id are saved as "status" and
							// "nextWgid". For example, with pending groups A, B and C and current
							// group B, C's values are stored. With current group C, C's own status
							// is stored and nextWgid becomes "-1".
							if(pendingGroups.get(i).getWguid() == currentGroup.getWguid()){
								if(i < pendingGroups.size() - 1){
									PreferenceUtils.putInt(context, "status", pendingGroups.get(i + 1).getStatus());
									PreferenceUtils.putString(context, "nextWgid", pendingGroups.get(i+1).getWguid());
								}else{
									PreferenceUtils.putInt(context, "status", pendingGroups.get(i).getStatus());
									PreferenceUtils.putString(context, "nextWgid", "-1");
								}
							}
						}
					}else{
						PreferenceUtils.putInt(context, "nextWgid", -1);
					}
				}
			}
			break;
		default:
			break;
		}
	}
}
