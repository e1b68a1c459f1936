/*
 * Runs a wrapped Action once, on the first dispose that finds it still set; ReferenceDisposable
 * clears the reference before consume is called.
 */
package rx.disposable;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Action;
import io.reactivex.internal.util.ExceptionHelper;

public final class ActionDisposable extends ReferenceDisposable<Action> {

    public ActionDisposable(Action value) {
        super(value);
    }

    @Override
    public void consume(@NonNull Action value) {
        try {
            value.run();
        } catch (Throwable ex) {
            // Any Throwable from the Action goes through ExceptionHelper.wrapOrThrow, since
            // consume cannot declare checked exceptions.
            throw ExceptionHelper.wrapOrThrow(ex);
        }
    }
}
