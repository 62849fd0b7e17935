/*
 * Shows Pod objects in a RecyclerView, with one of two layouts chosen by whether the pod has
 * upcoming events. getItemViewType returns 1 for a pod with at least one upcoming event and 0
 * otherwise. createPodViewHolder inflates the layout for that type, and bindPodViewHolder passes
 * the pod at the position to its holder. Item ids are the pods' own ids.
 */
package com.caldaro.android.Azuki.ListAdapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.caldaro.android.azuki.data.models.Event;
import com.caldaro.android.azuki.data.models.Pod;
import com.caldaro.android.azuki.R;
import com.caldaro.android.Azuki.View.PodViewHolder;

import java.util.ArrayList;

public class PodsAdapter extends RecyclerView.Adapter<PodViewHolder> {

    /**
     * Stored by reference, so a caller that changes this list has to notify the adapter.
     */
    ArrayList<Pod> pods;

    public PodsAdapter() {
        this(new ArrayList<Pod>());
    }

    public PodsAdapter(ArrayList<Pod> pods) {
        // With stable ids on, every pod id must be unique and unchanging while the pod is in the
        // list.
        setHasStableIds(true);
        this.pods = pods;
    }

    public PodViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createPodViewHolder(parent, viewType);
    }

    public PodViewHolder createPodViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view;
        // Type 1 comes from a pod with upcoming events. Type 0, or any other value, gets the
        // no-events layout.
        if (viewType == 1) {
            view = inflater.inflate(R.layout.item_pod_vertical, parent, false);
        } else {
            view = inflater.inflate(R.layout.item_pod_no_events, parent, false);
        }
        return new PodViewHolder(view);
    }

    public void onBindViewHolder(PodViewHolder holder, int position) {
        bindPodViewHolder(holder, position);
    }

    public void bindPodViewHolder(PodViewHolder holder, int position) {
        Pod pod = pods.get(position);
        holder.bindPod(pod);
    }

    @Override
    public int getItemViewType(int position) {
        Pod pod = pods.get(position);
        Event[] events = pod.getUpcomingEvents();
        // A null events array is treated the same as an empty one, giving type 0.
        if (events == null || events.length <= 0) {
            return 0;
        }
        return 1;
    }

    @Override
    public long getItemId(int position) {
        Pod pod = pods.get(position);
        return pod.getId();
    }

    @Override
    public int getItemCount() {
        return pods.size();
    }
}
