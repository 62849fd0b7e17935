/*
 * Renders a mixed list in which each element's runtime type picks the row: Separator gives 1,
 * BundleAttendance gives 2, a Float total gives the footer type 3, and anything else gives 0.
 * getItemId, onBindViewHolder and onCreateViewHolder all switch on that same code, so the mapping
 * must stay in step across all of them. The list is held by reference, so the caller changes it
 * and then notifies the adapter. Editability, currency and callbacks are passed unchanged to every
 * holder the adapter creates.
 */
package com.caldaro.android.azuki.ticketsell.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.caldaro.android.azuki.data.models.BundleAttendance;
import com.caldaro.android.azuki.data.models.BundleConfig;
import com.caldaro.android.azuki.view.NullViewHolder;
import com.caldaro.android.azuki.view.SeparatorViewHolder;
import com.caldaro.android.azuki.view.model.Separator;

import java.util.ArrayList;

public class BundlesListAdapter
    extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{

    private ArrayList<Object> items;
    private BundleConfig config;
    private BundleViewHolder.IBundlesListActions actions;
    private SellTicketsFooterViewHolder.Listener footerListener;
    private String currencyCode;
    private boolean editable;

    public BundlesListAdapter(ArrayList<Object> items, BundleConfig config, boolean editable, String currencyCode,
            BundleViewHolder.IBundlesListActions actions, SellTicketsFooterViewHolder.Listener footerListener) {
        this.items = items;
        this.config = config;
        this.actions = actions;
        this.footerListener = footerListener;
        this.editable = editable;
        this.currencyCode = currencyCode;
        // Stable ids let RecyclerView match rows across data changes, which relies on getItemId
        // returning the same id for the same item.
        this.setHasStableIds(true);
    }

    @Override
    public long getItemId(int position) {
        int viewType = getItemViewType(position);
        Object item = items.get(position);
        switch (viewType) {
            case 2:
                BundleAttendance attendance = (BundleAttendance) item;
                // Splitting attendances add their seats' hash to the id, so entries sharing an id
                // but holding different seats get different row ids; for example, id 40 and a
                // seats hash of 7 give 47.
                if (attendance.isSplitting()) {
                    // get id + hash of seats
                    return attendance.getId() + attendance.getSeats()
                            .hashCode();
                } else {
                    return ((BundleAttendance)item).getId();
                }
            default:
                // Separators, totals and unknown items use hashCode, so two equal Float totals get
                // equal ids.
                return item.hashCode();
        }
    }

    @Override
    public int getItemViewType(int position) {
        Object item = items.get(position);
        if (item instanceof Separator) {
            return 1;
        } else if (item instanceof BundleAttendance) {
            return 2;
        } else if (item instanceof Float) {
            return 3;
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        Object item = items.get(position);
        switch (viewType) {
            case 1:
                // Each bind is guarded by the holder's type, so a mismatched holder is skipped
                // rather than cast.
                if (holder instanceof SeparatorViewHolder) {
                    ((SeparatorViewHolder)holder).bind((Separator) item);
                }
                break;
            case 2:
                if (holder instanceof BundleViewHolder) {
                    ((BundleViewHolder) holder).bind((BundleAttendance) item, config);
                }
                break;
            case 3:
                // The item is unboxed from Float here, before the holder check.
                float total = (Float) item;
                // Footer binding reads three values from config, so config must be non-null
                // whenever the list holds a Float.
                if (holder instanceof SellTicketsFooterViewHolder) {
                    ((SellTicketsFooterViewHolder)holder).bind(total, config.getCommissionPercentage(),
                            config.getPerTicketFee(), config.getResalePremiumPercentage());
                }
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        RecyclerView.ViewHolder viewHolder = null;
        switch (viewType) {
            case 1:
                // Inflated without attaching; RecyclerView adds the view itself.
                View view = inflater.inflate(2131624143, parent, false);
                viewHolder = new SeparatorViewHolder(view);
                break;
            case 2:
                view = inflater.inflate(2131624107, parent, false);
                // Adapter-wide editability, currency and callbacks are captured when the holder is
                // created, not on each bind.
                viewHolder = new BundleViewHolder(view, editable, currencyCode, actions);
                break;
            case 3:
                view = inflater.inflate(2131624141, parent, false);
                viewHolder = new SellTicketsFooterViewHolder(view, currencyCode, footerListener);
                break;
            default:
                // Unknown types get a placeholder holder, so this method never returns null.
                viewHolder = new NullViewHolder(LayoutInflater.from(context)
                        .inflate(2131624122, parent, false));
        }
        return viewHolder;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

}
