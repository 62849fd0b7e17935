/*
 * Sets each item's offsets from fixed pixel values, dropping the outer top and bottom ones unless
 * includeEdge is set.
 */
package app.adapter

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Space around each item of a list, in pixels. Without [includeEdge], the first item gets no top
 * space and the last no bottom space.
 */
class SpacingItemDecoration(
    private val top: Int = 0,
    private val bottom: Int = 0,
    private val left: Int = 0,
    private val right: Int = 0,
    private val includeEdge: Boolean = false,
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // For a view that is being removed this is NO_POSITION (-1), so it never matches the
        // first-item test and gets the full top space.
        val position = parent.getChildAdapterPosition(view)
        outRect.left = left
        outRect.right = right
        outRect.top = if (position == 0 && !includeEdge) 0 else top
        // Example: with 5 items and bottom = 8, items 0 to 3 get 8 px below and item 4 gets 0; the
        // count comes from State, so it reflects the layout in progress.
        outRect.bottom = if (position == state.itemCount - 1 && !includeEdge) 0 else bottom
    }
}
