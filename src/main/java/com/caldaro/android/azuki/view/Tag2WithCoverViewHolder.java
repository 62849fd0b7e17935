/*
 * Displays a tag as a clickable label over a cover image. It packs the same click Bundle as the
 * plain tag row: the tag under "OBJECT", its order under "ORDER" and the country code under
 * "COUNTRY_CODE". Each bind also loads the tag's cover into the aspect-ratio image view. When the
 * tag has no cover, it sets an empty Uri so the image is reset.
 */
package com.caldaro.android.Azuki.View;

import com.caldaro.android.azuki.view.AspectRatioDraweeView;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.caldaro.android.azuki.data.models.Tag;
import com.caldaro.android.Azuki.R;
import com.caldaro.android.azuki.view.OnClickRecyclerViewListener;

public class Tag2WithCoverViewHolder extends RecyclerView.ViewHolder {

    private String countryCode;
    private OnClickRecyclerViewListener listener;
    private TextView textView;
    private AspectRatioDraweeView coverView;

    /**
     * Both view lookups are optional. A layout missing either id leaves the matching field null.
     */
    public Tag2WithCoverViewHolder(View itemView, String countryCode, OnClickRecyclerViewListener listener) {
        super(itemView);
        this.listener = listener;
        this.countryCode = countryCode;
        View view;
        view = itemView.findViewById(R.id.tv_tag);
        if (view != null) {
            textView = (TextView) view;
        }
        view = itemView.findViewById(R.id.listitem_img_background);
        if (view != null) {
            coverView = (AspectRatioDraweeView) view;
        }
    }

    public void bind(final Tag tag, final int order) {
        textView.setText(tag.getTag());
        textView.setTag(tag.getId());
        // A new click handler is installed per bind, capturing this tag and order. A recycled row
        // therefore never reports the item it showed before.
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    Bundle args = new Bundle();
                    args.putParcelable("OBJECT", tag);
                    args.putInt("ORDER", order);
                    args.putString("COUNTRY_CODE", countryCode);
                    listener.onItemClick(v, args);
                }
            }
        });

        // set cover
        if (tag.getCover() != null) {
            // The cover object is converted to a string and parsed as a Uri, so its toString()
            // must yield a Uri-shaped string.
            coverView.setImageURI(Uri.parse(tag.getCover().toString()));
        } else {
            // An empty Uri is set explicitly instead of skipping the call, so a recycled row does
            // not keep the previous tag's cover request.
            coverView.setImageURI(Uri.EMPTY);
        }
    }
}
