/*
 * Dialog listing ticket sales for one event. populate puts the event name in the title and fills
 * the list through TicketSalesListAdapter. closeDialog dismisses the dialog.
 */
package com.caldaro.android.Azuki.Activity;

import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.caldaro.android.Azuki.ListAdapter.TicketSalesListAdapter;
import com.caldaro.android.Azuki.Model.Attendance;
import com.caldaro.android.Azuki.Model.Event;
import com.caldaro.android.Azuki.R;

public class TicketInfoDialogFragment extends DialogFragment {
    Attendance[] attendances;
    Event event;
    TextView titleView;
    ListView listView;

    /**
     * The title is set only when both event and titleView exist. listView is used without a check,
     * so populate needs a bound view.
     */
    void populate() {
        if (event != null && titleView != null) {
            titleView.setText(event.getName());
        }
        if (attendances != null && attendances.length > 0) {
            // The first attendance's ticket sets the currency for every row. With three
            // attendances, only attendances[0] decides it. Null or empty attendances leave the
            // list with no adapter.
            String currencyCode = attendances[0].getTicket().getCurrency();
            TicketSalesListAdapter adapter = new TicketSalesListAdapter(getActivity(),
                    R.layout.view_list_cell_group_row,
                    currencyCode,
                    event,
                    attendances);
            listView.setAdapter(adapter);
        }
    }

    void closeDialog() {
        dismiss();
    }


}
