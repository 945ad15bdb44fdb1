// Stand-in for the engine's texture options (filtering and wrapping), chosen by code in the texture description.
package graphics;

public enum TextureOptions {
    NEAREST, BILINEAR, REPEATING_NEAREST, REPEATING_BILINEAR, NEAREST_PREMULTIPLIED, BILINEAR_PREMULTIPLIED
}
