/*
 * Feeds the expandable list of the study summary screen. Each group row shows a word and its
 * meanings joined by ListUtil.formatMeans. Its single child row shows the detailed meanings and
 * the phonetic. getGroupView fills any bean whose word or phonetic is empty, loading the word,
 * instances and meanings by wid through the three DAOs and writing them into the bean. The child
 * row only reads the bean, so it shows what the group row loaded. Group and child rows share one
 * view holder class but use different layouts.
 */
package com.velvora.word.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.velvora.cet6.R;
import com.velvora.db.EwordDao;
import com.velvora.db.EwordInstanceDao;
import com.velvora.db.EwordMeaningDao;
import com.velvora.model.Eword;
import com.velvora.model.EwordInstance;
import com.velvora.model.EwordMeaning;
import com.velvora.model.Mean;
import com.velvora.model.WordBean;
import com.velvora.utils.ListUtil;

import java.util.List;

/**
 * 学习总结界面ExpandableList的适配器
 */
public final class WordSummaryAdapter extends BaseExpandableListAdapter {
    private Context context;
    private LayoutInflater inflater;
    /**
     * These beans are updated in place when getGroupView loads missing data.
     */
    private List<WordBean> words;
    private EwordDao ewordDao;
    private EwordInstanceDao ewordInstanceDao;
    private EwordMeaningDao ewordMeaningDao;

    /**
     * 构造方法
     */
    public WordSummaryAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        ewordDao = new EwordDao(context);
        ewordInstanceDao = new EwordInstanceDao(context);
        ewordMeaningDao = new EwordMeaningDao(context);
    }

    /**
     * 设置数据
     */
    public final void setWords(List<WordBean> words) {
        this.words = words;
    }

    @Override
    public final Object getChild(int groupPosition, int childPosition) {
        // Returns the word's whole meaning list, not a single meaning, which matches the one child
        // row per group.
        return words.get(groupPosition).getMeans();
    }

    @Override
    public final long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public final View getChildView(int groupPosition,
                                   int childPosition, boolean isLastChild, View convertView,
                                   ViewGroup parent) {
        WordSummaryViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.summary_child_item, null);
            viewHolder = new WordSummaryViewHolder(this);

            viewHolder.meanText = (TextView) convertView.findViewById(R.id.tv_means);
            viewHolder.soundmarkText = (TextView) convertView.findViewById(R.id.soundmark);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (WordSummaryViewHolder) convertView.getTag();
        }

        WordBean ewordEntity = words.get(groupPosition);
        if (ewordEntity != null) {
            List<Mean> means = ewordEntity.getMeans();
            // The full meaning list becomes one HTML-parsed text. The phonetic may be the
            // placeholder stored by getGroupView.
            viewHolder.meanText.setText(Html.fromHtml(ListUtil.formatMeansDetail(means)));
            viewHolder.soundmarkText.setText(Html.fromHtml(ewordEntity.getPhonetic()));
        }
        return convertView;
    }

    @Override
    public final int getChildrenCount(int groupPosition) {
        // Each word has exactly one child row.
        return 1;
    }

    @Override
    public final Object getGroup(int groupPosition) {
        return words.get(groupPosition);
    }

    @Override
    public final int getGroupCount() {
        // A null word list counts as zero groups.
        return words == null ? 0 : words.size();
    }

    @Override
    public final long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public final View getGroupView(int groupPosition, boolean isExpanded,
                                   View convertView, ViewGroup parent) {
        WordSummaryViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.summary_group_item, null);
            viewHolder = new WordSummaryViewHolder(this);

            viewHolder.meanText = (TextView) convertView.findViewById(R.id.mean);
            viewHolder.soundmarkText = (TextView) convertView.findViewById(R.id.soundmark);
            viewHolder.wordText = (TextView) convertView.findViewById(R.id.word);
            viewHolder.headerLine = convertView.findViewById(R.id.item_header_line);
            viewHolder.footerLine = convertView.findViewById(R.id.view_fooder_line);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (WordSummaryViewHolder) convertView.getTag();
        }

        // The first group has no header line. Both branches are set so that recycled rows get the
        // right state.
        if (groupPosition == 0) {
            viewHolder.headerLine.setVisibility(View.GONE);
        } else {
            viewHolder.headerLine.setVisibility(View.VISIBLE);
        }

        // The footer line shows only while the group is collapsed.
        if (isExpanded) {
            viewHolder.footerLine.setVisibility(View.GONE);
        } else {
            viewHolder.footerLine.setVisibility(View.VISIBLE);
        }

        WordBean ewordEntity = words.get(groupPosition);
        if (ewordEntity != null) {
            // Either an empty word or an empty phonetic triggers a reload by wid. Because a fixed
            // placeholder is stored when the database has no phonetic, a word with a non-empty
            // word and no phonetic is not fetched again on later binds.
            if (TextUtils.isEmpty(ewordEntity.getWord()) || TextUtils.isEmpty(ewordEntity.getPhonetic())) {
                Eword word = ewordDao.getWord(ewordEntity.getWid());
                List<EwordInstance> instances = ewordInstanceDao.getInstances(ewordEntity.getWid());
                List<EwordMeaning> meanings = ewordMeaningDao.getMeanings(ewordEntity.getWid());

                ewordEntity.setWord(word.word);
                if (TextUtils.isEmpty(word.en_phonetic)) {
                    ewordEntity.setPhonetic("暂无");
                } else {
                    ewordEntity.setPhonetic(word.en_phonetic);
                }
                ewordEntity.setInstances(ListUtil.toInstances(instances));
                // Meanings are converted after instances, but both come from the same wid, so the
                // order does not change the result.
                ewordEntity.setMeans(ListUtil.toMeans(meanings));
            }

            List<Mean> means = ewordEntity.getMeans();
            viewHolder.meanText.setText(Html.fromHtml(ListUtil.formatMeans(means)));
            // The group row always clears its soundmark text, and the phonetic appears only in the
            // child row.
            viewHolder.soundmarkText.setText("");
            viewHolder.wordText.setText(Html.fromHtml(ewordEntity.getWord()));
            // The meaning preview is hidden while the group is expanded, since the child row shows
            // the detailed meanings.
            if (isExpanded) {
                viewHolder.meanText.setVisibility(View.GONE);
            } else {
                viewHolder.meanText.setVisibility(View.VISIBLE);
            }
        }
        return convertView;
    }

    @Override
    public final boolean hasStableIds() {
        // Ids are plain positions and can change when the data changes.
        return false;
    }

    @Override
    public final boolean isChildSelectable(int groupPosition, int childPosition) {
        // Child rows do not respond to selection.
        return false;
    }
}
