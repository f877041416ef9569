package com.dradevik.sotcompanion.storm

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Path
import com.dradevik.sotcompanion.PinView
import com.dradevik.sotcompanion.R
import com.dradevik.sotcompanion.StormModel

/**
 * Draws the storm on the map: its route as a moving dashed line and the storm image turning at
 * its place on the route. Times are epoch milliseconds and oneStepDuration is in milliseconds too.
 */
class MapStorm(context: Context, private val pinView: PinView) {
    private val dashedPathView = StormDashedPathView(context)
    private val rotatingBitmapView = RotatingBitmapView(context)
    private var stormDataListener: StormDataListener? = null
    private var path: List<List<Double>>? = null
    private var stormPositionData: StormModel.Result.StormPositionData? = null
    private var phase = 0f
    private var rotationAngle = 0f
    // nextStepStartAt of the step whose new data has already been asked for
    private var requestedStepAt = 0L

    init {
        BitmapFactory.decodeResource(context.resources, R.drawable.storm)?.let {
            rotatingBitmapView.setBitmap(it)
        }
    }

    fun setStormDataListener(listener: StormDataListener) {
        stormDataListener = listener
    }

    fun setStormRoute(path: List<List<Double>>?, stormPositionData: StormModel.Result.StormPositionData) {
        this.path = path
        this.stormPositionData = stormPositionData
        pinView.invalidate()
    }

    fun drawStormPath(canvas: Canvas, pinView: PinView) {
        // Route points are [y, x] in map source space; getViewCoOrds turns them into view points.
        val points = path?.mapNotNull { pinView.getViewCoOrds(it) } ?: return
        if (points.size < 2) return
        val routePath = Path()
        routePath.moveTo(points[0].x, points[0].y)
        for (i in 1 until points.size) {
            routePath.lineTo(points[i].x, points[i].y)
        }
        dashedPathView.setPath(routePath)
        // Lowering the phase moves the dashes forward along the route, one 50 px period a cycle.
        phase = (phase + 49f) % 50f
        dashedPathView.setPhase(phase)
        dashedPathView.draw(canvas)
    }

    fun showStorm(canvas: Canvas, pinView: PinView) {
        val route = path ?: return
        val data = stormPositionData ?: return
        if (route.isEmpty()) return
        val now = System.currentTimeMillis()

        // Once the next step has started, new data is asked for once for that step.
        if (now >= data.nextStepStartAt && requestedStepAt != data.nextStepStartAt) {
            requestedStepAt = data.nextStepStartAt
            stormDataListener?.getDataFromServer()
        }

        // Each step covers oneStepPoints segments of the route, so the storm is at route index
        // currentStep * oneStepPoints + (elapsed / oneStepDuration) * oneStepPoints, between two
        // points. Elapsed time is held within the step, so a late refetch leaves it at the step's end.
        val elapsed = (now - data.currentStepStartedAt).coerceIn(0L, data.oneStepDuration.toLong())
        val index = data.currentStep * data.oneStepPoints +
                elapsed.toDouble() / data.oneStepDuration * data.oneStepPoints
        val from = index.toInt().coerceIn(0, route.size - 1)
        val to = (from + 1).coerceAtMost(route.size - 1)
        val fraction = (index - from).coerceIn(0.0, 1.0)
        val y = route[from][0] + (route[to][0] - route[from][0]) * fraction
        val x = route[from][1] + (route[to][1] - route[from][1]) * fraction

        pinView.getViewCoOrds(listOf(y, x))?.let { rotatingBitmapView.setStormPosition(it) }
        rotationAngle = (rotationAngle + 2f) % 360f
        rotatingBitmapView.setRotationAngle(rotationAngle)
        rotatingBitmapView.draw(canvas)
        // Redraw again so the storm turns, moves along and the dashes flow.
        pinView.invalidate()
    }

    companion object {
        /**
         * The rows the storm tracker shows, in time order: the prediction that ended most recently,
         * then the current and upcoming ones.
         */
        fun updateStormTracker(
            predictions: List<StormModel.Result.Prediction>,
            now: Long
        ): List<StormModel.Result.Prediction> {
            val sorted = predictions.sortedBy { it.stormStart ?: 0L }
            val lastEnded = sorted.filter { (it.stormEnd ?: 0L) <= now }.maxByOrNull { it.stormEnd ?: 0L }
            return sorted.filter { it === lastEnded || (it.stormEnd ?: 0L) > now }
        }
    }
}
