package com.dradevik.sotcompanion

import android.graphics.PointF
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MapJobsTest {

    @Test
    fun startShowsIslandLabelsAndTradeIcons() {
        val activity = launchMain()
        assertTrue(activity.imageView.isReady)
        val labels = activity.imageView.islandList["islands"]!!.map { it.pinNames }
        assertEquals(listOf("Gull Rock", "Amber Cay", "Fern Isle", "Tide Fort"), labels)
        assertEquals(setOf("gull_rock", "amber_cay", "tide_fort"), activity.imageView.tradeRoutePinList.map { it.key }.toSet())
    }

    @Test
    fun markerTapOpensItsBottomSheet() {
        addKey(org.robolectric.RuntimeEnvironment.getApplication(), "chests")
        val activity = launchMain()
        val chest = activity.imageView.pinList["chests"]!![0]
        activity.tapMap(chest.sPin, viewOffsetY = -10f)
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
    }
}
