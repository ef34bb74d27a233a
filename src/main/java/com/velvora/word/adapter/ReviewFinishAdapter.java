/*
 * Feeds the expandable list on the review finish screen. Each group row shows a word, its phonetic
 * and its first meaning. Its single child row shows all meanings in detail together with the
 * phonetic. When a WordBean arrives without its word text, getGroupView loads the word record,
 * meanings and example sentences by wid through the three DAOs and writes them back into the bean.
 * The child row then reads the meanings filled in there. Expanding a group hides the short meaning
 * and the footer line in the group row.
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
 * 复习结束页的Adapter
 */
public final class ReviewFinishAdapter extends BaseExpandableListAdapter {
    private Context context;
    /**
     * The three DAOs are created once in the constructor. They are used only to fill in beans
     * whose word text is empty.
     */
    private EwordDao ewordDao;
    private EwordInstanceDao ewordInstanceDao;
    private EwordMeaningDao ewordMeaningDao;

    /**
     * getGroupView changes these beans in place when it loads missing data, so the caller's list
     * sees the filled-in values.
     */
    private List<WordBean> words;

    /**
     * 构造方法
     */
    public ReviewFinishAdapter(Context context) {
        this.context = context;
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
    public final int getGroupCount() {
        // A null word list counts as zero groups.
        return words == null ? 0 : words.size();
    }

    @Override
    public final int getChildrenCount(int groupPosition) {
        // Every word has exactly one child row, and that row holds all its meanings at once.
        return 1;
    }

    @Override
    public final Object getGroup(int groupPosition) {
        return words.get(groupPosition);
    }

    @Override
    public final Object getChild(int groupPosition, int childPosition) {
        // With a single child per group, the list asks only for childPosition 0, which gives the
        // word's first meaning.
        return words.get(groupPosition).getMeans().get(childPosition);
    }

    @Override
    public final long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public final long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public final boolean hasStableIds() {
        // Ids are plain positions, so they do not stay tied to a word when the data changes.
        return false;
    }

    @Override
    public final View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        ReviewFinishGroupViewHolder viewHolder;
        // A new group row is inflated and its views are cached in the holder. A recycled row reads
        // the holder back from its tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.review_finish_item, null);
            viewHolder = new ReviewFinishGroupViewHolder(this);

            viewHolder.meanText = (TextView) convertView.findViewById(R.id.mean);
            viewHolder.soundmarkText = (TextView) convertView.findViewById(R.id.soundmark);
            viewHolder.wordText = (TextView) convertView.findViewById(R.id.word);
            viewHolder.headerLine = convertView.findViewById(R.id.item_header_line);
            viewHolder.footerLine = convertView.findViewById(R.id.view_fooder_line);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ReviewFinishGroupViewHolder) convertView.getTag();
        }

        // The short meaning and the footer line show only while the group is collapsed. When it is
        // expanded, the child row below takes their place.
        if (isExpanded) {
            viewHolder.meanText.setVisibility(View.GONE);
            viewHolder.footerLine.setVisibility(View.GONE);
        } else {
            viewHolder.meanText.setVisibility(View.VISIBLE);
            viewHolder.footerLine.setVisibility(View.VISIBLE);

        }

        // The first group has no header line, so the list does not open with a divider. Every
        // other group shows one, and both branches are set because rows are reused.
        if (groupPosition == 0) {
            viewHolder.headerLine.setVisibility(View.GONE);
        } else {
            viewHolder.headerLine.setVisibility(View.VISIBLE);
        }

        WordBean ewordEntity = words.get(groupPosition);
        if (ewordEntity != null) {
            // A bean with an empty word counts as not loaded yet. The word record, meanings and
            // instances are fetched by wid and copied into the bean, so later binds of the same
            // position skip the database once the word is non-empty.
            if (TextUtils.isEmpty(ewordEntity.getWord())) {
                Eword word = ewordDao.getWord(ewordEntity.getWid());
                List<EwordMeaning> lists = ewordMeaningDao.getMeanings(ewordEntity.getWid());
                List<EwordInstance> instances = ewordInstanceDao.getInstances(ewordEntity.getWid());

                ewordEntity.setWord(word.word);
                ewordEntity.setPhonetic(word.en_phonetic);
                ewordEntity.setMeans(ListUtil.toMeans(lists));
                ewordEntity.setInstances(ListUtil.toInstances(instances));
            }

            List<Mean> meanLists = ewordEntity.getMeans();
            // Only the first meaning is shown in the group row, as part of speech followed by
            // text.
            // A word without meanings clears the meaning text a recycled row may hold.
            if (meanLists != null && meanLists.size() > 0) {
                viewHolder.meanText.setText(Html.fromHtml(meanLists.get(0).getPos() + meanLists.get(0).getText()));
            } else {
                viewHolder.meanText.setText("");
            }
            // An empty phonetic clears the soundmark text a recycled row may hold.
            if (!TextUtils.isEmpty(ewordEntity.getPhonetic())) {
                viewHolder.soundmarkText.setText(Html.fromHtml(ewordEntity.getPhonetic()));
            } else {
                viewHolder.soundmarkText.setText("");
            }

            // If the word is still empty after loading, the row shows a fixed notice string
            // instead of blank text.
            if (TextUtils.isEmpty(ewordEntity.getWord())) {
                viewHolder.wordText.setText("服务器返回空了");
            } else {
                viewHolder.wordText.setText(Html.fromHtml(ewordEntity.getWord()));
            }
        }

        return convertView;
    }

    @Override
    public final View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ReviewFinishChildViewHolder viewHolder;
        // Child rows use their own layout and holder, separate from the group rows.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.review_summary_child_item, null);
            viewHolder = new ReviewFinishChildViewHolder(this);

            viewHolder.meansText = (TextView) convertView.findViewById(R.id.tv_means);
            viewHolder.soundmarkText = (TextView) convertView.findViewById(R.id.soundmark);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ReviewFinishChildViewHolder) convertView.getTag();
        }

        WordBean ewordEntity = words.get(groupPosition);
        if (ewordEntity != null) {
            List<Mean> means = ewordEntity.getMeans();
            // Only a non-null meaning list updates the child texts. formatMeansDetail turns the
            // whole list into one string, which is then parsed as HTML.
            if (means != null) {
                viewHolder.meansText.setText(Html.fromHtml(ListUtil.formatMeansDetail(means)));
                viewHolder.soundmarkText.setText(Html.fromHtml(ewordEntity.getPhonetic()));
            }
        }

        return convertView;
    }

    @Override
    public final boolean isChildSelectable(int groupPosition, int childPosition) {
        // Child rows do not respond to selection.
        return false;
    }
}
