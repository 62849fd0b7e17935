/*
 * Shows the bundles picked on the sell screen as a list with their total, and submits them.
 * submitOrder posts the whole attendances array. On success it sets the SHOULD_UPDATE_SELL_TICKETS
 * flag that SellTicketsActivity reads on resume and opens the thanks screen with request 25.
 * Result codes 15 and 16 from there close this screen and are passed on to its caller.
 */
package com.caldaro.android.azuki.ticketsell;

import android.accounts.NetworkErrorException;
import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.caldaro.android.azuki.AppLocalStore;
import com.caldaro.android.azuki.base.BaseActivity;
import com.caldaro.android.azuki.data.controller.UserController;
import com.caldaro.android.azuki.data.models.BundleAttendance;
import com.caldaro.android.azuki.data.models.BundleConfig;
import com.caldaro.android.azuki.ticketsell.list.BundlesListAdapter;
import com.caldaro.android.azuki.ticketsell.list.SellTicketsFooterViewHolder;
import com.caldaro.android.azuki.utils.AlertDialogUtil;
import com.caldaro.android.azuki.view.model.Separator;

import java.util.ArrayList;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class SellTicketsReviewActivity
        extends BaseActivity
        implements SellTicketsFooterViewHolder.Listener {

    /**
     * Intent & State
     */
    int eventId;

    /**
     * SellTicketsActivity sends its selectedAttendances here; submitOrder posts this array as it
     * is.
     */
    BundleAttendance[] attendances;

    BundleConfig config;

    /**
     * Taken from the first bundle in attendances and never replaced afterwards.
     */
    String currencyCode;

    /**
     * Views
     */

    RecyclerView recyclerView;

    ViewGroup container;

    ProgressBar progressBar;

    Button payButton;

    /**
     * Others
     */
    private BundlesListAdapter adapter;

    public SellTicketsReviewActivity() {
        attendances = new BundleAttendance[0];
    }


    private void setPayEnabled(boolean enabled) {
        if (enabled) {
            payButton.setEnabled(true);
        } else {
            payButton.setEnabled(false);
        }
    }

    /**
     * Filters to selecting bundles again and ends the list with the total. listed is passed as
     * null, so only the positive net payouts of selecting bundles are summed. The adapter gets
     * false and no bundle-actions listener, where the sell screen passes true and itself.
     */
    private void buildList() {
        ArrayList<BundleAttendance> bundleList = new ArrayList<BundleAttendance>();
        for (BundleAttendance bundle : attendances) {
            if (bundle.isSelecting()) {
                bundleList.add(bundle);
            }
            // we choose the currency code based on the list of bundles.
            if (currencyCode == null) {
                currencyCode = bundle.getTicket().getCurrency();
            }
        }

        // If nothing is selecting, this screen closes before any adapter is set.
        if (bundleList.size() <= 0) {
            // nothing selected: return to back
            onBackPressed();
            return;
        }

        ArrayList<Object> items = new ArrayList<Object>();
        if (bundleList.size() > 0) {
            items.add(new Separator(getString(2132084294)));
            for (BundleAttendance ba : bundleList) {
                items.add(ba);
            }
            items.add(new Float(SellTicketsActivity.computeTotal(attendances, null, config)));
        }

        if (adapter == null) {
            adapter = new BundlesListAdapter(items, config, false, currencyCode, null, this);
            recyclerView.setAdapter(adapter);
        }
        // Notified from 0, since the list is built once per setupViews.
        adapter.notifyItemRangeInserted(0, items.size());
    }

    void setupViews() {
        androidx.appcompat.app.ActionBar aBar = getSupportActionBar();
        if (aBar != null) {
            aBar.setDisplayShowTitleEnabled(true);
            aBar.setDisplayHomeAsUpEnabled(true);
            aBar.setTitle(getString(2132083731));
        }

        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        buildList();
    }

    /**
     * Both 15 and 16 close this screen and hand the same code back; SellTicketsActivity passes 16
     * further up.
     */
    void onThanksResult(int resultCode) {
        if (resultCode == 15
                || resultCode == 16) {
            setResult(resultCode);
            finish();
        }
    }

    boolean handleHomeUp() {
        onBackPressed();
        return true;
    }

    /**
     * Pay is disabled before the request so it cannot be sent twice while it runs. It is enabled
     * again only after an error that handleServiceUnavailableError does not handle.
     */
    void submitOrder() {
        crossfadeFrom(container, progressBar, true, 0.5f);

        // disable pay button
        setPayEnabled(false);

        // make ticket for thanks activity
        BundleAttendance selected = null;
        // Only the first selecting bundle is handed to the thanks screen.
        for (BundleAttendance a : attendances) {
            if (a.isSelecting()) {
                selected = a;
                break;
            }
        }
        final BundleAttendance selected_ = selected;
        // Sends every attendance in the array, not just the selecting ones.
        disposables.add(UserController.postBundleAttendances(eventId, attendances)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BundleAttendance[]>() {
                       @Override
                       public void accept(BundleAttendance[] bundleAttendances) {
                           // Marks the sell screen stale so its onResume forces an uncached
                           // reload.
                           AppLocalStore.saveString(SellTicketsReviewActivity.this,
                                   "SHOULD_UPDATE_SELL_TICKETS" + eventId, "true");

                           Intent intent = new SellTicketsThanksActivity_
                                   .IntentBuilder_(SellTicketsReviewActivity.this)
                                   .eventId(eventId)
                                   .targetBundleAttendance(selected_)
                                   .get();
                           startActivityForResultWithAnimation(intent, 25);

                           crossfade(container, progressBar, false);
                       }
                   },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) {
                                if (!handleServiceUnavailableError(throwable)) {
                                    if (throwable instanceof NetworkErrorException) {
                                        Toast.makeText(SellTicketsReviewActivity.this, 2132083587, Toast.LENGTH_LONG).show();
                                    } else {
                                        AlertDialogUtil.showError(SellTicketsReviewActivity.this, "");
                                    }
                                    crossfade(container, progressBar, false);
                                    setPayEnabled(true);
                                }
                            }
                        })
        );
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onInfoClicked() {
        Uri webpage = Uri.parse(getString(2132083728));
        Intent intent = new Intent(Intent.ACTION_VIEW, webpage);
        startActivity(intent);
    }
}
