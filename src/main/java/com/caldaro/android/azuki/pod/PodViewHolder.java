/*
 * Holds the views of one pod row and fills them from a Pod: the logo through Glide, the name, an
 * event count and a status line that is hidden in hosting mode. The constructor looks up each view
 * once and keeps it when the layout has it. bind runs for each position shown and sets a click
 * listener on the container. That listener packs the pod and its position into a Bundle under
 * "OBJECT" and "ORDER" for the listener.
 */
package com.caldaro.android.azuki.pod;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.caldaro.android.azuki.R;
import com.caldaro.android.azuki.data.models.Pod;
import com.caldaro.android.azuki.data.models.UserPodProfile;
import com.caldaro.android.azuki.view.OnClickRecyclerViewListener;

public class PodViewHolder extends RecyclerView.ViewHolder {

    public PodViewHolder(View itemView, OnClickRecyclerViewListener listener){
        super(itemView);

        context = itemView.getContext();
        this.listener = listener;

        View view = itemView.findViewById(R.id.pod_container);
        if(view != null) {
            container = (ViewGroup) view;
        }

        view = itemView.findViewById(R.id.pod_logo);
        if(view != null) {
            logo = (ImageView) view;
        }

        view = itemView.findViewById(R.id.pod_name);
        if(view != null) {
            nameText = (TextView) view;
        }

        view = itemView.findViewById(R.id.pod_count);
        if(view != null) {
            countText = (TextView) view;
        }

        view = itemView.findViewById(R.id.user_status);
        if(view != null) {
            statusText = (TextView) view;
        }
    }

    public void bind(Pod pod, UserPodProfile userProfile, int position, boolean isHostingMode) {

        // A null logo URI becomes a null model, so Glide shows the placeholder instead of a logo.
        Glide.with(context)
                .load(pod.getLogoURI() != null ? pod.getLogoURI().toString() : null)
                .placeholder(2131230982)
                .into(logo);

        nameText.setText(pod.getName());

        // The count text is written only when there is at least one event, and otherwise is
        // cleared.
        if(pod.getNumEvents() > 0) {
            // The string resource is a format pattern that takes the count as its only argument,
            // so a pod with 3 events gets the pattern filled with 3.
            String format = context.getString(2132083317);
            countText.setText(String.format(format, pod.getNumEvents()));
        }
        else {
            countText.setText("");
        }
        // Every pod gets the same status text; only its visibility depends on the mode.
        statusText.setText(2132084275);
        if(isHostingMode) {
            statusText.setVisibility(View.GONE);
        }
        else {
            statusText.setVisibility(View.VISIBLE);
        }

        if(container != null) {
            // Each bind replaces the previous listener, so a recycled holder reports the pod and
            // position it was last bound to, not an earlier one.
            container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        Bundle args = new Bundle();
                        args.putParcelable("OBJECT", pod);
                        args.putInt("ORDER", position);
                        listener.onItemClick(view, args);
                    }
                }
            });
        }
     }

    private Context context;
    /**
     * May be null; clicks are then dropped without building the Bundle.
     */
    public OnClickRecyclerViewListener listener;
    private ViewGroup container;
    private ImageView logo;
    private TextView nameText;
    private TextView countText;
    private TextView statusText;
 }
