/*
 * Shows unlocked contents for the given event, or with event ID 0 when none is set, in a
 * pull-to-refresh list, and passes taps to the host activity. setupViews sets the action bar title
 * and the refresh and list views, then either starts a load or reattaches the list it already
 * holds. loadContents fetches through UserController and, on success, replaces the held list in
 * place. The same contents list is read by the touch handler, which maps a tapped row's position
 * back into it. The host must implement the actions interface and be a HomeActivity, as onAttach
 * casts it to both.
 */
package com.caldaro.android.Azuki.Activity.Home;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.a.a_2;
import android.support.v7.a.w;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.caldaro.android.Azuki.Activity.HomeActivity;
import com.caldaro.android.Azuki.Controller.UserController;
import com.caldaro.android.Azuki.ListAdapter.UnlockableContentsAdapter;
import com.caldaro.android.Azuki.Model.Event;
import com.caldaro.android.Azuki.Model.UnlockableContent;
import com.caldaro.android.Azuki.Model.User;
import com.caldaro.android.Azuki.CaldaroConstants;
import com.caldaro.android.Azuki.R;

import e.c.b_2;

import java.util.ArrayList;

public class UnlockableContentsFragment extends HomeBaseFragment implements SwipeRefreshLayout.OnRefreshListener, RecyclerView.OnItemTouchListener {

	/**
	 * Filled from the "event" argument by the subclass; null gives the plain title and a load with
	 * ID 0.
	 */
	Event event;

	RecyclerView recyclerView;

	protected SwipeRefreshLayout swipeRefreshLayout;

	RecyclerView.Adapter adapter;
	RecyclerView.LayoutManager layoutManager;
	/**
	 * Kept when the view is destroyed, since the subclass clears only view fields, so setupViews
	 * can reattach it without a new load.
	 */
	ArrayList<UnlockableContent> contents;
	/**
	 * Built once; its listener returns true only for a single tap up, so onInterceptTouchEvent
	 * acts on completed taps rather than on scrolls or presses.
	 */
	protected GestureDetector gestureDetector;

	protected UnlockableContentsFragment$IUnlockableContentsFragmentActions actionsListener;


	/**
	 * Called by the subclass after the view fields are bound, so either view field may be null
	 * here if the layout lacks it.
	 */
	void setupViews() {

		a_2 actionBar = ((w) getActivity()).getSupportActionBar();
		if(actionBar != null){
			actionBar.b(true);
			actionBar.a(false);
			actionBar.a(event == null ? getString(R.string.unlocked_contents):String.format(getString(R.string.unlocked_contents_colon),event.getName()));
		}

		if (swipeRefreshLayout != null) {
			swipeRefreshLayout.setOnRefreshListener(this);

			swipeRefreshLayout.setColorSchemeResources(CaldaroConstants.a());
		}

		if (recyclerView != null) {
			recyclerView.setHasFixedSize(true);

			layoutManager = new LinearLayoutManager(getActivity());
			recyclerView.setLayoutManager(layoutManager);
			recyclerView.a(this);
		}

		if (gestureDetector == null) {
			gestureDetector = new GestureDetector(getActivity(), new android.view.GestureDetector.SimpleOnGestureListener() {
				@Override
				public boolean onSingleTapUp(MotionEvent e) {
					return true;
				}
			});
		}

		int lastNumItems = 0;

		if (contents == null) {
			contents = new ArrayList<>();
		} else {
			lastNumItems = contents.size();
		}

		// An empty list means nothing has loaded yet, so it is fetched; a non-empty one is
		// reattached as is.
		if (contents == null || contents.size() <= 0) {
			loadContents();
		} else {
			// Reattaching is needed because each recreated view has a new RecyclerView with no
			// adapter.
			if (adapter == null) {
				adapter = new UnlockableContentsAdapter(contents);
				recyclerView.setAdapter(adapter);
			} else {
				recyclerView.setAdapter(adapter);
				if (contents.size() > lastNumItems) {
					adapter.a(lastNumItems, contents.size());
				}
			}
		}

	}

	@Override
	public void loadContents() {

		// Progress is shown only while a listener is attached, matching the guard in
		// stopRefreshing so show and hide stay paired.
		if (actionsListener != null) {
			((HomeActivity) getActivity()).showProgress();
		}

		int eventID = event == null ? 0 : event.getId();

		UserController.getUnlockedContents(eventID, 0)
				.a(j())
				.b(e.h.a_2.a())
				.a(e.a.b.a_2.a())
				.a(new b_2() {
					@Override
					public void call(Object o) {
						onContentsLoaded((ArrayList<UnlockableContent>)o);
					};
					// A null or empty result leaves the held list unchanged and only ends the
					// refresh.
					public void onContentsLoaded(ArrayList<UnlockableContent> contentsLoaded) {
						if (contentsLoaded != null && contentsLoaded.size() > 0) {
							// The size is taken before clearing because the adapter call below
							// needs the old count; with 4 old items it receives (0, 4).
							int previousSize = contents == null ? 0 : contents.size();

							if (contents == null) {
								contents = new ArrayList<>(contentsLoaded.size());
							} else if (contents.size() > 0) {
								contents.clear();
								adapter.b(0, previousSize);
							}

							// Items are added to the existing list object rather than replacing
							// it, so an adapter built around it keeps the same reference.
							contents.addAll(contentsLoaded);

							if (adapter == null) {
								adapter = new UnlockableContentsAdapter(contents);
								recyclerView.setAdapter(adapter);
							} else {
								adapter.a(0, contentsLoaded.size());
							}

							stopRefreshing();

						} else {
							stopRefreshing();
						}
					}
				}, new b_2() {
					@Override
					public void call(Object o) {
						onLoadFailed((Throwable)o);
					};
					// On failure the held list stays as it was; only the progress and spinner are
					// reset.
					public void onLoadFailed(Throwable e) {
						stopRefreshing();
					}
				});
	}

	/**
	 * Both load outcomes end here, so the pull-to-refresh spinner never stays on after a response.
	 */
	void stopRefreshing() {
		if (actionsListener != null) {
			((HomeActivity) getActivity()).hideProgress();
		}

		if (swipeRefreshLayout != null) {
			swipeRefreshLayout.setRefreshing(false);
		}

	}

	@Override
	public void onRefresh() {
		loadContents();
	}

	/**
	 * When the gesture detector reports a completed tap over a row, the row's adapter position
	 * indexes into contents and that item goes to the host.
	 */
	@Override
	public boolean onInterceptTouchEvent(RecyclerView view, MotionEvent e) {

		if (recyclerView != null) {
			View childView = recyclerView.a(e.getX(), e.getY());

			if (childView != null && gestureDetector.onTouchEvent(e)) {
				int adapterPosition = recyclerView.d(childView);
				if (recyclerView != null) {
					// The range check skips negative positions and ones beyond the list, for
					// example a row tapped while a reload has just cleared contents.
					if (contents.size() > adapterPosition && adapterPosition >= 0) {
						UnlockableContent pod = contents.get(adapterPosition);

						if (pod != null) {
							if (actionsListener != null) {
								actionsListener.onUnlockableContentSelected(pod);
							}
						}
					}
				}
			}

		}

		// Returning false leaves the touch with the RecyclerView, so scrolling and row handling go
		// on as usual.
		return false;
	}

	@Override
	public void onTouchEvent(RecyclerView recyclerView, MotionEvent e) {

	}

	@Override
	public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

	}

	@Override
	public void onUserChanged(User user) {

	}

	/**
	 * The HomeActivity cast below is outside the try, so a host of another type fails there with a
	 * plain ClassCastException.
	 */
	@Override
	public void onAttach(Context activity) {
		super.onAttach(activity);

		((HomeActivity)getActivity()).hideProgress();

		try {
			actionsListener = (UnlockableContentsFragment$IUnlockableContentsFragmentActions)activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString()
					+ " must implement IPodsFragmentActions");
		}
	}

	@Override
	public void onDetach() {
		super.onDetach();

		// With the listener gone, loadContents and stopRefreshing skip the HomeActivity progress
		// calls, so a response arriving after detach does not touch them.
		actionsListener = null;

		((HomeActivity)getActivity()).hideProgress();
	}

}
