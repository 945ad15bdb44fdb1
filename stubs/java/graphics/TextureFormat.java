// Stand-in for the engine's texture pixel format, chosen by code in the texture description.
package graphics;

public enum TextureFormat {
    RGBA_8888, RGB_565, RGBA_4444, A_8
}
