/*
 * Holds a mutable title position as an Android PointF in a data class.
 */
package com.dradevik.sotcompanion

import android.graphics.PointF

data class StormRoute(
    var titlePosition: PointF,
)
