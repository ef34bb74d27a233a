/*
 * Shows a word's example sentences as list rows. Each row has the original sentence, with the word
 * highlighted by HighlightUtils, and its translation. The sentences and the word come from two
 * separate setters, so both are needed before binding. A word that was never set reaches
 * HighlightUtils as null. Each row's speak icon is tagged with that row's position.
 */
package com.velvora.word.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvora.cet6.R;
import com.velvora.model.Instance;
import com.velvora.utils.HighlightUtils;

import java.util.List;

/**
 * 单词新授例句详情Adapter
 */
public final class WordStudyInstanceAdapter extends BaseAdapter {

    private Context context;
    private String word;
    private List<Instance> instances;

    public WordStudyInstanceAdapter(Context context) {
        this.context = context;
    }

    /**
     * Stores the list reference only, without asking the list to redraw.
     */
    public final void setInstances(List<Instance> instances) {
        this.instances = instances;
    }

    public final void setWord(String word) {
        this.word = word;
    }

    @Override
    public final int getCount() {
        return instances == null ? 0 : instances.size();
    }

    @Override
    public final Object getItem(int position) {
        // Returns the position as an Integer, not the Instance at it.
        return position;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        WordStudyInstanceViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_word_first_study_detail_item, null);
            viewHolder = new WordStudyInstanceViewHolder(this);

            viewHolder.originText = (TextView) convertView.findViewById(R.id.tv_origin);
            viewHolder.translationText = (TextView) convertView.findViewById(R.id.tv_translation);
            viewHolder.speakIcon = (ImageView) convertView.findViewById(R.id.iv_speak);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (WordStudyInstanceViewHolder) convertView.getTag();
        }

        Instance instance = instances.get(position);
        // The tag is refreshed on every bind, before the null check. A recycled icon therefore
        // always carries its current position, for example 2 for the third sentence.
        viewHolder.speakIcon.setTag(position);
        if (instance != null) {
            String modifiedOrigin = instance.getOrigin();
            viewHolder.originText.setText(HighlightUtils.highlight(context, word, modifiedOrigin));
            // Concatenating with an empty string turns a null translation into the text "null"
            // instead of passing null to setText.
            viewHolder.translationText.setText("" + instance.getTranslation());
        }
        return convertView;
    }
}
