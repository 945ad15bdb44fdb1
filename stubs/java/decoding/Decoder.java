// Stand-in for Material's shape decoder type: what DrawableUtils.createDecoder returns.
package decoding;

public interface Decoder {
}
