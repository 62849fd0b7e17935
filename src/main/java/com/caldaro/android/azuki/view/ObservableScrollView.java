/*
 * ScrollView that reports the change in position of each scroll to a list of registered listeners.
 * Listeners are added through addCallbacks and are called in the order they were added.
 */
package com.caldaro.android.Azuki.View;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import java.util.ArrayList;

/**
 * The Observable Scroll View extends the ScrollView to add support for firing call back on
 * scrolled amount.
 */
public class ObservableScrollView extends ScrollView
{
    public interface Callbacks {
        public void onScrolled(int dx, int dy);
    }

    /**
     * Every listener here receives each scroll change; no listener is stored twice.
     */
    private ArrayList<Callbacks> callbacks = new ArrayList<Callbacks>();

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldX, int oldY) {
        super.onScrollChanged(x, y, oldX, oldY);

        for (Callbacks listener : callbacks) {
            // The values passed are deltas, not positions: scrolling from y=100 to y=140 delivers
            // dy=40, and scrolling back up delivers a negative dy.
            listener.onScrolled(x - oldX, y - oldY);
        }
    }

    @Override
    public int computeVerticalScrollRange() {
        return super.computeVerticalScrollRange();
    }

    /**
     * Adding a listener that is already present does nothing, so it is not called twice per
     * scroll.
     */
    public void addCallbacks(Callbacks listener) {
        if (!callbacks.contains(listener)) {
            callbacks.add(listener);
        }
    }
}
