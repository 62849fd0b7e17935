/*
 * Shows recommended pods in a RecyclerView, each pod held in a Bundle under the key "POD".
 * getItemViewType takes the pod out of its bundle and returns 0 when the pod has a cover URI with
 * a non-empty host, and 1 otherwise. createPodViewHolder inflates the layout for that type.
 * Binding passes the whole bundle to the holder: large on phones, and on tablets large for every
 * third position and small for the rest.
 */
package com.caldaro.android.Azuki.ListAdapter;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.caldaro.android.Azuki.Model.Pod;
import com.caldaro.android.Azuki.CaldaroApplication;
import com.caldaro.android.Azuki.R;
import com.caldaro.android.Azuki.View.RecommendedPodViewHolder;

import java.net.URI;
import java.util.ArrayList;

public class RecommendedPodsAdapter extends RecyclerView.Adapter<RecommendedPodViewHolder> {
    /**
     * Every bundle must hold a Parcelable Pod under "POD", because both the view type and the id
     * depend on it.
     */
    ArrayList<Bundle> podBundles;

    public RecommendedPodsAdapter() {
        this(new ArrayList<Bundle>());
    }

    public RecommendedPodsAdapter(ArrayList<Bundle> podBundles) {
        setHasStableIds(true);
        this.podBundles = podBundles;
    }

    public RecommendedPodViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createPodViewHolder(parent, viewType);
    }

    public RecommendedPodViewHolder createPodViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view;
        // Type 1 means the pod has no usable cover, and type 0 means it has one. Any other value
        // also gets the no-events layout.
        if (viewType == 1) {
            view = inflater.inflate(R.layout.item_recommended_pod_vertical, parent, false);
        } else {
            view = inflater.inflate(R.layout.item_recommended_pod_no_events, parent, false);
        }
        return new RecommendedPodViewHolder(view);
    }

    Pod getPod(int position) {
        Bundle bundle = podBundles.get(position);
        Parcelable parcelable = bundle.getParcelable("POD");
        // Returns null when the key is absent, which makes getItemViewType and getItemId throw
        // NullPointerException.
        return (Pod)parcelable;
    }

    public void onBindViewHolder(RecommendedPodViewHolder holder, int position) {
        bindPodViewHolder(holder, position);
    }

    public void bindPodViewHolder(RecommendedPodViewHolder holder, int position) {
        Bundle bundle = podBundles.get(position);
        if(CaldaroApplication.isTablet()) {
            // Example on a tablet: positions 0 and 3 call bindLarge, and positions 1, 2, 4 and 5
            // call bindSmall.
            if (position%3 == 0) {
                holder.bindLarge(bundle);
            } else {
                holder.bindSmall(bundle);
            }
        } else {
            holder.bindLarge(bundle);
        }
    }

    @Override
    public int getItemViewType(int position) {
        Pod pod = getPod(position);
        URI coverURI = pod.getCoverURI();
        // Example: a URI with a scheme and a host gives 0; a null URI, or one with no host such as
        // a relative path, gives 1.
        return (coverURI != null && coverURI.getHost() != null && coverURI.getHost().length() > 0) ? 0 : 1;
    }

    @Override
    public long getItemId(int position) {
        Pod pod = getPod(position);
        // Pod ids must be unique in the list, because stable ids are on.
        return pod.getId();
    }

    @Override
    public int getItemCount() {
        return podBundles.size();
    }
}
