/*
 * Shows a searchable grid of shop items for four store regions, each read from a raw JSON
 * resource. onViewCreated calls initialize, which parses each resource with Gson into a
 * ShopPreviewMainCatagory and flattens it into parallel image, price and name lists held in a
 * ReturnData, then shows the first region. Tapping a region sets currentSelected and rebuilds the
 * adapter, and typing in the search box filters that region's name list and shows the matching
 * image and price entries. The grid's span count and image multiplier are kept on MyApplication,
 * so the size buttons and every new adapter read the same values.
 */
package com.dradevik.sotcompanion.fragments

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.GsonBuilder
import com.google.gson.internal.LinkedTreeMap
import com.dradevik.sotcompanion.LocaleHelper
import com.dradevik.sotcompanion.MainActivity
import com.dradevik.sotcompanion.MyApplication
import com.dradevik.sotcompanion.R
import com.dradevik.sotcompanion.ShopPreviewMainCatagory
import com.dradevik.sotcompanion.SingleTypeShopItems
import com.dradevik.sotcompanion.adapters.ShopPreviewAdapter
import com.dradevik.sotcompanion.databinding.FragmentShopPerviewBinding
import com.dradevik.sotcompanion.readJson

class ShopPreviewFragment : Fragment() {

    private lateinit var theShoresOfPlenty: ShopPreviewMainCatagory // R.raw.sanctuary_store
    private lateinit var theAncientIsles: ShopPreviewMainCatagory // R.raw.plunder_store
    private lateinit var theDevilsRoar: ShopPreviewMainCatagory // R.raw.morrows_peak_store
    private lateinit var theWilds: ShopPreviewMainCatagory // R.raw.dagger_tooth_store
    private lateinit var recyclerView: RecyclerView
    private lateinit var adapter: ShopPreviewAdapter
    /**
     * Empty placeholders so getAdapterData and the search listener always have lists to read. In
     * each ReturnData the image, price and name lists are index-aligned: entry i of each belongs
     * to the same shop item.
     */
    private var adapterDataWilds = ReturnData(ArrayList(), ArrayList(), ArrayList())
    private var adapterDataShores = ReturnData(ArrayList(), ArrayList(), ArrayList())
    private var adapterDataAncient = ReturnData(ArrayList(), ArrayList(), ArrayList())
    private var adapterDataDevil = ReturnData(ArrayList(), ArrayList(), ArrayList())
    /**
     * Starts at 0 and is set to 1 by initialize. Values 1 to 4 select Wilds, Ancient Isles, Shores
     * of Plenty and Devil's Roar data in getAdapterData.
     */
    var currentSelected: Int = 0
    lateinit var binding: FragmentShopPerviewBinding


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // Inflate the layout for this fragment
        binding = FragmentShopPerviewBinding.inflate(inflater, container, false)
        binding.root.setOnClickListener {
            // Consume the click event to prevent it from passing through
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initialize(view)
        // Each size button first stores the span count on MyApplication and then passes it on. The
        // multipliers fall as columns rise (2.0 for one column, 1.2 for two, 0.7 for three), which
        // keeps images fitting their cells.
        binding.oneShopPreview.setOnClickListener {
            (requireContext().applicationContext as MyApplication).gridLayoutShopPreview = 1
            updateGrid(
                2.0f,
                (requireContext().applicationContext as MyApplication).gridLayoutShopPreview
            )

        }
        binding.twoShopPreview.setOnClickListener {
            (requireContext().applicationContext as MyApplication).gridLayoutShopPreview = 2
            updateGrid(
                1.2f,
                (requireContext().applicationContext as MyApplication).gridLayoutShopPreview
            )

        }
        binding.threeShopPreview.setOnClickListener {
            (requireContext().applicationContext as MyApplication).gridLayoutShopPreview = 3
            updateGrid(
                0.7f,
                (requireContext().applicationContext as MyApplication).gridLayoutShopPreview
            )
        }

        binding.theWildsSp.setOnClickListener {
            // The guard skips rebuilding the adapter when the tapped region is already shown.
            // Numbers 1 to 4 must match the cases in getAdapterData.
            if (currentSelected != 1) {
                setFilterClickListener(binding.theWildsSp, 1)
            }
        }
        binding.theAncientIslesSp.setOnClickListener {
            if (currentSelected != 2) {
                setFilterClickListener(binding.theAncientIslesSp, 2)
            }
        }
        binding.theShoresOfPlentySp.setOnClickListener {
            if (currentSelected != 3) {
                setFilterClickListener(binding.theShoresOfPlentySp, 3)
            }
        }
        binding.theDevilsRoarSp.setOnClickListener {
            if (currentSelected != 4) {
                setFilterClickListener(binding.theDevilsRoarSp, 4)
            }
        }
        binding.editTextShopPreview.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // Not needed
            }

            override fun onTextChanged(newText: CharSequence, start: Int, before: Int, count: Int) {
                // Filtering always starts from the selected region's full lists, so deleting
                // characters widens the results again.
                val adapterData = getAdapterData(currentSelected)
                if (newText == "") {
                    populateRecyclerView(adapterData.listImage, adapterData.listPrice)
                } else {
                    val imgDone: ArrayList<String> = arrayListOf()
                    val priceDone: ArrayList<String> = arrayListOf()

                    val searchableList: ArrayList<String> = adapterData.listSearchItems
                    val imgList: ArrayList<String> = adapterData.listImage
                    val priceList: ArrayList<String> = adapterData.listPrice
                    // count tracks the index in searchableList, so a match copies the image and
                    // price at that same index. For example, with names Cutlass, Pistol and
                    // Cutlass Sword and the text "cut", indices 0 and 2 match whatever the case.
                    var count = 0
                    for (item in searchableList) {
                        if (item.contains(newText, true)) {
                            imgDone.add(imgList[count])
                            priceDone.add(priceList[count])
                        }
                        count += 1
                    }
                    populateRecyclerView(imgDone, priceDone)
                }

            }

            override fun afterTextChanged(s: Editable?) {
                // Not needed
            }
        })
        // Going back only hides the activity's fragmentLayout. The fragment and its search text
        // and selection stay in place.
        binding.shopPreviewBackButton.setOnClickListener {
            (context as MainActivity).hideKeyboard()
            (activity as? MainActivity)?.binding?.fragmentLayout?.visibility = View.GONE

        }
        binding.shopPreviewBackImage.setOnClickListener {
            (context as MainActivity).hideKeyboard()
            (activity as? MainActivity)?.binding?.fragmentLayout?.visibility = View.GONE
        }
    }

    /**
     * The choice is driven by currentSelected, and the position argument is not read. Any value
     * outside 1 to 4, including the initial 0, falls back to the Wilds data.
     */
    private fun getAdapterData(position: Int):ReturnData {
        var data = adapterDataWilds
        when(currentSelected){
            1 -> data = adapterDataWilds
            2 -> data = adapterDataAncient
            3 -> data = adapterDataShores
            4 -> data = adapterDataDevil
        }
        return data
    }

    /**
     * Every label is reset to the unselected colours before the tapped one is highlighted, so only
     * one label looks selected at a time.
     */
    private fun setFilterClickListener(textView: TextView, position: Int) {
        setTextViewUnselected(binding.theWildsSp)
        setTextViewUnselected(binding.theAncientIslesSp)
        setTextViewUnselected(binding.theShoresOfPlentySp)
        setTextViewUnselected(binding.theDevilsRoarSp)
        setTextViewSelected(textView)
        // This must be set before the next line, because getAdapterData reads currentSelected.
        currentSelected = position
        populateRecyclerView(getAdapterData(position).listImage, getAdapterData(currentSelected).listPrice)
    }

    /**
     * The RecyclerView field and its GridLayoutManager must be set before populateRecyclerView
     * runs, because that method and updateGrid use them. The span count is read from
     * MyApplication, so the grid reopens with the last chosen column count.
     */
    private fun initialize(view: View) {
        recyclerView = binding.recyclerViewShopPreview

        val dataWilds = readJson(
            requireActivity(),
            R.raw.dagger_tooth_store
        )
        val dataShores = readJson(
            requireActivity(),
            R.raw.sanctuary_store)
        val dataAncient = readJson(
            requireActivity(),
            R.raw.plunder_store)
        val dataDevils = readJson(
            requireActivity(),
            R.raw.morrows_peak_store)

        // Gson fills ShopPreviewMainCatagory from the JSON text. Malformed JSON makes fromJson
        // throw, and view setup then stops.
        theWilds = jsonToShopPreviewMainCatagory(dataWilds)
        theShoresOfPlenty = jsonToShopPreviewMainCatagory(dataShores)
        theAncientIsles = jsonToShopPreviewMainCatagory(dataAncient)
        theDevilsRoar = jsonToShopPreviewMainCatagory(dataDevils)

        recyclerView.layoutManager =
            GridLayoutManager(
                requireContext(),
                (requireContext().applicationContext as MyApplication).gridLayoutShopPreview
            )
        // Each region is flattened once here. Later region switches and searches reuse these lists
        // instead of parsing JSON again.
        adapterDataWilds = getListOfCatagory(theWilds)
        adapterDataShores = getListOfCatagory(theShoresOfPlenty)
        adapterDataAncient = getListOfCatagory(theAncientIsles)
        adapterDataDevil = getListOfCatagory(theDevilsRoar)
        populateRecyclerView(adapterDataWilds.listImage, adapterDataWilds.listPrice)
        // This is set after populating. getAdapterData's fallback already returns the Wilds data, so
        // the first list matches selection 1.
        currentSelected = 1
    }

    /**
     * The multiplier is saved app-wide and also pushed onto the adapter in place. The span count
     * is changed on the existing layout manager, and notifyDataSetChanged then rebinds every item
     * so the images are laid out at the new size. This casts the adapter to ShopPreviewAdapter,
     * which holds because populateRecyclerView is the only place that sets it.
     */
    private fun updateGrid(imageMultiplier: Float, spanCount: Int) {
        (requireContext().applicationContext as MyApplication).imageMultiplierShopPreview = imageMultiplier
        (recyclerView.adapter as ShopPreviewAdapter).imageMultiplier =
            (requireContext().applicationContext as MyApplication).imageMultiplierShopPreview

        val layoutManager = recyclerView.layoutManager as GridLayoutManager
        layoutManager.spanCount = spanCount

        (recyclerView.adapter as ShopPreviewAdapter).notifyDataSetChanged()
        recyclerView.invalidate() // Force a redraw
    }

    /**
     * Returns the untyped field map that Gson built for one item. addDataToLists reads its image,
     * cost and name keys.
     */
    private fun getLanguageData(item: SingleTypeShopItems): HashMap<String, Any> {
        return when (LocaleHelper.getLanguage(requireContext())) {
            "de" -> { item.en.info }
            "ru" -> { item.en.info }
            "fr" -> { item.en.info }
            else -> { item.en.info }
        }
    }

    /**
     * Categories are appended in a fixed order: weapons, clothing, equipment, then shipwright.
     * Each item adds exactly one entry to each list, so 3 weapons and 2 clothing items give 5
     * entries, with the clothing at indices 3 and 4.
     */
    private fun getListOfCatagory(catagory: ShopPreviewMainCatagory):ReturnData {
       val returnListsNames = ArrayList<String>()
        val returnListImage = ArrayList<String>()
        val returnListPrice = ArrayList<String>()

        for (item in catagory.weapons) {
            addDataToLists(returnListImage, returnListPrice, returnListsNames, item)
        }
        for (item in catagory.clothing) {
            addDataToLists(returnListImage, returnListPrice, returnListsNames, item)
        }
        for (item in catagory.equipment) {
            addDataToLists(returnListImage, returnListPrice, returnListsNames, item)
        }
        for (item in catagory.shipwright) {
            addDataToLists(returnListImage, returnListPrice, returnListsNames, item)
        }
        return ReturnData(returnListImage, returnListPrice, returnListsNames)
    }

    /**
     * A new Gson instance is built for each call. Field names in ShopPreviewMainCatagory must
     * match the JSON keys for the lists to be filled.
     */
    private fun jsonToShopPreviewMainCatagory(jsonString: String): ShopPreviewMainCatagory {
        val gson = GsonBuilder().create()
        return gson.fromJson(jsonString, ShopPreviewMainCatagory::class.java)
    }

    /**
     * Gson stores nested JSON objects inside an untyped map as LinkedTreeMap, which is why cost
     * and name are cast to it. Each of those holds its text under the key value. A missing key or
     * a value of another type makes a cast throw. The image uses toString, so a missing image
     * becomes the text null rather than an error.
     */
    private fun addDataToLists(
        listImage: ArrayList<String>,
        listPrice: ArrayList<String>,
        listName: ArrayList<String>,
        item: SingleTypeShopItems,
    ) {
        val hMapUncasted = getLanguageData(item)
        listImage.add(hMapUncasted["image"].toString())
        val hmapCost = hMapUncasted["cost"] as LinkedTreeMap<*, *>
        val hMapName = hMapUncasted["name"] as LinkedTreeMap<*, *>
        val priceValue = hmapCost["value"] as String
        listPrice.add(priceValue)
        val nameValue = hMapName["value"] as String
        listName.add(nameValue)
    }

    /**
     * A selected label takes colorText as its background with white text, which reverses the
     * unselected scheme in setTextViewUnselected.
     */
    private fun setTextViewSelected(textView: TextView) {
        textView.setBackgroundColor(requireContext().resources.getColor(R.color.colorText))
        textView.setTextColor(requireContext().resources.getColor(R.color.colorWhite))
    }

    private fun setTextViewUnselected(textView: TextView) {
        textView.setBackgroundColor(requireContext().resources.getColor(R.color.colorFilterBg))
        textView.setTextColor(requireContext().resources.getColor(R.color.colorText))
    }

    // Function to populate RecyclerView
    private fun populateRecyclerView(listImage: ArrayList<String>, listPrice: ArrayList<String>) {
        // A new adapter is built for every list change instead of updating the data in the old
        // one. It takes the current multiplier from MyApplication, so a new region or search
        // result keeps the chosen image size.
        adapter =
            ShopPreviewAdapter(
                requireContext(),
                listImage,
                listPrice,
                (requireContext().applicationContext as MyApplication).imageMultiplierShopPreview
            )
        recyclerView.adapter = adapter
    }

}
