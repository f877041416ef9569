/*
 * Gson-mapped marker holding a coordinate list, a type string and one LanguageMarker for each JSON
 * language key.
 */
package com.dradevik.sotcompanion

import com.google.gson.annotations.SerializedName

data class Marker(
    @SerializedName("position")
    val position: List<Double>,
    @SerializedName("type")
    val type: String,
    @SerializedName("en")
    val en: LanguageMarker,
    @SerializedName("fr")
    val fr: LanguageMarker,
    @SerializedName("pt_br")
    val pt_br: LanguageMarker,
    @SerializedName("ru")
    val ru: LanguageMarker,
    @SerializedName("de")
    val de: LanguageMarker,
    @SerializedName("mx")
    val mx: LanguageMarker,
    @SerializedName("tr")
    val tr: LanguageMarker,
    @SerializedName("zh-cn")
    val zhCN: LanguageMarker
)
