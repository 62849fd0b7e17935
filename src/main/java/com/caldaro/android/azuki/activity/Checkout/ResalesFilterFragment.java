/*
 * Lets the user pick a sort order, a set of resale tickets and a ticket amount type from one flat
 * list, then writes those choices to the shared ResalesFilterViewModel. setupViews copies the view
 * model's current values into local fields, builds the FilterItem rows once and attaches an
 * adapter that draws headers, a divider and option rows with radio or checkbox icons.
 * onInterceptTouchEvent handles taps by updating only the local fields and redrawing the list.
 * Nothing reaches the view model until onCheckoutAction copies the fields back and notifies the
 * host through Listener.
 */
package com.caldaro.android.Azuki.Activity.Checkout;

import android.app.Activity;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.caldaro.android.Azuki.Model.ResaleTicket;
import com.caldaro.android.Azuki.R;
import com.caldaro.android.Azuki.viewmodel.ResalesFilterViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class ResalesFilterFragment extends CheckoutFragment implements RecyclerView.OnItemTouchListener
{

    protected RecyclerView recyclerView;
    /**
     * Must be set before setupViews, because buildItems iterates over it to make one row per
     * ticket.
     */
    ResaleTicket[] resaleTickets;
    private GestureDetector gestureDetector;
    private Listener listener;
    private ResalesFilterViewModel.SortType sortType;
    /**
     * Working copy of the chosen tickets, keyed by ticket id; an empty map is drawn as the All
     * tickets row checked.
     */
    private HashMap<Integer, ResaleTicket> selectedTickets;
    private ResalesFilterViewModel.TicketAmountType ticketAmountType;
    private FilterItem[] items;
    private RecyclerView.Adapter adapter;

    /**
     * Builds the rows in a fixed order: sort header, one row per SortType with its ordinal as
     * value, tickets header, an All tickets row with value 0, one row per ticket with its id as
     * value, a divider, then one row per TicketAmountType. Example: with two sort types, three
     * tickets and two amount types the list has 1+2+1+1+3+1+2 = 11 rows.
     */
    private FilterItem[] buildItems(final ResaleTicket[] resaleTickets) {
        final ArrayList<FilterItem> items = new ArrayList<FilterItem>();
        items.add(new FilterItem(0, this.getString(R.string.resales_filter_label_sort_by), 0));
        for (final ResalesFilterViewModel.SortType type : ResalesFilterViewModel.SortType.values()) {
            items.add(new FilterItem(2, this.getString(type.getTitleStringId()), type.ordinal()));
        }
        items.add(new FilterItem(0, this.getString(R.string.resales_filter_label_tickets), 0));
        items.add(new FilterItem(3, this.getString(R.string.all_tickets), 0));
        for (final ResaleTicket ticket : resaleTickets) {
            items.add(new FilterItem(3, ticket.getName(), ticket.getTicketId()));
        }
        items.add(new FilterItem(1, null, 0));
        for (final ResalesFilterViewModel.TicketAmountType type2 : ResalesFilterViewModel.TicketAmountType.values()) {
            items.add(new FilterItem(4, this.getString(type2.getTitleStringId()), type2.ordinal()));
        }
        return items.toArray(new FilterItem[0]);
    }

    @Override
    public boolean onInterceptTouchEvent(final RecyclerView recyclerView, final MotionEvent motionEvent) {
        // The gesture detector returns true only on a single tap-up, so scrolls and other motion
        // leave the state unchanged.
        final View childView = this.recyclerView.findChildViewUnder(motionEvent.getX(), motionEvent.getY());
        if (childView != null && this.gestureDetector.onTouchEvent(motionEvent)) {
            final int position = recyclerView.e0(childView);
            // The bounds check keeps a position outside the item array from being used.
            if (this.items != null && this.items.length > position && position >= 0) {
                final FilterItem filterItem = this.items[position];
                // headers and dividers are not selectable
                if (filterItem.viewType != 0 && filterItem.viewType != 1) {
                    switch (filterItem.viewType) {
                        case 2: {
                            // Sort and amount rows store the enum ordinal as their value, so
                            // fromIndex maps the row back to its constant.
                            this.sortType = ResalesFilterViewModel.SortType.fromIndex(filterItem.value);
                            break;
                        }
                        case 3: {
                            // Tapping All tickets clears the selection; the adapter then shows
                            // that row as checked.
                            if (filterItem.value == 0) {
                                this.selectedTickets.clear();
                                break;
                            }
                            // Other ticket rows toggle. An unselected id is looked up in
                            // resaleTickets and added, and a selected one is removed. Example:
                            // tapping ticket 42 twice adds key 42 and then removes it.
                            if (!this.selectedTickets.containsKey(filterItem.value)) {
                                ResaleTicket resaleTicket = null;
                                for (final ResaleTicket ticket : this.resaleTickets) {
                                    if (ticket.getTicketId() == filterItem.value) {
                                        resaleTicket = ticket;
                                        break;
                                    }
                                }
                                if (resaleTicket != null) {
                                    this.selectedTickets.put(resaleTicket.getTicketId(), resaleTicket);
                                    break;
                                }
                                break;
                            }
                            else {
                                this.selectedTickets.remove(filterItem.value);
                                break;
                            }
                        }
                        case 4: {
                            this.ticketAmountType = ResalesFilterViewModel.TicketAmountType.fromIndex(filterItem.value);
                            break;
                        }
                    }
                    // Every row is redrawn because one tap can change the icons of several rows,
                    // such as the All tickets box and the tapped ticket.
                    this.adapter.notifyDataSetChanged();
                }
            }
        }
        // Returning false leaves the event to the RecyclerView, so scrolling keeps working after a
        // tap is handled.
        return false;
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(final boolean b) {
    }

    @Override
    public void onAttach(final Activity activity) {
        super.onAttach(activity);
        try {
            this.listener = (Listener)activity;
        }
        catch (ClassCastException ex) {
            throw new ClassCastException(activity.toString() + " must implement ResalesFilterFragment.Listener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.listener = null;
    }

    @Override
    public void onTouchEvent(final RecyclerView recyclerView, final MotionEvent motionEvent) {
    }


    @Override
    public void onCheckoutAction() {
        // Without a listener the choices are dropped and the view model stays unchanged.
        if (this.listener != null) {
            final ResalesFilterViewModel resalesFilterViewModel = ViewModelProviders.of(this.getActivity()).get(ResalesFilterViewModel.class);
            resalesFilterViewModel.setSortType(this.sortType);
            // The view model's ticket map is cleared before the selection is copied in, so tickets
            // that were deselected do not remain.
            resalesFilterViewModel.getResaleTickets().clear();
            resalesFilterViewModel.getResaleTickets().putAll(this.selectedTickets);
            resalesFilterViewModel.setTicketAmountType(this.ticketAmountType);
            // The host is told only after all three values have been written.
            this.listener.onFilterApplied();
        }
    }

    void setupViews() {
        final ResalesFilterViewModel resalesFilterViewModel = ViewModelProviders.of(this.getActivity()).get(ResalesFilterViewModel.class);
        this.sortType = resalesFilterViewModel.getSortType();
        // A fresh map is filled from the view model, so taps change this copy and not the view
        // model's map until onCheckoutAction.
        this.selectedTickets = new HashMap<Integer, ResaleTicket>();
        this.selectedTickets.putAll(resalesFilterViewModel.getResaleTickets());
        this.ticketAmountType = resalesFilterViewModel.getTicketAmountType();
        this.toolbarListener.setCheckoutActivityActionButton(8, false, null);
        // The detector, items and adapter are built only once and reused when the view is rebuilt,
        // so the rows keep the tickets from the first call.
        if (this.gestureDetector == null) {
            this.gestureDetector = new GestureDetector(this.getActivity(), new GestureDetector.SimpleOnGestureListener() {
                public boolean onSingleTapUp(final MotionEvent motionEvent) {
                    return true;
                }
            });
        }
        if (this.items == null) {
            this.items = this.buildItems(this.resaleTickets);
        }
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this.getActivity()));
        this.recyclerView.j(this);
        this.recyclerView.setHasFixedSize(true);
        if (this.adapter == null) {
            (this.adapter = new RecyclerView.Adapter() {
                // The position serves as the id, which stays stable because the item array is
                // never rebuilt once set.
                public long getItemId(final int n) {
                    return n;
                }

                public int getItemCount() {
                    return ResalesFilterFragment.this.items.length;
                }

                public int getItemViewType(final int n) {
                    return ResalesFilterFragment.this.items[n].viewType;
                }

                public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int n) {
                    // Type 0 uses the header layout, 1 the divider layout, and every option type
                    // shares the option layout.
                    return new RecyclerView.ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate((n == 0) ? R.layout.list_item_header : ((n == 1) ? R.layout.list_item_divider : R.layout.list_item_option), viewGroup, false)) {};
                }

                public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int n) {
                    final FilterItem filterItem = ResalesFilterFragment.this.items[n];
                    // Dividers have no title, and headers have a title but no icon, so both return
                    // before the icon code.
                    if (filterItem.viewType == 1) {
                        return;
                    }
                    ((TextView)holder.itemView.findViewById(R.id.title)).setText(filterItem.title);
                    if (filterItem.viewType == 0) {
                        return;
                    }
                    if (filterItem.viewType == 2) {
                        final ImageView imageView = (ImageView)holder.itemView.findViewById(R.id.icon);
                        imageView.setImageResource(R.drawable.ic_radio_button_checked_black_18dp);
                        // Only the row whose ordinal matches the current sort type shows the radio
                        // icon; 0 and 8 are View.VISIBLE and View.GONE.
                        imageView.setVisibility((ResalesFilterFragment.this.sortType.ordinal() == filterItem.value) ? 0 : 8);
                    }
                    else if (filterItem.viewType == 3) {
                        final ImageView imageView2 = (ImageView)holder.itemView.findViewById(R.id.icon);
                        boolean b = false;
                        // A row is checked when its ticket id is a key in selectedTickets. The All
                        // tickets row is checked when nothing is selected. The labeled block exits
                        // as soon as the answer is known.
                        resolveChecked: {
                            if (filterItem.value != 0) {
                                final Iterator<Integer> iterator = ResalesFilterFragment.this.selectedTickets.keySet().iterator();
                                while (iterator.hasNext()) {
                                    if (iterator.next() == filterItem.value) {
                                        b = true;
                                        break resolveChecked;
                                    }
                                }
                            }
                            else if (ResalesFilterFragment.this.selectedTickets.size() == 0) {
                                b = true;
                                break resolveChecked;
                            }
                            b = false;
                        }
                        imageView2.setImageResource(b ? R.drawable.ic_check_box_black_18dp : R.drawable.ic_check_box_outline_blank_black_18dp);
                        // Checkbox rows always show their icon, either checked or empty.
                        imageView2.setVisibility(0);
                    }
                    else if (filterItem.viewType == 4) {
                        final ImageView imageView3 = (ImageView)holder.itemView.findViewById(R.id.icon);
                        imageView3.setImageResource(R.drawable.ic_radio_button_checked_black_18dp);
                        imageView3.setVisibility((ResalesFilterFragment.this.ticketAmountType.ordinal() == filterItem.value) ? 0 : 8);
                    }
                }
            }).setHasStableIds(true);
        }
        this.recyclerView.setAdapter(this.adapter);
        if (this.toolbarListener != null) {
            this.toolbarListener.setCheckoutActivityTitle(0, this.getString(R.string.resales_filter_title));
            this.toolbarListener.setCheckoutActivityInfoButton(8);
        }
    }
    
    /**
     * Implemented by the host activity and called after the filter choices have been saved to the
     * view model.
     */
    public interface Listener
    {
        void onFilterApplied();
    }

    // viewType: 0 header, 1 divider, 2 sort option, 3 ticket option, 4 amount option
    class FilterItem
    {
        int viewType;
        String title;
        /**
         * Holds the enum ordinal for sort and amount rows, the ticket id for ticket rows, 0 for
         * All tickets, and 0 for headers and the divider.
         */
        int value;

        FilterItem(final int viewType, final String title, final int value) {
            this.viewType = viewType;
            this.title = title;
            this.value = value;
        }
    }
}
