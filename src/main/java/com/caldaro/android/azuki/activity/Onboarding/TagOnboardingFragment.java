/*
 * Shows a two-column grid of tags for onboarding and keeps the user's picks in the shared
 * OnBoardingViewModel. On attach it observes a tag search and the current user. When the user
 * first arrives, it searches tags by the user's country-of-residence id and stops observing the
 * user. Results are filtered into tagItems, marked selected from the view model's saved list and
 * shown through tagAdapter. Taps toggle an item and add or remove its tag in the view model. The
 * view fields must be bound before setupRecyclerView and showEmptyState run.
 */
package com.caldaro.android.Azuki.Activity.Onboarding;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.core.util.Pair;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.caldaro.android.Azuki.ListAdapter.OnboardingTagAdapter;
import com.caldaro.android.azuki.data.models.Tag;
import com.caldaro.android.azuki.data.models.User;
import com.caldaro.android.azuki.CaldaroApplication;
import com.caldaro.android.azuki.view.model.LiveDataModel;
import com.caldaro.android.Azuki.View.OnboardingTagViewHolder;
import com.caldaro.android.Azuki.View.TagListViewItem;
import com.caldaro.android.azuki.viewmodel.MeViewModel;
import com.caldaro.android.Azuki.viewmodel.OnBoardingViewModel;
import com.caldaro.android.Azuki.viewmodel.Tags2ViewModel;

import java.util.ArrayList;

public class TagOnboardingFragment extends Fragment implements OnboardingTagViewHolder.TagItemClickListener {

    /**
     * Backing list shared with tagAdapter; it is mutated in place so that the adapter sees each
     * update.
     */
    private ArrayList<TagListViewItem.TagListViewItemForOnboarding> tagItems = new ArrayList<>();
    private OnboardingTagAdapter tagAdapter;

    Context context;

    RecyclerView recyclerView;
    TextView emptyView;

    private Tags2ViewModel tagSearchLiveData;

    protected OnBoardingViewModel onBoardingVm;
    protected OnboardingActivity activity;
    private User currentUser;

    /**
     * Rebuilds tagItems from scratch on each result. Only tags whose type equals 20 are kept, and
     * a kept tag is marked selected when its id matches a saved selection.
     */
    private void showTags(Tag[] tags) {
        tagItems.clear();
        ArrayList<Tag> selectedTagList = onBoardingVm.getSelectedTagList();
        for (Tag t : tags) {
            if(t.getType() == 20) {
                TagListViewItem.TagListViewItemForOnboarding item = new TagListViewItem.TagListViewItemForOnboarding(t);

                // If this tag is saved for onboarding, highlight this tag as selected
                for (Tag selectedTag: selectedTagList) {
                    // On a match, the item takes the saved Tag object, so a later removal passes
                    // the same instance the view model already holds.
                    if(selectedTag.getId() == t.getId()) {
                        item.setSelected(true);
                        item.setTag(selectedTag);
                    }
                }

                tagItems.add(item);

            }
        }
        // Notifies the adapter once after the whole list is rebuilt, since items may have been
        // removed as well as added.
        tagAdapter.notifyDataSetChanged();
    }

    private void showEmptyState(boolean show) {
        if(show) {
            emptyView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    void setupRecyclerView() {
        // Two columns per row; the adapter comes from onAttach, which runs before the views exist.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(tagAdapter);
    }

    @Override
    public void onTagClicked(OnboardingTagViewHolder holder, TagListViewItem.TagListViewItemForOnboarding item) {
        // Toggles both the item state and the holder background so the cell updates without
        // rebinding, then mirrors the change into the view model's selected list.
        if (item.isSelected()) {
            item.setSelected(false);
            holder.setSelectedItemBackground(false);

            // remove selected tag
            onBoardingVm.removeSelectedTag(item.getTag());
        } else {
            item.setSelected(true);
            holder.setSelectedItemBackground(true);

            // Save selected tag
            onBoardingVm.addSelectedTag(item.getTag());
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;

        // The search view model is scoped to this fragment, so its results live only as long as
        // this fragment.
        tagSearchLiveData = ViewModelProviders.of(this).get(Tags2ViewModel.class);
        tagSearchLiveData.get().observe(this, new Observer<LiveDataModel<Pair<Tag[], String>>>() {
            @Override
            public void onChanged(LiveDataModel<Pair<Tag[], String>> liveDataModel) {
                // A null model or any error shows the empty state; a model with neither error nor
                // value changes nothing.
                if (liveDataModel == null || liveDataModel.error != null) {
                    showEmptyState(true);
                } else if(liveDataModel.value != null ) {
                    showEmptyState(false);
                    showTags(liveDataModel.value.first);
                }
            }
        });

        MeViewModel currentUserVm2 = ViewModelProviders.of(this).get(MeViewModel.class);
        currentUserVm2.get().observe(this, new Observer<LiveDataModel<User>>() {
            @Override
            public void onChanged(LiveDataModel<User> liveDataModel) {
                if(liveDataModel != null && liveDataModel.value != null) {
                    // Detaches after the first non-null user, so the search below runs once per
                    // attach rather than on every user update.
                    ViewModelProviders.of(getActivity()).get(MeViewModel.class).get().removeObserver(this);

                    currentUser = liveDataModel.value;
                    // Passes the user's residence id as a decimal string; for example, id 7
                    // becomes the query "7".
                    tagSearchLiveData.search(currentUser.getCountryOfResidenceId()+""); // Always use user's residence id for Onboarding procedure!
                }
            }
        });

        activity = (OnboardingActivity) getActivity();
        onBoardingVm = activity.getOnBoardingVm();
        CaldaroApplication.getCountryCodeForGettingTags();
        // Keeps the existing adapter if the fragment is attached again, so it stays bound to the
        // same tagItems list.
        if (tagAdapter == null) {
            tagAdapter = new OnboardingTagAdapter(tagItems, this);
        }
    }

}
