/*
 * Sets an ImageView's drawable from a Signal band. HIGH through BAD use tablet-sized variants when
 * tablet is true. FAST uses the same drawable on every device.
 */
package com.alvanix.free.util;

import android.widget.ImageView;

import com.alvanix.free.R;
import com.alvanix.free.data.pojo.Signal;

public class SignalUtils {
    public static void showSignal(ImageView imageView, Signal signal, boolean tablet) {
        // Stays 0 if the signal matches no case, and 0 is then passed to setImageResource.
        int resId = 0;
        // A null signal throws NullPointerException here, because switching on an enum
        // dereferences it.
        switch (signal) {
            case FAST:
                resId = R.drawable.ic_fast_connect_btn;
                break;
            case HIGH:
                resId = tablet ? R.drawable.ic_high_signal_sw600 : R.drawable.ic_high_signal;
                break;
            case MEDIUM:
                resId = tablet ? R.drawable.ic_middle_signal_sw600 : R.drawable.ic_middle_signal;
                break;
            case LOW:
                resId = tablet ? R.drawable.ic_low_signal_sw600 : R.drawable.ic_low_signal;
                break;
            case BAD:
                resId = tablet ? R.drawable.ic_bad_signal_sw600 : R.drawable.ic_bad_signal;
                break;
        }

        imageView.setImageResource(resId);
    }
}
