/*
 * Disposing cancels the wrapped Subscription, at most once through ReferenceDisposable's atomic
 * clearing.
 */
package rx.disposable;

import io.reactivex.annotations.NonNull;

import org.reactivestreams.Subscription;

public final class SubscriptionDisposable extends ReferenceDisposable<Subscription> {
    public SubscriptionDisposable(Subscription subscription) {
        super(subscription);
    }

    @Override
    public void consume(@NonNull Subscription value) {
        value.cancel();
    }
}
