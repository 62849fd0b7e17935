/*
 * Subclass of EditPodActivity that supplies its state, views and result routing. onCreate makes
 * its notifier current, registers itself, and loads intent extras and saved state, so pod is set
 * before EditPodActivity.onCreate reads it. It then sets the layout, whose change notification
 * binds the view fields, attaches the submit listener and applies the typeface. Saved state
 * carries pod, profile, isDirty and the camera temp Uri, and results 203 and 204 go to the logo
 * and cover handlers.
 */
package com.caldaro.android.Azuki.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.caldaro.android.Azuki.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class EditPodActivity_ extends EditPodActivity implements HasViews, OnViewChangedListener {
    
    /**
     * Fires onViewChanged for this activity after every setContentView overload.
     */
    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Keep this activity's notifier current while the state is set up, then restore the previous one
        OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(injector);
        // Must run before super.onCreate, which dereferences pod. Saved state is applied after the
        // extras, so its values win after a recreation.
        initState(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousInjector);
        // By now this activity is registered on injector, so setting the layout binds the view
        // fields.
        setContentView(2130903070);
    }
    
    private void initState(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loadIntentExtras();
        restoreState(savedInstanceState);
    }
    
    /**
     * Notifying after each overload keeps the fields bound whichever overload is used.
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
        progressBar = ((ProgressBar) provider.findViewById(R.id.progress));
        // formView is the content_frame container, the same one the "PodEdit" fragment is placed
        // into.
        formView = provider.findViewById(R.id.content_frame);
        submitButton = provider.findViewById(R.id.submit_button);
        nameLabel = ((TextView) provider.findViewById(R.id.pod_name_label));
        nameInput = ((TextView) provider.findViewById(R.id.pod_name_input));
        // The click listener is attached only when the layout has a submit button.
        if (submitButton!= null) {
            submitButton.setOnClickListener(new EditPodActivity_$1(this));
        }
        // Runs after nameInput is bound, because updateTypeface skips a null field.
        updateTypeface();
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case android.R.id.home:
                // The up button goes through cancelEdit to confirmExit, the same path as the back
                // button.
                cancelEdit();
                return true;
            default:
                return super.onOptionsItemSelected(menuItem);
        }
    }
    
    /**
     * A field is changed only when its key is present; a missing extras bundle leaves all fields
     * as they are.
     */
    private void loadIntentExtras() {
        Bundle extras = getIntent().getExtras();
        if (extras!= null) {
            if (extras.containsKey("pod")) {
                pod = extras.getParcelable("pod");
            }
            if (extras.containsKey("profile")) {
                profile = extras.getParcelable("profile");
            }
            if (extras.containsKey("isDirty")) {
                isDirty = extras.getBoolean("isDirty");
            }
        }
    }
    
    @Override
    public void setIntent(Intent newIntent) {
        // Re-reads the extras so the fields follow the replacement intent.
        super.setIntent(newIntent);
        loadIntentExtras();
    }
    
    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        savedInstanceState.putParcelable("pod", pod);
        savedInstanceState.putParcelable("profile", profile);
        savedInstanceState.putBoolean("isDirty", isDirty);
        // tmpImageUri is kept so a capture result delivered after a recreation can still load and
        // delete the temp file.
        savedInstanceState.putParcelable("tmpImageFileUri", tmpImageUri);
    }
    
    private void restoreState(Bundle savedInstanceState) {
        // Every field is assigned when a bundle exists, so a missing key gives null or false.
        if (savedInstanceState!= null) {
            pod = savedInstanceState.getParcelable("pod");
            profile = savedInstanceState.getParcelable("profile");
            isDirty = savedInstanceState.getBoolean("isDirty");
            tmpImageUri = savedInstanceState.getParcelable("tmpImageFileUri");
        }
    }
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code gets only the superclass handling.
        switch (requestCode) {
            case 203:
                onLogoPickResult(resultCode, data);
                break;
            case 204:
                onCoverPickResult(resultCode, data);
                break;
        }
    }
    
}
