// Stand-in for firebase-messaging's RemoteMessage, not the real library: a push's data, taken from
// the String extras of the intent that delivered it.
package com.google.firebase.messaging

import android.os.Bundle

class RemoteMessage(bundle: Bundle) {
    val data: Map<String, String> =
        bundle.keySet().mapNotNull { key -> bundle.getString(key)?.let { key to it } }.toMap()

    override fun toString() = "RemoteMessage(data=$data)"
}
