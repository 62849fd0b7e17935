/*
 * Lets a user transfer tickets for one event or cancel earlier transfers, and reports what changed
 * on exit. setupViews sets up pull-to-refresh and the action bar, then calls loadAttendances. That
 * fetches a pair of transferable and transferred attendances off the main thread, and
 * renderAttendances builds one row for each. Row buttons call transferTicket or cancelTransfer. On
 * success, each records the attendance id and calls reload, which empties both lists and fetches
 * again with forceRefresh true. onBackPressed returns the recorded ids as RESULT_OK extras and
 * finishes.
 */
package com.caldaro.android.Azuki.Activity;

import android.accounts.NetworkErrorException;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.core.util.Pair;

import com.fasterxml.jackson.databind.JsonNode;
import com.caldaro.android.azuki.base.BaseActivity;
import com.caldaro.android.azuki.data.cache.Cache;
import com.caldaro.android.azuki.data.controller.CaldaroException;
import com.caldaro.android.azuki.data.controller.UserController;
import com.caldaro.android.azuki.data.models.Attendance;
import com.caldaro.android.azuki.data.models.Event;
import com.caldaro.android.azuki.data.models.User;
import com.caldaro.android.azuki.analytics.AnalyticsService;
import com.caldaro.android.azuki.CaldaroConstants;
import com.caldaro.android.Azuki.R;
import com.caldaro.android.azuki.utils.AlertDialogUtil;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;

public class TicketTransferActivity extends BaseActivity {
    User user;
    Event event;
    boolean forceRefresh;
    boolean shouldRefresh;
    /**
     * These are the latest server arrays, replaced on each successful load. renderAttendances
     * treats null and empty the same way.
     */
    Attendance[] transferable;
    Attendance[] transferred;
    ViewGroup contentView;
    ProgressBar progressBar;
    protected SwipeRefreshLayout refreshLayout;
    ViewGroup transferableList;
    ViewGroup transferableHeader;
    ViewGroup transferredList;
    ViewGroup transferredHeader;

    /**
     * Ids changed during this visit. They are created on the first render and reload never clears
     * them, so they build up across refreshes and go back to the caller in onBackPressed.
     */
    ArrayList<Integer> transferredIds;
    ArrayList<Integer> canceledIds;

    /**
     * The parameter picks the cache hint: true, from reload, passes Cache.Hint.NEVER, and false,
     * from setupViews, passes Cache.Hint.IF_THERE. The work runs on the io scheduler and the
     * callbacks on the main thread, where they may touch views. The subscription is kept in
     * disposables.
     */
    private void loadAttendances(boolean forceRefresh) {
        setLoadingDimmed(contentView, progressBar, true, 0.5F);
        final TicketTransferActivity self = this;
        disposables.add(UserController.getTransferableAttendances(user.getId(), event.getId(), forceRefresh ? Cache.Hint.NEVER : Cache.Hint.IF_THERE)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(new Consumer<Pair<Attendance[], Attendance[]>>() {
                @Override public void accept(Pair<Attendance[], Attendance[]> result) {
                    self.setLoading(contentView, progressBar, false);
                    // result.first holds the transferable attendances and result.second the
                    // transferred ones; both must be non-null for the length checks below.
                    self.transferable = result.first;
                    self.transferred = result.second;
                    // When both arrays are empty, only a toast appears and no rows are built.
                    // After a reload, that leaves both containers empty.
                    if (self.transferable.length <= 0 && self.transferred.length <= 0) {
                        Toast.makeText(self, R.string.message_nothing_to_show, Toast.LENGTH_LONG).show();
                    } else {
                        renderAttendances();
                    }
                }
            }, new Consumer<Throwable>() {
                @Override public void accept(Throwable t) {
                    // Loading is cleared on every error, but only a NetworkErrorException shows
                    // the user a message. Any other failure is silent.
                    self.setLoading(contentView, progressBar, false);
                    if (t instanceof NetworkErrorException) {
                        Toast.makeText(self, R.string.message_network_error, Toast.LENGTH_LONG).show();
                    }
                }
            }));
    }

    /**
     * renderAttendances adds rows without clearing, so both containers are emptied first or a
     * refresh would duplicate every row.
     */
    private void reload() {
        // Clear current list
        transferableList.removeAllViews();
        transferredList.removeAllViews();
        loadAttendances(true);
    }

    private void renderAttendances() {
        // The swipe spinner stops on every render, even when the method returns early below.
        SwipeRefreshLayout layout = this.refreshLayout;
        if (layout != null) {
            layout.setRefreshing(false);
        }

        // Skip if no attendances
        if ((transferable == null || transferable.length <= 0) &&
            (transferred == null || transferred.length <= 0)) {
            // With nothing to list, the screen leaves through onBackPressed and returns whatever
            // ids were recorded.
            onBackPressed();
            return;
        }

        // The lists are created here, before the row buttons below that add to them exist, so a
        // tap never finds them null.
        if (transferredIds == null) {
            transferredIds = new ArrayList<>();
        }
        if (canceledIds == null) {
            canceledIds = new ArrayList<>();
        }
        final LayoutInflater inflater = getLayoutInflater();

        // Transferable Ticket List
        if (transferable != null && transferable.length > 0) {
            // Enable Views
            transferableList.setVisibility(View.VISIBLE);
            transferableHeader.setVisibility(View.VISIBLE);

            // Transferable rows show only the transfer button. The attendance id is kept in the
            // button's tag and read back after the user confirms.
            for (final Attendance attendance : transferable) {
                View container = inflater.inflate(R.layout.view_list_cell_transfer_ticket, null);

                TextView ticketName = container.findViewById(R.id.ticketTitle);
                TextView ticketSeats = container.findViewById(R.id.ticketSeats);
                Button actionCancelButton = container.findViewById(R.id.actionCancel);
                Button actionTransferButton = container.findViewById(R.id.actionTransfer);

                ticketName.setText(attendance.getTicket().getName());
                // Only the last seat is shown: seats {"A1","A2"} display "A2". A null or empty
                // array hides the seats view instead.
                String[] seatNumbers = attendance.getSeats();
                if (seatNumbers != null && seatNumbers.length > 0) {
                    ticketSeats.setText(seatNumbers[seatNumbers.length - 1]);
                } else {
                    ticketSeats.setVisibility(View.GONE);
                }

                actionCancelButton.setVisibility(View.GONE);
                actionTransferButton.setVisibility(View.VISIBLE);
                actionTransferButton.setTag(attendance.getId());
                actionTransferButton.setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(final View clicked) {
                        // A transfer needs confirmation first. The cancel choice does nothing and
                        // leaves the button visible.
                        AlertDialog.Builder builder = new AlertDialog.Builder(TicketTransferActivity.this);
                        builder.setTitle(R.string.label_transfer_ticket)
                            .setMessage(R.string.msg_transfer_ticket)
                            .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                @Override public void onClick(DialogInterface dialog, int which) {
                                    // The tag holds getId's value, so toString and then parseInt
                                    // get it back: 42 becomes "42" and then 42. INVISIBLE keeps
                                    // the button's space in the row but stops further taps while
                                    // the request runs.
                                    int attendanceId = Integer.parseInt(clicked.getTag().toString());
                                    clicked.setVisibility(View.INVISIBLE);
                                    transferTicket(attendanceId);
                                    Bundle params = new Bundle();
                                    // Analytics get the event and user ids as strings. They are
                                    // logged once the request starts, whether or not it later
                                    // succeeds.
                                    params.putString("event_id", event.getIdStr());
                                    params.putString("user_id", user.getIdStr());
                                    AnalyticsService.logEvent("app_transfer_ticket", params);
                                }
                            })
                            .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                                @Override public void onClick(DialogInterface dialog, int which) {
                                }
                            })
                            .show();
                    }
                });
                transferableList.addView(container);
            }
        } else {
            transferableList.setVisibility(View.GONE);
            transferableHeader.setVisibility(View.GONE);
        }

        // Transferred Ticket List
        if (transferred != null && transferred.length > 0) {
            // Enable Views
            transferredList.setVisibility(View.VISIBLE);
            transferredHeader.setVisibility(View.VISIBLE);

            // Transferred rows show only the cancel button. Unlike a transfer, a cancel starts at
            // once with no confirmation dialog.
            for (final Attendance attendance : transferred) {
                View container = inflater.inflate(R.layout.view_list_cell_transfer_ticket, null);

                TextView ticketName = container.findViewById(R.id.ticketTitle);
                TextView ticketSeats = container.findViewById(R.id.ticketSeats);
                Button actionCancelButton = container.findViewById(R.id.actionCancel);
                Button actionTransferButton = container.findViewById(R.id.actionTransfer);

                ticketName.setText(attendance.getTicket().getName());
                String[] seatNumbers = attendance.getSeats();
                if (seatNumbers != null && seatNumbers.length > 0) {
                    ticketSeats.setText(seatNumbers[seatNumbers.length - 1]);
                } else {
                    ticketSeats.setVisibility(View.GONE);
                }

                actionCancelButton.setVisibility(View.VISIBLE);
                actionTransferButton.setVisibility(View.GONE);
                actionCancelButton.setTag(attendance.getId());
                actionCancelButton.setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View clicked) {
                        int attendanceId = Integer.parseInt(clicked.getTag().toString());
                        clicked.setVisibility(View.INVISIBLE);
                        cancelTransfer(attendanceId);
                        Bundle params = new Bundle();
                        params.putString("event_id", event.getIdStr());
                        params.putString("user_id", user.getIdStr());
                        AnalyticsService.logEvent("app_cancel_transfer_ticket", params);
                    }
                });
                transferredList.addView(container);
            }
        } else {
            transferredList.setVisibility(View.GONE);
            transferredHeader.setVisibility(View.GONE);
        }
    }

    /**
     * Both strings are format templates: the subject takes the event name, and the body takes the
     * event name and then the claim URL. The chooser starts for a result with request code 117.
     * Only then is the loading state cleared, which transferTicket relies on.
     */
    private void shareClaimUrl(String claimUrl) {
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, String.format(getString(R.string.share_subject), event.getName()));
        sendIntent.putExtra(android.content.Intent.EXTRA_TEXT,
            String.format(getString(R.string.share_body_ticket_transfer), event.getName(), claimUrl));
        startActivityForResult(Intent.createChooser(sendIntent, getResources().getText(R.string.label_transfer_ticket)), 117);
        setLoading(contentView, progressBar, false);
    }

    /**
     * On success, the list reloads and the id is recorded. Then loading is cleared and an alert is
     * shown whose OK button only closes it. On failure, a NetworkErrorException shows a toast, and
     * every error clears loading.
     */
    private void cancelTransfer(final int attendanceId) {
        setLoadingDimmed(contentView, progressBar, true, 0.5F);
        disposables.add(UserController.cancelTicketTransfer(event.getId(), attendanceId)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(new Consumer<Object>() {
                @Override public void accept(Object o) {
                    reload();
                    canceledIds.add(attendanceId);
                    setLoading(contentView, progressBar, false);

                    AlertDialog.Builder builder = new AlertDialog.Builder(TicketTransferActivity.this);
                    builder
                        .setMessage(R.string.msg_alert_canceled)
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            @Override public void onClick(DialogInterface dialog, int which) {
                            }
                        })
                        .show();
                }
            }, new Consumer<Throwable>() {
                @Override public void accept(Throwable t) {
                    if (t instanceof NetworkErrorException) {
                        Toast.makeText(TicketTransferActivity.this, R.string.message_network_error, Toast.LENGTH_LONG).show();
                    }
                    setLoading(contentView, progressBar, false);
                }
            }));
    }

    /**
     * On success, the list reloads and the id is recorded. If the JSON response has
     * attendance.claim_url, its text is shared and shareClaimUrl clears loading; if not, loading
     * is cleared here. A missing attendance or claim_url node simply skips the share.
     */
    private void transferTicket(final int attendanceId) {
        setLoadingDimmed(contentView, progressBar, true, 0.5F);
        disposables.add(UserController.transferTicket(event.getId(), attendanceId)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(new Consumer<JsonNode>() {
                @Override public void accept(JsonNode jsonNode) {
                    // shareClaimUrl will dismiss progressbar
                    reload();
                    transferredIds.add(attendanceId);

                    JsonNode tempAttendance = jsonNode.get("attendance");
                    if (tempAttendance != null) {
                        JsonNode claimUrlNode = tempAttendance.get("claim_url");
                        if (claimUrlNode != null) {
                            final String claimUrl = claimUrlNode.textValue();
                            shareClaimUrl(claimUrl);
                            return;
                        }
                    }
                    setLoading(contentView, progressBar, false);
                }
            }, new Consumer<Throwable>() {
                @Override public void accept(Throwable e) {
                    if (e instanceof NetworkErrorException) {
                        Toast.makeText(TicketTransferActivity.this, R.string.message_network_error, Toast.LENGTH_LONG).show();
                    }
                    // A CaldaroException shows the server's message and finishes the activity when
                    // the notice is dismissed. That path skips onBackPressed, so no result extras
                    // are set.
                    if (e instanceof CaldaroException) {
                        // Show server message
                        AlertDialogUtil.showNotice(TicketTransferActivity.this, e.getLocalizedMessage(),  new DialogInterface.OnClickListener() {
                            @Override public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                                TicketTransferActivity.this.finish();
                            }
                        });
                    }
                    setLoading(contentView, progressBar, false);
                }
            }));
    }

    /**
     * super.onBackPressed is not called. Instead the two id lists go back as TRANSFERRED and
     * CANCELED extras with RESULT_OK before finish. onHomeUp, handleActivityResult and the empty
     * render also leave through here.
     */
    @Override public void onBackPressed() {
        Intent intent = new Intent();
        intent.putIntegerArrayListExtra("TRANSFERRED", transferredIds);
        intent.putIntegerArrayListExtra("CANCELED", canceledIds);
        TicketTransferActivity.this.setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // shouldRefresh takes the value forceRefresh holds once super.onCreate has returned.
        shouldRefresh = forceRefresh;
    }

    /**
     * This reads refreshLayout, so it may run only after the views are bound. A swipe calls
     * reload, which forces a fresh fetch. The first load here passes false.
     */
    void setupViews() {
        refreshLayout.setColorSchemeResources(CaldaroConstants.getRefreshColors());
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override public void onRefresh() {
                reload();
            }
        });

        androidx.appcompat.app.ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setDisplayShowHomeEnabled(true);
            ab.setTitle(getString(R.string.label_transfer_ticket));
        }

        loadAttendances(false);
    }

    /**
     * Both arguments are ignored: any result routed here ends the screen through onBackPressed.
     */
    void handleActivityResult(int result, Intent data) {
        onBackPressed();
    }

    /**
     * It returns true so the menu item counts as handled after onBackPressed has finished the
     * activity.
     */
    boolean onHomeUp() {
        onBackPressed();
        return true;
    }
}
