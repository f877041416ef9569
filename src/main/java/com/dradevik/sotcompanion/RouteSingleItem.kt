/*
 * One route entry that Gson fills from JSON objects with the keys outpost, surplus and
 * sought_after.
 */
package com.dradevik.sotcompanion

import com.google.gson.annotations.SerializedName

data class RouteSingleItem(
    @SerializedName("outpost")
    val outpost: String,
    @SerializedName("surplus")
    val surplus: String,
    @SerializedName("sought_after")
    val sought_after: String
)
