/*
 * Adapts a JSONArray to ArrayIterator through index lookup and length().
 */
package com.github.shadowsocks.utils

import org.json.JSONArray

internal class JSONArrayIterator(private val array: JSONArray) : ArrayIterator<Any?>() {
    override fun get(index: Int): Any? = array[index]
    override val size: Int get() = array.length()
}
