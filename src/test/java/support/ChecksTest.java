/*
 * Tests the Checks helpers. It covers the messages of the argument, state, entry, index and
 * non-negative checks. It checks the size rules of the byte and ByteBuffer XOR helpers and of byte
 * concatenation. It also covers the generated resource name lists and listToString.
 */
package support;

import static org.junit.Assert.*;

import collections.IndexedList;

import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.function.ThrowingRunnable;

public class ChecksTest {

    /**
     * Returns the thrown exception's message, so each check can be compared against its exact
     * text.
     */
    static String fails(Class<? extends Throwable> type, ThrowingRunnable r) {
        return assertThrows(type, r).getMessage();
    }

    @Test
    public void checksThrowWithTheirMessages() {
        // A null message is shown as the text "null".
        assertEquals("null", fails(IllegalArgumentException.class, () -> Checks.checkArgumentMessage(false, null)));
        assertEquals("bad", fails(IllegalStateException.class, () -> Checks.checkStateMessage(false, "bad")));
        assertEquals("null key in entry: null=v", fails(NullPointerException.class, () -> Checks.checkEntry(null, "v")));
        assertEquals("null value in entry: k=null", fails(NullPointerException.class, () -> Checks.checkEntry("k", null)));
        // A valid index is returned as given; only 0 to size minus 1 passes, so both 3 and -1 are
        // out of bounds.
        assertEquals(2, Checks.checkElementIndex(2, 3));
        fails(IndexOutOfBoundsException.class, () -> Checks.checkElementIndex(3, 3));
        fails(IndexOutOfBoundsException.class, () -> Checks.checkElementIndex(-1, 3));
        // The message keeps the exact value, even for Integer.MIN_VALUE.
        assertEquals("n cannot be negative but was: -2147483648",
                fails(IllegalArgumentException.class, () -> Checks.checkNonNegative(Integer.MIN_VALUE, "n")));
    }

    @Test
    public void xorAndConcatCheckSizes() throws GeneralSecurityException {
        // Each byte pair is XORed: 1^2 = 3 and 7^7 = 0; arrays of different lengths are rejected.
        assertArrayEquals(new byte[] {3, 0}, Checks.xorBytes(new byte[] {1, 7}, new byte[] {2, 7}));
        fails(IllegalArgumentException.class, () -> Checks.xorBytes(new byte[1], new byte[2]));
        // One byte taken from offset 2 of the first array (5) XOR the byte at offset 0 of the
        // second (3) gives 6; a range starting at offset 3 runs past a 3-byte array.
        assertArrayEquals(new byte[] {6}, Checks.xorRange(new byte[] {0, 0, 5}, 2, new byte[] {3}, 0, 1));
        fails(IllegalArgumentException.class, () -> Checks.xorRange(new byte[3], 3, new byte[3], 0, 1));

        ByteBuffer out = ByteBuffer.allocate(2);
        ByteBuffer a = ByteBuffer.wrap(new byte[] {1, 2, 9});
        // Two bytes from each source are XORed into out: 1^1 = 0 and 2^1 = 3, and a's position
        // moves past the bytes it read.
        Checks.xorBuffers(out, a, ByteBuffer.wrap(new byte[] {1, 1}), 2);
        assertArrayEquals(new byte[] {0, 3}, out.array());
        assertEquals(2, a.position());
        // Only one byte is left in a (the 9) but two are asked for; a's position stays at 2, so
        // the check runs before anything is read.
        fails(IllegalArgumentException.class, () -> Checks.xorBuffers(ByteBuffer.allocate(2), a, ByteBuffer.allocate(2), 2));
        assertEquals(2, a.position());

        assertArrayEquals(new byte[] {1, 2, 3}, Checks.concatBytes(new byte[] {1}, new byte[0], new byte[] {2, 3}));
        // The same 16 MiB array is repeated 129 times, so the test holds only one buffer, yet the
        // total of 129 × 16,777,216 = 2,164,260,864 bytes is above Integer.MAX_VALUE.
        byte[][] many = new byte[129][];
        Arrays.fill(many, new byte[1 << 24]);
        assertEquals("exceeded size limit", fails(GeneralSecurityException.class, () -> Checks.concatBytes(many)));
    }

    @Test
    public void namesAndListToString() {
        // The names are 1-based: index 0 is bgr1 and index 19 is bgr20.
        assertEquals("bgr1", Checks.getBgrNames()[0]);
        assertEquals("bgr20", Checks.getBgrNames()[19]);
        assertEquals("prt6", Checks.getPrtNames()[5]);
        assertArrayEquals(new String[] {"particles_move_0", "particles_move_1"}, Checks.getParticlesMoveNames());
        assertEquals("[]", Checks.listToString(list()));
        assertEquals("[a, 2, c]", Checks.listToString(list("a", 2, "c")));
    }

    /**
     * Adapts fixed items to IndexedList so that listToString can be checked on mixed element
     * types.
     */
    static IndexedList<Object> list(Object... items) {
        List<Object> l = Arrays.asList(items);
        return new IndexedList<Object>() {
            public int size() { return l.size(); }
            public Object get(int i) { return l.get(i); }
        };
    }
}
