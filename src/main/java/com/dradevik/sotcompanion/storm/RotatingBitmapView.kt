/*
 * Draws one bitmap centred on a given point and rotated about its own centre. Callers set the
 * bitmap, angle and position, and the angle and position setters trigger a redraw. Nothing is
 * drawn until both the bitmap and the position have been set.
 */
package com.dradevik.sotcompanion.storm

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.PointF
import android.view.View

class RotatingBitmapView(context: Context) : View(context) {
    private val matrix = Matrix()
    private var rotationAngle = 0f
    private var stormBitmap: Bitmap? = null
    private var currentStormPosition: PointF? = null

    // This method sets the Bitmap
    fun setBitmap(bitmap: Bitmap) {
        stormBitmap = bitmap
    }

    // This method sets the rotation angle
    fun setRotationAngle(angle: Float) {
        rotationAngle = angle
        invalidate()
    }

    fun setStormPosition(position: PointF) {
        currentStormPosition = position
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        stormBitmap?.let { bitmap ->
            currentStormPosition?.let { position ->
                matrix.reset()
                // Rotating about the bitmap's centre before translating keeps it centred on the
                // position; e.g. a 100x60 bitmap at (300,200) rotates about (50,30), then shifts
                // by (250,170), so its centre lands on (300,200).
                matrix.postRotate(
                    rotationAngle,
                    bitmap.width / 2f,
                    bitmap.height / 2f
                )
                matrix.postTranslate(
                    position.x - bitmap.width / 2f,
                    position.y - bitmap.height / 2f
                )
                canvas.drawBitmap(bitmap, matrix, null)
            }
        }
    }
}
