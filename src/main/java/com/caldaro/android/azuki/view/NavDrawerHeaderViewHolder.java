/*
 * Binds the navigation drawer header from a Bundle. The entry under "USER", cast to User, supplies
 * the nickname and avatar. Without a user, the name falls back to the default nickname
 * placeholder.
 */
package com.caldaro.android.Azuki.View;

import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.caldaro.android.Azuki.Model.User;
import com.caldaro.android.Azuki.R;
import com.caldaro.android.Azuki.View.Model.NavDrawerMenuItem;

import java.net.URI;

public class NavDrawerHeaderViewHolder extends NavDrawerItemViewHolder {

    private SimpleDraweeView avatarImage;
    private TextView nameText;

    public NavDrawerHeaderViewHolder(View view) {
        super(view);

        View v = view.findViewById(R.id.avatar_image);
        if (v != null) {
            this.avatarImage = (SimpleDraweeView) v;
        }

        v = view.findViewById(R.id.name_text);
        if (v != null) {
            this.nameText = (TextView) v;
        }
    }

    @Override
    public void bindItem(Bundle args) {
        NavDrawerMenuItem item = args.getParcelable("ITEM");

        User user = null;
        Parcelable userParcelable = args.getParcelable("USER");
        if (userParcelable != null) {
            user = (User) userParcelable;
        }

        // nameText and avatarImage are used without null checks, so the header layout needs
        // name_text and avatar_image. Without a user only the name is set, and the avatar keeps
        // whatever image it had.
        if (user == null) {
            this.nameText.setText(this.context.getString(R.string.placeholder_default_nickname));

        } else {
            this.nameText.setText(user.getNickname());

            URI avatar = user.getLargeOrSmallAvatarURI();
            // A URI with a missing or empty host clears the image instead of being loaded.
            if (avatar != null && avatar.getHost() != null && avatar.getHost().length() > 0) {
                Uri avatarUri = Uri.parse(avatar.toString());
                this.avatarImage.setImageURI(avatarUri);

            } else {
                this.avatarImage.setImageURI((Uri) null);
            }
        }
    }
}
