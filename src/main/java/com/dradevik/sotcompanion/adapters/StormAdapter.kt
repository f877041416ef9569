/*
 * Binds a list of storm predictions to recycled item rows, turning each prediction's start and end
 * times into a relative phrase: a countdown, an ongoing notice or an elapsed time.
 * onBindViewHolder reads the clock on each bind, so the text only advances when rows are rebound.
 * submitList swaps the whole list and rebinds. The runnable started by startUpdates reposts itself
 * and rebinds every row each minute on the main thread until stopUpdates removes it. The chosen
 * phrase decides dimming and the ongoing highlight, the region code picks the logo and panel art,
 * and the end direction picks the arrow and caption.
 */
package com.dradevik.sotcompanion.adapters

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dradevik.sotcompanion.R
import com.dradevik.sotcompanion.StormModel
import java.util.concurrent.TimeUnit

class StormAdapter : RecyclerView.Adapter<StormAdapter.ViewHolder>() {
    private var dataList: List<StormModel.Result.Prediction?> = listOf()
    var currentTimeInMillis: Long = System.currentTimeMillis()
    private val handler = Handler(Looper.getMainLooper())
    private val updateInterval: Long = 60000 // 60 seconds
    /**
     * Posts itself again after each run, so one post to the handler becomes a repeating chain;
     * each call to startUpdates begins its own chain, and stopUpdates removes every pending post
     * of this runnable.
     */
    private val updateRunnable = object : Runnable {
        override fun run() {
            notifyDataSetChanged()
            handler.postDelayed(this, updateInterval)
        }
    }

    private val regionImageMap = mapOf(
        null to null,
        "tw" to R.drawable.tw_logo,
        "tai" to R.drawable.tai_logo,
        "tsp" to R.drawable.tsp_logo,
    )
    /**
     * Two panel images per region, picked by row position so neighbouring rows alternate; a null
     * region has its own pair, while a code missing from this map gets no background set.
     */
    private val regionBackgroundImageMap = mapOf(
        "tw" to listOf(
            R.drawable.tw_panel_1,
            R.drawable.tw_panel_2,

            ),
        "tai" to listOf(
            R.drawable.tai_panel_1,
            R.drawable.tai_panel_2
        ),
        "tsp" to listOf(
            R.drawable.tsp_panel_1,
            R.drawable.tsp_panel_2
        ),
        null to listOf(
            R.drawable.no_region_panel_1,
            R.drawable.no_region_panel_2
        )

    )
    data class ImageDescription(val imageResId: Int, val description: String)
    /**
     * Keyed by the prediction's end direction; a null or unlisted code sets neither arrow nor
     * caption on the bound row.
     */
    private val stormDirection = mapOf(
        // Define mappings for directions

        "E" to ImageDescription(R.drawable.e, "Headed East toward..."),
        "W" to ImageDescription(R.drawable.w, "Headed West toward..."),
        "N" to ImageDescription(R.drawable.n, "Headed North toward..."),
        "S" to ImageDescription(R.drawable.s, "Headed South toward..."),
        "NE" to ImageDescription(R.drawable.ne, "Headed North East toward..."),
        "SE" to ImageDescription(R.drawable.se, "Headed South East toward..."),
        "NW" to ImageDescription(R.drawable.nw, "Headed North West toward..."),
        "SW" to ImageDescription(R.drawable.sw, "Headed South West toward...")

    )




    /**
     * Replaces the list reference outright and rebinds every row, with no per-item diffing.
     */
    fun submitList(data: List<StormModel.Result.Prediction?>) {
        currentTimeInMillis = System.currentTimeMillis()

        dataList = data
        notifyDataSetChanged()

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_layout, parent, false

            )
        return ViewHolder(view)
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = dataList[position]


        // Times are treated as epoch milliseconds and cut to whole seconds before comparing, so
        // sub-second differences do not change the branch.
        val currentTimeInSeconds: Long = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis())
        // A null item or null time becomes 0, the epoch, so such a row lands in the started or
        // ended branches.
        val stormStartInSeconds: Long = TimeUnit.MILLISECONDS.toSeconds(item?.stormStart?:0L)
        val currentStormEndInSeconds : Long = TimeUnit.MILLISECONDS.toSeconds(item?.stormEnd?:0L)
        var description = ""
        val shouldShowDirection = position < (dataList.size - 1)
        if (stormStartInSeconds > currentTimeInSeconds) {
            // Calculate the difference in seconds
            val differenceInSeconds = (stormStartInSeconds - currentTimeInSeconds).toInt()
            // Split into minutes and seconds
            val minute = differenceInSeconds / 60
            val seconds = differenceInSeconds % 60

            // This branch needs a start strictly after now, so the gap is at least one second and
            // minute zero always pairs with a non-zero remainder. Example: a 150 second gap is 2
            // minutes 30 seconds, rounded up to In 3 minutes; 45 seconds gives In less than 1
            // minute.
            description = if (minute == 0 && seconds > 0) {
                "In less than 1 minute"
            } else if (minute < 60) {
                // Half a minute or more rounds up, so 59 minutes 40 seconds reads In 60 minutes
                // rather than switching to hours.
                val roundedMinutes = if (seconds >= 30) minute + 1 else minute
                "In $roundedMinutes minute${if (roundedMinutes == 1) "" else "s"}"
            }
            else  {
                // From one hour on no rounding applies: a 3725 second gap is 62 minutes, shown as
                // In 1 hour and 2 minutes with the 5 leftover seconds dropped.
                val hours = minute / 60
                val minutes = minute % 60

                if (minutes == 0) {
                    "In $hours hour${if (hours == 1) "" else "s"}"
                } else {
                    "In $hours hour${if (hours == 1) "" else "s"} and $minutes minute${if (minutes == 1) "" else "s"}"
                }
            }
            holder.descriptionTextView.text = description


        } else if (stormStartInSeconds <= currentTimeInSeconds && currentTimeInSeconds <= currentStormEndInSeconds) {
            // The storm has started and has not ended yet
            description = "Currently ongoing or around"
            holder.descriptionTextView.text = description




        }
        else if (currentStormEndInSeconds < currentTimeInSeconds) {

            // The end lies strictly before now, so this gap is at least one second; the
            // countdown's rounding applies, e.g. 90 seconds is 1 minute 30 seconds and reads as 2
            // minutes ago.
            val differenceInSeconds = (currentTimeInSeconds - currentStormEndInSeconds).toInt()

            val minute = differenceInSeconds / 60
            val seconds = differenceInSeconds % 60



                description = if (minute == 0 && seconds > 0) {
                    "Less than 1 minute ago"
                } else if (minute < 60) {
                    val roundedMinutes = if (seconds >= 30) minute + 1 else minute
                    " $roundedMinutes minute${if (roundedMinutes == 1) "" else "s"} ago"
                } else {
                    val hours = minute / 60
                    val minutes = minute % 60

                    if (minutes == 0) {
                        "$hours hour${if (hours == 1) "" else "s"} ago"
                    } else {
                        "$hours hour${if (hours == 1) "" else "s"} and $minutes minute${if (minutes == 1) "" else "s"} ago"
                    }
                }
                holder.descriptionTextView.text = description
            }


        // Dimming is keyed on the text just written: only the under-a-minute countdown and every
        // past phrase contain these words, so rows starting within a minute and ended storms fade.
        // Both branches set all four alphas because holders are recycled and would otherwise keep
        // the last row's fade.
        if (holder.descriptionTextView.text.contains("In less than") || holder.descriptionTextView.text.contains("ago")) {
            holder.panelContainer.alpha = 0.5f
            holder.regionLogo.alpha = 0.5f
            holder.stormDirectionText.alpha = 0.5f
            holder.stormDirection.alpha = 0.5f
        } else {
            holder.panelContainer.alpha = 1f
            holder.regionLogo.alpha = 1f
            holder.stormDirection.alpha = 1f
            holder.stormDirectionText.alpha = 1f
        }

        // A null item or field prints as the literal text null through the string template.
        holder.titleTextView.text = "${item?.name}(${item?.coordinates})"
        holder.titleTextView.includeFontPadding = false
        holder.descriptionTextView.includeFontPadding = false


        regionImageMap[item?.region]?.let { holder.regionLogo.setImageResource(it) }

        regionBackgroundImageMap[item?.region]?.let { imageResources ->
            val imageResIndex = position % imageResources.size
            holder.panelContainer.setBackgroundResource(imageResources[imageResIndex])
        
        }
        if (holder.descriptionTextView.text.contains("Currently ongoing")) {
            holder.panelBGContainer.setBackgroundResource(R.drawable.curent_panel_bg)

        } else {
            // Resource id zero clears the highlight, so a recycled holder that last showed an
            // ongoing storm loses it.
            holder.panelBGContainer.setBackgroundResource(0)

        }



        // Show the storm direction on every item but the last
        if (shouldShowDirection) {
            // Visibility is set in both branches so a recycled holder moved onto or off the last
            // position shows the right state.
            holder.stormDirection.visibility = View.VISIBLE
            holder.stormDirectionText.visibility = View.VISIBLE

            stormDirection[item?.directionEnd]?.let {
                holder.stormDirection.setBackgroundResource(it.imageResId)
                holder.stormDirectionText.text = it.description
            }
        } else {
            holder.stormDirection.visibility = View.GONE
            holder.stormDirectionText.visibility = View.GONE
        }







    }
    fun startUpdates() {
        handler.post(updateRunnable)
    }

    // Stops the periodic refresh
    fun stopUpdates() {
        handler.removeCallbacks(updateRunnable)
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    /**
     * Looks up each child view once per inflated row so later binds reuse the references; the
     * direction image comes from the locationImage id.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleTextView: TextView = itemView.findViewById(R.id.titleTextView)
        val descriptionTextView: TextView = itemView.findViewById(R.id.descriptionTextView)
        val regionLogo: ImageView = itemView.findViewById(R.id.regionLogo)
        val panelContainer: RelativeLayout = itemView.findViewById(R.id.panelContainer)
        val panelBGContainer: RelativeLayout = itemView.findViewById(R.id.panelBgContainer)
        val stormDirection: ImageView = itemView.findViewById(R.id.locationImage)
        val stormDirectionText : TextView = itemView.findViewById(R.id.locationTextView)

    }
}
