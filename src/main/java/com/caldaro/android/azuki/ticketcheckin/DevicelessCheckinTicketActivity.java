/*
 * Shows the signed-in user's tickets for one event and lets them check in without a scanning
 * device. loadTicket runs in steps: it resolves the user through a view model, fetches the event
 * and its attendances, then fills the header and one row per attendance. renderAttendances reads
 * each attendance status and enables or disables the check-in button, stream button, validate row
 * and transfer/sell row to match. Validation goes from askValidation to a confirm dialog to
 * validateCheckins, which posts every attendance id and reloads the ticket on success. Async
 * results arrive on the main thread and write the shared user, event and attendances fields.
 */
package com.caldaro.android.azuki.ticketcheckin;

import android.accounts.NetworkErrorException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ShortcutManager;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.AndroidRuntimeException;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.util.Pair;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.caldaro.android.azuki.AppLocalStore;
import com.caldaro.android.azuki.AppSecureLocalStore;
import com.caldaro.android.azuki.data.cache.Cache;
import com.caldaro.android.azuki.data.controller.EventController;
import com.caldaro.android.azuki.data.controller.UserController;
import com.caldaro.android.azuki.data.models.Attendance;
import com.caldaro.android.azuki.data.models.Event;
import com.caldaro.android.azuki.data.models.User;
import com.caldaro.android.azuki.data.models.UserEventProfile;
import com.caldaro.android.azuki.CaldaroApplication;
import com.caldaro.android.azuki.CaldaroWeb;
import com.caldaro.android.azuki.R;
import com.caldaro.android.azuki.analytics.AnalyticsService;
import com.caldaro.android.azuki.base.BaseActivity;
import com.caldaro.android.azuki.ticketcheckin.validation.*;
import com.caldaro.android.azuki.ticketcheckin.watchstream.WatchStreamWebviewActivity_;
import com.caldaro.android.azuki.ticketsell.SellTicketsActivity_;
import com.caldaro.android.azuki.tickettransfer.TicketTransferActivity_;
import com.caldaro.android.azuki.utils.AlertDialogUtil;
import com.caldaro.android.azuki.view.model.LiveDataModel;
import com.caldaro.android.azuki.viewmodel.MeViewModel;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import timber.log.Timber;

import java.net.URI;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

public class DevicelessCheckinTicketActivity extends BaseActivity {
    /**
     * Event id used until the Event object is loaded. loadTicket fetches only when it is above 0,
     * and it also keys the stored refresh flag.
     */
    int eventId;

    /**
     * When true, handleCheckinClick goes back instead of fetching the event again.
     */
    boolean backOnly = false;

    String languageCode;

    User user;

    Event event;

    /**
     * Tickets for this user and event. It stays null until loaded and is replaced by the check-in
     * response. onTicketTransferResult changes statuses in place, and an empty array makes
     * loadTicket show the go-back dialog.
     */
    Attendance attendances[];

    /**
     * checkedInAt and confirmationNumber are filled from the "checkedin_at" and
     * "confirmation_number" entries of a server map and formatted into the confirmation text.
     */
    String checkedInAt;

    String confirmationNumber;

    Calendar calendar;

    /**
     * When true, the next event and ticket fetch uses Cache.Hint.NEVER instead of IF_THERE. It is
     * set by the stored flag or a refresh and cleared after a full render.
     */
    private boolean needsRefresh = false;

    /**
     * The overlay and spinner are faded in while a request runs and faded out when it ends.
     */
    View loadingOverlay;
    ProgressBar progressBar;

    //Views
    ViewGroup container;
    ScrollView scrollView;
    ViewGroup unavailableView;
    View headerView;
    Button checkinButton;
    Button streamButton;

    View streamingSection;
    TextView streamingUnavailableLabel;
    View attendeeInfoSection;
    TextView attendeeInfoText;

    ViewGroup confirmationContainer;
    TextView confirmationText;

    TextView nameView;
    TextView eventIdView;
    TextView titleView;
    TextView subtitleView;
    ImageView coverImage;

    LinearLayout attendanceList;

    TextView validateLabel;
    View validateRow;
    ImageView validateIcon;

    View checkinRow;
    ImageView checkinIcon;
    TextView checkinLabel;

    Toolbar toolbar;

    @Override
    public void onBackPressed() {
        // An IllegalStateException from the base back handling is caught and dropped, so the press
        // does nothing instead of crashing the activity.
        try {
            super.onBackPressed();
        } catch (IllegalStateException e) {
            // ignored
            return;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // update shortcut
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N) {
            return;
        }
        ShortcutManager shortcutManager = getSystemService(ShortcutManager.class);
        if (shortcutManager == null) {
            return;
        }
        try {
            // Reports shortcut id "ticket_<id>", for example "ticket_42" for event 42. It prefers
            // the loaded event's id and falls back to eventId only when that is positive;
            // otherwise nothing is reported. Any exception is swallowed so shortcut bookkeeping
            // cannot stop the activity from starting.
            if (null != event)
                shortcutManager.reportShortcutUsed(String.format("ticket_%d", event.getId()));
            else if (eventId > 0)
                shortcutManager.reportShortcutUsed(String.format("ticket_%d", eventId));
        } catch (Exception e) {
        }
    }

    /**
     *  Fetches the event again and hands it to updateEvent.
     */
    void loadEvent() {
        // The overlay stays visible until one of the two consumers below fades it out.
        crossfadeFrom(loadingOverlay, progressBar, true, 0.5f);
        // The event password is read from secure storage under the "EVENT_PASSWORD" key for this
        // event's id.
        String eventPassword = AppSecureLocalStore.loadSecureString(this, "EVENT_PASSWORD", event.getId());
        disposables.add(EventController.fetchEvent(eventId, eventPassword)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe((r) -> {
                // Only the Event half of the result is used; it goes to the inherited openEvent
                // with these fixed arguments.
                openEvent(r.first, "pf-app-event-ticket", -1, null, true);
                crossfadeFrom(loadingOverlay, progressBar, false, 0.5f);
            }, (t) -> {
                // On failure only a toast is shown; the activity stays open with its current
                // ticket.
                Toast.makeText(DevicelessCheckinTicketActivity.this, R.string.exception_get_event_by_id_for_password, Toast.LENGTH_SHORT).show();
                crossfadeFrom(loadingOverlay, progressBar, false, 0.5f);
            }));
    }

    /**
     * Each call moves one step forward and calls itself again when an async result arrives. With
     * no user it waits for the user; with a user but no event it fetches the event and tickets;
     * with user, event and attendances all set it renders.
     */
    void loadTicket() {
        // honour a pending refresh request stored for this ticket
        if (eventId > 0) {
            String eid = Integer.toString(eventId);
            String should_update_key =  "SHOULD_UPDATE_TICKET" + eid;
            String should_update = AppLocalStore.loadString(this, should_update_key);
            AppLocalStore.remove(this, should_update_key);
            if (Boolean.valueOf(should_update)) {
                needsRefresh = true;
            }
        }

        if (null == user) {
            crossfadeFrom(loadingOverlay, progressBar, true, 0.5f);
            // The observer stays registered for the activity's lifecycle, so each later emission
            // runs loadTicket again. A null model or value finishes the activity.
            new ViewModelProvider(this).get(MeViewModel.class).get().observe(this, new Observer<LiveDataModel<User>>() {
                @Override
                public void onChanged(LiveDataModel<User> userLiveDataModel) {
                    crossfade(loadingOverlay, progressBar, false);
                    if (userLiveDataModel == null || userLiveDataModel.value == null) {
                        finish();
                        return;
                    }
                    user = userLiveDataModel.value;
                    // With user now set, this call falls into the event-fetching branch.
                    loadTicket();
                    return;
                }
            });
            return;
        } else if (null == event && eventId > 0) {
            // remote_load event.
            if (null == user) {
                return;
            }
            crossfadeFrom(loadingOverlay, progressBar, true, 0.5f);
            String eventPassword = AppSecureLocalStore.loadSecureString(this, "EVENT_PASSWORD", eventId);
            // A pending refresh bypasses the cache. Both the event request and the tickets request
            // use the same hint.
            Cache.Hint cacheHint = (needsRefresh) ? Cache.Hint.NEVER : Cache.Hint.IF_THERE;
            // The chain fetches the event, then the user's tickets for that event. It emits the
            // attendances together with a map that holds check-in details when present.
            Flowable<Pair<Attendance[], HashMap<String, Object>>> observable =
                EventController.getEvent(eventId, eventPassword, cacheHint).flatMap(
                    new io.reactivex.functions.Function<Pair<Event, UserEventProfile>, Flowable<? extends Pair<Attendance[], HashMap<String, Object>>>>() {
                        @Override
                        public Flowable<? extends Pair<Attendance[], HashMap<String, Object>>> apply(Pair<Event, UserEventProfile> e) throws Exception {
                            // The event field is set here, on the io thread, before the tickets
                            // request starts.
                            event = e.first;
                            if (null != event) {
                                return UserController.getTicketsForEvent(user.getId(), event.getId(), cacheHint);
                            }
                            return null;
                        }
                    }
                );
            if (observable == null) {
                finish();
                return;
            }
            disposables.add(
                observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    (r) -> {
                        Attendance[] attendances = r.first;
                        HashMap<String, Object> checkinPerformed = r.second;

                        crossfade(loadingOverlay, progressBar, false);
                        // The local variable of the same name shadows the field, so "this." is
                        // needed to store the result.
                        this.attendances = attendances;
                        // Check-in details are copied only when the map has entries. Otherwise the
                        // earlier checkedInAt and confirmationNumber values are kept.
                        if (null != checkinPerformed && checkinPerformed.size() > 0) {
                            checkedInAt = checkinPerformed.get("checkedin_at").toString();
                            confirmationNumber = checkinPerformed.get("confirmation_number").toString();
                        }
                        // User, event and attendances are now set, so this call renders.
                        // Exceptions are caught and logged because an exception thrown in an
                        // RxJava onNext consumer would reach the error consumer below, which
                        // finishes the activity.
                        try {
                            loadTicket();
                        } catch (Exception e) {
                            Timber.d(e, e.getMessage());
                        }
                    },
                    (t) -> {
                        // Only a NetworkErrorException shows a toast, but every error hides the
                        // overlay and closes the screen.
                        if (t instanceof NetworkErrorException)
                            Toast.makeText(DevicelessCheckinTicketActivity.this, R.string.exception_get_event_by_id, Toast.LENGTH_LONG).show();
                        crossfade(loadingOverlay, progressBar, false);
                        finish();
                        return;
                    }
                )
            );
            return;

        } else if (null == event || null == user || null == attendances) {
            return;
        }
        // An empty ticket list shows a dialog whose OK button leaves the screen.
        if (attendances.length <= 0) {
            String eventName = getString(R.string.exception_get_attendance);
            showGoBackDialog(eventName);
           return;
        }

        if (null != toolbar) {
            setSupportActionBar(toolbar);

            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            toolbar.setBackgroundColor(getResources().getColor(R.color.colorWhite));
            toolbar.getNavigationIcon().setColorFilter(getResources().getColor(R.color.toolbar_icon_color), PorterDuff.Mode.SRC_ATOP);
        }

        if (null != titleView) {
            titleView.setText(event.getName());
        }

        if (null != nameView) {
            nameView.setText(event.getName());
        }
        if (null != subtitleView) {
            // The subtitle becomes "<date range> | <full name>", or just the date range when the
            // user has no full name.
            String dateRange = event.formatDateRange(this).toString();
            String fullname = user.getFullname();
            if (null != fullname) {
                dateRange += " | " + user.getFullname();
            }
            subtitleView.setText(dateRange);
        }

        eventIdView.setText(String.valueOf(event.getId()));

        // display event cover
        URI eventCoverUri = event.getCover();
        // The cover is set only for a URI with a non-empty host; a relative or host-less URI
        // leaves the image unchanged. The java.net.URI is converted to an Android Uri through its
        // string form.
        if (null != eventCoverUri &&
            null != eventCoverUri.getHost() && eventCoverUri.getHost().length() > 0) {
            Uri imageUri = Uri.parse(eventCoverUri.toString());
            coverImage.setImageURI(imageUri);
        }

        // The unavailable view is hidden before rendering because renderAttendances can only show
        // it again, for statuses -10 or -30. Swapping these two lines would leave it hidden.
        unavailableView.setVisibility(View.GONE);
        renderAttendances();
        scrollView.setVisibility(View.VISIBLE);

        // Clearing the flag makes later loads use the cache again.
        needsRefresh = false;

    }

    /**
     * Rebuilds one row per attendance. All attendances drive the same shared controls, so the last
     * attendance's status decides their final state. The unavailable view is only ever shown here,
     * never hidden.
     */
    void renderAttendances() {
        if (null == attendances) {
            return;
        }
        if (null != attendanceList) {
            attendanceList.removeAllViews();
            // The adapter is used only to build row views through getView with no recycled view;
            // the rows are added to a plain LinearLayout.
            AttendancesListAdapter list = new AttendancesListAdapter(DevicelessCheckinTicketActivity.this, attendances, R.layout.row_checkin_ticket);
            for(int i = 0; i < attendances.length; i++) {
                View row = list.getView(i, null, attendanceList);
                attendanceList.addView(row);
                switch(attendances[i].getStatus()) {
                    // Statuses -10 and -30 show the unavailable view and clear the confirmation.
                    // They disable the check-in, stream and validate controls but keep the
                    // transfer/sell row enabled.
                    case -10:
                    case -30:
                        unavailableView.setVisibility(View.VISIBLE);
                        confirmationContainer.setVisibility(View.GONE);
                        confirmationText.setText("");
                        updateCheckinButton(R.string.ticket_checkin_available, false);
                        updateStreamButtons(false);
                        updateValidateRow(false);
                        updateCheckinRow(event, true);
                        break;

                    // Status 10 shows the confirmation text from checkedInAt and
                    // confirmationNumber and marks the button as already completed. Only streaming
                    // stays enabled.
                    case 10:
                        confirmationContainer.setVisibility(View.VISIBLE);
                        confirmationText.setText(String.format(getString(R.string.ticket_checkin_confirmations), checkedInAt, confirmationNumber));
                        updateCheckinButton(R.string.ticket_checkin_already_completed, false);
                        updateStreamButtons(true);
                        updateValidateRow(false);
                        updateCheckinRow(event, false);
                        break;

                    // Any other status enables every control. The check-in button is still limited
                    // by the time window in updateCheckinButton.
                    default:
                        confirmationContainer.setVisibility(View.GONE);
                        confirmationText.setText("");
                        updateCheckinButton(R.string.ticket_checkin_available, true);
                        updateStreamButtons(true);
                        updateValidateRow(true);
                        updateCheckinRow(event, true);
                }
            }
        }
    }

    void showQrDialog() {
        DevicelessCheckinQrDialogFragment dialog = DevicelessCheckinQrDialogFragment_.newBuilder().setUser(user).setAttendances(attendances).build();
        dialog.show(getSupportFragmentManager(), "DevicelessCheckinQrDialogFragment");
        // Closing the QR dialog triggers a cache-bypassing reload through onRefreshMenuClicked.
        dialog.setDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                onRefreshMenuClicked(null);
            }
        });
        // Analytics substitutes "0" for a missing user and eventId for a missing event; the other
        // tracking calls below do the same.
        trackQr(Integer.toString(user != null ? user.getId() : 0), Integer.toString(event != null ? event.getId() : eventId));
    }

    /**
     * Attendances listed under "TRANSFERRED" get status 4 and those under "CANCELED" get status 0.
     * Each id updates only the first attendance with that id, and ids not found are ignored. Only
     * the array in memory is changed here.
     */
    void onTicketTransferResult(int resultCode, Intent data) {
        if (resultCode != RESULT_OK) {
            return;
        }
        if (data == null) {
            return;
        }
        ArrayList<Integer> attendances = data.getIntegerArrayListExtra("TRANSFERRED");
        if (attendances != null) {
            for (int attendanceId : attendances) {
                for (int i = 0; i < this.attendances.length; i++) {
                    if (this.attendances[i].getId() == attendanceId) {
                        this.attendances[i].setStatus(4);
                        break;
                    }
                }
            }
        }

        attendances = data.getIntegerArrayListExtra("CANCELED");
        if (attendances != null) {
            for (int attendanceId : attendances) {
                for (int i = 0; i < this.attendances.length; i++) {
                    if (this.attendances[i].getId() == attendanceId) {
                        this.attendances[i].setStatus(0);
                        break;
                    }
                }
            }
        }
    }

    void openTransfer() {
        // Started for a result with request code 23.
        new TicketTransferActivity_.IntentBuilder_(this)
                .withUser(user)
                .withEvent(event)
                .startForResult(23);
        trackTransfer(Integer.toString(user != null ? user.getId() : 0), Integer.toString(event != null ? event.getId() : eventId));
    }

    void openSellTickets() {
        // Only the event id is passed to the sell screen.
        new SellTicketsActivity_.IntentBuilder_(this)
                .eventId(event.getId())
                .start();
        trackSell(Integer.toString(user != null ? user.getId() : 0), Integer.toString(event != null ? event.getId() : eventId));
    }

    /**
     * Called whenever ticket event data has been updated and the UI has to be reloaded.
     */
    void onRefreshMenuClicked(MenuItem item) {
        // Clearing event sends loadTicket into the fetch branch, and needsRefresh makes that fetch
        // skip the cache. The menu item is not read, so showQrDialog can pass null.
        event = null;
        needsRefresh = true;
        loadTicket();
        return;
    }

    void askValidation() {
        // The confirm dialog opens only when the button's bounce animation ends, so tapping starts
        // the animation first.
        final Animation animScaleUp = AnimationUtils.loadAnimation(this, R.anim.small_bounce);
        animScaleUp.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                DevicelessCheckinAskValidationDialogFragment dialog = DevicelessCheckinAskValidationDialogFragment_.builder().build();
                dialog.setup(new DevicelessCheckinAskValidationDialogFragment.ValidationActions() {
                    @Override
                    public void confirm() {
                        // Confirming starts validation, which shows its own progress dialog, and
                        // then closes this one. Cancelling only closes it; both choices are logged
                        // with the preferred language.
                        validateCheckins();
                        dialog.dismiss();
                        trackYesValidate(Integer.toString(user != null ? user.getId() : 0), Integer.toString(event != null ? event.getId() : eventId), CaldaroApplication.getPreferredLanguageWithCountry());
                    }

                    @Override
                    public void onCancel() {
                        dialog.dismiss();
                        trackNoGoBack(Integer.toString(user != null ? user.getId() : 0), Integer.toString(event != null ? event.getId() : eventId), CaldaroApplication.getPreferredLanguageWithCountry());

                    }
                });
                dialog.show(getSupportFragmentManager(), "DevicelessCheckinAskValidationDialogFragment");
                // Logs that the validation prompt was shown, separately from the confirm or cancel
                // choice.
                trackValidate(Integer.toString(user != null ? user.getId() : 0), Integer.toString(event != null ? event.getId() : eventId), CaldaroApplication.getPreferredLanguageWithCountry());

            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        checkinButton.startAnimation(animScaleUp);
    }

    void goBack() {
        onBackPressed();
    }

    /**
     * Tells the user that there is no ticket to show; OK goes back.
     */
    private void showGoBackDialog(String message) {
        AlertDialogUtil.showAlertDialog(this, null, message, (dialog, which) -> goBack());
    }

    void handleCheckinClick() {
        // When backOnly is false, the event is fetched again through loadEvent.
        if (backOnly) {
            goBack();
        } else {
            loadEvent();
        }
    }

    void onWatchStreamClicked() {
        // Evaluated as (user present and streaming URL set) or a CALDARO stream with a watch path.
        boolean enabled = (event.getStreamingService() == Event.StreamingType.CALDARO
                && event.getWatchStreamUriPath() != null);

        if (user != null && event.getStreamingURL() != null
                || enabled) {

            // OTHER, YOUTUBE and YOUTUBE_MANUAL open the streaming URL in an external app. Every
            // other type, CALDARO included, opens the in-app web view. For example, a CALDARO
            // event with a watch path opens even when user is null.
            switch(event.getStreamingService()) {
                case OTHER:
                case YOUTUBE:
                case YOUTUBE_MANUAL:
                    openExternalStream();
                    break;
                default:
                    openWatchStream();
                    break;
            }
        }
    }

    private void updateValidateRow(boolean enabled) {
        // When enabled, tapping the row opens the QR dialog. When disabled, the greyed label and
        // icon are shown and taps do nothing.
        if (enabled) {
            validateLabel.setTextColor(getResources().getColor(R.color.detail_color));
            validateIcon.setImageResource(R.drawable.ic_m_ticket_2nd_scannerdl);
            validateRow.setOnClickListener(null);
            validateRow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showQrDialog();
                }
            });
        } else {
            validateLabel.setTextColor(getResources().getColor(R.color.detail_disable_color));
            validateIcon.setImageResource(R.drawable.ic_m_ticket_2nd_scannerdl_disable);
            validateRow.setOnClickListener(null);
        }
    }

    private void updateCheckinRow(Event event, boolean enabled) {
        // Resale takes priority over split tickets: an enabled event with both flags gets the sell
        // action. Without either flag, or when disabled, the row shows the greyed check-permission
        // label and ignores taps.
        if (enabled && event.isResaleEnabled()) {
            checkinLabel.setText(R.string.f_detailcheckinTransfer);
            checkinLabel.setTextColor(getResources().getColor(R.color.detail_color));
            checkinIcon.setImageResource(R.drawable.ic_m_ticket_2nd_transferticket);
            checkinRow.setOnClickListener(null);
            checkinRow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openSellTickets();
                }
            });
            return;
        }
        if (enabled && event.isSplitTicketsEnabled()) {
            checkinLabel.setText(R.string.f_detailcheckpermissionlabel);
            checkinLabel.setTextColor(getResources().getColor(R.color.detail_color));
            checkinIcon.setImageResource(R.drawable.ic_m_ticket_2nd_send_checkpermission);
            checkinRow.setOnClickListener(null);
            checkinRow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openTransfer();
                }
            });
            return;
        }
        checkinLabel.setText(R.string.f_detailcheckpermissionlabel);
        checkinLabel.setTextColor(getResources().getColor(R.color.detail_disable_color));
        checkinIcon.setImageResource(R.drawable.ic_m_ticket_2nd_send_checkpermission_disable);
        checkinRow.setOnClickListener(null);
    }

    private void showValidationError(Throwable t) {
        DevicelessCheckinFailedDialogFragment dialog = DevicelessCheckinFailedDialogFragment_.builder().build();
        String message = t.getLocalizedMessage();

        // A network failure shows the retry message. Any other error shows the throwable's own
        // localized message.
        if (t instanceof NetworkErrorException) {
            message = this.getString(R.string.m_checkinRetry);
        }
        dialog.setup(message);
        dialog.show(getSupportFragmentManager(), "DevicelessCheckinFailedDialogFragment");
    }

    private void openWatchStream() {
        // The web URI is built from the event's watch path, and the event and user are passed
        // along to the stream screen.
        Uri caldaroStreamUri = CaldaroWeb.buildWebUri(event.getWatchStreamUriPath(), true);

        Intent i = new WatchStreamWebviewActivity_.IntentBuilder_(this)
                .uri(caldaroStreamUri)
                .event(event)
                .user(user)
                .get();
        startActivityWithAnimation(i);
    }

    private void openExternalStream() {
        // Hands the raw streaming URL to whichever app handles ACTION_VIEW for it.
        startActivity(new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(event.getStreamingURL())));
    }

    private void updateStreamButtons(boolean enabled) {

        // Both sections are hidden first, so an offline event shows neither. An online event
        // always shows the streaming section, with either the button or the unavailable label.
        streamingSection.setVisibility(View.GONE);
        attendeeInfoSection.setVisibility(View.GONE);

        if (!event.isOnline()) return;

        streamingSection.setVisibility(View.VISIBLE);

        // The button is offered when a non-empty streaming URL exists or the service is CALDARO;
        // otherwise the "unavailable" label replaces it.
        boolean enableButton = (
                event.getStreamingURL() != null && !event.getStreamingURL().equals("") ||
                event.getStreamingService() == Event.StreamingType.CALDARO
        );

        if (enableButton) {
            streamButton.setVisibility(View.VISIBLE);

            // The button is shown even when disabled, with the greyed background; the attendee
            // info below appears only when enabled and non-empty.
            if (enabled) {
                streamButton.setBackgroundResource(R.drawable.shape_event_purplegrad);
            } else {
                streamButton.setBackgroundResource(R.drawable.shape_event_datedisable);
            }

            streamButton.setEnabled(enabled);
            streamingUnavailableLabel.setVisibility(View.GONE);
        } else {
            streamButton.setVisibility(View.GONE);
            streamingUnavailableLabel.setVisibility(View.VISIBLE);
        }
        if (enabled && event.getAttendeeInfo() != null && !event.getAttendeeInfo().equals("")) {
            // Show info
            attendeeInfoSection.setVisibility(View.VISIBLE);
            attendeeInfoText.setText(event.getAttendeeInfo());
        }
    }

    private void updateCheckinButton(int checkinTextId, boolean enabled) {
        // Online events never show the check-in button. For offline events, a button passed as
        // enabled can still become disabled, but a disabled one never becomes enabled.
        if (event.isOnline()) {
            checkinButton.setVisibility(View.GONE);
            return;
        }
        if (enabled) {
            Date now = new Date();
            Calendar cal = Calendar.getInstance();
            cal.setTime(now);
            cal.add(Calendar.HOUR, 3);  // enable 3 hours before event start
            // Enabled when now plus three hours is not before the start. For a start of 18:00, at
            // 15:00 the sum is 18:00, so the button is enabled; at 14:59 the sum is 17:59, before
            // the start, so it is disabled.
            if (!cal.getTime().before(event.getStarts())) {
                enabled = true;
            } else {
                enabled = false;
            }
        }
        checkinButton.setText(checkinTextId);
        if (enabled) {
            checkinButton.setBackgroundResource(R.drawable.shape_event_purplegrad);
        } else {
            checkinButton.setBackgroundResource(R.drawable.shape_event_datedisable);
        }
        checkinButton.setEnabled(enabled);
    }

    /**
     * Lets validateAttendances report its outcome to validateCheckins, which closes the progress
     * dialog in either case.
     */
    private interface ValidationCallback {
        void onSuccess();
        void onError(Throwable t);
    }

    private void validateAttendances(final ValidationCallback callback) {

        // Missing state is reported through onError instead of thrown. The anonymous Object's
        // enclosing class supplies this activity's class name for the message.
        if (event == null) {
            callback.onError(new AndroidRuntimeException(
                    "event is null on " + new Object() {}.getClass().getEnclosingClass().getName()));
            return;
        }
        if (attendances == null) {
            callback.onError(new AndroidRuntimeException(
                    "attendances is null on " + new Object() {}.getClass().getEnclosingClass().getName()));
            return;
        }

        // Every attendance id is sent, whatever its status.
        ArrayList<Integer> ids =  new ArrayList<>(attendances.length);
        for (int a=0; a<attendances.length; a++) {
            ids.add(attendances[a].getId());
        }
        disposables.add(UserController.checkInAttendances(event.getId(), ids.toArray(new Integer[0]))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                new Consumer<Pair<Attendance[], HashMap<String, Object>>>() {
                    @Override
                    public void accept(Pair<Attendance[], HashMap<String, Object>> r) throws Exception {
                        // The response replaces the attendances array. Unlike loadTicket, the
                        // check-in map is read without a size check, and the confirmation is shown
                        // here at once.
                        attendances = r.first;
                        HashMap<String, Object> checkinPerformed = r.second;
                        checkedInAt = checkinPerformed.get("checkedin_at").toString();
                        confirmationNumber = checkinPerformed.get("confirmation_number").toString();
                        confirmationContainer.setVisibility(View.VISIBLE);
                        confirmationText.setText(String.format(getString(R.string.ticket_checkin_confirmations), checkedInAt, confirmationNumber));
                        callback.onSuccess();
                    }
                },
                new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // On failure the confirmation is cleared before the error is passed on.
                        confirmationContainer.setVisibility(View.GONE);
                        confirmationText.setText("");
                        callback.onError(throwable);
                    }
                }
            )
        );
    }

    private void onValidationSucceeded() {
        DevicelessCheckinValidatedDialogFragment_.builder()
                .build()
                .show(getSupportFragmentManager(), "DevicelessCheckinValidatedDialogFragment");
        // User and event are already set, so loadTicket goes straight to rendering the new
        // attendances.
        loadTicket();
    }

    private void validateCheckins() {
        // The progress dialog is shown before the request starts and is dismissed after the
        // success or error dialog opens.
        final DevicelessCheckinValidatingDialogFragment dialog = DevicelessCheckinValidatingDialogFragment_.builder().build();
        dialog.show(getSupportFragmentManager(), "DevicelessCheckinValidatingDialogFragment");
        validateAttendances(new ValidationCallback() {
            @Override
            public void onSuccess() {
                onValidationSucceeded();
                dialog.dismiss();
            }

            @Override
            public void onError(Throwable t) {
                showValidationError(t);
                dialog.dismiss();
            }
        });
    }
    /**
     * The transfer, sell and QR trackers each log a fixed event name with user_id and event_id as
     * strings.
     */
    private void trackTransfer(String user, String event) {
        Bundle params = new Bundle();
        params.putString("user_id", user);
        params.putString("event_id", event);
        AnalyticsService.logEvent("app_push_ticket_transfer", params);
    }

    private void trackSell(String user, String event) {
        Bundle params = new Bundle();
        params.putString("user_id", user);
        params.putString("event_id", event);
        AnalyticsService.logEvent("app_push_ticket_sell", params);
    }

    /**
     * The validate, yes-validate and no-go-back trackers also add a "language" entry.
     */
    private void trackValidate(String user, String event, String languageCode) {
        Bundle params = new Bundle();
        params.putString("user_id", user);
        params.putString("event_id", event);
        params.putString("language", languageCode);
        AnalyticsService.logEvent("app_push_ticket_validate", params);

    }

    private void trackQr(String user, String event) {
        Bundle params = new Bundle();
        params.putString("user_id", user);
        params.putString("event_id", event);
        AnalyticsService.logEvent("app_push_ticket_qr", params);

    }

    private void trackYesValidate(String user, String event, String languageCode) {
        Bundle params = new Bundle();
        params.putString("user_id", user);
        params.putString("event_id", event);
        params.putString("language", languageCode);
        AnalyticsService.logEvent("app_push_ticket_yes_validate", params);
    }

    private void trackNoGoBack(String user, String event, String languageCode) {
        Bundle params = new Bundle();
        params.putString("user_id", user);
        params.putString("event_id", event);
        params.putString("language", languageCode);
        AnalyticsService.logEvent("app_push_ticket_no_go_back", params);
    }
}
