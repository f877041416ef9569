/*
 * Lets the activity draw edge to edge, then pads its content view by the system bar insets each
 * time insets are applied.
 */
package com.dradevik.sotcompanion

import android.app.Activity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat

fun Activity.refactorEdgeToEdge() {
    WindowCompat.setDecorFitsSystemWindows(window, false)

    ViewCompat.setOnApplyWindowInsetsListener(
        window.decorView.findViewById(android.R.id.content)
    ) { view, windowInsets ->
        val topInset = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
        view.setPadding(topInset.left, topInset.top, topInset.right, topInset.bottom)
        // Returned unconsumed, so children still see the insets.
        windowInsets
    }
}
