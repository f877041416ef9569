package com.dradevik.sotcompanion

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.Rect
import android.util.AttributeSet
import android.util.Log
import android.view.GestureDetector
import android.view.MotionEvent
import androidx.core.content.res.ResourcesCompat
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import com.dradevik.sotcompanion.interfaces.IslandClickCallBack
import com.dradevik.sotcompanion.interfaces.MarkerTappedCallback
import com.dradevik.sotcompanion.interfaces.StormApiCallBack
import com.dradevik.sotcompanion.storm.MapStorm
import com.dradevik.sotcompanion.storm.RotatingBitmapView
import com.dradevik.sotcompanion.storm.StormDashedPathView
import com.dradevik.sotcompanion.storm.StormDataListener
import java.io.IOException
import java.io.InputStream
import kotlin.math.abs

/** This will be responsible for drawing the pin images on the map */

class PinView @JvmOverloads constructor(context: Context?, attr: AttributeSet? = null) : SubsamplingScaleImageView(context, attr) {
    //Class for Generation of Dashed Path from POINT A to B

    private var dashedPathView: StormDashedPathView? = null
    private var rotatingBitmapView: RotatingBitmapView? = null
    private var phase = 0f

    //Bitmap currently being drawn
    private var pin: Bitmap? = null

    //Primary Pin List - This will be supplied by other classes which needs to display pins
    val pinList = HashMap<String, ArrayList<PinData>>()

    //Separate List for Islands
    val islandList = HashMap<String, ArrayList<PinData>>()

    //Separate List for Planned Voyage
    val voyageList = HashMap<Int, PinData>()

    //Separate List for Pin Search Items
    val searchPinList = HashMap<String, PinData>()

    //var for storm
    lateinit var stormApiCallBack : StormApiCallBack

    //Current position of the storm
    var stormPositionData: StormModel.Result.StormPositionData? = null

    //Route For the Storm
    var stormRoutePin:List<List<Double>>? = null

    //Full Pin List with Secondary Items
    var tradeRoutePinList = ArrayList<TradeRoutePin>()

    //Full Pin Rect Position List
    val pinRectList = HashMap<String, Rect>()

    //Full Pin Rect Position List for islands
    val islandRectList = HashMap<String, Rect>()

    //Full Pin Rect Position List for search items
    val searchRectList = HashMap<String, Rect>()

    //Full Pin Rect Position List for planned voyage
    val voyageRectList = HashMap<Int, Rect>()

    //var for auto size drawing text as axis is changed
    var textSize = 48.0f

    //Common Text Paint
    val paint = Paint()

    //Common Paint for Cell Labels
    val paintCellLabel = Paint()

    //paint voyage line
    val paintVoyage = Paint()

    //Rectangle for drawing pin name and other
    var rect = Rect()

    //Common bitmaps
    val pinMarkerImages = HashMap<String, Bitmap>()

    //Images for search items
    val searchPinImages = HashMap<String, Bitmap>()

    //Image for Planned Voyage
    val voyageImages = HashMap<Int, Bitmap>()

    //Callback for marker click events
    lateinit var markerTappedCallback: MarkerTappedCallback

    //Callback for island click
    lateinit var islandClickCallBack: IslandClickCallBack

    //HashMap for storing the index labels
    var cellLabels = HashMap<String, PointF>()

    //Map view used to read the current scale
    var imageView: PinView = findViewById(R.id.imageView)

    //To draw and show storm
    private val mapStorm: MapStorm by lazy { MapStorm(context!!, this) }

    //Pointfs for calculating cell labels
    var screenTopLeft: PointF? = PointF()
    var screenBottomRight: PointF? = PointF()
    var cellStart: PointF? = PointF()

    //Top Left position in app space
    val topLeftSourcePoint = PointF(2183f, 2162f)

    //Size of one grid cell in source space
    val cellSize = 375

    fun setStormDataListener(listener: StormDataListener) {
        mapStorm.setStormDataListener(listener)
    }

    init {
        setOnStateChangedListener(object : SubsamplingScaleImageView.OnStateChangedListener {
            override fun onScaleChanged(newScale: Float, origin: Int) {
            }

            override fun onCenterChanged(newCenter: PointF, origin: Int) {
            }
        })
    }

    /**
     * Returns true only when the key is new. An existing key is left unchanged, except "islands"
     * during a language change, where data and icon are replaced.
     */
    fun setPin(key: String, pinData: ArrayList<PinData>, iconString: String, languageChanged: Boolean): Boolean {
        if (pinList.containsKey(key)) {
            // if weare changing languages we also need to modify the values of Island list
            if(languageChanged && key == "islands"){
                pinList[key] = pinData

                val bitmap = getBitmap(iconString)

                if (bitmap != null) {
                    pinMarkerImages.put(key, bitmap)
                }
            }
            return false
        } else {
            pinList.put(key, pinData)
            val bitmap = getBitmap(iconString)
            if (bitmap != null) {
                pinMarkerImages.put(key, bitmap)
            }
            return true
        }
    }

    /**
     * On a language change the texts are replaced. Otherwise the first list stored for a key is
     * kept.
     */
    fun setIslandTexts(key: String, pinData: ArrayList<PinData>, languageChanged: Boolean) {
        if (languageChanged) {
            islandList[key] = pinData
        } else {
            if (!islandList.containsKey(key)) {
                islandList[key] = pinData
            }
        }
        val bitmap = getBitmap("")
        if (bitmap != null) {
            pinMarkerImages[key] = bitmap
        }
    }

    fun setTradePinList(tradeRouteList: ArrayList<TradeRoutePin>) {
        this.tradeRoutePinList = tradeRouteList
    }

    fun setStormRoutePinView(stormRoute: List<List<Double>>?, stormLocation: StormModel.Result.StormPositionData){
        mapStorm.setStormRoute(stormRoute, stormLocation)
    }

    fun setSearchPins(key: String, pinData: PinData): Boolean {
        searchPinList[key] = pinData
        val bitmap = getBitmap(pinData.iconName)
        if (bitmap != null) {
            searchPinImages[key] = bitmap
        }
        return true
    }

    fun setVoyage(key: Int, pinData: PinData): Boolean {
        voyageList[key] = pinData
        voyageImages[key] = getBitmapVoyage(pinData.iconName)!!
        return true
    }

    private fun getBitmap(key: String): Bitmap? {
        try {
            var inputStream: InputStream = try {
                // A missing asset falls back to hof.png.
                resources.assets.open(key)
            } catch (e: IOException) {
                e.printStackTrace()
                resources.assets.open("hof.png")
            }
            val bitmap = inputStream.use { BitmapFactory.decodeStream(it) }
            val displayMetrics = resources.displayMetrics
            // Sizes are scaled relative to 420 dpi. At 420 dpi the icon is 60x96 px; at 560 dpi
            // the ratio is 1.333, giving 80x128 px.
            val dpiValue = displayMetrics.densityDpi.toFloat() / 420f
            return  Bitmap.createScaledBitmap(bitmap, (60 * dpiValue).toInt(), (dpiValue * 96).toInt(), true)
        } catch (e: Exception) {
            Log.e("TAG", e.message + e)
            return null
        }
    }

    private fun getBitmapTrade(key: String, isSoughtAfter: Boolean): Bitmap {
        var inputStream: InputStream = try {
            resources.assets.open(key)
        } catch (e: IOException) {
            e.printStackTrace()
            resources.assets.open("hof.png")
        }
        val bitmap = inputStream.use { BitmapFactory.decodeStream(it) }
        val displayMetrics = resources.displayMetrics
        val dpiValue = displayMetrics.densityDpi.toFloat() / 420f
        val width: Float = 80 * dpiValue
        // Sought-after icons are 98 units high and surplus icons 110. At 420 dpi that gives 80x98
        // and 80x110 px.
        val height: Float = if(isSoughtAfter) dpiValue * 98 else 110 * dpiValue

        return  Bitmap.createScaledBitmap(bitmap, width.toInt(), height.toInt(), true)
    }

    private fun getBitmapVoyage(key: String): Bitmap?{
        var inputStream: InputStream = try {
            resources.assets.open(key)
        } catch (e: IOException) {
            e.printStackTrace()
            resources.assets.open("hof.png")
        }
        val bitmap = inputStream.use { BitmapFactory.decodeStream(it) }
        // Voyage markers are only doubled, with no density scaling. A 32x32 asset becomes 64x64
        // px.
        return  Bitmap.createScaledBitmap(bitmap, bitmap.width*2, bitmap.height*2, true)
    }

    fun addListener() {
        val singleTapDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
            override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
                // Tap coordinates can only be mapped to source space once the image is ready.
                if (isReady) {
                    val sCoord = viewToSourceCoord(e.x, e.y)

                    if (getPlanVoyage(context)) {
                        val toRemove = getVoyageClicked(sCoord)
                        if (toRemove == 0) {  //Not Clicked on Existing Pin, wouldn't bother to check invalid clicking
                            // Only taps strictly inside the 0..14000 source square add a point.
                            if (sCoord!!.y < 14000f && sCoord.y > 0f
                                && sCoord.x < 14000f && sCoord.x > 0f
                            ) {
                                // Voyage keys start at 1, so 0 from getVoyageClicked can mean "no
                                // point hit".
                                val index = voyageList.size + 1
                                // The cap of 20 matches the route_marker_1.png to
                                // route_marker_20.png assets.
                                if (index <= 20) {  //Only store upto 20 points, pics are index by .png from 1-20
                                    val pinData = PinData(sCoord, "", false, "route_marker_$index.png")
                                    voyageList[index] = pinData
                                    setVoyage(index, pinData)
                                }
                            }
                        } else {  //Have to Remove Existing Point, by clicking on it, and compress the other points
                            // Removing a point shifts every higher key down by one, so keys stay
                            // 1..n with no gaps. Example: keys 1..5, tap 3 → 4 becomes 3, 5
                            // becomes 4. The next index (size + 1) and the connecting lines both
                            // rely on this.
                            voyageList.remove(toRemove)
                            for (index in 0..20) {
                                if (voyageList.containsKey(toRemove + index)) {
                                    val temp = voyageList[toRemove + index]
                                    voyageList.remove(toRemove + index)
                                    voyageList[index + toRemove - 1] = temp!!
                                }
                            }
                        }
                    } else {
                        if (markerTappedCallback != null) {
                            // Fires on every tap outside voyage planning, before any hit test.
                            markerTappedCallback.mapTapped()
                        }
                        // Hit-test order is plain markers, then island labels, then search
                        // markers. Search markers are only checked when neither of the others was
                        // hit.
                        var clickedKey = getMarkerClicked(sCoord, false)
                        if (!clickedKey.equals("")) {
                            findMarkerForBottomsheet(clickedKey)
                        } else {  //No marker was clicked, so checking for clicking on islands
                            clickedKey = getIslandClicked(sCoord)
                            if (!clickedKey.equals("")) {  //Clicked on some island
                                // Selecting stops at the first matching name. Deselecting keeps
                                // scanning the remaining islands.
                                for (d in islandList["islands"]!!.iterator()) {
                                    if (d.pinNames.equals(clickedKey)) {
                                        if (d.selected) {
                                            islandClickCallBack.islandTapped(clickedKey, false, false)
                                            d.selected = false
                                        } else {
                                            islandClickCallBack.islandTapped(clickedKey, true, false)
                                            d.selected = true
                                            break
                                        }
                                    }
                                }
                            } else {  //Havent clicked on island
                                clickedKey = getMarkerClicked(sCoord, true)
                                if (!clickedKey.equals("")) {
                                    findMarkerForBottomsheet(clickedKey)
                                }
                            }
                        }
                    }
                    invalidate()
                }
                return true
            }

        })

// Forward touch events to the gesture detector
        setOnTouchListener { view, event ->
            singleTapDetector.onTouchEvent(event)
        }
    }

    /**
     * Keys have the form "name_id" and are split at the last underscore, so the name may itself
     * contain underscores. The key must contain an underscore followed by an integer, e.g.
     * "chest_12" gives ("chest", 12).
     */
    fun findMarkerForBottomsheet(clickedKey: String) {
        val tokenPos: Int = clickedKey.lastIndexOf("_")
        val name = clickedKey.substring(0, tokenPos)
        val id = Integer.parseInt(clickedKey.substring(tokenPos + 1))
        markerTappedCallback.markerTapped(name, id)
    }

    /**
     * Rects are in source coordinates, so taps are compared in source space. The first hit in
     * HashMap iteration order wins.
     */
    private fun getMarkerClicked(pointF: PointF?, searchItem: Boolean): String {
        if (!searchItem) {
            for (entry in pinRectList.entries) {
                val r = entry.value
                if (pointF!!.x <= r.right && pointF.x >= r.left && pointF.y <= r.bottom && pointF.y >= r.top) {
                    return entry.key
                }
            }
        } else {
            for (entry in searchRectList.entries) {
                val r = entry.value
                if (pointF!!.x <= r.right && pointF.x >= r.left && pointF.y <= r.bottom && pointF.y >= r.top) {
                    return entry.key
                }
            }
        }
        return ""
    }

    /**
     * Unlike getMarkerClicked, the last overlapping rect wins. An empty string means no label was
     * hit.
     */
    private fun getIslandClicked(pointF: PointF?): String {
        var returnStr = ""
        for (entry in islandRectList.entries) {
            val r = entry.value
            if (pointF!!.x <= r.right && pointF.x >= r.left && pointF.y <= r.bottom && pointF.y >= r.top) {
                returnStr = entry.key
            }
        }
        return returnStr
    }

    /**
     * The last overlapping rect wins. 0 means no voyage point was hit.
     */
    private fun getVoyageClicked(pointF: PointF?): Int {
        var returnInt = 0
        for (entry in voyageRectList.entries) {
            val r = entry.value
            if (pointF!!.x <= r.right && pointF.x >= r.left && pointF.y <= r.bottom && pointF.y >= r.top) {
                returnInt = entry.key
            }
        }
        return returnInt
    }

    fun getPin(key: String, pinData: PinData): PointF? {
        return pinData.sPin
    }

    fun removePin(key: String): Boolean {
        return if (pinList.containsKey(key)) {
            pinList.remove(key)
            pinMarkerImages.remove(key)
            true
        } else {
            false
        }
    }

    //Remove all pins from the map view
    fun clearMap(): Boolean {
        // Returns false without touching island selections when no pins are set.
        if (pinList.size > 0) {
            pinList.clear()
            pinMarkerImages.clear()
            var bitmap = getBitmap("")
            if (bitmap != null) {
                // setupPins skips any entry with no bitmap for its key. Without this the island
                // labels stored under "islands" would stop drawing after a clear.
                pinMarkerImages.put("islands", bitmap)
            }
            for (entry in islandList.entries) {
                for (d in entry.value) {
                    d.selected = false
                }
            }
            return true
        }
        return false
    }

    fun clearSearchPins(): Boolean {
        return if (searchPinList.size > 0) {
            searchPinList.clear()
            searchPinImages.clear()
            true
        } else {
            false
        }
    }
    fun clearVoyage(): Boolean {
        return if (voyageList.size > 0) {
            voyageList.clear()
            voyageImages.clear()
            true
        } else {
            false
        }
    }

    /**
     * Draw order sets stacking: cell labels, storm, trade routes, pins, island labels, voyage,
     * then search icons on top.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (!isReady) {
            return
        }
        val font = ResourcesCompat.getFont(context, R.font.eczar_regular)
        paint.isAntiAlias = true
        paintVoyage.isAntiAlias = true
        paint.typeface = font
        paint.textSize = textSize
        paintCellLabel.typeface = font
        paintCellLabel.textSize = textSize
        paintCellLabel.color = context.resources.getColor(R.color.cellLablesColor)
        drawCellLabels(canvas)

        // The shared paint is reset here to black with a 5px shadow. setupPins restores the same
        // values after each highlighted label.
        paint.setShadowLayer(5f, 0f, 0f, context.resources.getColor(R.color.colorTextShadow))
        paint.color = context.resources.getColor(R.color.colorBlack) //Initially BLACK
        paintVoyage.color = context.resources.getColor(R.color.voyageDrawColor)
        paintVoyage.strokeWidth = 8f

        // Hit rects are rebuilt on every draw. Taps therefore only match items drawn in the latest
        // frame; island labels hidden below the zoom threshold can't be tapped.
        pinRectList.clear() //All clicked from scratch and new will be added
        islandRectList.clear()
        voyageRectList.clear()
        searchRectList.clear()

        /**If storm flag is set, start drawing storm */
        if(getStormShowOnMapStatus(context)){
            mapStorm.drawStormPath(canvas, this)
            mapStorm.showStorm(canvas, this)
        }

        //draw the TradeRoute
        for (tradeRoutePin: TradeRoutePin in tradeRoutePinList){
            if (tradeRoutePin.soughtAfterImage.isNotEmpty() && tradeRoutePin.surplusImage.isNotEmpty()) {
                setupTradeRoute(tradeRoutePin, canvas)
            }
        }

// Draw all the pins except for islands
        for (entry in pinList.entries) {
            if (!entry.key.equals("islands")) {
                setupPins(entry, canvas)
            }
        }
        // only show the islands text above a minimum zoom scale
        for (entry in islandList.entries) {
            // Island labels are drawn only when the map scale is above 0.7634.
            if (imageView.scale > 0.7634f) {
                setupPins(entry, canvas)

            }
        }

        // Draw Voyage Planner
        for (entry in voyageList.entries) {
            setupVoyage(entry, canvas)
        }

        // Draw the searched item, this comes from search depending on item type
        for (entry in searchPinList.entries) {
            setupSearchicons(entry, canvas)
        }


    }

    private fun drawCellLabels(canvas: Canvas) {
        calculateCellLabels(canvas)
    }

    private fun calculateCellLabels(canvas: Canvas) {
        cellLabels.clear()
        val metrics = context.resources.displayMetrics
        val width = metrics.widthPixels.toFloat()
        val height = metrics.heightPixels.toFloat()
        // get the top left and Bottom right coordinates to be used for map
        screenTopLeft = viewToSourceCoord(PointF(0f, 0f))
        // The screen size from display metrics is used rather than the view size.
        screenBottomRight = viewToSourceCoord(PointF(width, height))

// load the x indexes
        loadXCellLabels()
        // load the Y indexes
        loadYCellLabels()
        // draw the index labels in the map
        drawLabels(canvas)
    }

    private fun loadXCellLabels() {
        // Column letters are pinned to the top of the screen only when the view's top edge is
        // below the grid's top (2162). Grid columns start at x 2183, and each cell is 375 source
        // px.
        if (screenTopLeft!!.y > topLeftSourcePoint.y) {
            var indexXTop = 0
            // Char codes 65..90 give 26 columns, A to Z. The grid spans 26 × 375 = 9750 px, i.e. x
            // 2183..11933.
            var i = 65
            var letter = i.toChar()
            while (i <= 90) {
                val x = topLeftSourcePoint.x + cellSize * indexXTop
                cellStart = PointF(x, screenTopLeft!!.y)
                // increase x slightly so that the label is not aligned with grid
                // but right inBetween
                val labelSourcePoint = PointF(cellStart!!.x + cellSize / 2, cellStart!!.y)
                val labelViewPoint = sourceToViewCoord(labelSourcePoint)!!
                // calculate the text length
                paintCellLabel.getTextBounds(letter.toString(), 0, letter.toString().length, rect)
                // The label is centred on that x and placed 50 px below the top of the view.
                cellLabels[letter.toString()] = PointF(
                    labelViewPoint.x - rect.width() / 2, labelViewPoint.y
                        + 50
                )
                i++
                letter = i.toChar()
                indexXTop++
            }
        }
    }

    private fun loadYCellLabels() {
        // Row numbers are pinned to the left edge only when the view's left edge is right of the
        // grid start (2183).
        if (screenTopLeft!!.x > topLeftSourcePoint.x) {
            var i = 0
            while (i < 26) {
                val y = topLeftSourcePoint.y + cellSize * i
                cellStart = PointF(screenTopLeft!!.x, y)
                // increase y slightly so that the label is not aligned with grid
                // but right in between
                val labelSourcePoint = PointF(cellStart!!.x, cellStart!!.y + cellSize / 2)
                val labelViewPoint = sourceToViewCoord(labelSourcePoint)!!
                paintCellLabel.getTextBounds((i+1).toString(), 0, (i+1).toString().length, rect)
                // Labels sit 20 px right of the view's left edge and are shifted by half the text
                // height.
                cellLabels[(i+1).toString()] = PointF(labelViewPoint.x + 20, labelViewPoint.y
                        + rect.height() / 2)
                i++
            }
        }
    }

    /**
     * Draw the index labels
     * @param canvas
     */
    private fun drawLabels(canvas: Canvas) {
        paintCellLabel.isAntiAlias = true
        for ((key, value) in cellLabels.entries) {
            paintCellLabel.getTextBounds(key, 0, key.length, rect)
            // cellLabels already holds view coordinates, so values are drawn as they are.
            canvas.drawText(
                key,
                value.x, value.y, paintCellLabel
            )
        }
    }

    /** Draws the icons on the map */
    private fun setupVoyage(voygeData: MutableMap.MutableEntry<Int, PinData>, canvas: Canvas) {
        pin = voyageImages[voygeData.key]
        val spin = voygeData.value.sPin
        if (pin != null) {
            var preP : PointF ?= null
            // Each point connects to the point with the previous key, so lines run 1→2→…→n.
            if (voyageList.containsKey(voygeData.key -1)) {
                preP = voyageList[voygeData.key -1]!!.sPin
            }
            val realP = sourceToViewCoord(spin)!!
            // The bitmap's bottom-centre sits on the pin point.
            val x = realP.x - pin!!.width / 2
            val y = realP.y - pin!!.height
            canvas.drawBitmap(pin!!, x, y, paint)
            val topLeftSP = viewToSourceCoord(x, y)
            val sCoOrdBottomRight = viewToSourceCoord(
                x + pin!!.width, y + pin!!.height)
            voyageRectList.put(
                voygeData.key, Rect(
                    topLeftSP!!.x.toInt(),
                    topLeftSP.y.toInt(),
                    sCoOrdBottomRight!!.x.toInt(),
                    sCoOrdBottomRight.y.toInt()))

            //Draw a line between connecting points
            if (preP != null) {
                val rPre = sourceToViewCoord(preP)!!
                canvas.drawLine(rPre.x, rPre.y, realP.x, realP.y, paintVoyage)
            }
        }
    }

    /** Draws the icons on the map */
    private fun setupSearchicons(pinData: MutableMap.MutableEntry<String, PinData>, canvas: Canvas) {
        pin = searchPinImages[pinData.key]
        val realP = sourceToViewCoord(pinData.value.sPin)!!
        val x = realP.x - pin!!.width / 2
        val y = realP.y - pin!!.height
        canvas.drawBitmap(pin!!, x, y, paint)
        val topLeftSP = viewToSourceCoord(x, y)
        val sCoOrdBottomRight = viewToSourceCoord(
            x + pin!!.width, y + pin!!.height)
        searchRectList.put(
            pinData.key, Rect(
                topLeftSP!!.x.toInt(),
                topLeftSP.y.toInt(),
                sCoOrdBottomRight!!.x.toInt(),
                sCoOrdBottomRight.y.toInt()))
    }


    /** Draws the trade route on the map */
    private fun setupTradeRoute(route: TradeRoutePin, canvas: Canvas) {
        val viewCoordinate = sourceToViewCoord(route.titlePosition)

        val surplusIcon = getBitmapTrade(route.surplusImage + "_surplus.png", false)
        val soughtIcon = getBitmapTrade(route.soughtAfterImage + "_sought_after.png", true)

        val x = viewCoordinate!!.x - surplusIcon.width
         // Above the island-label zoom threshold the icons are raised a second icon height,
         // presumably to clear the label.
         val y =  if(imageView.scale > 0.7634f) viewCoordinate.y - (surplusIcon.height*2) else viewCoordinate.y - surplusIcon.height

        //draw surplus icon first
        canvas.drawBitmap(surplusIcon, x, y, paint)
        //place sought after icon next to swplus icon
        canvas.drawBitmap(soughtIcon, x + soughtIcon.width + 5, y+8, paint)
    }

    /** Draws the icons on the map */
    private fun setupPins(list: Map.Entry<String, ArrayList<PinData>>, canvas: Canvas) {
        val pinDatas = list.value
        pin = pinMarkerImages[list.key]
        for (pinData in pinDatas) {
            if (pinData.sPin == null || pin == null) {
                continue
            }
            val realP = sourceToViewCoord(pinData.sPin)!!
            val x = realP.x - pin!!.width / 2
            val y = realP.y - pin!!.height
            // pinNature entries draw their name as text and register a text hit rect. The others
            // draw the key's bitmap. Both rect maps are keyed by pinNames, so a repeated name
            // keeps only the last rect.
            if (pinData.pinNature) {
                paint.getTextBounds(
                    pinData.pinNames, 0, pinData.pinNames.length, rect
                )
                //To center text on markerpoint
                val textX = realP.x - rect.width() / 2
                //Draw up from the point on map
                val textY = realP.y - rect.height()
                //if island selected, highlight it
                if (pinData.selected) {
                    paint.color = context.resources.getColor(R.color.voyageDrawColor)
                    paint.setShadowLayer(100f, 0f, 0f, context.resources.getColor(R.color.colorBlack))
                }
                canvas.drawText(pinData.pinNames, textX, textY, paint)
                //Revert color and shadow, as the paint is shared by all pins
                paint.setShadowLayer(5f, 0f, 0f, context.resources.getColor(R.color.colorTextShadow))
                paint.color = context.resources.getColor(R.color.colorBlack) //Initially BLACK
                // The rect spans one text height above textY, the y passed to drawText.
                val topLeft = viewToSourceCoord(textX, textY - rect.height())
                val bottomRight = viewToSourceCoord(textX + rect.width(), textY)
                islandRectList.put(
                    pinData.pinNames, Rect(
                        topLeft!!.x.toInt(),
                        topLeft.y.toInt(),
                        bottomRight!!.x.toInt(),
                        bottomRight.y.toInt()
                    )
                )
            } else {
                val pinImage = pinMarkerImages[list.key] ?: continue
                canvas.drawBitmap(pinImage, x, y, paint)
                //Get source coords for the pin's top left corner
                val sCoOrdTopLeft = viewToSourceCoord(x, y)


                //Adjust (From Top Left Corner) by PIN AND IMAGE (Image popped up so need to adjust height)
                val sCoOrdBottomRight = viewToSourceCoord(
                    x + pin!!.width, y + pin!!.height
                )

                //Store the box in pinRectList for use in clicked detection
                pinRectList.put(
                    pinData.pinNames, Rect(
                        sCoOrdTopLeft!!.x.toInt(),
                        sCoOrdTopLeft.y.toInt(),
                        sCoOrdBottomRight!!.x.toInt(),
                        sCoOrdBottomRight.y.toInt()
                    )
                )
            }
        }
    }

    /** from Subscale View */
    fun getViewCoOrds(latLong: List<Double>): PointF? {
        // Returns view coordinates. Element 1 becomes x and element 0 becomes y, both as absolute
        // values. Example: [-1200.5, 3400.0] → source (3400, 1200.5).
        return sourceToViewCoord(PointF(abs(latLong[1]).toFloat(), abs(latLong[0]).toFloat()))
    }
}
