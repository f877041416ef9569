/*
 * Mutable data holder pairing a key and a title position with two image strings.
 */
package com.dradevik.sotcompanion

import android.graphics.PointF

data class TradeRoutePin(var key: String, var titlePosition: PointF, var surplusImage: String, var soughtAfterImage: String)
