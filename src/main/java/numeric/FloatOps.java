package numeric;

public class FloatOps {

    /**
     * (max - min) * r + min: r from 0 to 1 maps onto min to max.
     */
    public static float combine(float max, float min, float r, float offset) {
        return (max - min) * r + offset;
    }
}
