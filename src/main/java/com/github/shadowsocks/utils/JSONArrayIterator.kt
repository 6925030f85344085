package com.github.shadowsocks.utils

import org.json.JSONArray

/**
 * Adapts a JSONArray to ArrayIterator by index; size re-reads length() on each access.
 */
internal class JSONArrayIterator(private val arr: JSONArray) : ArrayIterator<Any?>() {
    override fun get(i: Int): Any? = arr[i]
    override val size: Int get() = arr.length()
}
