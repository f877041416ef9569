/*
 * Island text for one language: a header plus structured InfoIsland details.
 */
package com.dradevik.sotcompanion

import com.google.gson.annotations.SerializedName

data class LanguageIsland(
    @SerializedName("header") val header: String,
    @SerializedName("info") val info: InfoIsland
)
