/*
 * Holds one shop item type with a separate LanguageShopPreview for each of the en, ru, fr and de
 * keys, read by Gson.
 */
package com.dradevik.sotcompanion

import com.google.gson.annotations.SerializedName

data class SingleTypeShopItems(

    @SerializedName("type")
    val type: String,

    @SerializedName("en")
    val en: LanguageShopPreview,

    @SerializedName("ru")
    val ru: LanguageShopPreview,

    @SerializedName("fr")
    val fr: LanguageShopPreview,

    @SerializedName("de")
    val de: LanguageShopPreview
)
