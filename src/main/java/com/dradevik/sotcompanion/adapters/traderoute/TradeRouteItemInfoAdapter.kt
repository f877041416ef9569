/*
 * Lists nine fixed trade-route legend entries, each pairing a string resource with an image file
 * in the app's assets. Each bind looks up the text through the adapter's context and decodes the
 * picture fresh from assets with loadImage. Nothing is cached, so rebinding the same row reads its
 * file again.
 */
package com.dradevik.sotcompanion.adapters.traderoute

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.dradevik.sotcompanion.R
import com.dradevik.sotcompanion.TradeRouteItemInfo

import java.io.IOException
import java.io.InputStream

class TradeRouteItemInfoAdapter(private val context: Context) : RecyclerView.Adapter<TradeRouteItemInfoAdapter.ViewHolder>() {

    /**
     * Rows appear on screen in this order, and getItemCount returns this list's size, so adding an
     * entry here adds a row.
     */
    private val list = arrayListOf(
        TradeRouteItemInfo(R.string.trade_route_surplus_text, "plus.png"),
        TradeRouteItemInfo(R.string.trade_route_stones_text, "stone.png"),
        TradeRouteItemInfo(R.string.trade_route_sugar_text, "sugar.png"),
        TradeRouteItemInfo(R.string.trade_route_sought_after_text,"minus.png"),
        TradeRouteItemInfo(R.string.trade_route_minerals_text,"minerals.png"),
        TradeRouteItemInfo(R.string.trade_route_spices_text,"spices.png"),
        TradeRouteItemInfo(R.string.trade_route_silks_text,"silk.png"),
        TradeRouteItemInfo(R.string.trade_route_gemstones_text,"gemstones.png"),
        TradeRouteItemInfo(R.string.trade_route_tea_text,"tea.png")
    )

    inner class ViewHolder(private val view: View) : RecyclerView.ViewHolder(view) {
        fun bind(singleItem: TradeRouteItemInfo) {
            val itemInfoText = view.findViewById<TextView>(R.id.itemInfoText)
            // nameId is a resource id, so the text comes from whichever string resources match the
            // device's current configuration.
            itemInfoText.text = context.getString(singleItem.nameId)
            val itemInfoImage = view.findViewById<ImageView>(R.id.itemInfoImage)
            itemInfoImage.setImageBitmap(loadImage(context, singleItem.image))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.single_item_trade_item_info, parent, false)
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(list[position])
    }

    override fun getItemCount(): Int {
        return list.size
    }
    
    /**
     * Opens the named asset. When that throws IOException, the trace is printed and hof.png is
     * opened instead, and a failure opening hof.png is not caught here. use closes whichever
     * stream was opened once decoding ends.
     */
    private fun loadImage(context: Context, imageName: String): Bitmap {
        var inputStream: InputStream?
        try {
            inputStream = context.resources.assets.open(imageName)
        } catch (e: IOException) {
            e.printStackTrace()
            inputStream = context.resources.assets.open("hof.png")
        }

        return inputStream.use { BitmapFactory.decodeStream(it) }
    }
}
