/*
 * Holds one island as Gson reads it from JSON: position and title position as number lists, a
 * trade flag and key, a type, and one LanguageIsland per locale.
 */
package com.dradevik.sotcompanion

import com.google.gson.annotations.SerializedName

/**
 * Only tr and zh_cn are nullable with null defaults; every other locale field is typed non-null.
 */
data class Island(
    @SerializedName("position") val position: List<Double>,
    @SerializedName("title_position") val title_position: List<Double>,
    @SerializedName("has_trade") val has_trade: Boolean,
    @SerializedName("trade_key") val trade_key: String,
    @SerializedName("type") val type: String,
    @SerializedName("en") val en: LanguageIsland,
    @SerializedName("fr") val fr: LanguageIsland,
    @SerializedName("pt_br") val pt_br: LanguageIsland,
    @SerializedName("ru") val ru: LanguageIsland,
    @SerializedName("de") val de: LanguageIsland,
    @SerializedName("mx") val mx: LanguageIsland,
    @SerializedName("tr") val tr: LanguageIsland? = null,
    @SerializedName("zh-cn") val zh_cn: LanguageIsland? = null
)
