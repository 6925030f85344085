package com.github.shadowsocks.net

/**
 * A hosts file's text: each line is an address and its hostnames; "#" starts a comment.
 */
class HostsFile(input: String = "") {
    private val hostnames = HashSet<String>()

    init {
        for (line in input.lineSequence()) {
            hostnames.addAll(line.substringBefore('#').split(' ', '\t').filter { it.isNotEmpty() }.drop(1))
        }
    }

    val configuredHostnames get() = hostnames.size
}
