/*
 * Reacts to paging in the review detail pager: each scroll frame redraws the container, and each
 * selection logs the event, stores the index, updates the page counter, saves the page's status
 * and schedules a delayed save of its progress.
 */
package com.velvora.word;

import android.os.Handler;
import android.support.v4.view.ViewPager;

import com.velvora.baselib.util.PreferenceUtils;
import com.velvora.easyofflinelib.service.EventLogService;

final class ReviewDetailPageListener implements ViewPager.OnPageChangeListener {

    final ReviewDetailActivity activity;

    ReviewDetailPageListener(ReviewDetailActivity activity) {
        this.activity = activity;
    }


    @Override
    public final void onPageScrollStateChanged(int state) {
    }


    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (this.activity.pagerContainer != null)
            this.activity.pagerContainer.invalidate();
    }


    @Override
    public final void onPageSelected(int position) {
        EventLogService.logEvent(this.activity, "word_review_switch");
        this.activity.currentIndex = position;
        // ReviewPageSaveTask reads currentIndex when it runs two seconds later, so a further swipe
        // in between saves the newer page.
        new Handler().postDelayed(new ReviewPageSaveTask(this), 2000L);
        // The counter is 1-based: index 0 of 5 groups shows 1/5.
        this.activity.pageNumView.setText(1 + this.activity.currentIndex + "/" + this.activity.groups.size());
        PreferenceUtils.putInt(this.activity.context, "status", this.activity.groups.get(this.activity.currentIndex).getStatus());
    }
}
