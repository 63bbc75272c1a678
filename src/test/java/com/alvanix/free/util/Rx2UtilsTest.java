/*
 * Checks that the Single, Flowable and Completable transformers of Rx2Utils do their work off the
 * main thread and deliver on it, and that disposeIfNeeded disposes a given Disposable and accepts
 * null. For each transformer, work records its own thread and a latch is counted down once the
 * upstream has passed its result on. The test then checks that nothing has arrived before the main
 * looper is idled, and that the result arrives on the main thread once it is.
 */
package com.alvanix.free.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Rx2UtilsTest {

    /**
     * Both thread fields are volatile because they are written on Rx or main-looper threads and
     * read on the test thread.
     */
    private volatile Thread worker;
    private volatile Thread receiver;
    /**
     * A new latch is made for each transformer, first in the test and then after each check.
     */
    private CountDownLatch handedOn;

    private String work() {
        worker = Thread.currentThread();
        return "done";
    }

    /** Once the io side has handed the result on, it waits on the paused main looper until that is idled. */
    private void expectDeliveryOnMainAfterIdle() throws InterruptedException {
        // Waits up to ten seconds for the upstream side; receiver still being null proves the
        // delivery was queued rather than run at once.
        assertTrue(handedOn.await(10, TimeUnit.SECONDS));
        assertNull(receiver);
        shadowOf(Looper.getMainLooper()).idle();
        Thread main = Looper.getMainLooper().getThread();
        assertEquals(main, receiver);
        // The work must have run on a thread other than main, which shows the transformer moved it
        // off.
        assertNotEquals(main, worker);
        // Clearing receiver and renewing the latch lets the next transformer be checked from a
        // clean start.
        receiver = null;
        handedOn = new CountDownLatch(1);
    }

    @Test
    public void transformersWorkOffAndDeliverOnTheMainThread() throws InterruptedException {
        handedOn = new CountDownLatch(1);

        // doAfterSuccess fires only after the value has gone downstream, so the latch opens once
        // the hand-off has happened.
        Single.fromCallable(this::work).doAfterSuccess(x -> handedOn.countDown())
                .compose(Rx2Utils.runSingleInBackground())
                .subscribe(x -> receiver = Thread.currentThread());
        expectDeliveryOnMainAfterIdle();

        Flowable.fromCallable(this::work).doAfterNext(x -> handedOn.countDown())
                .compose(Rx2Utils.runFlowableInBackground())
                .subscribe(x -> receiver = Thread.currentThread());
        expectDeliveryOnMainAfterIdle();

        // work's return value is dropped here; only the thread it records matters.
        Completable.fromAction(this::work).doAfterTerminate(() -> handedOn.countDown())
                .compose(Rx2Utils.runCompletableInBackground())
                .subscribe(() -> receiver = Thread.currentThread());
        expectDeliveryOnMainAfterIdle();
    }

    @Test
    public void disposeIfNeeded() {
        Disposable disposable = Disposables.empty();
        Rx2Utils.disposeIfNeeded(disposable);
        assertTrue(disposable.isDisposed());
        // Passing null must not throw.
        Rx2Utils.disposeIfNeeded(null);
    }
}
