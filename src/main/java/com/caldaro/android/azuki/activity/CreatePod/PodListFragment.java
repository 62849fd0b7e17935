/*
 * Lists, in a RecyclerView, the pods that UserController.getAdminPods returns for user, and
 * reports a tapped pod to the host activity. loadPods sets up the list and fetches the first page
 * unless pods already holds items. Scrolling near the end calls requestNextPage, whose loadingMore
 * flag allows one request at a time, and loadMorePods adds each page through appendPods.
 * updateAdapter attaches or notifies the adapter, and it removes the scroll listener once the list
 * size shows there is no further page. recyclerView and progressBar must be set before loadPods
 * runs.
 */
package com.caldaro.android.Azuki.Activity.CreatePod;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ProgressBar;

import com.trello.rxlifecycle.components.support.RxFragment;
import com.caldaro.android.Azuki.Controller.UserController;
import com.caldaro.android.Azuki.ListAdapter.PodsAdapter;
import com.caldaro.android.azuki.data.models.Pod;
import com.caldaro.android.Azuki.Model.User;

import rx.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;

public class PodListFragment
  extends RxFragment
  implements RecyclerView.OnItemTouchListener
{
  ProgressBar progressBar;
  RecyclerView recyclerView;
  User user;
  ArrayList<Pod> pods;
  PodsAdapter adapter;
  LinearLayoutManager layoutManager;
  GestureDetector gestureDetector;
  /**
   * True while a next-page request is in flight; both result callbacks in loadMorePods reset it to
   * false.
   */
  boolean loadingMore;

  public void onRequestDisallowInterceptTouchEvent(boolean b)
  {
  }

  public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent event)
  {
    // A touch counts only if it lands on a child and the gesture detector, which answers true only
    // on single tap up, reports a completed tap.
    View childView = this.recyclerView.findChildViewUnder(event.getX(), event.getY());
    if ((childView != null) && (this.gestureDetector.onTouchEvent(event)))
    {
      int index = this.recyclerView.getChildAdapterPosition(childView);
      if ((this.pods != null) && (this.pods.size() > index) && (index >= 0))
      {
        Pod pod = this.pods.get(index);
        if (pod != null)
        {
          PodListFragment$PodListListener l;
          try
          {
            l = (PodListFragment$PodListListener)getActivity();
            if (l != null) {
              l.onPodSelected(pod);
            }
          }
          catch (ClassCastException e)
          {
            // The host activity does not listen for pod selection.
          }
        }
      }
    }
    // Always false, so the RecyclerView keeps handling the touch and scrolling still works after a
    // tap is reported.
    return false;
  }

  public void onTouchEvent(RecyclerView recyclerView, MotionEvent event)
  {
  }

  void loadPods()
  {
    if (this.user == null) {
      this.recyclerView.setVisibility(View.GONE);
    } else {
      this.recyclerView.setHasFixedSize(true);
      this.layoutManager = new LinearLayoutManager(getActivity());
      this.recyclerView.setLayoutManager(this.layoutManager);
      this.recyclerView.addOnItemTouchListener(this);
      this.recyclerView.setOnScrollListener(this.scrollListener);
      // The detector is built once and kept when the view is recreated, while the touch listener
      // is added to each new RecyclerView.
      if (this.gestureDetector == null) {
        this.gestureDetector = new GestureDetector(getActivity(), new GestureDetector.SimpleOnGestureListener()
        {
          public boolean onSingleTapUp(MotionEvent e)
          {
            return true;
          }
        });
      }
      // Pods kept from an earlier view are shown again without a fetch. Passing their size means
      // no insert notification is sent.
      if ((this.pods != null) && (this.pods.size() > 0)) {
        updateAdapter(this.pods.size());
      } else {
        this.progressBar.setVisibility(View.VISIBLE);
        // bindToLifecycle ends the subscription with the fragment's lifecycle. The request runs on
        // the io scheduler and results arrive on the main thread, where the views are touched.
        UserController.getAdminPods(this.user.getId(), 0, 0).compose(bindToLifecycle()).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new rx.functions.Action1()
        {
          public void call(Object obj)
          {
            onPodsLoaded((ArrayList)obj);
          }

          void onPodsLoaded(ArrayList<Pod> podsLoaded)
          {
            PodListFragment.this.pods = podsLoaded;
            PodListFragment.this.updateAdapter(0);
            PodListFragment.this.progressBar.setVisibility(View.GONE);
          }
        }, new rx.functions.Action1()
        {
          public void call(Object obj)
          {
            onLoadError((Throwable)obj);
          }

          void onLoadError(Throwable e)
          {
            // On failure an empty list is installed, so the adapter still attaches and the
            // progress bar hides.
            PodListFragment.this.pods = new ArrayList();
            PodListFragment.this.updateAdapter(0);
            PodListFragment.this.progressBar.setVisibility(View.GONE);
          }
        });
      }
    }
  }

  /**
   * Creates the adapter on the first data, reattaches it to a new RecyclerView, or else reports
   * the items from newItemPosition to the end as inserted. Example: 10 pods plus a page of 10
   * gives notifyItemRangeInserted(10, 10), and because 20 is a multiple of 10, scrolling stays
   * enabled. A page of 3 gives 13 pods, and the scroll listener is removed.
   */
  void updateAdapter(int newItemPosition)
  {
    if (this.pods != null)
    {
      if (this.adapter == null)
      {
        this.adapter = new PodsAdapter(this.pods);
        this.recyclerView.setAdapter(this.adapter);
      }
      else if (this.recyclerView.getAdapter() != this.adapter)
      {
        this.recyclerView.setAdapter(this.adapter);
      }
      else if (this.pods.size() > newItemPosition)
      {
        this.adapter.notifyItemRangeInserted(newItemPosition, this.pods.size() - newItemPosition);
      }
      if (hasMorePages()) {
        onListEmpty();
      } else {
        disableScrollListener();
      }
    }
  }

  void loadMorePods()
  {
    if (this.user != null)
    {
      int nextPage_ = 0;
      Pod last;
      if ((this.pods != null) && (this.pods.size() > 0) && ((last = this.pods.get(this.pods.size() - 1)) != null)) {
        // The id of the last loaded pod is passed as the second argument to getAdminPods; with no
        // pods it stays 0.
        nextPage_ = last.getId();
      }
      UserController.getAdminPods(this.user.getId(), nextPage_, 1).compose(bindToLifecycle()).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new rx.functions.Action1()
      {
        public void call(Object obj)
        {
          onMorePodsLoaded((ArrayList)obj);
        }

        void onMorePodsLoaded(ArrayList<Pod> podsLoaded)
        {
          PodListFragment.this.appendPods(podsLoaded, 10);
          PodListFragment.this.loadingMore = false;
        }
      }, new rx.functions.Action1()
      {
        public void call(Object obj)
        {
          onMoreLoadError((Throwable)obj);
        }

        void onMoreLoadError(Throwable e)
        {
          // After a failed page, no more pages are requested for this view until loadPods sets the
          // listener again.
          PodListFragment.this.disableScrollListener();
          PodListFragment.this.loadingMore = false;
        }
      });
    }
  }

  void onListEmpty()
  {
  }

  protected void requestNextPage()
  {
    if (!this.loadingMore)
    {
      this.loadingMore = true;
      loadMorePods();
    }
  }

  void appendPods(ArrayList<Pod> append, int nextPage)
  {
    // An empty page detaches the scroll listener. The adapter is still updated, but nothing is
    // inserted because start_ equals the size.
    if (append.size() <= 0) {
      disableScrollListener();
    }
    if (this.pods == null) {
      this.pods = new ArrayList(append.size());
    }
    int start_ = this.pods.size();
    this.pods.addAll(append);
    updateAdapter(start_);
  }

  void disableScrollListener()
  {
    this.recyclerView.setOnScrollListener(null);
  }

  // A full page of 10 pods means more may follow.
  protected boolean hasMorePages()
  {
    // A null or empty list also counts as having more pages. For example, 20 pods gives true and
    // 13 gives false.
    return (this.pods == null) || (this.pods.size() <= 0) || (this.pods.size() % 10 == 0);
  }

  protected RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener()
  {
    public void onScrollStateChanged(RecyclerView recyclerView, int newState)
    {
      super.onScrollStateChanged(recyclerView, newState);
    }

    public void onScrolled(RecyclerView recyclerView, int dx, int dy)
    {
      super.onScrolled(recyclerView, dx, dy);
      // A request starts when the last visible position equals itemCount − 2, for example 8 with 10 items.
      if ((PodListFragment.this.layoutManager != null) && (PodListFragment.this.layoutManager.findLastVisibleItemPosition() == PodListFragment.this.layoutManager.getItemCount() - 2)) {
        // The position can stay at that value over several onScrolled calls; loadingMore in
        // requestNextPage keeps them to one request.
        PodListFragment.this.requestNextPage();
      }
    }
  };
}
