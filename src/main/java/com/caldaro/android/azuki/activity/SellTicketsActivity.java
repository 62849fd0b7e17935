/*
 * Shows the bundles for one event in two sections, selectable and sold, and lets the user split,
 * reprice, toggle or cancel bundles before moving the selection on to a review screen.
 * UserController.getBundles fetches the bundles on an io thread and populateBundles lays them into
 * the shared items list as Separator headers, BundleAttendance rows and one trailing Float total,
 * which BundlesListAdapter renders. Every edit callback changes items, then calls refreshSelection
 * to rebuild selectedBundles and listedBundles, then updates the footer total and the enabled
 * state of reviewView. The review screen sets a per-event "SHOULD_UPDATE_SELL_TICKETS" flag in
 * AppLocalStore after a sale, and that flag makes this screen reload from the network. The event
 * field must be set before setupViews or onResume run.
 */
package com.caldaro.android.Azuki.Activity;

import android.accounts.NetworkErrorException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.core.util.Pair;

import com.caldaro.android.azuki.AppLocalStore;
import com.caldaro.android.azuki.data.cache.Cache;
import com.caldaro.android.Azuki.Controller.UserController;
import com.caldaro.android.Azuki.ListAdapter.BundlesListAdapter;
import com.caldaro.android.Azuki.Model.BundleAttendance;
import com.caldaro.android.Azuki.Model.BundleConfig;
import com.caldaro.android.azuki.data.models.Event;
import com.caldaro.android.azuki.base.BaseActivity;
import com.caldaro.android.azuki.CaldaroConstants;
import com.caldaro.android.azuki.utils.AlertDialogUtil;
import com.caldaro.android.Azuki.View.BundleViewHolder;
import com.caldaro.android.azuki.view.model.Separator;
import com.caldaro.android.Azuki.View.SellTicketsFooterViewHolder;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;

public class SellTicketsActivity extends BaseActivity
  implements BundleViewHolder.IBundlesListActions, SellTicketsFooterViewHolder.Listener {
  Event event;

  RecyclerView recyclerView;

  SwipeRefreshLayout swipeRefreshLayout;

  ProgressBar progressBar;

  /**
   * Bundles in items whose isSelecting is true, rebuilt by refreshSelection and handed to the
   * review screen.
   */
  BundleAttendance[] selectedBundles = new BundleAttendance[0];

  /**
   * Bundles in items whose isSold is true; calculateTotal counts them whether or not they are
   * selected.
   */
  BundleAttendance[] listedBundles = new BundleAttendance[0];

  BundleConfig bundleConfig;

  /**
   * Shared with the adapter: Separator headers, BundleAttendance rows and a Float total that must
   * stay the last element, because updateFooterTotal writes to the adapter's last position.
   */
  ArrayList<Object> items = new ArrayList<>();

  /**
   * Taken from the first fetched bundle's ticket and then kept across reloads.
   */
  String currencyCode;

  TextView reviewView;

  private BundlesListAdapter adapter;

  /**
   * Reached for request code 26, the review screen; result code 16 is passed back to this screen's
   * caller and the screen closes, while any other code leaves it open.
   */
  void handleActivityResult(int resultCode, Intent data) {
    if (resultCode == 16) {
      setResult(resultCode, data);
      finish();
    }
  }

  boolean onHomeUp() {
    onBackPressed();
    return true;
  }

  @Override
  public void onBackPressed() {
    super.onBackPressed();
  }

  @Override
  public void onResume() {
    super.onResume();
    // Reading and then removing the key makes the flag one-shot, and a missing key reads as
    // "false".
    final String shouldReloadValue = AppLocalStore.loadString(this, "SHOULD_UPDATE_SELL_TICKETS"+event.getIdStr(), "false");
    AppLocalStore.remove2(this, "SHOULD_UPDATE_SELL_TICKETS"+event.getIdStr());
    // Boolean.valueOf yields true only for "true" ignoring case; any other value is false.
    final boolean shouldReload = Boolean.valueOf(shouldReloadValue).booleanValue();
    if (shouldReload) {
      reloadBundles();
    }
  }

  /**
   * The removed count is taken before clearing so the adapter, which holds this same list, is told
   * how many rows went; nothing is notified before the adapter exists.
   */
  private void clearItems() {
    if (adapter != null) {
      final int itemCount = items.size();
      items.clear();
      adapter.notifyItemRangeRemoved(0, itemCount);
    }
  }

  /**
   * Returns true only when at least one bundle is selecting and every selecting bundle has its
   * price in range; an empty selection gives false.
   */
  private boolean canCheckout() {
    boolean foundSelectedBundle = false;
    for (BundleAttendance bundle : selectedBundles) {
      if (!bundle.isSelecting()) continue;
      if (!bundle.isPriceInRange()) {
        return false;
      }
      foundSelectedBundle = true;
    }
    return foundSelectedBundle;
  }

  void setupViews() {
    // Checkout stays disabled until bundles have loaded and canCheckout passes.
    setCheckoutEnabled(false);
    // Refresh progress
    swipeRefreshLayout.setColorSchemeResources(CaldaroConstants.getRefreshColors());
    swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
      @Override
      public void onRefresh() {
        reloadBundles();
      }
    });
    // Tool bar
    final androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
    if (actionBar != null) {
      actionBar.setDisplayShowTitleEnabled(true);
      actionBar.setDisplayHomeAsUpEnabled(true);
      actionBar.setTitle(getString(2131888726));
    }
    // List view
    recyclerView.setHasFixedSize(true);
    recyclerView.setLayoutManager(new LinearLayoutManager(this));
    // Same one-shot flag as in onResume; when it is set, the first load skips the cache.
    final String shouldReloadValue = AppLocalStore.loadString(this, "SHOULD_UPDATE_SELL_TICKETS"+event.getIdStr(), "false");
    AppLocalStore.remove2(this, "SHOULD_UPDATE_SELL_TICKETS"+event.getIdStr());
    final boolean shouldReload = Boolean.valueOf(shouldReloadValue).booleanValue();
    loadBundles(shouldReload);
  }

  private void reloadBundles() {
    loadBundles(true);
  }

  /**
   * retryNetwork empties the list and forces a fresh fetch with Cache.Hint.NEVER; otherwise
   * IF_THERE lets a cached result serve the load.
   */
  private void loadBundles(boolean retryNetwork) {
    if (retryNetwork) {
      clearItems();
    }
    setLoadingDimmed(swipeRefreshLayout, progressBar, true, 0.5f);
    final Cache.Hint apiCacheHint = retryNetwork ? Cache.Hint.NEVER : Cache.Hint.IF_THERE;
    // The subscription is added to disposables so it is released together with the activity's
    // other work; results arrive on the main thread.
    disposables.add(UserController.getBundles(event.getId(), apiCacheHint)
      .subscribeOn(io.reactivex.schedulers.Schedulers.io())
      .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
      .subscribe(new Consumer<Pair<BundleAttendance[], BundleConfig>>() {
        @Override
        public void accept(Pair<BundleAttendance[], BundleConfig> bundlesConfigPair) {
          final BundleAttendance[] bundles = bundlesConfigPair.first;
          final BundleConfig config = bundlesConfigPair.second;
          // An empty result only shows a toast and adds no rows; only a non-empty result reaches
          // populateBundles.
          if (bundles.length <= 0) {
            Toast.makeText(SellTicketsActivity.this, 2131888571, Toast.LENGTH_LONG).show();
            swipeRefreshLayout.setRefreshing(false);
          } else {
            populateBundles(bundles, config);
          }
          setLoading(swipeRefreshLayout, progressBar, false);
        }
      }, new Consumer<Throwable>() {
        @Override
        public void accept(Throwable throwable) {
          // On failure the throwable's message is shown and the list keeps its current rows.
          Toast.makeText(SellTicketsActivity.this, throwable.getLocalizedMessage(), Toast.LENGTH_LONG).show();
          swipeRefreshLayout.setRefreshing(false);
          setLoading(swipeRefreshLayout, progressBar, false);
        }
      }));
  }

  /**
   * Replaces the footer Float at the adapter's last position. Example: a separator, two bundles
   * and the footer give a count of 4, so the total is written at index 3.
   */
  private void updateFooterTotal() {
    final int footerPosition = adapter.getItemCount()-1;
    items.set(footerPosition, Float.valueOf(calculateTotal(selectedBundles, listedBundles, bundleConfig)));
    // RecyclerView does not accept change notifications while it computes a layout, so the notify
    // is skipped then, though the stored value is still updated.
    if (!recyclerView.isComputingLayout() && adapter != null) {
      adapter.notifyItemChanged(footerPosition);
    }
  }

  /**
   * Adds the net price of each selecting bundle and of every listed bundle, skipping prices of
   * zero or below; a null array adds nothing. Example: selecting bundles at 10 and 0 plus one
   * listed bundle at 5 give 10 + 5 = 15.
   */
  public static float calculateTotal(BundleAttendance[] selectedBundles, BundleAttendance[] listedBundles, BundleConfig bundleConfig) {
    float total = 0f;
    if (selectedBundles != null) {
      for (BundleAttendance bundle : selectedBundles) {
        if (bundle.isSelecting()) {
          final float price = bundle.calculateNetPrice(bundleConfig);
          if (price > 0f) {
            total += price;
          }
        }
      }
    }
    if (listedBundles != null) {
      for (BundleAttendance bundle : listedBundles) {
        final float price = bundle.calculateNetPrice(bundleConfig);
        if (price > 0f) {
          total += price;
        }
      }
    }
    return total;
  }

  /**
   * Sorts the fetched bundles into sold (listed) and unsold (selectable) groups, appends each
   * non-empty group after its own Separator, then appends the footer, and notifies only the
   * appended range.
   */
  private void populateBundles(BundleAttendance[] bundles, BundleConfig newBundleConfig) {
    swipeRefreshLayout.setRefreshing(false);
    ArrayList<BundleAttendance> selectableBundles = new ArrayList<>();
    ArrayList<BundleAttendance> listedBundles = new ArrayList<>();
    for (BundleAttendance bundle : bundles) {
      if (bundle.isSold()) {
        listedBundles.add(bundle);
      } else {
        selectableBundles.add(bundle);
      }
      if (currencyCode == null) {
        currencyCode = bundle.getTicket().getCurrency();
      }
    }
    // A null config keeps the previous one.
    if (newBundleConfig != null) {
      this.bundleConfig = newBundleConfig;
    }
    if (selectableBundles.size() <= 0 && listedBundles.size() <= 0) {
      onBackPressed();
      return;
    }
    // Inserts are reported from the old size; after a network reload clearItems has emptied the
    // list, so this is 0.
    final int lastPosition = items.size();
    if (selectableBundles.size() > 0) {
      items.add(new Separator(getString(2131888545)));
      for (BundleAttendance bundle : selectableBundles) {
        items.add(bundle);
      }
    }
    if (listedBundles.size() > 0) {
      items.add(new Separator(getString(2131888466)));
      for (BundleAttendance bundle : listedBundles) {
        items.add(bundle);
      }
    }
    // Placeholder total that updateFooterTotal replaces once the selection has been rebuilt.
    items.add(Float.valueOf(0.0f));
    refreshSelection();
	  // The adapter is created only once, with this list and the config at that moment; later
	  // loads only notify it.
	  if (adapter == null) {
		  adapter = new BundlesListAdapter(items, bundleConfig, true, currencyCode, this, this);
		  recyclerView.setAdapter(adapter);
	  }
    adapter.notifyItemRangeInserted(lastPosition, items.size() - lastPosition);
	  setCheckoutEnabled(canCheckout());
    updateFooterTotal();
  }

  private void refreshSelection() {
    ArrayList<BundleAttendance> selectedBundlesList = new ArrayList<>();
    for (Object item : items) {
      if (!(item instanceof BundleAttendance)) continue;
      BundleAttendance bundle = (BundleAttendance) item;
      if (bundle.isSelecting()) {
        selectedBundlesList.add(bundle);
      }
    }
    this.selectedBundles = selectedBundlesList.toArray(new BundleAttendance[0]);

    ArrayList<BundleAttendance> listedBundlesList = new ArrayList<>();
    for (Object item : items) {
      if (!(item instanceof BundleAttendance)) continue;
      BundleAttendance bundle = (BundleAttendance) item;
      if (bundle.isSold()) {
        listedBundlesList.add(bundle);
      }
    }
    this.listedBundles = listedBundlesList.toArray(new BundleAttendance[0]);
  }

  private void setCheckoutEnabled(boolean isEnabled) {
    if (isEnabled) {
      reviewView.setEnabled(true);
    } else {
      reviewView.setEnabled(false);
    }
  }

  /**
   * Asks for confirmation, then cancels the tapped bundle on the server and reloads the whole list
   * from the network; rows that are not bundles, and bundles with id 0, do nothing.
   */
  @Override
  public void onItemChecked(int position) {
    final Object item = items.get(position);
    if (item != null && item instanceof BundleAttendance) {
      BundleAttendance bundle = (BundleAttendance)item;
      final int bundleId = bundle.getId();
      if (bundleId == 0) return;
      AlertDialogUtil.showConfirmDialog(
        this,
        getString(2131888675),
        String.format(getString(2131888674), bundle.getTicket().getName()),
        getString(2131888731),
        new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            setLoadingDimmed(swipeRefreshLayout, progressBar, true, 0.5f);
            disposables.add(UserController.cancelBundle(event.getId(), bundleId)
              .subscribeOn(io.reactivex.schedulers.Schedulers.io())
              .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
              .subscribe(new Consumer<Object>() {
                  @Override
                  public void accept(Object o) {
                    reloadBundles();
                    setLoading(swipeRefreshLayout, progressBar, false);
                  }
                }, new Consumer<Throwable>() {
                  @Override
                  public void accept(Throwable throwable) {
                    // A NetworkErrorException gets a toast and any other error an empty error
                    // dialog; the spinner is cleared in both cases.
                    if (throwable instanceof NetworkErrorException) {
                      Toast.makeText(SellTicketsActivity.this, 2131888553, Toast.LENGTH_LONG).show();
                    } else {
                      AlertDialogUtil.showErrorDialog(SellTicketsActivity.this, "", null);
                    }
                    setLoading(swipeRefreshLayout, progressBar, false);
                  }
                }));
          }
        }
      );
    }
  }

  /**
   * Splits one seat off a bundle of at least two seats into a new row just below it; split rows
   * cannot be split again. Example: for a 3-seat bundle at position 2, splitOff(1) returns the new
   * bundle, which goes to position 3, and row 2 is redrawn.
   */
  @Override
  public void onAddSeats(int position) {
    final Object item = items.get(position);
    BundleAttendance _bundle = null;
    if (item instanceof BundleAttendance) {
      _bundle = (BundleAttendance) item;
    }
    final BundleAttendance bundle = _bundle;
    if (bundle == null) return;
    if (bundle.getQuantity() < 2) return; // Need at least two to split one off
    if (bundle.isSplitting()) return; // Don't allow to split a splitted bundle
    final BundleAttendance newBundle = bundle.splitOff(1);
    if (newBundle == null) return;
    items.set(position, bundle);
    items.add(position+1, newBundle);
    // Selection must be rebuilt after the insert, since the new row may be selecting and changes
    // the total.
    refreshSelection();
    if (!recyclerView.isComputingLayout() && adapter != null) {
      adapter.notifyItemChanged(position);
      adapter.notifyItemInserted(position + 1);
    }
    updateFooterTotal();
    setCheckoutEnabled(canCheckout());
  }

  /**
   * Merges a split row back into its bundle: rows with the same id are found, the unsplit row
   * takes back the split row's quantity, that row's original seats are shared out again, and the
   * split row is then removed.
   */
  @Override
  public void onEditSeats(int position) {
    final Object item = items.get(position);
    BundleAttendance _bundle = null;
    if (item instanceof BundleAttendance) {
      _bundle = (BundleAttendance) item;
    }
    final BundleAttendance bundle = _bundle;
    if (bundle == null) return;
    if (!bundle.isSplitting()) return;
    int firstPosition = 0, bundleQuantity = 0, itemCount = 0;
    String[] originalSeats = null;
    // Rows with other ids are skipped until a same-id row has been given seats, and the scan stops
    // at the next different id, so rows of one id must sit next to each other.
    for (int i = 0; i < items.size(); i++) {
      if (i == position) continue;
      final Object itemI = items.get(i);
      if (!(itemI instanceof BundleAttendance)) continue;
      BundleAttendance bundleI = (BundleAttendance) itemI;
      if (bundleI.getId() != bundle.getId()) {
        if (bundleQuantity > 0) break;
        continue;
      }
      // Example: 4 original seats split into 3 and 1 at rows 5 and 6; editing row 6 sets row 5 to
      // quantity 4, and row 5 then takes seats 0 to 3.
      if (!bundleI.isSplitting()) {
        firstPosition = i;
        bundleI.setQuantity(bundleI.getQuantity()+bundle.getQuantity());
        originalSeats = bundleI.getOriginalSeats();
      }
      // Hand out the original seats in order across the remaining bundles
      if (originalSeats !=null) {
        // Each row takes a slice of originalSeats as long as its quantity, starting at the running
        // offset bundleQuantity; same-id rows before the unsplit row get no seats, because
        // originalSeats is still null when they are reached.
        String[] seats = new String[bundleI.getQuantity()];
        for (int j = 0; j < bundleI.getQuantity(); j++) {
          seats[j] = originalSeats[bundleQuantity + j];
        }
        bundleI.setSeats(seats);
        bundleQuantity += bundleI.getQuantity();
      }
      items.set(i, bundleI);
      itemCount++;
    }
    refreshSelection();
    if (!recyclerView.isComputingLayout() && adapter != null) {
      // Covers the scanned rows from firstPosition, plus one, and is sent before the split row is
      // removed.
      adapter.notifyItemRangeChanged(firstPosition, itemCount + 1);
    }
    items.remove(position);
    if (!recyclerView.isComputingLayout() && adapter != null) {
      adapter.notifyItemRemoved(position);
    }
    updateFooterTotal();
    setCheckoutEnabled(canCheckout());
  }

  @Override
  public void onItemUnchecked(int position) {
    // Ignored during layout; the tap flips the row's selecting state either way rather than only
    // clearing it.
    if (recyclerView.isComputingLayout()) return;
    final Object item = items.get(position);
    BundleAttendance _bundle = null;
    if (item instanceof BundleAttendance) {
      _bundle = (BundleAttendance) item;
    }
    final BundleAttendance bundle = _bundle;
    if (bundle == null) return;
    bundle.setSelecting(!bundle.isSelecting());
    items.set(position, bundle);
    refreshSelection();
    if (adapter != null) {
      adapter.notifyItemChanged(position);
    }
    updateFooterTotal();
    setCheckoutEnabled(canCheckout());
  }

  /**
   * The new unit price is kept even when out of range; the toast warns, and canCheckout then
   * disables review while any selecting bundle is out of range.
   */
  @Override
  public void onPriceChanged(int position, float price) {
    if (recyclerView.isComputingLayout()) return;
    final Object item = items.get(position);
    BundleAttendance _bundle = null;
    if (item instanceof BundleAttendance) {
      _bundle = (BundleAttendance) item;
    }
    final BundleAttendance bundle = _bundle;
    if (bundle == null) return;
    bundle.setUnitPrice(price);
    if (!bundle.isPriceInRange()) {
      Toast.makeText(this, 2131888631, Toast.LENGTH_SHORT).show();
    }
    items.set(position, bundle);
    refreshSelection();
    if (adapter != null) {
      adapter.notifyItemChanged(position);
    }
    updateFooterTotal();
    setCheckoutEnabled(canCheckout());
  }

  @Override
  public void onInfoClick() {
    // The URL comes from a string resource and opens in whatever app handles ACTION_VIEW.
    final Uri uri = Uri.parse(getString(2131888682));
    final Intent intent = new Intent(Intent.ACTION_VIEW, uri);
    startActivity(intent);
  }

  /**
   * Passes the event, the selecting bundles and the config to the review screen under request code
   * 26; nothing happens unless canCheckout passes.
   */
  void goToReview() {
    if (canCheckout()) {
      startActivityForResultWithAnimation(new SellTicketsReviewActivity_.IntentBuilder_(this).withEvent(event).withBundles(selectedBundles).withBundleConfig(bundleConfig).get(), 26);
    }
  }
}
