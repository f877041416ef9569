/*
 * Rule-level tests on the map and filter screens. They cover the 20-point voyage limit and
 * renumbering, how marker keys are split for the bottom sheet, and how the saved filter list copes
 * with empty or unreadable storage. They also check how filter rows pick a layout and how the
 * Campaigns row spans the groups after it. As in the job tests, the activity comes from launchMain
 * and each action is followed by frames() before assertions. Voyage coordinates are compared after
 * rounding to whole source pixels.
 */
package com.dradevik.sotcompanion

import android.graphics.PointF
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.TextView
import com.dradevik.sotcompanion.adapters.MainAdapterKotlin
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
class MapRulesTest {

    @Test
    fun voyageKeepsAtMostTwentyPointsInsideTheMapAndRenumbersForTheNext() {
        setPlanVoyage(RuntimeEnvironment.getApplication(), true)
        val activity = launchMain()
        // This runs before any setScaleAndCenter call, and a point with y -100 lies outside the
        // map, so no voyage point may appear.
        activity.tapMap(PointF(7000f, -100f)) // above the map's top edge
        assertTrue(activity.imageView.voyageList.isEmpty())
        activity.imageView.setScaleAndCenter(1f, PointF(5000f, 5000f))
        activity.frames()
        // Five columns 60 pixels apart starting at 4880. For example, index 21 gives x = 4880 + 60
        // × 1 = 4940 and y = 4880 + 60 × 4 = 5120, so all 22 points stay within 4880..5120.
        val grid = (0 until 22).map { PointF(4880f + 60 * (it % 5), 4880f + 60 * (it / 5)) }
        // 21 taps, one more than the limit, so the last tap must be ignored.
        grid.take(21).forEach { activity.tapMap(it) }
        // Only the first 20 taps are kept, in tap order.
        assertEquals(grid.take(20).map(::rounded), activity.voyagePoints())
        activity.tapMap(grid[0], viewOffsetY = -10f) // removes point 1: 2..20 become 1..19
        activity.tapMap(grid[21]) // so the next tap is point 20 again
        // grid[1] to grid[19] are now points 1 to 19, and grid[21] became point 20. grid[20] was
        // never tapped, because the 21st tap was dropped.
        assertEquals((grid.subList(1, 20) + grid[21]).map(::rounded), activity.voyagePoints())
    }

    @Test
    fun markerKeySplitsAtItsLastUnderscore() {
        val activity = launchMain()
        // "tale_one_0" splits at its last underscore into layer "tale_one" and index 0. A split at
        // the first underscore would look up a layer named "tale".
        activity.imageView.findMarkerForBottomsheet("tale_one_0")
        activity.frames()
        val title = ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.popupTitle)
        assertEquals("First Tale", title!!.text.toString())
    }

    @Test
    fun savedListSurvivesAnEmptyOrUnreadableStore() {
        val context = RuntimeEnvironment.getApplication()
        // The same store and mode the helpers use. It is needed here only to write garbage under
        // "SELECTED_LIST" below.
        val prefs = context.getSharedPreferences("SHARED_PREF", 0)
        assertTrue(getSavedList(context).isEmpty()) // nothing stored yet
        addKey(context, "chests")
        addKey(context, "skulls")
        removeKey(context, "chests")
        // Removing one key leaves the others, each mapped to true.
        assertEquals(mapOf("skulls" to true), getSavedList(context))
        clearSharedPrefs(context) // stores ""
        // An empty stored string reads as an empty map.
        assertTrue(getSavedList(context).isEmpty())
        // Removing a key that is not present, from an empty store, must not fail.
        removeKey(context, "skulls")
        addKey(context, "tale_one")
        assertEquals(mapOf("tale_one" to true), getSavedList(context))
        // commit writes at once, so the next read sees the unparseable text.
        prefs.edit().putString("SELECTED_LIST", "not json").commit()
        removeKey(context, "tale_one") // starts again from an empty list
        addKey(context, "chests")
        // Only the key added after the unreadable value survives.
        assertEquals(mapOf("chests" to true), getSavedList(context))
    }

    @Test
    fun filterCategoriesTakeTheirRowsAndCampaignsCoversTheNextTwoGroups() {
        val activity = launchMain()
        activity.binding.filterButton.performClick()
        activity.frames()
        val list = (activity.supportFragmentManager.findFragmentById(R.id.fragmentLayout) as FiltersFragment).expandableListView
        assertEquals(View.VISIBLE, list.groupRow("Treasure").checkBox.visibility)
        assertEquals(View.GONE, list.groupRow("Map Notes").checkBox.visibility) // catagoryId 24: no checkbox
        // So it is handed only recycled rows of that plain layout, never a checkbox row.
        val adapter = list.expandableListAdapter as MainAdapterKotlin
        // The group's index is found by its title in the adapter's list.
        assertEquals(0, adapter.getGroupType(adapter.listGroup.indexOfFirst { it.title == "Map Notes" }))
        // Group 2 is brought to the top so that Campaigns and the two groups below it are bound as
        // rows on screen.
        list.setSelectedGroup(2) // scrolls Campaigns and the two groups after it into view
        activity.frames()
        val campaigns = list.groupRow("Campaigns")
        // The Campaigns header is drawn on a plain black background.
        assertEquals(activity.getColor(R.color.colorBlack), (campaigns.relativeLayout.background as ColorDrawable).color)
        assertEquals(View.VISIBLE, list.groupRow("The Second Tale").button.visibility) // expandable: a button

        // Checking Campaigns stores its own key plus the three groups it covers.
        val campaignKeys = listOf("campaigns", "tale_starts", "tale_one", "tale_two")
        list.groupRow("Campaigns").checkBox.performClick()
        activity.frames()
        assertEquals(campaignKeys.toSet(), getSavedList(activity).keys)
        // Only the three covered groups are checked on the map, with "campaigns" left out by
        // drop(1).
        assertTrue(activity.imageView.pinList.keys.containsAll(campaignKeys.drop(1)))
        list.groupRow("Campaigns").checkBox.performClick()
        activity.frames()
        assertTrue(getSavedList(activity).isEmpty())
        // Unchecking removes every one of the four keys from both the saved list and the map
        // layers.
        assertFalse(activity.imageView.pinList.keys.any { it in campaignKeys })
    }
}
