/*
 * Holds one marker category parsed by Gson: a reassignable name, its markers, an icon string and
 * two nullable hide flags.
 */
package com.dradevik.sotcompanion

import com.google.gson.annotations.SerializedName

data class SingleCatagoryMarkers(

    @SerializedName("catagory")
    var catagory: String,

    @SerializedName("markers")
    val markers: List<Marker>,

    @SerializedName("icon")
    val icon: String,

    @SerializedName("hideFromSearch")
    val hideFromSearch: Boolean?,

    @SerializedName("hideFromApp")
    val hideFromApp: Boolean?
)
