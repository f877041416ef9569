package com.dradevik.sotcompanion

import android.widget.CheckBox
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

/** Views of one item row in the filters list, filled by MainAdapterKotlin.getChildView. */
class ChildVh {
    lateinit var textView: TextView
    lateinit var textViewDescription: TextView
    lateinit var relativeLayout: RelativeLayout
    lateinit var checkBox: CheckBox
    lateinit var imageView: ImageView
}
