/*
 * Lists one row per question on the answer review screen. Each row shows the question number with
 * its formatted correct answer, with the question's explanation text beneath. Rows reuse
 * convertView with an AnswerViewHolder kept in the view tag, so findViewById runs only when a row
 * is first inflated.
 */
package com.velvora.practice.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velvora.cet6.R;
import com.velvora.db.bean.QuestionsBean;
import com.velvora.utils.TextUtil;

import java.util.ArrayList;

public final class AnswerAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<QuestionsBean> questions;

    public AnswerAdapter(Context context, ArrayList<QuestionsBean> questions) {
        this.questions = new ArrayList();
        this.context = context;
        this.questions = questions;
    }

    @Override
    public final int getCount() {
        return this.questions.size();
    }

    @Override
    public final Object getItem(int position) {
        return null;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        AnswerViewHolder viewHolder = null;
        // A null convertView means no recycled row is available. The layout is then inflated and
        // its two TextViews are cached in a holder stored as the tag; otherwise the cached holder
        // is read back.
        if (null == convertView) {
            convertView = LayoutInflater.from(this.context).inflate(R.layout.read_answer_item, null);
            viewHolder = new AnswerViewHolder(this);
            viewHolder.rightAnswerView = (TextView) convertView.findViewById(R.id.tv_read_right_answer);
            viewHolder.analysisView = (TextView) convertView.findViewById(R.id.tv_read_answer_analysis);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (AnswerViewHolder) convertView.getTag();
        }
        // The answer is cleaned, then formatted, and prefixed with its number: question_no 3 gives
        // "3. " followed by the formatted answer.
        viewHolder.rightAnswerView.setText(this.questions
                .get(position).question_no + ". " + TextUtil.formatAnswer(TextUtil.cleanAnswer(this.questions
                .get(position).answer)));

        viewHolder.analysisView.setText(this.questions
                .get(position).describe);

        return convertView;
    }
}
