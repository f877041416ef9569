// Stand-in for firebase-config's FirebaseRemoteConfigValue, not the real library: one value read
// from the local folder's remote_config.json by the FirebaseRemoteConfig stand-in.
package com.google.firebase.remoteconfig

class FirebaseRemoteConfigValue internal constructor(private val value: String) {
    fun asString(): String = value
}
