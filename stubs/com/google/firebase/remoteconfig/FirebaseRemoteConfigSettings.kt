// Stand-in for firebase-config's FirebaseRemoteConfigSettings, not the real library: holds the
// settings given to the FirebaseRemoteConfig stand-in (which reads its local folder on every fetch).
package com.google.firebase.remoteconfig

class FirebaseRemoteConfigSettings {
    var minimumFetchIntervalInSeconds: Long = 43200
}
