/*
 * Checks HostsSummaryProvider's summary of hosts-file text: it counts distinct hostnames and uses
 * singular or plural wording.
 */
package com.github.shadowsocks.preference;

import static org.junit.Assert.assertEquals;

import androidx.preference.EditTextPreference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HostsSummaryProviderTest {
    private String summaryOf(String hosts) {
        EditTextPreference preference = new EditTextPreference(RuntimeEnvironment.getApplication());
        preference.setText(hosts);
        return HostsSummaryProvider.INSTANCE.provideSummary(preference).toString();
    }

    @Test
    public void summaryCountsTheHostnames() {
        assertEquals("2 hostnames", summaryOf("127.0.0.1 a.test b.test"));
    }

    @Test
    public void commentsAndBlankLinesHoldNoHostnames() {
        // Only new.test counts: the first line is a comment, the "#" cuts off other.test, blank
        // and tab-only lines are skipped, and the repeated new.test counts once.
        assertEquals("1 hostname", summaryOf("# 10.0.0.1 old.test\n\n10.0.0.2 new.test # other.test\n\t\n::1 new.test\n"));
    }
}
