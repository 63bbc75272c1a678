/*
 * Holds the attached view and a CompositeDisposable; bindView must come first, creating a fresh
 * disposable set, and unbindView clears the view and disposes that set.
 */
package com.alvanix.free.feature.base;

import android.support.annotation.CallSuper;

import com.alvanix.free.util.Rx2Utils;

import io.reactivex.disposables.CompositeDisposable;

public class BasePresenter<T extends BaseView> implements Presenter<T> {

    protected T view;
    protected CompositeDisposable cd;

    protected boolean isViewAttached() {
        return view != null;
    }

    @CallSuper
    @Override
    public void bindView(T view) {
        this.view = view;
        cd = new CompositeDisposable();
    }

    @Override
    public void unbindView() {
        view = null;
        Rx2Utils.disposeIfNeeded(cd);
    }
}
