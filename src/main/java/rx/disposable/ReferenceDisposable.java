/*
 * Base for disposables that hold one non-null resource in an atomic reference, where null means
 * disposed. dispose hands the resource to the subclass's consume exactly once.
 */
package rx.disposable;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.functions.ObjectHelper;

import java.util.concurrent.atomic.AtomicReference;

public abstract class ReferenceDisposable<T> extends AtomicReference<T> implements Disposable {

    public ReferenceDisposable(T value) {
        // Null is rejected here because a null reference already means disposed.
        super(ObjectHelper.requireNonNull(value, "value is null"));
    }

    @Override
    public final void dispose() {
        // The plain get skips the atomic write when already disposed; getAndSet then lets a single
        // caller consume the value.
        if (get() != null) {
            T t = getAndSet(null);
            if (t != null) {
                consume(t);
            }
        }
    }

    @Override
    public final boolean isDisposed() {
        return get() == null;
    }

    public abstract void consume(@NonNull T value);

}
