/*
 * Adds view binding, intent extras, saved state and result routing to the pod creation screen.
 * onCreate loads extras and saved state into the inherited fields before the base onCreate reads
 * them, then sets the layout. Each setContentView notifies this listener, which looks up the views
 * and calls setupViews. State is saved and restored under matching keys, and picker results are
 * dispatched by request code.
 */
package com.caldaro.android.Azuki.Activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.caldaro.android.Azuki.Model.Pod;
import com.caldaro.android.Azuki.Model.User;
import com.caldaro.android.Azuki.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CreatePodActivity_
    extends CreatePodActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The injector is made current only around the base onCreate, and the previous notifier is
        // put back afterwards.
        OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(injector);
        // Must run before the base onCreate, which reads user to choose the first step.
        initialize(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previous);
        // The layout is set after the base onCreate, so the views are bound and setupViews runs
        // only from this point on.
        setContentView(R.layout.activity_pod_create);
    }

    private void initialize(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loadIntentExtras();
        restoreState(savedInstanceState);
    }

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
    public void onViewChanged(HasViews hasViews) {
        // Views are looked up anew each time content is set; setupViews then wires listeners and
        // refreshes the title and buttons.
        progressBar = ((ProgressBar) hasViews.findViewById(R.id.progressBar));
        formView = hasViews.findViewById(R.id.formView);
        primaryButton = ((TextView) hasViews.findViewById(R.id.primaryButton));
        secondaryButton = ((TextView) hasViews.findViewById(R.id.secondaryButton));
        nextButton = ((TextView) hasViews.findViewById(R.id.nextButton));
        setupViews();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home item goes to the discard check, and other items use the default handling.
        return (item.getItemId() == android.R.id.home) ?

                onHomePressed()

                : super.onOptionsItemSelected(item);
    }

    private void loadIntentExtras() {
        Bundle extras_ = getIntent().getExtras();
        // Only keys present in the extras overwrite fields, so missing ones keep their current
        // values.
        if (extras_!= null) {
            if (extras_.containsKey("user")) {
                user = ((User) extras_.getParcelable("user"));
            }
            if (extras_.containsKey("pod")) {
                pod = ((Pod) extras_.getParcelable("pod"));
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Reloads extras so that a replaced intent updates user and pod.
        super.setIntent(newIntent);
        loadIntentExtras();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("user", user);
        outState.putParcelable("pod", pod);
        outState.putInt("firstPage", firstPage);
        outState.putInt("currentPage", currentPage);
        // The temp image uri is saved under tmpImageFileUri, the key restoreState reads.
        outState.putParcelable("tmpImageFileUri", tmpImageUri);
    }

    /**
     * Runs after loadIntentExtras, so on recreation the saved values override the intent extras.
     */
    private void restoreState(Bundle savedInstanceState) {
        if (savedInstanceState!= null) {
            user = ((User) savedInstanceState.getParcelable("user"));
            pod = ((Pod) savedInstanceState.getParcelable("pod"));
            firstPage = savedInstanceState.getInt("firstPage");
            currentPage = savedInstanceState.getInt("currentPage");
            tmpImageUri = ((Uri) savedInstanceState.getParcelable("tmpImageFileUri"));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 204 goes to the cover handler and 203 to the logo handler; other request
        // codes are ignored here.
        switch (requestCode) {
            case 204:
            onCoverResult(resultCode, data);
            break;
            case 203:
            onLogoResult(resultCode, data);
            break;
        }
    }

}
