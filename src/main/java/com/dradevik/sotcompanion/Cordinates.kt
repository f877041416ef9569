/*
 * Stores three corner points as PointF values: leftTop, rightTop and leftBotton.
 */
package com.dradevik.sotcompanion

import android.graphics.PointF

data class Cordinates(
    val leftTop: PointF,
    val rightTop: PointF,
    val leftBotton: PointF
)
