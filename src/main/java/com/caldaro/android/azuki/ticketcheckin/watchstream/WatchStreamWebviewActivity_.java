/*
 * Subclass that fills the parent's fields from the intent and saved state, inflates the layout,
 * binds the views and then runs initViews. In onCreate its own notifier is made current so that
 * init_ registers it, extras are read and saved values are applied. Only after that is the
 * previous notifier put back. setContentView then notifies, which leads to onViewChanged, the view
 * lookups and initViews, so the fields are set before initViews reads them. IntentBuilder_ writes
 * the same extra keys that injectExtras_ reads.
 */
package com.caldaro.android.azuki.ticketcheckin.watchstream;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.caldaro.android.azuki.R;
import com.caldaro.android.azuki.data.models.Event;
import com.caldaro.android.azuki.data.models.User;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class WatchStreamWebviewActivity_
    extends WatchStreamWebviewActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * The view-change notifier owned by this activity; listeners registered while it is current go
     * into it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final Map<Class<?> , Object> injectedObjects_ = new HashMap<Class<?> , Object> ();

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each setContentView variant notifies, so the views are looked up again and initViews
        // runs again after every call.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    private void init_(Bundle savedInstanceState) {
        // Registers with the current notifier, which onCreate has just set to
        // onViewChangedNotifier_.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
        // Runs after injectExtras_, so saved values replace the extras for user, event and uri,
        // and a key absent from the bundle sets its field to null.
        restoreSavedInstanceState_(savedInstanceState);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is kept so it can be restored after super.onCreate, which keeps
        // later registrations out of this activity's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Inflating the layout fires onViewChanged through this activity's notifier, which binds
        // the views and calls initViews.
        setContentView(R.layout.activity_watchstream_webview);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The parent's override also saves the WebView state into outState before the fields below
        // are added.
        super.onSaveInstanceState(outState);
        outState.putParcelable("me", user);
        // The Calendar is stored as a Serializable; a null value is stored as null and restored as
        // null.
        outState.putSerializable("cookieSaved", cookieSavedTime);
        outState.putString("cookie", cookie);
        outState.putParcelable("event", event);
        outState.putParcelable("uri", uri);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // findViewById gives null for an id missing from the layout, and initViews then runs with
        // that null field.
        webView = ((WebView) hasViews.internalFindViewById(R.id.webview));
        progressBar = ((ProgressBar) hasViews.internalFindViewById(R.id.progressbar));
        swipeRefresh = ((SwipeRefreshLayout) hasViews.internalFindViewById(R.id.swipeRefresh));
        initViews();
    }

    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        // Each key is checked on its own, so only the extras that are present overwrite a field.
        if (extras_!= null) {
            if (extras_.containsKey("me")) {
                user = ((User) extras_.getParcelable("me"));
            }
            if (extras_.containsKey("event")) {
                event = ((Event) extras_.getParcelable("event"));
            }
            if (extras_.containsKey("uri")) {
                uri = ((Uri) extras_.getParcelable("uri"));
            }
        }
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked; a wrong type only fails where the caller assigns the result.
        return ((T) findViewById(id));
    }

    private void restoreSavedInstanceState_(Bundle savedInstanceState) {
        // On first creation there is no bundle, and the values from the extras stay.
        if (savedInstanceState == null) {
            return ;
        }
        user = ((User) savedInstanceState.getParcelable("me"));
        cookieSavedTime = ((Calendar) savedInstanceState.getSerializable("cookieSaved"));
        cookie = savedInstanceState.getString("cookie");
        event = ((Event) savedInstanceState.getParcelable("event"));
        uri = ((Uri) savedInstanceState.getParcelable("uri"));
    }

    @Override
    public void setIntent(Intent intent) {
        super.setIntent(intent);
        // A new intent refreshes user, event and uri, but initViews is not run again here.
        injectExtras_();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<WatchStreamWebviewActivity_ .IntentBuilder_>
    {

        private Fragment fragment_;

        public IntentBuilder_(Context context) {
            super(context, WatchStreamWebviewActivity_.class);
        }

        public WatchStreamWebviewActivity_.IntentBuilder_ event(Event event) {
            return super.extra("event", event);
        }

        public WatchStreamWebviewActivity_.IntentBuilder_ user(User user) {
            return super.extra("me", user);
        }

        public WatchStreamWebviewActivity_.IntentBuilder_ uri(Uri uri) {
            return super.extra("uri", uri);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // A fragment starts the activity when one is set; otherwise an Activity context starts
            // it for a result, and any other context starts it plainly and drops requestCode.
            if (fragment_!= null) {
                fragment_.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    Activity activity = ((Activity) context);
                    ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
