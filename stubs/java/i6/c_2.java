// Stand-in for the engine's populate-scene callback type.
package i6;

public interface c_2 {
}
