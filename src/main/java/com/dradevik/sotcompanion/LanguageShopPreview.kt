/*
 * Wraps shop preview info as a map of JSON values keyed by string.
 */
package com.dradevik.sotcompanion

import com.google.gson.annotations.SerializedName

import java.util.HashMap

data class LanguageShopPreview(
    @SerializedName("info") val info: HashMap<String, Any>

)
