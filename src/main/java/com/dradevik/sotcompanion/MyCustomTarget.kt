/*
 * A Glide target that draws the loaded bitmap onto a canvas the caller supplies, at position (vX,
 * vY) with the given paint, instead of into a view.
 */
package com.dradevik.sotcompanion

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

class MyCustomTarget(
    private val canvas: Canvas,
    private val vX: Float,
    private val vY: Float,
    private val paint: Paint
) : CustomTarget<Bitmap>() {

    override fun onResourceReady(bitmap: Bitmap, transition: Transition<in Bitmap>?) {
        // The caller owns the canvas and must keep it usable until Glide delivers the bitmap.
        canvas.drawBitmap(bitmap, vX, vY, paint)
    }

    /**
     * No placeholder was ever drawn, so there is nothing to undo when the load is cleared.
     */
    override fun onLoadCleared(placeholder: Drawable?) {}
}
