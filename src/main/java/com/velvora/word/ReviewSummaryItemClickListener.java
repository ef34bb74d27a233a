/*
 * Scores a tapped answer option during review. A right answer marks the current word passed,
 * counts it, records a StudyRecord with the time spent, publishes the records, word list and
 * current word on MyApplication, then lets the fragment advance. A wrong answer marks the word
 * failed, moves it to the end of the list, records it, stores a ReviewToWordData snapshot of the
 * current screen on MyApplication and switches to the second page.
 */
package com.velvora.word;

import android.view.View;
import android.widget.AdapterView;

import com.velvora.application.MyApplication;
import com.velvora.baselib.util.ActivityUtils;
import com.velvora.easyofflinelib.service.EventLogService;
import com.velvora.model.ReviewToWordData;
import com.velvora.model.StudyRecord;
import com.velvora.model.WordBean;

final class ReviewSummaryItemClickListener implements AdapterView.OnItemClickListener {

    final ReviewSummaryFragment fragment;

    ReviewSummaryItemClickListener(ReviewSummaryFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int index, long id) {
        // Taps in quick succession, as judged by ActivityUtils.isFastClick, are ignored.
        if (!ActivityUtils.isFastClick()) {
            EventLogService.logEvent(this.fragment.getActivity(), "word_review_optionClick");
            boolean isRight = this.fragment.questions.get(index).getIs_right();
            view.setSelected(true);
            if (isRight) {
                // Bookkeeping needs a live activity and an index inside the word list; without
                // them the right answer still advances.
                if ((fragment.getActivity() != null) && (fragment.words != null) && (fragment.currentIndex < fragment.words.size())) {
                    WordBean bean = fragment.words.get(fragment.currentIndex);
                    bean.setIs_passed(true);
                    fragment.passedCount += 1;
                    // Whole seconds since startTimeMillis plus one, so a 0.4 s answer records 1
                    // and a 2.7 s answer records 3.
                    int durationSeconds = (int) ((System.currentTimeMillis() - fragment.startTimeMillis) / 1000L) + 1;
                    StudyRecord record = new StudyRecord();
                    record.setWid(bean.getWid());
                    record.setIs_passed(true);
                    record.setSec(durationSeconds);
                    fragment.studyRecords.add(record);
                    MyApplication myApp = (MyApplication) fragment.getActivity().getApplication();
                    myApp.setStudyRecords(this.fragment.studyRecords);
                    myApp.setWords(this.fragment.words);
                    myApp.setCurrentWord(bean);
                }
                fragment.advanceOrFinish();
            } else {
                if ((fragment.getActivity() == null) || (fragment.words == null) || (fragment.currentIndex >= fragment.words.size()))
                    return;
                // A wrong answer moves the word to the end of the list
                WordBean bean = this.fragment.words.get(this.fragment.currentIndex);
                bean.setIs_passed(false);
                // Removing by index then appending keeps the list length: with words a, b, c, d
                // and index 1, the list becomes a, c, d, b, so c now sits at the current index.
                this.fragment.words.remove(this.fragment.currentIndex);
                this.fragment.words.add(bean);
                int durationSeconds = (int) ((System.currentTimeMillis() - this.fragment.startTimeMillis) / 1000L) + 1;
                StudyRecord record = new StudyRecord();
                record.setWid(bean.getWid());
                record.setIs_passed(false);
                record.setSec(durationSeconds);
                this.fragment.studyRecords.add(record);
                // Word and phonetic text are read from the views as displayed, not from the bean.
                String word = this.fragment.wordText.getText().toString();
                String soundmark = fragment.soundmarkText.getText().toString();
                ReviewToWordData toWordData = new ReviewToWordData(word, soundmark, this.fragment.currentIndex, this.fragment.wordGroup.getWguid(), this.fragment.wordGroup.getStatus(), this.fragment.isReview, this.fragment.totalCount, this.fragment.passedCount);
                MyApplication myApp = (MyApplication) this.fragment.getActivity().getApplication();
                myApp.setStudyRecords(this.fragment.studyRecords);
                myApp.setWords(this.fragment.words);
                myApp.setCurrentWord(bean);
                myApp.setReviewToWordData(toWordData);
                // Unlike a right answer, a wrong one does not call advanceOrFinish here.
                ReviewSummaryFragment.switchToSecondPage(this.fragment);
            }
        }
    }
}
