// Stand-in for Material's default shape decoder (mode 0).
package shapes;

public class StandardDecoder implements decoding.Decoder {
}
