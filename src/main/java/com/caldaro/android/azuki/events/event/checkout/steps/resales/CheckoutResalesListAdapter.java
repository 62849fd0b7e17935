/*
 * Supplies resales to CheckoutResaleViewHolder rows from one of two sources, chosen by useList:
 * the ordered list, or the values of the map keyed by resale id. The map also acts as the
 * selection set, since a row counts as selected when its resale id is a key in it. Every holder
 * gets the same listener. removeResale drops the entry from whichever source is active and then
 * notifies the RecyclerView.
 */
package com.caldaro.android.azuki.events.event.checkout.steps.resales;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.caldaro.android.Azuki.R;
import com.caldaro.android.azuki.data.models.Resale;

import java.util.ArrayList;
import java.util.HashMap;

public class CheckoutResalesListAdapter extends RecyclerView.Adapter<CheckoutResaleViewHolder> {

    private ArrayList<Resale> resales;

    private HashMap<Integer, Resale> resalesMap;

    private String currencyCode;

    /**
     * When true, rows are read from resales and holders are selectable. When false, rows are read
     * from resalesMap's values and holders show remove icons.
     */
    private boolean useList;

    private CheckoutResaleViewHolder.CheckoutResaleViewActions actionsListener;

    public CheckoutResalesListAdapter(boolean useList,
                                      ArrayList<Resale> resales,
                                      HashMap<Integer, Resale> resalesHashMap,
                                      String currencyCode,
                                      CheckoutResaleViewHolder.CheckoutResaleViewActions listener) {
        this.useList = useList;
        this.resales = resales;
        this.resalesMap = resalesHashMap;
        this.currencyCode = currencyCode;
        this.actionsListener = listener;

        // Stable ids come from getItemId, which returns each resale's own id.
        setHasStableIds(true);
    }
    @Override
    public CheckoutResaleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_checkout_resale, parent, false);
        CheckoutResaleViewHolder holder = new CheckoutResaleViewHolder(view, useList);
        if (actionsListener != null) {
            holder.setCheckoutResaleViewActionsListener(actionsListener);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(CheckoutResaleViewHolder holder, int position) {
        // In map mode the position indexes a fresh copy of the map's values, so row order follows
        // the HashMap's iteration order, not insertion order.
        Resale resale = useList ?
                resales.get(position) :
                new ArrayList<>(resalesMap.values()).get(position);
        // A null map means no row is selected.
        boolean isSelected = resalesMap != null && resalesMap.get(resale.getId()) != null;
        holder.bind(resale, isSelected, currencyCode);
    }

    /**
     * In list mode the position picks the entry to remove. In map mode resaleId is the key that is
     * removed.
     */
    public void removeResale(int position, int resaleId) {
        if (useList) {
            if (resales != null) {
                resales.remove(position);
                notifyItemRemoved(position);
            }
        } else {
            if (resalesMap != null) {
                resalesMap.remove(resaleId);
                notifyDataSetChanged();

                notifyItemRemoved(position);
            }
        }

    }

    @Override
    public int getItemCount() {
        // The source for the current mode must be non-null when the RecyclerView asks for the
        // count.
        return useList ? resales.size() : resalesMap.size();
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public long getItemId(int position) {
        return useList ?
                resales.get(position).getId() :
                new ArrayList<>(resalesMap.values()).get(position).getId();
    }
}
