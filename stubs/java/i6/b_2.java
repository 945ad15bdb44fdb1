// Stand-in for the engine's create-scene callback type.
package i6;

public interface b_2 {
}
