// Stand-in for firebase-crashlytics's FirebaseCrashlytics, not the real library: nothing is sent
// anywhere; the custom keys are kept in memory and can be read back from customKeys.
package com.google.firebase.crashlytics

import java.util.concurrent.ConcurrentHashMap

class FirebaseCrashlytics private constructor() {
    private val keys = ConcurrentHashMap<String, String>()

    val customKeys: Map<String, String>
        get() = keys

    fun setCustomKey(key: String, value: String) {
        keys[key] = value
    }

    companion object {
        private val instance = FirebaseCrashlytics()

        @JvmStatic
        fun getInstance() = instance
    }
}
