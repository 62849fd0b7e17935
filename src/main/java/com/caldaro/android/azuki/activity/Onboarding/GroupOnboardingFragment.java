/*
 * Lists pods as selectable onboarding groups and keeps the selection in the OnBoardingViewModel
 * owned by OnboardingActivity. onAttach subscribes to the view model's pods and to the current
 * user. The user's country of residence id goes to loadPods once both the user and the list view
 * exist. Each pods update rebuilds the shared items list and marks pods that are already in the
 * view model's selected list. Selection toggles from the view holders go straight to the view
 * model.
 */
package com.caldaro.android.Azuki.Activity.Onboarding;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.caldaro.android.Azuki.ListAdapter.OnboardingGroupAdapter;
import com.caldaro.android.azuki.data.models.Pod;
import com.caldaro.android.azuki.data.models.User;
import com.caldaro.android.azuki.view.model.LiveDataModel;
import com.caldaro.android.Azuki.View.OnboardingGroupViewHolder;
import com.caldaro.android.azuki.viewmodel.MeViewModel;
import com.caldaro.android.Azuki.viewmodel.OnBoardingViewModel;

import java.util.ArrayList;

public class GroupOnboardingFragment extends Fragment
        implements OnboardingGroupViewHolder.OnGroupItemSelectListener {

    RecyclerView recyclerView;
    TextView emptyView;

    protected OnboardingActivity activity;
    protected OnBoardingViewModel viewModel;
    private OnboardingGroupAdapter adapter;

    /**
     * The adapter receives this list by reference, so it is cleared and refilled in place and the
     * adapter is then notified.
     */
    private ArrayList<OnboardingGroupAdapter.OnboardingGroupItem> items = new ArrayList<>();
    User user;

    /**
     * Matches pods by id against the view model's selected list; a match is marked selected and
     * holds the selected instance instead of the loaded one. For example, loaded ids 1, 2 and 3
     * with 2 selected give three items with only the second one selected. The work grows with pods
     * times selected pods.
     */
    private void showPods(Pod[] pods) {
        items.clear();
        adapter.notifyDataSetChanged();
        ArrayList<Pod> selectedPods = viewModel.getSelectedPodList();
        for (Pod pod : pods) {
            OnboardingGroupAdapter.OnboardingGroupItem item = new OnboardingGroupAdapter.OnboardingGroupItem(pod);
            for (Pod p : selectedPods) {
                if (p.getId() == pod.getId()) {
                    item.setSelected(true);
                    item.setPod(p);
                }
            }
            items.add(item);
        }
        adapter.notifyDataSetChanged();
    }

    private void showEmptyState(boolean show) {
        if (show) {
            emptyView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Selections are stored only in the view model, and showPods reads them back on every reload.
     */
    @Override
    public void onGroupSelected(Pod pod) {
        viewModel.addSelectedPod(pod);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException under any other activity. The view model belongs to the
        // activity and is shared with its other steps.
        activity = (OnboardingActivity) getActivity();
        viewModel = activity.getOnBoardingVm();
        // The fragment is the lifecycle owner here, so LiveData delivers updates only once the
        // fragment is started, after adapter has been created below.
        viewModel.getPods().observe(this, new Observer<LiveDataModel<Pod[]>>() {
            @Override
            public void onChanged(LiveDataModel<Pod[]> model) {
                // A null model or an error clears the list and shows the empty view. A model with
                // no value and no error changes nothing.
                if (model == null || model.error != null) {
                    items.clear();
                    adapter.notifyDataSetChanged();
                    showEmptyState(true);
                } else {
                    if (model.value != null) {
                        showEmptyState(false);
                        showPods(model.value);
                    }

                }
            }
        });

        ViewModelProviders.of(getActivity()).get(MeViewModel.class).get().observe(getActivity(), new Observer<LiveDataModel<User>>() {
            @Override
            public void onChanged(LiveDataModel<User> model) {
                // Only a non-null user is stored, and its country of residence decides which pods
                // are requested, here if the view is already set up, else in setupRecyclerView.
                if (model != null && model.value != null) {
                    ViewModelProviders.of(getActivity()).get(MeViewModel.class).get().removeObserver(this);
                    user = model.value;
                    if (recyclerView != null) {
                        viewModel.loadPods(user.getCountryOfResidenceId());
                    }
                }
            }
        });

        // Created only once, so attaching again keeps the adapter bound to the same items list.
        if (adapter == null) {
            adapter = new OnboardingGroupAdapter(items, this);
        }
    }

    @Override
    public void onGroupDeselected(Pod pod) {
        viewModel.removeSelectedPod(pod);
    }

    /**
     * The adapter must already exist, since onAttach creates it before the view is set up.
     */
    void setupRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        // Pods are requested here if the user is already known when the view is set up.
        if (user != null) {
            viewModel.loadPods(user.getCountryOfResidenceId());
        }
    }
}
