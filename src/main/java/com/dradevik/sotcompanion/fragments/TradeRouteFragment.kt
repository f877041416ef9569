/*
 * Builds the trade route screen from stored data: it inflates the view binding, reads the saved
 * trade route and the show-on-map flag, and fills a dates label, an HTML description and three
 * RecyclerViews. Route values are copied from the stored map into routeList, which is given to
 * both the heading adapter and the table adapter; the item info adapter is attached but gets no
 * data here. Toggling the checkbox saves the new flag to shared preferences and sends a
 * "TRADE_CHECK_CHANGED" broadcast that carries it. onViewCreated wires two back controls that hide
 * the host MainActivity's fragment container instead of removing the fragment.
 */
package com.dradevik.sotcompanion.fragments

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dradevik.sotcompanion.MainActivity
import com.dradevik.sotcompanion.R
import com.dradevik.sotcompanion.RouteSingleItem
import com.dradevik.sotcompanion.TradeRoute
import com.dradevik.sotcompanion.adapters.traderoute.CustomLayoutManager
import com.dradevik.sotcompanion.adapters.traderoute.TradeRouteHeadingAdapter
import com.dradevik.sotcompanion.adapters.traderoute.TradeRouteItemInfoAdapter
import com.dradevik.sotcompanion.adapters.traderoute.TradeRouteTableElementAdapter
import com.dradevik.sotcompanion.databinding.FragmentTradeRouteBinding
import com.dradevik.sotcompanion.getTradeRouteData
import com.dradevik.sotcompanion.getTradeShowOnMapStatus
import com.dradevik.sotcompanion.setTradeShowOnMapShared
import java.util.ArrayList

class TradeRouteFragment : Fragment() {

    lateinit var binding: FragmentTradeRouteBinding

    lateinit var headingAdapter: TradeRouteHeadingAdapter
    lateinit var tableElementAdapter: TradeRouteTableElementAdapter
    lateinit var itemInfoAdapter: TradeRouteItemInfoAdapter

    private lateinit var recyclerHeading: RecyclerView
    private lateinit var recyclerTableElement: RecyclerView
    private lateinit var recyclerTradeInfo: RecyclerView

    private lateinit var textTradeFromDates: TextView
    private lateinit var showOnMapCheckBox: CheckBox
    private lateinit var textDesc: TextView

    /**
     * Kept across view re-creation, so it is cleared before each refill in onCreateView; otherwise
     * a second onCreateView would show every route twice.
     */
    private val routeList = ArrayList<RouteSingleItem>()


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = FragmentTradeRouteBinding.inflate(inflater, container, false)

        recyclerHeading = binding.recyclerTradeHeading
        recyclerTableElement = binding.recyclerTradeTable
        recyclerTradeInfo = binding.recyclerTradeItemInfo
        textTradeFromDates = binding.tradeFromDates
        showOnMapCheckBox = binding.tradeShowOnMapCheckBox
        textDesc = binding.textDesc

        /* Restore state of CheckBox */
        showOnMapCheckBox.isChecked = getTradeShowOnMapStatus(requireContext())

        // The checkbox was restored above before its change listener is attached further down, so
        // restoring it neither rewrites preferences nor sends a broadcast. A null result is
        // handled below: the dates fall back to an empty string and the routes to an empty map,
        // leaving the lists empty.
        val tradeData: TradeRoute? = getTradeRouteData(requireContext())

        headingAdapter = TradeRouteHeadingAdapter()
        tableElementAdapter = TradeRouteTableElementAdapter(requireContext())
        itemInfoAdapter = TradeRouteItemInfoAdapter(requireContext())

        recyclerHeading.adapter = headingAdapter
        recyclerTableElement.adapter = tableElementAdapter
        recyclerTradeInfo.adapter = itemInfoAdapter

        recyclerHeading.layoutManager = LinearLayoutManager(requireContext())
        recyclerTableElement.layoutManager = LinearLayoutManager(requireContext())

        // These two values are passed unchanged to CustomLayoutManager for the item info list.
        val spanCount = 2
        val spacing = 0
        recyclerTradeInfo.layoutManager = CustomLayoutManager(
            spanCount,
            spacing
        )

        /* Set trade from dates */
        val tradeFromDates: String = tradeData?.trade_route_dates ?: ""
        textTradeFromDates.text = tradeFromDates

        setDescriptionText()
        routeList.clear()

        /* Get routes */
        val routes: Map<String, RouteSingleItem> = tradeData?.routes ?: hashMapOf()
        // Entries are added in the map's own iteration order and their keys are dropped, so the
        // heading and table lists show routes in whatever order the stored map yields.
        for (route in routes) {
            routeList.add(route.value)
        }

        // Both adapters receive the same routeList instance.
        headingAdapter.updateHeadingList(routeList)
        tableElementAdapter.updateTableElementList(routeList)

        /* Set value changed listener to save the trade route checkBox state */
        showOnMapCheckBox.setOnCheckedChangeListener { _, isChecked ->
            /* Save on Shared Preferences */
            setTradeShowOnMapShared(requireContext(), isChecked)

            /* Broadcast the change so the map can pick up the new setting */
            val intent = Intent("TRADE_CHECK_CHANGED")
            // Receivers read the flag under the "TRADE_SHOW_ON_MAP" extra key; any receiver for
            // the "TRADE_CHECK_CHANGED" action must use exactly these two strings.
            intent.putExtra(
                "TRADE_SHOW_ON_MAP", isChecked
            )
            // Sent through the application context, and only after the preference has been
            // written, so a receiver that reads the preference sees the new value.
            context!!.applicationContext.sendBroadcast(intent)
        }

        return binding.root
    }

    /**
     * The first three paragraphs are each followed by an extra line break, while the last
     * description paragraph and the two guide paragraphs follow one another directly.
     */
    private fun setDescriptionText() {
        // The two-argument fromHtml with FROM_HTML_MODE_COMPACT exists only from API 24 (N), so
        // older devices use the one-argument overload with the same markup.
        val desc = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(
                "<p>${getString(R.string.trade_route_description_1)}</p>" +
                        "<br>" +
                        "<p>${getString(R.string.trade_route_description_2)}</p>" +
                        "<br>" +
                        "<p>${getString(R.string.trade_route_description_3)}</p>" +
                        "<br>" +
                        "<p>${getString(R.string.trade_route_description_4)}</p>" +
                        "<p>${getString(R.string.trade_route_guide_1)}</p>" +
                        "<p>${getString(R.string.trade_route_guide_2)}</p>",
                Html.FROM_HTML_MODE_COMPACT
            )
        } else {
            Html.fromHtml(
                "<p>${getString(R.string.trade_route_description_1)}</p>" +
                        "<br>" +
                        "<p>${getString(R.string.trade_route_description_2)}</p>" +
                        "<br>" +
                        "<p>${getString(R.string.trade_route_description_3)}</p>" +
                        "<br>" +
                        "<p>${getString(R.string.trade_route_description_4)}</p>" +
                        "<p>${getString(R.string.trade_route_guide_1)}</p>" +
                        "<p>${getString(R.string.trade_route_guide_2)}</p>"
            )
        }
        textDesc.text = desc

        // Without LinkMovementMethod, links in the parsed HTML would be displayed but could not be
        // tapped.
        textDesc.movementMethod = LinkMovementMethod.getInstance()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The safe cast makes the tap do nothing if the host is not a MainActivity; the back image
        // below behaves the same way.
        binding.tradeRouteBackLayout.setOnClickListener {
            (activity as? MainActivity)?.binding?.fragmentLayout?.visibility = View.GONE
        }

        binding.tradeRouteBackImage.setOnClickListener {
            (activity as? MainActivity)?.binding?.fragmentLayout?.visibility = View.GONE
        }
    }


}
