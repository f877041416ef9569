/*
 * Marker text for one language: a header plus an untyped map of info entries.
 */
package com.dradevik.sotcompanion

import com.google.gson.annotations.SerializedName

import java.util.HashMap

data class LanguageMarker(
    @SerializedName("header") val header: String,
     @SerializedName("info") val info: HashMap<String, Any>,
)
