/*
 * Maps the trade route JSON for Gson. routes maps each string key to a RouteSingleItem, while key
 * and route_keys are string lists.
 */
package com.dradevik.sotcompanion

import com.google.gson.annotations.SerializedName

data class TradeRoute(
    @SerializedName("trade_route_dates")
    val trade_route_dates: String,
    @SerializedName("key")
    val key: ArrayList<String>,
    @SerializedName("route_keys")
    val route_keys: ArrayList<String>,
    @SerializedName("routes")
    val routes: Map<String, RouteSingleItem>
)
