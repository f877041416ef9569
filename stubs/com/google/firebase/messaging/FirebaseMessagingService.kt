// Stand-in for firebase-messaging's FirebaseMessagingService, not the real library: a push
// arrives as an intent to the service (action com.google.firebase.MESSAGING_EVENT, as the
// manifest's filter names it) whose String extras become RemoteMessage.data; onStartCommand hands
// it to onMessageReceived, then the service stops itself.
package com.google.firebase.messaging

import android.app.Service
import android.content.Intent
import android.os.IBinder

open class FirebaseMessagingService : Service() {

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        intent?.extras?.let { onMessageReceived(RemoteMessage(it)) }
        stopSelf(startId)
        return START_NOT_STICKY
    }

    open fun onMessageReceived(remoteMessage: RemoteMessage) {}

    open fun onNewToken(token: String) {}
}
