/*
 * Success callback for a page request. It appends the received pod bundles to the fragment's list
 * and creates the adapter on first data, or passes the old size and page size to the existing
 * adapter. It then either ends the loading state or, for a short page, stops paging.
 */
package com.caldaro.android.Azuki.Activity.Home;

import android.os.Bundle;

import com.caldaro.android.Azuki.ListAdapter.RecommendedPodsAdapter;

import e.c.b_2;

import java.util.ArrayList;

class RecommendedPodsFragment$3 implements b_2 {
    final RecommendedPodsFragment fragment;

    RecommendedPodsFragment$3(RecommendedPodsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Object o) {
        this.onPodsLoaded((ArrayList) o);
    }

    public void onPodsLoaded(ArrayList<Bundle> pod_bundles) {
        // Cleared first so a later scroll can request the next page.
        this.fragment.loading = false;
        if (pod_bundles.size() <= 0) {
            this.fragment.showEmpty();
        } else {
            if (this.fragment.pods == null) {
                this.fragment.pods = new ArrayList(pod_bundles.size());
            }

            int previous_size = this.fragment.pods.size();
            this.fragment.pods.addAll(pod_bundles);
            // A full page of 10 means more pages may follow
            boolean pages = pod_bundles.size() >= 10;
            if (this.fragment.adapter == null) {
                this.fragment.adapter = new RecommendedPodsAdapter(this.fragment.pods);
                this.fragment.recyclerView.setAdapter(this.fragment.adapter);
            } else if (pod_bundles != null) {
                this.fragment.adapter.a(previous_size, pod_bundles.size());
            }

            // Example: a page of 10 keeps the scroll listener; a page of 6 goes through showEmpty,
            // which removes the listener so no further page is requested.
            if (pages) {
                this.fragment.finishLoading();
            } else {
                this.fragment.showEmpty();
            }

        }
    }
}
