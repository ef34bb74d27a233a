/*
 * Shows a list of paragraphs as rows of HTML-rendered text. Rows are recycled through a
 * ParagraphViewHolder kept in the view tag. Each row's background and padding depend on whether it
 * is the first, last or a middle paragraph. setItems swaps the list and tells the view to redraw.
 */
package com.velvora.practice.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvora.baselib.util.DensityUtil;
import com.velvora.cet6.R;
import com.lidroid.xutils.BitmapUtils;

import java.util.ArrayList;
import java.util.List;

public final class ParagraphAdapter extends BaseAdapter {
    private Context context;
    private BitmapUtils bitmapUtils;
    private List<String> paragraphs = new ArrayList();

    /**
     * BitmapUtils uses the same default image for loading and for failure. A null list leaves the
     * empty default list in place, so getCount returns 0.
     */
    public ParagraphAdapter(Context context, List<String> paragraphs) {
        this.context = context;
        this.bitmapUtils = new BitmapUtils(this.context);
        this.bitmapUtils.configDefaultLoadingImage(R.drawable.default_img);
        this.bitmapUtils.configDefaultLoadFailedImage(R.drawable.default_img);

        if (paragraphs != null) {
            this.paragraphs = paragraphs;
        }
    }

    /**
     * Replaces the list reference itself and calls notifyDataSetChanged, so the ListView requests
     * its rows again.
     */
    public final void setItems(List<String> items) {
        paragraphs = items;
        notifyDataSetChanged();
    }

    @Override
    public final int getCount() {
        return paragraphs.size();
    }

    @Override
    public final Object getItem(int position) {
        return paragraphs.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        ParagraphViewHolder viewHolder = null;
        if (null == convertView) {
            convertView = LayoutInflater.from(this.context).inflate(R.layout.adapter_originpager_layout, null);
            viewHolder = new ParagraphViewHolder(this);
            viewHolder.contentView = (TextView) convertView.findViewById(R.id.tv_origin_content);
            viewHolder.imageView = (ImageView) convertView.findViewById(R.id.iv_origin_content);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ParagraphViewHolder) convertView.getTag();
        }
        // Converts 15 dp to pixels for the screen density; all the padding below uses this value.
        int dp15 = DensityUtil.dip2px(this.context, 15.0F);
        // The image view is always hidden, so only text shows.
        viewHolder.imageView.setVisibility(View.GONE);
        viewHolder.contentView.setVisibility(View.VISIBLE);
        // The first row has no top padding and uses the originpager_notop background. The last row
        // gets three times the bottom padding, so 15 dp gives 45 dp, and other rows have 15 dp on
        // every side. With a single paragraph, the first-row branch wins.
        if (0 == position) {
            viewHolder.contentView.setBackgroundResource(R.drawable.originpager_notop);
            viewHolder.contentView.setPadding(dp15, 0, dp15, dp15);
        } else {
            if (position == this.paragraphs.size() - 1) {
                viewHolder.contentView.setBackgroundResource(R.drawable.originpager_nomal);
                viewHolder.contentView.setPadding(dp15, dp15, dp15, dp15 * 3);
            } else {
                viewHolder.contentView.setBackgroundResource(R.drawable.originpager_nomal);
                viewHolder.contentView.setPadding(dp15, dp15, dp15, dp15);
            }
        }
        // Html.fromHtml parses the paragraph, so HTML tags in it render as styling rather than
        // showing as text.
        viewHolder.contentView.setText(Html.fromHtml(this.paragraphs.get(position)));

        return convertView;
    }
}
