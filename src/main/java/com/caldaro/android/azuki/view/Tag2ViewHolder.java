/*
 * Displays one tag as a clickable label in a list. bind() writes the tag text, stores the tag id
 * as the view's tag, and installs a click handler. That handler packs the tag, its order and the
 * holder's country code into a Bundle for the OnClickRecyclerViewListener. Arguments are captured
 * per bind, so a recycled holder always reports the tag it currently shows.
 */
package com.caldaro.android.Azuki.View;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.caldaro.android.azuki.data.models.Tag;
import com.caldaro.android.Azuki.R;
import com.caldaro.android.azuki.view.OnClickRecyclerViewListener;

public class Tag2ViewHolder extends RecyclerView.ViewHolder {

    private String countryCode;
    private OnClickRecyclerViewListener listener;
    private TextView textView;

    public Tag2ViewHolder(View itemView, String countryCode, OnClickRecyclerViewListener listener) {
        super(itemView);
        this.listener = listener;
        this.countryCode = countryCode;
        View view;
        view = itemView.findViewById(R.id.tv_tag);
        if (view != null) {
            textView = (TextView) view;
        }
    }

    /**
     * The click handler is replaced on each bind. Its Bundle uses the keys "OBJECT" (the tag as a
     * Parcelable), "ORDER" and "COUNTRY_CODE", which receivers must read with the same names.
     */
    public void bind(final Tag tag, final int order) {
        textView.setText(tag.getTag());
        textView.setTag(tag.getId());
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is checked when the click happens, so a holder built with a null
                // listener still binds, but its clicks are ignored.
                if (listener != null) {
                    Bundle args = new Bundle();
                    args.putParcelable("OBJECT", tag);
                    args.putInt("ORDER", order);
                    args.putString("COUNTRY_CODE", countryCode);
                    listener.onItemClick(v, args);
                }
            }
        });
    }
}
