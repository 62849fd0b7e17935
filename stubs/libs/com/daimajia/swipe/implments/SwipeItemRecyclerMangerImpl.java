// Stand-in for com.daimajia.swipe:library (see ../SwipeLayout.java): tracks which rows of a
// RecyclerView adapter are open; in Single mode opening a row closes the others.
package com.daimajia.swipe.implments;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.util.Attributes;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

public class SwipeItemRecyclerMangerImpl {
    public static final int INVALID_POSITION = -1;

    private final RecyclerView.Adapter<?> adapter;
    private final Set<SwipeLayout> shownLayouts = new LinkedHashSet<>();
    /** The adapter position each bound layout shows now (rows are recycled). */
    private final Map<SwipeLayout, int[]> positions = new WeakHashMap<>();
    private final Set<Integer> openPositions = new LinkedHashSet<>();
    private Attributes.Mode mode = Attributes.Mode.Single;
    private int openPosition = INVALID_POSITION;

    public SwipeItemRecyclerMangerImpl(RecyclerView.Adapter<?> adapter) {
        this.adapter = adapter;
    }

    /**
     * The first SwipeLayout is found by a depth-first search of the row; the library looks it up
     * by the id the adapter gives for the position.
     */
    public void bind(View view, int position) {
        SwipeLayout layout = findSwipeLayout(view);
        if (layout == null) return;
        int[] bound = positions.get(layout);
        if (bound == null) {
            int[] holder = {position};
            positions.put(layout, holder);
            layout.addSwipeListener(new SwipeLayout.SwipeListener() {
                @Override
                public void onOpen(SwipeLayout l) {
                    if (mode == Attributes.Mode.Single) closeAllExcept(l);
                    openPositions.add(holder[0]);
                    openPosition = holder[0];
                }

                @Override
                public void onClose(SwipeLayout l) {
                    openPositions.remove(holder[0]);
                    if (openPosition == holder[0]) openPosition = INVALID_POSITION;
                }
            });
        } else {
            bound[0] = position;
        }
        shownLayouts.add(layout);
        // A row recorded as open is not reopened when rebound here; the library opens it again
        // without animation.
        if (!openPositions.contains(position) && layout.getOpenStatus() == SwipeLayout.Status.Open) layout.close();
    }

    public Attributes.Mode getMode() {
        return mode;
    }

    public void setMode(Attributes.Mode mode) {
        this.mode = mode;
        openPositions.clear();
        shownLayouts.clear();
        openPosition = INVALID_POSITION;
    }

    public int getOpenPosition() {
        return openPosition;
    }

    public List<Integer> getOpenItems() {
        return new ArrayList<>(openPositions);
    }

    public List<SwipeLayout> getOpenLayouts() {
        List<SwipeLayout> open = new ArrayList<>();
        for (SwipeLayout l : shownLayouts) if (l.getOpenStatus() == SwipeLayout.Status.Open) open.add(l);
        return open;
    }

    public void closeAllItems() {
        for (SwipeLayout l : new ArrayList<>(shownLayouts)) l.close();
        openPositions.clear();
        openPosition = INVALID_POSITION;
    }

    private void closeAllExcept(SwipeLayout keep) {
        for (SwipeLayout l : new ArrayList<>(shownLayouts)) if (l != keep) l.close();
    }

    private static SwipeLayout findSwipeLayout(View view) {
        if (view instanceof SwipeLayout) return (SwipeLayout) view;
        if (view instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) view;
            for (int i = 0; i < g.getChildCount(); i++) {
                SwipeLayout found = findSwipeLayout(g.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
