/*
 * Checks ProfileAdapter's ping colour: round trips up to 300 ms map to the green signal colour and
 * longer ones to red.
 */
package app.profile;

import static org.junit.Assert.assertEquals;

import androidx.core.content.ContextCompat;
import org.robolectric.RuntimeEnvironment;

import android.content.Context;

import com.quaterel.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class ProfileAdapterTest {
    @Test
    public void pingUpTo300msIsGreenAndAboveIsRed() {
        Context context = RuntimeEnvironment.getApplication();
        ProfileAdapter adapter = new ProfileAdapter(context, new ArrayList<>(), R.layout.item_change_channel);
        int green = ContextCompat.getColor(context, R.color.aprivate_signal_green);
        int red = ContextCompat.getColor(context, R.color.aprivate_signal_red);
        // 1 and 300 bound the green range, and 301 is the first red value.
        assertEquals(green, adapter.getTimeOutColor(1));
        assertEquals(green, adapter.getTimeOutColor(300));
        assertEquals(red, adapter.getTimeOutColor(301));
    }
}
