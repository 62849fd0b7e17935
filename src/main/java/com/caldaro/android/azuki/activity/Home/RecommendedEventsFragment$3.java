/*
 * Success callback for the recommended-events fetch: call casts the emitted value to a list of
 * Bundles for onEventsLoaded. That method clears isLoading, appends the batch to eventBundles,
 * creates the adapter or passes it the new range, and keeps paging only when the batch held at
 * least ten events.
 */
package com.caldaro.android.Azuki.Activity.Home;

import android.os.Bundle;

import com.caldaro.android.Azuki.ListAdapter.RecommendedEventsAdapter;

import e.c.b_2;

import java.util.ArrayList;

class RecommendedEventsFragment$3 implements b_2
{
  final RecommendedEventsFragment fragment;

  RecommendedEventsFragment$3(RecommendedEventsFragment paramRecommendedEventsFragment)
  {
    this.fragment = paramRecommendedEventsFragment;
  }

  public void call(Object paramObject)
  {
    onEventsLoaded((ArrayList)paramObject);
  }

  public void onEventsLoaded(ArrayList<Bundle> paramArrayList)
  {
    boolean hasMore = false;
    this.fragment.isLoading = false;
    // An empty batch ends paging and shows the empty view if nothing is held.
    if (paramArrayList.size() <= 0) {
      this.fragment.finishLoadingEmpty();
    } else {
      if (this.fragment.eventBundles == null)
        this.fragment.eventBundles = new ArrayList<Bundle>(paramArrayList.size());
      int currentSize = this.fragment.eventBundles.size();
      this.fragment.eventBundles.addAll(paramArrayList);
      // A full page of ten means another page may follow.
      if (paramArrayList.size() >= 10)
        hasMore = true;
      if (this.fragment.adapter == null)
      {
        this.fragment.adapter = new RecommendedEventsAdapter(this.fragment.eventBundles);
        if (this.fragment.recyclerView != null)
          this.fragment.recyclerView.setAdapter(this.fragment.adapter);
      }
      else
      {
        // Start index and batch size: with 10 held and 10 new this passes 10 and 10.
        this.fragment.adapter.a(currentSize, paramArrayList.size());
      }
      if (hasMore)
        this.fragment.finishLoading();
      else
        this.fragment.finishLoadingEmpty();
    }
  }
}
