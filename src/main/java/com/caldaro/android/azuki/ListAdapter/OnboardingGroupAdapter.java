/*
 * Lists onboarding groups in a RecyclerView, each row bound from an OnboardingGroupItem that pairs
 * a Pod with a selected flag. Each holder gets the shared selection listener at creation and is
 * handed the whole item on bind, so the selection state is kept in the item rather than in the
 * view.
 */
package com.caldaro.android.Azuki.ListAdapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.caldaro.android.azuki.data.models.Pod;
import com.caldaro.android.Azuki.R;
import com.caldaro.android.Azuki.View.OnboardingGroupViewHolder;

import java.util.ArrayList;

public class OnboardingGroupAdapter extends RecyclerView.Adapter<OnboardingGroupViewHolder>{
    private ArrayList<OnboardingGroupItem> items;
    private OnboardingGroupViewHolder.OnGroupItemSelectListener listener;

    public OnboardingGroupAdapter(ArrayList<OnboardingGroupItem> items, OnboardingGroupViewHolder.OnGroupItemSelectListener listener){
        this.items = items;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull OnboardingGroupViewHolder holder, int position) {
        holder.bind(this.items.get(position));
    }

    @Override
    public OnboardingGroupViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_onboarding_group, parent, false);
        // Every row shares the single listener given to the constructor.
        return new OnboardingGroupViewHolder(view, this.listener);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    public static class OnboardingGroupItem {
        /**
         * Starts unselected; this class only stores the flag, and the holder receives it along
         * with the pod on bind.
         */
        private boolean selected = false;
        private Pod pod;

        public OnboardingGroupItem(Pod pod) {
            this.pod = pod;
        }

        public boolean isSelected() {
            return selected;
        }

        public Pod getPod() {
            return pod;
        }

        public void setPod(Pod pod) {
            this.pod = pod;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
