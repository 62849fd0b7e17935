/*
 * Completes TicketActivity: it loads the event from the launch intent and saved state, binds views
 * by id once a layout is set, and routes the toolbar home item and one click target to superclass
 * handlers. onCreate swaps in its own notifier, registers itself, fills the fields, runs the
 * superclass onCreate and restores the previous notifier. The setContentView call that follows
 * makes helper notify this activity, which runs onViewChanged and ends in setupTicketViews.
 */
package com.caldaro.android.Azuki.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.caldaro.android.Azuki.Model.Event;

import java.util.Calendar;

public final class TicketActivity_
    extends TicketActivity
    implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener
{

    /**
     * A notifier for this activity alone; it holds this activity as its listener and is told each
     * time the content view changes.
     */
    private final org.androidannotations.api.view.OnViewChangedNotifier helper = new org.androidannotations.api.view.OnViewChangedNotifier();

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        // Swapping first makes the registerOnViewChangedListener call in init add this activity to
        // helper, not to whatever notifier was current.
        final org.androidannotations.api.view.OnViewChangedNotifier previous = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(helper);
        init(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Putting the previous notifier back keeps this activity's registration from leaking into
        // other classes that register later.
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previous);
        // The layout is set only after the extras and saved state are loaded, so those fields are
        // filled before the overrides below reach helper.notifyViewChanged.
        setContentView(2130903088);
    }

    private void init(final Bundle savedInstanceState) {
        // register for view injection before the layout is set
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener((org.androidannotations.api.view.OnViewChangedListener) this);
        // Intent extras load before saved state, so a restored bundle overrides the event from the
        // intent.
        loadEventFromIntent();
        restoreInstanceState(savedInstanceState);
    }

    @Override
    public void setContentView(final int contentViewId) {
        super.setContentView(contentViewId);
        // Each layout setter notifies only after the superclass has set the content, so the
        // lookups in onViewChanged find the new views.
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
        // A view missing from the layout comes back null. The click listener below is guarded
        // against that, while the four fields are assigned as found.
        toolbar = (Toolbar) inject.internalFindViewById(2131624131);
        titleView = (TextView) inject.internalFindViewById(2131624265);
        progressBar = ((ProgressBar) inject.internalFindViewById(2131624132));
        webView = ((WebView) inject.internalFindViewById(2131624222));
        {
            final View view = inject.internalFindViewById(2131624494);
            if (view!= null) {
                view.setOnClickListener(new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        TicketActivity_.this.onTicketAction();
                    }
                });
            }
        }
        // Runs after every field is bound, so setupTicketViews sees toolbar, titleView,
        // progressBar and webView already set.
        setupTicketViews();
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // The up arrow calls closeTicket instead of the default navigation; every other item goes
        // to the superclass.
        if (item.getItemId() == android.R.id.home) {
            closeTicket();
            return true;
        } else {
            final boolean _superResult = super.onOptionsItemSelected(item);
            return _superResult;
        }
    }

    private void loadEventFromIntent() {
        final Bundle _bundle = getIntent().getExtras();
        if (_bundle!= null) {
            // The field changes only when the intent carries the key, so setIntent with an intent
            // that lacks it keeps the current event.
            if (_bundle.containsKey("event")) {
                event = ((Event) _bundle.getParcelable("event"));
            }
        }
    }

    @Override
    public void setIntent(final Intent nt) {
        super.setIntent(nt);
        // Keeps the event in step with a replacement intent; the views are not rebound here.
        loadEventFromIntent();
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("event", event);
        // cookieSaved is a Calendar stored as Serializable. All three keys must match
        // restoreInstanceState.
        outState.putSerializable("cookieSaved", cookieSaved);
        outState.putString("cookie", cookie);
    }

    private void restoreInstanceState(final Bundle _savedInstanceState) {
        if (_savedInstanceState!= null) {
            // With a bundle present, every field is overwritten, so a value saved as null comes
            // back as null.
            event = ((Event) _savedInstanceState.getParcelable("event"));
            cookieSaved = ((Calendar) _savedInstanceState.getSerializable("cookieSaved"));
            cookie = _savedInstanceState.getString("cookie");
        }
    }

}
