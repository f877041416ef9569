package com.dradevik.sotcompanion

import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

/** Views of one category row in the filters list, filled by MainAdapterKotlin.getGroupView. */
class GroupVh {
    lateinit var textView: TextView
    lateinit var textViewDescription: TextView
    lateinit var relativeLayout: RelativeLayout
    lateinit var checkBox: CheckBox
    lateinit var imageView: ImageView
    lateinit var button: Button
}
