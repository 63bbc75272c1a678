/*
 * Helpers for RxJava 2 streams. disposeIfNeeded tears down a subscription. The three transformers,
 * applied with compose, move subscription work to the io scheduler and deliver results on the
 * Android main thread.
 */
package com.alvanix.free.util;

import io.reactivex.CompletableTransformer;
import io.reactivex.FlowableTransformer;
import io.reactivex.SingleTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * The transformers subscribe on the io scheduler and deliver results on the main thread.
 */
public class Rx2Utils {

    public static void disposeIfNeeded(Disposable disposable) {
        // Accepts both null and an already disposed subscription, so teardown code can call it
        // without tracking whether a subscription was ever made.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    public static <T> SingleTransformer<T, T> runSingleInBackground() {
        // subscribeOn decides where the upstream work starts, and observeOn switches only what
        // comes after it, so subscribers run on the main thread. Use it as
        // compose(Rx2Utils.<T>runSingleInBackground()).
        return single -> single.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static <T> FlowableTransformer<T, T> runFlowableInBackground() {
        return flowable -> flowable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static CompletableTransformer runCompletableInBackground() {
        return completable -> completable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
