/*
 * Opens the option dialog when a finger lifts inside an answer EditText. It parses the question's
 * answer into the fragment's optionItems and keeps the returned dialog and list on the fragment.
 * EditTextItemClickListener then reads those options and closes that dialog.
 */
package com.velvora.practice;

import android.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.velvora.db.bean.QuestionsBean;
import com.velvora.baselib.util.Pair;
import com.velvora.utils.DialogUtil;
import com.velvora.utils.TextUtil;

final class EditTextTouchListener implements View.OnTouchListener {
    final PracticeFragment fragment;
    QuestionsBean question;

    public EditTextTouchListener(PracticeFragment fragment, QuestionsBean question) {
        this.fragment = fragment;
        this.question = question;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                // Only an ACTION_UP inside the view's bounds opens the dialog, so a drag that ends
                // outside it does nothing.
                if (PracticeFragment.isTouchInsideView(v, event)) {
                    final EditText editText = (EditText) v;
                    fragment.optionItems = TextUtil.parseOptions(question.answer);
                    if (fragment.alertDialog != null) {
                        fragment.alertDialog.cancel();
                    }

                    Pair result = DialogUtil.showSingleChoiceDialog(fragment.context, fragment.optionItems, new EditTextItemClickListener(this, editText));

                    fragment.alertDialog = (AlertDialog) result.first;
                    fragment.optionListView = (ListView) result.second;
                }
                break;
        }
        // Returning false leaves the touch unconsumed, so the EditText still handles it normally.
        return false;
    }
}
