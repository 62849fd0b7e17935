/*
 * Subclass of DraftEventActivity that wires its views, intent extras, saved state, up-button
 * handling and activity results. In onCreate its notifier is made current, and it registers
 * itself, loads extras and restores saved state before the superclass onCreate runs, so event, pod
 * and the flags are already filled there. Setting the content view fires onViewChanged, which
 * binds progressBar and contentFrame. Six fields round-trip through onSaveInstanceState and
 * restoreState under fixed keys. Activity results are routed by request code to the venue, image
 * and cover handlers.
 */
package com.caldaro.android.Azuki.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.caldaro.android.Azuki.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DraftEventActivity_
    extends DraftEventActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Holds the listeners registered while it was current and calls their onViewChanged each time
     * a setContentView overload notifies it.
     */
    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Keep this activity's notifier current while the state is set up, then restore the previous one
        OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(injector);
        // Extras are loaded first and saved state second, so after a recreation the saved values
        // overwrite whatever the intent carried.
        initState(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousInjector);
        // This runs after the previous notifier is restored, but this activity is already
        // registered on injector, so the view fields still get bound.
        setContentView(2130903069);
    }

    private void initState(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loadIntentExtras();
        restoreState(savedInstanceState);
    }

    /**
     * Every setContentView overload notifies afterwards, so the view fields are rebound whichever
     * overload a caller uses.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        injector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        injector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        injector.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews provider) {
        // If the layout lacks one of these ids, findViewById returns null and the field stays
        // null.
        progressBar = ((ProgressBar) provider.findViewById(R.id.progress));
        contentFrame = ((FrameLayout) provider.findViewById(R.id.content_frame));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            // The up button is sent to goBack instead of the default handling; returning true
            // marks the item as consumed.
            case android.R.id.home:
                goBack();
                return true;
            default:
                return super.onOptionsItemSelected(menuItem);
        }
    }

    /**
     * A field is overwritten only when its key is present, so a missing key, or a missing extras
     * bundle, keeps the field's current value.
     */
    private void loadIntentExtras() {
        Bundle extras = getIntent().getExtras();
        if (extras!= null) {
            if (extras.containsKey("event")) {
                event = extras.getParcelable("event");
            }
            if (extras.containsKey("pod")) {
                pod = extras.getParcelable("pod");
            }
            if (extras.containsKey("isDirty")) {
                hasUnsavedChanges = extras.getBoolean("isDirty");
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        loadIntentExtras();
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        // Keys must match restoreState. "currentPage" holds currentStep, "tmpImageFileUri" holds
        // coverUri, "imageData" holds pendingCoverIntent, and "isDirty" is also the intent-extra
        // key.
        savedInstanceState.putParcelable("event", event);
        savedInstanceState.putParcelable("pod", pod);
        savedInstanceState.putInt("currentPage", currentStep);
        savedInstanceState.putParcelable("tmpImageFileUri", coverUri);
        savedInstanceState.putParcelable("imageData", pendingCoverIntent);
        savedInstanceState.putBoolean("isDirty", hasUnsavedChanges);
    }

    private void restoreState(Bundle savedInstanceState) {
        // Unlike loadIntentExtras, every field is assigned whenever a bundle exists, so a missing
        // key yields null, 0 or false. On a first launch the bundle is null and nothing changes.
        if (savedInstanceState!= null) {
            event = savedInstanceState.getParcelable("event");
            pod = savedInstanceState.getParcelable("pod");
            currentStep = savedInstanceState.getInt("currentPage");
            coverUri = savedInstanceState.getParcelable("tmpImageFileUri");
            pendingCoverIntent = savedInstanceState.getParcelable("imageData");
            hasUnsavedChanges = savedInstanceState.getBoolean("isDirty");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request codes 0, 201 and 202 reach a handler; any other code gets the superclass
        // handling alone.
        switch (requestCode) {
            case 0:
                onVenueResult(resultCode, data);
                break;
            case 201:
                onImageResult(resultCode, data);
                break;
            case 202:
                onCoverResult(resultCode, data);
                break;
        }
    }

}
