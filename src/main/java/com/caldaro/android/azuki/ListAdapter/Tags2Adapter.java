/*
 * Builds a RecyclerView of tags in which special entries are flagged on the Tag objects
 * themselves. Spinner tags become loading rows, extra tags use their own extra id as the view
 * type, and all other tags become plain tag rows. onCreateViewHolder maps each type to a layout
 * and holder and falls back to a NullViewHolder. onBindViewHolder binds by the holder's class, so
 * search and loading rows receive no data. Stable ids come from tag ids, or from object hashes for
 * spinner and extra entries.
 */
package com.caldaro.android.Azuki.ListAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.caldaro.android.azuki.data.models.Tag;
import com.caldaro.android.Azuki.R;
import com.caldaro.android.azuki.view.NullViewHolder;
import com.caldaro.android.azuki.view.OnClickRecyclerViewListener;
import com.caldaro.android.Azuki.View.Tag2HeaderViewHolder;
import com.caldaro.android.Azuki.View.Tag2ViewHolder;
import com.caldaro.android.Azuki.View.Tag2WithCoverViewHolder;

import java.util.ArrayList;

public class Tags2Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private ArrayList<Tag> tags;
    /**
     * Passed to every plain and cover tag holder when it is created.
     */
    private String label;
    private OnClickRecyclerViewListener clickListener;

    public Tags2Adapter(ArrayList<Tag> tags, String label, OnClickRecyclerViewListener clickListener) {
        this.tags = tags;
        this.label = label;
        this.clickListener = clickListener;
        setHasStableIds(true);
    }

    @Override
    public int getItemCount() {
        return this.tags.size();
    }

    @Override
    public long getItemId(int position) {
        Tag tag = this.tags.get(position);
        if (tag.isSpinner() || tag.isExtra()) {
            // Spinners and extras are identified by their object hash instead of a tag id.
            return tag.hashCode();
        }

        return tag.getId();
    }

    @Override
    public int getItemViewType(int position) {
        Tag tag = this.tags.get(position);
        if (tag.isSpinner()) {
            return HOLDER_TYPE_LOADING;
        } else if (tag.isExtra()) {
            // The extra id is returned unchanged as the view type, so it has to equal one of the
            // type constants, such as 1 for a cover row, 7 for search or 8 for a header; any other
            // value yields the fallback row.
            return tag.getExtraId();
        } else {
            // Plain tags are always type 0, so cover rows come only from extras whose extra id is
            // 1.
            return HOLDER_TYPE_TAG;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Holders are matched by class rather than by view type, so holders without a bind method,
        // such as the search and loading rows, are skipped.
        if (holder instanceof Tag2ViewHolder) {
            ((Tag2ViewHolder)holder).bind(this.tags.get(position), position);
        } else if (holder instanceof Tag2WithCoverViewHolder) {
            ((Tag2WithCoverViewHolder)holder).bind(this.tags.get(position), position);
        } else if (holder instanceof Tag2HeaderViewHolder) {
            ((Tag2HeaderViewHolder)holder).bind(this.tags.get(position));
        }
    }

    /**
     * These constants double as view types and as the values that extra tags must return from
     * getExtraId.
     */
    private final static int HOLDER_TYPE_TAG = 0;
    private final static int HOLDER_TYPE_TAG_WITH_COVER = 1;
    private final static int HOLDER_TYPE_LOADING = 9;
    private final static int HOLDER_TYPE_SEARCH = 7;
    private final static int HOLDER_TYPE_HEADER = 8;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int type) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);

        // Create a new view.
        RecyclerView.ViewHolder vh;
        View view;

        switch (type) {
            case HOLDER_TYPE_TAG:
                view = inflater.inflate(R.layout.viewholder_tag2, parent, false);
                vh = new Tag2ViewHolder(view, this.label, this.clickListener);
                break;
            case HOLDER_TYPE_TAG_WITH_COVER:
                view = inflater.inflate(R.layout.viewholder_tag2_with_cover, parent, false);
                vh = new Tag2WithCoverViewHolder(view, this.label, this.clickListener);
                break;
            case HOLDER_TYPE_SEARCH:
                view = inflater.inflate(R.layout.viewholder_tag2_search, parent, false);
                // The search row is a static layout and needs no binding.
                vh = new RecyclerView.ViewHolder(view) {
                };
                break;
            case HOLDER_TYPE_HEADER:
                view = inflater.inflate(R.layout.viewholder_tag2_header, parent, false);
                vh = new Tag2HeaderViewHolder(view);
                break;
            case HOLDER_TYPE_LOADING:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.viewholder_spinner, parent, false);
                vh = new RecyclerView.ViewHolder(view) {
                };
                break;
            default:
                // Unmatched types get the fallback layout instead of failing.
                vh = new NullViewHolder(LayoutInflater.from(context).inflate(R.layout.fallback_viewholder, parent, false));
                break;
        }

        return vh;
    }
}
