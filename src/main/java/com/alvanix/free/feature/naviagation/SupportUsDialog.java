package com.alvanix.free.feature.naviagation;

import android.content.Context;

import com.alvanix.free.R;
import com.alvanix.free.SettingPreferences;
import com.alvanix.free.view.RateUsDialog;
import com.google.gson.Gson;

import butterknife.ButterKnife;

/**
 * The drawer's support-us dialog; its rate button is bound by SupportUsDialog_ViewBinding.
 */
public class SupportUsDialog extends RateUsDialog {

    public SupportUsDialog(Context context) {
        super(context, new SettingPreferences(context, new Gson()), R.layout.dialog_support_us);
        ButterKnife.bind(this);
    }
}
