/*
 * Supplies the rows of a single-choice option dialog, one row per pair in the list. Each row shows
 * the pair's string, and the Boolean half is not read here.
 */
package com.velvora.practice.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velvora.baselib.util.Pair;
import com.velvora.cet6.R;

import java.util.ArrayList;

public final class SingleChoiceAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<Pair<String, Boolean>> items = new ArrayList();

    @Override
    public final Object getItem(int position) {
        return (Pair) this.items.get(position);
    }

    /**
     * Keeps the caller's list itself, so changes made to it elsewhere show up on the next getView
     * call.
     */
    public SingleChoiceAdapter(Context context, ArrayList<Pair<String, Boolean>> items) {
        this.items = items;
        this.context = context;
    }

    @Override
    public final int getCount() {
        return this.items.size();
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // Inflates a new row on every call and does not reuse convertView.
        convertView = LayoutInflater.from(this.context).inflate(R.layout.layout_single_dialog_item, null);
        ((TextView) convertView.findViewById(R.id.tv_single_dialog_item)).setText(((String) ((Pair) this.items.get(position)).first));
        return convertView;
    }
}
