/*
 * Base for fragments that need Dagger injection and ButterKnife view binding. Injection happens in
 * onAttach, ahead of the fragment's own onCreate. Views are bound in onViewCreated and unbound in
 * onDestroyView, so bound fields are valid only between those two calls.
 */
package com.alvanix.free.feature.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import dagger.android.support.AndroidSupportInjection;

/**
 * Injects the fragment on attach and binds its views once they are created.
 */
public abstract class BaseFragment extends Fragment {

    private Unbinder unbinder;

    @Override
    public void onAttach(Context context) {
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Subclasses that override onViewCreated must call super before they use bound views.
        unbinder = ButterKnife.bind(this, view);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder is set only in onViewCreated, so this step relies on that method having run for
        // the current view.
        unbinder.unbind();
    }

    protected void showToast(Context context, int messageRes) {
        Toast.makeText(context, messageRes, Toast.LENGTH_SHORT).show();
    }
}
