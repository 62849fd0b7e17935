/*
 * Holds one LiveData of event pages and starts Rx loads that post into it. Each load subscribes to
 * a UserController query on the io scheduler and posts either the result pair or the Throwable,
 * wrapped in a LiveDataModel; postValue delivers it to observers on the main thread. Every
 * subscription is tracked in a CompositeDisposable that is disposed when the view model is
 * cleared, so later results are not delivered. get() creates the LiveData lazily, so the load
 * methods work before any observer exists.
 */
package com.caldaro.android.azuki.events;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.caldaro.android.azuki.data.cache.Cache;
import com.caldaro.android.azuki.data.controller.UserController;
import com.caldaro.android.azuki.data.models.Event;
import com.caldaro.android.azuki.view.model.LiveDataModel;

import java.util.Date;

import androidx.core.util.Pair;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class EventsViewModel extends ViewModel {

    EventsLiveData liveData;

    class EventsLiveData extends MutableLiveData<LiveDataModel<Pair<Event[], Boolean>>> {

        private CompositeDisposable disposables = new CompositeDisposable();

        void release() {
            // After dispose, the composite disposes any subscription added later at once, so loads
            // started after release never post.
            disposables.dispose();
            disposables.clear();
        }

        EventsLiveData loadHosting(int userId, int id, Date dt) {
            // Each result is wrapped in a new LiveDataModel instance, which the fragment's
            // identity check relies on to tell fresh results from redelivered ones.
            disposables.add(
                UserController
                    .getHostingEvents(
                        userId,
                        id,
                        dt,
                        id == 0 ? Cache.Hint.NEVER : Cache.Hint.IF_THERE
                    )
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Consumer<Pair<Event[], Boolean>>() {
                        @Override
                        public void accept(Pair<Event[], Boolean> state) {
                            // The postValue lets us post in the main thread
                            postValue(new LiveDataModel<>(state));
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) {
                            postValue(new LiveDataModel<>(throwable));
                        }
                    })
            );
            return this;
        }

        EventsLiveData loadFollowing(int id, Date dt) {
            disposables.add(
                UserController
                    .getFollowingEvents(
                        id,
                        dt,
                        id == 0 ? Cache.Hint.NEVER : Cache.Hint.IF_THERE
                    )
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Consumer<Pair<Event[], Boolean>>() {
                        @Override
                        public void accept(Pair<Event[], Boolean> state) {
                            // The postValue lets us post in the main thread
                            postValue(new LiveDataModel<>(state));
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) {
                            postValue(new LiveDataModel<>(throwable));
                        }
                    })
            );
            return this;
        }

    }

    /**
     * Goes through get(), so the LiveData exists even if nothing has observed it yet.
     */
    public void loadHostingEvents(int userId, int id, Date dt) {
        ((EventsLiveData) get()).loadHosting(userId, id, dt);
    }

    public void loadFollowingEvents(int id, Date dt) {
        ((EventsLiveData) get()).loadFollowing(id, dt);
    }

    public MutableLiveData<LiveDataModel<Pair<Event[], Boolean>>> get() {
        if (liveData == null) {
            liveData = new EventsLiveData();
        }
        return liveData;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // liveData is null if no load or observer ever called get().
        if (liveData != null) liveData.release();
    }

}
