// Stand-in for firebase-messaging's FirebaseMessaging, not the real library: there is no FCM
// server, so the token is generated once per process and topic subscriptions succeed.
package com.google.firebase.messaging

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.UUID

class FirebaseMessaging private constructor() {
    private val generatedToken = UUID.randomUUID().toString()

    val token: Task<String>
        get() = Tasks.forResult(generatedToken)

    fun subscribeToTopic(topic: String): Task<Void?> = Tasks.forResult(null)

    companion object {
        private val instance = FirebaseMessaging()

        @JvmStatic
        fun getInstance() = instance
    }
}
