/*
 * Maps one JSON item; description is read from the key decription, and checked is mutable and
 * nullable.
 */
package com.dradevik.sotcompanion

import com.google.gson.annotations.SerializedName

data class Item(
    @SerializedName("itemId") val itemId: Int,
    @SerializedName("title") val title: String,
    @SerializedName("icon") val icon: String,
    @SerializedName("decription") val description: String,
    @SerializedName("checked") var checked: Boolean?,
    @SerializedName("key") val key: String

)
