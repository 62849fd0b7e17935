/*
 * Base for event-list screens that hold one PodEventsLiveData created by a subclass. refresh
 * resets it and fetches the first page again, and both paging calls need it to exist first.
 */
package com.caldaro.android.Azuki.viewmodel;

import androidx.lifecycle.ViewModel;

public abstract class PodEventsViewModel extends ViewModel {
    protected PodEventsLiveData eventsLiveData;

    public void clearLiveData() {
        eventsLiveData = null;
    }

    public void loadNextPage() {
        eventsLiveData.loadNextPage();
    }

    public void refresh() {
        PodEventsLiveData liveData = eventsLiveData;
        liveData.reset();
        liveData.loadNextPage();
    }
}
