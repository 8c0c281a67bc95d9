/*
 * Tests the app set id clients. With j4.f_2.b.a at 0, the Play services client fails with status
 * 17, and the fallback client makes a local id, stores it in preferences and gives it again on
 * later calls. With j4.f_2.b.a set to 212800000, an id comes back and nothing is stored. The last
 * test feeds hand-built parcels straight into AppSetIdTaskCallback.
 */
package w4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.common.api.Status;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppSetIdTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void newApp() {
        // Clears the static instance so that no test sees one built by an earlier test.
        LocalAppSetIdClient.instance = null;
    }

    @After
    public void noPlayServices() {
        // Puts the static value back to 0, which the first test relies on.
        j4.f_2.b.a = 0;
    }

    @Test
    public void withoutPlayServicesTheLocalIdIsGivenAndKept() {
        assertEquals(17, ((k4.b_2) new PlayServicesAppSetIdClient(context, j4.f_2.b).a().k()).a.i);
        String id = new FallbackAppSetIdClient(context).a().j().a;
        assertNotNull(id);
        assertEquals(id, new FallbackAppSetIdClient(context).a().j().a);
        // The same id is kept under key "id" in the "app_set_id" preferences.
        assertEquals(id, context.getSharedPreferences("app_set_id", 0).getString("id", null));
    }

    @Test
    public void withPlayServicesTheServiceAnswersTheId() {
        j4.f_2.b.a = 212800000;
        assertNotNull(new FallbackAppSetIdClient(context).a().j().a);
        assertFalse(context.getSharedPreferences("app_set_id", 0).contains("id"));
    }

    @Test
    public void callbackCompletesAtStatusZeroOrBelowAndFailsAbove() throws Exception {
        // Status 0 with no id gives null from j(); status 8 fails with code 8 even though an id is
        // sent.
        assertNull(answer(0, null).j());
        assertEquals(8, ((k4.b_2) answer(8, "x").k()).a.i);
    }

    /**
     * Lays out the callback's parcel: the interface token, 1 marking a Status, its fields, then 0
     * or 1 for whether a g4.e_2 id follows. transact runs on this thread, so source.a is ready
     * once it returns.
     */
    private e5.g_2<g4.b_2> answer(int status, String id) throws Exception {
        e5.h_2<g4.b_2> source = new e5.h_2<>();
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken("com.google.android.gms.appset.internal.IAppSetIdCallback");
        data.writeInt(1);
        new Status(status, null).writeToParcel(data, 0);
        data.writeInt(id == null ? 0 : 1);
        if (id != null) {
            new g4.e_2(id, 1).writeToParcel(data, 0);
        }
        new AppSetIdTaskCallback(source).transact(IBinder.FIRST_CALL_TRANSACTION, data, null, 0);
        data.recycle();
        return source.a;
    }
}
