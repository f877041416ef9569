/*
 * Top-level helpers keep a map of selected keys and several flags in the "SHARED_PREF"
 * preferences. They load marker, island and trade-route JSON from files cached under
 * filesDir/files, or from bundled raw resources when no cached file exists. fetchDataFromFirebase
 * fills that cache: it compares file names from the remote config entry "files" with the names
 * saved in preferences, downloads changed files, and reports the number of pending downloads
 * through a LiveData. Because the loaders read the cached copy first, a finished download changes
 * what the next load returns, and loadIslandMap rebuilds MyApplication.islandMap from whatever
 * marker data is current. The remaining helpers pick localized text by language, animate the map
 * view, and check network and foreground state.
 */
package com.dradevik.sotcompanion

import android.app.ActivityManager
import android.content.Context
import android.content.SharedPreferences
import android.graphics.PointF
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.get
import com.google.firebase.storage.ktx.storage
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.dradevik.sotcompanion.fragments.LanguageHeaderAndInfo
import com.dradevik.sotcompanion.interfaces.FileUpdated
import org.json.JSONObject
import java.io.BufferedReader
import java.io.File
import java.io.InputStreamReader
import kotlin.math.abs

/**
 * Read-modify-write of the JSON map stored under SELECTED_LIST: sets key to true and writes the
 * whole map back with commit, which writes synchronously. Adding a key that is already present
 * leaves the content unchanged. The stored empty string, which is the default and what
 * clearSharedPrefs writes, starts a new empty map.
 */
fun addKey(context: Context, key: String) {
    //Set Package Specific SharedPrefs
    val sharedPreferences = context.getSharedPreferences("SHARED_PREF", Context.MODE_PRIVATE)

    //Getting the SELECTED_LIST HashMap that will be returned if the list is already present,
    val listFromPreferences = sharedPreferences.getString("SELECTED_LIST", "")
    // The TypeToken keeps the generic map type at runtime, so Gson builds a HashMap<String,
    // Boolean> rather than an untyped structure.
    val hashMapType = object : TypeToken<HashMap<String, Boolean>>() {}.type

    //Checking if the list is empty, if yes then recreating it else converting the string hashmap to HashMap<String, Boolean> object
    val selectedList = (if (listFromPreferences != "") Gson().fromJson(
        listFromPreferences,
        hashMapType
    ) else HashMap<String?, Boolean?>()) as HashMap<String?, Boolean?>

    //Adding the key to the hashmap
    selectedList[key] = true

    //converting the HashMap object back to a string
    val editor = sharedPreferences.edit()
    editor.putString("SELECTED_LIST", Gson().toJson(selectedList))
    editor.commit()
}

/**
 * Mirror of addKey that drops one key and writes the map back with commit. Removing a key that is
 * absent rewrites the same content.
 */
fun removeKey(context: Context, key: String) {
    //Set Package Specific SharedPrefs
    val sharedPreferences = context.getSharedPreferences("SHARED_PREF", Context.MODE_PRIVATE)

    //Getting the SELECTED_LIST HashMap that will be returned if the list is already present,
    val listFromPreferences = sharedPreferences.getString("SELECTED_LIST", "")
    val hashMapType = object : TypeToken<HashMap<String, Boolean>>() {}.type

    //Converting the string hashmap to HashMap<String, Boolean> object, falling back to an empty map
    var selectedList = HashMap<String, Boolean?>()

    if (listFromPreferences != null) {
        // If the stored text fails to parse, selectedList stays the empty map created above, so
        // the write below replaces the unreadable content with "{}".
        try {
            selectedList = Gson().fromJson(listFromPreferences, hashMapType)
        } catch (e: Exception) {
            Log.e("TAG", " error" + " remove key ... " + e.message + e)
        }
    }
    //Removing the key from the hashmap
    selectedList.remove(key)

    //converting the HashMap object back to a string
    val editor = sharedPreferences.edit()
    editor.putString("SELECTED_LIST", Gson().toJson(selectedList))
    editor.commit()
}

/**
 * Returns the stored map, or a new empty map when nothing was saved or after clearSharedPrefs. The
 * preference is read twice, once for the check and once for parsing.
 */
fun getSavedList(context: Context): HashMap<String, Boolean> {
    //Set Package Specific SharedPrefs
    val sharedPreferences = context.getSharedPreferences("SHARED_PREF", Context.MODE_PRIVATE)

    //Getting the SELECTED_LIST HashMap that will be returned if the list is already present,
    val hashMapType = object : TypeToken<HashMap<String, Boolean>>() {}.type
    return if (sharedPreferences.getString("SELECTED_LIST", "") != "") Gson().fromJson(
        sharedPreferences.getString("SELECTED_LIST", ""),
        hashMapType
    ) else HashMap<String, Boolean>()
}

/**
 * Stores an empty string instead of removing the key. addKey and getSavedList treat "" as an empty
 * map. The flags in the same preferences file are left untouched.
 */
fun clearSharedPrefs(context: Context) {
    //Set Package Specific SharedPrefs
    val sharedPreferences = context.getSharedPreferences("SHARED_PREF", Context.MODE_PRIVATE)

    //Clearing the saved list
    val editor = sharedPreferences.edit()
    editor.putString("SELECTED_LIST", "")
    editor.commit()
}

fun setPlanVoyage(context: Context, active: Boolean) {
    //Set Package Specific SharedPrefs
    val sharedPreferences = context.getSharedPreferences("SHARED_PREF", Context.MODE_PRIVATE)
    val editor = sharedPreferences.edit()
    editor.putBoolean("PLAN_VOYAGE", active)
    // apply queues the write asynchronously, unlike the commit used by most other setters here. A
    // getPlanVoyage call right after still sees the new value in memory.
    editor.apply()
}

fun getPlanVoyage(context: Context): Boolean {
    //Set Package Specific SharedPrefs
    val sharedPreferences = context.getSharedPreferences("SHARED_PREF", Context.MODE_PRIVATE)
    // Defaults to false when the flag was never set.
    return sharedPreferences.getBoolean("PLAN_VOYAGE", false)
}

fun setPurchaseStatus(context: Context, purchased: Boolean) {
    //Set Package Specific SharedPrefs
    val sharedPreferences = context.getSharedPreferences("SHARED_PREF", Context.MODE_PRIVATE)
    val editor = sharedPreferences.edit()
    editor.putBoolean("PURCHASE_STATUS", purchased)
    editor.commit()
}

fun getPurchaseStatus(context: Context): Boolean {
    //Set Package Specific SharedPrefs
    val sharedPreferences = context.getSharedPreferences("SHARED_PREF", Context.MODE_PRIVATE)
    // Defaults to false, so the purchased state counts only after setPurchaseStatus(true) has been
    // stored.
    return sharedPreferences.getBoolean("PURCHASE_STATUS", false)
}

fun getTradeShowOnMapStatus(context: Context): Boolean {
    //Set Package Specific SharedPrefs
    val sharedPreferences = context.getSharedPreferences("SHARED_PREF", Context.MODE_PRIVATE)
    // Defaults to true: trade routes are shown until the user turns them off.
    return sharedPreferences.getBoolean("TRADE_SHARED_SHOW_ON_MAP", true)
}

fun setTradeShowOnMapShared(context: Context, isChecked: Boolean) {
    //Set Package Specific SharedPrefs
    val sharedPreferences = context.getSharedPreferences("SHARED_PREF", Context.MODE_PRIVATE)
    val editor = sharedPreferences.edit()
    editor.putBoolean("TRADE_SHARED_SHOW_ON_MAP", isChecked)
    editor.commit()
}

fun getStormShowOnMapStatus(context: Context): Boolean {
    //Set Package Specific SharedPrefs
    val sharedPreferences = context.getSharedPreferences("SHARED_PREF", Context.MODE_PRIVATE)
    // Defaults to true, like the trade-route flag.
    return sharedPreferences.getBoolean("STORM_SHARED_SHOW_ON_MAP", true)
}

fun setStormShowOnMapShared(context: Context, isChecked: Boolean) {
    //Set Package Specific SharedPrefs
    val sharedPreferences = context.getSharedPreferences("SHARED_PREF", Context.MODE_PRIVATE)
    val editor = sharedPreferences.edit()
    editor.putBoolean("STORM_SHARED_SHOW_ON_MAP", isChecked)
    editor.apply()
}

/**
 * Builds the category list from markers.json. It reads the downloaded copy if one exists, and uses
 * the bundled R.raw.markers when the cached text is not valid JSON or no copy exists. Each
 * top-level key is one category whose object is deserialized into SingleCatagoryMarkers.
 */
fun getIslandMarkerJSON(context: Context): List<SingleCatagoryMarkers> {
    var markerData: JSONObject
    val f = File(context.filesDir, "files")
    val cachedFile = File(f, "markers.json")
    val gson = GsonBuilder().create()
    if (cachedFile.exists()) {
        val inStream = cachedFile.readText(Charsets.UTF_8)
        // stringToJson throws on malformed text, and that exception is what routes control to the
        // bundled copy.
        markerData = try {
            stringToJson(inStream)
        } catch (e: Exception) {
            val bufferedReader = context.resources.openRawResource(R.raw.markers).bufferedReader()
            val jsonString = bufferedReader.use { it.readText() }
            stringToJson(jsonString)
        }
    } else {
        val bufferedReader = context.resources.openRawResource(R.raw.markers).bufferedReader()
        val jsonString = bufferedReader.use { it.readText() }
        markerData = stringToJson(jsonString)
    }

    val singleCategoryList: MutableList<SingleCatagoryMarkers> = ArrayList()

    val catagories = markerData.keys()
    for (catagory: String in catagories) {
        try {
            // A category that fails to deserialize is logged and skipped, so the other categories
            // still load.
            val catagoryItem: SingleCatagoryMarkers =
                gson.fromJson(markerData.getJSONObject(catagory).toString(),
                    SingleCatagoryMarkers::class.java)
            // The category name exists only as the JSON key, so it is copied onto the item here.
            // loadIslandMap uses it to build pin ids.
            catagoryItem.catagory = catagory
            // hideFromApp is nullable: both null and false keep the category, and only an explicit
            // true drops it.
            if (catagoryItem.hideFromApp != true) {
                singleCategoryList.add(catagoryItem)
            }
        } catch (e: Exception) {
            Log.e("SOT", "getIslandMarkerJSON: " + e.message, e)
        }
    }

    return singleCategoryList
}

/**
 * Returns the islands parsed from the cached islands.json. Any read or parse exception is logged,
 * and control falls through to the bundled R.raw.island.
 */
fun getIslandData(context: Context) : ArrayList<Island> {
    val f = File(context.filesDir, "files")
    val cachedFile = File(f, "islands.json")
    if (cachedFile.exists()){
        try {
            val inStream = cachedFile.readText(Charsets.UTF_8)
            return Gson().fromJson(inStream, Islands::class.java)
        } catch (e: Exception){
            Log.e("Island", "getIslandData: " + e.message, e)
        }
    }
    val islandData = getLocalIslandData(context)
    return Gson().fromJson(islandData, Islands::class.java)
}

private fun getLocalIslandData(context: Context): String {
    val bufferedReader = context.resources.openRawResource(R.raw.island).bufferedReader()
    return bufferedReader.use { it.readText() }
}

/**
 * Linear search comparing each island's name in the current language with islandName, so the
 * argument must be in that language too. Each call reloads and reparses the island data. Returns
 * (0, 0) when no name matches.
 */
fun getIsandLocation(context: Context, islandName: String): PointF {
    var position = PointF(0.0f, 0.0f)
    val islandData = getIslandData(context)
    for (island: Island in islandData){
        if (getIslandName(context, island) == islandName){
            // Stored positions are [y, x]: index 1 becomes x, index 0 becomes y, and abs drops the
            // sign. For example, [-512.0, 300.0] becomes PointF(300, 512).
            position = PointF(abs(island.position[1].toFloat()), abs(island.position[0].toFloat()))
            break
        }
    }

    return position
}

/** The island's name in the app's current language. */
fun getIslandName(context: Context, island: Island): String {
    // Only zh_cn and tr are read null-safely and fall back to the English name. The other language
    // blocks are read directly, and any unlisted language code uses English.
    return when (LocaleHelper.getLanguage(context)){
        "en"    -> island.en.info.isld.value
        "ru"    -> island.ru.info.isld.value
        "fr"    -> island.fr.info.isld.value
        "de"    -> island.de.info.isld.value
        "zh_cn" -> island.zh_cn?.info?.isld?.value ?: island.en.info.isld.value
        "tr"    -> island.tr?.info?.isld?.value ?: island.en.info.isld.value
        "es_mx" -> island.mx.info.isld.value
        "pt_br" -> island.pt_br.info.isld.value
        else -> island.en.info.isld.value
    }
}

/**
 * Picks the header and info block for the current language. An unlisted language code uses
 * English, and no language falls back when its block is present but empty.
 */
fun getInfoOfMarker(context: Context, marker: Marker): LanguageHeaderAndInfo {
    val currentLanguage = LocaleHelper.getLanguage(context)
    return when (currentLanguage) {
        "en" -> LanguageHeaderAndInfo(marker.en.header, marker.en.info)
        "ru" -> LanguageHeaderAndInfo(marker.ru.header, marker.ru.info)
        "fr" -> LanguageHeaderAndInfo(marker.fr.header, marker.fr.info)
        "pt_br" -> LanguageHeaderAndInfo(marker.pt_br.header, marker.pt_br.info)
        "de" -> LanguageHeaderAndInfo(marker.de.header, marker.de.info)
        "es_mx" -> LanguageHeaderAndInfo(marker.mx.header, marker.mx.info)
        "tr" -> LanguageHeaderAndInfo(marker.tr.header, marker.tr.info)
        "zh_cn" -> LanguageHeaderAndInfo(marker.zhCN.header, marker.zhCN.info)
        else -> LanguageHeaderAndInfo(marker.en.header, marker.en.info)
    }
}

/**
 * Returns the whole raw resource as text; use closes the reader even if reading throws.
 */
fun readJson(context: Context, rawFile: Int): String {
    val bufferedReader = context.resources.openRawResource(rawFile).bufferedReader()
    return bufferedReader.use { it.readText() }
}


/**
 * The JSONObject constructor throws JSONException on malformed input, which getIslandMarkerJSON
 * relies on to fall back to the bundled file.
 */
fun stringToJson(jsonString: String): JSONObject{
    return JSONObject(jsonString)
}

/**
 * Animates the map view to the given scale and center over 500 ms with quadratic ease-out, and
 * touch gestures cannot interrupt it. When animateScaleAndCenter returns no builder, nothing
 * happens.
 */
fun setAnimation(imageView: PinView, scale: Float, pointF: PointF) {
    val animationBuilder: SubsamplingScaleImageView.AnimationBuilder? =
        imageView.animateScaleAndCenter(scale, pointF)
    animationBuilder?.let {
        it
            .withDuration(500)
            ?.withEasing(SubsamplingScaleImageView.EASE_OUT_QUAD)
            ?.withInterruptible(false)
            ?.start()
    }
}

fun fetchDataFromFirebase(context: Context, alertMutableData: MutableLiveData<Int>, updatedListener: FileUpdated, onError: () -> Unit) {

    // fetchAndActivate runs asynchronously. The complete listener runs on the main thread, which
    // lets it assign LiveData.value directly.
    val remoteConfig = MyApplication.remoteConfig
    remoteConfig.fetchAndActivate()
        .addOnCompleteListener { task ->
            if (task.isSuccessful) {
                // True when newly fetched values were activated. It is used only in the log line
                // below.
                val updated = task.result
                val sharedPreferences : SharedPreferences = context.getSharedPreferences("SHARED_PREF", Context.MODE_PRIVATE)
                val editor = sharedPreferences.edit()
                // The "files" config value is a JSON object whose "markers", "islands" and
                // "trade_routes" entries name files under files/ in Firebase Storage. getString
                // throws if any of these keys is missing.
                val jsonObject = JSONObject(MyApplication.remoteConfig.get("files").asString())
                val storageRef = Firebase.storage.reference
                // Number of downloads in flight, shared by all three success and failure
                // callbacks. Each start adds one and each completion subtracts one, and every
                // change is published. If markers and islands both changed, observers see 1, 2,
                // then 1 and 0 as they finish.
                var alertCounter = 0
                val f = File(context.filesDir, "files")
                // The download targets live in this directory, so it must exist before getFile
                // writes into it.
                if (!f.exists()){
                   f.mkdir()
                }
                // A download starts only when the remote name differs from the last successfully
                // downloaded name. On first run the stored value is "", so all three files
                // download.
                if (sharedPreferences.getString("SHARED_MARKER_FILE", "") != jsonObject.getString("markers")) {
                    alertCounter += 1
                    alertMutableData.value = alertCounter
                    val markerJson = jsonObject.getString("markers")
                    val pathReferenceMarker = storageRef.child("files/$markerJson")
                    Log.i("MyTag","Downloading : " + markerJson + " file started Downloading")
                    // Overwrites the same markers.json that getIslandMarkerJSON reads first.
                    pathReferenceMarker.getFile(File(f, "markers.json"))
                        .addOnSuccessListener {
                            Log.i("MyTag", markerJson + " file Downloaded")
                            // The name is recorded only after a successful download, so a failed
                            // download is attempted again on the next fetch.
                            editor.putString("SHARED_MARKER_FILE", markerJson).apply()
                            // Lets the listener reload markers from the new file before the
                            // counter is lowered.
                            updatedListener.markersUpdated()
                            alertCounter -= 1
                            alertMutableData.value = alertCounter
                        }.addOnFailureListener { it->
                            Log.i("MyTag","Error : " + markerJson + " file Downloading Failed")
                            Log.i("MyTag", it.message.toString())
                            alertCounter -= 1
                            alertMutableData.value = alertCounter
                        }
                }
                // Same pattern as markers, for islands.json, which getIslandData reads.
                if (sharedPreferences.getString("SHARED_ISLAND_FILE", "") != jsonObject.getString("islands")) {
                    alertCounter += 1
                    alertMutableData.value = alertCounter
                    val islandJson = jsonObject.getString("islands")
                    val pathReferenceIsland = storageRef.child("files/$islandJson")
                    Log.i("MyTag","Downloading : " + islandJson + " file started Downloading")
                    pathReferenceIsland.getFile(File(f,"islands.json"))
                        .addOnSuccessListener {
                            Log.i("MyTag", islandJson + " file Downloaded")
                            editor.putString("SHARED_ISLAND_FILE", islandJson).apply()
                            updatedListener.islandsUpdated()
                            alertCounter -= 1
                            alertMutableData.value = alertCounter
                        }.addOnFailureListener { it->
                            Log.i("MyTag","Error : " + islandJson + " file Downloading Failed")
                            Log.i("MyTag", it.message.toString())
                            alertCounter -= 1
                            alertMutableData.value = alertCounter
                        }
                }
                // Same pattern for tradeRoutes.json, which getTradeRouteData reads.
                if (sharedPreferences.getString("SHARED_TRADE_ROUTE_FILE", "") != jsonObject.getString("trade_routes")) {
                    alertCounter += 1
                    alertMutableData.value = alertCounter
                    val tradeRoutesJson = jsonObject.getString("trade_routes")
                    val pathRefefencetradeRoutes = storageRef.child("files/$tradeRoutesJson")
                    Log.i("MyTag","Downloading : " + tradeRoutesJson + " file started Downloading")
                    pathRefefencetradeRoutes.getFile(File(f,"tradeRoutes.json"))
                        .addOnSuccessListener {
                            Log.i("MyTag", "$tradeRoutesJson file Downloaded")
                            editor.putString("SHARED_TRADE_ROUTE_FILE", tradeRoutesJson).apply()
                            updatedListener.tradeRouteUpdated()
                            alertCounter -= 1
                            alertMutableData.value = alertCounter
                        }.addOnFailureListener { it ->
                            Log.i("MyTag","Error : " + tradeRoutesJson + " file Downloading Failed")
                            Log.i("MyTag", it.message.toString())
                            alertCounter -= 1
                            alertMutableData.value = alertCounter
                        }

                }
                Log.d("MyTag", "Config params updated: $updated")
            } else {
                // Runs only when the config fetch itself fails. Failed file downloads are only
                // logged and never reach onError.
                onError()
                Log.d("MyTag", "Fetch Failed")
            }
            Log.i("MyTag", "marker_version is : " + MyApplication.remoteConfig.get("files").asString())
        }
}

/**
 * Replaces MyApplication.islandMap with a fresh map and indexes every visible marker under each
 * island name found in its ru, fr, pt_br, de, mx, tr and en info. One marker can therefore appear
 * under several spellings of its island. The zhCN block is not read here.
 */
fun loadIslandMap(context: Context){
    MyApplication.islandMap = HashMap<String, ArrayList<PinData>>()
    getIslandMarkerJSON(context).forEach { it ->
        var counter =0
        for (i in it.markers){
            if (i.ru.info.containsKey("island")) {
                // Gson deserializes untyped nested JSON objects as LinkedTreeMap, so the "island"
                // entry is cast to read its "value" field.
                val temp = i.ru.info["island"] as com.google.gson.internal.LinkedTreeMap<String, String>
                if (temp.containsKey("value")) {
                    val islandName = temp.getValue("value")
                    addIsland(islandName, i, it.catagory, counter, it.icon)
                }
            }
            if (i.fr.info.containsKey("island")) {
                val temp = i.fr.info["island"] as com.google.gson.internal.LinkedTreeMap<String, String>
                if (temp.containsKey("value")) {
                    val islandName = temp.getValue("value")
                    addIsland(islandName, i, it.catagory, counter, it.icon)
                }
            }
            if (i.pt_br.info.containsKey("island")) {
                val temp = i.pt_br.info["island"] as com.google.gson.internal.LinkedTreeMap<String, String>
                if (temp.containsKey("value")) {
                    val islandName = temp.getValue("value")
                    addIsland(islandName, i, it.catagory, counter, it.icon)
                }
            }
            if (i.de.info.containsKey("island")) {
                val temp = i.de.info["island"] as com.google.gson.internal.LinkedTreeMap<String, String>
                if (temp.containsKey("value")) {
                    val islandName = temp.getValue("value")
                    addIsland(islandName, i, it.catagory, counter, it.icon)
                }
            }
            if (i.mx.info.containsKey("island")) {
                val temp = i.mx.info["island"] as com.google.gson.internal.LinkedTreeMap<String, String>
                if (temp.containsKey("value")) {
                    val islandName = temp.getValue("value")
                    addIsland(islandName, i, it.catagory, counter, it.icon)
                }
            }
            if (i.tr.info.containsKey("island")) {
                val temp = i.tr.info["island"] as com.google.gson.internal.LinkedTreeMap<String, String>
                if (temp.containsKey("value")) {
                    val islandName = temp.getValue("value")
                    addIsland(islandName, i, it.catagory, counter, it.icon)
                }
            }
            if (i.en.info.containsKey("island")) {
                val temp = i.en.info["island"] as com.google.gson.internal.LinkedTreeMap<String, String>
                if (temp.containsKey("value")) {
                    val islandName = temp.getValue("value")
                    addIsland(islandName, i, it.catagory, counter, it.icon)
                }
            }
            // Incremented after all language checks, so every addIsland call for one marker uses
            // the same index and the duplicate check in addIsland applies.
            counter++
        }
    }
}

/**
 * Appends a pin for the marker to the list stored under islandName in MyApplication.islandMap. The
 * list is created on first use and stored back on every call.
 */
fun addIsland(islandName: String, marker: Marker, catagory: String, index: Int, icon:String) {
    var temp = MyApplication.islandMap[islandName]
    if (temp == null) {
        temp = ArrayList()
    }
    // Same [y, x] swap and abs as island positions. The pin id is category plus the marker's index
    // in that category, e.g. "chests_3". A name shared by several languages adds the marker once.
    val pinId = catagory + "_" + index
    if (temp.none { it.pinNames == pinId }) temp.add(PinData(PointF(abs(marker.position[1].toFloat()), abs(marker.position[0].toFloat())), pinId, false, icon, false))
    MyApplication.islandMap[islandName] = temp
}

/**
 * A null context counts as offline. On Android Q and later, the active network must exist and
 * report a cellular, Wi-Fi or Ethernet transport; any other transport returns false. Older
 * versions use NetworkInfo.isConnected. Neither path checks that the internet is actually
 * reachable.
 */
fun isNetworkAvailable(context: Context?): Boolean {
    if (context == null) return false
    val connectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        val activeNetwork = connectivityManager.activeNetwork ?: return false
        val capabilities =
            connectivityManager.getNetworkCapabilities(activeNetwork) ?: return false
        return when {
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> true
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> true
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> true
            else -> false
        }
    } else {
        val netInfo = connectivityManager.activeNetworkInfo
        if (netInfo != null && netInfo.isConnected) {
            return true
        }
    }
    return false
}
/**
 * Parses tradeRoutes.json from the cache, or R.raw.trade_routes when no cached file exists. Any
 * read or parse exception is logged and yields null, so callers must handle null. A cached file
 * that fails to parse gives null rather than the bundled copy.
 */
fun getTradeRouteData(context: Context): TradeRoute? {
    var trade_routes :TradeRoute? = null
    try {
        var trade_routes_string = ""
        val f = File(context.filesDir, "files")
        val cachedFile = File(f, "tradeRoutes.json")
        if (cachedFile.exists()) {
            trade_routes_string = cachedFile.readText(Charsets.UTF_8)
        } else {
            val bufferedReader = context.resources.openRawResource(R.raw.trade_routes).bufferedReader()
            trade_routes_string = bufferedReader.use {
                it.readText()
            }
        }
        val gson = GsonBuilder().create()
        trade_routes = gson.fromJson(trade_routes_string, TradeRoute::class.java)
    } catch (e:Exception) {
        Log.e("TAG",  e.message + e)
    }
    return trade_routes
}

/**
 * Returns false when the system supplies no process list. Only a process named exactly as the
 * package is considered.
 */
fun isAppOnForeground(context: Context): Boolean {
    val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
    val appProcesses = activityManager.runningAppProcesses ?: return false
    val packageName = context.packageName
    for (appProcess in appProcesses) {
        // The own process is always listed, so it counts only while its importance is foreground.
        if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND && appProcess.processName == packageName) {
            return true
        }
    }
    return false
}

/**
 * Reads the raw resource line by line and appends '\n' after each line. The result always ends
 * with a newline and turns "\r\n" into "\n", unlike readJson, which returns the text unchanged.
 * useLines closes the reader once iteration ends.
 */
fun readFileFromRaw(context: Context, resourceId: Int): String {
    val inputStream = context.resources.openRawResource(resourceId)
    val reader = BufferedReader(InputStreamReader(inputStream))
    val stringBuilder = StringBuilder()

    reader.useLines { lines ->
        lines.forEach { line ->
            stringBuilder.append(line).append('\n')
        }
    }

    return stringBuilder.toString()
}
