/*
 * Shows a message built from the target attendance's ticket name under a titled action bar, and
 * closes with result code 15 or 16 depending on which finish method runs.
 */
package com.caldaro.android.azuki.ticketsell;

import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import com.caldaro.android.azuki.base.BaseActivity;
import com.caldaro.android.azuki.data.models.BundleAttendance;

public class SellTicketsThanksActivity
    extends BaseActivity
{

    TextView messageView;
    int eventId;
    BundleAttendance targetBundleAttendance;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    void setupViews() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(true);
            actionBar.setTitle(getString(2132083775));
        }
        // targetBundleAttendance and its ticket must already be set, since both are dereferenced
        // here.
        messageView.setText(getString(2132083774, targetBundleAttendance.getTicket()
                .getName()));
    }

    void finishToEvent() {
        setResult(15);
        finish();
    }

    void finishToTickets() {
        setResult(16);
        finish();
    }

}
