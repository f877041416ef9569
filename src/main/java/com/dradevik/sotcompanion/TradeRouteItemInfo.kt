/*
 * Pairs an integer nameId with an image string, with no JSON annotations.
 */
package com.dradevik.sotcompanion

data class TradeRouteItemInfo(
    val nameId: Int,
    val image: String,
)
