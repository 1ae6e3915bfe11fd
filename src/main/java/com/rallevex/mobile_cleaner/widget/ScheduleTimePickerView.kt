/*
 * Draws a 64 dp rounded bar crossed by a line with 24 vertical ticks for values 1 to 24, where
 * anchors are taller and darker and the single checked tick is tallest and blue. onMeasure sets
 * perSpace, the gap that both onDraw and getTouchIndex use to place ticks. Taps and drags go
 * through the GestureDetector, which maps the x position to the nearest tick, checks that slot
 * alone, redraws and tells the listener. preIndex remembers the checked slot so repeat touches on
 * it are ignored.
 */
package com.rallevex.mobile_cleaner.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View

import com.rallevex.mobile_cleaner.utils.dp2px

class ScheduleTimePickerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private var perSpace = 0f

    private var mOnItemSelectedListener: ((ScheduleTime) -> Unit)? = null

    private val dp2 = dp2px(2f)

    private val dp8 = dp2px(8f)

    private val mBgPaint = Paint().apply {
            color = Color.parseColor("#F9F9F9")
            isAntiAlias = true
            isDither = true
        }

    private val mLinePaint = Paint().apply {
            color = Color.parseColor("#CDCDCD")
            isAntiAlias = true
            isDither = true
            strokeWidth = dp2.toFloat()
            strokeCap = Paint.Cap.ROUND
        }

    private val mAnchorLinePaint = Paint().apply {
            color = Color.parseColor("#999999")
            isAntiAlias = true
            isDither = true
            strokeWidth = dp2.toFloat()
            strokeCap = Paint.Cap.ROUND
        }

    private val mCurLinePaint = Paint().apply {
            color = Color.parseColor("#3A7EFA")
            isAntiAlias = true
            isDither = true
            strokeWidth = (dp2 * 2f)
            strokeCap = Paint.Cap.ROUND
        }

    private val bgHeight = dp2px(64f)

    private var preIndex = 0
    /**
     * Index k holds value k + 1; slot 0 starts checked, matching preIndex 0, and values 1, 12 and
     * 24 are anchors.
     */
    private val data = mutableListOf<ScheduleTime>().apply {
        for (i in 1 until 25) {
            add(
                when (i) {
                    1 -> ScheduleTime(i, true, true)
                    12, 24 -> ScheduleTime(i, true)
                    else -> ScheduleTime(i)
                }
            )
        }
    }


    private val mGestureDetectorListener = object : GestureDetector.SimpleOnGestureListener() {
        override fun onSingleTapUp(e: MotionEvent): Boolean {
            val i = getTouchIndex(e)
            return if (i == preIndex){
                true
            } else if (i > -1) {
                selected(i)
                // The listener hears only of gesture-driven changes, not of calls to selected, and
                // gets the slot object itself with isChecked already set.
                mOnItemSelectedListener?.invoke(data[i])
                true
            } else {
                true
            }
        }


        override fun onScroll(
            e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float
        ): Boolean {
            // Each move during a drag is handled as a tap at the current pointer, so the selection
            // follows the finger.
            return onSingleTapUp(e2)
        }
    }
    private val mGestureDetector = GestureDetector(null, mGestureDetectorListener, null)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Width is split into 25 gaps so 24 ticks leave one gap at each end: width 500 gives 20,
        // with ticks from 20 to 480.
        perSpace = measuredWidth / 25f
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        canvas.drawRoundRect(
            0f, 0f, width.toFloat(), bgHeight.toFloat(), dp8.toFloat(), dp8.toFloat(), mBgPaint
        )
        val centerY = bgHeight / 2f

        canvas.drawLine(perSpace, centerY, width - perSpace, centerY, mLinePaint)

        data.forEachIndexed { index, time ->
            val paint: Paint
            val height: Float

            // Checked wins over anchor, so a checked anchor draws as the blue 24 dp tick.
            when {
                time.isChecked -> {
                    paint = mCurLinePaint
                    height = dp2px(24f).toFloat()
                    preIndex = index
                }
                time.isAnchor -> {
                    paint = mAnchorLinePaint
                    height = dp2px(18f).toFloat()
                }
                else -> {
                    paint = mLinePaint
                    height = dp2px(12f).toFloat()
                }
            }

            val x = (index + 1) * perSpace
            canvas.drawLine(x, centerY - height / 2f, x, centerY + height / 2f, paint)
        }
    }

    private fun getTouchIndex(e: MotionEvent): Int {
        val x = e.x
        // Tick k sits at (k + 1) * perSpace, and a touch maps to the nearest tick. With perSpace
        // 20, x 35 gives 1 and x 29 gives 0. Touches more than half a gap left of the first tick
        // give -1.
        val i = ((x + perSpace / 2) / perSpace).toInt() - 1

        // Touches over half a gap past the last tick give -1: with perSpace 20, x 489 gives 23 but
        // x 495 gives 24 and is rejected.
        return if (i >= data.size) {
            -1
        } else {
            i
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        mGestureDetector.onTouchEvent(event)
        // Returning true for every event, including the first down, keeps the rest of the gesture
        // coming here so drags reach onScroll.
        return true
    }

    fun setOnItemSelectedListener(listener: ((ScheduleTime) -> Unit)?) {
        mOnItemSelectedListener = listener
    }

    fun selected(index: Int) {
        // Exactly one slot ends checked; an index outside 0 to 23 clears them all.
        data.forEachIndexed { i, time ->
            time.isChecked = i == index
        }
        preIndex = index
        invalidate()
    }
}
