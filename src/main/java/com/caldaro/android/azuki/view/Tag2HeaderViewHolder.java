/*
 * Shows the title of a header tag in a list row. The title is read from the tag's extra arguments
 * under the key "TEXT" and written into the tv_title view.
 */
package com.caldaro.android.Azuki.View;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.caldaro.android.azuki.data.models.Tag;
import com.caldaro.android.Azuki.R;

public class Tag2HeaderViewHolder extends RecyclerView.ViewHolder {

    private TextView textView;

    public Tag2HeaderViewHolder(View itemView) {
        super(itemView);
        View view;
        view = itemView.findViewById(R.id.tv_title);
        if (view != null) {
            textView = (TextView) view;
        }
    }

    public void bind(Tag tag) {
        // Non-header tags, and header tags without extras, leave whatever text the recycled view
        // already shows.
        if (tag.isHeader()) {
            Bundle extraArgs = tag.getExtraArgs();
            if (extraArgs != null) {
                String title = extraArgs.getString("TEXT");
                textView.setText(title);
            }
        }
    }
}
