/*
 * Feedback screen where the user types a message and an optional contact. A watcher keeps the
 * remaining-character label current as the message changes. Submit sends both strings through
 * FeedbackApi, and FeedbackCallback shows progress and closes the screen when it succeeds. The
 * layout comes from the ContentView annotation. ViewUtils.inject in onCreate fills every
 * ViewInject field, so no view field may be touched before that call. Back hides the soft keyboard
 * and finishes.
 */
package com.velvora.person;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvora.api.FeedbackApi;
import com.velvora.baselib.util.ActivityUtils;
import com.velvora.baselib.util.NetworkUtil;
import com.velvora.cet6.R;
import com.velvora.core.base.BaseFragmentActivity;
import com.velvora.easyofflinelib.service.EventLogService;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.umeng.analytics.MobclickAgent;

/**
 * 反馈
 */
@ContentView(R.layout.layout_feedback)
public class FeedbackActivity extends BaseFragmentActivity {

	@ViewInject(R.id.iv_topbar_back)
	private ImageView backButton;

	@ViewInject(R.id.tv_topbar_title)
	private TextView titleView;

	/*输入反馈内容*/
	@ViewInject(R.id.feedback_edit_text)
	private EditText feedbackEdit;

	/*输入联系方式*/
	@ViewInject(R.id.contact_edit_text)
	private EditText contactEdit;

	/*提交反馈信息*/
	@ViewInject(R.id.submit_feedback_btn)
	private Button submitButton;

	/*剩余字数*/
	@ViewInject(R.id.tv_leave)
	TextView leaveCountView;



	/**
	 * Created once in onCreate and reused for every submit.
	 */
	private FeedbackApi feedbackService;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Must precede the listener setup below, because the injected fields are null until this
		// call fills them.
		ViewUtils.inject(this); 

		feedbackService = new FeedbackApi(this);

		// Back and submit report their clicks to this activity, and onClickEvent routes them by
		// view id.
		backButton.setOnClickListener(this);
		titleView.setText(R.string.feedback_title);		
		submitButton.setOnClickListener(this);
		
		// Refreshes the remaining-count label after each edit of the message.
		feedbackEdit.addTextChangedListener(new FeedbackTextWatcher(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
		
		// Paired with onPageEnd in onPause, so each visible period is timed as one page view.
		MobclickAgent.onPageStart("page_feedback");
	}

	@Override
	protected void onPause(){
		super.onPause();

		MobclickAgent.onPageEnd("page_feedback");
	}

	@Override
	public void onClickEvent(View v) {
		switch (v.getId()) {
		case R.id.iv_topbar_back:
			// 收起软键盘
			InputMethodManager imm = (InputMethodManager) this.getSystemService(
					Context.INPUT_METHOD_SERVICE);
			if (imm != null) {
				// Uses the decor view's window token, so the keyboard is hidden whichever field
				// has focus.
				imm.hideSoftInputFromWindow(this.getWindow().getDecorView().getWindowToken(), 0);
			}

			finish();
			break;

		case R.id.submit_feedback_btn:
            // Logged on every tap, even when the content is empty or there is no network.
            EventLogService.logEvent(this, "personCenter_feedBack_commit");
			String feedbackContent = feedbackEdit.getText().toString();
			String feedbackContact = contactEdit.getText().toString();
			// Only the content is required; an empty contact is sent as an empty string.
			if (TextUtils.isEmpty(feedbackContent)) {
				ActivityUtils.showToast(this, R.string.please_input_content);
			} else {
				if (NetworkUtil.isNetworkAvailable(this)) {
					// The activity is passed twice: once as the screen the callback closes and
					// once as the Context for the base callback.
					feedbackService.submitFeedback(feedbackContent, feedbackContact,
							new FeedbackCallback(this, this));
				} else {
					// Without a network nothing is sent, and the typed text stays in the fields.
					ActivityUtils.showToast(this, R.string.no_network);
				}
			}
			break;

		default:
			break;
		}
	}


}
