/*
 * Lets a SortedList be used in for loops and collection functions by walking its indices 0 until
 * size.
 */
package com.github.shadowsocks.utils

import androidx.recyclerview.widget.SortedList

/**
 * Iterates items 0 until size by index.
 */
abstract class ArrayIterator<T> : Iterator<T> {
    abstract val size: Int
    abstract operator fun get(index: Int): T
    private var count = 0
    override fun hasNext() = count < size
    override fun next(): T = if (hasNext()) this[count++] else throw NoSuchElementException()
}

/**
 * Each iterator() call starts a new walk at 0. size() is read again on every hasNext, so a list
 * that shrinks mid-walk ends early.
 */
fun <T> SortedList<T>.asIterable() = Iterable {
    object : ArrayIterator<T>() {
        override val size: Int get() = this@asIterable.size()
        override fun get(index: Int): T = this@asIterable[index]
    }
}
