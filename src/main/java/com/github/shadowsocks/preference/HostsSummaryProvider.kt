/*
 * Supplies an EditTextPreference summary by parsing its text (null treated as empty) as a hosts
 * file and showing a plural string for the configured hostname count.
 */
package com.github.shadowsocks.preference

import androidx.preference.EditTextPreference
import androidx.preference.Preference
import com.github.shadowsocks.core.R
import com.github.shadowsocks.net.HostsFile

object HostsSummaryProvider : Preference.SummaryProvider<EditTextPreference> {
    override fun provideSummary(preference: EditTextPreference?) = preference!!.text.orEmpty().run {
        val count = HostsFile(this).configuredHostnames
        preference.context.resources.getQuantityString(R.plurals.hosts_summary, count, count)
    }
}
