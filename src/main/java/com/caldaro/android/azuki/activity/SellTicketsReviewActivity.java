/*
 * Review step of a ticket sale: lists the selecting bundles under one header with a total footer,
 * then submits the sale through UserController.sellBundles. On success it sets the per-event
 * "SHOULD_UPDATE_SELL_TICKETS" flag, so the selection screen reloads when it resumes, and opens
 * the thanks screen with request code 25. Result codes 15 and 16 from later screens are passed
 * back up and close this screen.
 */
package com.caldaro.android.Azuki.Activity;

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
import com.caldaro.android.Azuki.Controller.UserController;
import com.caldaro.android.Azuki.ListAdapter.BundlesListAdapter;
import com.caldaro.android.Azuki.Model.BundleAttendance;
import com.caldaro.android.Azuki.Model.BundleConfig;
import com.caldaro.android.azuki.data.models.Event;
import com.caldaro.android.azuki.base.BaseActivity;
import com.caldaro.android.azuki.utils.AlertDialogUtil;
import com.caldaro.android.azuki.view.model.Separator;
import com.caldaro.android.Azuki.View.SellTicketsFooterViewHolder;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;

public class SellTicketsReviewActivity extends BaseActivity
  implements SellTicketsFooterViewHolder.Listener  {
  Event event;

  RecyclerView recyclerView;

  Button submitButton;

  ViewGroup container;

  ProgressBar progressBar;

  /**
   * Filled by the selection screen; only the selecting bundles are shown, but the whole array goes
   * to sellBundles.
   */
  BundleAttendance[] bundles = new BundleAttendance[0];

  BundleConfig bundleConfig;

  String currencyCode;

  private BundlesListAdapter adapter;

  void handleActivityResult(int resultCode, Intent data) {
    // Forwarding 16 lets the selection screen close in turn; 15 ends here at its caller.
    if (resultCode == 15 || resultCode == 16) {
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

  private void setSubmitEnabled(boolean isEnabled) {
    if (isEnabled) {
      submitButton.setEnabled(true);
    } else {
      submitButton.setEnabled(false);
    }
  }

  void setupViews() {
    final androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
    if (actionBar != null) {
      actionBar.setDisplayShowTitleEnabled(true);
      actionBar.setDisplayHomeAsUpEnabled(true);
      actionBar.setTitle(getString(2131888688));
    }
    // List
    recyclerView.setHasFixedSize(true);
    recyclerView.setLayoutManager(new LinearLayoutManager(this));
    showReviewList();
  }

  /**
   * Leaves the screen when nothing is selecting; currencyCode comes from the first bundle in the
   * array, selecting or not.
   */
  private void showReviewList() {
    ArrayList<BundleAttendance> selectedBundles = new ArrayList<>();
    for (BundleAttendance bundle : bundles) {
      if (bundle.isSelecting()) {
        selectedBundles.add(bundle);
      }
      if (currencyCode == null) {
        currencyCode = bundle.getTicket().getCurrency();
      }
    }

    if (selectedBundles.size() <= 0) {
      onBackPressed();
      return;
    }

    ArrayList<Object> items = new ArrayList<>();

    if (selectedBundles.size() > 0) {
      items.add(new Separator(getString(2131888882)));
      for (BundleAttendance bundle : selectedBundles) {
        items.add(bundle);
      }
      // The total runs over the whole array, and calculateTotal counts only selecting bundles; no
      // listed bundles are passed in.
      items.add(Float.valueOf(SellTicketsActivity.calculateTotal(bundles, null, bundleConfig)));
    }

	  if (adapter == null) {
		  adapter = new BundlesListAdapter(items, bundleConfig, false, currencyCode, null, this);
		  recyclerView.setAdapter(adapter);
	  }
    // Every row is reported as inserted from position 0 into a freshly built local list.
    adapter.notifyItemRangeInserted(0, items.size());
  }

  void submitOrder() {
    // Submit is disabled while the request runs and enabled again only on failure, since success
    // moves on to the thanks screen.
    setLoadingDimmed(container, progressBar, true, 0.5f);
    setSubmitEnabled(false);
    // The first selecting bundle in array order is the one passed to the thanks screen; it stays
    // null if none is selecting.
    BundleAttendance firstSelectedBundle = null;
    for (BundleAttendance bundle : bundles) {
      if (bundle.isSelecting()) {
        firstSelectedBundle = bundle;
        break;
      }
    }
    final BundleAttendance selectedBundle = firstSelectedBundle;
    disposables.add(UserController.sellBundles(event.getId(), bundles)
      .subscribeOn(io.reactivex.schedulers.Schedulers.io())
      .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
      .subscribe(new Consumer<BundleAttendance[]>() {
          @Override
          public void accept(BundleAttendance[] bundles) {
            // The flag is written before navigating so the selection screen sees it when it
            // resumes.
            AppLocalStore.saveString(SellTicketsReviewActivity.this, "SHOULD_UPDATE_SELL_TICKETS"+event.getIdStr(), "true");
            startActivityForResultWithAnimation(new SellTicketsThanksActivity_.IntentBuilder_(SellTicketsReviewActivity.this).withEvent(event).withAttendance(selectedBundle).get(), 25);
            setLoading(container, progressBar, false);
          }
        }, new Consumer<Throwable>() {
          @Override
          public void accept(Throwable throwable) {
            // A NetworkErrorException gets a toast and any other error an empty error dialog.
            if (throwable instanceof NetworkErrorException) {
              Toast.makeText(SellTicketsReviewActivity.this, 2131888553, Toast.LENGTH_LONG).show();
            } else {
              AlertDialogUtil.showErrorDialog(SellTicketsReviewActivity.this, "", null);
            }
            setLoading(container, progressBar, false);
            setSubmitEnabled(true);
          }
        }));
  }

  @Override
  public void onInfoClick() {
    // The URL comes from a string resource and opens in whatever app handles ACTION_VIEW.
    final Uri uri = Uri.parse(getString(2131888682));
    final Intent intent = new Intent(Intent.ACTION_VIEW, uri);
    startActivity(intent);
  }
}
