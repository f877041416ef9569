/*
 * Robolectric tests of app start: billing and ads on launch, removal of cached data files after a
 * version change, and when UpdateDetector runs its action. The tests share the running
 * MyApplication and its SHARED_PREF preferences.
 */
package com.dradevik.sotcompanion

import android.content.Context
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStartTest {
    private val app = RuntimeEnvironment.getApplication() as MyApplication
    private val prefs = app.getSharedPreferences("SHARED_PREF", Context.MODE_PRIVATE)

    @Test
    fun startChecksPurchaseAndKeepsAdsWhenUnpaid() {
        val activity = launchMain()
        // After launch, a billing client exists, nothing is purchased and the banner stays
        // visible.
        assertNotNull(app.mBillingClient)
        assertFalse(getPurchaseStatus(app))
        assertEquals(View.VISIBLE, activity.mPublisherAdView.visibility)
    }

    @Test
    fun startAfterAnUpdateClearsCachedFiles() {
        val files = File(app.filesDir, "files").apply { mkdirs() }
        files.resolve("markers.json").writeText("{}")
        // An older stored version plus a cached file name: onCreate must empty files/ and blank
        // the stored name.
        prefs.edit().putString("PREF_VERSION", "0.2.46.76").putString("SHARED_MARKER_FILE", "markers_2.json").commit()
        app.onCreate()
        assertEquals(0, files.list()!!.size)
        assertEquals("", prefs.getString("SHARED_MARKER_FILE", null))
    }

    @Test
    fun doOnUpdateIsTrueOnFirstInstallAndOlderVersionsOnly() {
        prefs.edit().remove("PREF_VERSION").commit()
        val results = ArrayList<Boolean>()
        // null stands for a first install, followed by the current version, an older one and a
        // newer one. After every check, the stored version equals the current one.
        for (stored in listOf(null, "0.2.46.77", "0.2.46.76", "1.0")) {
            stored?.let { prefs.edit().putString("PREF_VERSION", it).commit() }
            UpdateDetector(app).doOnUpdate { results.add(it) }
            assertEquals("0.2.46.77", prefs.getString("PREF_VERSION", null))
        }
        assertEquals(listOf(true, false, true, false), results)
    }
}
