/*
 * Shows one scrolling list of filter choices for resale tickets: one sort order, any number of
 * ticket types and one ticket amount. It then writes those choices back to the activity-scoped
 * ResalesFilterViewModel. setupRecyclerView copies the model's state into local fields and builds
 * a flat FilterItem array whose type code picks the row layout and the tap behaviour. Taps are
 * caught in onInterceptTouchEvent, which changes only the local copies and redraws the list.
 * refreshCheckout then copies the local state into the model and tells the host activity, which
 * must implement Listener, that the filter was applied.
 */
package com.caldaro.android.azuki.events.event.checkout.steps.resales.filter;

import android.app.Activity;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.caldaro.android.Azuki.R;
import com.caldaro.android.azuki.data.models.ResaleTicket;
import com.caldaro.android.azuki.events.event.checkout.CheckoutFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ResalesFilterFragment
        extends CheckoutFragment
        implements RecyclerView.OnItemTouchListener {
    /**
     * Host activity, set in onAttach and cleared in onDetach; refreshCheckout writes nothing back
     * while this is null.
     */
    private Listener listener;

    /**
     * Set by the subclass from arguments or saved state, and read by buildItems and the tap
     * handler, so it must be filled before setupRecyclerView runs.
     */
    ResaleTicket[] tickets;
    protected RecyclerView recyclerView;
    ProgressBar progress;

    /**
     * Local copy of the sort choice; it reaches the model only through refreshCheckout.
     */
    private ResalesFilterViewModel.SortType sortType;
    /**
     * Selected ticket types keyed by ticket id; an empty map means the "all ticket types" row is
     * on.
     */
    private HashMap<Integer, ResaleTicket> selectedTickets;
    private ResalesFilterViewModel.TicketAmountType ticketAmountType;
    /**
     * Built once and kept across view recreation, so row positions stay fixed for stable ids and
     * tap lookups.
     */
    private FilterItem[] items;
    private GestureDetector gestureDetector;
    private RecyclerView.Adapter adapter;

    public interface Listener {
        void onFilterApplied();
    }

    /**
     * Type codes: 0 header, 1 divider, 2 sort option, 3 ticket-type option, 4 amount option; value
     * holds an enum ordinal for types 2 and 4, a ticket id for type 3, or 0 for the "all" row and
     * unused rows.
     */
    class FilterItem {
        int type;
        String title;
        int value;

        FilterItem(int type, String title, int value) {
            this.type = type;
            this.title = title;
            this.value = value;
        }
    }

    /**
     * With four sort types, two tickets and five amounts this gives 15 rows: the sort header at 0,
     * sort options 1–4, the filter header at 5, "all ticket types" at 6, tickets at 7–8, the
     * divider at 9 and amounts at 10–14.
     */
    private FilterItem[] buildItems(ResaleTicket[] tickets) {
        List<FilterItem> items = new ArrayList<>();

        items.add(new FilterItem(0, getString(R.string.sort_by), 0));
        for (ResalesFilterViewModel.SortType sortType : ResalesFilterViewModel.SortType.values()) {
            // The ordinal is stored so the tap handler can turn it back into the enum with
            // fromCode, whose codes follow declaration order.
            items.add(new FilterItem(2, getString(sortType.getTitleStringId()), sortType.ordinal()));
        }

        items.add(new FilterItem(0, getString(R.string.filter), 0));
        // Value 0 marks this row as "all ticket types" for both binding and tap handling.
        items.add(new FilterItem(3, getString(R.string.all_ticket_types), 0));
        for (ResaleTicket ticket : tickets) {
            items.add(new FilterItem(3, ticket.getName(), ticket.getTicketId()));
        }

        items.add(new FilterItem(1, null, 0));

        for (ResalesFilterViewModel.TicketAmountType ticketAmountType : ResalesFilterViewModel.TicketAmountType.values()) {
            items.add(new FilterItem(4, getString(ticketAmountType.getTitleStringId()), ticketAmountType.ordinal()));
        }

        return items.toArray(new FilterItem[0]);
    }

    void setupRecyclerView() {
        ResalesFilterViewModel model = new ViewModelProvider(requireActivity()).get(ResalesFilterViewModel.class);
        sortType = model.getSortType();
        // A fresh map is used, so toggling rows leaves the model's map untouched until
        // refreshCheckout.
        selectedTickets = new HashMap<>();
        selectedTickets.putAll(model.getResaleTickets());
        ticketAmountType = model.getTicketAmountType();

        // Little changes around the toolbar when landing here,
        toolbarListener.setToolbarState(View.GONE, false, null);

        if (gestureDetector == null) {
            // Only a single tap-up returns true, so onInterceptTouchEvent reacts to taps but not
            // to scrolls or long presses.
            gestureDetector = new GestureDetector(getActivity(), new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    return true;
                }
            });
        }

        if (items == null) {
            items = buildItems(tickets);
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addOnItemTouchListener(this);
        recyclerView.setHasFixedSize(true);
        if (adapter == null) {
            adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
                @Override
                public int getItemCount() {
                    return items.length;
                }

                @Override
                public long getItemId(int i) {
                    // Ids are the positions, which stay stable because items is never rebuilt once
                    // set.
                    return i;
                }

                @Override
                public int getItemViewType(int i) {
                    return items[i].type;
                }

                @Override
                public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
                    FilterItem item = items[i];
                    if (item.type == 1) {
                        return; // Divider has no title or checkmark
                    }

                    ((TextView) holder.itemView.findViewById(R.id.titleText)).setText(item.title);

                    switch (item.type) {
                        case 0: // Header which does not have a checkmark
                            break;
                        case 2: { // Option under the header "Sort by"
                            ImageView texticon = (ImageView) holder.itemView.findViewById(R.id.optionCheckmark);
                            texticon.setImageResource(R.drawable.ic_checkmark_green);
                            // Only the row whose ordinal matches the current sort shows the
                            // checkmark, which gives single-choice behaviour.
                            texticon.setVisibility(sortType.ordinal() == item.value ? View.VISIBLE : View.GONE);
                            break;
                        }

                        case 3: { // Filter Ticket
                            ImageView icon = (ImageView) holder.itemView.findViewById(R.id.optionCheckmark);
                            int iconRes = R.drawable.ic_circle_on;

                            if (item.value != 0) {
                                // a value of 0 marks the All Ticket Types item, which is handled below
                                boolean selected = false;
                                // The icon starts as on and switches to off when this ticket id is
                                // not among the selected keys.
                                for (int ticketId : selectedTickets.keySet()) {
                                    if (ticketId == item.value) {
                                        selected = true;
                                    }
                                }
                                if (!selected) {
                                    iconRes = R.drawable.ic_circle_off;
                                }
                            } else {
                                // this is the All Ticket Types item, on only while no single ticket is selected
                                if (selectedTickets.size() != 0) {
                                    iconRes = R.drawable.ic_circle_off;
                                }
                            }

                            icon.setImageResource(iconRes);
                            icon.setVisibility(View.VISIBLE);
                            break;
                        }

                        case 4: { // Ticket amount option
                            ImageView texticon = (ImageView) holder.itemView.findViewById(R.id.optionCheckmark);
                            texticon.setImageResource(R.drawable.ic_checkmark_green);
                            // Same single-choice rule as the sort rows, applied to the amount
                            // choice.
                            texticon.setVisibility(ticketAmountType.ordinal() == item.value ? View.VISIBLE : View.GONE);
                            break;
                        }
                    }
                }

                @Override
                public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                    // View type 0 uses the header layout, 1 the second header layout used for the
                    // divider, and 2, 3 and 4 share the option layout.
                    int layoutId = viewType == 0
                            ? R.layout.list_item_checkout_resales_filter_header
                            : viewType == 1
                            ? R.layout.list_item_checkout_resales_filter_header_2
                            : R.layout.list_item_checkout_resales_filter_option;

                    View v = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);

                    // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps
                    // the inflated view.
                    return new RecyclerView.ViewHolder(v) {
                    };
                }
            };
            adapter.setHasStableIds(true);
        }
        recyclerView.setAdapter(adapter);

        if (toolbarListener != null) {
            // The toolbar title shows the apply label for this step.
            toolbarListener.setToolbarTitle(View.VISIBLE, getString(R.string.apply));
            toolbarListener.setCheckoutActivityInfoButton(View.GONE);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        final View childView = recyclerView.findChildViewUnder(e.getX(), e.getY());
        // The gesture detector is fed every event, and it returns true only for the single tap-up.
        if (childView != null && gestureDetector.onTouchEvent(e)) {
            int position = rv.getChildAdapterPosition(childView);
            // getChildAdapterPosition can return -1 while the layout is changing, so the bounds
            // check skips such taps.
            if (items != null && items.length > position && position >= 0) {
                FilterItem item = items[position];
                switch (item.type) {
                    case 2: {
                        // For example, tapping row 2 (value 1) sets sortType to PriceHighToLow.
                        sortType = ResalesFilterViewModel.SortType.fromCode(item.value);
                        adapter.notifyDataSetChanged();
                        break;
                    }
                    case 3: {
                        if (item.value == 0) {
                            // User must have chosen the All Tickets item, this means we just want to clear all items
                            selectedTickets.clear();
                        } else {
                            // Tapping a ticket row toggles it: it is added when absent and removed
                            // when present.
                            if (!selectedTickets.containsKey(item.value)) {
                                // Add this ticket to our filter
                                ResaleTicket foundTicket = null;
                                // The full ResaleTicket is looked up so the map holds the ticket
                                // object and not only its id.
                                for (ResaleTicket t : tickets) {
                                    if (t.getTicketId() == item.value) {
                                        foundTicket = t;
                                        break;
                                    }
                                }
                                if (foundTicket != null) {
                                    selectedTickets.put(foundTicket.getTicketId(), foundTicket);
                                }
                            } else {
                                // Remove this ticket from our filter
                                selectedTickets.remove(item.value);
                            }
                        }

                        // The whole list is redrawn because the "all ticket types" row's icon
                        // depends on every ticket row.
                        adapter.notifyDataSetChanged();
                        break;
                    }
                    case 4: {
                        ticketAmountType = ResalesFilterViewModel.TicketAmountType.fromCode(item.value);
                        adapter.notifyDataSetChanged();
                        break;
                    }
                }
            }
        }
        // Returning false never takes over the gesture, so the RecyclerView still scrolls
        // normally.
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {

    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            listener = (Listener) activity;
        } catch (ClassCastException e) {
            // Rethrown with a message that names the interface the host activity must implement.
            throw new ClassCastException(activity.toString() + " must implement ResalesFilterFragment.Listener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public void refreshCheckout() {
        if (listener != null) {
            ResalesFilterViewModel model = new ViewModelProvider(requireActivity()).get(ResalesFilterViewModel.class);
            model.setSortType(sortType);
            // The model's map is cleared and refilled in place, because the model offers only a
            // getter for it.
            model.getResaleTickets().clear();
            model.getResaleTickets().putAll(selectedTickets);
            model.setTicketAmountType(ticketAmountType);

            listener.onFilterApplied();
        }
    }
}
