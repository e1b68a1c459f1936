/*
 * Ties a Future to the Disposable contract: dispose cancels it at most once, and isDisposed also
 * reports true once the Future has finished on its own.
 */
package rx.disposable;

import io.reactivex.disposables.Disposable;

import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicReference;

public final class FutureDisposable extends AtomicReference<Future<?>> implements Disposable {

    public final boolean interruptOnCancel;

    public FutureDisposable(Future<?> future, boolean interruptOnCancel) {
        super(future);
        this.interruptOnCancel = interruptOnCancel;
    }

    @Override
    public void dispose() {
        // getAndSet(null) lets only one of several concurrent dispose calls reach cancel;
        // interruptOnCancel decides whether a running task is interrupted.
        Future<?> f = getAndSet(null);
        if (f != null) {
            f.cancel(interruptOnCancel);
        }
    }

    @Override
    public boolean isDisposed() {
        Future<?> f = get();
        return f == null || f.isDone();
    }
}
