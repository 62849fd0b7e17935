/*
 * Thank-you screen after a ticket sale. updateViews sets the title and a message naming the sold
 * ticket. The two finish methods hand the event back to the caller with distinct result codes and
 * close the screen.
 */
package com.caldaro.android.Azuki.Activity;

import android.content.Intent;
import android.widget.TextView;

import com.caldaro.android.Azuki.Model.BundleAttendance;
import com.caldaro.android.azuki.data.models.Event;
import com.caldaro.android.azuki.base.BaseActivity;
import com.caldaro.android.Azuki.R;

public class SellTicketsThanksActivity extends BaseActivity {
    Event event;
    BundleAttendance attendance;
    TextView messageView;

    /**
     * The event goes back under "EVENT" with result code 15. finishCancelled is the same except
     * for code 16, so the caller can tell them apart only by the code.
     */
    void finishOk() {
        Intent intent = new Intent();
        intent.putExtra("EVENT", event);
        SellTicketsThanksActivity.this.setResult(15, intent);
        finish();
    }

    void finishCancelled() {
        Intent intent = new Intent();
        intent.putExtra("EVENT", event);
        SellTicketsThanksActivity.this.setResult(16, intent);
        finish();
    }

    void updateViews() {
        androidx.appcompat.app.ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayShowTitleEnabled(true);
            ab.setTitle(getString(R.string.title_sold));
        }
        // attendance and its ticket must be non-null here, because the ticket name fills the
        // message template.
        messageView.setText(getString(R.string.msg_thanks_sold_ticket, attendance.getTicket().getName()));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

}
