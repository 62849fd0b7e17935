/*
 * Shows one message thread as a paged list with pull-to-refresh, and lets the user reply to
 * messages from others. The messages list is seeded from initialMessages on the first resume.
 * After that, loadMessages grows it one page at a time, and results come back through
 * onMessagesLoaded and showMessages to the adapter. The loading flag stops a second page request
 * from starting while one is in flight. Tapping another user's message opens a reply form under
 * request code 6; a successful reply finishes this screen with RESULT_OK. A one-time intro dialog
 * appears on start unless a stored preference turns it off.
 */
package com.caldaro.android.Azuki.Activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.crashlytics.android.Crashlytics;
import com.caldaro.android.Azuki.Controller.MessageController;
import com.caldaro.android.Azuki.ListAdapter.MessagesAdapter;
import com.caldaro.android.Azuki.Model.Message;
import com.caldaro.android.Azuki.Model.User;
import com.caldaro.android.azuki.CaldaroConstants;
import com.caldaro.android.Azuki.View.MessageViewHolder;

import java.util.ArrayList;
import java.util.Date;

public class MessagesActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, MessageViewHolder.OnItemClickListener {

  /**
   * Thread whose messages are fetched and which the reply form is opened for; after a successful
   * reply it takes the new thread id from the result.
   */
  String threadId;
  String title;
  /**
   * Messages handed in with the launch intent; onResume moves them into messages once and then
   * drops the reference.
   */
  ArrayList<Message> initialMessages;
  protected ProgressBar progressBar;
  protected SwipeRefreshLayout swipeRefresh;
  protected RecyclerView recyclerView;

  protected MessagesAdapter adapter;
  /**
   * The list the adapter is built from; later changes are reported with notifyItemRange calls
   * instead of a new adapter.
   */
  ArrayList<Message> messages;
  protected LinearLayoutManager layoutManager;
  /**
   * Set by loadMore before a page request, so that further scroll or refresh triggers do not start
   * another request.
   */
  protected boolean loading;
  /**
   * Saved and restored across recreation, so the intro dialog is not offered again after a
   * rotation.
   */
  boolean firstTimerMessageShown;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    animateFinish = true;
  }

  @Override
  protected void onStart() {
    super.onStart();
    showFirstTimerDialog();
  }

  /**
   * Runs once the layout's views are bound. It falls back to a string resource when no title came
   * with the intent, then wires the refresh colors and a vertical list with the paging scroll
   * listener.
   */
  void setUpViews() {

    if (title == null) title = getString(2131165468);
    ActionBar actionBar = getSupportActionBar();
    if (actionBar != null) {
      if (title != null) {
        actionBar.setTitle(title);
      }
      actionBar.setDisplayHomeAsUpEnabled(true);
      actionBar.setDisplayShowHomeEnabled(true);
      actionBar.setDisplayShowTitleEnabled(true);
    }
    if (swipeRefresh != null) {
      swipeRefresh.setOnRefreshListener(this);
      swipeRefresh.setColorSchemeResources(CaldaroConstants.getRefreshColors());
    }
    recyclerView.setHasFixedSize(true);
    layoutManager = new LinearLayoutManager(this);
    recyclerView.setLayoutManager(layoutManager);
    recyclerView.setOnScrollListener(scrollListener);
  }

  /**
   * Returns true so the result can be used directly as a handled menu event.
   */
  boolean cancelAndFinish() {
    setResult(RESULT_CANCELED);
    finish();
    return true;
  }

  @Override
  protected void onResume() {
    super.onResume();
    int previousCount;
    // On the first resume the list starts from initialMessages with previousCount 0, which makes
    // showMessages build the adapter; later resumes pass the current size, so nothing already
    // shown is inserted again.
    if (messages == null) {
      previousCount = 0;
      messages = new ArrayList<>();
      if (initialMessages != null && initialMessages.size() > 0) {
        messages.addAll(initialMessages);
        initialMessages.clear();
        initialMessages = null;
      }
    } else {
      previousCount = messages.size();
    }
    showMessages(previousCount);
  }

  /**
   * Builds the adapter on the first call; after that only the tail past previousCount is
   * announced. For example, previousCount 20 and size 40 give notifyItemRangeInserted(20, 20). A
   * size not above previousCount notifies nothing.
   */
  void showMessages(int previousCount) {
    if (messages != null) {
      if (adapter == null) {
        adapter = new MessagesAdapter(messages);
        recyclerView.setAdapter(adapter);
      } else if (messages.size() > previousCount) {
        adapter.notifyItemRangeInserted(previousCount, messages.size() - previousCount);
      }
      // The paging state picks which reset runs; only hideLoading reattaches the scroll listener,
      // and only hideProgress hides the progress bar outright.
      if (canLoadMore()) {
        hideProgress();
      } else {
        hideLoading();
      }
    }
  }

  /**
   * Pages from the last message held: its id and sent date are the cursor. With an empty list the
   * cursor is id 0 and the current time. Callers pass direction 0 for a reload and 1 for the next
   * page.
   */
  void loadMessages(final int direction) {
    Date before = new Date();
    int lastId = 0;
    if (messages != null && messages.size() > 0) {
      Message m = messages.get(messages.size() - 1);
      if (m != null) {
        lastId = m.getId();
        before = m.getSent();
      }
    }

    // Success goes to MessagesActivity$MessagesLoadedAction and failure to
    // MessagesActivity$LoadFailedAction, and both clear the loading flag.
    MessageController.getThreadMessages(threadId, lastId, before, direction)
                     .compose(bindToLifecycle())
                     .subscribeOn(rx.schedulers.Schedulers.io())
                     .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                     .subscribe(new MessagesActivity$MessagesLoadedAction(this), new MessagesActivity$LoadFailedAction(this));
  }

  public void reload() {
    loadMessages(0);
  }

  protected void loadMore() {
    if (!loading) {
      loading = true;
      // Fades the list to half alpha against the progress bar while the next page loads.
      crossFadeViewsWithAlpha(swipeRefresh, progressBar, true, 0.5f);
      loadMessages(1);
    }
  }

  @Override
  public void onRefresh() {
    // check if it's already loading
    if (messages != null && !loading) {
      // The list is emptied and the adapter told before reloading, so the cursor in loadMessages
      // falls back to id 0 and the current time.
      int size = messages.size();
      messages.clear();
      adapter.notifyItemRangeRemoved(0, size);
      recyclerView.setOnScrollListener(scrollListener);
      reload();
    }
  }

  // a full page (a multiple of 20 messages) means more may follow
  protected boolean canLoadMore() {
    // Example: 0 or 40 messages give true and 35 give false, so a short last page ends paging.
    return messages == null ||
        messages.size() <= 0 ||
        messages.size() % 20 == 0;
  }

  void hideLoading() {
    crossFadeViews(swipeRefresh, progressBar, false);
    swipeRefresh.setRefreshing(false);
    recyclerView.setOnScrollListener(scrollListener);
  }

  void hideProgress() {
    crossFadeViews(swipeRefresh, progressBar, false);
    progressBar.setVisibility(View.GONE);
    swipeRefresh.setRefreshing(false);
  }

  /**
   * An empty page only hides the loading indicators. Otherwise the page is appended, and
   * previousCount, the size before appending, tells showMessages which range is new. Both UI
   * updates are posted through runOnUiThread.
   */
  void onMessagesLoaded(ArrayList<Message> list, final int loadAmount) {

    if (list.size() <= 0) {
      runOnUiThread(new MessagesActivity$HideLoadingRunnable(this));
    } else {
      if (messages == null) {
        messages = new ArrayList<>(list.size());
      }
      final int previousCount = messages.size();
      messages.addAll(list);
      runOnUiThread(new MessagesActivity$ShowMessagesRunnable(this, previousCount));
    }
  }

  void resendMessage(int position, Message message) {
    // Acts only for a non-null message at a position inside the list; the listener receives both
    // the position and the message.
    if (message != null && messages != null && position >= 0 && messages.size() > position) {
      MessageController.markMessageRead(
          message.getId(),
          new MessagesActivity$MarkReadListener(this, position, message)
      );
    }
  }

  @Override
  public void onItemClick(int position) {
    // Without a user, the tap is retried through runWhenUserReady, and a false return while there
    // is still no user is only logged. Otherwise a reply opens only when the sender id differs
    // from the user's id, so tapping one's own message does nothing.
    if (user == null) {
      Runnable onLoginComplete = new MessagesActivity$RetryClickRunnable(this, position);
      if (!runWhenUserReady(onLoginComplete)) {
        if (user == null) Crashlytics.log("replying without me");
      }
    } else if (position >= 0 && messages != null && messages.size() > position) {
      Message message = messages.get(position);
      User sender = message.getSender();
      if (user.getId() != sender.getId()) {
        reply(position, message);
      }
    }
  }

  /**
   * Starts the resend runnable on a new thread and opens the reply form with request code 6, which
   * MessagesActivity_ routes back to onReplyResult.
   */
  void reply(int position, Message message) {
    new Thread(new MessagesActivity$ResendMessageRunnable(this, position, message)).start();
    new MessageFormActivity_$IntentBuilder_(this)
        .setMessage(message)
        .setThreadId(threadId)
        .startForResult(6);
  }

  /**
   * On RESULT_OK the new thread id is kept and the same data is passed on to this activity's
   * caller before finishing. Otherwise a toast shows only when the result carries an ERROR extra.
   */
  void onReplyResult(int resultCode, Intent data) {
    if (resultCode == RESULT_OK) {
      threadId = data.getStringExtra("NEW_THREAD_ID");
      Toast.makeText(this, getString(2131165467), Toast.LENGTH_SHORT).show();
      setResult(RESULT_OK, data);
      finish();
    } else {
      if (data != null && data.getStringExtra("ERROR") != null) {
        Toast.makeText(this, getString(2131165503), Toast.LENGTH_LONG).show();
      }
    }
  }

  void showFirstTimerDialog() {
    if (!firstTimerMessageShown) {
      SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
      // The preference defaults to true, so the dialog keeps appearing until the stored value is
      // false.
      boolean firstTimer = preferences.getBoolean("MESSAGES_FIRST_TIMER", true);
      if (!firstTimer) {
        firstTimerMessageShown = true;
        return;
      }
      AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
      AlertDialog alertDialog = dialogBuilder
          .setTitle(2131165269)
          .setMessage(2131165263)
          .setCancelable(false)
          .setNegativeButton(2131165354, new MessagesActivity$DontShowAgainClickListener(this, preferences))
          .setPositiveButton(android.R.string.ok, new MessagesActivity$DismissClickListener(this))
          .create();
      alertDialog.show();
      firstTimerMessageShown = true;
    }
  }

  /**
   * Field initializers run before onCreate, so this listener already exists when setUpViews
   * attaches it.
   */
  protected RecyclerView.OnScrollListener scrollListener = new MessagesActivity$LoadMoreScrollListener(this);
}
