/*
 * Strokes one path twice with round 7-pixel strokes, first in a solid background colour and then
 * dashed on top, so the gaps between dashes show the background colour. setPath copies the given
 * path and setPhase rebuilds the dash effect, and each one redraws the view.
 */
package com.dradevik.sotcompanion.storm

import android.content.Context
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.view.View
import com.dradevik.sotcompanion.R

class StormDashedPathView(context: Context) : View(context) {
    private val dottedLinePaint: Paint
    private val spacePaint: Paint
    private val dottedLinePath: Path
    private var phase: Float = 0f

    init {
        dottedLinePaint = Paint().apply {
            style = Paint.Style.STROKE
            color = context.resources.getColor(R.color.stormStrokeColor)
            strokeWidth = 7.0f
            strokeCap = Paint.Cap.ROUND
        }

        spacePaint = Paint().apply {
            style = Paint.Style.STROKE
            color = context.resources.getColor(R.color.stormStrokeBackgroundColor)
            strokeWidth = 7.0f
            strokeCap = Paint.Cap.ROUND
        }

        dottedLinePath = Path()
    }

    fun setPhase(newPhase: Float) {
        phase = newPhase
        val dashLength = 25.0f  // Adjust the length of each dash
        val gapLength = 25.0f  // Adjust the gap between dashes
        // Dashes and gaps of 25 give a 50-unit pattern, and the phase offsets where that pattern
        // starts; stepping the phase from 0 to 50 moves the dashes along by one full period.
        dottedLinePaint.pathEffect = DashPathEffect(floatArrayOf(dashLength, gapLength), phase)
        invalidate()
    }

    fun setPath(path: Path) {
        dottedLinePath.set(path)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        canvas.drawPath(dottedLinePath, spacePaint)
        canvas.drawPath(dottedLinePath, dottedLinePaint)
    }
}
