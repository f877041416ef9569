package com.dradevik.sotcompanion

import com.google.gson.annotations.SerializedName

/**
 * The property Isld has the same name as its type; its JSON key is "island".
 */
data class InfoIsland(
    @SerializedName("island") val Isld: Isld,
    @SerializedName("location") val location: LocationIsland,
    @SerializedName("image") val image:String,
)
