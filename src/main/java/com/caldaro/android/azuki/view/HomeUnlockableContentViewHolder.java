/*
 * Shows one unlockable content entry: the sponsor avatar, the content name and the sponsor name.
 * Each view is optional and is found once in the constructor. bind fills only the views that exist
 * and does nothing when the item has no content.
 */
package com.caldaro.android.Azuki.View;

import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.caldaro.android.Azuki.Model.UnlockableContent;
import com.caldaro.android.Azuki.R;
import com.caldaro.android.Azuki.View.Model.HomeUnlockableContent;

import java.net.URI;

public class HomeUnlockableContentViewHolder extends HomeItemViewHolder<HomeUnlockableContent> {

    SimpleDraweeView avatarImage;
    TextView nameText;
    TextView sponsorNameText;


    public HomeUnlockableContentViewHolder(View view) {
        super(view);

        View v = view.findViewById(R.id.avatar_image);
        if (v != null) {
            this.avatarImage = (SimpleDraweeView) v;
        }

        v = view.findViewById(R.id.name_text);
        if (v != null) {
            this.nameText = (TextView) v;
        }

        v = view.findViewById(R.id.sponsor_name_text);
        if (v != null) {
            this.sponsorNameText = (TextView) v;
        }
    }

    @Override
    public void bind(HomeUnlockableContent homeItem) {
        UnlockableContent unlockableContent = homeItem.getUnlockableContent();
        if (unlockableContent == null) {
            return;
        }

        if (this.avatarImage != null) {
            URI avatar = unlockableContent.getSponsorAvatar();
            // The avatar loads only for a URI with a non-empty host. A relative URI such as
            // "/img/a.png" has no host, so it clears the image instead, which also removes any
            // image left from an item bound earlier.
            if (avatar != null && avatar.getHost() != null && avatar.getHost().length() > 0) {
                // setImageURI takes an android.net.Uri, so the java.net.URI is converted through
                // its string form.
                Uri avatarUri = Uri.parse(avatar.toString());
                this.avatarImage.setImageURI(avatarUri);

            } else {
                this.avatarImage.setImageURI((Uri) null);
            }
        }

        if (this.nameText != null) {
            this.nameText.setText(unlockableContent.getName());
        }

        if (this.sponsorNameText != null) {
            this.sponsorNameText.setText(unlockableContent.getSponsorName());
        }
    }
}
