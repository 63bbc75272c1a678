/*
 * Process-wide event hub on RxJava subjects. Callers push the remaining timer value, the
 * connection state and reset events, and subscribers get them as Flowables that keep only the
 * latest item under backpressure. The connection state uses a BehaviorSubject, so a new subscriber
 * receives the last value at once. The timer and reset streams only deliver events sent after
 * subscribing.
 */
package com.alvanix.free;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;

public class VpnStatusProvider {

    private static PublishSubject<Long> restTimePS = PublishSubject.create();
    private static BehaviorSubject<Boolean> connectedStatusBS = BehaviorSubject.create();

    private static PublishSubject<Boolean> resetTimerPS = PublishSubject.create();

    public static Flowable<Long> subscribeVpnTimer() {
        // Wraps the subject that is current at call time, so a Flowable taken before timerFinish
        // stays completed.
        return restTimePS.toFlowable(BackpressureStrategy.LATEST);
    }

    public static Flowable<Boolean> subscribeVpnConnection() {
        return connectedStatusBS.toFlowable(BackpressureStrategy.LATEST);
    }

    public static void connect(boolean connected) {
        connectedStatusBS.onNext(connected);
    }

    public static void sendRestTime(long restTime) {
        restTimePS.onNext(restTime);
    }

    public static void timerFinish() {
        // Completing ends the current timer streams, and the new subject then receives later
        // times, so subscribers must call subscribeVpnTimer again.
        restTimePS.onComplete();
        restTimePS = PublishSubject.create();
    }

    public static void onResetTimer() {
        resetTimerPS.onNext(true);
    }

    public static Flowable<Boolean> subscribeResetTimeEvent() {
        return resetTimerPS.toFlowable(BackpressureStrategy.LATEST);
    }

}
