/*
 * Adapts a list of pods into RecyclerView rows. A pod flagged as a spinner becomes a loading row,
 * and every other pod becomes a PodViewHolder row. When profiles are given, they are indexed by
 * pod id so each bind can look up its profile directly. The adapter keeps the caller's list by
 * reference, so the owner changes that list and sends the matching notify calls itself.
 */
package com.caldaro.android.azuki.pod;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.caldaro.android.azuki.data.models.Pod;
import com.caldaro.android.azuki.data.models.UserPodProfile;
import com.caldaro.android.azuki.view.NullViewHolder;
import com.caldaro.android.azuki.view.OnClickRecyclerViewListener;

import java.util.ArrayList;
import java.util.HashMap;

public class PodsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected ArrayList<Pod> pods;
    /**
     * Null when no profiles were passed in; binds then receive a null profile.
     */
    protected HashMap<Integer,UserPodProfile> profilesByPodId;
    protected int layoutResId;

    public PodsAdapter(ArrayList<Pod> pods,
                       ArrayList<UserPodProfile> profiles,
                       int layoutResId,
                       OnClickRecyclerViewListener listener,
                       boolean isHostingMode
    ) {
        this.listener = listener;
        this.isHostingMode = isHostingMode;

        this.layoutResId = layoutResId;
        this.pods = pods;
        if(profiles != null) {
            this.profilesByPodId = new HashMap<Integer, UserPodProfile>(profiles.size());
            for(UserPodProfile profile : profiles) {
                // When two profiles share a pod id, the later one replaces the earlier one.
                profilesByPodId.put(profile.getPod().getId(), profile);
            }
        }

        // Item ids come from pod ids, so pods in the list need distinct ids for RecyclerView to
        // match rows to items correctly across updates.
        this.setHasStableIds(true);
    }

    @Override
    public int getItemCount() {
        return this.pods.size();
    }

    @Override
    public long getItemId(int position) {
        Pod pod = this.pods.get(position);
        return pod.getId();
    }

    @Override
    public int getItemViewType(int position) {
        if(pods.get(position).isSpinner()) {
            // 9 marks the loading row and must match the branch in onCreateViewHolder.
            return 9;
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Pod pod = this.pods.get(position);
        // Spinner rows carry no data to bind. Any other pod has view type 0, which always creates
        // a PodViewHolder, so the cast holds.
        if(!pod.isSpinner()) {
            ((PodViewHolder)holder).bind(
                    pod,
                    profilesByPodId == null ? null : profilesByPodId.get(pod.getId()),
                    position,
                    isHostingMode
            );
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();

        if(viewType == 0) {
            LayoutInflater inflater = LayoutInflater.from(context);
            View view = inflater.inflate(layoutResId, parent, false);
            return new PodViewHolder(view, listener);
        }
        else if(viewType == 9) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View view = inflater
                    .inflate(
                            2131624134,
                            parent,
                            false);
            // A plain anonymous holder is enough because the loading row shows no pod data.
            return new RecyclerView.ViewHolder(view) {};
        }
        else {
            // Reached only for a view type other than 0 and 9, which getItemViewType never
            // returns.
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View view = inflater
                    .inflate(
                            2131624122,
                            parent,
                            false);
            return new NullViewHolder(view);
        }
    }

    private OnClickRecyclerViewListener listener;
    private boolean isHostingMode;
}
