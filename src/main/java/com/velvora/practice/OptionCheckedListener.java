/*
 * Saves a radio-button answer for one question. When the checked option changes, it logs an
 * analytics event for section type 1 and stores the checked button's text as a single-element
 * answer list under the fixed questionId. It then rebuilds answeredIds and refreshes the submit
 * buttons.
 */
package com.velvora.practice;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.velvora.application.MyApplication;
import com.velvora.easyofflinelib.service.EventLogService;

import java.util.ArrayList;

final class OptionCheckedListener implements RadioGroup.OnCheckedChangeListener {
    private Integer questionId;

    final PracticeFragment fragment;

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        // The event name depends on examType: 2 logs the lecture-listening event, and any other
        // value logs the reading-exercise event.
        if (1 == fragment.sectionType) {
            if (MyApplication.examType == 2) {
                EventLogService.logEvent(fragment.getActivity(), "listen_lecture_optionClick");
            } else {
                EventLogService.logEvent(fragment.getActivity(), "ll_read_exercises_question");
            }
        }
        int radioButtonId = group.getCheckedRadioButtonId();
        RadioButton radioButton = (RadioButton) this.fragment.rootView.findViewById(radioButtonId);

        // A fresh list is stored on each change, so the earlier selection is replaced rather than
        // appended to.
        this.fragment.currentAnswers = new ArrayList();
        this.fragment.currentAnswers.add(radioButton.getText().toString());
        this.fragment.userAnswers.put(this.questionId, this.fragment.currentAnswers);

        this.fragment.answeredIds.clear();
        for (int i = 0; i < this.fragment.userAnswers.size(); i++) {
            this.fragment.answeredIds.add(Integer.valueOf(i));
            PracticeFragment.refreshSubmitButtons(this.fragment);
        }
    }

    public OptionCheckedListener(PracticeFragment fragment, Integer questionId) {
        this.fragment = fragment;
        this.questionId = questionId;
    }
}
