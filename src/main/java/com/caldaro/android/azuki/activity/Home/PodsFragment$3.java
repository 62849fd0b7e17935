/*
 * Completion callback passed to fetchPods; it clears the fragment's isLoading flag so that
 * loadNextPage may request another page.
 */
package com.caldaro.android.Azuki.Activity.Home;

class PodsFragment$3 implements PodsFragment$OnGetPodsCompletedListener {
    final com.caldaro.android.Azuki.Activity.Home.PodsFragment fragment;
    
    PodsFragment$3(com.caldaro.android.Azuki.Activity.Home.PodsFragment fragment)
    {
    	this.fragment = fragment;
    }
    
    @Override
    public void onGetPodsCompleted()
    {
    	fragment.isLoading = false;
    }
}
