/*
 * Tests Checks.awaitResponse. A delivered signal result is returned as it is and sets the static
 * SignalState.setting, where status 7 gives DISABLED and any other status gives ENABLED. A missing
 * signal or an interrupted wait falls back to SignalClient.emptySignal. Each call records event
 * codes in the ads list.
 */
package support;

import static org.junit.Assert.*;

import adsdk.SignalResult;
import com.google.android.gms.internal.ads.*;
import java.util.List;
import org.junit.Test;

public class AwaitResponseTest {

    /**
     * JUnit makes a new test instance for each test, so every test starts with an empty event
     * list; SignalState.setting is static and is not reset.
     */
    final SignalState ads = new SignalState();

    SignalResult await(SignalResult signal) {
        return Checks.awaitResponse(null, new SignalRequest(signal), "o", "format", "dsdk", ads);
    }

    @Test
    public void deliveredSignalSetsTheSignalSetting() {
        SignalResult disabled = new SignalResult(7);
        assertSame(disabled, await(disabled));
        assertEquals(SignalSettings.State.DISABLED, SignalState.setting);
        await(new SignalResult(1));
        assertEquals(SignalSettings.State.ENABLED, SignalState.setting);
        assertEquals(List.of(3004, 3004), ads.events);
    }

    @Test
    public void noSignalFallsBackToTheDefaultResult() {
        SignalState.setting = SignalSettings.State.DISABLED;
        long start = System.currentTimeMillis();
        SignalResult result = await(null);
        // A missing signal must end the wait well within ten seconds.
        assertTrue(System.currentTimeMillis() - start < 10000);
        assertEquals(SignalClient.emptySignal().status, result.status);
        // The fallback result leaves the earlier setting as it was.
        assertEquals(SignalSettings.State.DISABLED, SignalState.setting);
        assertEquals(List.of(3004), ads.events);
    }

    @Test
    public void interruptReports2009AndFallsBack() {
        // The interrupt flag is set before the call, so the wait stops at once: 2009 is recorded
        // before 3004, and the delivered 7 is replaced by the fallback.
        Thread.currentThread().interrupt();
        SignalResult result = await(new SignalResult(7));
        assertNotEquals(7, result.status);
        assertEquals(List.of(2009, 3004), ads.events);
    }
}
