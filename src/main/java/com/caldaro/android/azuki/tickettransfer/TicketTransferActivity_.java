/*
 * Subclass of TicketTransferActivity that fills its fields from intent extras and saved state,
 * binds its views, and routes the menu and activity-result callbacks. onCreate makes this
 * activity's notifier current, registers the listener, reads extras and then saved state, runs the
 * superclass onCreate, and finally sets the layout. Each setContentView override fires the
 * notifier, whose onViewChanged binds the containers and calls setupView to start loading.
 * onSaveInstanceState writes the same four keys that restoreSavedState reads, and IntentBuilder_
 * stores user, event and the slide-in flag under the keys readIntentExtras expects.
 */
package com.caldaro.android.azuki.tickettransfer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.caldaro.android.azuki.R;
import com.caldaro.android.azuki.data.models.Attendance;
import com.caldaro.android.azuki.data.models.Event;
import com.caldaro.android.azuki.data.models.User;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.bundle.BundleHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TicketTransferActivity_ extends TicketTransferActivity implements HasViews, OnViewChangedListener {
    private final OnViewChangedNotifier injectionHelper = new OnViewChangedNotifier();

    private final Map<Class<?>, Object> injectedServices = new HashMap<>();

    /**
     * Extras are read before saved state, so on recreation the saved user and event overwrite the
     * values from the extras.
     */
    private void injectDependencies(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readIntentExtras();
        restoreSavedState(savedInstanceState);
    }

    private void readIntentExtras() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // A key missing from the extras leaves its field unchanged.
            if (extras.containsKey("user")) {
                this.user = extras.getParcelable("user");
            }
            if (extras.containsKey("event")) {
                this.event = extras.getParcelable("event");
            }
            if (extras.containsKey("activityWasSlidedInExtra")) {
                this.activityWasSlidedIn = extras.getBoolean("activityWasSlidedInExtra");
            }
        }
    }

    private void restoreSavedState(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            return;
        }
        // Once a bundle exists, all four fields are taken from it. The transferred and canceled id
        // lists are not saved, so they stay null until the next render.
        super.user = savedInstanceState.getParcelable("user");
        super.event = savedInstanceState.getParcelable("event");
        super.transferAttendances = BundleHelper.getParcelableArray(savedInstanceState, "transferAttendances", Attendance[].class);
        super.pendingTransferAttendances = BundleHelper.getParcelableArray(savedInstanceState, "pendingTransferAttendances", Attendance[].class);
    }

    @Override
    public void onViewChanged(HasViews viewFinder) {
        rootContainer = (ViewGroup) viewFinder.internalFindViewById(R.id.rootContainer);
        scrollContainer = (ScrollView) viewFinder.internalFindViewById(R.id.scrollingContainer);
        progress = (ProgressBar) viewFinder.internalFindViewById(R.id.progress);
        swipeContainer = (SwipeRefreshLayout) viewFinder.internalFindViewById(R.id.swipeContainer);
        transferContainer = (ViewGroup) viewFinder.internalFindViewById(R.id.transferContainer);
        transferContainerHeader = (ViewGroup) viewFinder.internalFindViewById(R.id.transferContainerHeader);
        pendingContainer = (ViewGroup) viewFinder.internalFindViewById(R.id.pendingContainer);
        pendingContainerHeader = (ViewGroup) viewFinder.internalFindViewById(R.id.pendingContainerHeader);

        // setupView runs only after every container is bound, because it uses swipeContainer and
        // starts the load that renders into the containers.
        super.setupView();
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 117 is the request code launchShareChooser uses; any other code reaches only the
        // superclass.
        switch (requestCode) {
            case 117: {
                super.onTransferResult(resultCode, data);
                break;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousInjectionHelper = OnViewChangedNotifier.replaceNotifier(injectionHelper);
        injectDependencies(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousInjectionHelper);
        // setContentView runs after the previous notifier is restored, but it fires
        // injectionHelper directly, so the binding still reaches this activity's listener.
        setContentView(R.layout.activity_send_tickets);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The home button leaves through onHomeSelected, which returns the id lists like the
            // back button does.
            return super.onHomeSelected();
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        savedInstanceState.putParcelable("user", super.user);
        savedInstanceState.putParcelable("event", super.event);
        savedInstanceState.putParcelableArray("transferAttendances", super.transferAttendances);
        savedInstanceState.putParcelableArray("pendingTransferAttendances", super.pendingTransferAttendances);
    }

    @Override
    public void setContentView(int layoutResId) {
        super.setContentView(layoutResId);
        injectionHelper.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // A new intent re-reads the extras, so user, event and the slide-in flag follow it; saved
        // state is not consulted here.
        readIntentExtras();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams layoutParams) {
        super.setContentView(view, layoutParams);
        injectionHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        injectionHelper.notifyViewChanged(this);
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_> {
        private Fragment fragment;

        public IntentBuilder_(Context context) {
            super(context, TicketTransferActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // When a fragment is set, it owns the request and receives the result. Otherwise an
            // Activity context starts the activity with the builder's last options, and any other
            // context can only start it without a result.
            if (fragment != null) {
                fragment.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    Activity activity = (Activity) context;
                    ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
            return new PostActivityStarter(context);
        }

        /**
         * Each with-method stores its value under the key that readIntentExtras looks for.
         */
        public IntentBuilder_ withActivityWasSlidedIn(boolean activityWasSlidedIn) {
            return super.extra("activityWasSlidedInExtra", activityWasSlidedIn);
        }

        public IntentBuilder_ withEvent(Event event) {
            return super.extra("event", event);
        }

        public IntentBuilder_ withUser(User user) {
            return super.extra("user", user);
        }
    }
}
