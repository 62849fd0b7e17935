/*
 * Pinch callbacks: onScale gets a factor applied to the current scale, and onRelease ends the
 * gesture.
 */
package app.swipe

interface ScaleListener {
    fun onRelease()

    fun onScale(scale: Float)
}
