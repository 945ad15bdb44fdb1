// Stand-in for the ads SDK's service registry: the one place its shared utilities are reached.
package runtime;

import com.google.android.gms.ads.internal.util.h_2;

public class ServiceRegistry {
    public static final ServiceRegistry instance = new ServiceRegistry();

    public final h_2 util = new h_2();
}
