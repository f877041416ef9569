/*
 * Shows a searchable grid of islands, built from a JSON list that newInstance stores in the
 * arguments and onCreate parses into islands. onViewCreated turns each island into one entry in
 * three parallel lists (image, name, key), using the device locale to pick the text. It then binds
 * those lists to an IslandSearchAdapter. Each keystroke in the search bar swaps in a new adapter
 * over the matching entries. The size buttons change the column count and image multiplier, which
 * are kept on the MyApplication object so the next instance reuses them. onCreate must set islands
 * before onViewCreated reads it.
 */
package com.dradevik.sotcompanion.fragments

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.dradevik.sotcompanion.Island
import com.dradevik.sotcompanion.MainActivity
import com.dradevik.sotcompanion.MyApplication
import com.dradevik.sotcompanion.adapters.IslandSearchAdapter
import com.dradevik.sotcompanion.databinding.FragmentIslandSearchBinding
import java.util.Locale

class IslandSearchFragment : Fragment() {

    lateinit var binding: FragmentIslandSearchBinding

    lateinit var recyclerView: RecyclerView
    /**
     * imageList, nameList and keyList are parallel: index i in each belongs to the same island,
     * and the search filter depends on that alignment.
     */
    var imageList = ArrayList<String>()
    var nameList = ArrayList<String>()
    var keyList = ArrayList<String>()
    lateinit var islandSearchAdapter: IslandSearchAdapter

    /**
     * Assigned only when arguments exist, so the fragment must be built through newInstance or
     * onViewCreated fails on the uninitialized property.
     */
    lateinit var islands: ArrayList<Island>

    /**
     * Called on an existing instance but returns a separate new fragment, whose "islands" argument
     * is the key onCreate reads back.
     */
    fun newInstance(islands: String) = IslandSearchFragment().apply {
        val bundle = Bundle()
        bundle.putString("islands", islands)
        this.arguments = bundle
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            val newIslands: String? = it.getString("islands")
            // TypeToken keeps the generic Collection<Island> type for Gson, which builds
            // collections as ArrayList, matching the field's type.
            val typeIslandsList = object : TypeToken<Collection<Island>>() {}.type
            islands = Gson().fromJson(newIslands, typeIslandsList)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = FragmentIslandSearchBinding.inflate(inflater, container, false)

        // An empty listener makes the root clickable, so taps on blank areas stop here instead of
        // reaching views behind this screen.
        binding.root.setOnClickListener {}

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        for (island in islands) {
            // The image always comes from the English data, whatever the locale.
            val newImage: String = island.en.info.image
            var newName = ""
            var newKey = ""
            // The first matching branch wins. Portuguese uses pt_br only for country BR, Spanish mx
            // only for MX and Chinese zh-cn only for CN, with or without a script; other Portuguese,
            // Spanish or Chinese falls to English. Turkish and Simplified Chinese fall back to
            // English when their data is null.
            if (Locale.getDefault().language == "ru") {
                newName = island.ru.info.isld.value
                newKey = island.ru.info.location.value
            } else if (Locale.getDefault().language == "fr") {
                newName = island.fr.info.isld.value
                newKey = island.fr.info.location.value
            } else if (Locale.getDefault().language == "pt" && Locale.getDefault().country.equals("br", ignoreCase = true)) {
                newName = island.pt_br.info.isld.value
                newKey = island.pt_br.info.location.value
            } else if (Locale.getDefault().language == "de") {
                newName = island.de.info.isld.value
                newKey = island.de.info.location.value
            } else if (Locale.getDefault().language == "es" && Locale.getDefault().country.equals("mx", ignoreCase = true)) {
                newName = island.mx.info.isld.value
                newKey = island.mx.info.location.value
            } else if (Locale.getDefault().language == "tr") {
                newName = island.tr?.info?.isld?.value ?: island.en.info.isld.value
                newKey = island.tr?.info?.location?.value ?: island.en.info.location.value
            } else if (Locale.getDefault().language == "zh" && Locale.getDefault().country.equals("cn", ignoreCase = true)) {
                newName = island.zh_cn?.info?.isld?.value ?: island.en.info.isld.value
                newKey = island.zh_cn?.info?.location?.value ?: island.en.info.location.value
            } else {
                newName = island.en.info.isld.value
                newKey = island.en.info.location.value
            }
            // Appending to all three lists in the same step keeps their indices aligned.
            imageList.add(newImage)
            nameList.add(newName)
            keyList.add(newKey)
        }

        recyclerView = binding.recyclerViewIslandSearch
        val searchBar = binding.editTextSearchIsland
        val findIslandHugeView = binding.oneIslandView
        val findIslandCompactView = binding.twoIslandView
        val findIslandNormalView = binding.threeIslandView

        // The column count and multiplier come from MyApplication, so the layout last picked on
        // this screen is restored.
        recyclerView.layoutManager = GridLayoutManager(context, (context!!.applicationContext as MyApplication).gridCountIslandFinder)
        islandSearchAdapter = IslandSearchAdapter(context!!, imageList, nameList, keyList, (context!!.applicationContext as MyApplication).imageMultiplierIslandFinder)
        recyclerView.adapter = islandSearchAdapter

        // The three buttons set (columns, multiplier) to (1, 2), (2, 1.2) and (3, 0.7), from
        // largest to smallest images.
        findIslandHugeView.setOnClickListener {
            (context!!.applicationContext as MyApplication).gridCountIslandFinder = 1
            (context!!.applicationContext as MyApplication).imageMultiplierIslandFinder = 2f
            updateGrid(
                2f,
                (context!!.applicationContext as MyApplication).gridCountIslandFinder
            )
        }
        findIslandCompactView.setOnClickListener {
            (context!!.applicationContext as MyApplication).gridCountIslandFinder = 2
            (context!!.applicationContext as MyApplication).imageMultiplierIslandFinder = 1.2f
            updateGrid(
                1.2f,
                (context!!.applicationContext as MyApplication).gridCountIslandFinder
            )
        }
        findIslandNormalView.setOnClickListener {
            (context!!.applicationContext as MyApplication).gridCountIslandFinder = 3
            (context!!.applicationContext as MyApplication).imageMultiplierIslandFinder = 0.7f
            updateGrid(
                0.7f,
                (context!!.applicationContext as MyApplication).gridCountIslandFinder
            )
        }

        searchBar.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable?) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // An empty query shows the full lists again in a fresh adapter. The
                // islandSearchAdapter field is not updated here, but updateGrid reads
                // recyclerView.adapter, so it still changes the adapter on screen.
                if (s!! == "") {
                    recyclerView.adapter = IslandSearchAdapter(
                        context!!, imageList, nameList, keyList,
                        (context!!.applicationContext as MyApplication).imageMultiplierIslandFinder
                    )
                } else {
                    // For example, with names ["Plunder Valley", "Sanctuary Outpost"] and the
                    // query "OUT", only index 1 matches, because the match ignores case. Its image
                    // and key are copied from the same index.
                    val newImageList = ArrayList<String>()
                    val newNameList = ArrayList<String>()
                    val newKeyList = ArrayList<String>()
                    // i follows the position in nameList, so the matching image and key can be
                    // read from the other lists.
                    var i = 0
                    for (name in nameList) {
                        if (name.contains(s, true)) {
                            newImageList.add(imageList[i])
                            newNameList.add(nameList[i])
                            newKeyList.add(keyList[i])
                        }
                        i++
                    }
                    // A new adapter is made on every keystroke with the current multiplier, so
                    // filtered results keep the chosen image size.
                    islandSearchAdapter = IslandSearchAdapter(
                        context!!, newImageList, newNameList, newKeyList,
                        (context!!.applicationContext as MyApplication).imageMultiplierIslandFinder)
                    recyclerView.adapter = islandSearchAdapter
                }

            }
        })

        // This hides the keyboard and the activity's fragmentLayout container. The fragment itself
        // stays attached, and the back image below does the same.
        binding.islandSearchBackButton.setOnClickListener {
            (context as MainActivity).hideKeyboard()
            (activity as? MainActivity)?.binding?.fragmentLayout?.visibility = View.GONE
        }

        binding.islandSearchBackImage.setOnClickListener {
            (context as MainActivity).hideKeyboard()
            (activity as? MainActivity)?.binding?.fragmentLayout?.visibility = View.GONE
        }
    }

    /**
     * Changes the adapter on screen and the grid's span count in place, then rebinds every item,
     * since every cell's size depends on the multiplier.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun updateGrid(imageMultiplier: Float, spanCount: Int) {
        (context!!.applicationContext as MyApplication).imageMultiplierIslandFinder = imageMultiplier
        (recyclerView.adapter as IslandSearchAdapter).imageMultiplier =
            (context!!.applicationContext as MyApplication).imageMultiplierIslandFinder
        (recyclerView.layoutManager as GridLayoutManager).spanCount = spanCount
        (recyclerView.adapter as IslandSearchAdapter).notifyDataSetChanged()
        // Requests a redraw so the new span count and sizes appear at once.
        recyclerView.invalidate()
    }

}
