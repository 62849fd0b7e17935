package app.swipe

/**
 * Controller of interacting with user touch input
 */
interface TouchCallbacks {
    /**
     * Callbacks for one stream of touch input, from move and fling to settle, scale and reset.
     */
    fun onMove(dx: Float, dy: Float)

    fun onFling(velocityX: Float, velocityY: Float)

    fun onSettle()

    fun onScale(scale: Float)

    fun onReset()
}
