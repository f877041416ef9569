/*
 * Robolectric tests for the app helpers. They cover island lookup by localised name, the locale
 * helper's parsing and stored code, and the foreground check. All tests share the application
 * context. Because setLocale also changes the JVM's default locale, the default is saved when the
 * class is created and put back after every test.
 */
package com.dradevik.sotcompanion

import android.app.ActivityManager
import android.app.ActivityManager.RunningAppProcessInfo
import android.content.Context
import android.graphics.PointF
import org.json.JSONArray
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class FragmentRulesTest {
    /**
     * The Robolectric application, handed to every helper under test.
     */
    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * Read before any test body runs, so it holds the locale to return to.
     */
    private val locale = Locale.getDefault()

    /**
     * Runs even when an assertion fails, so a failed test cannot leave "tr" or "zh_cn" as the
     * default for the tests that follow.
     */
    @After
    fun restore() = Locale.setDefault(locale)

    @Test
    fun islandLocationSwapsYxAndFallsBackToEnglishNames() {
        LocaleHelper.setLocale(context, "tr")
        // Under "tr" the island is found by its localised name, and the expected point is x 3500,
        // y 3200.
        assertEquals(PointF(3500f, 3200f), getIsandLocation(context, "Gull Rock (TR)"))
        assertEquals(PointF(5200f, 8300f), getIsandLocation(context, "Fern Isle")) // no tr block
        // The English name no longer matches once the locale has its own names, and the miss comes
        // back as the origin rather than as null.
        assertEquals(PointF(0f, 0f), getIsandLocation(context, "Gull Rock"))
        LocaleHelper.setLocale(context, "zh_cn")
        assertEquals(PointF(5200f, 8300f), getIsandLocation(context, "Fern Isle")) // no zh-cn block
        assertEquals(PointF(10400f, 10600f), getIsandLocation(context, "Tide Fort (ZH)"))

        // A downloaded islands file wins, and its negative [y, x] is swapped and made positive.
        val islands = JSONArray(context.resources.openRawResource(R.raw.island).bufferedReader().readText())
        // Entry 2 is Fern Isle's, since its expected point changes from (5200, 8300) to (5000,
        // 8000). [-8000, -5000] read as [y, x] gives x 5000 and y 8000.
        islands.getJSONObject(2).put("position", JSONArray(listOf(-8000, -5000)))
        // writeText creates no parent directories, so the nested "files" directory is made first.
        File(context.filesDir, "files").apply { mkdirs() }.resolve("islands.json").writeText(islands.toString())
        assertEquals(PointF(5000f, 8000f), getIsandLocation(context, "Fern Isle"))
    }

    @Test
    fun localeHelperSplitsCodesAndPersistsThem() {
        // "pt_br" is split at the underscore into language "pt" and region "BR". The returned
        // context carries that locale in its configuration.
        val portuguese = LocaleHelper.setLocale(context, "pt_br")
        assertEquals(Locale("pt", "BR"), portuguese.resources.configuration.locales[0])
        assertEquals(Locale("pt", "BR"), Locale.getDefault())
        assertEquals("pt_br", LocaleHelper.getLanguage(context))

        // A hyphenated code parses the same way and gives zh_CN.
        LocaleHelper.setLocale(context, "zh-cn")
        assertEquals(Locale.SIMPLIFIED_CHINESE, Locale.getDefault())
        assertEquals("zh_cn", LocaleHelper.getLanguage(context)) // a "-" code is stored in its "_" form

        // A code with no separator gives a locale with a language only.
        LocaleHelper.setLocale(context, "en")
        assertEquals(Locale("en"), Locale.getDefault())
        assertEquals("en", LocaleHelper.getLanguage(context))
    }

    @Test
    fun appIsInTheForegroundOnlyWhileItsProcessIs() {
        val manager = context.getSystemService(ActivityManager::class.java)
        // Only the importance differs between the two cases. The process name is the app's package
        // name, so the check can match it.
        fun ownProcess(importance: Int) = RunningAppProcessInfo(context.packageName, 1, null).also { it.importance = importance }
        shadowOf(manager).setProcesses(listOf(ownProcess(RunningAppProcessInfo.IMPORTANCE_FOREGROUND)))
        assertTrue(isAppOnForeground(context))
        shadowOf(manager).setProcesses(listOf(ownProcess(RunningAppProcessInfo.IMPORTANCE_CACHED)))
        assertFalse(isAppOnForeground(context))
    }
}
