/*
 * Base for home items shown as a horizontally scrolling list inside a card. The constructor gives
 * recycler_view a horizontal LinearLayoutManager and sets the card's paddings to zero, so
 * subclasses only set an adapter in bind. getPositionAt maps a touch point to an adapter position.
 */
package com.caldaro.android.Azuki.View;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.caldaro.android.Azuki.R;
import com.caldaro.android.Azuki.View.Model.HomeItem;

public abstract class HorizontalHomeItemsViewHolder<T extends HomeItem> extends HomeItemViewHolder<T> {

    RecyclerView recyclerView;
    CardView cardView;

    public HorizontalHomeItemsViewHolder(View view) {
        super(view);

        View v = view.findViewById(R.id.recycler_view);
        if (v != null) {
            this.recyclerView = (RecyclerView) v;
            LinearLayoutManager layoutManager = new LinearLayoutManager(view.getContext(), LinearLayout.HORIZONTAL, false);
            this.recyclerView.setLayoutManager(layoutManager);
        }
        v = view.findViewById(R.id.card_view);
        if (v != null) {
            this.cardView = (CardView) v;
            // Compat padding is on while the content and view paddings are zero, so the only space
            // the card adds around the list is its own room for the shadow.
            this.cardView.setUseCompatPadding(true);
            this.cardView.setContentPadding(0, 0, 0, 0);
            this.cardView.setPreventCornerOverlap(false);
            this.cardView.setPadding(0, 0, 0, 0);
            this.cardView.setPaddingRelative(0, 0, 0, 0);
        }
    }

    /**
     * x and y are in the RecyclerView's coordinates, as findChildViewUnder expects. The result is
     * -1 when no child is under the point, and getChildAdapterPosition can also return NO_POSITION
     * (-1).
     */
    public int getPositionAt(float x, float y) {
        int position = -1;
        View v = this.recyclerView.findChildViewUnder(x, y);
        if (v != null) {
            position = this.recyclerView.getChildAdapterPosition(v);
        }

        return position;
    }
}
