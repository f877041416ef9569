package com.dradevik.sotcompanion

import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import java.io.ByteArrayOutputStream
import java.io.PrintStream

class TranslateFiltersTest {
    @Test
    fun mainPrintsATraceWhenItsFilesAreMissing() {
        val err = System.err
        val trace = ByteArrayOutputStream()
        System.setErr(PrintStream(trace, true))
        try {
            main()
        } finally {
            System.setErr(err)
        }
        assertTrue(trace.toString(), trace.toString().contains("FileNotFoundException: /Users/sampleuser/StudioProjects/SOT-Companion-Android-app/scripts/ui-text.txt"))
    }

    @Test
    fun refactorGroupsLetteredKeysAndJoinsHyphens() {
        val obj = JsonParser.parseString(
            """{"tip_1b": "Cut- lass", "tip_1a": "first", "name": "Cut- lass", "plain": "a - b", "inner": {"x_2a": "p"}}""").asJsonObject
        assertEquals(JsonParser.parseString(
            """{"inner": {"x_2_#": "p"}, "name": "Cut-lass", "plain": "a - b", "tip_1_#": "first<br>Cut-lass"}"""),
            refactorNestedObject(obj))
    }

    @Test
    fun matchingKeyFallsBackToTheGivenText() {
        val ui = JsonParser.parseString(
            """{"en": {"hello": "Hello", "bye": "Bye", "sec": {"k": "Cutlass ", "j": "Sword"}},
               "zh-cn": {"hello": "你好", "sec": {"k": "弯刀"}}}""").asJsonObject
        assertEquals(listOf("", "你好", "hello", "弯刀", "Bye", "Sword", "Unknown"),
            listOf("  ", "Hello", "hello", " cutlass", "Bye", "Sword", "Unknown").map { getMatchingKey(ui, it) })
    }

    @Test
    fun filterArraysKeepTheirTranslatedStrings() {
        val ui = JsonParser.parseString("""{"en": {"hello": "Hello"}, "zh-cn": {"hello": "你好"}}""").asJsonObject
        val filters = JsonParser.parseString("""{"tags": ["Hello", "Other"], "list": [{"title": "Hello"}]}""").asJsonObject
        assertEquals(JsonParser.parseString("""{"tags": ["你好", "Other"], "list": [{"title": "你好"}]}"""), processJsonObject(filters, ui))
    }
}
