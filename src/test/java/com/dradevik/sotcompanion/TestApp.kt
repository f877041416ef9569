package com.dradevik.sotcompanion

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.PointF
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import androidx.startup.InitializationProvider
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Test helpers: start the app's launcher activity and drive its map as a user would. */

/**
 * Starts MainActivity as Android does and draws frames until the map is ready. Android creates the
 * manifest's providers (androidx.startup's, which starts ProcessLifecycleOwner) as the process
 * starts; Robolectric leaves that out, so it is done here.
 */
fun launchMain(): MainActivity {
    Robolectric.setupContentProvider(InitializationProvider::class.java)
    val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    repeat(40) {
        if (activity.imageView.isReady) return activity.also { it.frames() }
        activity.frames()
        Thread.sleep(50)
    }
    return activity
}

/** Draws the screen and runs what is due on the main looper, a few times. */
fun MainActivity.frames(count: Int = 2) {
    val view = window.decorView
    val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
    repeat(count) {
        view.draw(Canvas(bitmap))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }
}

/** A single tap on the map at a point in the map's source space (confirmed once the double-tap time has passed). */
fun MainActivity.tapMap(source: PointF, viewOffsetY: Float = 0f) {
    val point = imageView.sourceToViewCoord(source)!!
    val time = SystemClock.uptimeMillis()
    imageView.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, point.x, point.y + viewOffsetY, 0))
    imageView.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, point.x, point.y + viewOffsetY, 0))
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
    frames()
}
