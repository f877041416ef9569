/*
 * One map pin with a position, names, icon name and selection state.
 */
package com.dradevik.sotcompanion

import android.graphics.PointF

/**
 * Because selected sits in the primary constructor, toggling it changes equals and hashCode.
 */
data class PinData(val sPin: PointF, val pinNames: String, val pinNature: Boolean, val iconName: String,var selected:Boolean=false)
