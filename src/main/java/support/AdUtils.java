/*
 * Static helpers for an ad view: screen metrics cached in static fields, byte XOR and stream
 * reading, script strings built and run through a JsTarget, and one 16-byte block doubling step.
 * The metric fields stay zero until updateScreenMetrics has run.
 */
package support;

import android.content.Context;
import android.content.res.Configuration;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import adsdk.JsTarget;
import adsdk.Marker;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import logging.AdLog;

import org.json.JSONObject;

public class AdUtils implements Marker {

    public static int width;
    public static int height;

    public static int screenWidth;
    public static int screenHeight;

    public static float centerX, centerY;
    public static float scaleFactor;

    public static int orientation;

    /**
     * Fills every static metric field from the default display and current configuration; width
     * and height always equal the screen size.
     */
    public static void updateScreenMetrics(Context context) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(displayMetrics);
        screenWidth = displayMetrics.widthPixels;
        screenHeight = displayMetrics.heightPixels;

        Configuration config = context.getResources().getConfiguration();
        orientation = config.orientation;
        width = screenWidth;
        height = screenHeight;
        centerX = width / 2.0f;
        centerY = height / 2.0f;
         // Scale is measured against a reference width of 1280 in landscape or 720 otherwise, so a
         // portrait screen 1080 pixels wide gives 1.5.
         scaleFactor = (float) width / (orientation == Configuration.ORIENTATION_LANDSCAPE ? 1280f : 720f);
    }

    public static byte[] xorBytes(byte[] bytes, String key) {
        byte[] res = new byte[bytes.length];
        // The key repeats over the input. A key with no bytes makes the modulo throw
        // ArithmeticException once the input is non-empty.
        byte[] keyBytes = key.getBytes();
        for (int d = 0; d < bytes.length; ++d) {
            res[d] = (byte) (bytes[d] ^ keyBytes[d % keyBytes.length]);
        }
        return res;
    }

    public static byte[] readAll(InputStream stream) throws IOException {
        byte[] buffer = new byte[8192];
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int bytesRead;
        // Reads in 8 KB chunks until end of stream and leaves the stream open.
        while ((bytesRead = stream.read(buffer)) != -1) {
            baos.write(buffer, 0, bytesRead);
        }
        return baos.toByteArray();
    }

    public static void sendMessage(JsTarget wv, String msg, String param) {
        // The 3 covers the '(', ')' and ';' appended below.
        int capacity = Capacities.plusLength(param, Capacities.plusLength(msg, 3));
        // With msg f and param 1, the script is f(1);.
        String script = new StringBuilder(capacity)
                .append(msg)
                .append('(')
                .append(param)
                .append(");")
                .toString();
        wv.evaluate(script);
    }

    public static void dispatchAfmaEvent(JsTarget wv, String messageName, JSONObject info) {
        // A null info is sent as an empty JSON object {}.
        if (info == null) info = new JSONObject();
        String infoAsString = info.toString();
        StringBuilder sb = new StringBuilder();
        // If window.AFMA_ReceiveMessage is undefined, the call goes to an empty function instead.
        sb.append("(window.AFMA_ReceiveMessage || function() {})('");
        sb.append(messageName);
        sb.append("'");
        sb.append(",");
        sb.append(infoAsString);
        sb.append(");");
        String finalMessage = sb.toString();
        AdLog.debug("Dispatching AFMA event: " + finalMessage);
        wv.evaluate(finalMessage);
    }


    /**
     * Shifts the whole 128-bit block left by one bit, which multiplies it by x in GF(2^128). The
     * input must be exactly 16 bytes.
     */
    public static byte[] doubleBlock(byte[] bytes) {
        if(bytes.length != 16) {
            throw new IllegalArgumentException("value must be a block.");
        }
        byte[] result = new byte[16];
        for(int i = 0; i < 16; i++) {
            // Masking with 0xfe keeps bit 0 clear so that the carry can be placed there next.
            result[i] = (byte)((bytes[i] << 1) & 0xfe);
            if (i < 15) {
                // The right shift sign-extends, so masking with 0x01 yields 1 only when the next
                // byte's top bit is set.
                result[i] |= (byte)((bytes[i + 1] >> 7) & 0x01);
            }
        }
        // Sign extension makes bytes[0] >> 7 all ones when the top bit was set and zero otherwise,
        // so this XORs in 0x87 or nothing.
        result[15] ^= (byte)((bytes[0] >> 7) & 0x87);
        return result;
    }
}
