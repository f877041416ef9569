/*
 * Shows a horizontal-or-vertical list of shop previews, each pairing an image asset with a price
 * string taken from two parallel lists at the same position. The row count comes from the image
 * list, so the price list must be at least as long. One multiplier passed to the constructor
 * drives both the price text size and the scale of every decoded image, and a missing asset falls
 * back to a default picture.
 */
package com.dradevik.sotcompanion.adapters

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.dradevik.sotcompanion.databinding.SingleItemShopPreviewBinding

import java.io.IOException
import java.io.InputStream
import java.util.ArrayList

class ShopPreviewAdapter(var context: Context, var listImage: ArrayList<String>, var listPrice: ArrayList<String>, var imageMultiplier: Float) :
    RecyclerView.Adapter<ShopPreviewAdapter.ViewHolder>() {

    lateinit var binding : SingleItemShopPreviewBinding

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        binding = SingleItemShopPreviewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun getItemCount() = listImage.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        // Only the exact float values 2.0, 1.2 and 0.7 change the text size. Any other multiplier
        // leaves whatever size the layout or the previously bound row set.
        when (imageMultiplier) {
            2.0f -> {
                holder.priceTV.textSize = 22f
            }
            1.2f -> {
                holder.priceTV.textSize = 18f
            }
            0.7f -> {
                holder.priceTV.textSize = 15f
            }
        }

        holder.priceTV.text = listPrice[position]

        var inputStream: InputStream
        try {
            inputStream = context.resources.assets.open(listImage[position])
        } catch (exception: IOException) {
            exception.printStackTrace()
            // Fall back to a default image when the asset is missing
            inputStream = context.resources.assets.open("hof.png")
        }

        // use closes the asset stream after decoding.
        val originalBitmap = inputStream.use { BitmapFactory.decodeStream(it) }

        // Sizes are the original pixels times the multiplier, truncated, so a 100×150 image at 1.2
        // becomes 120×180. A multiplier of 0 gives zero sizes, which createScaledBitmap rejects
        // with IllegalArgumentException.
        val width = (originalBitmap.width * imageMultiplier).toInt()
        val height = (originalBitmap.height * imageMultiplier).toInt()

        val scaledAssetImage = Bitmap.createScaledBitmap(originalBitmap, width, height, true)
        holder.imageView.setImageBitmap(scaledAssetImage)
    }

    /**
     * Caches the price label and image view from the row binding.
     */
    class ViewHolder(binding: SingleItemShopPreviewBinding) : RecyclerView.ViewHolder(binding.root) {
        val priceTV = binding.shopPreviewPrice
        val imageView = binding.shopPreviewImage
    }
}
