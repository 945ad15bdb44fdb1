// Stand-in for the engine's texture pixel format, chosen by code in the texture description.
package c6;

public enum a_2 {
    RGBA_8888, RGB_565, RGBA_4444, A_8
}
