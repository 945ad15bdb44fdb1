// Stand-in for the ads SDK's native content mapper: a native content ad.
package listeners;

public class NativeContentMapper {
}
