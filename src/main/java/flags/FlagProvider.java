/*
 * Supplies one flag as an untyped Object, which callers cast.
 */
package flags;

public interface FlagProvider {

    Object getFlag();
}
