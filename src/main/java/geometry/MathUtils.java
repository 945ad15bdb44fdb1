/*
 * Converts degrees to radians, fixes the 90 and 270 degree radian constants once at class load,
 * and draws random doubles, floats and ints from Math.random.
 */
package geometry;

public class MathUtils {

    public static final float RAD_90;
    public static final float RAD_270;

    public static float toRadians(float f) {
        return 3.14159265f * f / 180f;
    }

    public static double randomDouble(double min, double max){
        // The result falls in the range from min up to but not including max, because Math.random
        // never returns 1.
        return (((max - min) * Math.random()) + min);
    }

    public static float randomFloat(float min, float max){
        return numeric.FloatOps.combine(max, min, (float) Math.random(), min);
    }

    public static int randomInt(int min, int max){
        // Both ends are included: with min 1 and max 6, Math.random times 6 floored gives 0 to 5,
        // and adding 1 gives 1 to 6.
        return (int)Math.floor(Math.random() * (max - min + 1)) + min;
    }

    static {
        RAD_90 = MathUtils.toRadians(90f);
        RAD_270 = MathUtils.toRadians(270f);
    }
}
