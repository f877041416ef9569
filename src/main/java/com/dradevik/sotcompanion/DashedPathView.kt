/*
 * Draws a dashed polyline through given points and can shift the dash phase over time so the
 * dashes seem to move. startAnimation updates the phase each frame and onDraw applies it; detach
 * cancels the animator and attach restarts it.
 */
package com.dradevik.sotcompanion

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.util.AttributeSet
import android.view.View

class DashedPathView(context: Context?, attrs: AttributeSet?) : View(context, attrs) {

    private val paint: Paint = Paint().apply {
        color = resources.getColor(R.color.stormStrokeColor)
        style = Paint.Style.FILL_AND_STROKE
        strokeWidth = 10f
        // Dashes are 10 units on and 20 off, a 30-unit period; onDraw replaces this effect before
        // each draw.
        pathEffect = DashPathEffect(floatArrayOf(10f, 20f), 0f)
    }

    private val path: Path = Path()
    private var phase: Float = 0f
    private var animator: ValueAnimator? = null

    fun setCoordinates(coordinates: List<PointF>) {
        path.reset()
        // An empty list leaves the path reset, so nothing is drawn; a single point gives only a
        // moveTo, which also draws nothing.
        if (coordinates.isNotEmpty()) {
            path.moveTo(coordinates[0].x, coordinates[0].y)
            for (i in 1 until coordinates.size) {
                path.lineTo(coordinates[i].x, coordinates[i].y)
            }
        }
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        paint.pathEffect = DashPathEffect(floatArrayOf(10f, 20f), phase)

        canvas.drawPath(path, paint)
    }

    fun startAnimation() {
        // A new call replaces the running animation, so only one runs.
        animator?.cancel()
        // The phase runs from 0 to 30, one full dash period, so each repeat starts where the last
        // one visually ended and the loop shows no jump.
        val animator = ValueAnimator.ofFloat(0f, 30f)
        this.animator = animator
        animator.duration = 1000
        animator.repeatCount = ValueAnimator.INFINITE
        animator.addUpdateListener { valueAnimator ->
            phase = valueAnimator.animatedValue as Float
            invalidate()
        }
        animator.start()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // An animation stopped at detach runs again once the view is back.
        if (animator?.isStarted == false) animator?.start()
    }

    override fun onDetachedFromWindow() {
        animator?.cancel()
        super.onDetachedFromWindow()
    }
}
