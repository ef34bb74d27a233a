/*
 * Lists word groups for review or strengthening in a fixed-width ViewPager. onCreate reads the
 * "type" extra and saves it as the "isReview" preference. For type 0 it shows a progress dialog
 * and starts ReviewDataLoadTask on a new thread, while the adapter starts with an empty list.
 * showReviewGroups installs loaded groups, records the next group's id and status, and jumps to
 * the first group not at temp_status 2. onResume copies the "temp_status" and "finish_num"
 * preferences, which ReviewFinishActivity writes, into the group at currentIndex and refreshes the
 * pages.
 */
package com.velvora.word;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvora.baselib.util.ActivityUtils;
import com.velvora.baselib.util.DensityUtil;
import com.velvora.baselib.util.LogUtil;
import com.velvora.baselib.util.PreferenceUtils;
import com.velvora.cet6.R;
import com.velvora.core.base.BaseFragmentActivity;
import com.velvora.easyofflinelib.service.EventLogService;
import com.velvora.login.widget.CustomDialog;
import com.velvora.model.ReviewGroupBean;
import com.velvora.model.WordGroup;
import com.velvora.word.adapter.ReviewDetailAdapter;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

@ContentView(R.layout.layout_review_detail)
public class ReviewDetailActivity extends BaseFragmentActivity {
	Context context;
	@ViewInject(R.id.city_view_pager)
	ViewPager viewPager;
	@ViewInject(R.id.pager_ll)
	LinearLayout pagerContainer;
	ReviewDetailAdapter adapter;
	List<WordGroup> groups;
	// 顶部标题栏
	@ViewInject(R.id.choose_review)
	private TextView chooseReviewView;
	@ViewInject(R.id.iv_topbar_back)
	private ImageView backButton;
	@ViewInject(R.id.tv_topbar_title)
	private TextView titleView;
	@ViewInject(R.id.page_num)
	TextView pageNumView;
	@ViewInject(R.id.word_img)
	private ImageView helpButton;
	@ViewInject(R.id.title)
	private View titleBar;
	ReviewGroupBean groupBean;
	int currentIndex = 0;
	// 0 为复习，1为巩固
	int reviewType = 1;

	Handler handler = new ReviewDataHandler(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ViewUtils.inject(this);
		context = this;
		// The pager is 284dp wide, converted to pixels, centred, and as tall as its content.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DensityUtil.dip2px(context, 284.0F), LinearLayout.LayoutParams.WRAP_CONTENT);
		
		params.gravity = Gravity.CENTER;
		viewPager.setLayoutParams(params);
		// The list starts empty so the adapter set below has valid data before any load completes.
		groups = new ArrayList<WordGroup>();
		// The intent must carry extras, or getExtras() returns null and this line throws. A
		// missing "type" key gives 0.
		reviewType = getIntent().getExtras().getInt("type", 0);
		PreferenceUtils.putInt(context, "isReview", reviewType);
		if (reviewType == 0) {
			ActivityUtils.showProgressDialog(context);
			// The load runs off the main thread after the progress dialog is shown.
			new Thread(new ReviewDataLoadTask(this)).start();
		}
		titleBar.setBackgroundResource(R.color.white);
		if (reviewType == 0) {
			titleView.setText(R.string.choose_review_title);
			chooseReviewView.setText(R.string.choose_review);
		} else if (1 == reviewType) {
			titleView.setText(R.string.choose_strengthen_title);
			chooseReviewView.setText(R.string.choose_strengthen);
		}
		backButton.setOnClickListener(this);
		helpButton.setOnClickListener(this);
		adapter = new ReviewDetailAdapter(getSupportFragmentManager());
		adapter.setWordGroups(groups, reviewType);
		viewPager.setAdapter(adapter);
		viewPager.setPageMargin(40);
		viewPager.setOnPageChangeListener(new ReviewDetailPageListener(this));
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("page_review_detail");
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("page_review_detail");
		// On return from a group screen, the stored state is applied to the group at currentIndex.
		// For example, after ReviewFinishActivity wrote "2" and 12 words, that group gets
		// temp_status 2 and passed 12, and its page then offers see_details. A stored temp_status
		// that is not numeric makes parseInt throw.
		if (adapter != null && groups != null && groups.size() > 0
				&& groups.size() >= currentIndex) {
			int status = Integer.parseInt(PreferenceUtils.getString(context, "temp_status", "1"));// 切换单元时默认为进行中
			int finishNum = PreferenceUtils.getInt(context, "finish_num", 0);
			LogUtil.debug("review_debug", currentIndex + "--" + status + "--" + finishNum);
			groups.get(currentIndex).setPassed(finishNum);
			groups.get(currentIndex).setTemp_status(status);
			adapter.setWordGroups(groups, reviewType);
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onClickEvent(View v) {
		switch (v.getId()) {
		case R.id.iv_topbar_back:
			finish();
			break;
		case R.id.word_img:
			EventLogService.logEvent(context, "word_review_wenHao");
			// The help dialog closes on an outside touch. Its yes button gets a listener that
			// holds both the activity and the dialog.
			CustomDialog dialog = new CustomDialog(context, R.layout.layout_review_wenhao_dialog, R.style.customDialog);
			dialog.setCanceledOnTouchOutside(true);
			dialog.show();
			Button btn_yes = (Button) dialog.findViewById(R.id.btn_yes);
			btn_yes.setOnClickListener(new ReviewDetailDialogClickListener(this, dialog));
			break;
		default:
			break;
		}
	}

	// Shows the loaded groups, stores the next group id and jumps to the first unfinished group
	static void showReviewGroups(ReviewDetailActivity activity, ReviewGroupBean bean) {
		// A null bean changes nothing. Otherwise a new adapter replaces the one built in onCreate,
		// the bean's group list must be non-null, and the page counter starts at "1/n".
		if (bean != null) {
			activity.adapter = new ReviewDetailAdapter(activity.getSupportFragmentManager());
			activity.groups = bean.getW_groups();
			activity.pageNumView.setText("1/" + activity.groups.size());
			if (activity.groups.size() > 0) {
				// For example, with 3 groups and currentIndex 0, nextWgid is the id of group 1.
				// With a single group, nextWgid is stored as the int -1. With an empty list, it is
				// the string "-1".
				if (activity.currentIndex + 1 == activity.groups.size()) {
					PreferenceUtils.putInt(activity.context, "nextWgid", -1);
				} else {
					PreferenceUtils.putString(activity.context, "nextWgid", activity.groups.get(activity.currentIndex + 1).getWguid());
				}
			} else {
				PreferenceUtils.putString(activity.context, "nextWgid", "-1");
			}
			if (activity.groups != null && activity.groups.size() > activity.currentIndex) {
				PreferenceUtils.putInt(activity.context, "status", activity.groups.get(activity.currentIndex).getStatus());
			}
			activity.adapter.setWordGroups(activity.groups, activity.reviewType);
			activity.viewPager.setAdapter(activity.adapter);
			// Selects the first page whose temp_status is not 2. If every group is at 2, the pager
			// stays on its first page.
			for (int i = 0; i < activity.groups.size(); i++) {
				if (activity.groups.get(i).getTemp_status() != 2) {
					activity.viewPager.setCurrentItem(i);
					return;
				}
			}
		}
	}
}
