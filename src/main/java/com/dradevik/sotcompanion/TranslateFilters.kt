package com.dradevik.sotcompanion

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.File

private val jsonObject: JsonElement = JsonParser.parseString("{}")

/**
 * All steps share one try, so the first failure prints a trace and skips the rest. Files already
 * written stay as they are.
 */
fun main() {
    try {
        // Read the ui_text JSON file
        val text = File("/Users/sampleuser/StudioProjects/SOT-Companion-Android-app/scripts/ui-text.txt").readText()
        // The root must be an object whose values are all objects, since refactorUiTextJson treats
        // each one as a section.
        val uiTextJson = JsonParser.parseString(text).asJsonObject

        // Refactor the UI text JSON
        val uiText = refactorUiTextJson(uiTextJson)
        File("/Users/sampleuser/StudioProjects/SOT-Companion-Android-app/scripts/refactored-ui-text.json").writeText(uiText.toString())
        println("Refactored UI text JSON saved to: /Users/sampleuser/StudioProjects/SOT-Companion-Android-app/scripts/refactored-ui-text.json")

        // Process the Android filters JSON
        println("Processing Android filters...")
        val en = File("/Users/sampleuser/StudioProjects/SOT-Companion-Android-app/app/src/main/res/raw/filters.json").readText()
        val enFilters = JsonParser.parseString(en).asJsonObject
        val zhCnFilters: JsonObject = processJsonObject(enFilters, uiText)

        // Write the translated file for Android
        val outputFile = File("/Users/sampleuser/StudioProjects/SOT-Companion-Android-app/app/src/main/res/raw-zh-rCN/filters.json")
        // The raw-zh-rCN folder holds the Android resource picked for Simplified Chinese in China.
        // The English raw/filters.json is left unchanged.
        outputFile.writeText(zhCnFilters.toString())
        println("Android translation complete! Output saved to: /Users/sampleuser/StudioProjects/SOT-Companion-Android-app/app/src/main/res/raw-zh-rCN/filters.json")

        // Process the iOS filters JSON
        println("Processing iOS filters...")
        val iosFiltersText = File("/Users/sampleuser/StudioProjects/SOT-Companion-Android-app/scripts/filter_ios.json").readText()
        val iosFiltersJson = JsonParser.parseString(iosFiltersText).asJsonObject
        // Throws if "en" is missing or is not an array.
        val iosEnFilters = iosFiltersJson.getAsJsonArray("en")

        // Process the iOS filters
        val iosZhCnFilters: JsonElement = processJsonArray(iosEnFilters, uiText)

        // Add zh-cn section to iOS filters
        val hadZhCn = iosFiltersJson.has("zh-cn")
        iosFiltersJson.add("zh-cn", iosZhCnFilters)

        // Write the translated file for iOS
        val iosOutputFile = File("/Users/sampleuser/StudioProjects/SOT-Companion-Android-app/scripts/filter_ios_with_zh-cn.json")
        iosOutputFile.writeText(iosFiltersJson.toString())
        println("iOS translation complete! Output saved to: /Users/sampleuser/StudioProjects/SOT-Companion-Android-app/scripts/filter_ios_with_zh-cn.json")

        // Check if zh-cn section existed in iOS filters
        if (hadZhCn) {
            println("Note: The existing 'zh-cn' translations have been updated with the latest translations.")
        } else {
            println("New 'zh-cn' translations have been added to the iOS filter file.")
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

/**
 * Every element must be an object; any other element throws when it is cast.
 */
fun processJsonArray(filtersArray: JsonArray, uiText: JsonObject): JsonArray {
    val result = JsonArray()
    for (i in 0 until filtersArray.size()) {
        val filterObject = filtersArray[i].asJsonObject
        result.add(processJsonObject(filterObject, uiText))
    }
    return result
}

// Function to refactor the UI text JSON file
fun refactorUiTextJson(originalJson: JsonObject): JsonObject {
    val result = JsonObject()

    for ((sectionKey, sectionValue) in originalJson.entrySet()) {
        val sectionObj = sectionValue.asJsonObject
        val refactoredSection = JsonObject()

        for ((key, value) in sectionObj.entrySet()) {
            if (value.isJsonObject) {
                // Handle nested objects
                val nestedObj = value.asJsonObject
                refactoredSection.add(key, refactorNestedObject(nestedObj))
            } else {
                // Keep primitive values as is
                refactoredSection.add(key, value)
            }
        }

        result.add(sectionKey, refactoredSection)
    }

    return result
}

// Function to handle nested objects and merge properties that should be joined with <br>
fun refactorNestedObject(obj: JsonObject): JsonObject {
    val result = JsonObject()
    val groupedProperties = mutableMapOf<String, MutableList<Pair<String, String>>>()

    // First, group properties by their base name
    for ((key, value) in obj.entrySet()) {
        if (value.isJsonObject) {
            // Handle nested objects recursively
            val nestedObj = value.asJsonObject
            result.add(key, refactorNestedObject(nestedObj))
        } else {
            // Check if the key matches a pattern like "name_1a", "name_1b", etc.
            val pattern = Regex("^(.+)_(\\d+)([a-z])$")
            val match = pattern.find(key)

            if (match != null) {
                val (baseKey, number, letter) = match.destructured
                val baseKeyWithNumber = "${baseKey}_${number}_#"

                if (!groupedProperties.containsKey(baseKeyWithNumber)) {
                    groupedProperties[baseKeyWithNumber] = mutableListOf()
                }

                groupedProperties[baseKeyWithNumber]?.add(Pair(letter, value.asString))
            } else {
                // If doesn't match the pattern, check if it's a hyphenated string
                val stringValue = value.asString
                // A word followed by "- " has that space removed, so "Cut- lass" becomes
                // "Cut-lass".
                if (Regex("\\b\\w+-\\s").containsMatchIn(stringValue)) {
                    // Replace "- " with "-" for hyphenated words
                    result.addProperty(key, stringValue.replace("- ", "-"))
                } else {
                    // Otherwise keep as is
                    result.add(key, value)
                }
            }
        }
    }

    // Now process the grouped properties
    for ((baseKeyWithNumber, entries) in groupedProperties) {
        // Sort by letter suffix (a, b, c)
        val sortedEntries = entries.sortedBy { it.first }
        val value = sortedEntries.joinToString("<br>") { it.second }

        // Check if the joined value contains hyphenated words
        if (Regex("\\b\\w+-\\s").containsMatchIn(value)) {
            // Replace "- " with "-" for hyphenated words
            result.addProperty(baseKeyWithNumber, value.replace("- ", "-"))
        } else {
            result.addProperty(baseKeyWithNumber, value)
        }
    }

    return result
}

// Function to process each JSON object and replace values with new translations
fun processJsonObject(enFilters: JsonObject, uiText: JsonObject): JsonObject {
    val processedObject = JsonObject()

    for ((key, value) in enFilters.entrySet()) {
        if (value.isJsonObject) {
            val processedValue = processJsonObject(value.asJsonObject, uiText)
            processedObject.add(key, processedValue)
        } else if (value.isJsonArray) {
            val filters = value.asJsonArray
            val processedFilters = JsonArray()

            for (titleObject in filters) {
                if (titleObject.isJsonObject) {
                    processedFilters.add(processJsonObject(titleObject.asJsonObject, uiText))
                } else {
                    try {
                        processedFilters.add(getMatchingKey(uiText, titleObject.asString))
                    } catch (e: Exception) {
                        processedFilters.add(titleObject)
                    }
                }
            }

            processedObject.add(key, processedFilters)
        } else if (key.endsWith("title") || key.endsWith("decription") || key.endsWith("buttonText") || key.endsWith(
                "note"
            )
        ) {
            try {
                processedObject.addProperty(key, getMatchingKey(uiText, value.asString))
            } catch (e: Exception) {
                processedObject.add(key, value)
            }
        } else {
            processedObject.add(key, value)
        }
    }

    return processedObject
}

// Function to find matching key from UI text
fun getMatchingKey(uiText: JsonObject, findValue: String): String {
    if (findValue.isBlank()) {
        return ""
    }
    val uiTextEN = uiText.get("en").asJsonObject
    val uiTextZHCN = uiText.get("zh-cn").asJsonObject
    var keyString: String? = null
    var result: String? = null

    for ((firstKey, firstValue) in uiTextEN.entrySet()) {
        if (firstValue.isJsonObject) {
            for ((secondKey, secondValue) in firstValue.asJsonObject.entrySet()) {
                // Values in nested sections match after trimming and ignoring case, while
                // top-level values must match exactly.
                if (secondValue.asString.trim().equals(findValue.trim(), ignoreCase = true)) {
                    keyString = "$firstKey.$secondKey"
                    // This break leaves only the inner loop, so a match in a later section
                    // replaces an earlier one.
                    break
                }
            }
        } else if (firstValue.asString == findValue) {
            keyString = firstKey
            break
        }
    }

    keyString?.split(".")?.let { list ->
        if (list.size == 1) {
            result = uiTextZHCN.get(list.first())?.asString
            if (result == null) {
                return findValue
            }
        } else {
            try {
                result = uiTextZHCN.get(list.first())?.asJsonObject?.get(list.last())?.asString
                if (result == null) {
                    return findValue
                }
            } catch (e: Exception) {
                return findValue
            }
        }
    } ?: return findValue

    return result ?: findValue
}

// Function to update the main JSON with updates from another JSON
fun updateJson(dataJson: JsonObject, updatesJson: JsonObject) {
    for ((key, value) in updatesJson.entrySet()) {
        when {
            // If it's the zh-cn object, directly update its content
            key == "zh-cn" && value.isJsonObject -> {
                // getAsJsonObject throws if the existing value is not an object.
                val mainZhCnObj = dataJson.getAsJsonObject(key)
                if (mainZhCnObj != null) {
                    updateJson(mainZhCnObj, value.asJsonObject)
                } else {
                    dataJson.add(key, value)
                }
            }

            // If it's an object, recurse
            value.isJsonObject -> {
                if (dataJson.getAsJsonObject(key) != null) {
                    updateJson(dataJson.getAsJsonObject(key), value.asJsonObject)
                } else {
                    dataJson.add(key, value)
                }
            }

            // If it's a simple value, replace it
            else -> {
                dataJson.add(key, value)
            }
        }
    }
}
