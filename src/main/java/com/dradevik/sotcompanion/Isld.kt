/*
 * Pairs a title with a value, both read as JSON strings.
 */
package com.dradevik.sotcompanion

import com.google.gson.annotations.SerializedName

data class Isld(
    @SerializedName("title") val title: String,
    @SerializedName("value") val value: String
)
