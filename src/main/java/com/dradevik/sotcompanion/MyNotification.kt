/*
 * Handles incoming messaging-service messages. When the data payload's clear_data value parses to
 * true, it deletes the files in the files subdirectory and blanks three stored preference entries.
 * It then broadcasts FETCH_FILE_BROADCAST with FETCH_FILE_KEY set to true. The broadcast is sent
 * even when the directory does not exist. Token refreshes are only logged.
 */
package com.dradevik.sotcompanion

import android.content.Intent
import android.util.Log
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import java.io.File

class MyNotification : FirebaseMessagingService() {
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        Log.d("Notification", "Notification Received : $remoteMessage")

        val clearData = remoteMessage.data["clear_data"]
        // toBoolean is true only for "true" in any letter case. An absent key, an empty value, or
        // a value such as "1" or "yes" does nothing.
        if (!clearData.isNullOrEmpty() && clearData.toBoolean()) {
            //clear the data
            val myDir = File(filesDir, "files")
            if (myDir.exists()) {
                myDir.listFiles().forEach { file ->
                    file.delete()
                }
                Log.d("Notification", "Data Cleared... Size list : " + myDir.listFiles().size)
                val sharedPreferences = getSharedPreferences("SHARED_PREF", MODE_PRIVATE)
                val editor = sharedPreferences.edit()
                editor.putString("SHARED_MARKER_FILE", "").apply()
                editor.putString("SHARED_ISLAND_FILE", "").apply()
                editor.putString("SHARED_TRADE_ROUTE_FILE", "").apply()
            }

            // Sent after the clearing step whether or not the directory existed; the action name
            // and key must match the receiver's.
            val intent = Intent("FETCH_FILE_BROADCAST")
            intent.putExtra("FETCH_FILE_KEY", true)
            applicationContext.sendBroadcast(intent)
        }
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        Log.d("Firebase", "New Firebase Token received")
    }

}
