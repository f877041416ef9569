/*
 * Shows filter categories in an expandable list, built from the raw JSON resource filters, which
 * Gson parses into a CatagoryList for MainAdapterKotlin. onCreateView inflates the binding, then
 * onViewCreated finds the list view, fills it through setUpAdapter and wires three buttons. The
 * back button and back image both hide the hosting MainActivity's fragmentLayout. The clear-map
 * button calls clearSharedPrefs, broadcasts "LIST_UPDATED" with CLEAR_MAP, and rebuilds the list.
 */
package com.dradevik.sotcompanion.fragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ExpandableListView

import androidx.fragment.app.Fragment

import com.google.gson.GsonBuilder
import com.dradevik.sotcompanion.Catagory
import com.dradevik.sotcompanion.CatagoryList
import com.dradevik.sotcompanion.MainActivity
import com.dradevik.sotcompanion.R
import com.dradevik.sotcompanion.adapters.MainAdapterKotlin
import com.dradevik.sotcompanion.clearSharedPrefs
import com.dradevik.sotcompanion.databinding.FragmentFiltersBinding
import com.dradevik.sotcompanion.readJson

class FiltersFragment : Fragment() {
    lateinit var binding: FragmentFiltersBinding
    lateinit var expandableListView: ExpandableListView
    lateinit var listItem: HashMap<String, ArrayList<String>>
    lateinit var listGroup: ArrayList<String>
    lateinit var listcatagory: ArrayList<Catagory>
    lateinit var adapterKotlin: MainAdapterKotlin

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {

        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        binding = FragmentFiltersBinding.inflate(inflater, container, false)
        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must be assigned before setUpAdapter below, which sets the adapter on this view; an
        // unassigned lateinit would throw there.
        expandableListView = view.findViewById(R.id.expandableListView)
        listGroup = ArrayList()
        listItem = HashMap()
        listcatagory = ArrayList()
        setUpAdapter()
        // If the host is not a MainActivity, the safe cast yields null and the click does nothing.
        binding?.filterExpandableBackButton?.setOnClickListener{
            (activity as? MainActivity)?.binding?.fragmentLayout?.visibility = View.GONE
        }
        binding?.filterExpandableBackImage?.setOnClickListener{
            (activity as? MainActivity)?.binding?.fragmentLayout?.visibility = View.GONE
        }
        binding?.filterClearMap?.setOnClickListener{
            clearSharedPrefs(requireContext())
            sendBroadCast(true)
            setUpAdapter()
        }
    }

    private fun sendBroadCast(clearMap: Boolean){
        val intent = Intent("LIST_UPDATED")
        // CLEAR_MAP is only added when clearMap is true, so a false call would send the bare
        // action.
        if(clearMap
        ){
            intent.putExtra("CLEAR_MAP", clearMap)
        }

        requireContext().applicationContext
            .sendBroadcast(intent)
    }

    private fun setUpAdapter(){
        val jsonFileString = readJson(requireContext(), R.raw.filters)
        val gson = GsonBuilder().create()
        // Each call parses the JSON afresh and puts a new adapter on the list in place of the old
        // one.
        listcatagory = gson.fromJson(jsonFileString, CatagoryList::class.java).catagories
        adapterKotlin = MainAdapterKotlin(requireActivity(), listcatagory)
        expandableListView.setAdapter(adapterKotlin)
    }
}
