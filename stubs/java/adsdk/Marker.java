// Stand-in for the ads SDK's marker interface: carries no members.
package adsdk;

public interface Marker {
}
