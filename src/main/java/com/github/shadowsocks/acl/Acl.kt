/*
 * Holds a bypass switch and a sorted hostname list, and converts them to and from line-based ACL
 * text. Each read of customRules parses custom-rules.acl afresh, and each assignment overwrites
 * that file with toString's text.
 */
package com.github.shadowsocks.acl

import androidx.recyclerview.widget.SortedList
import com.github.shadowsocks.Core
import com.github.shadowsocks.utils.asIterable
import java.io.File

/**
 * Routing rules: with bypass all traffic skips the proxy, else all goes through it except bypassHostnames.
 * customRules are kept in the app's files as ACL text.
 */
class Acl {
    companion object {
        private val customRulesFile get() = File(Core.app.filesDir, "custom-rules.acl")

        /**
         * A missing file yields a fresh Acl: proxy_all with no hostnames.
         */
        var customRules: Acl
            get() = Acl().apply { if (customRulesFile.exists()) fromText(customRulesFile.readText()) }
            set(value) = customRulesFile.writeText(value.toString())
    }

    private object StringSorter : SortedList.Callback<String>() {
        override fun compare(o1: String, o2: String) = o1.compareTo(o2)
        override fun areContentsTheSame(oldItem: String, newItem: String) = oldItem == newItem
        override fun areItemsTheSame(item1: String, item2: String) = item1 == item2
        override fun onChanged(position: Int, count: Int) {}
        override fun onInserted(position: Int, count: Int) {}
        override fun onMoved(fromPosition: Int, toPosition: Int) {}
        override fun onRemoved(position: Int, count: Int) {}
    }

    var bypass = false
    /**
     * Names stay in String order, and adding an equal name does not duplicate it, since
     * areItemsTheSame matches equal strings.
     */
    val bypassHostnames = SortedList(String::class.java, StringSorter)

    /**
     * Lines are trimmed, and blanks and [bypass_list] are skipped. The last [bypass_all] or
     * [proxy_all] wins, and every other line is a hostname: "[bypass_all]\n a.com " gives bypass
     * true and [a.com].
     */
    private fun fromText(text: String) = text.lineSequence().map { it.trim() }.forEach {
        when (it) {
            "[bypass_all]" -> bypass = true
            "[proxy_all]" -> bypass = false
            "[bypass_list]", "" -> {}
            else -> bypassHostnames.add(it)
        }
    }

    /**
     * Writes the mode line, then [bypass_list], then one hostname per line, which fromText reads
     * back to the same state.
     */
    override fun toString() = (listOf(if (bypass) "[bypass_all]" else "[proxy_all]", "[bypass_list]") +
            bypassHostnames.asIterable()).joinToString("\n")
}
