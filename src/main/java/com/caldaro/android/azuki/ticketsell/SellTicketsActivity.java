/*
 * Lets a user pick which of their ticket bundles for one event to sell, set a price on each, and
 * go on to a review screen. Bundles come from UserController and are split by isStatusSeven into
 * two sections, each under a Separator, followed by one Float total row. items is the single list
 * the adapter renders, and both selection arrays are rebuilt from it. Each list callback works in
 * the same order: it changes items, calls rebuildSelectionLists, notifies the adapter, refreshes
 * the total row and then re-checks whether checkout is enabled. The total and the enabled state
 * both read the rebuilt arrays, so that order matters.
 */
package com.caldaro.android.azuki.ticketsell;

import android.accounts.NetworkErrorException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.util.Pair;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.caldaro.android.azuki.AppLocalStore;
import com.caldaro.android.azuki.CaldaroConstants;
import com.caldaro.android.azuki.base.BaseActivity;
import com.caldaro.android.azuki.data.cache.Cache;
import com.caldaro.android.azuki.data.controller.UserController;
import com.caldaro.android.azuki.data.models.BundleAttendance;
import com.caldaro.android.azuki.data.models.BundleConfig;
import com.caldaro.android.azuki.ticketsell.list.BundleViewHolder;
import com.caldaro.android.azuki.ticketsell.list.BundlesListAdapter;
import com.caldaro.android.azuki.ticketsell.list.SellTicketsFooterViewHolder;
import com.caldaro.android.azuki.utils.AlertDialogUtil;
import com.caldaro.android.azuki.view.model.Separator;

import java.util.ArrayList;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class SellTicketsActivity
        extends BaseActivity
        implements BundleViewHolder.IBundlesListActions, SellTicketsFooterViewHolder.Listener {

    /**
     * Intent
     */
    int eventId;

    /**
     * State
     */
    BundleAttendance[] selectedAttendances;

    /**
     * Holds the bundles whose isStatusSeven is true, in items order; computeTotal adds them
     * whether or not they are selecting.
     */
    BundleAttendance[] listedAttendances;

    BundleConfig config;

    /**
     * Holds the rows in display order: Separator and BundleAttendance rows, then exactly one Float
     * total as the last element, which updateTotalRow overwrites in place.
     */
    ArrayList<Object> items;

    /**
     * Set from the first loaded bundle's ticket and never replaced afterwards, even when bundles
     * are reloaded.
     */
    String currencyCode;

    /**
     * Views
     */
    RecyclerView recyclerView;

    SwipeRefreshLayout swipeRefreshLayout;

    ProgressBar progressBar;

    TextView checkoutView;

    /**
     * Others
     */
    private BundlesListAdapter adapter;

    /**
     * The empty arrays and list let isSelectionValid, computeTotal and clearItems run before any
     * load without null checks.
     */
    public SellTicketsActivity() {
        selectedAttendances = new BundleAttendance[0];
        listedAttendances = new BundleAttendance[0];
        items = new ArrayList<>();
    }

    /**
     * Returns true only if at least one bundle is selecting and every selecting bundle has its
     * price in range. An empty selection gives false, so checkout stays disabled until something
     * is picked.
     */
    private boolean isSelectionValid() {
        boolean hasNonZeroPrice = false;
        for (BundleAttendance ba : selectedAttendances) {
            if (ba.isSelecting()) {
                if (!ba.isPriceInRange()) {
                    return false;
                }
                hasNonZeroPrice = true;
            }
        }
        return hasNonZeroPrice;
    }

    /**
     * Announces the removal with the old count so the adapter drops every row it showed. When
     * there is no adapter yet, items is left untouched.
     */
    private void clearItems() {
        if (adapter != null) {
            int oldCount = items.size();
            items.clear();
            adapter.notifyItemRangeRemoved(0, oldCount);
        }
    }

    /**
     * A forced reload empties the list first and bypasses the cache with Cache.Hint.NEVER.
     * Otherwise a cached result is used if one exists (Cache.Hint.IF_THERE), and the new rows are
     * appended to whatever items already holds.
     */
    private void loadBundles(boolean forceReload) {
        if (forceReload) {
            clearItems();
        }
        // Dims the list behind the spinner. Each result path below crossfades back, except an
        // error that handleServiceUnavailableError reports as handled.
        crossfadeFrom(swipeRefreshLayout, progressBar, true, 0.5f);
        disposables.add(UserController.getMyBundles(eventId, forceReload ? Cache.Hint.NEVER : Cache.Hint.IF_THERE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Pair<BundleAttendance[], BundleConfig>>() {
                    @Override
                    public void accept(Pair<BundleAttendance[], BundleConfig> result) {
                        BundleAttendance[] bundles = result.first;
                        BundleConfig bundleConfig = result.second;

                        // An empty result keeps the current rows and only shows a message.
                        // onBundlesLoaded is skipped, so the total and the checkout state stay as
                        // they were.
                        if (bundles.length > 0) {
                            onBundlesLoaded(bundles, bundleConfig);
                        } else {
                            Toast.makeText(SellTicketsActivity.this, 2132083599, Toast.LENGTH_LONG).show();
                            swipeRefreshLayout.setRefreshing(false);
                        }

                        crossfade(swipeRefreshLayout, progressBar, false);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        swipeRefreshLayout.setRefreshing(false);
                        if (!handleServiceUnavailableError(throwable)) {
                            Toast.makeText(SellTicketsActivity.this, throwable.getLocalizedMessage(), Toast.LENGTH_LONG).show();
                            crossfade(swipeRefreshLayout, progressBar, false);
                        }
                    }
                }));
    }

    /**
     * Sums calculateNetPayout over the selecting bundles in selected and over every bundle in
     * listed, skipping results that are zero or negative; a null array counts as empty. Example:
     * selected nets of 10 and -2 plus a listed net of 5 give 15. It is static so the review screen
     * can total its own array with the same rule.
     */
    public static float computeTotal(
            BundleAttendance[] selected,
            BundleAttendance[] listed,
            BundleConfig config) {
        float total = 0;

        if (selected != null) {
            for (BundleAttendance ba : selected) {
                if (!ba.isSelecting()) {
                    continue;
                }
                float net = ba.calculateNetPayout(config);
                if (0 < net) {
                    total += net;
                }
            }
        }

        if (listed != null) {
            for (BundleAttendance ba : listed) {
                float net = ba.calculateNetPayout(config);
                if (0 < net) {
                    total += net;
                }
            }
        }

        return total;
    }

    /**
     * Turns one server response into rows: it sorts the bundles into the two sections, appends
     * them after the existing rows, rebuilds the selection arrays, then sets up or notifies the
     * adapter.
     */
    private void onBundlesLoaded(BundleAttendance[] bundles, BundleConfig bundleConfig) {
        swipeRefreshLayout.setRefreshing(false);

        ArrayList<BundleAttendance> bundleList = new ArrayList<BundleAttendance>();
        ArrayList<BundleAttendance> listedList = new ArrayList<BundleAttendance>();

        for (BundleAttendance bundle : bundles) {
            if (bundle.isStatusSeven()) {
                listedList.add(bundle);
            } else {
                bundleList.add(bundle);
            }
            // we choose the currency code based on the list of bundles.
            if (currencyCode == null) {
                currencyCode = bundle.getTicket().getCurrency();
            }
        }
        // A null config leaves the previous one in place for computeTotal and startReview.
        if (bundleConfig != null) {
            config = bundleConfig;
        }

        if (bundleList.size() <= 0 && listedList.size() <= 0) {
            // nothing left to show: return to back
            onBackPressed();
            return;
        }

        // New rows go after oldCount, which is zero after a forced reload because clearItems ran
        // first.
        int oldCount = items.size();
        if (bundleList.size() > 0) {
            items.add(new Separator(getString(2132083577)));
            for (BundleAttendance ba : bundleList) {
                items.add(ba);
            }
        }
        if (listedList.size() > 0) {
            items.add(new Separator(getString(2132083448)));
            for (BundleAttendance ba : listedList) {
                items.add(ba);
            }
        }
        // Placeholder for the total row; updateTotalRow below replaces it with the real sum once
        // the arrays are rebuilt.
        items.add(new Float(0));

        rebuildSelectionLists();

        // The adapter is created once, around this same items list, so later changes only need
        // notifications.
        if (adapter == null) {
            adapter = new BundlesListAdapter(items, config, true, currencyCode, this, this);
            recyclerView.setAdapter(adapter);
        }
        adapter.notifyItemRangeInserted(oldCount, items.size() - oldCount);

        // The checkout state and total are computed only after rebuildSelectionLists, since both
        // read the arrays it fills.
        setNextEnabled(isSelectionValid());
        updateTotalRow();
    }

    private void reloadBundles() {
        loadBundles(true);
    }

    /**
     * Derives both arrays from items, so they follow display order and include bundles created by
     * splitting. A bundle that is selecting and also has isStatusSeven true lands in both arrays.
     */
    private void rebuildSelectionLists() {
        ArrayList<BundleAttendance> selected = new ArrayList<>();
        for (Object item : items) {
            if (item instanceof BundleAttendance) {
                BundleAttendance ba = (BundleAttendance) item;
                if (ba.isSelecting()) {
                    selected.add(ba);
                }
            }
        }
        selectedAttendances = selected.toArray(new BundleAttendance[0]);

        ArrayList<BundleAttendance> listed = new ArrayList<>();
        for (Object item : items) {
            if (item instanceof BundleAttendance) {
                BundleAttendance ba = (BundleAttendance) item;
                if (ba.isStatusSeven()) {
                    listed.add(ba);
                }
            }
        }
        listedAttendances = listed.toArray(new BundleAttendance[0]);
    }

    private void setNextEnabled(boolean enabled) {
        if (enabled) {
            checkoutView.setEnabled(true);
        } else {
            checkoutView.setEnabled(false);
        }
    }

    /**
     * Runs once the views are bound. Checkout starts disabled until a load shows the selection is
     * valid.
     */
    void setupViews() {
        setNextEnabled(false);

        // setup swipe refresh
        swipeRefreshLayout.setColorSchemeResources(CaldaroConstants.getRefreshColors());
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                reloadBundles();
            }
        });

        androidx.appcompat.app.ActionBar aBar = getSupportActionBar();
        if (aBar != null) {
            aBar.setDisplayShowTitleEnabled(true);
            aBar.setDisplayHomeAsUpEnabled(true);
            aBar.setTitle(getString(2132083766));
        }

        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        // Reads the one-shot reload flag that the review screen sets after a successful sale.
        // Removing it here means the onResume that follows creation reads the default and does not
        // start a second load.
        final String shouldUpdateIfNeeded = AppLocalStore.loadStringWithDefault(this, "SHOULD_UPDATE_SELL_TICKETS" + eventId, "false");
        AppLocalStore.removeString(this, "SHOULD_UPDATE_SELL_TICKETS" + eventId);
        loadBundles(Boolean.valueOf(shouldUpdateIfNeeded));
    }

    /**
     * This assumes adapter is set and that the last adapter position is the Float total row in
     * items. The row value is always replaced, but the change notification is skipped while
     * recyclerView.isComputingLayout() is true.
     */
    private void updateTotalRow() {
        int lastPosition = adapter.getItemCount() - 1;
        items.set(lastPosition, new Float(computeTotal(selectedAttendances, listedAttendances, config)));

        if (!recyclerView.isComputingLayout()) {
            RecyclerView.Adapter adapter = this.adapter;
            if (adapter != null) {
                adapter.notifyItemChanged(lastPosition);
            }
        }
    }

    /**
     * Only result code 16 from the review screen is passed on to this activity's caller, and it
     * closes this screen too; any other code leaves it open.
     */
    void onReviewResult(int resultCode) {
        if (resultCode == 16) {
            // bubble up
            setResult(resultCode);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Coming back from review after a sale finds the flag set, which forces a fresh, uncached
        // load.
        String shouldUpdate = AppLocalStore.loadStringWithDefault(this, "SHOULD_UPDATE_SELL_TICKETS" + eventId, "false");
        AppLocalStore.removeString(this, "SHOULD_UPDATE_SELL_TICKETS" + eventId);
        if (Boolean.valueOf(shouldUpdate)) {
            reloadBundles();
        }
    }

    boolean handleHomeUp() {
        onBackPressed();
        return true;
    }

    /**
     * Checks validity again because the checkout click reaches this method directly.
     */
    void startReview() {
        // just be safe
        if (!isSelectionValid()) {
            return;
        }

        // Only the selecting bundles go to review; its result comes back through request code 26.
        Intent intent = new SellTicketsReviewActivity_.IntentBuilder_(this)
                .eventId(eventId)
                .attendances(selectedAttendances)
                .config(config)
                .get();
        startActivityForResultWithAnimation(intent, 26);
    }

    /**
     * A change that arrives while the RecyclerView is computing layout is dropped, not deferred,
     * because notifying the adapter then is not allowed. An out-of-range price is still stored and
     * only flagged with a toast; isSelectionValid then keeps checkout disabled.
     */
    @Override
    public void onPriceChanged(int position, float priceInCents) {
        if (recyclerView.isComputingLayout()) {
            return;
        }
        Object item = items.get(position);
        BundleAttendance attendance = null;
        if (item instanceof BundleAttendance) {
            attendance = (BundleAttendance) item;
        }
        if (attendance == null) {
            return;
        }
        attendance.setUnitPrice(priceInCents);
        if (!attendance.isPriceInRange()) {
            Toast.makeText(this, 2132083689, Toast.LENGTH_SHORT).show();
        }
        items.set(position, attendance);

        rebuildSelectionLists();

        RecyclerView.Adapter adapter = this.adapter;
        if (adapter != null) {
            adapter.notifyItemChanged(position);
        }
        updateTotalRow();

        setNextEnabled(isSelectionValid());
    }

    /**
     * This toggles isSelecting, so the same callback both selects and deselects. It has the same
     * layout guard as onPriceChanged.
     */
    @Override
    public void onBundleDeselected(int position) {
        if (recyclerView.isComputingLayout()) {
            return;
        }
        Object item = items.get(position);
        BundleAttendance attendance = null;
        if (item instanceof BundleAttendance) {
            attendance = (BundleAttendance) item;
        }
        if (attendance == null) {
            return;
        }
        attendance.setSelecting(!attendance.isSelecting());
        items.set(position, attendance);

        rebuildSelectionLists();

        RecyclerView.Adapter adapter = this.adapter;
        if (adapter != null) {
            adapter.notifyItemChanged(position);
        }
        updateTotalRow();

        setNextEnabled(isSelectionValid());
    }

    /**
     * Asks for confirmation, then posts a resale for the tapped bundle's id; a bundle with id 0 is
     * ignored. On success the list is reloaded with the cache bypassed.
     */
    @Override
    public void onBundleSelected(int position) {
        Object item = items.get(position);
        if (item == null || !(item instanceof BundleAttendance)) {
            return;
        }

        final BundleAttendance attendance = (BundleAttendance) item;
        int attendanceId = attendance.getId();
        if (attendanceId == 0) {
            return;
        }
        final int bundleId = attendanceId;
        AlertDialogUtil.showConfirmDialog(
                this,
                getString(2132083723),
                String.format(getString(2132083722), attendance.getTicket().getName()),
                getString(2132083771),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        crossfadeFrom(swipeRefreshLayout, progressBar, true, 0.5f);
                        disposables.add(UserController.postResale(eventId, bundleId)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Consumer<Object>() {
                                    @Override
                                    public void accept(Object o) {
                                        reloadBundles();

                                        crossfade(swipeRefreshLayout, progressBar, false);
                                    }
                                }, new Consumer<Throwable>() {
                                    @Override
                                    public void accept(Throwable throwable) {
                                        if (!handleServiceUnavailableError(throwable)) {
                                            // A network failure gets a toast and any other error a
                                            // generic dialog; in both cases the list is shown
                                            // again.
                                            if (throwable instanceof NetworkErrorException) {
                                                Toast.makeText(SellTicketsActivity.this, 2132083587, Toast.LENGTH_LONG).show();
                                            } else {
                                                AlertDialogUtil.showError(SellTicketsActivity.this, "");
                                            }
                                            crossfade(swipeRefreshLayout, progressBar, false);
                                        }
                                    }
                                }));
                    }
                }
        );
    }


    @Override
    public void onInfoClicked() {
        Uri webpage = Uri.parse(getString(2132083728));
        Intent intent = new Intent(Intent.ACTION_VIEW, webpage);
        startActivity(intent);
    }


    /**
     * Splits one unit off a bundle that has at least two units and is not itself a split, and
     * inserts the result right after it. Example: a bundle at position 3 stays at 3, the new one
     * lands at 4, and every later row, including the total, moves down by one.
     */
    @Override
    public void onBundleAdded(int position) {
        Object item = items.get(position);
        BundleAttendance attendance = null;
        if (item instanceof BundleAttendance) {
            attendance = (BundleAttendance) item;
        }
        if (attendance == null) {
            return;
        }

        if (attendance.getQuantity() < 2) {
            return;
        }
        if (attendance.isSplitting()) {
            return;
        }
        BundleAttendance newBundle = attendance.splitOff(1);
        if (newBundle == null) {
            return;
        }
        items.set(position, attendance);
        items.add(1 + position, newBundle);

        rebuildSelectionLists();

        // Unlike onPriceChanged, the change to items is applied even during layout; only the
        // notifications are skipped.
        if (!recyclerView.isComputingLayout()) {
            RecyclerView.Adapter adapter = this.adapter;
            if (adapter != null) {
                adapter.notifyItemChanged(position);
                this.adapter.notifyItemInserted(position + 1);
            }
        }
        updateTotalRow();

        setNextEnabled(isSelectionValid());
    }

    /**
     * Only a split bundle can be removed; its units go back into the original bundle with the same
     * id.
     */
    @Override
    public void onBundleRemoved(int position) {
        Object item = items.get(position);
        BundleAttendance attendance = null;
        if (item instanceof BundleAttendance) {
            attendance = (BundleAttendance) item;
        }
        if (attendance == null) {
            return;
        }

        if (!attendance.isSplitting()) {
            return;
        }

        // merge the split bundle back into its original one and hand the seats out again
        int seatIndex = 0;
        int firstPositionToUpdate = 0, positionCount = 0;
        String[] listedSeats = null;
        // Example: the original at 2 has quantity 1 and original seats A, B and C, its splits at 3
        // and 4 each have quantity 1, and 4 is removed. Row 2 becomes quantity 2 with seats A and
        // B, row 3 gets C, and row 5, which has another id, ends the walk.
        for (int i = 0; i < items.size(); i++) {
            if (i == position) {
                continue;
            }
            Object old = items.get(i);
            if (!(old instanceof BundleAttendance)) {
                continue;
            }
            BundleAttendance old_bundle = (BundleAttendance) old;
            // Seats are handed out only to same-id rows from the original onward, because
            // listedSeats stays null until the original (the one that is not splitting) has been
            // seen.
            if (old_bundle.getId() == attendance.getId()) {
                if (!old_bundle.isSplitting()) {
                    old_bundle.setQuantity(old_bundle.getQuantity() + attendance.getQuantity());
                    listedSeats = old_bundle.getOriginalSeats();
                    firstPositionToUpdate = i;
                }
                if (listedSeats != null) {
                    String[] seats = new String[old_bundle.getQuantity()];
                    for (int n = 0; n < old_bundle.getQuantity(); n++) {
                        seats[n] = listedSeats[n + seatIndex];
                    }
                    old_bundle.setSeats(seats);
                    seatIndex += old_bundle.getQuantity();
                }
                items.set(i, old_bundle);
                positionCount += 1;
            } else if (0 < seatIndex) {
                break;
            }
        }

        rebuildSelectionLists();

        if (!recyclerView.isComputingLayout()) {
            RecyclerView.Adapter adapter = this.adapter;
            if (adapter != null) {
                // This is notified before the removal, while positions still match items. The
                // range starts at the original and covers the rows it changed.
                adapter.notifyItemRangeChanged(firstPositionToUpdate, positionCount + 1);
            }
        }

        // The total row shifts up by one here, so updateTotalRow still finds it at the last
        // position.
        items.remove(position);

        if (!recyclerView.isComputingLayout()) {
            RecyclerView.Adapter adapter = this.adapter;
            if (adapter != null) {
                adapter.notifyItemRemoved(position);
            }
        }
        updateTotalRow();

        setNextEnabled(isSelectionValid());
    }
}
