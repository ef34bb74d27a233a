/*
 * Lists the words of a finished group in an expandable list. It takes the WordGroupBean that
 * ReviewContentFragment stored on the application and gives its words to ReviewFinishAdapter. It
 * then writes temp_status "2" and the word count to preferences, which
 * ReviewDetailActivity.onResume applies to its current group when the user returns.
 */
package com.velvora.word;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvora.application.MyApplication;
import com.velvora.baselib.util.PreferenceUtils;
import com.velvora.cet6.R;
import com.velvora.core.base.BaseFragmentActivity;
import com.velvora.model.WordBean;
import com.velvora.model.WordGroupBean;
import com.velvora.word.adapter.ReviewFinishAdapter;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

@ContentView(R.layout.layout_review_finish)
public class ReviewFinishActivity extends BaseFragmentActivity {

	// 上下文
	private Context context;
	// 顶部标题栏
	@ViewInject(R.id.tv_topbar_title)
	private TextView titleView;
	@ViewInject(R.id.choose_review)
	private TextView chooseView;
	@ViewInject(R.id.iv_topbar_back)
	private ImageView backButton;
	@ViewInject(R.id.review_list)
	ExpandableListView reviewList;
	@ViewInject(R.id.title)
	private View titleBar;
	private WordGroupBean groupBean;
	private List<WordBean> words;
	private ReviewFinishAdapter adapter;
	/**
	 * Starts at -1, which is no group index. The expand listener is given this activity.
	 */
	int expandedGroupPosition = -1;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ViewUtils.inject(this);
		context = this;
		words = new ArrayList<WordBean>();

		titleBar.setBackgroundResource(R.color.white);
		backButton.setOnClickListener(this);
		// 设置单元列表
		groupBean = ((MyApplication) getApplication()).getWordGroup();
		words = groupBean.getWords();
		adapter = new ReviewFinishAdapter(context);
		adapter.setWords(words);
		reviewList.setAdapter(adapter);
		// The status is stored as a string and parsed here, so a non-numeric value throws
		// NumberFormatException.
		int currentStatus = Integer.parseInt(groupBean.getStatus());

		// Only status 7 (7 - 1 == 6) picks choose_review_finish. For example, status "6" gets
		// review_finish.
		if (6 == currentStatus - 1) {
			chooseView.setText(R.string.choose_review_finish);
		} else {
			chooseView.setText(R.string.review_finish);
		}
		PreferenceUtils.putString(context, "temp_status", "2");
		// When words is null, "finish_num" keeps whatever value was stored earlier.
		if (words != null) {
			PreferenceUtils.putInt(context, "finish_num", words.size());
		}
		titleView.setText(R.string.strengthen_title);
		reviewList.setOnGroupExpandListener(new ReviewFinishGroupExpandListener(this));
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("page_review_finish");
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("page_review_finish");
	}

	@Override
	public void onClickEvent(View v) {
		switch (v.getId()) {
		case R.id.iv_topbar_back:
			finish();
			break;
		default:
			break;
		}
	}
}
