/*
 * Shows resales at checkout in one of two modes fixed at construction. With useList set, it shows
 * every resale from the list; otherwise it shows only the resales in the selected map. In both
 * modes a row is marked selected when its resale id is a key in that map. The mode also decides
 * the count, the stable ids and how removeItem drops an entry. Every row uses the same holder
 * type, which gets the action listener when one is given.
 */
package com.caldaro.android.Azuki.ListAdapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.caldaro.android.Azuki.Model.Resale;
import com.caldaro.android.Azuki.R;
import com.caldaro.android.Azuki.View.CheckoutResaleViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CheckoutResalesListAdapter extends RecyclerView.Adapter<CheckoutResaleViewHolder> {
    private boolean useList;
    private ArrayList<Resale> resaleList;
    /**
     * Keyed by resale id; in list mode it serves only to mark selected rows, and in map mode it is
     * also the data shown.
     */
    private HashMap<Integer, Resale> selectedResales;
    private String currency;
    private CheckoutResaleViewHolder.CheckoutResaleViewActions viewActions;

    public CheckoutResalesListAdapter(boolean useList, ArrayList<Resale> resaleList, HashMap<Integer, Resale> selectedResales, String currency, CheckoutResaleViewHolder.CheckoutResaleViewActions viewActions) {
        this.useList = useList;
        this.resaleList = resaleList;
        this.selectedResales = selectedResales;
        this.currency = currency;
        this.viewActions = viewActions;
        setHasStableIds(true);
    }

    @Override
    public int getItemViewType(int position) {
        // Only one row kind exists, so every position reports the same type.
        return HOLDER_TYPE_RESALE;
    }

    @NonNull
    @Override
    public CheckoutResaleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int layoutId = R.layout.row_resale_ticket;
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        CheckoutResaleViewHolder holder = new CheckoutResaleViewHolder(view, this.useList);
        // A null listener is allowed and leaves the holder without actions.
        if (viewActions != null) {
            holder.setCheckoutResaleViewActionsListener(viewActions);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull CheckoutResaleViewHolder holder, int position) {
        Resale resale;
        if (this.useList) {
            resale = this.resaleList.get(position);
        } else {
            // In map mode the values are copied into a new list on each bind, so positions follow
            // the HashMap's iteration order.
            List<Resale> resales = new ArrayList<>(selectedResales.values());
            resale = resales.get(position);
        }
        // A null map counts as nothing selected.
        boolean isSelected = selectedResales != null && selectedResales.get(resale.getId()) != null;
        holder.bind(resale, isSelected, this.currency);
    }

    @Override
    public int getItemCount() {
        if (this.useList) {
            return resaleList.size();
        }

        // In map mode only the selected resales are counted.
        return selectedResales.size();
    }

    @Override
    public long getItemId(int position) {
        if (this.useList) {
            return resaleList.get(position).getId();
        }
        // Uses the same copy of the map's values as onBindViewHolder, so ids line up with the
        // bound positions.
        List<Resale> resales = new ArrayList<>(selectedResales.values());
        return resales.get(position).getId();
    }

    private final static int HOLDER_TYPE_RESALE = 0;

    /**
     * Both arguments must describe the same row, because list mode removes by position and map
     * mode removes by resale id.
     */
    public void removeItem(int position, int resaleId) {
        if (this.useList) {
            if (resaleList != null) {
                resaleList.remove(position);
                notifyItemRemoved(position);
            }
        } else if (selectedResales != null) {
            selectedResales.remove(resaleId);
            // The whole list is refreshed because map-mode positions are recomputed from the map's
            // values after the entry is gone.
            notifyDataSetChanged();
            notifyItemRemoved(position);
        }
    }
}
