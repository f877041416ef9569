/*
 * Whole-app tests of the main map. Each test starts MainActivity with launchMain, then drives it
 * through button clicks, tapMap at source-image coordinates, or direct calls on imageView. It
 * calls frames() before reading the view's pin, island and voyage collections. Keys stored through
 * addKey or setPlanVoyage are written before launch, so the activity starts with them in place.
 * Where taps must hit a precise spot, the test first sets scale 1 and a centre with
 * setScaleAndCenter, so source points fall inside the view.
 */
package com.dradevik.sotcompanion

import android.graphics.PointF
import com.dradevik.sotcompanion.fragments.FiltersFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MapJobsTest {

    @Test
    fun startShowsIslandLabelsAndTradeIcons() {
        val activity = launchMain()
        // The map must be ready straight after launch, since later tests tap it without waiting.
        assertTrue(activity.imageView.isReady)
        val labels = activity.imageView.islandList["islands"]!!.map { it.pinNames }
        // The labels follow the order of the "islands" layer, and every island in it has a label.
        assertEquals(listOf("Gull Rock", "Amber Cay", "Fern Isle", "Tide Fort"), labels)
        // Fern Isle is the one island with no trade-route icon. Keys are compared as a set, so
        // their order does not matter.
        assertEquals(setOf("gull_rock", "amber_cay", "tide_fort"), activity.imageView.tradeRoutePinList.map { it.key }.toSet())
    }

    @Test
    fun markerTapOpensItsBottomSheet() {
        // Stored before launch, so the "chests" layer already exists when the activity starts.
        addKey(org.robolectric.RuntimeEnvironment.getApplication(), "chests")
        val activity = launchMain()
        val chest = activity.imageView.pinList["chests"]!![0]
        // The tap lands 10 view pixels above the chest's source point, on its drawn marker.
        activity.tapMap(chest.sPin, viewOffsetY = -10f)
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
    }

    @Test
    fun islandTapHighlightsItAndShowsItsMarkers() {
        val activity = launchMain()
        // At scale 1, centred near Gull Rock, its label is both drawn and inside the view.
        activity.imageView.setScaleAndCenter(1f, PointF(3500f, 3000f)) // labels show above scale 0.7634
        activity.frames()
        val label = PointF(3500f, 2950f) // Gull Rock's title_position; its name is drawn above it
        // Moving 50 view pixels up puts the tap on the drawn name, not on the title position below
        // it.
        activity.tapMap(label, viewOffsetY = -50f)
        val gullRock = activity.imageView.islandList["islands"]!!.first { it.pinNames == "Gull Rock" }
        assertTrue(gullRock.selected)
        // Selecting the island adds one extra layer, keyed "chests_0", next to the islands.
        assertEquals(setOf("islands", "chests_0"), activity.imageView.pinList.keys)
        // A second tap on the same label deselects the island and removes that layer again.
        activity.tapMap(label, viewOffsetY = -50f)
        assertFalse(gullRock.selected)
        assertEquals(setOf("islands"), activity.imageView.pinList.keys)
    }

    @Test
    fun filterCheckboxPutsMarkersOnTheMapAndClearMapTakesThemOff() {
        val activity = launchMain()
        activity.binding.filterButton.performClick()
        activity.frames()
        val filters = activity.supportFragmentManager.findFragmentById(R.id.fragmentLayout) as FiltersFragment
        // The group row's checkbox switches on every layer under Treasure at once.
        filters.expandableListView.groupRow("Treasure").checkBox.performClick()
        activity.frames()
        assertTrue(activity.imageView.pinList.keys.containsAll(listOf("chests", "skulls")))
        // Clear Map removes those layers even though they were switched on from the filter list.
        filters.binding.filterClearMap.performClick()
        activity.frames()
        assertFalse(activity.imageView.pinList.keys.any { it == "chests" || it == "skulls" })
    }

    @Test
    fun voyageTapsAddNumberedPointsAndATapOnOneRemovesIt() {
        // Saved before launch, so map taps place voyage points.
        setPlanVoyage(RuntimeEnvironment.getApplication(), true)
        val activity = launchMain()
        activity.imageView.setScaleAndCenter(1f, PointF(5000f, 5000f))
        activity.frames()
        // The points are 100 source pixels apart at scale 1, which keeps each tap apart from its
        // neighbours' markers.
        val points = listOf(PointF(4900f, 5000f), PointF(5000f, 5000f), PointF(5100f, 5000f))
        points.forEach { activity.tapMap(it) }
        assertEquals(points.map(::rounded), activity.voyagePoints())
        // Tapping an existing point removes it. voyagePoints needs keys 1..n with no gap, so this
        // check also proves the remaining points were renumbered 1 and 2.
        activity.tapMap(points[1], viewOffsetY = -10f) // on point 2's marker
        assertEquals(listOf(points[0], points[2]).map(::rounded), activity.voyagePoints())
    }

    @Test
    fun zoomButtonsDoubleAndHalveTheScale() {
        val activity = launchMain()
        // The scale the activity chose at launch, whatever it is.
        val start = activity.imageView.scale
        activity.binding.zoomInButton.performClick()
        Thread.sleep(600) // the 500 ms animation runs on the wall clock
        activity.frames()
        // The tolerance is 1% of the starting scale.
        assertEquals(start * 2, activity.imageView.scale, start / 100)
        activity.binding.zoomOutButton.performClick()
        Thread.sleep(600)
        activity.frames()
        assertEquals(start, activity.imageView.scale, start / 100)
    }
}
