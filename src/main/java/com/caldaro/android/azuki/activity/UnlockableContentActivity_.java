/*
 * Completes UnlockableContentActivity: it loads one unlockable content item from the launch intent
 * and saved state, binds the views by id once a layout is set, and sends image clicks and the
 * toolbar home item to the superclass. onCreate swaps in its own notifier and registers itself. It
 * then fills the fields, runs the superclass onCreate and restores the previous notifier. Only
 * after that does setContentView make helper call onViewChanged, which ends in setupContentViews.
 * Five values survive recreation: the content, the cookie and its time, the request flag and the
 * host Uri.
 */
package com.caldaro.android.Azuki.Activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.caldaro.android.Azuki.Model.UnlockableContent;

import java.util.Calendar;

public final class UnlockableContentActivity_
    extends UnlockableContentActivity
    implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener
{

    @Override
    public <T extends android.view.View> T internalFindViewById(int id) {
        // T is erased at run time, so this cast does no check; a wrong view type shows up only as
        // a failed cast at the caller.
        return (T) findViewById(id);
    }


    /**
     * A notifier for this activity alone; setContentView tells only this one about layout changes.
     */
    private final org.androidannotations.api.view.OnViewChangedNotifier helper = new org.androidannotations.api.view.OnViewChangedNotifier();

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        // Swapping first makes the registration in init go to helper rather than to the notifier
        // that was current.
        final org.androidannotations.api.view.OnViewChangedNotifier previous = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(helper);
        init(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restoring the previous notifier keeps later registrations elsewhere from landing in
        // helper.
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previous);
        // The layout is set only after the content and saved state are loaded, so those fields are
        // filled before the overrides below reach helper.notifyViewChanged.
        setContentView(2130903089);
    }

    private void init(final Bundle savedInstanceState) {
        // register for view injection before the layout is set
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener((org.androidannotations.api.view.OnViewChangedListener) this);
        // The content from the intent loads first, so a saved bundle, when present, replaces it.
        loadContentFromIntent();
        restoreInstanceState(savedInstanceState);
    }

    @Override
    public void setContentView(final int contentViewId) {
        super.setContentView(contentViewId);
        // Notifies only after the superclass has set the content, so the lookups in onViewChanged
        // find the new views.
        helper.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    @Override
    public void setContentView(final View view, final ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        helper.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    @Override
    public void setContentView(final View view) {
        super.setContentView(view);
        helper.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    @Override
    public void onViewChanged(final org.androidannotations.api.view.HasViews inject) {
        progressBar = (ProgressBar) inject.internalFindViewById(2131624132);
        toolbar = (Toolbar) inject.internalFindViewById(2131624131);
        webView = ((WebView) inject.internalFindViewById(2131624222));
        titleView = ((TextView) inject.internalFindViewById(2131624495));
        imageView = ((ImageView) inject.internalFindViewById(2131624496));
        // Only the image view gets a listener, and only when the layout has it; the other fields
        // may stay null.
        if (imageView!= null) {
            imageView.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    UnlockableContentActivity_.this.onImageClick();
                }
            });
        }
        // Called last, so setupContentViews sees every bound field.
        setupContentViews();
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // The up arrow calls closeContent instead of default navigation; every other item goes to
        // the superclass.
        if (item.getItemId() == android.R.id.home) {
            closeContent();
            return true;
        } else {
            final boolean _superResult = super.onOptionsItemSelected(item);
            return _superResult;
        }
    }

    private void loadContentFromIntent() {
        final Bundle _bundle = getIntent().getExtras();
        if (_bundle!= null) {
            // Leaves the field untouched when the key is absent, so setIntent with an intent that
            // lacks it keeps the current content.
            if (_bundle.containsKey("unlockableContent")) {
                unlockableContent = ((UnlockableContent) _bundle.getParcelable("unlockableContent"));
            }
        }
    }

    @Override
    public void setIntent(final Intent nt) {
        super.setIntent(nt);
        // Refreshes only the content field; the views are not rebound.
        loadContentFromIntent();
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("unlockableContent", unlockableContent);
        outState.putSerializable("cookieSaved", cookieSaved);
        // The keys written here must match restoreInstanceState; cookieSaved is a Calendar and
        // goes in as Serializable.
        outState.putString("cookie", cookie);
        outState.putBoolean("isRequestContentURL", isRequestContentURL);
        outState.putParcelable("hostUri", hostUri);
    }

    private void restoreInstanceState(final Bundle _savedInstanceState) {
        if (_savedInstanceState!= null) {
            unlockableContent = ((UnlockableContent) _savedInstanceState.getParcelable("unlockableContent"));
            cookieSaved = ((Calendar) _savedInstanceState.getSerializable("cookieSaved"));
            cookie = _savedInstanceState.getString("cookie");
            // A bundle missing this key reads as false.
            isRequestContentURL = _savedInstanceState.getBoolean("isRequestContentURL");
            hostUri = ((Uri) _savedInstanceState.getParcelable("hostUri"));
        }
    }

}
