// Stand-in for Material's alternate shape decoder (mode 1).
package shapes;

public class AlternateDecoder implements decoding.Decoder {
}
