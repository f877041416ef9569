/*
 * Gson maps the top-level "Catagories" JSON array into a list of Catagory.
 */
package com.dradevik.sotcompanion

import com.google.gson.annotations.SerializedName

data class CatagoryList(
    @SerializedName("Catagories") val catagories: ArrayList<Catagory>
)
