/*
 * Grid layout for a RecyclerView with auto-measure on, so the parent sizes itself from the
 * children placed in onLayoutChildren. Every item is placed on every pass.
 */
package com.dradevik.sotcompanion.adapters.traderoute

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Lays every item out in rows of spanCount equal columns, with spacing pixels between columns and
 * between rows. It does not scroll, so the list is as tall as its rows.
 */
class CustomLayoutManager(private val spanCount: Int, private val spacing: Int) : RecyclerView.LayoutManager() {

    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams =
        RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT)

    override fun isAutoMeasureEnabled(): Boolean = true

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        detachAndScrapAttachedViews(recycler)
        // Equal columns share the width left after padding and gaps. For example, width 320 with
        // no padding, spacing 10 and 3 columns gives (320 - 20) / 3 = 100. The remainder of the
        // integer division is dropped.
        val columnWidth = (width - paddingLeft - paddingRight - spacing * (spanCount - 1)) / spanCount
        var top = paddingTop
        var rowHeight = 0
        for (position in 0 until itemCount) {
            val column = position % spanCount
            // A new row starts below the tallest item of the previous row, plus spacing.
            if (column == 0 && position > 0) {
                top += rowHeight + spacing
                rowHeight = 0
            }
            val view = recycler.getViewForPosition(position)
            addView(view)
            // The width is fixed to the column and the height is left free, so each item takes its
            // own height.
            view.measure(
                View.MeasureSpec.makeMeasureSpec(columnWidth, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            )
            val left = paddingLeft + column * (columnWidth + spacing)
            layoutDecorated(view, left, top, left + view.measuredWidth, top + view.measuredHeight)
            rowHeight = maxOf(rowHeight, view.measuredHeight)
        }
    }
}
