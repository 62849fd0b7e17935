/*
 * Subclass of TicketTransferActivity that fills its fields and binds its views through the
 * AndroidAnnotations runtime. onCreate installs this activity's view notifier, reads user, event
 * and the refresh flag from the intent extras, then overwrites user, event and both attendance
 * arrays from the saved-state bundle, all before the parent onCreate runs. Setting the layout then
 * triggers onViewChanged, which binds the views and calls setupViews. The keys written by
 * onSaveInstanceState and by IntentBuilder_ must stay identical to the keys read back here.
 */
package com.caldaro.android.Azuki.Activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.fragment.app.Fragment;

import com.caldaro.android.azuki.data.models.Attendance;
import com.caldaro.android.azuki.data.models.Event;
import com.caldaro.android.azuki.data.models.User;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TicketTransferActivity_
    extends TicketTransferActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Holds this activity as its listener; each setContentView overload fires it so that
     * onViewChanged runs once a layout is in place.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * Order matters: the listener is registered first, intent extras are read next and saved state
     * last, so a recreated activity keeps its saved values over the launching intent's.
     */
    private void init_(Bundle savedInstanceState) {
        inject(savedInstanceState);
        restoreIntentExtras();
        restoreSavedState(savedInstanceState);
    }

    /**
     * Registration goes to whichever notifier is current, and onCreate makes that this activity's
     * own notifier just before calling here.
     */
    private void inject(Bundle bundle_) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    private void restoreIntentExtras() {
        android.os.Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("user")) {
                user = extras_.getParcelable("user");
            }
            if (extras_.containsKey("event")) {
                event = extras_.getParcelable("event");
            }
            // The builder's setActivityWasSlidedIn value arrives under this key and is stored in
            // forceRefresh.
            if (extras_.containsKey("activityWasSlidedInExtra")) {
                forceRefresh = extras_.getBoolean("activityWasSlidedInExtra");
            }
        }
    }

    /**
     * On first launch the bundle is null and the intent values stand; on recreation user and event
     * are replaced even when the saved entry is null.
     */
    private void restoreSavedState(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            return ;
        }
        user = ((User) savedInstanceState.getParcelable("user"));
        event = ((Event) savedInstanceState.getParcelable("event"));
        // BundleHelper reads each Parcelable array back as Attendance[]; the key strings differ
        // from the field names and must match onSaveInstanceState.
        transferable = org.androidannotations.api.bundle.BundleHelper.getParcelableArray(savedInstanceState, "transferAttendances", Attendance[].class);
        transferred = org.androidannotations.api.bundle.BundleHelper.getParcelableArray(savedInstanceState, "pendingTransferAttendances", Attendance[].class);
    }

    @Override
    public<T extends View > T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 117 goes to handleActivityResult; every other code is left to the
        // parent call above.
        switch (requestCode) {
            case 117 : {
                handleActivityResult(resultCode, data);
                break;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier that was current, and it is put back after
        // super.onCreate, so registrations made in between reach this activity's notifier only.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set last so that setupViews, reached through onViewChanged, sees the
        // restored fields.
        setContentView(2131558453);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            return onHomeUp();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        savedInstanceState.putParcelable("user", user);
        savedInstanceState.putParcelable("event", event);
        savedInstanceState.putParcelableArray("transferAttendances", transferable);
        savedInstanceState.putParcelableArray("pendingTransferAttendances", transferred);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each view is looked up by id in the current layout; an id that is absent leaves that
        // field null, and setupViews runs only after every field is assigned.
        contentView = hasViews.internalFindViewById(2131362526);
        ScrollView scroll = hasViews.internalFindViewById(2131362544);
        progressBar = hasViews.internalFindViewById(2131362490);
        refreshLayout = hasViews.internalFindViewById(2131362626);
        transferableList = hasViews.internalFindViewById(2131362715);
        transferableHeader = hasViews.internalFindViewById(2131362716);
        transferredList = hasViews.internalFindViewById(2131362458);
        transferredHeader = hasViews.internalFindViewById(2131362459);
        setupViews();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Re-reads the extras so user, event and forceRefresh follow a newly delivered intent
        // without recreating the activity.
        super.setIntent(newIntent);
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

    /**
     * Fills an Intent aimed at this activity; each setter returns the builder so calls chain
     * before start or startForResult.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<TicketTransferActivity_.IntentBuilder_>
    {

        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, TicketTransferActivity_.class);
        }

        /**
         * A fragment takes the launch if one is set; otherwise an Activity context starts it
         * through ActivityCompat with the builder's options so a result comes back, and any other
         * Context starts it plainly with no result delivered.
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

        /**
         * Stored under the key that restoreIntentExtras reads into forceRefresh.
         */
        public TicketTransferActivity_.IntentBuilder_ setActivityWasSlidedIn(boolean activityWasSlidedIn) {
            return super.extra("activityWasSlidedInExtra", activityWasSlidedIn);
        }

        public TicketTransferActivity_.IntentBuilder_ setEvent(Event event) {
            return super.extra("event", event);
        }

        public TicketTransferActivity_.IntentBuilder_ setUser(User user) {
            return super.extra("user", user);
        }
    }
}
