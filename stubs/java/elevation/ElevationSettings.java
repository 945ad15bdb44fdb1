// Stand-in for Material's elevation overlay settings: whether the overlay is on.
package elevation;

public class ElevationSettings {

    public boolean enabled;
}
