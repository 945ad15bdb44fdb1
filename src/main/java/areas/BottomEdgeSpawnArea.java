/*
 * Spans the full width, from y = -margin/2 up to y = 0.
 */
package areas;

import support.AdUtils;

public class BottomEdgeSpawnArea extends SpawnArea {

    @Override
    public void applyMargin(float margin) {
        minX = 0;
        maxX = AdUtils.width;
        // With margin 40 the strip runs from y = -20 to 0.
        minY = -margin / 2;
        maxY = 0;
    }
}
