/*
 * Spans the full height, from x = -margin/2 to x = 0.
 */
package areas;

import support.AdUtils;

public class LeftEdgeSpawnArea extends SpawnArea {

    @Override
    public void applyMargin(float margin) {
        minX = -margin / 2;
        maxX = 0;
        minY = 0;
        maxY = AdUtils.height;
    }
}
