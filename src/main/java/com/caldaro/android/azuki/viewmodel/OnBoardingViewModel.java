/*
 * Drives a four-step onboarding flow. The user first picks tags, then picks pods that match those
 * tags, then moves through the permission and finish steps. Selected tags feed a LiveData counter
 * of how many tags are still required, and they supply the ids for paged pod fetches. Pod results
 * and errors arrive as LiveDataModel values on a LiveData created on first use. nextMode and
 * previousMode move between steps, and leaving the tag step discards any pods picked earlier.
 */
package com.caldaro.android.Azuki.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.caldaro.android.azuki.data.controller.PodController;
import com.caldaro.android.azuki.data.models.Pod;
import com.caldaro.android.azuki.data.models.Tag;
import com.caldaro.android.azuki.view.model.LiveDataModel;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class OnBoardingViewModel extends ViewModel {

    private ArrayList<Tag> selectedTags;
    private ArrayList<Pod> selectedPods;

    /**
     * Starts at TAG, and observers see each step as it is set.
     */
    private MutableLiveData<Mode> currentMode;
    private PodListLiveData pods;
    /**
     * Starts at 3, never goes below 0, and is recomputed after each tag is added or removed.
     */
    private MutableLiveData<Integer> requiredTagLeft;

    public OnBoardingViewModel() {
        this.selectedTags = new ArrayList<>();
        this.selectedPods = new ArrayList<>();
        this.currentMode = new MutableLiveData<>();
        this.requiredTagLeft = new MutableLiveData<>();

        currentMode.setValue(Mode.TAG);
        requiredTagLeft.setValue(3);
    }

    /**
     * With 1 selected tag this sets 2. With 4 tags, 3 - 4 = -1 is clamped to 0. It uses setValue,
     * so it must run on the main thread.
     */
    private void updateRequiredTagLeft() {
        int tagLeft = 3 - selectedTags.size();
        requiredTagLeft.setValue(tagLeft < 0 ? 0 : tagLeft);
    }

    public void addSelectedPod(Pod pod) {
        selectedPods.add(pod);
    }

    public void addSelectedTag(Tag tag) {
        selectedTags.add(tag);
        updateRequiredTagLeft();
    }

    public MutableLiveData<Mode> getCurrentMode() {
        return currentMode;
    }

    public LiveData<LiveDataModel<Pod[]>> getPods() {
        if (pods == null) {
            pods = new PodListLiveData();
        }
        return pods;
    }

    public MutableLiveData<Integer> getRequiredTagLeft() {
        return requiredTagLeft;
    }

    public ArrayList<Pod> getSelectedPodList() {
        return selectedPods;
    }

    public ArrayList<Tag> getSelectedTagList() {
        return selectedTags;
    }

    public void clearSelectedPods() {
        selectedPods.clear();
    }

    /**
     * Collects the selected tags' ids in selection order; with no tags the array is empty. The
     * reply is posted to the LiveData returned by getPods, which is created here if needed.
     */
    public void loadPods(int page) {
        int[] tagIds = new int[selectedTags.size()];
        for(int i = 0; i < selectedTags.size(); ++i) {
            tagIds[i] = selectedTags.get(i).getId();
        }

        ((PodListLiveData) getPods()).fetchPods(page, tagIds);
    }

    /**
     * Going from TAG to GROUP clears the selected pods so the group step starts empty. PERMISSION
     * falls through into FINISH, and FINISH stays FINISH. The switch throws if the mode's value
     * has been set to null through the returned MutableLiveData.
     */
    public void nextMode() {
        switch (currentMode.getValue()) {
            case TAG:
                currentMode.setValue(Mode.GROUP);
                clearSelectedPods();
                break;
            case GROUP:
                currentMode.setValue(Mode.PERMISSION);
                break;
            case PERMISSION:
                currentMode.setValue(Mode.FINISH);
            case FINISH:
                currentMode.setValue(Mode.FINISH);
                break;
        }
    }

    /**
     * TAG has no case, so calling this on the first step leaves the mode unchanged. FINISH goes
     * back to GROUP and skips PERMISSION.
     */
    public void previousMode() {
        switch (currentMode.getValue()) {
            case GROUP:
                currentMode.setValue(Mode.TAG);
                break;
            case PERMISSION:
                currentMode.setValue(Mode.GROUP);
                break;
            case FINISH:
                currentMode.setValue(Mode.GROUP);
                break;
        }

    }

    public void removeSelectedPod(Pod pod) {
        selectedPods.remove(pod);
    }

    public void removeSelectedTag(Tag tag) {
        selectedTags.remove(tag);
        updateRequiredTagLeft();
    }

    /**
     * Results are delivered with postValue because the fetch runs on the io scheduler. A pod array
     * and a failure are both wrapped in LiveDataModel, so observers must check which one they
     * received.
     */
    class PodListLiveData extends LiveData<LiveDataModel<Pod[]>> {

        private CompositeDisposable disposables = new CompositeDisposable();

        PodListLiveData() {}

        OnBoardingViewModel.PodListLiveData fetchPods(int page, int[] tagIds) {
            disposables.add(
                PodController.getPodsByTags(page, tagIds)
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Consumer<Pod[]>() {
                        @Override
                        public void accept(Pod[] pod) throws Exception {
                            postValue(new LiveDataModel<>(pod));
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            postValue(new LiveDataModel<>(throwable));
                        }
                    })
            );
            return this;
        }
    }


    public enum Mode {
        TAG,
        GROUP,
        PERMISSION,
        FINISH;
    }
}
