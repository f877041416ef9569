/*
 * Tests of the data file jobs. They cover downloading the newer marker, island and trade route
 * files named in a remote config, the pending counter and error callback of fetchDataFromFirebase,
 * and clearing data on a push message. serve writes the config and files into a temporary folder
 * and sets firebase.stub.dir to it, and defaultServer clears that property after each test. names
 * reads back the three stored remote file names. The downloaded copies live in files/ under the
 * app's files directory.
 */
package com.dradevik.sotcompanion

import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import com.dradevik.sotcompanion.interfaces.FileUpdated
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DataJobsTest {
    @get:Rule val server = TemporaryFolder()

    private val app = RuntimeEnvironment.getApplication()
    private val prefs = app.getSharedPreferences("SHARED_PREF", Context.MODE_PRIVATE)
    private val files = File(app.filesDir, "files")
    private fun names() = listOf("SHARED_MARKER_FILE", "SHARED_ISLAND_FILE", "SHARED_TRADE_ROUTE_FILE").map { prefs.getString(it, "") }

    /** Points the Firebase stand-ins at a server folder whose config names these files; `stored` go into its files/. */
    private fun serve(markers: String, islands: String, trade: String, stored: Map<String, String>) {
        server.root.resolve("remote_config.json").writeText(
            """{"files": "{\"markers\":\"$markers\",\"islands\":\"$islands\",\"trade_routes\":\"$trade\"}"}""")
        stored.forEach { (name, text) -> server.root.resolve("files").apply { mkdirs() }.resolve(name).writeText(text) }
        System.setProperty("firebase.stub.dir", server.root.path)
    }

    @After fun defaultServer() { System.clearProperty("firebase.stub.dir") }

    /**
     * This island data differs from the bundled file only in one name, so a reload shows up as the
     * first label reading Gull Cove.
     */
    private val renamedIslands = File("src/main/res/raw/island.json").readText().replace("Gull Rock", "Gull Cove")

    @Test
    fun startDownloadsNewerFilesAndTheMapReloads() {
        // Renaming the chests category marks the new markers file. addKey saves more_chests, so
        // showSavedMarkers puts that category on the map.
        val markers = File("src/main/res/raw/markers.json").readText().replace("\"chests\"", "\"more_chests\"")
        val trade = File("src/main/res/raw/trade_routes.json").readText()
        serve("markers_3.json", "islands_3.json", "trade_routes_3.json",
            mapOf("markers_3.json" to markers, "islands_3.json" to renamedIslands, "trade_routes_3.json" to trade))
        addKey(app, "more_chests")
        val activity = launchMain()
        activity.frames()
        // Each download is written to files/ under its fixed local name, and its remote name is
        // stored.
        assertEquals(listOf(markers, renamedIslands, trade),
            listOf("markers.json", "islands.json", "tradeRoutes.json").map { files.resolve(it).readText() })
        assertEquals(listOf("markers_3.json", "islands_3.json", "trade_routes_3.json"), names())
        assertEquals("Gull Cove", activity.imageView.islandList["islands"]!![0].pinNames)
        assertTrue(activity.imageView.pinList.containsKey("more_chests"))
    }

    @Test
    fun fetchDownloadsOnlyChangedNamesAndCountsFailuresBackToZero() {
        // Markers are already stored under the served name, the island file is new, and the trade
        // route name points at a file that is not served.
        serve("markers_3.json", "islands_3.json", "missing.json",
            mapOf("markers_3.json" to "{}", "islands_3.json" to renamedIslands))
        prefs.edit().putString("SHARED_MARKER_FILE", "markers_3.json").commit()
        val counts = ArrayList<Int>()
        // observeForever records every counter value, starting with the current 0.
        val pending = MutableLiveData(0).apply { observeForever { counts.add(it) } }
        val updated = ArrayList<String>()
        var errors = 0
        val listener = object : FileUpdated {
            override fun markersUpdated() { updated.add("markers") }
            override fun islandsUpdated() { updated.add("islands") }
            override fun tradeRouteUpdated() { updated.add("trade") }
        }
        fetchDataFromFirebase(app, pending, listener) { errors++ }
        shadowOf(Looper.getMainLooper()).idle()
        // Only the island file downloaded: the markers name matched and the trade file failed. So
        // only islandsUpdated fires, and the trade name stays blank.
        assertEquals(listOf("islands"), updated)
        assertEquals(listOf("islands.json"), files.list()!!.toList())
        assertEquals(listOf("markers_3.json", "islands_3.json", ""), names())
        // Two downloads raise the counter to 2, and each completion lowers it by one, back to 0.
        assertEquals(listOf(0, 1, 2, 1, 0), counts)

        // No config on the server: the error branch, nothing downloaded.
        files.deleteRecursively()
        server.root.resolve("remote_config.json").delete()
        // Without a config, the error lambda runs once and no listener fires.
        fetchDataFromFirebase(app, pending, listener) { errors++ }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, errors)
        assertFalse(files.exists())
        assertEquals(listOf("islands"), updated)
    }

    @Test
    fun pushClearDataClearsFilesBlanksNamesAndFetchesAgain() {
        val activity = launchMain()
        val downloaded = names()
        val islands = files.resolve("islands.json").readText()
        files.resolve("islands.json").writeText("[]")
        files.resolve("stale.json").writeText("{}")
        // The push service is given a messaging intent with clear_data set to true, and then one
        // command is started.
        Robolectric.buildService(MyNotification::class.java,
            Intent("com.google.firebase.MESSAGING_EVENT").putExtra("clear_data", "true")).create().startCommand(0, 1)
        activity.frames()
        // Clearing sends FETCH_FILE_BROADCAST, and MainActivity's receiver answers it with a new
        // fetch.
        assertTrue(shadowOf(app).broadcastIntents.any { it.action == Constants.FETCH_FILE_BROADCAST })
        // Cleared (the stray file is gone) and fetched again (the names were blanked, so all three came back).
        assertEquals(setOf("islands.json", "markers.json", "tradeRoutes.json"), files.list()!!.toSet())
        assertEquals(islands, files.resolve("islands.json").readText())
        assertEquals(downloaded, names())
    }
}
