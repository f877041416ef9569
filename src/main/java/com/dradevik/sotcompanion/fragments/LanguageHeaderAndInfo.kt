/*
 * Holds a header string paired with a mutable map of values of any type.
 */
package com.dradevik.sotcompanion.fragments

import java.util.HashMap

data class LanguageHeaderAndInfo(
        var header: String,
        var info: HashMap<String, Any>
)
