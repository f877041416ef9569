/*
 * Robolectric tests that open each fragment from its MainActivity button and check what it shows
 * and what it does to the map, the settings and the started activities. open clicks or long-clicks
 * a button, runs frames and returns the fragment in fragmentLayout. centreAfterAnimation waits for
 * the map animation, and row fetches a view holder that has been laid out. Tests that change the
 * default locale or time zone rely on restore to put them back after each test. Waits combine
 * frames with real sleeps, because image loads and the map animation run on the wall clock.
 */
package com.dradevik.sotcompanion

import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.PointF
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.provider.Settings
import android.text.Spanned
import android.text.style.URLSpan
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dradevik.sotcompanion.adapters.IslandSearchAdapter
import com.dradevik.sotcompanion.adapters.MarkerSearchAdapter
import com.dradevik.sotcompanion.adapters.ShopPreviewAdapter
import com.dradevik.sotcompanion.fragments.ClockFragment
import com.dradevik.sotcompanion.fragments.IslandSearchFragment
import com.dradevik.sotcompanion.fragments.MarkersSearchFragment
import com.dradevik.sotcompanion.fragments.RTOutpostFragment
import com.dradevik.sotcompanion.fragments.SettingsFragment
import com.dradevik.sotcompanion.fragments.ShopPreviewFragment
import com.dradevik.sotcompanion.fragments.SupportFragment
import com.dradevik.sotcompanion.fragments.TradeRouteFragment
import com.google.firebase.crashlytics.FirebaseCrashlytics
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration
import java.time.LocalTime
import java.time.ZoneOffset
import java.util.Locale
import java.util.TimeZone

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FragmentJobsTest {
    /**
     * Both are captured when the test instance is created, before any test changes them.
     */
    private val locale = Locale.getDefault()
    private val timeZone = TimeZone.getDefault()

    @After
    fun restore() {
        Locale.setDefault(locale)
        TimeZone.setDefault(timeZone)
    }

    /**
     * The reified F names the expected fragment type in the cast, so a different fragment in the
     * container fails the test.
     */
    private inline fun <reified F : Fragment> MainActivity.open(button: View, long: Boolean = false): F {
        if (long) button.performLongClick() else button.performClick()
        frames()
        assertEquals(View.VISIBLE, binding.fragmentLayout.visibility)
        return supportFragmentManager.findFragmentById(R.id.fragmentLayout) as F
    }

    /** Waits out the map's 500 ms animation (timed by the wall clock) and returns the map centre. */
    private fun MainActivity.centreAfterAnimation(): PointF {
        // 600 ms gives the 500 ms animation some margin, and frames then lets the final state
        // settle.
        Thread.sleep(600)
        frames()
        return imageView.center!!
    }

    /**
     * The holder is non-null only for positions already laid out.
     */
    private fun RecyclerView.row(position: Int) = findViewHolderForAdapterPosition(position)!!

    @Test
    fun islandFinderListsSearchesResizesAndCentresTheMap() {
        val activity = launchMain()
        val fragment = activity.open<IslandSearchFragment>(activity.binding.islandSearchButton)
        val recycler = fragment.binding.recyclerViewIslandSearch
        // The four islands, in the order of the data.
        assertEquals(listOf("Gull Rock", "Amber Cay", "Fern Isle", "Tide Fort"), (recycler.adapter as IslandSearchAdapter).listName)

        // A row reused while its download is under way keeps the image of the island it now shows.
        val row = recycler.row(0) as IslandSearchAdapter.ViewHolder
        // The centre pixel of the shown bitmap, used to compare images; null while no bitmap is
        // set.
        fun pixel() = (row.imageView.drawable as? BitmapDrawable)?.bitmap?.let { it.getPixel(it.width / 2, it.height / 2) }
        val gullRock = pixel()
        (recycler.adapter as IslandSearchAdapter).apply { bindViewHolder(row, 3); bindViewHolder(row, 0) } // Tide Fort from storage, then Gull Rock
        // Two seconds of real time, with frames, for any pending load to finish.
        repeat(20) { Thread.sleep(100); activity.frames(1) }
        assertEquals(gullRock, pixel())

        // Tide Fort's image is not among the assets: GlideApp loads it from storage.
        fragment.binding.editTextSearchIsland.setText("tide")
        activity.frames()
        // The expected pixel is read straight from the image file that storage serves.
        val stored = java.io.File("stubs/firebase-server/islands/tide_fort.png").inputStream().use { BitmapFactory.decodeStream(it) }.getPixel(80, 50)
        fun shown() = ((recycler.row(0) as IslandSearchAdapter.ViewHolder).imageView.drawable as? BitmapDrawable)
            ?.bitmap?.let { it.getPixel(it.width / 2, it.height / 2) }
        // Polls for up to three seconds and stops sleeping as soon as the image matches.
        repeat(30) { if (shown() != stored) { Thread.sleep(100); activity.frames(1) } }
        assertEquals(stored, shown())

        // The search ignores case.
        fragment.binding.editTextSearchIsland.setText("amBER")
        activity.frames()
        assertEquals(listOf("Amber Cay"), (recycler.adapter as IslandSearchAdapter).listName)

        // The size buttons set the grid to 1, 2 or 3 columns.
        for ((button, span) in listOf(fragment.binding.oneIslandView to 1, fragment.binding.twoIslandView to 2, fragment.binding.threeIslandView to 3)) {
            button.performClick()
            assertEquals(span, (recycler.layoutManager as GridLayoutManager).spanCount)
        }

        activity.frames()
        (recycler.row(0) as IslandSearchAdapter.ViewHolder).imageView.performClick()
        assertEquals(View.GONE, activity.binding.fragmentLayout.visibility)
        // Tapping an image closes the fragment and centres the map on the island's source point,
        // (8600, 4400).
        assertEquals(PointF(8600f, 4400f), activity.centreAfterAnimation())
    }

    @Test
    fun markerSearchListsMatchesPinsThemAndOpensAResult() {
        val activity = launchMain()
        val fragment = activity.open<MarkersSearchFragment>(activity.binding.markerSearchButton)
        val recycler = fragment.binding.markerSearchRecyclerView
        val search = fragment.binding.editTextSearchMarker

        // The two-letter query go lists nothing.
        search.setText("go")
        activity.frames()
        assertEquals(0, recycler.adapter!!.itemCount)

        search.setText("amber")
        activity.frames()
        val results = (recycler.adapter as MarkerSearchAdapter).searchResult
        // The island comes first, then its markers titled with the island. Matching markers are
        // pinned under their category_index names, and the island label becomes selected.
        assertEquals(listOf("Amber Cay", "Gold Chest - Amber Cay", "Campaign Start - Amber Cay"), results.map { it.text })
        assertEquals(setOf("chests_1", "tale_starts_0"), activity.imageView.searchPinList.keys)
        assertTrue(activity.imageView.islandList["islands"]!!.single { it.pinNames == "Amber Cay" }.selected)

        // Opening a marker result closes the fragment and shows its sheet, titled with the marker.
        recycler.row(1).itemView.performClick()
        activity.frames()
        assertEquals(View.GONE, activity.binding.fragmentLayout.visibility)
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        assertEquals("Gold Chest", dialog.findViewById<TextView>(R.id.popupTitle).text.toString())

        // Opening the island result centres the map on that island.
        recycler.row(0).itemView.performClick()
        assertEquals(PointF(8600f, 4400f), activity.centreAfterAnimation())
    }

    @Test
    fun shopPreviewShowsFourRegionsSearchesAndResizes() {
        val activity = launchMain()
        val fragment = activity.open<ShopPreviewFragment>(activity.binding.rtOutposttButton, long = true)
        val recycler = fragment.binding.recyclerViewShopPreview
        fun prices() = (recycler.adapter as ShopPreviewAdapter).listPrice

        // The first list is the default region's prices; each region button then swaps the list.
        assertEquals(listOf("5,000", "2,500", "1,200", "8,000"), prices())
        fragment.binding.theAncientIslesSp.performClick()
        assertEquals(listOf("4,000", "3,000", "700", "12,000"), prices())
        fragment.binding.theShoresOfPlentySp.performClick()
        assertEquals(listOf("6,000", "900", "1,500", "9,500"), prices())
        fragment.binding.theDevilsRoarSp.performClick()
        assertEquals(listOf("7,000", "4,500", "2,000"), prices())

        // The search ignores case and filters only the current region's list.
        fragment.binding.editTextShopPreview.setText("LANTERN")
        assertEquals(listOf("2,000"), prices())
        fragment.binding.threeShopPreview.performClick()
        assertEquals(3, (recycler.layoutManager as GridLayoutManager).spanCount)
        fragment.binding.oneShopPreview.performClick()
        assertEquals(1, (recycler.layoutManager as GridLayoutManager).spanCount)
    }

    @Test
    fun tradeRoutesShowTableKeyAndToggleTheMapIcons() {
        val activity = launchMain()
        val fragment = activity.open<TradeRouteFragment>(activity.binding.tradeRouteButton)
        val headings = fragment.binding.recyclerTradeHeading
        // The table has one row and one heading per trade route island.
        assertEquals("Trade routes: 1 June - 14 June", fragment.binding.tradeFromDates.text.toString())
        assertEquals(3, fragment.binding.recyclerTradeTable.adapter!!.itemCount)
        assertEquals(3, headings.adapter!!.itemCount)
        val titles = (0 until headings.childCount).map {
            headings.getChildAt(it).findViewById<TextView>(R.id.textTradeRouteTitle).text.toString()
        }
        assertEquals(setOf("Gull Rock", "Amber Cay", "Tide Fort"), titles.toSet())

        // The item key uses CustomLayoutManager: nine items, with the first two side by side and
        // the third starting a new row under the first.
        val key = fragment.binding.recyclerTradeItemInfo
        assertEquals(9, key.childCount)
        val (first, second, third) = listOf(key.getChildAt(0), key.getChildAt(1), key.getChildAt(2))
        assertEquals(first.top, second.top)
        assertTrue(second.left >= first.right)
        assertEquals(first.left, third.left)
        assertTrue(third.top >= first.bottom)

        // The checkbox starts checked. Unchecking empties the map's trade icons and saves false;
        // checking again brings back one icon per trade island.
        val checkBox = fragment.binding.tradeShowOnMapCheckBox
        assertTrue(checkBox.isChecked)
        checkBox.performClick()
        activity.frames()
        assertTrue(activity.imageView.tradeRoutePinList.isEmpty())
        assertFalse(getTradeShowOnMapStatus(activity))
        checkBox.performClick()
        activity.frames()
        assertEquals(setOf("gull_rock", "amber_cay", "tide_fort"), activity.imageView.tradeRoutePinList.map { it.key }.toSet())
    }

    /** The in-game clock as the rule gives it: one in-game day per 24 real minutes since UTC midnight. */
    private fun inGame(t: LocalTime): Pair<String, String> {
        // d is the UTC second of the day. One in-game day is 1440 real seconds (24 minutes), so
        // each real second is one in-game minute. For example, 01:30:15 gives d = 5415, 5415 %
        // 1440 = 1095, 1095 / 60 = 18, and d % 60 = 15, which reads 6:15pm.
        val d = t.toSecondOfDay()
        var hour = d % 1440 / 60
        var half = "am"
        // Twelve-hour form: hour 0 becomes 12am, 12 stays 12pm, and 13 to 23 become 1pm to 11pm.
        if (hour > 12) { hour %= 12; half = "pm" } else if (hour == 12) half = "pm" else if (hour == 0) hour = 12
        var day = (t.hour * 60 + t.minute) / 24
        // A UTC day holds 60 in-game days, so days 30 to 59 start again at 0. At 01:30, (60 + 30)
        // / 24 = 3, which is shown as day 4.
        if (day >= 30) day -= 30
        // Locale.ROOT keeps the expected digits ASCII, whatever the default locale is.
        return String.format(Locale.ROOT, "%d:%02d%s", hour, d % 60, half) to (day + 1).toString()
    }

    @Test
    fun clockShowsInGameTimeAndDayFromUtc() {
        // Half an hour off UTC, so a clock read in local time would show another time; and a device in
        // Arabic (Egypt), whose digits are not ASCII, as the app first started.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"))
        LocaleHelper.setLocale(RuntimeEnvironment.getApplication(), "ar_EG")
        val activity = launchMain()
        val fragment = activity.open<ClockFragment>(activity.binding.clockButton)
        // The text is read after one second of idling, so it must match the expected value at
        // either the time before or the time after.
        val before = LocalTime.now(ZoneOffset.UTC)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val shown = fragment.binding.timeTV.text.toString() to fragment.binding.dateTV.text.toString()
        val after = LocalTime.now(ZoneOffset.UTC)
        assertTrue("$shown at $before", shown == inGame(before) || shown == inGame(after))

        // The clock also sets Crashlytics keys: LOCALE to the default locale, and
        // CURRENT_TIME_SDF, whose part after the first space is a time within two seconds of UTC
        // now.
        val keys = FirebaseCrashlytics.getInstance().customKeys
        assertEquals(Locale.getDefault().toString(), keys["LOCALE"])
        val logged = LocalTime.parse(keys["CURRENT_TIME_SDF"]!!.substringAfter(' '))
        assertTrue(Duration.between(before.withNano(0), logged).abs().seconds <= 2)
    }

    @Test
    fun settingsLanguageVoyageAdsNotificationsAndLinks() {
        val activity = launchMain()
        val settings = activity.open<SettingsFragment>(activity.binding.settingskButton).binding

        // As the drop-down's choice does: the spinner lays out the new item, then tells its listener.
        settings.languageSpinner.setSelection(1, false)
        activity.frames()
        // Position 1 is French: the language is saved and the island labels are redrawn with
        // French names.
        assertEquals("fr", LocaleHelper.getLanguage(activity))
        assertTrue(activity.imageView.islandList["islands"]!!.any { it.pinNames == "Gull Rock (FR)" })

        // With voyage planning on, a map tap adds a voyage point, and the clear option empties the
        // list.
        settings.switchPlanVoyage.performClick()
        assertTrue(getPlanVoyage(activity))
        activity.tapMap(PointF(7000f, 7000f))
        assertEquals(1, activity.imageView.voyageList.size)
        settings.clearVoyageTV.performClick()
        activity.frames()
        assertTrue(activity.imageView.voyageList.isEmpty())

        // Without a ready billing client or a network, a purchase only shows a toast; nothing is
        // bought and the ads stay.
        settings.removeAdsRL.performClick()
        assertEquals(View.VISIBLE, settings.removeAdsLayout.root.visibility)
        settings.removeAdsLayout.buttonPurchase.performClick()
        activity.frames()
        assertTrue(ShadowToast.getTextOfLatestToast() in listOf("BillingClient Is Not Ready", activity.getString(R.string.no_internet)))
        assertFalse(getPurchaseStatus(activity))
        assertEquals(View.VISIBLE, activity.mPublisherAdView.visibility)

        // The notification option opens the system notification settings for this package.
        settings.tVNotification.performClick()
        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, started.action)
        assertEquals("com.dradevik.sotcompanion", started.getStringExtra(Settings.EXTRA_APP_PACKAGE))

        // Each of the four link texts carries exactly one URLSpan, and their paths end in status,
        // contact, terms and privacy.
        val links = listOf(settings.tVSettingsUrl1, settings.tVSettingsUrl2, settings.tVSettingsUrl3, settings.tVSettingsUrl4)
            .map { (it.text as Spanned).getSpans(0, it.text.length, URLSpan::class.java).single().url }
        assertEquals(listOf("status", "contact", "terms", "privacy").map { "https://example.org/$it" }, links)

        // A choice reported with no item view laid out still switches the language: Spanish (Mexico).
        settings.languageSpinner.onItemSelectedListener!!.onItemSelected(settings.languageSpinner, null, 5, 5)
        // The island finder then lists island names in the new language.
        val finder = activity.open<IslandSearchFragment>(activity.binding.islandSearchButton)
        assertEquals("Gull Rock (MX)", (finder.binding.recyclerViewIslandSearch.adapter as IslandSearchAdapter).listName[0])
    }

    @Test
    fun supportAndOutpostOpenTheirLinksAndGoBack() {
        val activity = launchMain()
        // Both link images start ACTION_VIEW with the URL from the string resources, and both back
        // buttons hide the fragment container.
        val app = shadowOf(RuntimeEnvironment.getApplication())

        val support = activity.open<SupportFragment>(activity.binding.supportButton).binding
        support.supportLayout.supportUrlImage.performClick()
        var started = app.nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertEquals(activity.getString(R.string.support_url), started.dataString)
        support.supportBackButton.performClick()
        assertEquals(View.GONE, activity.binding.fragmentLayout.visibility)

        val outpost = activity.open<RTOutpostFragment>(activity.binding.rtOutposttButton).binding
        outpost.outpostLayout.rtOutpostUrlImage1.performClick()
        started = app.nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertEquals(activity.getString(R.string.rare_thief_outpost_url), started.dataString)
        outpost.rtOutpostBackButton.performClick()
        assertEquals(View.GONE, activity.binding.fragmentLayout.visibility)
    }
}
