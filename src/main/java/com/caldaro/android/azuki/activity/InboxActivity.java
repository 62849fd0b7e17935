/*
 * Shows message threads as a paged RecyclerView list fed by MessageController, refreshes it on
 * swipe and opens a thread's messages on tap. InboxActivity_ binds the views and calls setupViews;
 * onResume then seeds threads from initialThreads and calls updateList. updateList creates the
 * adapter once and afterwards only reports inserted ranges. Scrolling near the end calls loadMore,
 * whose loading flag blocks overlapping requests until the result or error handler clears it. A
 * page shorter than 20 ends paging by removing the scroll listener, and onRefresh clears the list
 * and reattaches the listener.
 */
package com.caldaro.android.Azuki.Activity;

import android.accounts.NetworkErrorException;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.caldaro.android.Azuki.Controller.MessageController;
import com.caldaro.android.Azuki.ListAdapter.ThreadsAdapter;
import com.caldaro.android.Azuki.Model.Message;
import com.caldaro.android.Azuki.Model.MessageThread;
import com.caldaro.android.azuki.CaldaroConstants;
import com.caldaro.android.Azuki.R;
import com.caldaro.android.Azuki.View.ThreadViewHolder;

import com.caldaro.android.Azuki.Controller.OnResultListener;

import java.util.ArrayList;
import java.util.Date;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class InboxActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, ThreadViewHolder.OnItemClickListener {

    /**
     * Threads passed in through the intent extra; on the first onResume they are copied into
     * threads, and this list is then cleared and dropped.
     */
    ArrayList<MessageThread> initialThreads;

    /**
     * Read from the "title" extra; setupViews falls back to the app_inbox string when it is null.
     */
    String title;

    /**
     * Copied by setupViews into the base class's animateFinish.
     */
    boolean activityWasSlidedIn;

    protected RecyclerView recyclerView;
    protected SwipeRefreshLayout swipeRefreshLayout;
    protected ProgressBar progressBar;
    protected LinearLayoutManager layoutManager;
    /**
     * Set by loadMore before a request and cleared by both the result and error handlers; while it
     * is true, loadMore and onRefresh do nothing.
     */
    protected boolean loading;

    /**
     * Handed to the adapter when the adapter is created; every change to it is followed by a
     * notify call covering the affected positions.
     */
    ArrayList<MessageThread> threads;
    protected ThreadsAdapter adapter;

    /**
     * Restored from saved state by InboxActivity_, so the first-time dialog is not offered again
     * after recreation.
     */
    boolean firstTimerMessageShown;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start; the flag checked inside limits the dialog to once per activity
        // instance.
        showFirstTimeMessage();
    }

    /**
     * Needs recyclerView already bound, since it is used without a null check; the action bar and
     * swipeRefreshLayout may be absent.
     */
    void setupViews() {
        this.animateFinish = this.activityWasSlidedIn;

        if (this.title == null) {
            this.title = getString(R.string.app_inbox);
        }
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            if (this.title != null) {
                actionBar.setTitle(this.title);
            }
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setDisplayShowTitleEnabled(true);
        }
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setOnRefreshListener(this);
            swipeRefreshLayout.setColorSchemeResources(CaldaroConstants.getRefreshColors());
        }
        this.recyclerView.setHasFixedSize(true);
        this.layoutManager = new LinearLayoutManager(this);
        this.recyclerView.setLayoutManager(this.layoutManager);
        this.recyclerView.setOnScrollListener(scrollListener);

        this.setTitle(R.string.app_inbox);
    }

    /**
     * Returns true so it can serve directly as the handled result of an options-item selection.
     */
    boolean finishWithResult() {
        setResult(RESULT_CANCELED);
        finish();
        return true;
    }


    @Override
    protected void onResume() {
        super.onResume();

        // On the first resume the list is created and previousSize stays 0, so updateList builds
        // the adapter over the seeded threads. On later resumes previousSize equals the current
        // size, so nothing is reported as inserted and only the loading state is re-evaluated.
        int previousSize = 0;
        if (this.threads == null) {
            this.threads = new ArrayList<>();
            if (this.initialThreads != null && this.initialThreads.size() > 0) {
                this.threads.addAll(this.initialThreads);
                this.initialThreads.clear();
                this.initialThreads = null;
            }
        } else {
            previousSize = this.threads.size();
        }
        this.updateList(previousSize);
    }


    // Loads the next page when the list is scrolled close to its end.
    protected RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);

        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            // Fires when findLastVisibleItemPosition() equals getItemCount() - 2, for example 18 in
            // a 20-item list. Repeat calls while a request is pending are dropped by loadMore.
            if (layoutManager != null && layoutManager.findLastVisibleItemPosition() == layoutManager.getItemCount() - 2) {
                loadMore();
            }
        }
    };


    /**
     * lastCount is the size before the latest append; for example 20 before and 40 after reports
     * 20 rows inserted at position 20. The first call only creates the adapter, which then sees
     * the whole list. hasMore then picks the end state: a full page only hides the indicators,
     * while a short page also stops paging.
     */
    void updateList(int lastCount) {
        if (this.threads != null) {
            if (this.adapter == null) {
                this.adapter = new ThreadsAdapter(threads);
                this.recyclerView.setAdapter(this.adapter);
            } else {
                if (this.threads.size() > lastCount) {
                    adapter.notifyItemRangeInserted(lastCount, this.threads.size() - lastCount);
                }
            }
            if (hasMore()) {
                hideLoadingIndicator();
            } else {
                stopLoading();
            }
        }

    }


    /**
     * direction goes straight to MessageController.getInbox: loadFirstPage passes 0 and loadMore
     * passes 1. When the list is empty, the current time and message id 0 are sent as the cursor.
     */
    void loadThreads(int direction) {
        Date lastSent = new Date();
        int lastMessageId = 0;
        String threadId = "";

        // Page from the last thread currently in the list.
        if (this.threads != null && this.threads.size() > 0) {
            MessageThread thread = this.threads.get(this.threads.size() - 1);
            if (thread != null) {
                lastMessageId = thread.getLastMessageId();
                lastSent = thread.getLastSent();
                threadId = thread.getThreadId();
            }
        }
        // The request is subscribed on the io scheduler and observed on the main thread, so both
        // handlers below run on the UI thread.
        MessageController.getInbox(lastMessageId, lastSent, threadId, direction)
                .compose(this.<ArrayList<MessageThread>>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ArrayList<MessageThread>>() {
                               @Override
                               public void call(ArrayList<MessageThread> messageThreads) {
                                   onThreadsLoaded(messageThreads);
                               }

                               public void onThreadsLoaded(ArrayList<MessageThread> threads) {
                                   // Clearing the flag lets the next near-end scroll fetch another
                                   // page.
                                   loading = false;
                                   // 20 is the same page size that hasMore assumes.
                                   appendThreads(threads, 20);
                               }
                           }
                        , new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        onLoadError(throwable);
                    }

                    public void onLoadError(Throwable throwable) {
                        // Any failure ends paging through stopLoading, so scrolling stops fetching
                        // until a swipe refresh; only NetworkErrorException shows a toast.
                        loading = false;
                        if (throwable instanceof NetworkErrorException) {
                            Toast.makeText(InboxActivity.this, R.string.network_error, Toast.LENGTH_LONG).show();
                        }
                        stopLoading();
                    }
                }
                );
    }


    public void loadFirstPage() {
        loadThreads(0);
    }

    protected void loadMore() {
        if (!this.loading) {
            // The flag is set before the request, so repeated scroll events during the fetch are
            // ignored.
            this.loading = true;
            crossFadeViewsWithAlpha(this.swipeRefreshLayout, this.progressBar, true, 0.5f);
            loadThreads(1);
        }
    }

    @Override
    public void onRefresh() {
        // Ignored while a page is loading. The removal is reported before reloading so the
        // adapter's count matches the emptied list. The scroll listener is reattached because
        // stopLoading may have removed it when a short page ended paging.
        if (this.threads != null && !this.loading) {
            int currentSize = threads.size();
            threads.clear();
            this.adapter.notifyItemRangeRemoved(0, currentSize);
            this.recyclerView.setOnScrollListener(scrollListener);
            loadFirstPage();
        }
    }

    // Threads arrive in pages of 20; only a full page can be followed by more.
    protected boolean hasMore() {
        // A null or empty list also returns true. For example, 40 threads return true and 37
        // return false.
        return ((this.threads == null) || (this.threads.size() <= 0) || (this.threads.size() % 20 == 0));
    }

    void stopLoading() {
        // Removing the scroll listener is what ends paging; onRefresh puts it back.
        this.recyclerView.setOnScrollListener(null);
        this.crossFadeViews(this.swipeRefreshLayout, this.progressBar, false);
        this.swipeRefreshLayout.setRefreshing(false);
    }

    void hideLoadingIndicator() {
        // Same as stopLoading except that the scroll listener stays, so paging continues.
        this.crossFadeViews(this.swipeRefreshLayout, this.progressBar, false);
        this.swipeRefreshLayout.setRefreshing(false);
    }

    void markThreadRead(final int position, final MessageThread thread) {
        // Called from a plain background thread started in onItemClick; positions outside the list
        // are ignored.
        if (thread == null || threads == null || threads.size() <= position || position < 0) return;
        MessageController.markThreadRead(thread.getThreadId(), new OnResultListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess() {
                // The position is checked again and the thread id compared case-insensitively
                // because the list may have been refreshed or reordered while the request ran; on
                // a mismatch the list is left untouched.
                if (threads == null || threads.size() <= position || position < 0) return;
                final MessageThread currentThread = threads.get(position);
                if (currentThread == null || !currentThread.getThreadId().equalsIgnoreCase(thread.getThreadId())) {
                    return;
                }
                currentThread.setStatus(10);
                // Removing and re-adding at the same index keeps every other position unchanged,
                // so notifying this single row is enough.
                threads.remove(position);
                threads.add(position, currentThread);
                // The adapter is notified on the main thread whichever thread runs this callback.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (adapter != null) {
                            adapter.notifyItemChanged(position);
                        }
                    }
                });
            }

            @Override
            public void onError() {

            }

            @Override
            public void onErrorMessage(String message) {

            }
        });
    }

    void appendThreads(ArrayList<MessageThread> out, int limit) {
        // Runs on the main thread from onThreadsLoaded, where runOnUiThread executes the Runnable
        // at once. An empty page stops paging.
        if (out.size() <= 0) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    stopLoading();
                }
            });
        } else {
            if (this.threads == null) {
                this.threads = new ArrayList<>(out.size());
            }
            // The size is captured before adding, so updateList reports only the new rows; for
            // example, 20 existing threads plus 20 received inserts 20 rows at position 20.
            final int previousSize = this.threads.size();
            this.threads.addAll(out);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    updateList(previousSize);
                }
            });
        }

    }


    @Override
    public void onItemClick(final int position) {
        // Fetches the first page of the tapped thread's messages before opening MessagesActivity,
        // so that screen starts with data.
        if (position < 0 || position >= threads.size()) return;
        final MessageThread thread = threads.get(position);
        // Id and summary are captured before the request because the list may change while it
        // runs.
        final String threadId = thread.getThreadId();
        final String summary = thread.getSummary();
        crossFadeViewsWithAlpha(this.swipeRefreshLayout, this.progressBar, true, 0.5f);

        MessageController.getThreadMessages(thread.getThreadId(), 0, null, 0)
                .compose(this.<ArrayList<Message>>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ArrayList<Message>>() {
                               @Override
                               public void call(ArrayList<Message> messages) {
                                   onThreadMessages(messages);
                               }

                               public void onThreadMessages(ArrayList<Message> out) {
                                   // Marking the thread read runs on a new thread while the
                                   // messages screen opens; markThreadRead's own checks decide
                                   // whether the row is updated.
                                   new Thread(new Runnable() {
                                       @Override
                                       public void run() {
                                           markThreadRead(position, thread);
                                       }
                                   }).start();
                                   Intent intent =
                                           new MessagesActivity_$IntentBuilder_(InboxActivity.this).setInitialMessages(out)
                                                   .setThreadId(threadId).setTitle(summary).get();
                                   // Request code 14 is the one onActivityResult in InboxActivity_
                                   // routes to handleReplyResult.
                                   startActivityForResult(intent, 14);
                                   crossFadeViews(InboxActivity.this.swipeRefreshLayout, InboxActivity.this.progressBar, false);
                               }
                           }
                        , new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        onLoadError(throwable);
                    }

                    public void onLoadError(Throwable throwable) {
                        if (throwable instanceof NetworkErrorException) {
                            Toast.makeText(InboxActivity.this, R.string.network_error, Toast.LENGTH_LONG).show();
                        }
                        // On error only the list view is restored; paging state and the loading
                        // flag are left unchanged.
                        crossFadeViews(InboxActivity.this.swipeRefreshLayout, InboxActivity.this.progressBar, false);
                    }
                });
    }

    void handleReplyResult(int result, Intent data) {
        // On RESULT_OK every thread whose id matches either the original or the new thread id
        // takes the new message's id, time, sender and body and is moved to the new id, after
        // which the whole list is redrawn. Other result codes show a toast only when the intent
        // carries an "ERROR" extra.
        if (result == RESULT_OK) {
            Message newMessage = data.getParcelableExtra("MESSAGE");
            String prevThreadId = data.getStringExtra("ORG_THREAD_ID");
            String newThreadId = data.getStringExtra("NEW_THREAD_ID");
            if (prevThreadId != null && newThreadId != null && this.threads != null) {
                for (MessageThread thread : threads) {
                    if (!thread.getThreadId().equals(prevThreadId) && !thread.getThreadId().equals(newThreadId))
                        continue;
                    thread.setLastMessageId(newMessage.getId());
                    thread.setLastSent(newMessage.getSent());
                    thread.setRepresentative(newMessage.getSender());
                    thread.setSummary(newMessage.getBody());
                    thread.setThreadId(newThreadId);
                }
                if (this.adapter != null) {
                    this.adapter.notifyDataSetChanged();
                }
            }
            // Passing the current size reports no insertions, so this call only re-evaluates
            // hasMore.
            this.updateList(threads.size());

        } else {
            if (data != null && data.getStringExtra("ERROR") != null) {
                Toast.makeText(this, getString(R.string.error_occurred_wrapper), Toast.LENGTH_LONG).show();
            }
        }
    }


    void showFirstTimeMessage() {
        if (firstTimerMessageShown) return;
        final SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(this);
        // The preference defaults to true, so the dialog keeps appearing until the
        // don't-show-again button stores false; OK only closes it for this instance.
        if (!settings.getBoolean("INBOX_FIRST_TIMER", true)) {
            firstTimerMessageShown = true;

            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Not cancelable, so the dialog closes only through one of its two buttons.
        builder.setTitle(R.string.app_notification)
                .setMessage(R.string.inbox_dlg_firstTimerMessage)
                .setCancelable(false)
                .setNegativeButton(R.string.inbox_dlg_dont_show_again,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                SharedPreferences.Editor editor = settings.edit();
                                editor.putBoolean("INBOX_FIRST_TIMER", false);
                                editor.apply();
                                editor.commit();
                            }
                        })
                .setPositiveButton(android.R.string.ok,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
        // Set in both branches, so later onStart calls skip the preference read.
        firstTimerMessageShown = true;
    }
}
