package com.dradevik.sotcompanion

import android.graphics.PointF
import android.widget.ExpandableListView

/** Helpers for the map tests: filter rows as bound on screen, voyage points in key order. */

/** The group row (as bound on screen) whose title is [title]. */
fun ExpandableListView.groupRow(title: String): GroupVh =
    (0 until childCount).map { getChildAt(it).tag }.filterIsInstance<GroupVh>().first { it.textView.text == title }

/** Voyage points in key order 1..n (keys must run 1..n without gaps), rounded to whole source pixels. */
fun MainActivity.voyagePoints(): List<Pair<Int, Int>> =
    (1..imageView.voyageList.size).map { rounded(imageView.voyageList[it]!!.sPin) }

fun rounded(p: PointF) = Pair(Math.round(p.x), Math.round(p.y))
