/*
 * Horizontal swipe callbacks: drag deltas, a fling velocity, and the release that ends the
 * gesture.
 */
package app.swipe

interface SwipeListener {
    fun onRelease()

    fun onDrag(delta: Float)

    fun onFling(velocity: Float)
}
