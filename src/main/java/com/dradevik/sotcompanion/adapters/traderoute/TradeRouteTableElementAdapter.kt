/*
 * Draws one table row per route entry with two pictures, the surplus goods and the sought-after
 * goods. Rows come from updateTableElementList, which swaps in the caller's list and redraws all
 * rows. Each bind turns the entry's two names into asset file names and decodes them through
 * loadImage, using the context given to the constructor.
 */
package com.dradevik.sotcompanion.adapters.traderoute

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.BitmapFactory
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.dradevik.sotcompanion.R
import com.dradevik.sotcompanion.RouteSingleItem

import java.io.IOException
import java.io.InputStream

class TradeRouteTableElementAdapter(private val context: Context): RecyclerView.Adapter<TradeRouteTableElementAdapter.TradeRouteTableElementViewHolder>() {

    var list: ArrayList<RouteSingleItem> = ArrayList()

    @SuppressLint("NotifyDataSetChanged")
    fun updateTableElementList(newList: ArrayList<RouteSingleItem>) {
        list = newList
        notifyDataSetChanged()
    }

    inner class TradeRouteTableElementViewHolder(private val view: View): RecyclerView.ViewHolder(view) {

        fun bind(singleTradeRouteItem: RouteSingleItem) {
            val surplusImageView = view.findViewById<ImageView>(R.id.surplusImage)
            val soughtAfterImageView = view.findViewById<ImageView>(R.id.soughtAfterImage)
            loadImage(surplusImageView, singleTradeRouteItem.surplus)
            loadImage(soughtAfterImageView, singleTradeRouteItem.sought_after)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TradeRouteTableElementViewHolder {
        return TradeRouteTableElementViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.single_item_trade_route_table, parent, false)
        )
    }

    override fun onBindViewHolder(holder: TradeRouteTableElementViewHolder, position: Int) {
        holder.bind(list[position])
    }

    override fun getItemCount(): Int {
        return list.size
    }
    
    /**
     * Appends .png to the name, so a surplus of "tea" opens tea.png. A name with no matching asset
     * falls back to slash.png after printing the trace, and an IOException from slash.png itself
     * is not caught here. The decoded bitmap replaces whatever the recycled view showed before.
     */
    private fun loadImage(imageView: ImageView, imageName: String) {
        var inputStream: InputStream?
        try {
            inputStream = context.resources.assets.open("$imageName.png")
        } catch (e: IOException) {
            e.printStackTrace()
            inputStream = context.resources.assets.open("slash.png")
        }

        if (inputStream != null) {
            imageView.setImageBitmap(inputStream.use { BitmapFactory.decodeStream(it) })
        }
    }
}
