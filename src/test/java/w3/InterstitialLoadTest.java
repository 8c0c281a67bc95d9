/*
 * Tests InterstitialAd.load. A null context, ad unit id or request throws NullPointerException
 * with a fixed message, and the callback hears nothing. With sl.i.value false, error code 3
 * reaches the callback before load returns. With it true, the load runs on r20.b, where a context
 * that throws is recorded on ox.c instead of escaping.
 */
package w3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import android.content.Context;
import android.content.ContextWrapper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.TimeUnit;

import m3.e_2;
import m3.j_2;
import u4.ox;
import u4.r20;
import u4.sl;

@RunWith(RobolectricTestRunner.class)
public class InterstitialLoadTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Holds the last error handed to the callback; it stays null until some load reports.
     */
    private final j_2[] heard = new j_2[1];
    private final InterstitialAdLoadCallback callback = new InterstitialAdLoadCallback() {
        @Override
        public void a(j_2 loadAdError) {
            heard[0] = loadAdError;
        }
    };

    /**
     * sl.i.value is static, so it is set back to false after each test; otherwise the executor
     * test would change how later tests load.
     */
    @After
    public void resetFlag() {
        sl.i.value = Boolean.FALSE;
    }

    @Test
    public void missingArgumentsThrowBeforeLoading() {
        assertRejected(null, "unit", new e_2(), "Context cannot be null.");
        assertRejected(context, null, new e_2(), "AdUnitId cannot be null.");
        assertRejected(context, "unit", null, "AdRequest cannot be null.");
        assertEquals(null, heard[0]);
    }

    @Test
    public void loadOnCallersThreadHearsNoFill() {
        InterstitialAd.load(context, "unit", new e_2(), callback);
        // Nothing waits here, so the error must arrive on the calling thread.
        assertEquals(3, heard[0].a);
    }

    @Test
    public void loadOnExecutorReportsIllegalState() throws Exception {
        sl.i.value = Boolean.TRUE;
        IllegalStateException failure = new IllegalStateException("no package");
        Context broken = new ContextWrapper(context) {
            @Override
            public String getPackageName() {
                throw failure;
            }
        };
        InterstitialAd.load(broken, "unit", new e_2(), callback);
        // Waits up to five seconds on an empty task submitted to r20.b after the load.
        r20.b.submit(() -> { }).get(5, TimeUnit.SECONDS);
        assertSame(failure, ox.c(context).lastError);
        assertEquals("InterstitialAd.load", ox.c(context).lastSource);

        // A second load after the failure shows that the executor still runs and still reports
        // code 3.
        InterstitialAd.load(context, "unit", new e_2(), callback);
        r20.b.submit(() -> { }).get(5, TimeUnit.SECONDS);
        assertEquals(3, heard[0].a);
    }

    /**
     * fail throws AssertionError, which the catch does not take, so a call that returns normally
     * fails the test.
     */
    private void assertRejected(Context context, String unit, e_2 request, String message) {
        try {
            InterstitialAd.load(context, unit, request, callback);
            fail("expected NullPointerException");
        } catch (NullPointerException e) {
            assertEquals(message, e.getMessage());
        }
    }
}
