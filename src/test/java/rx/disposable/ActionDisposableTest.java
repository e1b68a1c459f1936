/*
 * Tests ActionDisposable. The first part checks that two dispose calls run a counting action once
 * and leave isDisposed true. The second part checks that an action throwing IOException makes
 * dispose throw a RuntimeException whose cause keeps the message "closed". The return inside the
 * catch is the pass path. Falling through to the final AssertionError means dispose threw nothing.
 */
package rx.disposable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;

/** Disposing runs the action once; a checked exception from it comes out wrapped. */
public class ActionDisposableTest {

    @Test
    public void disposeRunsTheActionOnce() {
        AtomicInteger runs = new AtomicInteger();
        ActionDisposable disposable = new ActionDisposable(runs::incrementAndGet);
        disposable.dispose();
        disposable.dispose();
        assertEquals(1, runs.get());
        assertTrue(disposable.isDisposed());

        try {
            new ActionDisposable(() -> { throw new java.io.IOException("closed"); }).dispose();
        } catch (RuntimeException e) {
            assertEquals("closed", e.getCause().getMessage());
            return;
        }
        throw new AssertionError("no exception");
    }
}
