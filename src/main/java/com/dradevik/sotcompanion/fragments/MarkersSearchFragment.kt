/*
 * Searches island names and map marker categories for the typed text, lists the matches in a
 * RecyclerView and marks them on the main activity's map view. initialize loads the island and
 * marker data once when the view is created. After that, each text change of three or more
 * characters rebuilds searchResultList through searchMarkers, then setUpAdapter sends that list
 * both to the map and to a new adapter. Shorter text unhighlights every island and empties the
 * list.
 */
package com.dradevik.sotcompanion.fragments

import android.graphics.PointF
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.internal.LinkedTreeMap
import com.dradevik.sotcompanion.Island
import com.dradevik.sotcompanion.LocaleHelper
import com.dradevik.sotcompanion.MainActivity
import com.dradevik.sotcompanion.Marker
import com.dradevik.sotcompanion.PinData
import com.dradevik.sotcompanion.R
import com.dradevik.sotcompanion.SingleCatagoryMarkers
import com.dradevik.sotcompanion.adapters.MarkerSearchAdapter
import com.dradevik.sotcompanion.databinding.FragmentMarkersSearchBinding
import com.dradevik.sotcompanion.getInfoOfMarker
import com.dradevik.sotcompanion.getIslandData
import com.dradevik.sotcompanion.getIslandName
import com.dradevik.sotcompanion.getIslandMarkerJSON
import kotlin.math.abs

class MarkersSearchFragment : Fragment() {

    /**
     * Replaced by a fresh list on every search or reset, never cleared in place; setUpAdapter
     * draws whatever list this holds when it runs.
     */
    lateinit var searchResultList: ArrayList<MarkerSearchResultSingleItem>
    lateinit var islandNames: ArrayList<String>
    /**
     * Keyed by the localized island name, so two islands with the same name keep only the last
     * point. searchMarkers reads it with !!, which holds because initialize fills it alongside
     * islandNames.
     */
    lateinit var islandPoints: HashMap<String, PointF>
    lateinit var allmarkersList: List<SingleCatagoryMarkers>
    lateinit var islands: ArrayList<Island>
    private lateinit var recyclerView: RecyclerView
    private lateinit var editText: EditText
    lateinit var adapter: MarkerSearchAdapter
    lateinit var mainActivity: MainActivity
    lateinit var binding: FragmentMarkersSearchBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentMarkersSearchBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before the listener is attached, because the watcher uses islandNames,
        // allmarkersList, mainActivity and recyclerView.
        initialize(view)

        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(newText: CharSequence?, start: Int, before: Int, count: Int) {
                if (newText != null) {
                    // Queries of up to two characters clear the search
                    if (newText.isEmpty() or (newText.length <= 2)){
                        resetSearchQueries()
                    } else {
                        // searchMarkers only rebuilds the list; setUpAdapter is what puts the
                        // result on the map and in the RecyclerView.
                        searchMarkers(newText.toString())
                        setUpAdapter()
                    }
                }
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        // Only hides the activity's fragment container; the fragment is not removed here, so its
        // query and pins stay as they were.
        binding.markerSearchBackButton.setOnClickListener {
            (context as MainActivity).hideKeyboard()
            (activity as? MainActivity)?.binding?.fragmentLayout?.visibility = View.GONE
        }

        binding.markerSearchBackImage.setOnClickListener {
            (context as MainActivity).hideKeyboard()
            (activity as? MainActivity)?.binding?.fragmentLayout?.visibility = View.GONE
        }

    }

    /**
     * Passes false as the second argument for every island, the opposite of the true that
     * setUpAdapter passes for matched islands, then redraws with an empty list so all search pins
     * are cleared.
     */
    private fun resetSearchQueries() {
        islandNames.forEach {
            mainActivity.islandTappedFunction(it,false, false, true)
        }
        searchResultList = ArrayList()
        setUpAdapter()
    }

    private fun initialize(view: View) {
        mainActivity = context as MainActivity
        searchResultList = ArrayList()
        islandNames = ArrayList()
        islandPoints = HashMap()
        recyclerView = binding.markerSearchRecyclerView
        editText = binding.editTextSearchMarker

        islands = getIslandData(requireContext())
        for (island in islands) {
            // Positions are read as [y, x] and made positive, so a title_position of [-120, 45]
            // becomes PointF(45, 120); addToSearchList converts marker positions the same way.
            val islandLocation = PointF(
                abs(island.title_position[1].toFloat()),
                abs(island.title_position[0].toFloat())
            )
            val islandName = getIslandName(context!!, island)
            islandNames.add(islandName)
            islandPoints[islandName] = islandLocation
        }

        allmarkersList = getIslandMarkerJSON(requireContext())

        // Runs with the empty list, which clears any search pins left on the map and shows an
        // empty list.
        setUpAdapter()
    }

    /**
     * Builds the island matches first, then the marker matches, so islands always appear at the
     * top of the results.
     */
    private fun searchMarkers(searchText: String) {
        searchResultList = ArrayList()

        for (islandName in islandNames){
            // Apostrophes are stripped from both sides and case is ignored, so a query "abcs"
            // matches the name "Abc's Rock".
            if (islandName.replace("'", "").contains(searchText.replace("'", ""), true)){
                // Island items carry the literal icon "null" and isIsland true, so setUpAdapter
                // highlights the island instead of adding a search pin.
                searchResultList.add(MarkerSearchResultSingleItem(
                    "null",
                    islandName,
                    PinData(
                        islandPoints[islandName]!!, islandName, true, ""
                    ),
                    true
                ))
            } else {
                // Islands that stop matching are unhighlighted here, so narrowing the query
                // removes highlights from the earlier results.
                mainActivity.islandTappedFunction(islandName,false, false, true)
            }

        }

        for (markers in allmarkersList){
            // Comparing with != true lets a null flag count as not hidden.
            if (markers.hideFromSearch != true && markers.hideFromApp != true) {

                // The first marker's header stands for the whole category; a category with an
                // empty markers list would throw here.
                val markerMainHeaders = getInfoOfMarker(context!!, markers.markers[0]).header

                // Category header matches: every marker of the category is listed
                if (markerMainHeaders.replace("'", "").contains(searchText.replace("'", ""), true)) {
                    for ((markerIndex, marker) in markers.markers.withIndex()) {
                        val markerInfo = getInfoOfMarker(context!!, marker).info

                        val markerIsland =
                            if (markerInfo.containsKey("island")) {
                                // Unchecked cast: each info entry is expected to be a Gson map of
                                // strings, and any other value type fails with ClassCastException.
                                val islandMap = markerInfo["island"] as LinkedTreeMap<String, String>
                                if (islandMap.containsKey("value")) islandMap.getValue("value") else ""
                            } else ""

                        // Shown value is the first non-empty "what" found, or else "value",
                        // walking search_parameters in array order; within one parameter "what"
                        // wins over "value".
                        var markerValue = ""
                        for (parameter in context!!.resources.getStringArray(R.array.search_parameters)) {
                            if (markerInfo.containsKey(parameter)) {
                                val parameterMap = markerInfo[parameter] as LinkedTreeMap<String, String>
                                if (parameterMap.containsKey("what") && parameterMap.getValue("what") != "") {
                                    markerValue = parameterMap.getValue("what")
                                    break
                                }
                                if (parameterMap.containsKey("value") && parameterMap.getValue("value") != "") {
                                    markerValue = parameterMap.getValue("value")
                                    break
                                }
                            }
                        }

                        addToSearchList(
                            marker, markerIndex, markers.catagory, getInfoOfMarker(context!!, marker).header, markers.icon, markerIsland, markerValue
                        )
                    }
                } else {
                    // Otherwise only markers whose search parameter value matches are listed
                    for ((markerIndex, marker) in markers.markers.withIndex()) {

                        val markerInfo = getInfoOfMarker(context!!, marker).info

                        val markerIsland =
                            if (markerInfo.containsKey("island")) {
                                val islandMap = markerInfo["island"] as LinkedTreeMap<String, String>
                                if (islandMap.containsKey("value")) islandMap.getValue("value") else ""
                            } else ""

                        // Only "value" is compared in this branch, and the break after the first
                        // matching parameter lists each marker at most once.
                        for (parameter in context!!.resources.getStringArray(R.array.search_parameters)) {
                            if (markerInfo.containsKey(parameter)) {
                                val parameterMap = markerInfo[parameter] as LinkedTreeMap<String, String>
                                if (parameterMap.containsKey("value")) {
                                    if (parameterMap.getValue("value") != null) {
                                        if (parameterMap.getValue("value").replace("'", "")
                                                .contains(searchText.replace("'", ""), true)
                                        ) {

                                            val markerValue = parameterMap.getValue("value")

                                            addToSearchList(
                                               marker,
                                                markerIndex,
                                                markers.catagory,
                                                getInfoOfMarker(context!!, marker).header,
                                                markers.icon,
                                                markerIsland,
                                                markerValue

                                            )
                                            break
                                        }
                                    }
                                }
                            } else continue
                        }
                    }
                }
            } else continue
        }
    }

    /**
     * Builds the display label and map pin for one marker and appends them to searchResultList.
     */
    private fun addToSearchList(
        marker: Marker,
        markerIndex: Int,
        catagory: String,
        markerTitle: String,
        markerIcon: String,
        markerIsland: String,
        markerValue: String
    ) {
        var markerHeader = markerTitle

        // The pin name is the category plus the marker's index, e.g. "wrecks_3". setUpAdapter uses
        // this name as the pin key, so each position in a category gets its own pin.
        val markerPos = PinData(
            PointF(
                abs(marker.position[1].toFloat()),
                abs(marker.position[0].toFloat())
            ), "${catagory}_$markerIndex",
            true, markerIcon
        )

        // With header "Chest", value "Gold" and island "Rock", the label is "Chest - Gold (Rock)".
        // A value equal to the island gives "Chest - Gold", and an empty value gives "Chest -
        // Rock".
        if (markerIsland != ""){
            markerHeader = if (markerValue != "") {
                if (markerValue != markerIsland)
                    "$markerHeader - $markerValue ($markerIsland)"
                else "$markerHeader - $markerValue"
            } else {
                "$markerHeader - $markerIsland"
            }
        } else {
            if (markerValue != "") {
                markerHeader = "$markerHeader - $markerValue"
            }
        }
        
        searchResultList.add(
            MarkerSearchResultSingleItem(
                markerIcon, markerHeader, markerPos, false
            )
        )
    }

    private fun setUpAdapter() {
        // Old pins are cleared first, so pins from an earlier query do not stay next to the new
        // results.
        mainActivity.imageView.clearSearchPins()

        for (item in searchResultList){
            if (!item.isIsland) {
                mainActivity.imageView.setSearchPins(item.pinData.pinNames, item.pinData)
            } else {
                mainActivity.islandTappedFunction(item.text, true, false, true)
            }
        }
        // Redraws the map once after all pins and highlights are set.
        mainActivity.imageView.invalidate()

        // A new adapter is built on every call instead of updating the existing one, so the list
        // always shows the current searchResultList.
        adapter = MarkerSearchAdapter(context!!, searchResultList)
        recyclerView.layoutManager = GridLayoutManager(context, 1)
        recyclerView.adapter = adapter
    }
}
