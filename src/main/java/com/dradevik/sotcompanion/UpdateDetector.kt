/*
 * Compares a version string stored in private shared preferences with a fixed version, reports the
 * result, then stores the fixed version.
 */
package com.dradevik.sotcompanion

import android.content.Context
import io.github.g00fy2.versioncompare.Version
import javax.inject.Singleton

@Singleton
class UpdateDetector(private val context: Context) {
    private val sharedPreferences =
        context.getSharedPreferences("SHARED_PREF", Context.MODE_PRIVATE)

    fun getVersion(): String? {
        // Defaults to "0" when unset, so a first run reports an update.
        return sharedPreferences.getString(VERSION, "0")
    }

    fun setVersion(value: String?) {
        value?.let { sharedPreferences.edit().putString(VERSION, value).apply() }
    }

    // Reports whether the stored version is older than the current one, then stores the current one
    fun doOnUpdate(call: (Boolean) -> Unit) {
        val oldVersion = getVersion()
        call(Version(oldVersion).isLowerThan("0.2.46.77"))
        // Written after the callback, so later calls report false.
        setVersion("0.2.46.77")
    }

    companion object {
        private const val VERSION = "PREF_VERSION"
    }
}
