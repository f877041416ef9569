/*
 * Groups three mutable string lists so one call can return them together.
 */
package com.dradevik.sotcompanion.fragments

import java.util.ArrayList

data class ReturnData(
    var listImage: ArrayList<String>,
    var listPrice: ArrayList<String>,
    var listSearchItems: ArrayList<String>,
)
