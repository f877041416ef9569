/*
 * Holds one category as Gson parses it from JSON: display text, flags, a key and its list of Item
 * entries. Only checked is a var, so it alone can change after parsing.
 */
package com.dradevik.sotcompanion

import com.google.gson.annotations.SerializedName

/**
 * The JSON key blackBackGround maps to blackBg; every other JSON key matches its property name.
 */
data class Catagory(
    @SerializedName("catagoryId") val catagoryId: Int,
    @SerializedName("expandable") val expandable: Boolean,
    @SerializedName("checkable") val checkable: Boolean,
    @SerializedName("blackBackGround") val blackBg: Boolean,
    @SerializedName("checked") var checked : Boolean,
    @SerializedName("icon") val icon: String,
    @SerializedName("title") val title: String,
    @SerializedName("buttonText") val buttonText: String,
    @SerializedName("decription") val decription: String,
    @SerializedName("items") val items: ArrayList<Item>,
    @SerializedName ("key") val key:String
)
