/*
 * Delayed job posted by ReviewDetailPageListener that copies the current page's temp status and
 * passed count into preferences as temp_status and finish_num.
 */
package com.velvora.word;

import com.velvora.baselib.util.PreferenceUtils;

final class ReviewPageSaveTask implements Runnable {

    final ReviewDetailPageListener pageListener;

    ReviewPageSaveTask(ReviewDetailPageListener pageListener) {
        this.pageListener = pageListener;
    }


    @Override
    public final void run() {
        // The temp status is stored as a string, converted by concatenation.
        PreferenceUtils.putString(this.pageListener.activity.context, "temp_status", "" + this.pageListener.activity.groups.get(this.pageListener.activity.currentIndex).getTemp_status());
        PreferenceUtils.putInt(this.pageListener.activity.context, "finish_num", this.pageListener.activity.groups.get(this.pageListener.activity.currentIndex).getPassed());
    }
}
