/*
 * Exercises AdapterHolder through four constructors, one per use: a mediation listener that
 * forwards ad events, a task that calls a JavaScript function through an engine, a callback for
 * parsed gmsg parameters, and a Runnable that runs an ad loader. Results are read from the fakes'
 * fields and from Robolectric's captured log.
 */
package mediation;

import static org.junit.Assert.*;

import android.net.Uri;
import android.os.RemoteException;

import ads.*;
import com.google.android.gms.internal.ads.CallResult;
import com.google.android.gms.internal.ads.GmsgHandler;
import com.google.android.gms.internal.ads.JavascriptFunction;
import java.util.*;
import listeners.NativeAdMapper;
import org.json.JSONArray;
import org.json.JSONException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AdapterHolderTest {

    /**
     * Records the forwarded listener calls in order.
     */
    final List<String> events = new ArrayList<>();

    final MediationAdapterListener listener = new MediationAdapterListener() {
        public void onAdLoaded() { events.add("loaded"); }
        public void onAdFailedToLoad(int errorCode) { events.add("failed " + errorCode); }
        public void onAdOpened() { events.add("opened"); }
        // Throws so the test can see a remote failure logged instead of propagated.
        public void onAdClosed() throws RemoteException { throw new RemoteException("gone"); }
    };

    static boolean logged(String message) {
        // Matches a captured log message exactly.
        return ShadowLog.getLogs().stream().anyMatch(l -> l.msg.equals(message));
    }

    @Test
    public void mediationListenerForwardsEventsOnTheMainThreadAndLogsRemoteFailures() throws Exception {
        AdapterHolder holder = new AdapterHolder(listener);
        NativeAdMapper mapper = new NativeAdMapper();
        holder.onAdLoaded(null);
        holder.onAdFailedToLoad(null, 3);
        holder.onAdOpened(null);
        // A native ad also reports loaded, and keeps its mapper in secondary.
        holder.onNativeAdLoaded(null, mapper);
        holder.onAdClosed(null);
        assertEquals(List.of("loaded", "failed 3", "opened", "loaded"), events);
        assertSame(mapper, holder.secondary);
        // The RemoteException from onAdClosed was caught and logged with this message.
        assertTrue(logged("#007 Could not call remote method."));

        Throwable[] refused = new Throwable[1];
        // A call from a thread other than the main one throws IllegalStateException and reaches no
        // listener, so the event count stays at 4.
        Thread thread = new Thread(() -> {
            try {
                holder.onAdOpened(null);
            } catch (IllegalStateException e) {
                refused[0] = e;
            }
        });
        thread.start();
        thread.join();
        assertEquals("#008 Must be called on the main UI thread.", refused[0].getMessage());
        assertEquals(4, events.size());
    }

    @Test
    public void javascriptCallRegistersAHandlerAndInvokesTheFunction() throws Exception {
        OperationTracker tracker = new OperationTracker();
        CallResult result = new CallResult();
        JavascriptEngineImpl engine = new JavascriptEngineImpl();
        // The function wraps its argument list in a JSONArray so that the call's args can be read
        // back.
        new AdapterHolder(new JavascriptFunction(args -> new JSONArray().put(args), "render"), tracker, "a", result).accept(engine);
        assertEquals("render", engine.function);
        assertEquals("[\"a\"]", engine.arguments.get("args").toString());
        // The call's "id" argument keys a result handler registered in JavascriptBridge that holds
        // the given CallResult. A successful call leaves the tracker open and sets no failure.
        JavascriptResultHandler handler = JavascriptBridge.callbacks.handlers.get(engine.arguments.getString("id"));
        assertSame(result, handler.result);
        assertFalse(tracker.finished);
        assertNull(result.failure);
    }

    @Test
    public void javascriptCallErrorIsReportedAndFinishesTheTracker() {
        OperationTracker tracker = new OperationTracker();
        CallResult result = new CallResult();
        JSONException error = new JSONException("bad");
        // When the function throws, the JSONException lands in the CallResult, the tracker is
        // finished and the error is logged.
        new AdapterHolder(new JavascriptFunction(args -> { throw error; }, "render"), tracker, "a", result)
                .accept(new JavascriptEngineImpl());
        assertSame(error, result.failure);
        assertTrue(tracker.finished);
        assertTrue(logged("Unable to invokeJavascript"));
    }

    @Test
    public void gmsgResultHandsTheMapOnOrLogsTheUri() {
        GmsgHandler handler = new GmsgHandler();
        List<Object> entries = new ArrayList<>();
        AdapterHolder holder = new AdapterHolder(handler, entries, "/click", Uri.parse("gmsg://click"));
        Map<String, String> params = Map.of("u", "1");
        // On success the map goes to the handler together with the entries list and the path; on
        // failure only the URI is logged.
        holder.onSuccess(params);
        assertSame(params, handler.params);
        assertSame(entries, handler.entries);
        assertEquals("/click", handler.path);
        holder.onFailure(new Exception());
        assertTrue(logged("Failed to parse gmsg params for: gmsg://click"));
    }

    @Test
    public void loaderTaskRunsItsLoader() throws Exception {
        AdConfiguration configuration = new AdConfiguration();
        AdResponse response = new AdResponse();
        AdState state = new AdState();
        List<Object> got = new ArrayList<>();
        // run() passes the configuration, response and state to the loader in that order.
        new AdapterHolder(new AdLoaderWrapper((c, r, s) -> got.addAll(List.of(c, r, s))), configuration, response, state).run();
        assertEquals(List.of(configuration, response, state), got);
    }
}
