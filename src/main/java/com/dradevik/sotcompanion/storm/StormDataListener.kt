/*
 * Declares a single callback, getDataFromServer, with no arguments or result.
 */
package com.dradevik.sotcompanion.storm

interface StormDataListener {
    fun getDataFromServer()
}
