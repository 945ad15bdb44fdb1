/*
 * A mutable 2D point with float coordinates that start at zero.
 */
package geometry;

import support.Strings;

public class Point {

    public float x = 0;
    public float y = 0;

    @Override
    public String toString() {
        return Strings.builder("Point (x=").append(x).append("; y=").append(y).append(")").toString();
    }

}
