/*
 * Hosts the first-study flow in the content container and switches between two fragments with
 * showPage. Page 0 keeps and reuses one WordFirstStudyFragment, while page 1 always gets a newly
 * created WordFirstStudyDetailFragment. onCreate clears the study records in MyApplication for a
 * new start, removes any fragments restored under their tags and opens page 0. Back never closes
 * the screen directly: it hands off to an exit confirmation on whichever page is current.
 */
package com.velvora.word;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.velvora.application.MyApplication;
import com.velvora.cet6.R;
import com.velvora.core.base.BaseFragmentActivity;
import com.velvora.login.widget.AppWarnDialog;
import com.velvora.model.StudyRecord;
import com.velvora.utils.ImageLoaderHelper;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

@ContentView(R.layout.layout_word_study_manager)
public class WordStudyManagerActivity extends BaseFragmentActivity {

    @ViewInject(R.id.iv_topbar_back)
    private ImageView backView;
    @ViewInject(R.id.tv_topbar_title)
    private TextView titleView;
    /**
     * 进度条
     */
    @ViewInject(R.id.pb_progress)
    private ProgressBar progressBar;
    /**
     * 导航栏
     */
    @ViewInject(R.id.navigation_bar_container)
    private View navigationBar;
    /**
     * 当前页面
     */
    private int currentPage;

    /**
     * fragment manager
     */
    private FragmentManager fragmentManager;
    /**
     * 首次学习页面
     */

    private WordFirstStudyFragment firstStudyFragment;
    /**
     * 首次学习详情页面
     */
    private WordFirstStudyDetailFragment firstStudyDetailFragment;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewUtils.inject(this);
        if (savedInstanceState == null) {
            // A new study starts with no records; a recreated one goes on with those in MyApplication.
            ((MyApplication) getApplication()).setStudyRecords(new ArrayList<StudyRecord>());
        }

        fragmentManager = getSupportFragmentManager();
        // A recreated activity finds the fragments restored under their tags and removes them.
        firstStudyFragment = (WordFirstStudyFragment) fragmentManager.findFragmentByTag("first_study");
        firstStudyDetailFragment = (WordFirstStudyDetailFragment) fragmentManager.findFragmentByTag("first_study_detail");
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (firstStudyFragment != null) {
            transaction.remove(firstStudyFragment);
        }

        if (firstStudyDetailFragment != null) {
            transaction.remove(firstStudyDetailFragment);
        }
        // commit only schedules the removal; the fields are nulled so showPage(0) creates and adds
        // a fresh study fragment.
        transaction.commit();
        firstStudyFragment = null;
        firstStudyDetailFragment = null;

        backView.setOnClickListener(this);

        titleView.setText(R.string.word_first_study_title);

        navigationBar.setBackgroundResource(R.color.white);

        showPage(0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("page_word_study");
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("page_word_study");
    }

    /**
     * 更新学习页面的项目数量
     *
     * @param total
     * @param position
     */
    public final void updateProgress(int total, int position) {
        // Callers pass the item count and current position. For example, total 20 and position 5
        // fill a quarter of the bar, and the title is formatted with 5 and then 20.
        progressBar.setMax(total);
        progressBar.setProgress(position);

        titleView.setText(String.format(getResources().getString(R.string.word_first_study_title), position, total));
    }

    /**
     * 显示当前页面
     *
     * @param page
     * @See WordFirstStudyFragment
     */
    public final void showPage(int page) {
        // Every page switch stops pending image loads and empties the loader's memory cache.
        ImageLoaderHelper.getInstance(this).stop();
        ImageLoaderHelper.getInstance(this).clearMemoryCache();

        currentPage = page;
        FragmentTransaction ft = fragmentManager.beginTransaction();
        // Both fragments are hidden first, and then the requested page is shown or added; any page
        // other than 0 or 1 leaves nothing visible.
        if (firstStudyFragment != null) {
            ft.hide(firstStudyFragment);
        }

        if (firstStudyDetailFragment != null) {
            ft.hide(firstStudyDetailFragment);
        }

        switch (page) {
            case 0:
                if (firstStudyFragment == null) {
                    firstStudyFragment = new WordFirstStudyFragment();
                    ft.add(R.id.content, firstStudyFragment, "first_study");
                } else {
                    // Custom animations apply only to operations added after this call, so the
                    // slide plays on showing a reused fragment and not on the earlier hides or on
                    // the first add.
                    ft.setCustomAnimations(R.anim.open_from_right, R.anim.open_to_left);
                    ft.show(firstStudyFragment);
                }
                break;
            case 1:
                // Each visit to page 1 adds a new detail fragment in place of the earlier one.
                if (firstStudyDetailFragment != null) {
                    ft.remove(firstStudyDetailFragment);
                }
                firstStudyDetailFragment = new WordFirstStudyDetailFragment();
                ft.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
                ft.add(R.id.content, firstStudyDetailFragment, "first_study_detail");
                break;
        }
        // One commit carries the hides, removals and the add or show together.
        ft.commit();
    }

    @Override
    public void onBackPressed() {
        // The default back handling is never called, so leaving depends on the chosen page's
        // dialog.
        if (currentPage == 0) {
            if (firstStudyFragment != null) {
                firstStudyFragment.showExitDialog();
            }
        } else if (currentPage == 1 && firstStudyDetailFragment != null) {
            WordFirstStudyDetailFragment detailFragment = firstStudyDetailFragment;
            if (detailFragment.getActivity() != null) {
                // 退出确认对话框
                AppWarnDialog dialog = new AppWarnDialog(detailFragment.getActivity(), R.style.customDialog);
                dialog.btn_yes.setTextColor(detailFragment.getActivity().getResources().getColor(R.color.color_0076FF));
                dialog.btn_no.setTextColor(detailFragment.getActivity().getResources().getColor(R.color.color_0076FF));
                dialog.show();
                dialog.setOneButton(false);
                dialog.setMessage(R.string.word_first_exit_msg);
                dialog.setYesButton(R.string.ok);
                dialog.setNoButton(R.string.cancel);
                dialog.setKnowButton(R.string.know);
                // StudyDetailBackHandler receives the dialog's answer for the detail fragment.
                dialog.setListener(new StudyDetailBackHandler(detailFragment));
            }
        }
    }

    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.iv_topbar_back:
                // The top-bar back arrow follows the same confirmation path as the system back
                // key.
                onBackPressed();
                break;
        }

    }
}
