// Stand-in for the engine's create-resources callback type.
package i6;

public interface a_2 {
}
