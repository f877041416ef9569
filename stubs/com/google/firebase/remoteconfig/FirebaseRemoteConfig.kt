// Stand-in for firebase-config's FirebaseRemoteConfig, not the real library: a fetch reads the
// values from remote_config.json (a JSON object of key -> value) in the local server folder
// (see com.google.firebase.ktx.Firebase) and activates them at once. A missing or unreadable
// file fails the task, as a failed network fetch would, and the active values stay as they were.
package com.google.firebase.remoteconfig

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.ktx.Firebase
import org.json.JSONObject
import java.io.File

class FirebaseRemoteConfig internal constructor() {
    private var active = mapOf<String, String>()

    // Kept as given; the folder is read on every fetch.
    var configSettings = FirebaseRemoteConfigSettings()
        private set

    fun setConfigSettingsAsync(settings: FirebaseRemoteConfigSettings): Task<Void?> {
        configSettings = settings
        return Tasks.forResult(null)
    }

    /** Succeeds with true when the fetched values differ from the active ones. */
    fun fetchAndActivate(): Task<Boolean> {
        val fetched = try {
            val json = JSONObject(File(Firebase.serverDir, "remote_config.json").readText())
            json.keys().asSequence().associateWith { json.getString(it) }
        } catch (e: Exception) {
            return Tasks.forException(e)
        }
        val changed = fetched != active
        active = fetched
        return Tasks.forResult(changed)
    }

    /** A key with no active value reads as "". */
    fun getValue(key: String) = FirebaseRemoteConfigValue(active[key] ?: "")
}
