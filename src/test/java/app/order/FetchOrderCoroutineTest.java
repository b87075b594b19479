/*
 * Checks the order request against a local BackendServer. Each test points the remote-config order
 * URL at one of the server's paths and activates it, then runs the coroutine body once and
 * compares the result object it returns. A served reply gives OrderSuccess carrying the server's
 * order id, an empty email gives EmptyOrder, and a failed reply gives ResultUnit.
 */
package app.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import backend.BackendServer;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import kotlin.Unit;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FetchOrderCoroutineTest {
    private final BackendServer server;

    public FetchOrderCoroutineTest() throws Exception {
        server = new BackendServer();
    }

    @After
    public void stop() {
        server.stop();
    }

    private Object order(String path, String uid, String email) {
        // The URL goes in as a system property and is taken up by the fetchAndActivate call that
        // follows, so the two steps must stay in this order.
        System.setProperty("remoteconfig.SERVER_URL_ORDER", server.url() + path);
        FirebaseRemoteConfig.getInstance().fetchAndActivate();
        // Calling invokeSuspend directly with Unit.INSTANCE runs the body on the test thread, and
        // a null completion is passed. The test therefore reads the result from the return value
        // rather than from a continuation.
        return new FetchOrderCoroutine(uid, email, null).invokeSuspend(Unit.INSTANCE);
    }

    @Test
    public void orderIdComesFromServer() {
        assertEquals(new OrderSuccess("order-1-u1"), order("/order", "u1", "a@b.c"));
    }

    @Test
    public void noEmailAsksNothing() {
        assertSame(EmptyOrder.instance, order("/order", "u1", ""));
    }

    @Test
    public void failedReplyIsResultUnit() {
        // Asking a path other than /order makes the server's reply fail.
        assertSame(ResultUnit.instance, order("/missing", "u1", "a@b.c"));
    }
}
