/*
 * Checks that ThrowableSuppressor attaches one throwable to another as suppressed, and that it
 * rejects a null for either argument with a message naming that argument.
 */
package app.errors;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

public class ThrowableSuppressorTest {
    private final ThrowableSuppressor suppressor = new ThrowableSuppressor();

    @Test
    public void addSuppressedAttachesTheExceptionToTheCause() {
        Exception cause = new Exception("cause");
        Exception exception = new Exception("exception");
        suppressor.addSuppressed(cause, exception);
        assertArrayEquals(new Throwable[] {exception}, cause.getSuppressed());
    }

    @Test
    public void nullArgumentsThrowNamingTheParameter() {
        assertNullRejected(null, new Exception(), "cause");
        assertNullRejected(new Exception(), null, "exception");
    }

    /**
     * The NullPointerException's message must contain the parameter name, which shows which
     * argument was null. The message also serves as the assertion's message.
     */
    private void assertNullRejected(Throwable cause, Throwable exception, String name) {
        try {
            suppressor.addSuppressed(cause, exception);
            fail("expected NullPointerException");
        } catch (NullPointerException e) {
            assertTrue(e.getMessage(), e.getMessage().contains(name));
        }
    }
}
