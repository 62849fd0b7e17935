package app.swipe

import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.DecelerateInterpolator

/**
 * Holder of animation's scale property.
 * Applies scale gestures to the view's scale.
 * @param targetView  view to scale
 */
internal class ScaleController(
    private val targetView: View,
    private val maxScale: Float,
    private val animatorX: ObjectAnimator,
    private val animatorY: ObjectAnimator,
) : ScaleListener {
    /**
     * The companion provides a fresh pair of animators for every instance built this way; init
     * targets them to this view.
     */
    constructor(targetView: View, maxScale: Float) : this(
        targetView,
        maxScale,
        scaleXAnimator,
        scaleYAnimator,
    )

    init {
        animatorX.setTarget(targetView)
        animatorY.setTarget(targetView)
    }

    override fun onRelease() {
        // X and Y are clamped independently; a scale already within 1..maxScale is left alone.
        when {
            targetView.scaleX < 1f -> {
                with(animatorX) {
                    // Cancel first, so the animation restarts from the current scale with the new
                    // settings.
                    cancel()
                    configureSmooth()
                    // Minimal possible scale
                    setFloatValues(1f)
                    start()
                }
            }
            maxScale < targetView.scaleX -> {
                with(animatorX) {
                    cancel()
                    configureSmooth()
                    // Maximum possible scale
                    setFloatValues(maxScale)
                    start()
                }
            }
            // Not requiring animation
        }
        when {
            targetView.scaleY < 1f -> {
                with(animatorY) {
                    cancel()
                    configureSmooth()
                    // Minimal possible scale
                    setFloatValues(1f)
                    start()
                }
            }
            maxScale < targetView.scaleY -> {
                with(animatorY) {
                    cancel()
                    configureSmooth()
                    // Maximum possible scale
                    setFloatValues(maxScale)
                    start()
                }
            }
            // Not requiring animation
        }
    }

    override fun onScale(scale: Float) {
        with(animatorX) {
            cancel()
            configureInstant()
            // Scaling is multiplicative: a scale of 2 times 1.1 gives 2.2. Nothing is clamped
            // until onRelease.
            setFloatValues(targetView.scaleX * scale)
            start()
        }

        with(animatorY) {
            cancel()
            configureInstant()
            setFloatValues(targetView.scaleY * scale)
            start()
        }
    }

    // For scaling via gestures
    private fun ObjectAnimator.configureInstant() {
        // Zero duration lets the scale follow the gesture with no lag.
        duration = 0
        // Linear interpolation by default
        interpolator = null
    }

    // For dropping scale to its minimum or maximum after scaling
    private fun ObjectAnimator.configureSmooth() {
        // Eases into the limit over 600 ms, slowing down toward the end.
        duration = 600
        interpolator = DecelerateInterpolator(2f)
    }

    companion object {
        private val scaleXAnimator get() =
            ObjectAnimator().apply {
                setProperty(View.SCALE_X)
            }

        private val scaleYAnimator get() =
            ObjectAnimator().apply {
                setProperty(View.SCALE_Y)
            }
    }
}
