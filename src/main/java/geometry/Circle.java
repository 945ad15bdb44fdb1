/*
 * Holds a circle as a center point plus diameter, radius and squared radius, each a plain field
 * set on its own; toString reports only the center and radius.
 */
package geometry;

import support.Strings;

public class Circle {

    public Point center = new Point();

    public float diameter;
    public float radius;
    public float radiusSquared;

    @Override
    public String toString() {
        return Strings.builder("Cirlce: (x=").append(center.x).append("; y=").append(center.y).append("; radius=")
                .append(radius).append(")").toString();
    }

}
