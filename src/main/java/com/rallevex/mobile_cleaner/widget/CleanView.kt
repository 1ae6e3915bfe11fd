/*
 * Draws a ring of 32 radial strokes around a centred image, with a band of 8 white strokes moving
 * clockwise while the rest stay translucent white. An endless one-second linear animator counts
 * from 0 to 32, and its listener stores the count in index and invalidates. onDraw then colours
 * each stroke by its offset from index. onMeasure must run before drawing, since it sets the
 * centre and both radii. The caller starts and stops the loop; detaching pauses it and attaching
 * resumes it.
 */
package com.rallevex.mobile_cleaner.widget

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator

import androidx.appcompat.content.res.AppCompatResources

import com.rallevex.mobile_cleaner.R
import com.rallevex.mobile_cleaner.utils.dp2px

import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.sin

class CleanView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * Segment where the white band begins, from 0 to 32; 32 colours the same strokes as 0 because
     * onDraw reduces the offset modulo angleCount.
     */
    private var index = 0

    private val mPaint = Paint()

    private var centerX = 0
    private var centerY = 0
    private var r1 = 0
    private var r2 = 0

    // 一共32段
    private val angleCount = 32
    private val pAngle = (Math.PI * 2) / angleCount
    // 高亮扇区个数为8
    private val highlightCount = 8

    private val animator = ObjectAnimator.ofInt(0, angleCount)
    private val onAnimationUpdater =
        ValueAnimator.AnimatorUpdateListener { animation ->
            index = animation.animatedValue as Int
            invalidate()
        }

    private val bgColor = Color.parseColor("#99ffffff")

    fun startAnimation() {
        animator.start()
    }

    fun stopAnimation() {
        if (animator.isStarted)
            animator.cancel()
    }

    /**
     * When null, only the ring is drawn.
     */
    private val mDrawable: Drawable? =
        AppCompatResources.getDrawable(context, R.drawable.img_cleaner)

    private val drawableWidth = dp2px(114f)

    init {
        animator.duration = 1000L
        animator.repeatCount = ValueAnimator.INFINITE
        animator.interpolator = LinearInterpolator()

        mPaint.color = Color.WHITE
        mPaint.isAntiAlias = true
        mPaint.isDither = true
        mPaint.strokeWidth = 10f
        mPaint.strokeCap = Paint.Cap.ROUND

        mDrawable?.setBounds(0, 0, drawableWidth, drawableWidth)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        centerX = measuredWidth / 2
        centerY = measuredHeight / 2
        // Both radii follow the width only: width 330 gives centerX 165, r1 82 and r2 100, so
        // strokes run from radius 82 to 100.
        r1 = centerX / 2
        r2 = (centerX * 2 / 3.3f).toInt()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        for (i in 0 until angleCount) {
            // The angle falls as i grows, with x from sin and y from cos, so stroke 0 points
            // straight down and stroke 8 (angle 3π/2) points left: segments advance clockwise on
            // screen.
            val angle = (2 * PI - i * pAngle).toFloat()
            val startX = getPointX(r1, angle)
            val startY = getPointY(r1, angle)
            val endX = getPointX(r2, angle)
            val endY = getPointY(r2, angle)

            // The offset is below 8 only for the eight strokes from index onward, so with index 3
            // strokes 3 to 10 are white.
            mPaint.color = when {
                // The band wraps past 31, so from index 25 it continues at segment 0.
                (i - index + angleCount) % angleCount < highlightCount -> {
                    Color.WHITE
                }
                else -> {
                    bgColor
                }
            }

            canvas.drawLine(startX, startY, endX, endY, mPaint)
        }

        // Restoring to this count undoes the translate that centres the image's square bounds on
        // the ring.
        val count = canvas.save()
        canvas.translate(
            (centerX - drawableWidth / 2).toFloat(),
            (centerY - drawableWidth / 2).toFloat()
        )
        mDrawable?.draw(canvas)
        canvas.restoreToCount(count)

    }

    private fun getPointX(radius: Int, angle: Float): Float {
        return centerX + radius * sin(angle).toFloat()
    }

    private fun getPointY(radius: Int, angle: Float): Float {
        return centerY + radius * cos(angle).toFloat()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        animator.addUpdateListener(onAnimationUpdater)
        // Resume acts only on a paused animator, so a first attach does not start the loop;
        // startAnimation does.
        animator.resume()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Pausing lets go of the frame callbacks; a reattached view resumes where it stopped.
        animator.removeUpdateListener(onAnimationUpdater)
        animator.pause()
    }
}
