/*
 * Checks which drawable SignalUtils.showSignal puts in an ImageView for each Signal level, on a
 * phone and on a tablet. On a tablet, every level except FAST uses its sw600 variant.
 */
package com.alvanix.free.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.widget.ImageView;

import com.alvanix.free.R;
import com.alvanix.free.data.pojo.Signal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class SignalUtilsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Shows the signal in a fresh ImageView and returns the resource id that Robolectric's shadow
     * records for the drawable that was set.
     */
    private int shown(Signal signal) {
        ImageView view = new ImageView(context);
        // The tablet flag comes from ConfigUtils, so each test also depends on isTablet reading
        // the configuration correctly.
        SignalUtils.showSignal(view, signal, ConfigUtils.isTablet(context));
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void phoneShowsPlainSignals() {
        // Precondition: the default Robolectric configuration is not a tablet, or the phone
        // drawables below would not apply.
        assertFalse(ConfigUtils.isTablet(context));
        assertEquals(R.drawable.ic_fast_connect_btn, shown(Signal.FAST));
        assertEquals(R.drawable.ic_high_signal, shown(Signal.HIGH));
        assertEquals(R.drawable.ic_middle_signal, shown(Signal.MEDIUM));
        assertEquals(R.drawable.ic_low_signal, shown(Signal.LOW));
        assertEquals(R.drawable.ic_bad_signal, shown(Signal.BAD));
    }

    @Test
    @Config(qualifiers = "sw600dp")
    public void tabletShowsSw600Signals() {
        assertTrue(ConfigUtils.isTablet(context));
        // FAST uses the same drawable on phone and tablet.
        assertEquals(R.drawable.ic_fast_connect_btn, shown(Signal.FAST));
        assertEquals(R.drawable.ic_high_signal_sw600, shown(Signal.HIGH));
        assertEquals(R.drawable.ic_middle_signal_sw600, shown(Signal.MEDIUM));
        assertEquals(R.drawable.ic_low_signal_sw600, shown(Signal.LOW));
        assertEquals(R.drawable.ic_bad_signal_sw600, shown(Signal.BAD));
    }
}
