/*
 * Shows a rating prompt from a layout. The public constructor wires the rate button, while the
 * protected one lets subclasses pick their own layout and bind the button themselves. Rating turns
 * off the rate-us preference, opens the store link and dismisses the dialog.
 */
package com.alvanix.free.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.alvanix.free.R;
import com.alvanix.free.SettingPreferences;

/**
 * Asks for a rating. The rate button opens the store page, and once rated no further rate-us
 * prompt is shown.
 */
public class RateUsDialog extends Dialog {

    private final SettingPreferences preferences;

    public RateUsDialog(Context context, SettingPreferences preferences) {
        this(context, preferences, R.layout.dialog_rate_us);
        // This runs after the other constructor has set the layout, so findViewById can find the
        // button. Subclasses that use the protected constructor do not get this listener.
        findViewById(R.id.dialog_rate_us_button).setOnClickListener(v -> onRateUsButtonClick());
    }

    protected RateUsDialog(Context context, SettingPreferences preferences, int layoutRes) {
        super(context);
        this.preferences = preferences;
        setContentView(layoutRes);
    }

    public void onRateUsButtonClick() {
        // The flag is saved before startActivity, so it stays off even if opening the link throws.
        preferences.putShowRateUsScreen(false);
        getContext().startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse(getContext().getString(R.string.market_link))));
        dismiss();
    }
}
