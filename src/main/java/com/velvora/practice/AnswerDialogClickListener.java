/*
 * Opens a single-choice dialog of answer options when a question's answer TextView is tapped. The
 * options are parsed from the question's answer into the fragment's shared optionItems, which
 * AnswerItemClickListener later indexes by position. The dialog and its list are stored back on
 * the fragment.
 */
package com.velvora.practice;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.velvora.db.bean.QuestionsBean;
import com.velvora.baselib.util.Pair;
import com.velvora.utils.DialogUtil;
import com.velvora.utils.TextUtil;

final class AnswerDialogClickListener implements View.OnClickListener {
    final PracticeFragment fragment;
    QuestionsBean question;

    public AnswerDialogClickListener(PracticeFragment fragment, QuestionsBean question) {
        this.fragment = fragment;
        this.question = question;
    }

    @Override
    public final void onClick(View view) {
        final TextView textView = (TextView) view;
        fragment.optionItems = TextUtil.parseOptions(question.answer);
        // Cancels any dialog left open from an earlier tap, so only one is shown at a time.
        if (fragment.alertDialog != null) {
            fragment.alertDialog.cancel();
        }

        Pair result = DialogUtil.showSingleChoiceDialog(fragment.getActivity(), fragment.optionItems, new AnswerItemClickListener(this, textView));

        fragment.alertDialog = (AlertDialog) result.first;
        fragment.optionListView = (ListView) result.second;
    }
}
