package com.dradevik.sotcompanion.fragments

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.dradevik.sotcompanion.MainActivity
import com.dradevik.sotcompanion.databinding.FragmentClockBinding

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

import kotlin.math.floor

/**
 * Shows the in-game time and day, both worked out from the current UTC time of day.
 */
class ClockFragment : Fragment() {
    lateinit var binding: FragmentClockBinding
    lateinit var clockHandler: Handler
    lateinit var timeTv: TextView
    lateinit var dateTv: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {

        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        binding = FragmentClockBinding.inflate(inflater,container,false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        dateTv = binding.dateTV
        timeTv = binding.timeTV

        timeTv.text = getTime()
        dateTv.text = getDate().toString()

        clockHandler = Handler(Looper.getMainLooper())
        // The first tick runs after 10 ms. Each tick then posts itself again 1000 ms later on the
        // main thread, until the handler queue is cleared.
        clockHandler.postDelayed(object : Runnable {
            override fun run() {
                timeTv.text = getTime()
                dateTv.text = getDate().toString()
                clockHandler.postDelayed(this, 1000)
            }
        }, 10)
        binding.clockExpandableBackButton.setOnClickListener {
            (activity as? MainActivity)?.binding?.fragmentLayout?.visibility = View.GONE
            // Calling this clears the handler, so the repeating tick stops once the container is
            // hidden.
            onDestroy()
        }

        binding.clockExpandableBackImage.setOnClickListener{
            (activity as? MainActivity)?.binding?.fragmentLayout?.visibility = View.GONE
            onDestroy()
        }
        // The empty listener takes taps on the panel so they do not reach the views behind it.
        binding.clockFragmentLayout.setOnClickListener {  }
    }

    override fun onDestroy() {
        // Passing null removes every pending callback, including the self-posting tick.
        clockHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    fun getTime(): String {
        val currentDate = Date()
        val sdf = SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.US)
        sdf.timeZone = TimeZone.getTimeZone("UTC")
        // Runs on every tick, so these Crashlytics keys always hold the latest UTC time and
        // locale.
        FirebaseCrashlytics.getInstance().setCustomKey("CURRENT_TIME_SDF",sdf.format(currentDate))
        Log.d("MANUAL_TESTING",Locale.getDefault().toString())
        FirebaseCrashlytics.getInstance().setCustomKey("LOCALE",Locale.getDefault().toString())
        // The UTC time text, in the ASCII digits that Date(String) reads, is parsed back as local
        // time, so the hours, minutes and seconds read below are the UTC ones. cal2 minus local
        // midnight in cal then gives seconds since UTC midnight.
        val utcDate = Date(sdf.format(currentDate))
        val cal = Calendar.getInstance()

        val cal2 = Calendar.getInstance()
        cal2[Calendar.HOUR_OF_DAY] = utcDate.hours
        cal2[Calendar.MINUTE] = utcDate.minutes
        cal2[Calendar.SECOND] = utcDate.seconds

        cal[Calendar.HOUR_OF_DAY] = 0
        cal[Calendar.MINUTE] = 0
        cal[Calendar.SECOND] = 0



        // get total time elapsed
        val d = (cal2.timeInMillis - cal.timeInMillis) / 1000
        // in-game hour: one in-game day lasts 1440 real seconds
        var hour = floor((d % 1440) / 60.0).toInt()
        var amorpm = "am"
        // Example: 01:00:30 UTC gives d = 3630, 3630 % 1440 = 750, 750 / 60 = 12, and 3630 % 60 =
        // 30, which shows "12:30pm".
        if ( hour > 12 ) {
            hour %= 12
            amorpm = "pm"
        } else if ( hour == 12) {
            amorpm = "pm"
        } else if ( hour == 0) {
            hour = 12
        }
        // in-game minute within the hour
        val minute = (d % 60).toInt()
        
        // Minutes are padded to two digits, but the hour is not.
        return if ( minute < 10 ) "$hour:0$minute$amorpm" else "$hour:$minute$amorpm"
    }

    /**
     * Counts whole minutes since UTC midnight divided by 24. For example, 10:00 UTC gives 600 / 24
     * = 25, so day 26. Values from 30 drop by 30, which keeps the result between 1 and 30.
     */
    fun getDate(): Int {
        val currentDate = Date()
        val sdf = SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.US)
        sdf.timeZone = TimeZone.getTimeZone("UTC")
        val utcDate = Date(sdf.format(currentDate))
        val cal = Calendar.getInstance()

        val cal2 = Calendar.getInstance()
        cal2[Calendar.HOUR_OF_DAY] = utcDate.hours
        cal2[Calendar.MINUTE] = utcDate.minutes

        cal[Calendar.HOUR_OF_DAY] = 0
        cal[Calendar.MINUTE] = 0

        // in-game days elapsed since midnight, one in-game day per 24 real minutes
        val d = (cal2.timeInMillis - cal.timeInMillis) / 1000 / 60 / 24
        var n = d.toFloat()
        if ( n >= 30 ) n -= 30
        return floor((n + 1).toDouble()).toInt()
    }

}
