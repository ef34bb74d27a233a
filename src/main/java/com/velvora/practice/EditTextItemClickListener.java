/*
 * Handles a pick in the option dialog opened from an answer EditText, the editable counterpart of
 * AnswerItemClickListener. The formatted option fills the field, and the trimmed raw option is
 * saved as the question's only answer in userAnswers. The id is added to answeredIds once, then
 * the dialog closes and the submit buttons refresh.
 */
package com.velvora.practice;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

import com.velvora.application.MyApplication;
import com.velvora.baselib.util.Pair;
import com.velvora.cet6.R;
import com.velvora.utils.TextUtil;

import java.util.ArrayList;

final class EditTextItemClickListener implements AdapterView.OnItemClickListener{
    final EditText editText;
    final EditTextTouchListener outer;

    EditTextItemClickListener(EditTextTouchListener outer, EditText editText) {
        this.outer=outer;
        this.editText=editText;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position is an index into the optionItems that EditTextTouchListener parsed when it
        // opened this dialog.
        String s = ((String) ((Pair) outer.fragment.optionItems.get(position)).first).trim();
        editText.setText(TextUtil.formatOption(s));
        // Moves the cursor to the end of the new text, so further typing appends to it.
        editText.setSelection(editText.getText().length());

        ArrayList answers = new ArrayList<>();
        answers.add(s);
        outer.fragment.userAnswers.put(outer.question.q_id, answers);

        if (!outer.fragment.answeredIds.contains(outer.question.q_id)) {
            outer.fragment.answeredIds.add(Integer.valueOf(outer.question.q_id));
        }

        // An empty field gets the exam-type icon as its left drawable. setCompoundDrawables needs
        // explicit bounds, hence setBounds with the intrinsic size. Any text clears all drawables.
        if (editText.getText().toString().length() == 0) {
            Drawable rightImg = null;
            if (MyApplication.examType == 2) {
                rightImg = outer.fragment.getResources().getDrawable(R.drawable.tab_icon_6);
            } else {
                rightImg = outer.fragment.getResources().getDrawable(R.drawable.tab_icon);
            }
            rightImg.setBounds(0, 0, rightImg.getIntrinsicWidth(), rightImg.getIntrinsicHeight());
            editText.setCompoundDrawables(rightImg, null, null, null);
        } else {
            editText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
        }

        outer.fragment.alertDialog.cancel();
        PracticeFragment.refreshSubmitButtons(outer.fragment);
    }
}
