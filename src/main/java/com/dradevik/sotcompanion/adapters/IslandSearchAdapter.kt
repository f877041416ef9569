/*
 * Shows a searchable list of islands as rows with an image, a name and a key, and turns a tap on
 * an image into selecting that island on the main screen. An image is taken from the app's assets
 * when a file of that name exists and is scaled by imageMultiplier. Otherwise it is fetched
 * through Glide from the islands folder of Firebase Storage. The same multiplier also picks the
 * text size. Taps reach into MainActivity, so the adapter works only when its context is that
 * activity.
 */
package com.dradevik.sotcompanion.adapters

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.request.RequestOptions
import com.google.firebase.ktx.Firebase
import com.google.firebase.storage.ktx.storage
import com.dradevik.sotcompanion.GlideApp
import com.dradevik.sotcompanion.MainActivity
import com.dradevik.sotcompanion.R
import com.dradevik.sotcompanion.databinding.SingleItemSearhIslandBinding
import com.dradevik.sotcompanion.isNetworkAvailable

import java.io.IOException
import java.io.InputStream

/**
 * listImage, listName and listkey are parallel lists read at the same position. imageMultiplier
 * scales asset images and, for three exact values, sets the text size.
 */
class IslandSearchAdapter(var context: Context,  var listImage: ArrayList<String>, var listName: ArrayList<String>, var listkey: ArrayList<String>, var imageMultiplier: Float) :
    RecyclerView.Adapter<IslandSearchAdapter.ViewHolder>() {

    class ViewHolder(binding: SingleItemSearhIslandBinding) :
        RecyclerView.ViewHolder(binding.root)
    {
        val nameTV: TextView = binding.islandName
        val keyTV: TextView = binding.islandKey
        val imageView: ImageView = binding.islandImage
    }

    /**
     * Holds only the row inflated last; binding goes through each holder's own views.
     */
    lateinit var binding: SingleItemSearhIslandBinding

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        binding = SingleItemSearhIslandBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        // The row count follows listImage, so listName and listkey need at least as many entries.
        return listImage.size
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        // This is exact float equality, so only 2f, 1.2f and 0.7f change the text size; any other
        // multiplier keeps the size from the row layout.
        if (imageMultiplier == 2f){
            holder.nameTV.textSize = 22f
            holder.keyTV.textSize = 22f
        }
        else if (imageMultiplier == 1.2f){
            holder.nameTV.textSize = 18f
            holder.keyTV.textSize = 18f
        }
        else if (imageMultiplier == 0.7f){
            holder.nameTV.textSize = 15f
            holder.keyTV.textSize = 15f
        }

        holder.keyTV.text = listkey[position]
        holder.nameTV.text = listName[position]

        loadImage(holder.imageView, listImage[position])

        holder.imageView.setOnClickListener{
            val mainActivity: MainActivity = context as MainActivity
            // The context must be MainActivity and the "islands" entry must exist, otherwise the
            // cast or the !! throws when the image is tapped.
            val islandList = mainActivity.imageView.islandList["islands"]!!

            //Change "selected" value to true for the island that was selected.
            for (pin in islandList){
                // Every pin whose name matches is flagged, and pins that do not match are left
                // unchanged here.
                if (pin.pinNames == listName[position]){
                    pin.selected = true
                }
            }

            mainActivity.hideKeyboard()

            // Passes the name for the position this row was bound at, with centerPin and
            // shortPress set and showMore cleared.
            mainActivity.islandTappedFunction(listName[position], centerPin = true, shortPress = true, showMore = false)
        }
    }

    //Load the image from the assets, falling back to Firebase storage
    private fun loadImage(imageView: ImageView, imageName: String) {
        // A missing asset raises IOException, which is logged and turned into null so the storage
        // branch runs.
        val inputStream : InputStream? = try {
            context.resources.assets.open(imageName)
        } catch (ioe: IOException) {
            ioe.printStackTrace()
            null
        }
        if (inputStream != null){
            // A download still under way for this recycled row would replace the asset image.
            GlideApp.with(context).clear(imageView)
            // use closes the asset stream once decoding is done.
            val src = inputStream.use { BitmapFactory.decodeStream(it) }
            // Sizes are truncated toward zero: at 1.2 a 100x50 image becomes 120x60, and a width
            // of 101 at 0.7 gives 70.7, which becomes 70.
            val imgWidth = (src.width * imageMultiplier).toInt()
            val imgHeight = (src.height * imageMultiplier).toInt()
            imageView.setImageBitmap(Bitmap.createScaledBitmap(src, imgWidth, imgHeight, true))
        }
        else{
            //Load images from Firebase storage.
            // Reference to an image file in Cloud Storage
            val storageReference = Firebase.storage.reference
            // The asset name is reused as the object name under the islands folder of the default
            // Storage bucket.
            val pathReference = storageReference.child("islands/$imageName")

            // fitCenterTransform fits the downloaded image to the view and keeps its aspect ratio,
            // while the asset branch scales by imageMultiplier instead.
            val requestOptions = RequestOptions.fitCenterTransform()

            //Load image from Firebase only if there is internet connection is available, otherwise show error image.
            if (isNetworkAvailable(context)){
                // The same drawable is shown while the image loads and if the download fails.
                GlideApp.with(context)
                    .load(pathReference)
                    .apply(requestOptions)
                    .placeholder(R.drawable.ic_pre_loaded_image)
                    .error(R.drawable.ic_pre_loaded_image)
                    .into(imageView)
            }
            else{
                // When offline, a separate drawable is shown and no request is started.
                imageView.setImageResource(R.drawable.ic_no_internet_failed_image)
            }

        }

    }


}
