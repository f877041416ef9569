package com.dradevik.sotcompanion

import com.google.gson.annotations.SerializedName

/**
 * The property isld holds the island's name; its JSON key is "island".
 */
data class InfoIsland(
    @SerializedName("island") val isld: Isld,
    @SerializedName("location") val location: LocationIsland,
    @SerializedName("image") val image:String,
)
