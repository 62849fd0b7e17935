/*
 * Loads pages of message threads through MessageController and exposes each result, or the error,
 * as a LiveDataModel on one lazily created ThreadsLiveData. loadThreads forwards the filter
 * criteria, page number, updated-since date and message id. Page 0 asks with Cache.Hint.NEVER and
 * later pages with Cache.Hint.IF_THERE. Each request is added to disposables, which cancelRequests
 * processes when onCleared runs.
 */
package com.caldaro.android.Azuki.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.caldaro.android.Azuki.Cache.Cache;
import com.caldaro.android.Azuki.Controller.MessageController;
import com.caldaro.android.Azuki.Model.MessageFilterCriteria;
import com.caldaro.android.Azuki.Model.MessageThread;
import com.caldaro.android.azuki.view.model.LiveDataModel;

import io.reactivex.functions.Consumer;

import java.util.Date;

public class MessageThreadsViewModel extends ViewModel
{
    class ThreadsLiveData extends LiveData<LiveDataModel<MessageThread[]>> {
        e.c.w.a_2 disposables = new e.c.w.a_2();

        ThreadsLiveData fetchThreads(MessageFilterCriteria criteria, int pageNo, Date updatedSince, String msgId) {
            // Each page's array is sent to k on its own and nothing is merged, so observers must
            // combine pages themselves.
            disposables.b(MessageController.getMessageThreads(criteria, pageNo, updatedSince, msgId, pageNo == 0 ? Cache.Hint.NEVER : Cache.Hint.IF_THERE)
            .P(e.c.c0.a_2.b()).K(new c_2<MessageThread[]>() {
                @Override
                public void i(MessageThread[] messageThreads) throws Exception {
                    k(new LiveDataModel<>(messageThreads));
                }
            }, new c_2<Throwable>() {
                @Override
                public void i(Throwable throwable) throws Exception {
                    k(new LiveDataModel<>(throwable));
                }
            }));

            return this;
        }
        void cancelRequests() {
            disposables.dispose();
            disposables.d();
        }
    }

    ThreadsLiveData threadsData;

    @Override
    protected void onCleared() {
        super.onCleared();
        // threadsData is null if get was never called.
        if (threadsData != null) {
            threadsData.cancelRequests();
        }
    }

    public void loadThreads(MessageFilterCriteria criteria, int pageNo, Date updatedSince, String msgId) {
        // get only creates ThreadsLiveData, so the cast holds.
        ThreadsLiveData messagesData = (ThreadsLiveData)get();
        messagesData.fetchThreads(criteria, pageNo, updatedSince, msgId);
    }

    public LiveData<LiveDataModel<MessageThread[]>> get() {
        if (threadsData == null) {
            threadsData = new ThreadsLiveData();
        }
        return threadsData;
    }
}
