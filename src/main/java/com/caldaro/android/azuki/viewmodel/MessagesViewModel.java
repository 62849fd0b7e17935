/*
 * Loads pages of messages for one thread through MessageController and exposes each page, or the
 * error, as a LiveDataModel on one lazily created MessagesLiveData. loadMessages forwards the
 * thread id, page number and date. Page 0 asks with Cache.Hint.NEVER and later pages with
 * Cache.Hint.IF_THERE. Each request is added to disposables, which cancelRequests processes when
 * onCleared runs.
 */
package com.caldaro.android.Azuki.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.caldaro.android.Azuki.Cache.Cache;
import com.caldaro.android.Azuki.Controller.MessageController;
import com.caldaro.android.Azuki.Model.Message;
import com.caldaro.android.azuki.view.model.LiveDataModel;

import io.reactivex.functions.Consumer;

import java.util.Date;

public class MessagesViewModel extends ViewModel
{
    class MessagesLiveData extends LiveData<LiveDataModel<Message[]>> {
        e.c.w.a_2 disposables = new e.c.w.a_2();

        MessagesLiveData fetchMessages(String threadId, int pageNo, Date updatedSince) {
            // Each page's messages are sent to k separately and not accumulated, so observers must
            // combine pages.
            disposables.b(MessageController.getMessages(threadId, pageNo, updatedSince, pageNo == 0 ? Cache.Hint.NEVER : Cache.Hint.IF_THERE)
                    .P(e.c.c0.a_2.b())
                    .K(new c_2<Message[]>() {
                           @Override
                           public void i(Message[] messages) throws Exception {
                               k(new LiveDataModel<>(messages));
                           }
                       }
                    , new c_2<Throwable>() {
                        @Override
                        public void i(Throwable throwable) throws Exception {
                            k(new LiveDataModel<>(throwable));
                        }
                    })
            );

            return this;
        }
        void cancelRequests() {
            disposables.dispose();
            disposables.d();
        }
    }

    MessagesLiveData messagesData;

    @Override
    protected void onCleared() {
        super.onCleared();
        // messagesData is null if get was never called.
        if (messagesData != null) {
            messagesData.cancelRequests();
        }
    }

    /**
     * startedSince is passed on as the updatedSince argument of fetchMessages.
     */
    public void loadMessages(String threadId, int pageNo, Date startedSince) {
        MessagesLiveData messagesData = (MessagesLiveData)get();
        messagesData.fetchMessages(threadId, pageNo, startedSince);
    }
    public LiveData<LiveDataModel<Message[]>> get() {
        if (messagesData == null) {
            messagesData = new MessagesLiveData();
        }
        return messagesData;
    }
}
