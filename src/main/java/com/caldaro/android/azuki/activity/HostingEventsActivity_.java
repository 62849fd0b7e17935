/*
 * Extends HostingEventsActivity to bind its list views, fill its fields from launch extras and
 * saved state, handle the up button and forward one kind of activity result. onCreate installs
 * this class's notifier while extras and saved state are read and the parent's onCreate runs, then
 * inflates the hosting-events layout. setContentView fires the notifier, so onViewChanged binds
 * the progress bar, swipe layout and list and then calls setupViews. IntentBuilder_ writes the
 * "title", "initialEvents" and "user" extras that reloadEvents reads.
 */
package com.caldaro.android.Azuki.Activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.caldaro.android.Azuki.Model.Event;
import com.caldaro.android.Azuki.Model.User;
import com.caldaro.android.Azuki.R;

import java.util.ArrayList;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HostingEventsActivity_
    extends com.caldaro.android.Azuki.Activity.HostingEventsActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // While injector is current, registerOnViewChangedListener in initialize attaches this
        // activity to it; the previous notifier is restored once the parent's onCreate returns.
        OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(injector);
        initialize(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previous);
        // Views are bound only after this call, so they are null throughout the parent's onCreate.
        setContentView(R.layout.activity_host_event_recycler);
    }

    private void initialize(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Saved state is read after the extras, so a saved user replaces the one passed in the
        // intent.
        reloadEvents();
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
        progressBar = ((ProgressBar) hasViews.findViewById(R.id.progressBar));
        refreshLayout = ((SwipeRefreshLayout) hasViews.findViewById(R.id.SwipeContainer));
        recyclerView = ((RecyclerView) hasViews.findViewById(R.id.recyclerView));
        // setupViews runs only after all three fields are assigned, and again on every later
        // setContentView.
        setupViews();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home button is handled by onHomeSelected, whose result is returned; every
        // other item goes to the parent.
        if (item.getItemId() == android.R.id.home) {
            return onHomeSelected();
        }
        return super.onOptionsItemSelected(item);
    }

    private void reloadEvents() {
        // Each field changes only when its key is present; otherwise it keeps its current value.
        Bundle mIntentExtras = getIntent().getExtras();
        if (mIntentExtras!= null) {
            if (mIntentExtras.containsKey("title")) {
                title = mIntentExtras.getString("title");
            }
            if (mIntentExtras.containsKey("initialEvents")) {
                initialEvents = mIntentExtras.getParcelableArrayList("initialEvents");
            }
            if (mIntentExtras.containsKey("user")) {
                user = ((User) mIntentExtras.getParcelable("user"));
            }
        }
    }

    @Override
    public void setIntent(Intent intent) {
        // A replaced intent is read again, which can overwrite title, initialEvents and user.
        super.setIntent(intent);
        reloadEvents();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // platformFeature is saved under "pfType" and read back from the same key in restoreState.
        outState.putString("pfType", platformFeature);
        outState.putParcelable("user", ((Parcelable) user));
    }

    private void restoreState(Bundle savedInstanceState) {
        if (savedInstanceState!= null) {
            platformFeature = savedInstanceState.getString("pfType");
            user = ((User) savedInstanceState.getParcelable("user"));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 5 reaches handleActivityResult; other codes go to the parent alone.
        switch (requestCode) {
            case 5:
            handleActivityResult(resultCode, data);
            break;
        }
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<HostingEventsActivity_.IntentBuilder_>
    {

        private android.support.v4.app.Fragment supportFragment;
        private Fragment fragment;

        public IntentBuilder_(Context context) {
            super(context, HostingEventsActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
                    if (Build.VERSION.SDK_INT >= 16) {
                        fragment.startActivityForResult(intent, requestCode, lastOptions);
                    } else {
                        fragment.startActivityForResult(intent, requestCode);
                    }
                } else {
                    if (context instanceof Activity) {
                        android.support.v4.app.ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        if (Build.VERSION.SDK_INT >= 16) {
                            context.startActivity(intent, lastOptions);
                        } else {
                            context.startActivity(intent);
                        }
                    }
                }
            }
            return new PostActivityStarter(context);
        }

        public HostingEventsActivity_.IntentBuilder_ setTitle(String _title) {
            return super.extra("title", _title);
        }

        public HostingEventsActivity_.IntentBuilder_ setInitialEvents(ArrayList<Event> _initialEvents) {
            return super.extra("initialEvents", _initialEvents);
        }

        /**
         * The user is written as a parcelable extra under "user", which reloadEvents reads back as
         * a User.
         */
        public HostingEventsActivity_.IntentBuilder_ setUser(User _user) {
            return super.extra("user", _user);
        }

    }

}
