/*
 * Binds a list of key/value text pairs into the rows of a bottom sheet list, reading listKey and
 * listValue at the same index for each row. For every row, onBindViewHolder picks one of two
 * layouts. Most rows split the width between a key column and a value column. Rows keyed "Who is",
 * "Link" or "Guide" collapse the key and give the value the whole width, centered. Values are
 * parsed as HTML with clickable links.
 */
package com.dradevik.sotcompanion.adapters

import android.annotation.SuppressLint
import android.content.Context
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView

import com.dradevik.sotcompanion.R
import com.dradevik.sotcompanion.databinding.SingleItemBottomSheetBinding

class BottomSheetAdaper(var context: Context, var listKey: ArrayList<String>, var listValue: ArrayList<String>) :
    RecyclerView.Adapter<BottomSheetAdaper.ViewHolder>() {
    /**
     * Caches the two text views of one inflated row, so binding does not look them up again.
     */
    class ViewHolder(binding: SingleItemBottomSheetBinding) :
        RecyclerView.ViewHolder(binding.root)
    {
        val key: TextView = binding.popupKey
        val value: TextView = binding.popupValue
    }

    /**
     * This is reassigned on every onCreateViewHolder call, so it holds only the row inflated last;
     * binding uses each holder's own views instead.
     */
    lateinit var binding: SingleItemBottomSheetBinding

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        binding = SingleItemBottomSheetBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    /**
     * The count comes from listKey alone, so listValue must be at least as long or reading the
     * value in onBindViewHolder throws IndexOutOfBoundsException.
     */
    override fun getItemCount(): Int {
        return listKey.size
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val id = listKey[position]

        val params1: LinearLayout.LayoutParams
        val params2: LinearLayout.LayoutParams
        val gravity : Int
        val textPadding : Int
        val textColor : Int

        // "Who is", "Link" and "Guide" rows hide the key and show the value centered in full width
        if (id == "Who is" || id == "Link" || id == "Guide") {
            // Zero width with zero weight collapses the key column, and the value's weight of 5
            // then takes all of the row width.
            params1 = LinearLayout.LayoutParams(
                0,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                0f
            )
            params2 = LinearLayout.LayoutParams(
                0,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                5f
            )
            gravity = Gravity.CENTER
            textPadding = 20
            textColor = context.resources.getColor(R.color.colorWhite)
        }
        else{
            // Weights 1.3 and 3.7 sum to 5, so the key gets 26% and the value 74% of the row.
            params1 = LinearLayout.LayoutParams(
                0,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                1.3f
            )
            params2 = LinearLayout.LayoutParams(
                0,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                3.7f
            )
            gravity = Gravity.START
            textPadding = 0
            textColor = context.resources.getColor(R.color.colorPopupText)
        }

        // Layout params, gravity, colour and padding are set on every bind because a recycled
        // holder keeps the values of the row it showed before.
        holder.key.layoutParams = params1
        holder.value.layoutParams = params2
        holder.value.gravity = gravity
        holder.value.setTextColor(textColor)
        // Full-width rows get 20 px on the left, top and right and other rows get none; the bottom
        // padding is always 0.
        holder.value.setPadding(textPadding,textPadding,textPadding,0)

        holder.key.text = id
        // Compact mode parses the value as HTML, so tags such as links and line breaks in the
        // strings render as formatted text.
        holder.value.text = HtmlCompat.fromHtml(listValue[position], HtmlCompat.FROM_HTML_MODE_COMPACT)

        //Make link clickable
        holder.value.movementMethod = LinkMovementMethod.getInstance()
        val highLightColor = context.resources.getColor(R.color.islandSelectedTextColor)
        holder.value.setLinkTextColor(highLightColor)
    }

}
