/*
 * Adds AndroidAnnotations wiring to the thanks screen. During onCreate it registers for view
 * changes, reads eventId and targetBundleAttendance from intent extras and then from saved state,
 * and sets the layout only after the parent onCreate. The resulting onViewChanged call binds
 * messageView, wires two buttons to finishToEvent and finishToTickets, and calls setupViews last.
 * setupViews needs targetBundleAttendance, so a launch must supply it through IntentBuilder_ or
 * saved state. IntentBuilder_ writes exactly the two keys this class reads.
 */
package com.caldaro.android.azuki.ticketsell;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.caldaro.android.azuki.data.models.BundleAttendance;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SellTicketsThanksActivity_ extends SellTicketsThanksActivity implements HasViews, OnViewChangedListener {

    /**
     * Notifier owned by this activity; it is made current during creation so that restoreState
     * registers this listener on it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final Map<Class<?>, Object> instanceHolders_ = new HashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is saved and restored right after super.onCreate, so only this
        // activity's creation uses this one.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Fields are filled before the parent onCreate runs.
        restoreState(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout after the swap is undone triggers onViewChanged through the override
        // below.
        setContentView(2131623983);
    }

    private void restoreState(Bundle bundle) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readIntentExtras();
        restoreFromBundle(bundle);
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        Bundle extras_ = intent.getExtras();
        // With no extras or a missing key, eventId stays 0 and targetBundleAttendance stays null.
        if (extras_!= null) {
            if (extras_.containsKey("eventId")) {
                this.eventId = (extras_.getInt("eventId"));
            }
            if (extras_.containsKey("targetBundleAttendance")) {
                this.targetBundleAttendance = ((BundleAttendance) extras_.getParcelable("targetBundleAttendance"));
            }
        }
    }

    private void restoreFromBundle(Bundle savedInstanceState) {
        // A null bundle means a first launch, which uses the extras only.
        if (savedInstanceState == null) {
            return;
        }
        // Saved values replace the extras without key checks; an absent eventId reads as 0.
        this.eventId = (savedInstanceState.getInt("eventId"));
        this.targetBundleAttendance = ((BundleAttendance) savedInstanceState.getParcelable("targetBundleAttendance"));
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // A new intent refreshes the fields only; setupViews is not rerun here.
        readIntentExtras();
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        // Writes both keys that restoreFromBundle reads.
        savedInstanceState.putInt("eventId", this.eventId);
        savedInstanceState.putParcelable("targetBundleAttendance", this.targetBundleAttendance);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every setContentView overload notifies, so the views are rebound after any content
        // change.
        this.onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        this.onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // messageView is null if the layout lacks this id, and setupViews writes to it.
        this.messageView = (TextView) hasViews.internalFindViewById(2131428072);
        {
            // The two buttons are looked up but not kept in fields; each gets its handler only if
            // present.
            View view = hasViews.internalFindViewById(2131427498);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        SellTicketsThanksActivity_ .this.finishToEvent();
                    }

                });
            }
        }
        {
            View view = hasViews.internalFindViewById(2131428687);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        SellTicketsThanksActivity_ .this.finishToTickets();
                    }

                });
            }
        }
        // setupViews runs after messageView is bound and both handlers are attached.
        setupViews();
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        // Delegates to Activity.findViewById for the lookups in onViewChanged.
        return findViewById(id);
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<SellTicketsThanksActivity_ .IntentBuilder_>
    {

        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, SellTicketsThanksActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // A set fragment receives the result, otherwise an Activity context does; a
            // non-activity context starts the screen without a result.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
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

        /**
         * Uses the same extra keys that readIntentExtras checks.
         */
        public SellTicketsThanksActivity_ .IntentBuilder_ eventId(int eventId) {
            return super.extra("eventId", eventId);
        }

        public SellTicketsThanksActivity_ .IntentBuilder_ targetBundleAttendance(BundleAttendance targetBundleAttendance) {
            return super.extra("targetBundleAttendance", targetBundleAttendance);
        }

    }

}
