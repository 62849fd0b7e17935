/*
 * Error callback for the recommended-events fetch: call casts the value to Throwable, then
 * isLoading is cleared and loading ends as for an exhausted list, which stops paging.
 */
package com.caldaro.android.Azuki.Activity.Home;

import e.c.b_2;

class RecommendedEventsFragment$4 implements b_2
{
  final RecommendedEventsFragment fragment;

  RecommendedEventsFragment$4(RecommendedEventsFragment paramRecommendedEventsFragment)
  {
    this.fragment = paramRecommendedEventsFragment;
  }

  public void call(Object paramObject)
  {
    onEventsError((Throwable)paramObject);
  }

  public void onEventsError(Throwable paramThrowable)
  {
    this.fragment.isLoading = false;
    this.fragment.finishLoadingEmpty();
  }
}
