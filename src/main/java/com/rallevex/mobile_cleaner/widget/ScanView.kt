/*
 * Paints a white sweep that grows from the left edge, fading from transparent at x = 0 to white at
 * its leading edge. An endless one-second linear animator moves rate from 0 to 1. Each update
 * rebuilds the gradient to end at width * rate, sets it on the paint and invalidates, and onDraw
 * fills the rectangle up to that same x. stopAnimation lets the sweep finish at the loop's speed,
 * then clears it and calls back.
 */
package com.rallevex.mobile_cleaner.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator

class ScanView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private var linearGradient: LinearGradient? = null

    private val paint = Paint()

    private val animator = ObjectAnimator.ofFloat(0f, 1f)
    private var rate = 0.5f
    private val onAnimationUpdater =
        ValueAnimator.AnimatorUpdateListener { animation ->
            rate = animation.animatedValue as Float
            linearGradient = LinearGradient(
                0f,
                0f,
                width * rate,
                0f,
                Color.TRANSPARENT,
                Color.WHITE,
                Shader.TileMode.CLAMP
            )
            paint.shader = linearGradient
            invalidate()
        }

    fun startAnimation() {
        animator.start()
    }

    fun stopAnimation(endCallback: (() -> Unit)? = null) {
        // If the loop is not running, nothing is animated and endCallback is not invoked.
        if (animator.isStarted) {
            animator.cancel()

            val endAnimator = ObjectAnimator.ofFloat(rate, 1f)
            // Covers the remaining distance at the loop's speed: at rate 0.4 it takes 600 ms.
            endAnimator.duration = (1000L * (1 - rate)).toLong()
            endAnimator.interpolator = LinearInterpolator()
            // Reuses the loop's update listener, so the gradient keeps tracking rate while
            // finishing.
            endAnimator.addUpdateListener(onAnimationUpdater)
            endAnimator.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    animation.removeAllListeners()
                    // Zero rate makes onDraw paint a zero-width rectangle, clearing the sweep
                    // before endCallback runs.
                    rate = 0f
                    invalidate()
                    endCallback?.invoke()
                }
            })

            endAnimator.start()
        }
    }

    init {
        animator.duration = 1000L
        animator.addUpdateListener(onAnimationUpdater)
        animator.repeatCount = ValueAnimator.INFINITE
        animator.interpolator = LinearInterpolator()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        canvas.drawRect(0f, 0f, width * rate, height.toFloat(),paint)
    }
}
