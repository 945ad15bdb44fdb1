/*
 * Static guards that throw on bad arguments, state, indexes or null map entries; byte and buffer
 * XOR and concatenation helpers; asset-name arrays built lazily and cached in static fields; and
 * awaitResponse, which waits for a SignalClient's queued result and records the outcome in
 * SignalState.
 */
package support;

import android.content.Context;

import com.google.android.gms.internal.ads.SignalClient;
import com.google.android.gms.internal.ads.SignalRequest;
import com.google.android.gms.internal.ads.SignalSettings;
import com.google.android.gms.internal.ads.SignalState;

import adsdk.SignalResult;
import collections.IndexedList;

import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.util.concurrent.TimeUnit;

public class Checks {

    public static String[] bgrNames, prtNames;
    public static String[] particlesMoveNames, extraNames;
    public static String[] particlesMoveDirectionNames;

    public static SignalResult awaitResponse(Context context, SignalRequest request, String o, String format, String dsdk, SignalState ads) {
        SignalClient requester = new SignalClient(context, request, o, format, ads);
        SignalResult model = null;
        try {
            // Blocks the calling thread for at most 50,000 ms.
            model = requester.queue.poll(50000, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            // Reports code 2009 with the start time and the exception, then carries on as though
            // nothing arrived.
            requester.reportEvent(2009, requester.startTime, e);
            model = null;
        }
        // Code 3004 is reported on both the normal path and the interrupted path.
        requester.reportEvent(3004, requester.startTime, null);
        // SignalState.setting is left unchanged when nothing arrived.
        if (model != null) {
            // Status 7 disables the setting; any other status enables it.
            SignalState.setting = model.status == 7 ? SignalSettings.State.DISABLED : SignalSettings.State.ENABLED;
        }
        // With no result, SignalClient.emptySignal() supplies the return value, so the caller never
        // gets null from this line.
        return model == null ? SignalClient.emptySignal() : model;
    }

    /**
     * Throws with no message; the Message variants below attach String.valueOf(errorMessage), so a
     * null message becomes the text null.
     */
    public static void checkArgument(boolean value) {
        if (!value) {
            throw new IllegalArgumentException();
        }
    }

    public static void checkArgumentMessage(boolean value, Object errorMessage) {
        if (!value) {
            throw new IllegalArgumentException(String.valueOf(errorMessage));
        }
    }

    /**
     * Works like checkArgument but signals bad object state with IllegalStateException.
     */
    public static void checkState(boolean value) {
        if (!value) {
            throw new IllegalStateException();
        }
    }

    public static void checkStateMessage(boolean value, Object errorMessage) {
        if (!value) {
            throw new IllegalStateException(String.valueOf(errorMessage));
        }
    }

    /**
     * The array is built on first call and reused afterwards; if the static field was assigned
     * elsewhere, that array is returned instead.
     */
    public static String[] getParticlesMoveNames() {
        if (particlesMoveNames == null) {
            particlesMoveNames = new String[] {
                    "particles_move_0",
                    "particles_move_1"
            };
        }
        return particlesMoveNames;
    }

    public static String[] getPrtNames() {
        if (prtNames == null) {
            prtNames = new String[6];
            for (int i = 0; i < 6; i++) {
                // Names are one-based, prt1 through prt6.
                prtNames[i] = Strings.builder("prt").append(i + 1).toString();
            }
        }
        return prtNames;
    }

    public static String[] getBgrNames() {
        if (bgrNames == null) {
            bgrNames = new String[20];
            for (int i = 0; i < 20; i++) {
                // Names are one-based, bgr1 through bgr20.
                bgrNames[i] = Strings.builder("bgr").append(i + 1).toString();
            }
        }
        return bgrNames;
    }

    /**
     * Joins the elements' toString values with ", " inside brackets, so elements 1 and 2 give [1,
     * 2]; a null element throws NullPointerException.
     */
    public static <T> String listToString(IndexedList<T> list) {
        int size = list.size();
        if (size == 0) {
            return "[]";
        } else {
            StringBuilder builder = new StringBuilder();
            builder.append('[');
            for (int i = 0; i < size; i++) {
                builder.append(list.get(i).toString());
                // Stopping before the separator on the last element leaves no trailing ", ".
                if (i >= size - 1) {
                    break;
                }
                builder.append(", ");
            }
            return builder.append(']').toString();
        }
    }


    // Utility function for xoring two buffers.
    public static final void xorBuffers(ByteBuffer output, ByteBuffer a, ByteBuffer b, int size) {
        // All three buffers need size bytes remaining; each call advances the positions of a, b
        // and output by size.
        if (size < 0 || a.remaining() < size || b.remaining() < size || output.remaining() < size) {
            throw new IllegalArgumentException(
                    "That combination of buffers, offsets and length to xor result in out-of-bond accesses.");
        }
        for (int i = 0; i < size; i++) {
            byte aLong = a.get();
            byte bLong = b.get();
            output.put((byte) (aLong ^ bLong));
        }
    }

    public static final byte[] xorBytes(byte[] x, byte[] y) {
        // Equal lengths are required, and the arrays are then XORed whole into a new array.
        if (x.length != y.length) {
            throw new IllegalArgumentException("The lengths of x and y should match.");
        }
        return xorRange(x, 0, y, 0, x.length);
    }

    public static final byte[] xorRange(byte[] xBytes, int xOffset, byte[] yBytes,
                                        int yOffset, int size) {
        // Subtracting size from the length avoids the overflow that offset plus size could cause;
        // with length 10 and size 4, offsets up to 6 pass.
        if (size < 0 || xBytes.length - size < xOffset || yBytes.length - size < yOffset) {
            throw new IllegalArgumentException(
                    "That combination of buffers, offsets and length to xor result in out-of-bond accesses.");
        }
        byte[] output = new byte[size];
        for (int i = 0; i < size; i++) {
            output[i] = (byte)(xBytes[xOffset + i] ^ yBytes[yOffset + i]);
        }
        return output;
    }


    public static byte[] concatBytes(byte[]... inputs) throws GeneralSecurityException {
        int totalLength = 0;
        for (byte[] input : inputs) {
            // The check runs before the add, so the total never wraps past Integer.MAX_VALUE.
            if (totalLength > Integer.MAX_VALUE - input.length) {
                throw new GeneralSecurityException("exceeded size limit");
            }
            totalLength += input.length;
        }
        byte[] res = new byte[totalLength];
        int pos = 0;
        for (byte[] input : inputs) {
            // Each input is copied in order at the running offset.
            System.arraycopy(input, 0, res, pos, input.length);
            pos += input.length;
        }
        return res;
    }

    public static void checkEntry(Object key, Object value) {
        // The key is checked first, so an entry with both a null key and a null value reports the
        // key.
        if (key == null) {
            String v = String.valueOf(value);
            // 24 is the length of the fixed text, so the number passed is the exact length of the
            // finished message.
            throw new NullPointerException(PairConcat.concat(v.length()+24, "null key in entry: null=", v));
        } else if (value == null) {
            String k = String.valueOf(key);
            // 21 characters of prefix plus 5 for =null make 26.
            throw new NullPointerException(TripleConcat.concat(k.length()+26, "null value in entry: ", k, "=null"));
        }
    }

    /**
     * Valid range is 0 to size - 1; returning the index lets the call be used inline.
     */
    public static int checkElementIndex(int index, int size) {
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException();
        }
        return index;
    }

    public static int checkNonNegative(int value, String name) {
        // Zero passes. The 40 covers the 29-character fixed text plus up to 11 digits and sign of
        // an int, and a name count with value -3 reads count cannot be negative but was: -3.
        if (value < 0) {
            throw new IllegalArgumentException(new StringBuilder(name.length() + 40).append(name)
                    .append(" cannot be negative but was: ").append(value).toString());
        }
        return value;
    }
}
