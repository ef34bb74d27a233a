/*
 * Binds a list of example sentences to ListView rows. Each row shows a sentence's translation and
 * its original text, with the word given to setData highlighted through HighlightUtils. setData
 * stores the sentences and the word together, and getView reads both on every call. Until setData
 * is called the list is null and getCount reports zero rows. Rows are inflated once and then
 * reused through a view holder kept in the row's tag.
 */
package com.velvora.word.adapter;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvora.cet6.R;
import com.velvora.model.Instance;
import com.velvora.utils.AnimationDrawableUtils;
import com.velvora.utils.HighlightUtils;

import java.util.List;

/**
 * 例句适配器
 */
public final class ExampleSentenceAdapter extends BaseAdapter {

    private Context context;
    private List<Instance> instances;
    private String word;

    /**
     * Replaced with a new animation from AnimationDrawableUtils at the start of every getView
     * call.
     */
    private AnimationDrawable speakAnimation;

    public ExampleSentenceAdapter(Context context) {
        this.context = context;
    }

    /**
     * 设置数据
     */
    public final void setData(List<Instance> instances, String word) {
        // Keeps the caller's list reference as it is. Nothing here asks the list to redraw, so
        // rows already on screen keep their old content until the adapter is notified of the
        // change.
        this.instances = instances;
        this.word = word;
    }

    @Override
    public final int getCount() {
        // A null list counts as zero rows, so the ListView can be bound before setData runs.
        return instances == null ? 0 : instances.size();
    }

    @Override
    public final Object getItem(int position) {
        return instances.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        ExampleSentenceViewHolder viewHolder;
        speakAnimation = AnimationDrawableUtils.createSpeakAnimation(context);//初始化动画
        // A null convertView means no row is available for reuse. The layout is inflated and its
        // children are looked up once into the holder. A reused row gets its holder back from the
        // tag, which avoids another round of findViewById.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.example_sentence_item, null);
            viewHolder = new ExampleSentenceViewHolder(this);

            viewHolder.translationText = (TextView) convertView.findViewById(R.id.translate);
            viewHolder.sentenceText = (TextView) convertView.findViewById(R.id.sentence);
            viewHolder.playImage = (ImageView) convertView.findViewById(R.id.play_img);
            viewHolder.listItemLayout = (RelativeLayout) convertView.findViewById(R.id.list_item_rl);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ExampleSentenceViewHolder) convertView.getTag();
        }

        // With no sentences, the row is returned without binding and keeps whatever text it
        // already had.
        if (instances == null || instances.size() == 0) {
            return convertView;
        }

        String translation = instances.get(position).getTranslation();
        String sentence = instances.get(position).getOrigin();

        viewHolder.translationText.setText(translation);
        // HighlightUtils builds the displayed text from the sentence and the word. The same word
        // from setData is used for every row.
        viewHolder.sentenceText.setText(HighlightUtils.highlight(context, word, sentence));
        return convertView;
    }
}
