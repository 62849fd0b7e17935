/*
 * Binds one message row: the background by status, the body text, the relative sent time, and the
 * sender's nickname and avatar. The row is its own click listener and reports the holder's adapter
 * position to an OnItemClickListener set after construction. The child views are looked up on each
 * bind instead of being kept in fields.
 */
package com.caldaro.android.Azuki.View;

import android.graphics.Color;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.caldaro.android.Azuki.Model.Message;
import com.caldaro.android.Azuki.Model.User;
import com.caldaro.android.Azuki.R;

import java.net.URI;
import java.util.Date;

public class MessageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    protected View rootView;

    protected OnItemClickListener itemClickListener;
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public MessageViewHolder(View view) {
        super(view);

        this.rootView = view;
        view.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Clicks before a listener is set are ignored. getAdapterPosition can return NO_POSITION
        // (-1) while the adapter is updating, and that value is passed on unchanged.
        if (this.itemClickListener != null) {
            this.itemClickListener.onItemClick(this.getAdapterPosition());
        }
    }

    public void bind(Message message) {

        // background
        if (message.getStatus() == 1) {
            this.rootView.setBackgroundColor(this.rootView.getContext().getResources().getColor(R.color.unread_background));
        } else {
            this.rootView.setBackgroundColor(Color.WHITE);
        }

        // Set a message body
        View v = this.rootView.findViewById(R.id.body_text);
        if (v != null) {
            TextView textView = (TextView) v;
            textView.setText(message.getBody());
        }

        // Set a sent datetime
        Date datetime = message.getSent();
        // A null sent date leaves the sent text as it was.
        if (datetime != null) {
            // With MINUTE_IN_MILLIS as the minimum resolution, a message sent 90 seconds ago is
            // reported in abbreviated whole minutes rather than seconds.
            CharSequence sentText = DateUtils.getRelativeTimeSpanString(datetime.getTime(), new Date().getTime(), DateUtils.MINUTE_IN_MILLIS, DateUtils.FORMAT_ABBREV_RELATIVE);
            v = this.rootView.findViewById(R.id.sent);
            if (v != null) {
                TextView textView = (TextView) v;
                textView.setText(sentText);
            }
        }

        User sender = message.getSender();
        if (sender != null) {
            // Set a sender's nickname
            v = this.rootView.findViewById(R.id.sender_nickname_text);
            if (v != null) {
                TextView textView = (TextView) v;
                textView.setText(sender.getNickname());
            }

            // Set a sender's avatar
            SimpleDraweeView avatarImage = (SimpleDraweeView) this.rootView.findViewById(R.id.sender_avatar_image);
            // The avatar view is cast and used without a null check, so the layout must contain
            // sender_avatar_image. A null avatar URI clears the image.
            URI avatar = sender.getLargeOrSmallAvatarURI();
            if (avatar != null) {
                Uri uri = Uri.parse(avatar.toString());
                avatarImage.setImageURI(uri);
            } else {
                avatarImage.setImageURI((Uri) null);
            }
        }
    }

    public static interface OnItemClickListener {
        public void onItemClick(int position);
    }
}
