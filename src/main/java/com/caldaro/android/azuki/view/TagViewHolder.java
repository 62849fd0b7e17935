/*
 * Binds one tag chip: its text, its id stored on the text view, a click handler, and an optional
 * cover image. Clicks go to the OnTagClickListener given at construction, along with the source
 * string, so the receiver knows which list the tag came from.
 */
package com.caldaro.android.Azuki.View;

import android.net.Uri;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.caldaro.android.azuki.data.models.Tag;
import com.caldaro.android.Azuki.R;

import java.net.URI;

public class TagViewHolder extends RecyclerView.ViewHolder {

    TextView tagText;
    private SimpleDraweeView coverImage;
    OnTagClickListener listener;
    String source;

    /**
     * Both source and the listener are fixed for the holder's lifetime and passed unchanged on
     * every click.
     */
    public TagViewHolder(View v, String source, OnTagClickListener l) {
        super(v);
        listener = l;
        this.source = source;

        View view = v.findViewById(R.id.tag_text);
        if (view != null) {
            tagText = (TextView) view;
        }

        View viewCover = v.findViewById(R.id.tag_cover_image);
        if (viewCover != null) {
            coverImage = (SimpleDraweeView) viewCover;
        }
    }

    public void bind(final Tag tag) {
        // The tag text view is used without a null check, so the layout must contain
        // R.id.tag_text.
        tagText.setText(tag.getTag());
        // The tag's id is stored on the view as an Integer, for anything that reads the view's tag
        // later.
        tagText.setTag(Integer.valueOf(tag.getId()));
        // The handler captures the tag bound at this moment; rebinding replaces the handler, so a
        // reused holder reports its current tag. A null listener makes clicks do nothing.
        tagText.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (listener != null) {
                    listener.onTagClick(tag, source);
                }
            }
        });

        if (coverImage != null) {
            URI coverUri = tag.getCover();
            // Unlike the pod holder, any non-null URI is loaded with no host check; null clears
            // the image.
            if (coverUri == null) {
                coverImage.setImageURI((Uri) null);
            } else {
                coverImage.setImageURI(Uri.parse(coverUri.toString()));
            }
        }
    }


    public interface OnTagClickListener {
        /**
         * Called when a tag has been clicked
         */
        public void onTagClick(Tag t, String source);
    }

}
