/*
 * Builds a RecyclerView list from a mixed list of objects, choosing the row kind from each item's
 * runtime class. Separator items become separator rows and BundleAttendance items become bundle
 * rows. A Float becomes the footer, which shows the total cost with the commission, per-ticket fee
 * and resale premium from the bundle config. getItemViewType drives both onCreateViewHolder and
 * onBindViewHolder, and getItemId derives stable ids from the same items; objects of any other
 * class get a fallback row that is never bound.
 */
package com.caldaro.android.Azuki.ListAdapter;

import android.text.TextUtils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.caldaro.android.Azuki.Model.BundleAttendance;
import com.caldaro.android.Azuki.Model.BundleConfig;
import com.caldaro.android.Azuki.R;
import com.caldaro.android.Azuki.View.BundleViewHolder;
import com.caldaro.android.azuki.view.model.Separator;
import com.caldaro.android.azuki.view.NullViewHolder;
import com.caldaro.android.Azuki.View.SellTicketsFooterViewHolder;
import com.caldaro.android.azuki.view.SeparatorViewHolder;

import java.util.ArrayList;

public class BundlesListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private boolean editable;
    /**
     * The caller's list is stored as given, so the caller must notify the adapter after changing
     * it.
     */
    private ArrayList<Object> items;
    private BundleConfig bundleConfig;
    private String eventSlug;
    private BundleViewHolder.IBundlesListActions bundleActions;
    private SellTicketsFooterViewHolder.Listener footerListener;

    public BundlesListAdapter(ArrayList<Object>items,
                              BundleConfig bundleConfig,
                              boolean editable,
                              String eventSlug,
                              BundleViewHolder.IBundlesListActions listener,
                              SellTicketsFooterViewHolder.Listener footerListener) {

        this.items = items;
        this.bundleConfig = bundleConfig;
        this.bundleActions = listener;
        this.footerListener = footerListener;
        this.editable = editable;
        this.eventSlug = eventSlug;
        // Stable ids let RecyclerView match rows across data changes, which relies on getItemId
        // returning the same value for the same item every time.
        setHasStableIds(true);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        int viewType = getItemViewType(position);
        Object o = items.get(position);

        if (viewType == HOLDER_TYPE_BUNDLE) {
            BundleAttendance bundleAttendance = (BundleAttendance) o;
            // A bundle that is not being split is identified by its own id alone.
            if (!bundleAttendance.isSplitting()) {
                return bundleAttendance.getId();
            } else {
                // While splitting, the same bundle can appear with different seat sets, so the
                // hash of the comma-joined seats is added to the id. For example, id 42 with seats
                // A1 and A2 gives 42 plus the hash of "A1,A2". The sum is computed in int before
                // it is widened to long.
                int id = bundleAttendance.getId();
                String seats = TextUtils.join(",", bundleAttendance.getSeats());
                return id + seats.hashCode();
            }
        }

        // Separators, the footer total and fallback items use their own hashCode, so two equal
        // items get the same id.
        return items.get(position).hashCode();
    }

    @Override
    public int getItemViewType(int position) {
        Object object = this.items.get(position);

        if (object instanceof Separator) {
            return HOLDER_TYPE_SEPARATOR;
        } else if (object instanceof BundleAttendance) {
            return HOLDER_TYPE_BUNDLE;
        } else if (object instanceof Float) {
            return HOLDER_TYPE_FOOTER;
        }

        return HOLDER_TYPE_FALLBACK;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        Object object = this.items.get(position);

        // No case handles the fallback type, so fallback rows stay as inflated; the instanceof
        // checks keep a holder of another class from being cast.
        switch (viewType) {
            case HOLDER_TYPE_SEPARATOR:
                Separator separator = (Separator) object;
                if (holder instanceof SeparatorViewHolder) {
                    ((SeparatorViewHolder) holder).bind(separator);
                }
                break;
            case HOLDER_TYPE_BUNDLE:
                BundleAttendance bundle = (BundleAttendance) object;
                if (holder instanceof BundleViewHolder) {
                    ((BundleViewHolder) holder).bind(bundle, bundleConfig);
                }
                break;
            case HOLDER_TYPE_FOOTER:
                // The boxed Float from the list is unboxed here, and the three fee values are read
                // from the config on every bind.
                float totalCost = (float)object;
                if (holder instanceof SellTicketsFooterViewHolder) {
                    ((SellTicketsFooterViewHolder) holder).bind(
                            totalCost,
                            bundleConfig.getCommissionPercentage(),
                            bundleConfig.getPerTicketFee(),
                            bundleConfig.getResalePremiumPercentage()
                    );
                }
                break;
        }
    }

    private final static int HOLDER_TYPE_SEPARATOR = 1;
    private final static int HOLDER_TYPE_BUNDLE = 2;
    private final static int HOLDER_TYPE_FOOTER = 3;
    /**
     * Zero is the fallback type returned by getItemViewType for any unrecognised item.
     */
    private final static int HOLDER_TYPE_FALLBACK = 0;
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int type) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);

        // Create a new view.
        RecyclerView.ViewHolder vh;
        View view;

        switch (type) {
            case HOLDER_TYPE_SEPARATOR:
                view = inflater.inflate(R.layout.list_row_separator, parent, false);
                vh = new SeparatorViewHolder(view);
                break;
            case HOLDER_TYPE_BUNDLE:
                view = inflater.inflate(R.layout.viewholder_bundle_bundle, parent, false);
                // Each bundle holder receives the editable flag, event slug and action listener
                // when it is created; binding later supplies only the bundle and the config.
                vh = new BundleViewHolder(view, editable, eventSlug, bundleActions);
                break;
            case HOLDER_TYPE_FOOTER:
                view = inflater.inflate(R.layout.viewholder_sell_tickets_footer, parent, false);
                vh = new SellTicketsFooterViewHolder(view, eventSlug, footerListener);
                break;
            default:
                // Unknown types get a NullViewHolder over the fallback layout instead of failing.
                vh = new NullViewHolder(LayoutInflater.from(context).inflate(R.layout.fallback_viewholder, parent, false));
                break;
        }

        return vh;
    }
}
