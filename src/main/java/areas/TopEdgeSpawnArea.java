/*
 * Spans the full width, from y = height up to height + margin/2.
 */
package areas;

import support.AdUtils;

public class TopEdgeSpawnArea extends SpawnArea {

    @Override
    public void applyMargin(float margin) {
        minX = 0;
        maxX = AdUtils.width;
        minY = AdUtils.height;
        maxY = AdUtils.height + margin / 2;
    }
}
