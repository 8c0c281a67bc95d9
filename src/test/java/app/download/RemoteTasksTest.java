package app.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.os.Bundle;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.os.RemoteException;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.function.Function;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import common.AssetPackService;
import common.RemoteSessionService;
import core.RemoteTask;
import tasks.PendingResult;

@RunWith(RobolectricTestRunner.class)
public class RemoteTasksTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    /**
     * JUnit makes a new test instance for each test method, so each test gets its own manager.
     */
    private final SplitSessionManager manager = new SplitSessionManager(RuntimeEnvironment.getApplication(), new ChunkStore());
    private final HashMap<String, Long> packs = new HashMap<>(Collections.singletonMap("pack", 3L));
    /**
     * Each factory passes the one PendingResult in twice. The session values 7, pack, slice and
     * chunk 2 match the file the first test writes.
     */
    private final List<Function<PendingResult, RemoteTask>> tasks = Arrays.asList(
            r -> new SyncPacksTask(manager, r, packs, r),
            r -> new GetChunkFileDescriptorTask(manager, r, 7, "pack", "slice", 2, r),
            r -> new KeepAliveTask(manager, r, r),
            r -> new NotifyChunkTransferredTask(manager, r, 7, "pack", "slice", 2, r),
            r -> new NotifyModuleCompletedTask(manager, r, 7, "pack", r, 4),
            r -> new NotifySessionFailedTask(manager, r, 7, r),
            r -> new CancelDownloadsTask(manager, r, Collections.singletonList("pack"), r));

    /** Runs the task as SplitSessionManager runs it, and gives its result or error. */
    private Object run(int task) {
        PendingResult result = new PendingResult();
        manager.run(tasks.get(task).apply(result));
        shadowOf(Looper.getMainLooper()).idle();
        // A result holding an error gives back that error, so a failing task returns its exception
        // here.
        return result.error != null ? result.error : result.result;
    }

    /** The service's answer, which names the package it was sent. */
    private Bundle answer(int task, String listKey) {
        Bundle answer = (Bundle) run(task);
        // Every answer must echo the manager's package name.
        assertEquals(manager.packageName, answer.getString("package_name"));
        return listKey == null ? answer : (Bundle) answer.getParcelableArrayList(listKey).get(0);
    }

    @Test
    public void eachTaskSendsItsBundlesAndTheAnswerCompletesItsResult() throws IOException {
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName("com.android.vending", "AssetPackService"), new AssetPackService(folder.getRoot()));
        File held = new File(folder.newFolder(manager.packageName), "7_pack_slice_2");
        Files.write(held.toPath(), "chunk".getBytes());

        // The version 3 comes from the packs map given to SyncPacksTask.
        assertEquals(3L, answer(0, "packs").getLong("pack_version"));
        ParcelFileDescriptor descriptor = (ParcelFileDescriptor) run(1);
        assertEquals("chunk", new String(new FileInputStream(descriptor.getFileDescriptor()).readAllBytes()));
        assertEquals(true, run(2));
        assertEquals("slice", answer(3, null).getString("slice_id"));
        assertEquals("pack", answer(4, null).getString("module_name"));
        assertEquals(7, answer(5, null).getInt("session_id"));
        assertEquals("pack", answer(6, "modules").getString("module_name"));
    }

    @Test
    public void aRemoteExceptionIsLoggedAndFailsTheResultOfSyncPacksGetChunkAndCancelOnly() {
        // A dynamic proxy stands in for the bound service, and every method on it throws
        // RemoteException.
        manager.serviceConnection.service = (RemoteSessionService) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{RemoteSessionService.class}, (proxy, method, args) -> {
                    throw new RemoteException("dead");
                });
        assertTrue(((Exception) run(0)).getCause() instanceof RemoteException);
        assertTrue(((Exception) run(1)).getCause() instanceof RemoteException);
        assertTrue(((Exception) run(6)).getCause() instanceof RemoteException);
        // Tasks 2 to 5 complete neither way: both result and error stay null.
        for (int task = 2; task < 6; task++) {
            assertNull(run(task));
        }
        // Seven log lines, one per task run, show that each RemoteException is logged whether or
        // not it fails the result.
        assertEquals(7, ShadowLog.getLogsForTag("SplitSessionManager").size());
    }
}
