/*
 * Shows a loading dialog whose text comes from a string resource passed in at creation.
 * newInstance stores the resource id in the fragment arguments, and onCreateView reads it back
 * when it inflates the layout, so the message is still there when the system recreates the
 * fragment.
 */
package com.alvanix.free.dialog;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alvanix.free.R;

/**
 * A progress bar with a message, shown while data loads.
 */
public class DialogLoading extends DialogFragment {

    private static final String ARGUMENT_MESSAGE = "argument_message";

    /**
     * Build the dialog through this method rather than the constructor, because onCreateView reads
     * the message only from the arguments bundle set here.
     */
    public static DialogLoading newInstance(int messageRes) {
        Bundle args = new Bundle();
        args.putInt(ARGUMENT_MESSAGE, messageRes);

        DialogLoading dialog = new DialogLoading();
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_loading, container, false);
        TextView tvMessage = view.findViewById(R.id.dialog_loading_message);
        // setText(int) treats the value as a string resource id, not as text.
        tvMessage.setText(getArguments().getInt(ARGUMENT_MESSAGE));
        return view;
    }
}
