/*
 * Adds AndroidAnnotations wiring to PodDescriptionActivity. onCreate reads the pod from the
 * intent, then from saved state, before the base onCreate runs, then sets the layout. That layout
 * change fires onViewChanged, which binds the description view and calls updateViews, so the text
 * appears as soon as the view exists. The pod is saved and restored under the "pod" key, and the
 * home menu item finishes the screen.
 */
package com.caldaro.android.Azuki.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.caldaro.android.azuki.data.models.Pod;

public final class PodDescriptionActivity_
        extends PodDescriptionActivity
        implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener
{

    /**
     * Unchecked cast. The caller's expected type must match the view's real class, or a
     * ClassCastException surfaces at the assignment.
     */
    @Override
    public <T extends android.view.View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    private final org.androidannotations.api.view.OnViewChangedNotifier injector = new org.androidannotations.api.view.OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swap in this activity's notifier while injecting, then restore the previous one
        org.androidannotations.api.view.OnViewChangedNotifier previous = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(injector);
        // The intent pod is read first and saved state second, so after recreation the saved pod
        // wins.
        initialize(savedInstanceState);
        super.onCreate(savedInstanceState);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previous);
        // Setting the layout here triggers onViewChanged through the notifier, which fills the
        // description.
        setContentView(com.caldaro.android.Azuki.R.layout.activity_pod_description);
    }

    private void initialize(Bundle savedInstanceState) {
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener((org.androidannotations.api.view.OnViewChangedListener) this);
        readIntentExtras();
        restoreState(savedInstanceState);
    }

    @Override
    public void setContentView(final int layoutResId) {
        super.setContentView(layoutResId);
        injector.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    @Override
    public void setContentView(final View view, final ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        injector.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    @Override
    public void setContentView(final View view) {
        super.setContentView(view);
        injector.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }


    /**
     * The field stays null if the layout lacks descriptionText, and updateViews then skips setting
     * the text.
     */
    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews hasViews) {
        descriptionView = (TextView) hasViews.internalFindViewById(com.caldaro.android.Azuki.R.id.descriptionText);
        updateViews();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled;
        switch (item.getItemId()) {
            case android.R.id.home:
                handled = handleHomeClick();
                break;
            default:
                handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }

    /**
     * pod is assigned only when the "pod" key is present, so an intent without it keeps the
     * current value.
     */
    private void readIntentExtras() {
        final Bundle extras = getIntent().getExtras();
        if (extras!= null) {
            if (extras.containsKey("pod")) {
                pod = (Pod) extras.getParcelable("pod");
            }
        }
    }

    @Override
    public void setIntent(Intent intent) {
        super.setIntent(intent);
        readIntentExtras();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("pod", pod);
    }

    /**
     * The "pod" key is always written in onSaveInstanceState, so a restored bundle replaces the
     * intent pod, even with null if null was saved.
     */
    private void restoreState(Bundle savedInstanceState) {
        if (savedInstanceState!= null) {
            pod = (Pod) savedInstanceState.getParcelable("pod");
        }
    }

}
