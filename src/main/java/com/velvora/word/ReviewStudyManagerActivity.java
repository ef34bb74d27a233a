/*
 * Runs the steps of reviewing one group as fragments inside R.id.content: a summary on tab 0 and a
 * paraphrase screen on tab 1. showTab hides both fragments and then adds or shows the chosen one.
 * updateProgress sets the progress bar and fills the title with the current index and total. The
 * system back key and the top-bar back button both open a confirmation dialog whose listener wraps
 * the fragment for the current tab.
 */
package com.velvora.word;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.velvora.cet6.R;
import com.velvora.core.base.BaseFragmentActivity;
import com.velvora.login.widget.AppWarnDialog;
import com.velvora.utils.ImageLoaderHelper;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.umeng.analytics.MobclickAgent;

@ContentView(R.layout.layout_review_study_manager)
public class ReviewStudyManagerActivity extends BaseFragmentActivity {
	private int currentTab;
	@ViewInject(R.id.iv_topbar_back)
	private ImageView backButton;
	@ViewInject(R.id.tv_topbar_title)
	private TextView titleView;
	@ViewInject(R.id.pb_progress)
	private ProgressBar progressBar;
	@ViewInject(R.id.navigation_bar_container)
	private View navigationContainer;
	private FragmentManager fragmentManager;
	// 总结
	private ReviewSummaryFragment summaryFragment;
	// 学习
	private WordParaphraseFragment paraphraseFragment;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ViewUtils.inject(this);
		fragmentManager = getSupportFragmentManager();
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		if (summaryFragment != null) {
			transaction.remove(summaryFragment);
		}
		if (paraphraseFragment != null) {
			transaction.remove(paraphraseFragment);
		}
		transaction.commit();
		backButton.setOnClickListener(this);
		titleView.setText(R.string.review_title);
		navigationContainer.setBackgroundResource(R.color.white);
		showTab(0);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("page_sdudy_manager");
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("page_sdudy_manager");
	}

	/**
	 * The bar's max is total and its progress is index. The title format receives index then
	 * total, so index 3 of total 10 passes 3 and 10. Until the first call, the title shows the
	 * unformatted review_title text set in onCreate.
	 */
	public final void updateProgress(int total, int index) {
		progressBar.setMax(total);
		progressBar.setProgress(index);
		titleView.setText(String.format(getResources().getString(
				R.string.review_title),
				Integer.valueOf(index), Integer.valueOf(total)));
	}

	public final void showTab(int idx) {
		// Every tab switch stops pending image loads and clears the image memory cache.
		ImageLoaderHelper.getInstance(this).stop();
		ImageLoaderHelper.getInstance(this).clearMemoryCache();
		currentTab = idx;
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		if (summaryFragment != null) {
			transaction.hide(summaryFragment);
		}
		if (paraphraseFragment != null) {
			transaction.hide(paraphraseFragment);
		}
		// Indices other than 0 and 1 only hide both fragments.
		switch (idx) {
		case 0:
			// The summary fragment is created once and added without animation. Later switches
			// reuse it by showing it with a slide animation.
			if (summaryFragment == null) {
				summaryFragment = new ReviewSummaryFragment();
				transaction.add(R.id.content, summaryFragment);
			} else {
				transaction.setCustomAnimations(R.anim.open_from_right,
						R.anim.open_to_left);
				transaction.show(summaryFragment);
			}
			break;
		case 1:
			// A new paraphrase fragment is added with a fade on every switch to tab 1.
			paraphraseFragment = new WordParaphraseFragment();
			transaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
			transaction.add(R.id.content, paraphraseFragment);
			break;
		default:
			break;
		}
		transaction.commit();
	}

	@Override
	public void onBackPressed() {
		// Ask for confirmation before leaving the current step
		if (currentTab == 0) {
			// The dialog is built only while the fragment is attached. super.onBackPressed is
			// never called, so the activity is not closed here, and what happens on confirm rests
			// with the listener.
			if (summaryFragment!=null) {
				ReviewSummaryFragment fragment = summaryFragment;
				if (fragment.getActivity() != null) {
					AppWarnDialog dialog = new AppWarnDialog(fragment.getActivity(), R.style.customDialog);
					dialog.btn_yes.setTextColor(fragment.getActivity().getResources().getColor(R.color.color_0076FF));
					dialog.btn_no.setTextColor(fragment.getActivity().getResources().getColor(R.color.color_0076FF));
					dialog.show();
					// The button colours are set before show(), and the text and button mode after
					// it.
					dialog.setOneButton(false);
					dialog.setMessage(R.string.word_first_exit_msg);
					dialog.setYesButton(R.string.ok);
					dialog.setNoButton(R.string.cancel);
					dialog.setKnowButton(R.string.know);
					dialog.setListener(new ReviewSummaryBackHandler(fragment));
				}
			}
		} else if (currentTab == 1) {
			if (paraphraseFragment != null) {
				WordParaphraseFragment fragment = paraphraseFragment;
				if (fragment.getActivity() != null) {
					AppWarnDialog dialog = new AppWarnDialog(fragment.getActivity(), R.style.customDialog);
					dialog.btn_yes.setTextColor(fragment.getActivity().getResources().getColor(R.color.color_0076FF));
					dialog.btn_no.setTextColor(fragment.getActivity().getResources().getColor(R.color.color_0076FF));
					dialog.show();
					dialog.setOneButton(false);
					dialog.setMessage(R.string.word_first_exit_msg);
					dialog.setYesButton(R.string.ok);
					dialog.setNoButton(R.string.cancel);
					dialog.setKnowButton(R.string.know);
					dialog.setListener(new WordParaphraseCallback(fragment));
				}
			}
		}
	}

	@Override
	public void onClickEvent(View v) {
		// The top-bar back button goes through the same confirmation dialog as the system back
		// key.
		if (v.getId() == R.id.iv_topbar_back) {
			onBackPressed();
		}
	}

}
