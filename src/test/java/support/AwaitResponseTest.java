package support;

import static org.junit.Assert.*;

import adsdk.SignalResult;
import com.google.android.gms.internal.ads.*;
import java.util.List;
import org.junit.Test;

public class AwaitResponseTest {

    final y5_2 ads = new y5_2();

    SignalResult await(SignalResult signal) {
        return Checks.awaitResponse(null, new ze(signal), "o", "format", "dsdk", ads);
    }

    @Test
    public void deliveredSignalSetsTheSignalSetting() {
        SignalResult disabled = new SignalResult(7);
        assertSame(disabled, await(disabled));
        assertEquals(w1_2.c_2.DISABLED, y5_2.d);
        await(new SignalResult(1));
        assertEquals(w1_2.c_2.ENABLED, y5_2.d);
        assertEquals(List.of(3004, 3004), ads.events);
    }

    @Test
    public void noSignalFallsBackToTheDefaultResult() {
        y5_2.d = w1_2.c_2.DISABLED;
        long start = System.currentTimeMillis();
        SignalResult result = await(null);
        assertTrue(System.currentTimeMillis() - start < 10000);
        assertEquals(a6_2.e().status, result.status);
        assertEquals(w1_2.c_2.DISABLED, y5_2.d);
        assertEquals(List.of(3004), ads.events);
    }

    @Test
    public void interruptReports2009AndFallsBack() {
        Thread.currentThread().interrupt();
        SignalResult result = await(new SignalResult(7));
        assertNotEquals(7, result.status);
        assertEquals(List.of(2009, 3004), ads.events);
    }
}
