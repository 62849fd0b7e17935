// Stand-in for the swipe-to-reveal row of com.daimajia.swipe:library (not served here): the last
// child is the surface; a view added with addDrag lies under it, placed by its own layout gravity,
// and is revealed when the surface is dragged (or opened) towards the other side. Only the
// horizontal edges are handled, and both show modes reveal the view in place.
package com.daimajia.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public class SwipeLayout extends FrameLayout {
    public enum DragEdge { Left, Top, Right, Bottom }

    public enum ShowMode { LayDown, PullOut }

    /**
     * There is no Middle state here; the library reports Middle while a row is partly open.
     */
    public enum Status { Open, Close }

    public interface SwipeListener {
        void onOpen(SwipeLayout layout);

        void onClose(SwipeLayout layout);
    }

    private final Map<DragEdge, View> dragViews = new EnumMap<>(DragEdge.class);
    private final List<SwipeListener> listeners = new ArrayList<>();
    private final int touchSlop;
    private ShowMode showMode = ShowMode.PullOut;
    private DragEdge openEdge;
    private float downX;
    private boolean dragging;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setShowMode(ShowMode mode) {
        this.showMode = mode;
    }

    public void addDrag(DragEdge edge, View child) {
        dragViews.put(edge, child);
        child.setVisibility(INVISIBLE);
    }

    public void addSwipeListener(SwipeListener listener) {
        listeners.add(listener);
    }

    public Status getOpenStatus() {
        return openEdge == null ? Status.Close : Status.Open;
    }

    /**
     * The surface jumps open at once here; the library's open() slides it there smoothly.
     */
    public void open() {
        if (dragViews.containsKey(DragEdge.Right)) open(DragEdge.Right);
        else if (dragViews.containsKey(DragEdge.Left)) open(DragEdge.Left);
    }

    public void close() {
        if (openEdge == null) return;
        View under = dragViews.get(openEdge);
        openEdge = null;
        surface().setTranslationX(0f);
        if (under != null) under.setVisibility(INVISIBLE);
        for (SwipeListener l : new ArrayList<>(listeners)) l.onClose(this);
    }

    private void open(DragEdge edge) {
        View under = dragViews.get(edge);
        if (under == null || edge == openEdge) return;
        openEdge = edge;
        float distance = edge == DragEdge.Right ? -under.getWidth() : under.getWidth();
        under.setVisibility(VISIBLE);
        surface().setTranslationX(distance);
        for (SwipeListener l : new ArrayList<>(listeners)) l.onOpen(this);
    }

    private View surface() {
        return getChildAt(getChildCount() - 1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(ev.getX() - downX) > touchSlop) dragging = true;
                break;
        }
        return dragging;
    }

    /**
     * The surface does not follow the finger here; only on release does a move past the touch slop
     * open or close the row, whereas the library drags it along with the touch.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                float dx = ev.getX() - downX;
                dragging = false;
                if (Math.abs(dx) <= touchSlop) return true;
                if (openEdge != null) close();
                else if (dx < 0 && dragViews.containsKey(DragEdge.Right)) open(DragEdge.Right);
                else if (dx > 0 && dragViews.containsKey(DragEdge.Left)) open(DragEdge.Left);
                return true;
        }
        return true;
    }
}
