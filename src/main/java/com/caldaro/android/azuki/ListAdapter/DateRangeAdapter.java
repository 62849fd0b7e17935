/*
 * Adapts a list of date range items, one text row per item showing its display text, with ids
 * derived from each item's key. Rows are inflated from the caller's layout, which must contain
 * android.R.id.text1. They are reused through a ViewHolder stored as the row's tag.
 */
package com.caldaro.android.Azuki.ListAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.caldaro.android.Azuki.Model.DateRangeItem;

import java.util.ArrayList;

public class DateRangeAdapter extends BaseAdapter {

    private ArrayList<DateRangeItem> items;
    int layoutResId;
    Context context;

    public DateRangeAdapter(Context context, int layoutResId, ArrayList<DateRangeItem> items) {
        this.items = items;
        this.context = context;
        this.layoutResId = layoutResId;
    }

    @Override
    public DateRangeItem getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    class ViewHolder {
        TextView textView;
    }

    @Override
    public long getItemId(int position) {
        // Ids come from the key's hashCode, so items with equal keys share an id, and a null key
        // throws a NullPointerException here.
        return items.get(position).getKey().hashCode();
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;

        if (convertView == null) {
            convertView = LayoutInflater.from(this.context).inflate(layoutResId, viewGroup, false);
            holder = new ViewHolder();
            holder.textView = (TextView) convertView.findViewById(android.R.id.text1);
            // The text view's tag records the position at which the row was first inflated; reused
            // rows keep that first value.
            holder.textView.setTag(i);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        DateRangeItem item = getItem(i);
        holder.textView.setText(item.getDisplayText());

        return convertView;
    }
}
