/*
 * A named list type of Island for Gson to fill.
 */
package com.dradevik.sotcompanion

class Islands : ArrayList<Island>()
