/*
 * Base for screens that show a paged list of users in a RecyclerView with pull-to-refresh.
 * Subclasses supply fetchUsers and hand each page to addUsers, which appends it on the UI thread.
 * displayUsers then passes the new range to the adapter and either hides the spinner or, after a
 * short page, ends the list. Scrolling near the bottom requests the next page, guarded by the
 * loading flag that the completion listener clears. Tapping a row loads that user's profile and
 * opens UserActivity_ with it.
 */
package com.caldaro.android.Azuki.Activity;

import android.accounts.NetworkErrorException;
import android.app.Activity;
import android.os.Bundle;
import android.support.v4.util.Pair;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.caldaro.android.Azuki.Controller.UserController;
import com.caldaro.android.Azuki.ListAdapter.UsersAdapter;
import com.caldaro.android.Azuki.Model.User;
import com.caldaro.android.Azuki.Model.UserUserProfile;
import com.caldaro.android.Azuki.CaldaroConstants;
import com.caldaro.android.Azuki.R;
import com.caldaro.android.Azuki.View.UserViewHolder$OnUserItemClickListener;

import java.util.ArrayList;

public abstract class UsersActivity
extends SoilActivity
implements SwipeRefreshLayout.OnRefreshListener, UserViewHolder$OnUserItemClickListener
{
	/**
	 * Backing list given to the adapter; it is changed in place, so the adapter created in
	 * displayUsers keeps seeing the changes.
	 */
	ArrayList<User> users;
	/**
	 * Users queued before the list exists; onResume moves them into users and then drops this
	 * list.
	 */
	ArrayList<User> pendingUsers;
	String title;

	protected ProgressBar progressBar;
	protected SwipeRefreshLayout swipeRefreshLayout;

	protected RecyclerView recyclerView;

	protected UsersAdapter adapter;
	protected LinearLayoutManager layoutManager;

	/**
	 * True while a next-page fetch is outstanding; loadNextPage sets it and
	 * getUsersCompletedListener clears it.
	 */
	protected boolean loading;

	protected RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
	    @Override
	    public void onScrollStateChanged(RecyclerView view, int scrollState) {
	        super.onScrollStateChanged(view, scrollState);
	    }

	    @Override
	    public void onScrolled(RecyclerView view, int dx, int dy) {
	        super.onScrolled(view, dx, dy);
	        // Fires each time the scroll lands where layoutManager.m() reaches itemCount - 2. The
	        // loading flag in loadNextPage drops the repeat calls.
	        if (layoutManager != null && layoutManager.m() >= layoutManager.getItemCount() - 2) {
	            loadNextPage();
	        }
	    }
	};

	/**
	 * Passed to every fetchUsers call. Clearing loading lets the scroll listener request another
	 * page.
	 */
	protected UsersActivity$OnGetUsersCompletedListener getUsersCompletedListener = new UsersActivity$OnGetUsersCompletedListener() {

		@Override
		public void onCompleted() {
			loading = false;
		}
	};

	/**
	 * Override point for subclasses that need a different adapter; displayUsers calls it while
	 * adapter is still null.
	 */
	protected UsersAdapter createAdapter(ArrayList<User> users) {
		return new UsersAdapter(users);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	/**
	 * recyclerView must be set before this runs; the action bar and swipeRefreshLayout are checked
	 * for null.
	 */
	void setupViews() {
	    ActionBar actionbar = getSupportActionBar();
		if (actionbar != null) {
			actionbar.a(true);
			actionbar.b(true);
			if (title != null) {
				actionbar.a(title);
			}
		}
		if (swipeRefreshLayout != null) {
		    swipeRefreshLayout.setOnRefreshListener(this);
		    swipeRefreshLayout.setColorSchemeResources(CaldaroConstants.getRefreshColors());
		}

	    // setup RecyclerView
	    recyclerView.setHasFixedSize(true);

	    // The scroll listener reads this same layoutManager, so it has to be the one attached
	    // here.
	    layoutManager = new LinearLayoutManager(this);
	    recyclerView.setLayoutManager(layoutManager);
	    recyclerView.setOnScrollListener(scrollListener);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// oldSize stays 0 for a new list, so every entry counts as new. For an existing list, all
		// entries count as known: with 20 users, oldSize is 20, nothing is reported, and 20 % 10
		// == 0 leads to hideLoading.
		int oldSize = 0;

		if (users == null) {
			users = new ArrayList<User>();
			if (pendingUsers != null && pendingUsers.size() > 0) {
				users.addAll(pendingUsers);
				pendingUsers.clear();
				pendingUsers = null;
			}
		} else {
			oldSize = users.size();
		}
		displayUsers(oldSize);
	}

	/**
	 * oldSize is the count the adapter already knows, and the entries from oldSize up to
	 * users.size() go to adapter.a. For example, with 10 shown and 20 now, the call is
	 * adapter.a(10, 20).
	 */
	void displayUsers(int oldSize) {
		if (users != null) {
			if (adapter == null) {
				adapter = createAdapter(users);
				recyclerView.setAdapter(adapter);
			}
			else if (users.size() > oldSize) {
				adapter.a(oldSize, users.size());
			}
			// A size divisible by 10 keeps the scroll listener and only hides the spinner; any
			// other size ends the list.
			if (hasMorePages()) {
				hideLoading();
			} else {
				onListEnd();
			}
		}
	}

	/**
	 * Requests the first page; unlike loadNextPage, it neither checks nor sets loading.
	 */
	public void loadUsers() {
		fetchUsers(0, getUsersCompletedListener);
	}

	protected void loadNextPage()
	{
		if (!loading) {
			loading = true;
			fetchUsers(1, getUsersCompletedListener);
		}
	}

	@Override
	public void onRefresh() {
		if (users != null) {
			// The old size is taken before clearing so that adapter.b gets the removed range. This
			// needs adapter to exist whenever users does.
			int size = users.size();
			users.clear();
			adapter.b(0, size);
			// re-attach the scroll listener, which onListEnd() may have removed
			recyclerView.setOnScrollListener(scrollListener);
			// loading is left as it is, so a page fetch still in flight keeps blocking
			// loadNextPage until its listener fires.
			loadUsers();
		}
	}

	protected abstract void fetchUsers(int page, UsersActivity$OnGetUsersCompletedListener listener);

	/**
	 * For example, 0 users or 20 users give true, while 15 users give false. A null list also
	 * counts as having more.
	 */
	protected boolean hasMorePages() {
		// a page holds 10 users, so a full last page means more may follow
		return users == null || users.size() <= 0 || users.size() % 10 == 0;
	}

	void onListEnd() {
		// Fades the list back in and stops the refresh spinner, like hideLoading, and also stops
		// paging.
		crossFadeViews(swipeRefreshLayout, progressBar, false);
		swipeRefreshLayout.setRefreshing(false);
		// no more items, remove OnScrollListener
		recyclerView.setOnScrollListener(null);
	}

	void hideLoading() {
		crossFadeViews(swipeRefreshLayout, progressBar, false);
		swipeRefreshLayout.setRefreshing(false);
	}

	/**
	 * Can be called from any thread, since both branches post to the UI thread. An empty page ends
	 * the list without touching users.
	 */
	void addUsers(final ArrayList<User> incomingUsers, final int oldSize) {
		if (incomingUsers.size() <= 0) {
			runOnUiThread(new Runnable() {

				@Override
				public void run() {
					onListEnd();
				}
			});
		} else {
			// The list is changed and the views updated on the UI thread, so the adapter never
			// reads it mid-change.
			runOnUiThread(new Runnable() {

				@Override
				public void run() {
					if (users == null) {
						users = new ArrayList<User>(incomingUsers.size());
					}
					// Read inside the runnable, after any earlier posted additions have run, so
					// the new range starts where the list really ends.
					final int nextStartIndex = users.size();
					users.addAll(incomingUsers);
					displayUsers(nextStartIndex);
				}
			});
		}
	}

	@Override
	public void onUserItemClick(int position) {
		// Positions out of range, including stale ones after a refresh has cleared the list, are
		// ignored.
		if (users != null && users.size() > position && position >= 0) {
			final User user = users.get(position);
			// The list is dimmed to half opacity while the profile loads and restored on both
			// success and error.
			crossFadeViewsWithAlpha(swipeRefreshLayout, progressBar, true, 0.5f);
			// The request is tied to this activity's lifecycle through bindToLifecycle(), and its
			// result arrives as a Pair of user and profile.
			UserController.getUser(user.getId(), 1).a(bindToLifecycle())
					.b(e.h.a_2.a())
					.a(e.a.b.a_2.a())
					.a(new e.c.b_2()
					{

						@Override
						public void call(Object o)
						{
							openUserProfile((Pair<User, UserUserProfile>) o);
						}

						public void openUserProfile(Pair<User, UserUserProfile> userWithProfile)
						{
							// Only user and profile are set; UserActivity_ keeps its defaults for
							// event and fromHome unless saved state supplies them.
							new UserActivity_$IntentBuilder_(UsersActivity.this)
								.setUser(userWithProfile.first)
								.setProfile(userWithProfile.second)
								.start();
							crossFadeViews(swipeRefreshLayout, progressBar, false);
						}

					}, new e.c.b_2() {

						@Override
						public void call(Object o)
						{
							showLoadError((Throwable) o);
						}

						public void showLoadError(Throwable e)
						{
							// Only network errors show a message; other failures just restore the
							// list.
							if (e instanceof NetworkErrorException) {
								Toast.makeText(UsersActivity.this, R.string.msgFailedConnectInternet, Toast.LENGTH_LONG).show();
							}
							crossFadeViews(swipeRefreshLayout, progressBar, false);
						}
					});
		}
	}

	/**
	 * Returns true so callers can pass it on directly as a handled result.
	 */
	boolean cancel() {
		setResult(Activity.RESULT_CANCELED);
		finish();
		return true;
	}
}
