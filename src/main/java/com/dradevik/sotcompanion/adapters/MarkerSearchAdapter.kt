/*
 * Fills RecyclerView rows from a list of marker search results, giving the rows alternating
 * colours and showing each entry either as an island label with no icon or as text beside an icon
 * loaded from assets. Each row's icon is decoded from the asset named by its result and scaled for
 * the screen density. Tapping a row needs the context to be MainActivity: it hides the keyboard
 * and the fragment layout, then hands the pin names or the island name to the activity.
 */
package com.dradevik.sotcompanion.adapters

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.MarginLayoutParams

import androidx.recyclerview.widget.RecyclerView

import com.dradevik.sotcompanion.MainActivity
import com.dradevik.sotcompanion.R
import com.dradevik.sotcompanion.databinding.SingleItemMarkerSearchBinding
import com.dradevik.sotcompanion.fragments.MarkerSearchResultSingleItem

import java.io.IOException
import java.io.InputStream
import java.util.ArrayList

class MarkerSearchAdapter(val context: Context, val searchResult: ArrayList<MarkerSearchResultSingleItem>) :
    RecyclerView.Adapter<MarkerSearchAdapter.ViewHolder>() {

    lateinit var binding : SingleItemMarkerSearchBinding

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MarkerSearchAdapter.ViewHolder {
        binding = SingleItemMarkerSearchBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun getItemCount() = searchResult.size

    override fun onBindViewHolder(holder: MarkerSearchAdapter.ViewHolder, position: Int) {
        // Even positions use the filter background with normal text and odd positions use the
        // marker search colour with white text, so position 0 and position 1 look different.
        if (position % 2 == 0) {
            holder.layout.setBackgroundColor(
                context.resources.getColor(
                    R.color.colorFilterBg
                )
            )
            holder.textView.setTextColor(
                context.resources.getColor(
                    R.color.colorText
                )
            )
        } else {
            holder.layout.setBackgroundColor(
                context.resources.getColor(
                    R.color.colorMarkerSearch
                )
            )
            holder.textView.setTextColor(
                context.resources.getColor(
                    R.color.colorWhite
                )
            )
        }

        var inputStream: InputStream
        // The asset path comes from the result's icon field, and a missing asset is replaced by a
        // default image.
        try {
            inputStream = context.resources.assets.open(searchResult[position].icon)
        } catch (exception: IOException) {
            exception.printStackTrace()
            // Fall back to a default icon when the asset is missing
            inputStream = context.resources.assets.open("hof.png")
        }

        // use closes the stream once it is decoded, on both the normal and the fallback path.
        val assetImage = inputStream.use { BitmapFactory.decodeStream(it) }
        // Scale relative to a 420 dpi baseline
        val densityFactor = context.resources.displayMetrics.densityDpi / 420f
        // The 60×96 base size is multiplied by the density factor, so 840 dpi gives 120×192 pixels
        // and 210 dpi gives 30×48.
        val width = (60 * densityFactor).toInt()
        val height = (96 * densityFactor).toInt()
        // The scaled bitmap is built for every row but is only placed in the image view in the
        // non-island branch.
        val scaledAssetImage = Bitmap.createScaledBitmap(assetImage, width, height, true)
        val marginTextView = holder.textView.layoutParams as MarginLayoutParams

        // Both branches set visibility and margin explicitly because holders are recycled, and a
        // row last bound as an island would otherwise keep its icon hidden and its indent.
        if (searchResult[position].isIsland) {
            holder.imageView.visibility = View.GONE
            holder.textView.text = "Island - ${searchResult[position].text}"
            // setMargins takes raw pixels, so this 32-pixel indent does not scale with density.
            marginTextView.setMargins(32, 0, 0, 0)
        } else {
            holder.imageView.visibility = View.VISIBLE
            holder.textView.text = searchResult[position].text
            holder.imageView.setImageBitmap(scaledAssetImage)
            marginTextView.setMargins(0,0,0,0)
        }

        // Assigning the params back makes the view lay out again, so the margin change takes
        // effect.
        holder.textView.layoutParams = marginTextView

        holder.layout.setOnClickListener {

            // This cast throws ClassCastException on tap if the adapter was built with any other
            // context.
            val activity = context as MainActivity
            activity.hideKeyboard()
            val binding = activity.binding
            binding?.fragmentLayout?.visibility = View.GONE

            // Marker rows look up the marker by their pin names, and island rows pass the island
            // name with fixed flags.
            if (!searchResult[position].isIsland) {
                activity.imageView.findMarkerForBottomsheet(searchResult[position].pinData.pinNames)
            } else {
                activity.islandTappedFunction(searchResult[position].text, true, true, false)
            }
        }
    }

    /**
     * Holds the row's icon, label and clickable container, looked up once from the binding.
     */
    class ViewHolder(binding: SingleItemMarkerSearchBinding) : RecyclerView.ViewHolder(binding.root) {
        val imageView = binding.imageViewSearchmarker
        val textView = binding.textViewSearchmarker
        val layout = binding.markerSearchLayout
    }
}
