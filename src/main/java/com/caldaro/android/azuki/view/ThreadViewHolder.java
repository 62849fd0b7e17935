/*
 * Binds a message thread into an inbox row and passes row taps on as adapter positions. The
 * constructor makes the holder the row's own click listener, and setOnItemClickListener supplies
 * the receiver. bind resets the background, summary, relative sent time and sender each time the
 * row is reused.
 */
package com.caldaro.android.Azuki.View;

import android.graphics.Color;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.caldaro.android.Azuki.Model.MessageThread;
import com.caldaro.android.Azuki.Model.User;
import com.caldaro.android.Azuki.R;

import java.net.URI;
import java.util.Date;

/**
 * Row in the inbox (ThreadsAdapter): the thread's representative, its summary and when its last
 * message was sent; unread threads (status 1) are tinted as MessageViewHolder tints unread
 * messages. The whole row is clickable and reports its adapter position.
 */
public class ThreadViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    protected View rootView;

    /**
     * Stays null until set, and taps before then are ignored.
     */
    protected OnItemClickListener itemClickListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public ThreadViewHolder(View view) {
        super(view);
        this.rootView = view;
        view.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (this.itemClickListener != null) {
            // The position may be RecyclerView.NO_POSITION (-1) while the row is being removed; it
            // is passed on unchanged.
            this.itemClickListener.onItemClick(this.getAdapterPosition());
        }
    }

    public void bind(MessageThread thread) {
        // Both branches set a color because a recycled row would otherwise keep the previous
        // thread's tint.
        if (thread.getStatus() == 1) {
            this.rootView.setBackgroundColor(this.rootView.getContext().getResources().getColor(R.color.unread_background));
        } else {
            this.rootView.setBackgroundColor(Color.WHITE);
        }

        TextView summary = (TextView) this.rootView.findViewById(R.id.body_text);
        summary.setText(thread.getSummary());

        Date lastSent = thread.getLastSent();
        TextView sent = (TextView) this.rootView.findViewById(R.id.sent);
        // The time is relative to the moment of binding, in steps of at least a minute, and stays
        // fixed until the row binds again; a null time clears the text.
        sent.setText(lastSent == null ? null : DateUtils.getRelativeTimeSpanString(lastSent.getTime(), new Date().getTime(), DateUtils.MINUTE_IN_MILLIS, DateUtils.FORMAT_ABBREV_RELATIVE));

        User representative = thread.getRepresentative();
        // The nickname and avatar are set only when the thread has a representative.
        if (representative != null) {
            TextView nickname = (TextView) this.rootView.findViewById(R.id.sender_nickname_text);
            nickname.setText(representative.getNickname());
            SimpleDraweeView avatarImage = (SimpleDraweeView) this.rootView.findViewById(R.id.sender_avatar_image);
            URI avatar = representative.getLargeOrSmallAvatarURI();
            // The java.net.URI is converted to an Android Uri through its string, and a missing
            // avatar clears the image.
            avatarImage.setImageURI(avatar == null ? null : Uri.parse(avatar.toString()));
        }
    }

    public static interface OnItemClickListener {
        public void onItemClick(int position);
    }
}
