/*
 * Builds the map screen and keeps it in step with downloaded data and user settings. onCreate
 * loads the map image into the PinView and makes this activity its marker, island and storm
 * listener. It then draws island labels, trade icons and the saved marker categories. Storm
 * results from StormViewModel and the FileUpdated callbacks of fetchDataFromFirebase redraw the
 * same layers later. Fragments opened by the toolbar buttons report back through broadcasts, which
 * the receiver turns into map changes; the receiver is registered on the application context in
 * onCreate and unregistered in onDestroy. A marker tap opens one Dialog at a time, held in
 * bottomSheetDialog.
 */
package com.dradevik.sotcompanion

import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.BitmapFactory
import android.graphics.PointF
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import com.davemorrissey.labs.subscaleview.ImageSource
import com.dradevik.sotcompanion.adapters.BottomSheetAdaper
import com.dradevik.sotcompanion.databinding.ActivityMainBinding
import com.dradevik.sotcompanion.databinding.BottomSheetLayoutBinding
import com.dradevik.sotcompanion.fragments.ClockFragment
import com.dradevik.sotcompanion.fragments.FiltersFragment
import com.dradevik.sotcompanion.fragments.IslandSearchFragment
import com.dradevik.sotcompanion.fragments.MarkersSearchFragment
import com.dradevik.sotcompanion.fragments.RTOutpostFragment
import com.dradevik.sotcompanion.fragments.SettingsFragment
import com.dradevik.sotcompanion.fragments.ShopPreviewFragment
import com.dradevik.sotcompanion.fragments.StormFragment
import com.dradevik.sotcompanion.fragments.SupportFragment
import com.dradevik.sotcompanion.fragments.TradeRouteFragment
import com.dradevik.sotcompanion.interfaces.FileUpdated
import com.dradevik.sotcompanion.interfaces.IslandClickCallBack
import com.dradevik.sotcompanion.interfaces.MarkerTappedCallback
import com.dradevik.sotcompanion.storm.StormDataListener
import com.dradevik.sotcompanion.viewmodel.StormViewModel
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.google.gson.Gson
import com.google.gson.internal.LinkedTreeMap
import java.io.IOException
import kotlin.math.abs

/**
 * The map screen: the PinView with island labels, trade icons, saved filter markers and the storm,
 * and the buttons that open the fragments in fragmentLayout.
 */
class MainActivity : FragmentActivity(), MarkerTappedCallback, IslandClickCallBack, FileUpdated,
    StormDataListener {

    /**
     * These are set in onCreate and left public, because the tests read binding, imageView and the
     * ad view directly.
     */
    lateinit var binding: ActivityMainBinding
    lateinit var imageView: PinView
    lateinit var mPublisherAdView: AdManagerAdView
    /**
     * The StormViewModel is scoped to this activity. Its data feeds the storm route, and
     * getDataFromServer asks it to fetch again.
     */
    private val stormViewModel: StormViewModel by viewModels()
    /**
     * The open marker sheet, if any. It is replaced on each marker tap and dismissed on a map tap
     * and in onDestroy, so it never outlives the activity.
     */
    private var bottomSheetDialog: Dialog? = null

    override fun attachBaseContext(base: Context) {
        // The activity gets the context that LocaleHelper.onAttach returns for the stored
        // language. This has to happen here, before onCreate reads any resources.
        super.attachBaseContext(LocaleHelper.onAttach(base, LocaleHelper.getLanguage(base)))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        refactorEdgeToEdge()

        imageView = binding.imageView
        mPublisherAdView = binding.publisherAdView
        // If ad removal was already bought, the banner is hidden from the start. The
        // PURCHASE_BROADCASt case in the receiver can change this later.
        if (getPurchaseStatus(this)) mPublisherAdView.visibility = View.GONE

        imageView.setImage(ImageSource.asset("map.png"))
        imageView.markerTappedCallback = this
        imageView.islandClickCallBack = this
        imageView.setStormDataListener(this)
        imageView.addListener()

        // Initial layers, in order: island labels (not a language change), trade icons only if the
        // user left them on, then the saved marker categories.
        setIslandLabels(false)
        showTradeRoutes(getTradeShowOnMapStatus(this))
        showSavedMarkers()

        // Each storm result replaces the route and position on the map. A null storm or result is
        // skipped and leaves the previous route drawn.
        stormViewModel.data.observe(this) { storm ->
            storm?.result?.let {
                imageView.setStormRoutePinView(it.path, it.stormPositionData)
                imageView.invalidate()
            }
        }
        // Checks for newer data files at start. The pending counter is a fresh LiveData that
        // nothing here observes, and a failure is only logged.
        fetchDataFromFirebase(this, MutableLiveData(0), this) { Log.d("MyTag", "Data update failed") }

        binding.filterButton.setOnClickListener { openFragment(FiltersFragment()) }
        binding.islandSearchButton.setOnClickListener {
            // The finder receives the island list as JSON through newInstance.
            openFragment(IslandSearchFragment().newInstance(Gson().toJson(getIslandData(this))))
        }
        binding.markerSearchButton.setOnClickListener { openFragment(MarkersSearchFragment()) }
        binding.clockButton.setOnClickListener { openFragment(ClockFragment()) }
        binding.stormButton.setOnClickListener { openFragment(StormFragment()) }
        binding.tradeRouteButton.setOnClickListener { openFragment(TradeRouteFragment()) }
        binding.settingskButton.setOnClickListener { openFragment(SettingsFragment()) }
        binding.supportButton.setOnClickListener { openFragment(SupportFragment()) }
        binding.rtOutposttButton.setOnClickListener { openFragment(RTOutpostFragment()) }
        // The outpost shops: no button of their own, so a long press on the outpost button.
        binding.rtOutposttButton.setOnLongClickListener { openFragment(ShopPreviewFragment()); true }
        // Each step doubles or halves the current scale around the current centre; for example,
        // scale 0.5 zoomed in animates to 1.0.
        binding.zoomInButton.setOnClickListener { zoom(2f) }
        binding.zoomOutButton.setOnClickListener { zoom(0.5f) }

        // One receiver handles every broadcast that changes the map. From TIRAMISU on, the call
        // takes an explicit export flag, and RECEIVER_EXPORTED also admits broadcasts sent from
        // outside the app.
        val filter = IntentFilter()
        for (action in listOf(
            Constants.LIST_UPDATED, Constants.TRADE_CHECK_CHANGED, Constants.STORM_CHECK_CHANGED,
            Constants.LOCALE_CHANGED, Constants.FETCH_FILE_BROADCAST, Constants.PURCHASE_BROADCASt
        )) filter.addAction(action)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            applicationContext.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED)
        } else {
            applicationContext.registerReceiver(receiver, filter)
        }
    }

    override fun onDestroy() {
        // Unregister first. The receiver is held by the application context and would otherwise
        // keep calling into this destroyed activity.
        applicationContext.unregisterReceiver(receiver)
        bottomSheetDialog?.dismiss()
        super.onDestroy()
    }

    /**
     * Every action ends in an invalidate, so the PinView redraws whichever layer changed.
     */
    private val receiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                Constants.LIST_UPDATED -> {
                    // The clear flags are handled first, then the saved categories are put back on
                    // the map.
                    if (intent.getBooleanExtra(Constants.CLEAR_MAP, false)) imageView.clearMap()
                    if (intent.getBooleanExtra(Constants.CLEAR_VOYAGE, false)) imageView.clearVoyage()
                    showSavedMarkers()
                }
                Constants.TRADE_CHECK_CHANGED ->
                    showTradeRoutes(intent.getBooleanExtra(Constants.TRADE_SHOW_ON_MAP, true))
                Constants.LOCALE_CHANGED -> setIslandLabels(true)
                Constants.FETCH_FILE_BROADCAST ->
                    fetchDataFromFirebase(this@MainActivity, MutableLiveData(0), this@MainActivity) {}
                // Without a PURCHASE_DONE extra, the ads come back.
                Constants.PURCHASE_BROADCASt -> mPublisherAdView.visibility =
                    if (intent.getBooleanExtra(Constants.PURCHASE_DONE, false)) View.GONE else View.VISIBLE
            }
            imageView.invalidate()
        }
    }

    /**
     * Only one fragment is shown at a time, because replace swaps out whatever was there. The
     * container is made visible again because closing paths such as islandTappedFunction set it
     * GONE.
     */
    private fun openFragment(fragment: Fragment) {
        supportFragmentManager.beginTransaction().replace(R.id.fragmentLayout, fragment).commit()
        binding.fragmentLayout.visibility = View.VISIBLE
    }

    private fun zoom(factor: Float) {
        // If the centre is null, nothing happens.
        imageView.center?.let { setAnimation(imageView, imageView.scale * factor, it) }
    }

    fun hideKeyboard() {
        val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(binding.root.windowToken, 0)
    }

    /** Island names in the current language, drawn at each island's title position. */
    private fun setIslandLabels(languageChanged: Boolean) {
        // Each label carries the island name as its pin name, so islandTappedFunction and the
        // search tests can find a label by name.
        val labels = ArrayList<PinData>()
        for (island in getIslandData(this)) {
            labels.add(PinData(sourcePoint(island.title_position), getIslandName(this, island), true, ""))
        }
        // The same list goes to both the pin layer and the text layer under the key islands;
        // languageChanged is passed through to both.
        imageView.setPin("islands", labels, "", languageChanged)
        imageView.setIslandTexts("islands", labels, languageChanged)
    }

    private fun showTradeRoutes(show: Boolean) {
        val tradeRoutePins = ArrayList<TradeRoutePin>()
        // If show is false or there is no route data, the list stays empty, and setting an empty
        // list is what takes the icons off.
        val routes = getTradeRouteData(this)?.routes
        if (show && routes != null) {
            for (island in getIslandData(this)) {
                // An island whose trade_key has no route is skipped before has_trade is even
                // checked.
                val route = routes[island.trade_key] ?: continue
                if (island.has_trade) {
                    tradeRoutePins.add(TradeRoutePin(island.trade_key, sourcePoint(island.title_position), route.surplus, route.sought_after))
                }
            }
        }
        imageView.setTradePinList(tradeRoutePins)
    }

    /** Each marker category whose key the filters saved is on the map; the others are taken off. */
    private fun showSavedMarkers() {
        // Every category is removed first, so a category switched off in the filters disappears. A
        // key missing from savedList counts as off.
        val savedList = getSavedList(this)
        for (category in getIslandMarkerJSON(this)) {
            imageView.removePin(category.catagory)
            if (savedList[category.catagory] == true) {
                val pins = ArrayList<PinData>()
                // Pin names take the form category_index, so the second chest is chests_1.
                // markerTapped looks up a marker by the same category and index.
                category.markers.forEachIndexed { index, marker ->
                    pins.add(PinData(sourcePoint(marker.position), category.catagory + "_" + index, false, category.icon))
                }
                imageView.setPin(category.catagory, pins, category.icon, false)
            }
        }
    }

    /**
     * Data positions are [y, x], and their signs are dropped. For example, [-4400, 8600] becomes
     * the source point (8600, 4400).
     */
    private fun sourcePoint(position: List<Double>) = PointF(abs(position[1].toFloat()), abs(position[0].toFloat()))

    override fun markerTapped(markerType: String, markerRID: Int) {
        // An unknown category or an index out of range ends here without opening a sheet.
        val category = getIslandMarkerJSON(this).firstOrNull { it.catagory == markerType } ?: return
        val marker = category.markers.getOrNull(markerRID) ?: return
        val block = getInfoOfMarker(this, marker)
        val keys = ArrayList<String>()
        val values = ArrayList<String>()
        // Rows follow the order of the bottom_sheet_order array. A key missing from the block, or
        // whose value is not a Gson LinkedTreeMap, is skipped.
        for (key in resources.getStringArray(R.array.bottom_sheet_order)) {
            val entry = block.info[key] as? LinkedTreeMap<*, *> ?: continue
            keys.add(entry["title"].toString())
            values.add(entry["value"].toString())
        }

        val sheet = BottomSheetLayoutBinding.inflate(layoutInflater)
        sheet.popupTitle.text = block.header
        // If the category icon is not among the assets, hof.png is used instead; an IOException
        // opening that one is not caught.
        val stream = try {
            assets.open(category.icon)
        } catch (e: IOException) {
            assets.open("hof.png")
        }
        // use closes the asset stream once it is decoded.
        sheet.popUPImage.setImageBitmap(stream.use { BitmapFactory.decodeStream(it) })
        sheet.popUPRecyclerview.layoutManager = LinearLayoutManager(this)
        sheet.popUPRecyclerview.adapter = BottomSheetAdaper(this, keys, values)

        // Any earlier sheet is closed, so at most one is on screen.
        bottomSheetDialog?.dismiss()
        bottomSheetDialog = Dialog(this).apply {
            setContentView(sheet.root)
            // Bottom gravity with full width and wrapped height places the Dialog at the foot of
            // the screen.
            window?.setGravity(Gravity.BOTTOM)
            window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            show()
        }
    }

    override fun mapTapped() {
        bottomSheetDialog?.dismiss()
    }

    override fun islandTapped(islandName: String, selected: Boolean, shortPress: Boolean) {
        // A tap on an island label on the map always shows or hides that island's markers too.
        islandTappedFunction(islandName, selected, shortPress, true)
    }

    /**
     * Marks the island's label selected or not; with showMore puts its markers on the map (or takes
     * them off when not selected); with shortPress closes the open fragment and moves the map to it.
     */
    fun islandTappedFunction(islandName: String, centerPin: Boolean, shortPress: Boolean, showMore: Boolean) {
        // Sets selected on every label with this name. centerPin is the selection state, not a
        // request to centre the map.
        imageView.islandList["islands"]?.filter { it.pinNames == islandName }?.forEach { it.selected = centerPin }
        if (showMore) {
            // Each pin of the island gets its own layer keyed by its pin name, so removing one
            // leaves the others. An island missing from islandMap changes nothing.
            for (pin in MyApplication.islandMap[islandName] ?: ArrayList()) {
                if (centerPin) imageView.setPin(pin.pinNames, arrayListOf(pin), pin.iconName, false)
                else imageView.removePin(pin.pinNames)
            }
        }
        if (shortPress) {
            binding.fragmentLayout.visibility = View.GONE
            // Animates to scale 1 at the island's location.
            setAnimation(imageView, 1f, getIsandLocation(this, islandName))
        }
        imageView.invalidate()
    }

    override fun markersUpdated() {
        // The per-island map is reloaded before the saved categories are redrawn from the new
        // markers.
        loadIslandMap(this)
        showSavedMarkers()
        imageView.invalidate()
    }

    override fun islandsUpdated() {
        setIslandLabels(true)
        imageView.invalidate()
    }

    override fun tradeRouteUpdated() {
        showTradeRoutes(getTradeShowOnMapStatus(this))
        imageView.invalidate()
    }

    override fun getDataFromServer() {
        // This is the StormDataListener call. The fetched storm arrives through the observer set
        // up in onCreate.
        stormViewModel.fetchItems()
    }
}
