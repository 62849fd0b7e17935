/*
 * Connects DevicelessCheckinTicketActivity to its intent extras, saved state, layout and menu.
 * onCreate registers this activity with its own notifier, fills fields from the extras and then
 * from saved state, runs the base onCreate, and sets the content view. Every setContentView
 * variant fires the notifier, so onViewChanged binds all view fields, attaches three click
 * handlers and calls loadTicket. Activity results, the options menu and the intent used to launch
 * this activity through IntentBuilder_ are also handled here.
 */
package com.caldaro.android.Azuki.Activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.facebook.drawee.view.SimpleDraweeView;
import com.caldaro.android.Azuki.Model.Attendance;
import com.caldaro.android.Azuki.Model.Event;
import com.caldaro.android.Azuki.Model.User;

import java.util.Calendar;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.bundle.BundleHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DevicelessCheckinTicketActivity_ extends DevicelessCheckinTicketActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this activity's notifier current so the registration in inject attaches to it; the
        // previous notifier is restored right after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        inject(savedInstanceState);
        // By the time the base onCreate runs, the fields already hold values from the extras and
        // saved state.
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Called after the previous notifier is restored; this still binds views, because the
        // override below notifies this activity's own notifier directly. loadTicket therefore runs
        // after all fields are filled.
        setContentView(2131558462);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Each key is optional; a missing key leaves the field as it was. The extra
     * "fromEventActivity" fills backOnly, and "checkedinAt" fills checkedInAt.
     */
    private void loadIntentExtras() {
        Bundle extras = getIntent().getExtras();
        if (extras!= null) {
            if (extras.containsKey("user")) {
                user = extras.getParcelable("user");
            }
            if (extras.containsKey("eventId")) {
                // eventId is read only from the extras and never from saved state, so a recreated
                // activity gets it again from its intent.
                eventId = extras.getInt("eventId");
            }
            if (extras.containsKey("fromEventActivity")) {
                backOnly = extras.getBoolean("fromEventActivity");
            }
            if (extras.containsKey("checkedinAt")) {
                checkedInAt = extras.getString("checkedinAt");
            }
            if (extras.containsKey("confirmationNumber")) {
                confirmationNumber = extras.getString("confirmationNumber");
            }
        }
    }

    private void inject(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Extras are read first and saved state second, so on recreation the saved values replace
        // those from the extras.
        loadIntentExtras();
        restoreState(savedInstanceState);
    }

    private void restoreState(Bundle savedInstanceState) {
        // On a first launch there is no bundle and the fields keep the values from the extras.
        if (savedInstanceState == null) {
            return ;
        }
        // Every field below is assigned without a containsKey check, so a key absent from the
        // bundle sets the field to null or, for backOnly, to false.
        attendances = BundleHelper.getParcelableArray(savedInstanceState, "attendances", Attendance[].class);
        user = ((User) savedInstanceState.getParcelable("user"));
        event = ((Event) savedInstanceState.getParcelable("event"));
        backOnly = savedInstanceState.getBoolean("fromEventActivity");
        checkedInAt = savedInstanceState.getString("checkedinAt");
        confirmationNumber = savedInstanceState.getString("confirmationNumber");
        // The Calendar is stored under the key "cookieSaved" and languageCode under "cookie";
        // these keys have to match those in onSaveInstanceState.
        calendar = ((Calendar) savedInstanceState.getSerializable("cookieSaved"));
        languageCode = savedInstanceState.getString("cookie");
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        // Writes the same eight keys that restoreState reads; eventId is not among them.
        savedInstanceState.putParcelableArray("attendances", attendances);
        savedInstanceState.putParcelable("user", user);
        savedInstanceState.putParcelable("event", event);
        savedInstanceState.putBoolean("fromEventActivity", backOnly);
        savedInstanceState.putString("checkedinAt", checkedInAt);
        savedInstanceState.putString("confirmationNumber", confirmationNumber);
        savedInstanceState.putSerializable("cookieSaved", calendar);
        savedInstanceState.putString("cookie", languageCode);
    }

    @Override
    public void setIntent(Intent newIntent) {
        // A new intent only re-reads the extras into the fields; nothing here reloads the ticket
        // or refreshes the views.
        super.setIntent(newIntent);
        loadIntentExtras();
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
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked; a view of another type fails at the assignment in onViewChanged,
        // not here.
        return ((T)(findViewById(id)));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Fields without a cast are plain View. A lookup returns null if the current content view
        // lacks that id.
        loadingOverlay = hasViews.internalFindViewById(2131361931);
        scrollView = ((ScrollView) hasViews.internalFindViewById(2131361810));
        container = ((ViewGroup) hasViews.internalFindViewById(2131362665));
        nameView = ((TextView) hasViews.internalFindViewById(2131362168));
        subtitleView = ((TextView) hasViews.internalFindViewById(2131362081));
        coverImage = ((SimpleDraweeView) hasViews.internalFindViewById(2131362056));
        attendanceList = ((LinearLayout) hasViews.internalFindViewById(2131362680));
        // checkinButton shares its id with the view wired to askValidation below, so that handler
        // is attached to this button.
        checkinButton = ((Button) hasViews.internalFindViewById(2131362797));
        streamingUnavailableLabel = ((TextView) hasViews.internalFindViewById(2131362727));
        streamingSection = hasViews.internalFindViewById(2131362424);
        streamButton = ((Button) hasViews.internalFindViewById(2131362425));
        attendeeInfoSection = hasViews.internalFindViewById(2131362422);
        attendeeInfoText = ((TextView) hasViews.internalFindViewById(2131362421));
        eventIdView = ((TextView) hasViews.internalFindViewById(2131362166));
        validateRow = hasViews.internalFindViewById(2131362811);
        validateIcon = ((ImageView) hasViews.internalFindViewById(2131362812));
        validateLabel = ((TextView) hasViews.internalFindViewById(2131362813));
        headerView = hasViews.internalFindViewById(2131362267);
        checkinRow = hasViews.internalFindViewById(2131361879);
        checkinIcon = ((ImageView) hasViews.internalFindViewById(2131361858));
        checkinLabel = ((TextView) hasViews.internalFindViewById(2131361859));
        confirmationContainer = ((ViewGroup) hasViews.internalFindViewById(2131362801));
        confirmationText = ((TextView) hasViews.internalFindViewById(2131362800));
        toolbar = ((Toolbar) hasViews.internalFindViewById(2131362701));
        titleView = ((TextView) hasViews.internalFindViewById(2131362167));
        progressBar = ((ProgressBar) hasViews.internalFindViewById(2131362490));
        unavailableView = ((ViewGroup) hasViews.internalFindViewById(2131362793));
        {
            // Same id as streamButton, so the stream click handler sits on that button.
            View view = hasViews.internalFindViewById(2131362425);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        DevicelessCheckinTicketActivity_.this.onWatchStreamClicked();
                    }

                }
                );
            }
        }
        {
            View view = hasViews.internalFindViewById(2131362797);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        DevicelessCheckinTicketActivity_.this.askValidation();
                    }

                }
                );
            }
        }
        {
            // Same id as headerView, so tapping the header calls handleCheckinClick.
            View view = hasViews.internalFindViewById(2131362267);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        DevicelessCheckinTicketActivity_.this.handleCheckinClick();
                    }

                }
                );
            }
        }
        // Runs after every field is bound, and again each time a content view is set, because
        // every setContentView triggers this method.
        loadTicket();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Only request code 23 is handled, and its result goes to onTicketTransferResult; any
            // other code goes only to the superclass.
            case  23 :
                onTicketTransferResult(resultCode, data);
                break;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The menu resource is inflated before the superclass adds its own entries.
        getMenuInflater().inflate(2131623939, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case  android.R.id.home:
                // The home/up item goes through goBack and the event is reported as handled.
                goBack();
                return true;
            case  2131362342:
                // The refresh item passes the selected MenuItem to the handler.
                onRefreshMenuClicked(item);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Builds the Intent that starts this activity; the setters store eventId and user under the
     * same keys that loadIntentExtras reads.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<DevicelessCheckinTicketActivity_.IntentBuilder_>
    {

        private Fragment fragment_;

        public IntentBuilder_(Context context) {
            super(context, DevicelessCheckinTicketActivity_.class);
        }

        public DevicelessCheckinTicketActivity_.IntentBuilder_ setEventId(int eventId) {
            // Stored as an int extra, which matches the getInt read in loadIntentExtras.
            return super.extra("eventId", eventId);
        }

        public DevicelessCheckinTicketActivity_.IntentBuilder_ setUser(User user) {
            return super.extra("user", user);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragment_!= null) {
                fragment_.startActivityForResult(intent, requestCode);
            } else {
                // Only an Activity context can receive a result; any other context falls back to a
                // plain startActivity and requestCode is not used.
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
            // Returned for further calls after the start, bound to the builder's context.
            return new PostActivityStarter(context);
        }

    }

}
