package com.dradevik.sotcompanion

import android.content.Context
import android.graphics.PointF
import org.json.JSONArray
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class FragmentRulesTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val locale = Locale.getDefault()

    @After
    fun restore() = Locale.setDefault(locale)

    @Test
    fun islandLocationSwapsYxAndFallsBackToEnglishNames() {
        LocaleHelper.setLocale(context, "tr")
        assertEquals(PointF(3500f, 3200f), getIsandLocation(context, "Gull Rock (TR)"))
        assertEquals(PointF(5200f, 8300f), getIsandLocation(context, "Fern Isle")) // no tr block
        assertEquals(PointF(0f, 0f), getIsandLocation(context, "Gull Rock"))
        LocaleHelper.setLocale(context, "zh_cn")
        assertEquals(PointF(5200f, 8300f), getIsandLocation(context, "Fern Isle")) // no zh-cn block
        assertEquals(PointF(10400f, 10600f), getIsandLocation(context, "Tide Fort (ZH)"))

        // A downloaded islands file wins, and its negative [y, x] is swapped and made positive.
        val islands = JSONArray(context.resources.openRawResource(R.raw.island).bufferedReader().readText())
        islands.getJSONObject(2).put("position", JSONArray(listOf(-8000, -5000)))
        File(context.filesDir, "files").apply { mkdirs() }.resolve("islands.json").writeText(islands.toString())
        assertEquals(PointF(5000f, 8000f), getIsandLocation(context, "Fern Isle"))
    }

    @Test
    fun localeHelperSplitsCodesAndPersistsThem() {
        val portuguese = LocaleHelper.setLocale(context, "pt_br")
        assertEquals(Locale("pt", "BR"), portuguese.resources.configuration.locales[0])
        assertEquals(Locale("pt", "BR"), Locale.getDefault())
        assertEquals("pt_br", LocaleHelper.getLanguage(context))

        LocaleHelper.setLocale(context, "zh-cn")
        assertEquals(Locale.SIMPLIFIED_CHINESE, Locale.getDefault())
        assertEquals("zh-cn_cn", LocaleHelper.getLanguage(context)) // the country is appended to a code without "_"

        LocaleHelper.setLocale(context, "en")
        assertEquals(Locale("en"), Locale.getDefault())
        assertEquals("en", LocaleHelper.getLanguage(context))
    }
}
