/*
 * Checks that bypass hosts set through one BypassHostsModel are read back by a new instance,
 * trimmed, sorted and without blank lines.
 */
package app.acl;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BypassHostsModelTest {
    @Test
    public void bypassHostsOutliveTheModelThatSetThem() {
        new BypassHostsModel().setHostsText("b.example\n a.example \n\n");
        assertEquals("a.example\nb.example", new BypassHostsModel().getHostsText());
    }
}
