/*
 * Checks that ServiceGraph wires one ExtractorLooper whose collaborators are the same instances
 * the graph's own providers hand out. It also checks how ExtractorLooper.handleError treats a
 * known session and an unknown one.
 */
package app.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import actions.SessionStoreAction;

@RunWith(RobolectricTestRunner.class)
public class ServiceGraphTest {
    @Test
    public void theGraphBuildsAndItsBindingsResolveAsWired() {
        ServiceGraph graph = new ServiceGraph(new ServiceContext(RuntimeEnvironment.getApplication()));
        ExtractorLooper looper = graph.extractorLooperProvider.get();
        // A second get gives the same looper, so that binding is held as a single instance rather
        // than rebuilt.
        assertSame(looper, graph.extractorLooperProvider.get());
        assertSame(graph.sessionStateStoreProvider.get(), looper.sessionStateStore);
        assertSame(graph.extractionComponentsProvider.get(), looper.extractionComponents);
        assertSame(graph.sessionManagerHelperProvider.get(), looper.sessionManagerHelper);
        assertSame(graph.fileStoreProvider.get(), looper.fileSystemStore);
        assertSame(graph.looperComponentsProvider.get(), looper.looperComponents);
        assertSame(graph.progressNotifierProvider.get(), looper.progressNotifier);
        ExtractionClock clock = looper.clock.get();
        // The clock the looper reaches through its own provider is the graph's componentsHolder
        // instance.
        assertSame(graph.componentsHolder.get(), clock);
        assertSame(graph.splitSessionManagerProvider.get(), clock.manager);
        assertTrue(graph.looperHolder.get() instanceof ExtractionExecutor);
        assertNotNull(graph.serviceProvider.get());
    }

    @Test
    public void handleErrorFailsTheSessionUnderTheLockAndQueuesAStoreAction() {
        ArrayList<Runnable> queued = new ArrayList<>();
        // queued::add collects each action instead of running it, so the test can inspect what was
        // queued.
        SessionStateStore store = new SessionStateStore(null, null, null, queued::add);
        store.sessions.put(7, new SessionStateStore.Session());
        // Only the session store is given, and handleError runs here with every other collaborator
        // null.
        ExtractorLooper looper = new ExtractorLooper(store, null, null, null, null, null, null, null);

        looper.handleError(7, new Exception("boom"));
        assertEquals(5, store.getSession(7).state.status);
        assertEquals(7, ((SessionStoreAction) queued.get(0)).sessionId);
        assertSame(store, ((SessionStoreAction) queued.get(0)).store);

        // Session 8 was never added, so the failure is caught and logged, nothing more is queued,
        // and the store's lock is left released.
        looper.handleError(8, new Exception("boom"));
        assertEquals(1, queued.size());
        assertFalse(store.lock.isLocked());
        assertTrue(ShadowLog.getLogsForTag("ExtractorLooper").get(0).msg.startsWith("Error during error handling"));
    }
}
