/*
 * Records the option picked in the answer dialog for one question. It writes the option into the
 * TextView, stores it as a one-element list in userAnswers under the question id, marks the id as
 * answered, closes the dialog and refreshes the submit buttons.
 */
package com.velvora.practice;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.velvora.application.MyApplication;
import com.velvora.baselib.util.Pair;
import com.velvora.cet6.R;
import com.velvora.utils.TextUtil;

import java.util.ArrayList;

final class AnswerItemClickListener implements AdapterView.OnItemClickListener {
    final TextView textView;
    final AnswerDialogClickListener outer;

    AnswerItemClickListener(AnswerDialogClickListener outer, TextView textView) {
        this.outer = outer;
        this.textView = textView;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position indexes the optionItems that AnswerDialogClickListener filled just before
        // showing this dialog. The stored answer is the trimmed first element of that pair.
        String s = ((String) ((Pair) outer.fragment.optionItems.get(position)).first).trim();
        textView.setText(TextUtil.formatOption(s));
        ArrayList answers = new ArrayList<>();
        answers.add(s);
        outer.fragment.userAnswers.put(outer.question.q_id, answers);

        // The contains check keeps answeredIds free of duplicate ids when the same question is
        // answered again.
        if (!outer.fragment.answeredIds.contains(outer.question.q_id)) {
            outer.fragment.answeredIds.add(Integer.valueOf(outer.question.q_id));
        }

        if ((textView.getText() == null) || (textView.getText().toString().length() <= 0)) {
            textView.setCompoundDrawablesRelativeWithIntrinsicBounds(MyApplication.examType == 2 ? R.drawable.tab_icon_6
                    : R.drawable.tab_icon, 0, 0, 0);
        } else {
            textView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
        }

        outer.fragment.alertDialog.cancel();

        PracticeFragment.refreshSubmitButtons(outer.fragment);
    }
}
