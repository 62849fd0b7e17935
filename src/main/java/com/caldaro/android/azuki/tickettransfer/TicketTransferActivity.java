/*
 * Screen listing one user's transferable tickets for one event, together with pending transfers,
 * and letting the user start or cancel each one. setupView wires pull-to-refresh and the action
 * bar, then loadAttendances fetches both lists on an io thread, and renderAttendanceLists inflates
 * one row per attendance on the main thread. A transfer or cancellation calls UserController,
 * records the attendance id and reloads the lists with the cache bypassed; a transfer whose
 * response holds a claim URL opens a share chooser. Leaving through back or home returns the
 * transferred and canceled ids as the activity result.
 */
package com.caldaro.android.azuki.tickettransfer;

import android.accounts.NetworkErrorException;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.core.util.Pair;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.fasterxml.jackson.databind.JsonNode;
import com.caldaro.android.azuki.R;
import com.caldaro.android.azuki.CaldaroConstants;
import com.caldaro.android.azuki.analytics.AnalyticsService;
import com.caldaro.android.azuki.base.BaseActivity;
import com.caldaro.android.azuki.data.cache.Cache;
import com.caldaro.android.azuki.data.controller.CaldaroException;
import com.caldaro.android.azuki.data.controller.UserController;
import com.caldaro.android.azuki.data.models.Attendance;
import com.caldaro.android.azuki.data.models.Event;
import com.caldaro.android.azuki.data.models.User;
import com.caldaro.android.azuki.utils.AlertDialogUtil;

import java.util.ArrayList;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class TicketTransferActivity extends BaseActivity {

    /**
     * user and event are filled from intent extras or saved state before onCreate runs, and both
     * must be set before setupView, since every request and analytics bundle uses their ids.
     */
    User user;

    Event event;

    /**
     * Copied into exitAnimationEnabled in onCreate.
     */
    boolean activityWasSlidedIn;

    /**
     * First element of the loaded pair; these rows are rendered with only the transfer button
     * visible.
     */
    Attendance transferAttendances[];

    /**
     * Second element of the loaded pair; these rows are rendered with only the cancel button
     * visible.
     */
    Attendance pendingTransferAttendances[];

    ViewGroup rootContainer;

    ScrollView scrollContainer;

    ProgressBar progress;

    protected SwipeRefreshLayout swipeContainer;

    ViewGroup transferContainer;

    ViewGroup transferContainerHeader;

    ViewGroup pendingContainer;

    ViewGroup pendingContainerHeader;

    /**
     * Ids transferred or canceled during this visit, returned to the caller by onBackPressed;
     * resetAndReload does not touch them, so they persist across reloads.
     */
    ArrayList<Integer> transferredIds;

    ArrayList<Integer> canceledIds;

    /**
     * Runs once the views are bound. A pull-to-refresh goes through reloadAttendances, which
     * clears the rows and fetches with the cache bypassed, while the first load here may use
     * cached data.
     */
    void setupView() {

        swipeContainer.setColorSchemeResources(CaldaroConstants.getRefreshColors());
        swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                reloadAttendances(TicketTransferActivity.this);
            }
        });

        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null){
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            supportActionBar.setDisplayShowTitleEnabled(true);
            supportActionBar.setTitle(getString(R.string.transfer_tickets));
        }

        loadAttendances(false);
    }

    /**
     * Reached when the share chooser started with request code 117 returns; whatever the result
     * code, the activity closes and reports its id lists.
     */
    void onTransferResult(int result, Intent data) {
        onBackPressed();
    }

    boolean onHomeSelected() {
        onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed() {
        // The extras hold the lists created by renderAttendanceLists; if no render has run, both
        // are null.
        Intent result = new Intent();
        result.putIntegerArrayListExtra("TRANSFERRED", transferredIds);
        result.putIntegerArrayListExtra("CANCELED", canceledIds);
        setResult(RESULT_OK, result);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // activityWasSlidedIn is already set when this line runs, because the subclass reads the
        // intent extras before calling super.onCreate.
        exitAnimationEnabled = activityWasSlidedIn;
    }

    private void loadAttendances(boolean invalidateCache) {
        crossfadeFrom(rootContainer, progress, true, 0.5F);

        // invalidateCache chooses Cache.Hint.NEVER to force a fresh fetch and IF_THERE otherwise.
        // The subscription is kept in disposables, and results arrive on the main thread so the
        // handlers can touch views.
        disposables.add(UserController.getTransferableAttendances(user.getId(), event.getId(), invalidateCache ? Cache.Hint.NEVER : Cache.Hint.IF_THERE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Pair<Attendance[], Attendance[]>>() {
                    @Override
                    public void accept(Pair<Attendance[], Attendance[]> attendances) {
                        crossfade(rootContainer, progress, false);
                        transferAttendances = attendances.first;
                        pendingTransferAttendances = attendances.second;

                        // When both arrays are empty, only a toast is shown; renderAttendanceLists
                        // is called only when at least one array has entries.
                        if (transferAttendances.length <= 0 && pendingTransferAttendances.length <= 0) {
                            Toast.makeText(TicketTransferActivity.this, R.string.no_tickets_are_transferable, Toast.LENGTH_LONG).show();
                        } else {
                            renderAttendances(TicketTransferActivity.this);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable t) {
                        // When the service-unavailable handling claims the error, this returns
                        // before the crossfade, so the progress indicator is not hidden here.
                        if(handleServiceUnavailableError(t)) {
                            return;
                        }

                        crossfade(rootContainer, progress, false);
                        // Only a NetworkErrorException gets a message; any other error just
                        // switches the view back without one.
                        if (t instanceof NetworkErrorException) {
                            Toast.makeText(TicketTransferActivity.this, R.string.network_is_unstable_try_again_later, Toast.LENGTH_LONG).show();
                        }
                    }
                })
        );
    }

    private void resetAndReload() {
        // Rendering only adds rows, so the old rows are removed first to keep the reload from
        // showing each attendance twice.
        transferContainer.removeAllViews();
        pendingContainer.removeAllViews();
        loadAttendances(true);
    }

    private void renderAttendanceLists() {

        // Ends the pull-to-refresh spinner whether or not the load came from a swipe.
        if (swipeContainer != null) {
            swipeContainer.setRefreshing(false);
        }

        // With both lists empty or null there is nothing to act on, so the screen closes with its
        // result instead of rendering.
        if ((transferAttendances == null || transferAttendances.length <= 0) && (pendingTransferAttendances == null || pendingTransferAttendances.length <= 0)) {
            onBackPressed();
            return;
        }

        // Created on the first render; the transfer and cancel handlers add to these lists, and
        // those handlers exist only on rows built after this point.
        if (transferredIds == null) {
            transferredIds = new ArrayList<>();
        }

        if (canceledIds == null) {
            canceledIds = new ArrayList<>();
        }

        LayoutInflater li = getLayoutInflater();
        if (transferAttendances != null && transferAttendances.length > 0) {
            transferContainer.setVisibility(View.VISIBLE);
            transferContainerHeader.setVisibility(View.VISIBLE);
            // Each row shows the ticket name and the last seat, and only the transfer button is
            // visible.
            for (Attendance attendance : transferAttendances) {
                View v = li.inflate(R.layout.item_ticket_transfer_attendance, null);
                TextView ticketNameTextView = (TextView) v.findViewById(R.id.ticketName);
                TextView lastSeatTextView = (TextView) v.findViewById(R.id.lastSeat);
                final Button cancelTransferButton = (Button) v.findViewById(R.id.cancelTransferButton);
                final Button transferButton = (Button) v.findViewById(R.id.transferButton);

                ticketNameTextView.setText(attendance.getTicket().getName());

                // Only the last seat is shown: seats A1, A2, A3 display A3. With a null or empty
                // array the seat label is hidden.
                String seatNames[] = attendance.getSeats();
                if (seatNames != null && seatNames.length > 0) {
                    lastSeatTextView.setText(seatNames[seatNames.length - 1]);
                } else {
                    lastSeatTextView.setVisibility(View.GONE);
                }

                cancelTransferButton.setVisibility(View.GONE);
                transferButton.setVisibility(View.VISIBLE);

                // The attendance id is stored on the button as its tag and read back through
                // toString and parseInt, so a tag of 42 yields 42.
                transferButton.setTag(attendance.getId());
                transferButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View view) {
                        AlertDialog.Builder alertDialog = new AlertDialog.Builder(TicketTransferActivity.this);
                        alertDialog.setTitle(R.string.transfer_tickets);
                        alertDialog.setMessage(R.string.transfer_tix_alert);
                        // Confirming hides the button so the same row cannot be transferred twice,
                        // starts the transfer, and logs the analytics event with the event and
                        // user ids.
                        alertDialog.setPositiveButton(android.R.string.ok,
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        int attendanceID = Integer.parseInt(view.getTag().toString());
                                        view.setVisibility(View.INVISIBLE);
                                        transferTicketById(TicketTransferActivity.this, attendanceID);

                                        Bundle bundle = new Bundle();
                                        bundle.putString("event_id", event.getIdStr());
                                        bundle.putString("user_id", user.getIdStr());
                                        AnalyticsService.logEvent("app_transfer_ticket", bundle);
                                    }
                                }
                        );
                        // Cancel only dismisses the dialog, and no request is made.
                        alertDialog.setNegativeButton(android.R.string.cancel,
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                    }
                                }
                        );
                        alertDialog.show();
                    }
                });
                transferContainer.addView(v);
            }
        } else {
            transferContainer.setVisibility(View.GONE);
            transferContainerHeader.setVisibility(View.GONE);
        }

        // Pending attendances use the same row layout but show only the cancel button.
        if (pendingTransferAttendances != null && pendingTransferAttendances.length > 0) {
            pendingContainer.setVisibility(View.VISIBLE);
            pendingContainerHeader.setVisibility(View.VISIBLE);
            for (Attendance attendance : pendingTransferAttendances) {
                View v = li.inflate(R.layout.item_ticket_transfer_attendance, null);
                TextView ticketNameTextView = (TextView) v.findViewById(R.id.ticketName);
                TextView lastSeatTextView = (TextView) v.findViewById(R.id.lastSeat);
                final Button cancelTransferButton = (Button) v.findViewById(R.id.cancelTransferButton);
                Button transferButton = (Button) v.findViewById(R.id.transferButton);

                ticketNameTextView.setText(attendance.getTicket().getName());
                String seatNames[] = attendance.getSeats();
                if (seatNames != null && seatNames.length > 0) {
                    lastSeatTextView.setText(seatNames[seatNames.length - 1]);
                } else {
                    lastSeatTextView.setVisibility(View.GONE);
                }

                cancelTransferButton.setVisibility(View.VISIBLE);
                transferButton.setVisibility(View.GONE);

                cancelTransferButton.setTag(attendance.getId());
                // Unlike a transfer, cancelling starts at once, with no confirmation dialog.
                cancelTransferButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        int attendanceID = Integer.parseInt(view.getTag().toString());
                        view.setVisibility(View.INVISIBLE);
                        cancelTransferById(TicketTransferActivity.this, attendanceID);

                        Bundle bundle = new Bundle();
                        bundle.putString("event_id", event.getIdStr());
                        bundle.putString("user_id", user.getIdStr());
                        AnalyticsService.logEvent("app_cancel_transfer_ticket", bundle);
                    }
                });
                pendingContainer.addView(v);
            }
        } else {
            pendingContainer.setVisibility(View.GONE);
            pendingContainerHeader.setVisibility(View.GONE);
        }
    }

    private void launchShareChooser(String shareURL) {
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        // Subject and body come from format strings filled with the event name; the body also
        // takes the claim URL as its second argument.
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, String.format(getString(R.string.claim_tickets_to_s), event.getName()));
        String txFormat = getString(R.string.transfer_tutorial_s);
        String dynamicLink = String.format(txFormat, event.getName(), shareURL);
        sendIntent.putExtra(Intent.EXTRA_TEXT, dynamicLink);
        Intent shareIntent = Intent.createChooser(sendIntent, getResources().getText(R.string.transfer_tickets));
        // The chooser result comes back through onActivityResult with request code 117
        startActivityForResult(shareIntent, 117);

        // Hides the progress indicator that transferTicket started, because its success path
        // returns before reaching its own crossfade when a claim URL is found.
        crossfade(rootContainer, progress, false);
    }

    private void cancelTransfer(final int attendanceId) {
        crossfadeFrom(rootContainer, progress, true, 0.5F);

        // On success the lists are reloaded, the id is added to canceledIds, and a dialog confirms
        // the cancellation.
        disposables.add(UserController.cancelTicketTransfer(event.getId(), attendanceId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object response) {
                        reloadAttendances(TicketTransferActivity.this);
                        canceledIds.add(attendanceId);
                        crossfade(rootContainer, progress, false);
                        AlertDialog.Builder alertDialog = new AlertDialog.Builder(TicketTransferActivity.this);
                        alertDialog.setMessage(R.string.transfer_tix_cancel);
                        alertDialog.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        });
                        alertDialog.show();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable t) {
                        if(handleServiceUnavailableError(t)) {
                            return;
                        }

                        if (t instanceof NetworkErrorException) {
                            Toast.makeText(TicketTransferActivity.this, R.string.network_is_unstable_try_again_later, Toast.LENGTH_LONG).show();
                        }
                        crossfade(rootContainer, progress, false);
                    }
                })
        );
    }

    private void transferTicket(final int attendanceId) {
        crossfadeFrom(rootContainer, progress, true, 0.5F);

        // The response is read as attendance.claim_url. When both levels are present the URL is
        // shared; otherwise the progress indicator is simply hidden.
        disposables.add(UserController.transferTicket(event.getId(), attendanceId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<JsonNode>() {
                    @Override
                    public void accept(JsonNode response) {
                        reloadAttendances(TicketTransferActivity.this);
                        // transferredIds is non-null here, because this request can only start
                        // from a transfer button created by renderAttendanceLists.
                        transferredIds.add(attendanceId);

                        JsonNode jsonNode = response.get("attendance");
                        if (jsonNode != null) {
                            jsonNode = jsonNode.get("claim_url");
                            if (jsonNode != null) {
                                String claimURL = jsonNode.textValue();
                                shareClaimUrl(TicketTransferActivity.this, claimURL);
                                return;
                            }
                        }
                        crossfade(rootContainer, progress, false);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable t) {
                        if(handleServiceUnavailableError(t)) {
                            return;
                        }

                        if (t instanceof NetworkErrorException) {
                            Toast.makeText(TicketTransferActivity.this, R.string.network_is_unstable_try_again_later, Toast.LENGTH_LONG).show();
                        }

                        // A CaldaroException shows its localized message in a dialog whose button
                        // calls finish directly instead of onBackPressed, so no result intent is
                        // set on that path.
                        if (t instanceof CaldaroException) {
                            AlertDialogUtil.showErrorDialog(TicketTransferActivity.this, t.getLocalizedMessage(), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.cancel();
                                    TicketTransferActivity.this.finish();
                                }
                            });
                        }
                        crossfade(rootContainer, progress, false);
                    }
                })
        );
    }

    /**
     * These static helpers forward to the private instance methods; the anonymous listeners and
     * subscribers above call them with the enclosing activity.
     */
    static void reloadAttendances(TicketTransferActivity activity) {
        activity.resetAndReload();
    }

    static void renderAttendances(TicketTransferActivity activity) {
        activity.renderAttendanceLists();
    }

    static void shareClaimUrl(TicketTransferActivity activity, String claimUrl) {
        activity.launchShareChooser(claimUrl);
    }

    static void cancelTransferById(TicketTransferActivity activity, int id) {
        activity.cancelTransfer(id);
    }

    static void transferTicketById(TicketTransferActivity activity, int id) {
        activity.transferTicket(id);
    }
}
