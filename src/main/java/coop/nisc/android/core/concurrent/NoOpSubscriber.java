package coop.nisc.android.core.concurrent;

import io.reactivex.subscribers.DisposableSubscriber;

/**
 * Subscribes to a flowable whose work matters and whose items and errors do not.
 */
public class NoOpSubscriber<T> extends DisposableSubscriber<T> {

    @Override
    public void onNext(final T item) {
    }

    @Override
    public void onError(final Throwable throwable) {
    }

    @Override
    public void onComplete() {
    }
}
