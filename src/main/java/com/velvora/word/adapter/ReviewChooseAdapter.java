/*
 * Shows review questions as list rows. Each row gets a right or wrong background from the
 * question's is_right flag, a label with the question's select number, and meaning text made of
 * part of speech plus text, parsed as HTML. setQuestions supplies the list, and until then
 * getCount is zero. Footer-line visibility depends on the row's place in the list, and only the
 * last row hides it. Rows reuse a view holder kept in the row's tag.
 */
package com.velvora.word.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvora.cet6.R;
import com.velvora.model.Mean;
import com.velvora.model.Question;

import java.util.List;

public final class ReviewChooseAdapter extends BaseAdapter {
    private Context context;
    private List<Question> questions;

    public ReviewChooseAdapter(Context context) {
        this.context = context;
    }

    /**
     * Stores the reference only and does not ask the list to redraw.
     */
    public final void setQuestions(List<Question> questions) {
        this.questions = questions;
    }

    @Override
    public final int getCount() {
        // A null question list counts as zero rows.
        return questions == null ? 0 : questions.size();
    }

    @Override
    public final Object getItem(int position) {
        return questions.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        ReviewChooseViewHolder viewHolder;
        // Inflation and view lookup happen only for a new row. A recycled row takes its cached
        // views from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.review_choose_item, null);
            viewHolder = new ReviewChooseViewHolder(this);

            viewHolder.instanceText = (TextView) convertView.findViewById(R.id.instance);
            viewHolder.listLine = convertView.findViewById(R.id.list_line);
            viewHolder.tagLayout = (LinearLayout) convertView.findViewById(R.id.tv_ll);
            viewHolder.selectNumText = (TextView) convertView.findViewById(R.id.select_num);
            viewHolder.footerLine = convertView.findViewById(R.id.fooder_list_line);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ReviewChooseViewHolder) convertView.getTag();
        }

        // One of the two backgrounds is set on every bind, so a recycled row never keeps the right
        // or wrong colour of the question it showed before.
        boolean isRight = questions.get(position).getIs_right();
        if (isRight) {
            viewHolder.tagLayout.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.item_type_right));
        } else {
            viewHolder.tagLayout.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.item_type_wrong));
        }

        if (position == 0) {
            viewHolder.listLine.setVisibility(View.VISIBLE);
        }

        // Example: with 5 questions, position 4 hides the footer line and positions 0 to 3 show
        // it. Both branches set the visibility because rows are recycled across positions.
        if (position == questions.size() - 1) {
            viewHolder.footerLine.setVisibility(View.GONE);
        } else {
            viewHolder.footerLine.setVisibility(View.VISIBLE);
        }

        // A null selection list leaves the number and meaning texts as the reused row had them.
        List<Mean> meanList = questions.get(position).getSelection_text();
        if (meanList != null) {
            for (int i = 0; i < meanList.size(); i++) {
                viewHolder.selectNumText.setText(Html.fromHtml(questions.get(position).getSelect_num() + "."));
                // The part of speech and the text are joined before trimming. For example, pos "n.
                // " and text "apple " become "n. apple" before HTML parsing.
                viewHolder.instanceText.setText(Html.fromHtml((meanList.get(i).getPos() + meanList.get(i).getText()).trim()));
            }
        }
        return convertView;
    }
}
