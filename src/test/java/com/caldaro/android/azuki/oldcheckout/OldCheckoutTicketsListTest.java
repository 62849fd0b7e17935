/*
 * Builds a CheckoutTicketsListAdapter over one ticket whose purchase range is 2 to 3, inflates its
 * single row, and presses the plus and minus controls while reading the quantity text. Every
 * change the adapter reports through CheckoutTicketsListItemActions is appended to reported as "id
 * name price quantity;". The whole sequence of reports is then checked at once, so a press that
 * changes nothing must leave no entry.
 */
package com.caldaro.android.azuki.oldcheckout;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.caldaro.android.Azuki.ListAdapter.CheckoutTicketsListAdapter;
import com.caldaro.android.Azuki.ListAdapter.CheckoutTicketsListAdapter$CheckoutTicketsListItemActions;
import com.caldaro.android.Azuki.Model.Ticket;
import com.caldaro.android.Azuki.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The other-version checkout's ticket list: the +/- controls keep a row's quantity to 0 or the
 * ticket's purchase limits, and each change is reported with the ticket's price.
 */
@RunWith(RobolectricTestRunner.class)
public class OldCheckoutTicketsListTest {

    /**
     * Collects the reports in click order; the callback below writes here.
     */
    private final StringBuilder reported = new StringBuilder();

    @Test
    public void quantityStaysWithinThePurchaseLimitsAndEachChangeIsReported() {
        Ticket ticket = new Ticket();
        ticket.setId(7);
        ticket.setName("Early bird");
        ticket.setPrice(1000f);
        ticket.setMinQtyPerPurchase(2);
        ticket.setMaxQtyPerPurchase(3);
        // The discount price reaches the callback but is left out of the record, so only id, name,
        // price and quantity are compared.
        CheckoutTicketsListAdapter$CheckoutTicketsListItemActions actions =
                (ticketId, name, price, discountPrice, quantity) ->
                        reported.append(ticketId).append(' ').append(name).append(' ')
                                .append(price).append(' ').append(quantity).append(';');
        CheckoutTicketsListAdapter adapter = new CheckoutTicketsListAdapter(
                RuntimeEnvironment.getApplication(), new Ticket[]{ticket}, null, null, actions);
        View row = adapter.getView(0, null, new FrameLayout(RuntimeEnvironment.getApplication()));
        TextView quantity = row.findViewById(R.id.ticket_quantity);
        View plus = row.findViewById(R.id.ticket_plus_layout);
        View minus = row.findViewById(R.id.ticket_minus_layout);

        plus.performClick();   // 0 jumps to the minimum
        plus.performClick();
        plus.performClick();   // past the maximum: ignored
        // Traced: 0 jumps to 2, the minimum; 2 goes to 3; the third press leaves 3, the maximum.
        assertEquals("3", quantity.getText().toString());
        minus.performClick();
        minus.performClick();  // below the minimum drops to 0
        // Traced: 3 goes to 2, then 2 less one is below the minimum of 2, so the quantity drops
        // straight to 0.
        assertEquals("0", quantity.getText().toString());
        // At 0 the minus control hides but keeps its space: INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, minus.getVisibility());
        // Five presses give four reports (2, 3, 2, 0), because the ignored third plus sends none.
        assertEquals("7 Early bird 1000.0 2;7 Early bird 1000.0 3;7 Early bird 1000.0 2;7 Early bird 1000.0 0;",
                reported.toString());
    }
}
