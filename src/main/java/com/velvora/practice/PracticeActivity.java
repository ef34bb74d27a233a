/*
 * Hosts a practice session. It reads the saved group position for the user and practice type and,
 * except for type 4, adds an origin pager fragment with the source text. It always adds a
 * PracticeFragment whose PracticeProgressListener calls back here on page changes. The top bar
 * toggles the source-text panel, logs analytics events by fromType and closes the screen,
 * releasing the player for some types. Every touch is offered to each registered TouchInterceptor
 * before normal dispatch.
 */
package com.velvora.practice;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvora.application.MyApplication;
import com.velvora.baselib.model.UserInfo;
import com.velvora.cet6.R;
import com.velvora.core.base.BaseFragmentActivity;
import com.velvora.core.prefs.ProjectPreferences;
import com.velvora.db.dao.QuestionGroupDao;
import com.velvora.easyofflinelib.service.EventLogService;
import com.velvora.model.SubmitGroupInfo;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

@ContentView(R.layout.activity_practice)
public class PracticeActivity extends BaseFragmentActivity {

	@ViewInject(R.id.iv_topbar_back)
	ImageView backButton;
	@ViewInject(R.id.tv_topbar_title)
	private TextView titleView;
	@ViewInject(R.id.tv_originpage)
	private TextView originPageButton;
	@ViewInject(R.id.fragment_originpager)
	private FrameLayout originPagerContainer;
	
	@ViewInject(R.id.rl_layout_back)
	View backLayout;
	@ViewInject(R.id.btn_read_back)
	Button readBackButton;
	@ViewInject(R.id.tv_complete_content)
	TextView completeContent;
	@ViewInject(R.id.tv_complete_title)
	TextView completeTitle;
	
	OriginPagerFragment originPagerFragment;
	private PracticeFragment practiceFragment;
	private int currentPosition;
	/**
	 * Read from the "from" extra, defaulting to 0; it decides which fragments, buttons and
	 * analytics events are used.
	 */
	int fromType;

	private QuestionGroupDao dbManager;

	/**
	 * Both icons are picked once in onCreate by examType. The close icon shows while the source
	 * panel is open and the open icon while it is hidden.
	 */
	private int closeIconRes;
	private int openIconRes;
	
	public Map<Integer, SubmitGroupInfo> submitGroups = new LinkedHashMap<Integer, SubmitGroupInfo>();

	/**
	 * A HashSet, so adding the same interceptor twice registers it once, and the calling order is
	 * unspecified.
	 */
	private Set<TouchInterceptor> touchInterceptors = new HashSet<TouchInterceptor>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ViewUtils.inject(this);
		dbManager = new QuestionGroupDao(this);

		backButton.setOnClickListener(this);
		originPageButton.setOnClickListener(this);
		readBackButton.setOnClickListener(this);
		titleView.setText(R.string.reading_practice_title);
		closeIconRes = MyApplication.examType == 2?R.drawable.original_pager_close_6 : R.drawable.original_pager_close;
		openIconRes = MyApplication.examType == 2?R.drawable.original_pager_6 : R.drawable.original_pager;

		Intent intent = getIntent();
		fromType = intent.getIntExtra("from", 0);
		// The saved position is keyed by the user id as a string together with fromType.
		currentPosition = PracticePrefs.getInstance().getGId(UserInfo.getInstance(this).userId+"", fromType);
		
		// Start over once the last group has been reached
		if (currentPosition == dbManager.findLastGroupId(fromType )) {
			// Both the field and the stored value are reset, so a later launch also starts at 0.
			currentPosition = 0;
			PracticePrefs.getInstance().setGId(UserInfo.getInstance(this).userId+"", fromType,currentPosition);
		}
		
		// No origin pager is created for fromType 4, so originPagerFragment stays null for it.
		if (fromType != 4) {
			int pagerIndex = currentPosition;
			FragmentManager fm = getSupportFragmentManager();
			FragmentTransaction fmTransactionTitle = fm.beginTransaction();
			originPagerFragment = new OriginPagerFragment(pagerIndex, fromType);
			fmTransactionTitle.replace(R.id.fragment_originpager,
					originPagerFragment);
			fmTransactionTitle.commit();
		}
		initPracticeFragment();
	}

	final void initPracticeFragment() {
		// For fromType 4 or less, the source-text button starts hidden. showOriginPageButton can
		// reveal it later for any type except 4.
		if (fromType <= 4) {
			originPageButton.setVisibility(View.GONE);
		}
		
		FragmentManager manager = getSupportFragmentManager();
		FragmentTransaction transaction = manager.beginTransaction();
		// Each call builds a new PracticeFragment that replaces the current one.
		// PracticeProgressListener calls this again for every page that still has a group.
		practiceFragment = new PracticeFragment(fromType, new PracticeProgressListener(this));
		transaction.replace(R.id.fragment_practice, practiceFragment);
		transaction.commit();
	}
	
	public final void showOriginPageButton() {
		if (fromType != 4) {
			originPageButton.setVisibility(View.VISIBLE);
		}
	}

	final void resetPracticeFragment() {
		if (practiceFragment != null) {
			practiceFragment.releasePlayer();
		}
	}

	@Override
	public void onClickEvent(View view) {
		switch (view.getId()) {
		case R.id.tv_originpage:
			// Only fromType 1 to 3 log a look-text event; every type toggles the panel.
			switch (fromType) {
			case 1:
				if (MyApplication.examType == 2) {
					EventLogService.logEvent(PracticeActivity.this,"listen_lecture_lookText");
				}else {
					EventLogService.logEvent(PracticeActivity.this,"listen_news_lookText");
				}
				
				break;
			case 2:
				EventLogService.logEvent(PracticeActivity.this,"listen_conversation_lookText");
				break;
			case 3:
				EventLogService.logEvent(PracticeActivity.this,"listen_passage_lookText");
			}
			toggleOriginPage();
			break;
		case R.id.iv_topbar_back:

			switch (fromType) {
			case 1:
				if (MyApplication.examType == 2) {
					EventLogService.logEvent(PracticeActivity.this,"listen_lecture_return");
				}else {
					EventLogService.logEvent(PracticeActivity.this,"listen_news_return");
				}
				
				break;
			case 2:
				EventLogService.logEvent(PracticeActivity.this,"listen_conversation_return");
				break;
			case 3:
				EventLogService.logEvent(PracticeActivity.this,"listen_passage_return");
				break;
			case 4:
				EventLogService.logEvent(PracticeActivity.this,"read_fillBlank_return");
				break;
			case 5:
				EventLogService.logEvent(PracticeActivity.this,"read_infoMatch_return");
				break;
			case 6:
				EventLogService.logEvent(PracticeActivity.this,"read_readIndepth_return");
				break;
			default:
				break;
			}

			// Types 3 and below release the player before finishing. The system back key releases
			// it for every type once the panel is closed.
			if (fromType <= 3) {
				resetPracticeFragment();
			}
			finish();
			break;
		case R.id.btn_read_back:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	public void onBackPressed() {
		// Back first closes an open source panel and leaves the screen only otherwise.
		if (originPagerContainer.getVisibility() == View.VISIBLE) {
			toggleOriginPage();
		} else {
			resetPracticeFragment();
			super.onBackPressed();
		}
	}

	public final void showTitle(int title) {
		titleView.setText(title);
		titleView.setVisibility(View.VISIBLE);
		// The first call also clears the first-launch flag.
		if (ProjectPreferences.getInstance().isFirstLaunch()) {
			ProjectPreferences.getInstance().markNotFirst();
		}
	}

	private void toggleOriginPage() {
		// Only INVISIBLE counts as closed; a panel that is GONE is switched to INVISIBLE by the
		// toggle.
		if (originPagerContainer.getVisibility() == View.INVISIBLE) {
			originPageButton
					.setBackgroundResource(closeIconRes);
			originPagerContainer.setVisibility(View.VISIBLE);
		} else {
			originPageButton
			.setBackgroundResource(openIconRes);
			originPagerContainer.setVisibility(View.INVISIBLE);
		}
	}
	
	
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// Interceptor return values are ignored and every event still goes through normal
		// dispatch, so interceptors can only observe events or cause side effects.
		for (TouchInterceptor interceptor : touchInterceptors) {
			interceptor.handleTouch(event);
		}
		return super.dispatchTouchEvent(event);
	}
	
	public final void addTouchInterceptor(TouchInterceptor interceptor) {
		touchInterceptors.add(interceptor);
	}
	
	public final void removeTouchInterceptor(TouchInterceptor interceptor) {
		touchInterceptors.remove(interceptor);
	}
}
