/*
 * Binds an unlockable content item into a list row; the three views are found once in the
 * constructor and reused by every bind.
 */
package com.caldaro.android.Azuki.View;

import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.caldaro.android.Azuki.Model.UnlockableContent;
import com.caldaro.android.Azuki.R;

import java.net.URI;

/**
 * Row of the unlockable contents list (UnlockableContentsAdapter): sponsor avatar, content name
 * and sponsor name, as the home feed's HomeUnlockableContentViewHolder shows one.
 */
public class UnlockableContentViewHolder extends RecyclerView.ViewHolder {

    SimpleDraweeView avatarImage;
    TextView nameText;
    TextView sponsorNameText;

    public UnlockableContentViewHolder(View view) {
        super(view);
        this.avatarImage = (SimpleDraweeView) view.findViewById(R.id.avatar_image);
        this.nameText = (TextView) view.findViewById(R.id.name_text);
        this.sponsorNameText = (TextView) view.findViewById(R.id.sponsor_name_text);
    }

    public void bind(UnlockableContent unlockableContent) {
        URI avatar = unlockableContent.getSponsorAvatar();
        // Only a URI with a non-empty host is loaded: a relative path such as /a.png has no host
        // and clears the image instead.
        if (avatar != null && avatar.getHost() != null && avatar.getHost().length() > 0) {
            this.avatarImage.setImageURI(Uri.parse(avatar.toString()));
        } else {
            // The cast picks the Uri overload of setImageURI, since a bare null would be ambiguous
            // between the overloads.
            this.avatarImage.setImageURI((Uri) null);
        }
        this.nameText.setText(unlockableContent.getName());
        this.sponsorNameText.setText(unlockableContent.getSponsorName());
    }
}
