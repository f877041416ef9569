/*
 * Collects string keys, file names and two numbers as constants in a companion object, so callers
 * reach them as Constants.NAME without an instance.
 */
package com.dradevik.sotcompanion

class Constants {
    /**
     * Each const val is inlined where it is used, so a changed value takes effect only in code
     * compiled again against it.
     */
    companion object {
        /**
         * Many values repeat their constant's name, but PURCHASE_KEY, the file names, the Firebase
         * keys and the Crashlytics keys do not, so search by value, not by name, when tracing
         * stored data.
         */
        const val SHARED_PREF = "SHARED_PREF"
        const val SELECTED_LIST = "SELECTED_LIST"
        const val PURCHASE_KEY = "PURCHASE_STATUS"
        const val PURCHASE_BROADCASt = "PURCHASE_BROADCASt"
        const val PURCHASE_DONE = "PURCHASE_DONE"
        const val FETCH_FILE_BROADCAST = "FETCH_FILE_BROADCAST"
        const val FETCH_FILE_KEY = "FETCH_FILE_KEY"
        const val LOCALE_CHANGED = "LOCALE_CHANGED"
        const val LIST_UPDATED = "LIST_UPDATED"
        const val DAYS_FOR_FLEXIBLE_UPDATE = 4
        const val APP_UPDATE_REQUEST_CODE = 1000
        /**
         * These three constants hold bare JSON file names, with no directory part.
         */
        const val ISLAND_FILE_NAME = "islands.json"
        const val MARKER_FILE_NAME = "markers.json"
        const val TRADE_ROUTE_FILE_NAME = "tradeRoutes.json"

        const val FIREBASE_ISLAND_KEY = "islands"
        const val FIREBASE_TRADE_ROUTE_KEY = "trade_routes"
        const val FIREBASE_MARKER_KEY = "markers"
        const val MARKER_FILE_VERSION_KEY = "version"
        const val BASE64KEY =
            "YOUR_PLAY_LICENSE_PUBLIC_KEY"

        const val SHARED_ISLAND_FILE = "SHARED_ISLAND_FILE"

        const val PLAN_VOYAGE = "PLAN_VOYAGE"
        const val CLEAR_MAP = "CLEAR_MAP"
        const val CLEAR_VOYAGE ="CLEAR_VOYAGE"
        const val TRADE_CHECK_CHANGED ="TRADE_CHECK_CHANGED"
        const val STORM_CHECK_CHANGED ="STORM_CHECK_CHANGED"
        const val SHARED_MARKER_FILE = "SHARED_MARKER_FILE"
        const val SHARED_TRADE_ROUTE_FILE = "SHARED_TRADE_ROUTE_FILE"

        const val TRADE_SHOW_ON_MAP = "TRADE_SHOW_ON_MAP"
        const val STORM_SHOW_ON_MAP = "STORM_SHOW_ON_MAP"
        const val TRADE_SHARED_SHOW_ON_MAP = "TRADE_SHARED_SHOW_ON_MAP"
        const val STORM_SHARED_SHOW_ON_MAP ="STORM_SHARED_SHOW_ON_MAP"

        const val FIREBASE_CRASHLYTICS_LIST_KEY ="LIST"
        const val FIREBASE_CRASHLYTICS_SELECTED_CATEGORY_KEY="SELECTED_CATEGORY"
        const val FIREBASE_CRASHLYTICS_SELECTED_INDEX_KEY="SELECTED_INDEX"
    }
}
