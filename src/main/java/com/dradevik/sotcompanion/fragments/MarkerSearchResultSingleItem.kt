/*
 * Bundles an icon string, text and a PinData with a Boolean island flag.
 */
package com.dradevik.sotcompanion.fragments

import com.dradevik.sotcompanion.PinData

data class MarkerSearchResultSingleItem(
        var icon: String,
        var text: String,
        var pinData: PinData,
        var isIsland: Boolean
)
