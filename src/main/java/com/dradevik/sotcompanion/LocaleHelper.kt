/*
 * Stores one chosen language string in the default shared preferences and applies it to a
 * Context's resources. onAttach reads the stored value, falling back to a default, and passes it
 * to setLocale. setLocale splits it into language and country, writes it back joined with "_", and
 * then updates the configuration on one of two paths chosen by SDK level. Each apply also replaces
 * the JVM-wide default Locale.
 */
package com.dradevik.sotcompanion

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Build
import android.preference.PreferenceManager
import java.util.Locale

class LocaleHelper {
    companion object {
        private const val SELECTED_LANGUAGE = "Locale.Helper.Selected.Language"

        fun onAttach(context: Context?): Context {
            val defaultLocale = Locale.getDefault()
            // The fallback is built like "en_US"; if the device locale has no country it becomes
            // "en_", which setLocale splits into "en" and an empty country.
            val lang = getPersistedData(context!!, defaultLocale.language + "_" + defaultLocale.country)
            return setLocale(context, lang)
        }

        fun onAttach(context: Context?, defaultLanguage: String?): Context {
            // A null context or default throws here.
            val lang = getPersistedData(context!!, defaultLanguage!!)
            return setLocale(context, lang)
        }

        fun getLanguage(context: Context): String? {
            return getPersistedData(context, Locale.getDefault().language + "_" + Locale.getDefault().country)
        }

        fun setLocale(context: Context, language: String?): Context {
            // A null language throws at this point.
            var languageCode: String = language!!
            var country = ""

            if (languageCode.contains("_")) {
                // Split language codes that contain country codes
                val langArr = languageCode.split("_")

                // "pt_BR" gives "pt" and "BR"; any parts after a second "_" are dropped.
                languageCode = langArr[0]
                country = langArr[1]
            } else if (languageCode.contains("-")) {
                // Split language codes that contain country codes (alternative symbol)
                val langArr = languageCode.split("-")

                // "pt-BR" gives "pt" and "BR", and is later stored as "pt_BR", so both separators
                // end up stored the same way.
                languageCode = langArr[0]
                country = langArr[1]
            }

            // Persist with full country-specific language code
            persist(context, languageCode, country)

            // API 24 and up returns a new configuration context; older versions mutate and return
            // the same context.
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                updateResources(context, languageCode, country)
            } else {
                updateResourcesLegacy(context, languageCode, country)
            }
        }

        fun getPersistedData(context: Context, defaultLanguage: String): String? {
            val preferences = PreferenceManager.getDefaultSharedPreferences(context)
            return preferences.getString(SELECTED_LANGUAGE, defaultLanguage)
        }

        fun persist(context: Context, language: String?, country: String?) {
            val preferences = PreferenceManager.getDefaultSharedPreferences(context)
            val editor = preferences.edit()

            var languageCode = language

            // From setLocale the language never contains "_", so a non-blank country is appended:
            // "pt" and "BR" store "pt_BR", while a blank country stores just "pt".
            if (language == null || !language.contains("_")) {
                if (country != null && !country.isBlank()) {
                    // Persist language code with country code appended
                    languageCode += "_$country"
                }
            }

            editor.putString(SELECTED_LANGUAGE, languageCode)
            // apply() commits in memory at once and writes to disk in the background.
            editor.apply()
        }

        fun updateResources(context: Context, language: String, country: String): Context {
            val locale = Locale(language, country)
            Locale.setDefault(locale)
            // This is the live configuration object, so the changes below also affect the original
            // context's resources.
            val configuration = context.resources.configuration
            configuration.setLocale(locale)
            configuration.setLayoutDirection(locale)
            @Suppress("DEPRECATION")
            context.resources.updateConfiguration(configuration, context.resources.displayMetrics)

            // Callers must use the returned context to see the new locale in resources.
            return context.createConfigurationContext(configuration)
        }

        fun updateResourcesLegacy(context: Context, language: String, country: String): Context {
            val locale = Locale(language, country)
            Locale.setDefault(locale)
            val resources: Resources = context.resources

            val configuration: Configuration = resources.configuration
            @Suppress("DEPRECATION")
            configuration.locale = locale
            configuration.setLayoutDirection(locale)

            @Suppress("DEPRECATION")
            resources.updateConfiguration(configuration, resources.displayMetrics)

            // The same context is returned, already changed in place.
            return context
        }
    }
}
