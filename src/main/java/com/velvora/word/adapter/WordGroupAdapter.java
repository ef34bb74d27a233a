/*
 * Lists candidate words as rows. Each row shows the word, its phonetic and its meanings joined by
 * ListUtil.formatMeans, all parsed as HTML. setGroups supplies the list, and before that getCount
 * is zero. Only the first row shows the top line, so the list has one divider at its head. Rows
 * are reused through a view holder stored in the row's tag.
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
import com.velvora.model.CadicatesBean;
import com.velvora.model.Mean;
import com.velvora.utils.ListUtil;

import java.util.List;

/**
 * 单词环节破梗记忆的Adapter
 */
public final class WordGroupAdapter extends BaseAdapter {

    private Context context;
    private List<CadicatesBean> groups;

    public WordGroupAdapter(Context context) {
        this.context = context;
    }

    /**
     * Stores the reference only. Rows on screen change after the adapter is notified.
     */
    public final void setGroups(List<CadicatesBean> groups) {
        this.groups = groups;
    }

    @Override
    public final int getCount() {
        return groups == null ? 0 : groups.size();
    }

    @Override
    public final Object getItem(int position) {
        // Yields the position itself as an Integer, not the CadicatesBean at that position.
        return position;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        WordGroupViewHolder viewHolder;

        // Views are looked up only when a row is first inflated. Recycled rows reuse the holder
        // from their tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_word_group_listview_item, null);
            viewHolder = new WordGroupViewHolder(this);

            viewHolder.topLine = convertView.findViewById(R.id.view_top_line);
            viewHolder.contentLayout = (LinearLayout) convertView.findViewById(R.id.ll_content);
            viewHolder.wordText = (TextView) convertView.findViewById(R.id.tv_word);
            viewHolder.phoneticText = (TextView) convertView.findViewById(R.id.tv_phonetic);
            viewHolder.transferText = (TextView) convertView.findViewById(R.id.tv_transfer);
            viewHolder.headText = (TextView) convertView.findViewById(R.id.tv_head);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (WordGroupViewHolder) convertView.getTag();
        }

        // For a null entry, none of the content texts are bound. The content layout is only ever
        // set visible, in the branch below.
        CadicatesBean candicatesBean = groups.get(position);

        // 填充破梗
        if (candicatesBean != null) {
            viewHolder.contentLayout.setVisibility(View.VISIBLE);
            String word = candicatesBean.getWord();
            viewHolder.wordText.setText(Html.fromHtml(word));

            String phonetic = candicatesBean.getPhonetic();
            viewHolder.phoneticText.setText(Html.fromHtml(phonetic));

            List<Mean> lists = candicatesBean.getMeans();
            // All meanings are joined into one string by ListUtil.formatMeans and parsed as HTML.
            viewHolder.transferText.setText(Html.fromHtml(ListUtil.formatMeans(lists)));
        }

        // Both branches are needed because rows are recycled. For example, the view first used for
        // row 0 must hide its top line again when it is reused at row 3.
        if (position == 0) {
            viewHolder.topLine.setVisibility(View.VISIBLE);
        } else {
            viewHolder.topLine.setVisibility(View.GONE);
        }

        return convertView;
    }
}
