/*
 * Holds a shop preview split into four lists of SingleTypeShopItems, which Gson fills from the
 * weapons, clothing, equipment and shipwright JSON keys.
 */
package com.dradevik.sotcompanion

import com.google.gson.annotations.SerializedName

data class ShopPreviewMainCatagory(

    @SerializedName("weapons")
    val weapons: List<SingleTypeShopItems>,

    @SerializedName("clothing")
    val clothing: List<SingleTypeShopItems>,

    @SerializedName("equipment")
    val equipment: List<SingleTypeShopItems>,

    @SerializedName("shipwright")
    val shipwright: List<SingleTypeShopItems>
)
