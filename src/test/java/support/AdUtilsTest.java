/*
 * Tests the static helpers of AdUtils: screen metrics read under a Robolectric device
 * configuration, reading a whole stream, XOR with a repeating text key, CMAC block doubling, and
 * building JavaScript calls handed to a script target. The metrics test reads static fields that
 * updateScreenMetrics fills, so the call must come before the asserts.
 */
package support;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class AdUtilsTest {

    @Test
    @Config(qualifiers = "w640dp-h360dp-land-mdpi")
    public void readsScreenMetrics() {
        AdUtils.updateScreenMetrics(RuntimeEnvironment.getApplication());
        assertEquals(640, AdUtils.width);
        assertEquals(360, AdUtils.height);
        assertEquals(320f, AdUtils.centerX, 0f);
        assertEquals(0.5f, AdUtils.scaleFactor, 0f);
    }

    @Test
    public void xorsKeysAndReadsStreams() throws Exception {
        // The input is long and only its last byte is non-zero, so readAll must return every byte
        // up to the end, not just a first chunk.
        byte[] data = new byte[20000];
        data[19999] = 7;
        assertArrayEquals(data, AdUtils.readAll(new ByteArrayInputStream(data)));
        // The key is shorter than the data, so it wraps: byte 3 is paired with 'a' again.
        assertArrayEquals(new byte[] {'a' ^ 1, 'b' ^ 2, 'a' ^ 3}, AdUtils.xorBytes(new byte[] {1, 2, 3}, "ab"));
    }

    @Test
    public void doublesCmacBlocks() {
        // RFC 4493 subkeys: K1 = dbl(L) without the 0x87 fold, K2 = dbl(K1) with it.
        assertArrayEquals(block("fbeed618357133667c85e08f7236a8de"), AdUtils.doubleBlock(block("7df76b0c1ab899b33e42f047b91b546f")));
        assertArrayEquals(block("f7ddac306ae266ccf90bc11ee46d513b"), AdUtils.doubleBlock(block("fbeed618357133667c85e08f7236a8de")));
        // Only 16-byte blocks are accepted.
        assertThrows(IllegalArgumentException.class, () -> AdUtils.doubleBlock(new byte[15]));
    }

    @Test
    public void sendsScriptsToTheTarget() throws Exception {
        List<String> sent = new ArrayList<>();
        // A list's add method serves as the script target, so each script that is sent can be
        // checked in order.
        AdUtils.sendMessage(sent::add, "f", "1,'x'");
        AdUtils.dispatchAfmaEvent(sent::add, "ev", null);
        AdUtils.dispatchAfmaEvent(sent::add, "ev", new JSONObject().put("k", 1));
        assertEquals("f(1,'x');", sent.get(0));
        // A null payload is sent as an empty JSON object, and the call falls back to a no-op
        // function when AFMA_ReceiveMessage is not defined.
        assertEquals("(window.AFMA_ReceiveMessage || function() {})('ev',{});", sent.get(1));
        assertEquals("(window.AFMA_ReceiveMessage || function() {})('ev',{\"k\":1});", sent.get(2));
    }

    /**
     * The "01" prefix gives a 33-digit number whose first byte is always 0x01, so toByteArray
     * returns exactly 17 bytes with no sign byte and no dropped leading zeros; the copy then keeps
     * bytes 1 to 16.
     */
    static byte[] block(String hex) {
        byte[] b = new BigInteger("01" + hex, 16).toByteArray();
        return java.util.Arrays.copyOfRange(b, 1, 17);
    }
}
