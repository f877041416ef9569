/*
 * Shows one heading row per route entry, putting each entry's outpost text into the title view of
 * the single_item_trade_route_title layout. The caller passes a whole new list through
 * updateHeadingList, which replaces the old one and redraws every row. Binding then reads rows by
 * position from that list.
 */
package com.dradevik.sotcompanion.adapters.traderoute

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.dradevik.sotcompanion.R
import com.dradevik.sotcompanion.RouteSingleItem

class TradeRouteHeadingAdapter: RecyclerView.Adapter<TradeRouteHeadingAdapter.TradeRouteHeadingViewHolder>() {

    var list: ArrayList<RouteSingleItem> = ArrayList()

    @SuppressLint("NotifyDataSetChanged")
    fun updateHeadingList(newList: ArrayList<RouteSingleItem>) {
        // Keeps the caller's list object itself, not a copy, so later edits to it are not reported
        // to the view until another notify call.
        list = newList
        notifyDataSetChanged()
    }

    inner class TradeRouteHeadingViewHolder(private val view: View): RecyclerView.ViewHolder(view) {
        fun bind(singleItem: RouteSingleItem) {
            view.findViewById<TextView>(R.id.textTradeRouteTitle).text =
                singleItem.outpost
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TradeRouteHeadingViewHolder {
        return TradeRouteHeadingViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.single_item_trade_route_title, parent, false)
        )
    }

    override fun onBindViewHolder(holder: TradeRouteHeadingViewHolder, position: Int) {
        holder.bind(list[position])
    }

    override fun getItemCount(): Int {
        return list.size
    }
}
