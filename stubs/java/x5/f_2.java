// Stand-in for the engine's texture options (filtering and wrapping), chosen by code in the texture description.
package x5;

public enum f_2 {
    NEAREST, BILINEAR, REPEATING_NEAREST, REPEATING_BILINEAR, NEAREST_PREMULTIPLIED, BILINEAR_PREMULTIPLIED
}
