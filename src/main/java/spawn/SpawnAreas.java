package spawn;

import areas.SpawnArea;

/**
 * The edge areas that particles moving in a random direction enter from; set when the scene is
 * populated.
 */
public class SpawnAreas {
    public static SpawnArea[] areas;
}
