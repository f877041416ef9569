/*
 * Storm-tracker tests. A local StormServer on port 8089 runs 6-second steps and is started once
 * for the class. The two tests that take the port for themselves start it again in finally, so
 * later tests still find it. waitUntil polls the activity every 50 ms, running one frame per poll,
 * and fails after 15 s. stormPixels renders the map off-screen to count path and storm pixels. The
 * last two tests call StormAdapter and MapStorm.updateStormTracker directly, with no server.
 */
package com.dradevik.sotcompanion

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.widget.FrameLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.dradevik.sotcompanion.adapters.StormAdapter
import com.dradevik.sotcompanion.fragments.StormFragment
import com.dradevik.sotcompanion.storm.MapStorm
import com.dradevik.sotcompanion.viewmodel.StormViewModel
import com.sun.net.httpserver.HttpServer
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import stormserver.StormServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.atomic.AtomicInteger

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StormJobTest {
    companion object {
        /**
         * One step in milliseconds. It is passed to the server and also used to compute step
         * boundaries from the wall clock.
         */
        private const val STEP = 6000L
        /**
         * Nullable so that stopServer can still run if start threw.
         */
        private var server: StormServer? = null

        @JvmStatic @BeforeClass fun startServer() { server = StormServer.start(8089, STEP) }

        @JvmStatic @AfterClass fun stopServer() { server?.stop() }
    }

    private fun MainActivity.waitUntil(done: () -> Boolean) {
        // A 15-second limit per wait, measured on the wall clock.
        val end = System.currentTimeMillis() + 15_000
        while (!done()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            Thread.sleep(50)
            // One frame per poll lets main-thread work posted by the fetch run between checks.
            frames(1)
        }
    }

    private fun MainActivity.storm() = supportFragmentManager.findFragmentById(R.id.fragmentLayout) as StormFragment

    /** Pixels of the drawn map in the storm path's colours and in the storm image's colour. */
    private fun MainActivity.stormPixels(): List<Int> {
        // An off-screen bitmap the size of the view, drawn through the same draw path as on
        // screen.
        val map = Bitmap.createBitmap(imageView.width, imageView.height, Bitmap.Config.ARGB_8888)
        imageView.draw(Canvas(map))
        val pixels = IntArray(map.width * map.height).also { map.getPixels(it, 0, map.width, 0, 0, map.width, map.height) }
        val path = setOf(getColor(R.color.stormStrokeColor), getColor(R.color.stormStrokeBackgroundColor))
        // The storm colour is taken from the centre pixel of the storm drawable.
        val storm = BitmapFactory.decodeResource(resources, R.drawable.storm).let { it.getPixel(it.width / 2, it.height / 2) }
        // Returns [path pixels, storm pixels]. A pixel that is not exactly one of these colours is
        // not counted.
        return listOf(pixels.count { it in path }, pixels.count { it == storm })
    }

    @Test
    fun stormTrackerListsPredictionsShowsTheStormAndRefetchesAtTheNextStep() {
        val activity = launchMain()
        val model = ViewModelProvider(activity)[StormViewModel::class.java]
        // Null until the view model has fetched data.
        fun stepStart() = model.data.value?.result?.stormPositionData?.currentStepStartedAt
        // Open the tracker with this step's data, past the step's first second.
        activity.waitUntil { System.currentTimeMillis().let { stepStart() == it - it % STEP && it % STEP in 1100..2500 } }
        activity.binding.stormButton.performClick()
        activity.frames()
        val rows = activity.storm().binding.stormRecycleView
        // Six predictions are listed.
        assertEquals(6, rows.adapter!!.itemCount)
        val texts = (0 until rows.childCount).map { rows.getChildAt(it).findViewById<TextView>(R.id.descriptionTextView).text.toString() }
        // The first three rows read as just ended, ongoing, and about to start.
        assertEquals(listOf("Less than 1 minute ago", "Currently ongoing or around", "In less than 1 minute"), texts.take(3))

        val (path, storm) = activity.stormPixels()
        // Both the path and the storm image must be on the map.
        assertTrue(path > 0 && storm > 0)
        val first = stepStart()!!
        // A later step start means the app fetched again when the next step began, with nothing
        // else prompting it.
        activity.waitUntil { stepStart()!! > first }

        // Unticking "show on map" saves false and removes both the path and the storm from the
        // drawn map.
        activity.storm().binding.checkBoxId.performClick()
        activity.frames()
        assertFalse(getStormShowOnMapStatus(activity))
        assertEquals(listOf(0, 0), activity.stormPixels())
    }

    @Test
    fun stormServerDownClosesTheLoadingDialogAndLeavesTheListEmpty() {
        // With nothing listening on the port, every fetch fails.
        server!!.stop()
        try {
            val activity = launchMain()
            activity.binding.stormButton.performClick()
            activity.frames()
            val model = ViewModelProvider(activity)[StormViewModel::class.java]
            // The failed fetch ends loading; the dialog, if it was shown in time, is closed again.
            activity.waitUntil { model.isLoading.value == false && ShadowDialog.getLatestDialog()?.isShowing != true }
            // No rows are listed after the failure.
            assertEquals(0, activity.storm().binding.stormRecycleView.adapter!!.itemCount)
        } finally {
            // Runs even if the test fails, so later tests have a server again.
            server = StormServer.start(8089, STEP)
        }
    }

    @Test
    fun aNextStepAlreadyPastIsFetchedAtOnce() {
        server!!.stop()
        val requests = AtomicInteger()
        // A plain JDK server on the same loopback address and port, answering only /storm.
        val late = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 8089), 0)
        late.createContext("/storm") { exchange ->
            requests.incrementAndGet()
            val now = System.currentTimeMillis()
            // Every response says the next step started 60 s ago, so the next fetch time is always
            // already past.
            val body = """{"result": {"path": [], "prediction": [], "stormPositionData": {"currentStep": 0,
                "currentStepStartedAt": ${now - STEP}, "currentStepTime": $STEP, "nextStepStartAt": ${now - 60_000},
                "oneStepDuration": $STEP, "oneStepPoints": 10}}}""".toByteArray()
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        late.start()
        try {
            // At least three requests within the 15 s limit show the app keeps fetching while the
            // served next step stays in the past.
            launchMain().waitUntil { requests.get() >= 3 }
        } finally {
            // Stops at once, with no grace period, so the port is free for the restart.
            late.stop(0)
            server = StormServer.start(8089, STEP)
        }
    }

    /**
     * The constructor takes the end time before the start time, as passed here. Only these two
     * times vary between test predictions.
     */
    private fun prediction(start: Long, end: Long) =
        StormModel.Result.Prediction("C4", "E", "W", 0, "Gull Rock", "tw", end, start, false)

    @Test
    fun adapterTextsRoundAndDimPastPredictions() {
        val now = System.currentTimeMillis()
        val adapter = StormAdapter()
        // Offsets end in half a second, so the whole-second cut lands on the same text either way.
        val offsets = listOf(20_500L, 150_500L, 140_500L, 3_620_500L, 8_130_500L)
        // Each upcoming prediction lasts one STEP. The two extra entries are one running across
        // now and one that ended 3 700 500 ms ago, which is 61 min 40.5 s ("1 hour and 1 minute
        // ago").
        adapter.submitList(offsets.map { prediction(now + it, now + it + STEP) } +
                prediction(now - 100_000, now + 100_000) + prediction(now - 7_000_000, now - 3_700_500))
        val parent = FrameLayout(RuntimeEnvironment.getApplication())
        // Rows are created and bound by hand, with no RecyclerView, so every position is checked.
        val rows = (0 until adapter.itemCount).map { i ->
            adapter.onCreateViewHolder(parent, 0).also { adapter.onBindViewHolder(it, i) }
        }
        assertEquals(listOf("In less than 1 minute", "In 3 minutes", "In 2 minutes", "In 1 hour",
            "In 2 hours and 15 minutes", "Currently ongoing or around", "1 hour and 1 minute ago"),
            rows.map { it.descriptionTextView.text.toString() })
        // Only the first and last rows are drawn at half opacity.
        assertEquals(listOf(0.5f, 1f, 1f, 1f, 1f, 1f, 0.5f), rows.map { it.panelContainer.alpha })
    }

    @Test
    fun trackerKeepsTheLastEndedPredictionThenCurrentAndUpcoming() {
        // A fixed now makes the check independent of the clock, because the time is passed
        // straight to updateStormTracker.
        val now = 1_000_000L
        val longAgo = prediction(now - 9000, now - 6000)
        val lastEnded = prediction(now - 6000, now)
        val current = prediction(now - 10, now + 3000)
        val upcoming = prediction(now + 3000, now + 6000)
        // longAgo is dropped, and lastEnded, which ends exactly at now, is kept. The result comes
        // back sorted by start time even though the input was shuffled.
        assertEquals(listOf(lastEnded, current, upcoming),
            MapStorm.updateStormTracker(listOf(upcoming, longAgo, current, lastEnded), now))
    }
}
