/*
 * Shows a pod's name as the action bar title and its description as text, with the up arrow
 * closing the screen.
 */
package com.caldaro.android.Azuki.Activity;

import android.os.Bundle;
import android.widget.TextView;

import com.caldaro.android.azuki.data.models.Pod;

public class PodDescriptionActivity extends BaseActivity {

    TextView descriptionView;

    Pod pod;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set after the base onCreate, and consumed by base-class code when the screen finishes.
        animateFinish = true;
    }

    /**
     * Does nothing until pod is set. The action bar and text view are each checked, so a missing
     * bar or an unbound view skips only its own part.
     */
    void updateViews() {
        if (pod != null) {
            android.support.v7.app.ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.setDisplayHomeAsUpEnabled(true);
                actionBar.setDisplayShowHomeEnabled(true);
                actionBar.setTitle(pod.getName());
            }

            if (descriptionView != null) {
                descriptionView.setText(pod.getDescription());
            }
        }
    }

    /**
     * Returns true so the menu caller treats the home click as consumed after finishing.
     */
    boolean handleHomeClick() {
        finish();
        return true;
    }

}
