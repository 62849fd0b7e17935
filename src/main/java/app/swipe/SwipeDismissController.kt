package app.swipe

import android.animation.ObjectAnimator
import android.graphics.Rect
import android.view.View
import androidx.dynamicanimation.animation.DynamicAnimation
import androidx.dynamicanimation.animation.FlingAnimation
import androidx.dynamicanimation.animation.FloatPropertyCompat
import androidx.dynamicanimation.animation.SpringAnimation
import androidx.dynamicanimation.animation.SpringForce

/**
 * Translate view by given [onDrag]
 * If view get translated outside of bounds
 * snap it back to bounds, with use of spring animation
 *
 * @param targetView  view to translate
 * @param leftBound   x that the view's left edge must not move right of
 * @param rightBound  x that the view's right edge must not move left of
 * @param maxScale    largest scale taken into account for the view's bounds
 */
internal class SwipeDismissController(
    private val targetView: View,
    private val leftBound: Float,
    private val rightBound: Float,
    private val maxScale: Float,
    private val spring: SpringAnimation,
    private val fling: FlingAnimation,
    private val animator: ObjectAnimator,
) : SwipeListener {
    /**
     * Each controller built this way gets its own copy of the companion translationAnimator;
     * init targets that copy at its view.
     */
    constructor(
        targetView: View,
        leftBound: Float,
        rightBound: Float,
        maxScale: Float,
    ) : this(
        targetView,
        leftBound,
        rightBound,
        maxScale,
        SpringAnimation(targetView, positionProperty).setSpring(springForce),
        FlingAnimation(targetView, DynamicAnimation.X).setFriction(3f),
        translationAnimator.clone(),
    )


    /**
     * The animator is built with only a property, so it needs a target before starting.
     */
    init {
        animator.setTarget(targetView)
    }

    override fun onRelease() {
        val hitRect = computeHitRect()
        // Only a gap on either side triggers a snap; a view inside the bounds stays where it is.
        if (isOutside(hitRect)) snapToBounds(hitRect)
    }

    override fun onDrag(delta: Float) {
        // Cancel first so a running spring or fling does not fight the drag.
        cancelAnimations()
        with(animator) {
            // Deltas accumulate on the current translation: translationX 10 plus delta 5 gives 15,
            // applied at once because the duration is 0.
            setFloatValues(targetView.translationX + delta)
            start()
        }
    }

    override fun onFling(velocity: Float) {
        cancelAnimations()
        with(fling) {
            // cancelAnimations removes this listener, so each fling holds it once.
            addUpdateListener(updateListener)
            setStartVelocity(velocity)
            start()
        }
    }

    private val updateListener =
        DynamicAnimation.OnAnimationUpdateListener { _, _, velocity ->
            val hitRect = computeHitRect()
            // As soon as the fling leaves the bounds, the spring takes over with the fling's
            // current velocity, so the motion does not jump.
            if (isOutside(hitRect)) snapToBounds(hitRect, velocity)
        }

    private fun snapToBounds(hitRect: Rect, velocity: Float = 0f) {
        // Clamp to 1..maxScale, the range the view's scale settles back into.
        val scale: Float =
            when {
                // Scaled above the maximum: use the maximum
                maxScale < targetView.scaleX -> maxScale
                // Scaled below 1: use 1
                targetView.scaleX < 1f -> 1f
                // Leave value unchanged
                else -> targetView.scaleX
            }

        // Half of the width the scaling adds. A width of 100 at scale 1.5 gives (150 - 100) / 2 =
        // 25.
        val scaleOffset = (targetView.width * scale - targetView.width) / 2

        val left = hitRect.left
        // Left is checked first, so if both sides show a gap only the left one is snapped.
        if (leftBound < left) {
            cancelAnimations()
            with(spring) {
                // Move x so the scaled left edge lands on leftBound; the content reaches
                // scaleOffset past x.
                val finalPosition = leftBound + scaleOffset
                setStartVelocity(velocity)
                animateToFinalPosition(finalPosition)
            }
        } else if (hitRect.right < rightBound) {
            cancelAnimations()
            with(spring) {
                // With rightBound 500, width 100 and offset 25, x becomes 375, putting the scaled
                // right edge at 375 + 100 + 25 = 500.
                val finalPosition = rightBound - targetView.width - scaleOffset
                setStartVelocity(velocity)
                animateToFinalPosition(finalPosition)
            }
        }
    }

    /**
     * Animations from several listeners (drag, fling, etc.)
     * have conflict and we need to cancel them.
     */
    private fun cancelAnimations() {
        // All three drive the same view's position, so every entry point stops the others first.
        with(animator) {
            cancel()
        }
        with(spring) {
            cancel()
        }
        with(fling) {
            cancel()
            // Without this, a stale fling listener could start a snap after another gesture has
            // begun.
            removeUpdateListener(updateListener)
        }
    }

    /**
     * Collecting info about view scale, and view bounds relative to it
     */
    private fun computeHitRect(): Rect =
        Rect()
            .apply {
                // The hit rect is in parent coordinates and already includes translation and
                // scale.
                targetView.getHitRect(this)
            }.let { rect ->
                when {
                    // Scaled above the maximum: shrink the rect to the maximum scale
                    maxScale < targetView.scaleX -> {
                        // A height of 300 at scale 3 with maxScale 2 gives (300 - 200) / 2 = 50
                        // per side, leaving 200.
                        val offsetTop =
                            ((rect.height() - (rect.height() * (maxScale / targetView.scaleY))) / 2f)
                                .toInt()
                        val offsetLeft =
                            ((rect.width() - (rect.width() * (maxScale / targetView.scaleY))) / 2f)
                                .toInt()
                        Rect(
                            rect.left + offsetLeft,
                            rect.top + offsetTop,
                            rect.right - offsetLeft,
                            rect.bottom - offsetTop,
                        )
                    }
                    // Scaled below 1: grow the rect to the unscaled size
                    targetView.scaleX < 1f -> {
                        val offsetTop = (targetView.height - rect.height()) / 2
                        val offsetLeft = (targetView.width - rect.width()) / 2
                        Rect(
                            rect.left + offsetLeft,
                            rect.top + offsetTop,
                            rect.right - offsetLeft,
                            rect.bottom - offsetTop,
                        )
                    }
                    // Leave value unchanged
                    else -> rect
                }
            }

    /**
     * Bound's check for x-axis
     */
    private fun isOutside(hitRect: Rect): Boolean =
        leftBound < hitRect.left || hitRect.right < rightBound

    companion object {
        private val translationAnimator =
            ObjectAnimator().apply {
                setProperty(View.TRANSLATION_X)
                // A null interpolator makes the ValueAnimator interpolate linearly.
                setInterpolator(null) // Linear interpolation
                // Zero duration makes every drag step apply at once.
                duration = 0L
            }

        /**
         * Works on view.x, the left plus translationX, so spring targets are absolute positions
         * like the bounds.
         */
        private val positionProperty =
            object : FloatPropertyCompat<View>("X") {
                override fun getValue(view: View): Float = view.x

                override fun setValue(
                    view: View,
                    value: Float,
                ) {
                    view.x = value
                }
            }

        /**
         * The low stiffness with no bounce settles slowly without overshooting past the bound.
         */
        private val springForce =
            SpringForce().setStiffness(50f).setDampingRatio(SpringForce.DAMPING_RATIO_NO_BOUNCY)
    }
}
