/*
 * Subclass of WatchStreamWebviewActivity that fills its fields and binds its views. During
 * onCreate it reads user (under "me"), event and uri from the intent extras, then replaces them
 * and the cookie fields with any saved-instance values before the parent onCreate runs. Setting
 * the layout then binds webView, progressBar and refreshLayout and calls initViews, which starts
 * loading the stream. IntentBuilder_ writes the same keys that restoreIntentExtras reads.
 */
package com.caldaro.android.Azuki.Activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.caldaro.android.azuki.data.models.Event;
import com.caldaro.android.azuki.data.models.User;
import com.caldaro.android.Azuki.R;

import java.util.Calendar;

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
     * Fired by each setContentView overload so that onViewChanged binds the views and calls
     * initViews.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * Listener registration comes first, then the extras, then the saved state, so a recreated
     * activity keeps its saved values over the intent's.
     */
    private void init_(Bundle savedInstanceState) {
        inject(savedInstanceState);
        restoreIntentExtras();
        restoreSavedState(savedInstanceState);
    }

    private void inject(Bundle bundle_) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    private void restoreIntentExtras() {
        android.os.Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            // The user travels under the key "me", not "user"; the builder's setUser writes the
            // same key.
            if (extras_.containsKey("me")) {
                user = extras_.getParcelable("me");
            }
            if (extras_.containsKey("event")) {
                event = extras_.getParcelable("event");
            }
            if (extras_.containsKey("uri")) {
                uri = extras_.getParcelable("uri");
            }
        }
    }

    /**
     * Null on first launch. On recreation the cookie and its saved time come back as well,
     * although loadStream clears both before each request.
     */
    private void restoreSavedState(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            return ;
        }
        user = ((User) savedInstanceState.getParcelable("me"));
        // Calendar is Serializable, so the saved moment survives recreation through
        // putSerializable and getSerializable.
        cookieSavedTime = ((Calendar) savedInstanceState.getSerializable("cookieSaved"));
        cookie = savedInstanceState.getString("cookie");
        event = ((Event) savedInstanceState.getParcelable("event"));
        uri = ((Uri) savedInstanceState.getParcelable("uri"));
    }

    @Override
    public<T extends View > T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This activity's notifier is current only around init_ and super.onCreate, and the
        // earlier one is restored afterwards, so only this instance receives the view-change call.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set last so that initViews sees the restored event and uri.
        setContentView(2131558466);
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        savedInstanceState.putParcelable("me", user);
        // Every key written here must match the one read in restoreSavedState; a mismatch silently
        // resets that field on recreation.
        savedInstanceState.putSerializable("cookieSaved", cookieSavedTime);
        savedInstanceState.putString("cookie", cookie);
        savedInstanceState.putParcelable("event", event);
        savedInstanceState.putParcelable("uri", uri);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // These fields are assigned before initViews is called because initViews and loadStream
        // dereference them.
        webView = hasViews.internalFindViewById(R.id.webview);
        progressBar = hasViews.internalFindViewById(R.id.progress_bar);
        refreshLayout = hasViews.internalFindViewById(R.id.refresh_layout);
        initViews();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // A new intent replaces user, event and uri, but nothing here reloads the page with the
        // new values.
        restoreIntentExtras();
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

    public static class IntentBuilder_
        extends ActivityIntentBuilder<WatchStreamWebviewActivity_.IntentBuilder_>
    {

        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, WatchStreamWebviewActivity_.class);
        }

        /**
         * A fragment takes the launch if one is set; otherwise an Activity context launches with
         * the builder's options so a result returns, and any other Context uses a plain
         * startActivity with no result.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    androidx.core.app.ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
            return new PostActivityStarter(context);
        }

        public WatchStreamWebviewActivity_.IntentBuilder_ setEvent(Event event) {
            return super.extra("event", event);
        }

        public WatchStreamWebviewActivity_.IntentBuilder_ setUser(User user) {
            return super.extra("me", user);
        }

        /**
         * Uri is Parcelable, so it travels as a Parcelable extra and restoreIntentExtras reads it
         * back under the same key.
         */
        public WatchStreamWebviewActivity_.IntentBuilder_ setUri(Uri uri) {
            return super.extra("uri", uri);
        }
    }
}
