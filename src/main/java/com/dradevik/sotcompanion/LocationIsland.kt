/*
 * Gson-mapped pair holding a display title and its value string.
 */
package com.dradevik.sotcompanion

import com.google.gson.annotations.SerializedName

data class LocationIsland(
    @SerializedName("title")
    val title: String,

    @SerializedName("value")
    val value: String
)
