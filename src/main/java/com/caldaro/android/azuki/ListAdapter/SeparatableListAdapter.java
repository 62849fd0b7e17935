/*
 * Backs a ListView with an array of mixed items. Separator objects are drawn as header rows and
 * every other item as a simple text row, and both kinds show the item's toString. Header views are
 * inflated fresh on every call, while row views are recycled through a RowViewHolder kept in the
 * view's tag. When the parent is a ListView, the checked row gets the container color as its
 * background and every other row gets a transparent one.
 */
package com.caldaro.android.Azuki.ListAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.caldaro.android.Azuki.R;
import com.caldaro.android.azuki.view.model.Separator;

/**
 * The array is stored by reference, and its length fixes the row count.
 */
public class SeparatableListAdapter extends BaseAdapter {

	private Object[] items;
	private Context context;
	
	public SeparatableListAdapter(Context context, Object[] items) {
		super();
		this.items = items;
		this.context = context;
	}
	
	public int getCount()  {
		return items.length;
	}

	public Object getItem(int index) {
		return items[index];
	}

	public long getItemId(int index) {
		// Ids are array positions, so an item's id changes if the array is reordered.
		return index;
	}

	public View getView(int index, View convertView, ViewGroup viewGroup) {

		View retval = null;
		Object value = items[index];
        if (value instanceof Separator) {
            // convertView is ignored here, so a header is always a fresh view and never built from
            // a recycled row.
            retval = LayoutInflater.from(context).inflate(R.layout.item_separator, viewGroup, false);
            View sep = retval.findViewById(android.R.id.text1);
            // If the separator layout has no text1 view, the header is shown without text.
            if (sep != null) {
                ((TextView)sep).setText(value.toString());
            }
        } else {
            View v = convertView;
            RowViewHolder holder = null;
            if (v == null) {
                v = LayoutInflater.from(context).inflate(R.layout.item_row_simple, viewGroup, false);
            } else {
                // A recycled view with no holder tag, such as a header view passed back by the
                // ListView, is replaced with a freshly inflated row instead of being reused.
                Object object = v.getTag();
                if (object != null) {
                    holder = (RowViewHolder)object;
                } else {
                    v = LayoutInflater.from(context).inflate(R.layout.item_row_simple, viewGroup, false);
                }
            }
            if (holder == null) {
                holder = new RowViewHolder();
                holder.text = ((TextView)v.findViewById(android.R.id.text1));
                v.setTag(holder);
            }
            holder.text.setText(value.toString());
            // The background is set in both branches because a recycled row keeps the color from
            // the position it last showed.
            if (viewGroup instanceof ListView) {
                if( ((ListView)viewGroup).getCheckedItemPosition() == index ) {
                    holder.text.setBackgroundColor(viewGroup.getResources().getColor(R.color.container));
                } else {
                    holder.text.setBackgroundColor(viewGroup.getResources().getColor(android.R.color.transparent));
                }
            }
            retval = v;
        }
        return retval;
    }

    /** The text view of one row, kept as the row view's tag. */
    static class RowViewHolder {
        TextView text;
    }
}
