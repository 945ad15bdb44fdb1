// Stand-in for the ads SDK's JavaScript result handler: holds what a call's reply is for.
package ads;

import com.google.android.gms.internal.ads.q0_2;
import com.google.android.gms.internal.ads.u_2;

public class JavascriptResultHandler {
    public final u_2 engineHolder;
    public final OperationTracker tracker;
    public final q0_2 result;

    public JavascriptResultHandler(u_2 engineHolder, OperationTracker tracker, q0_2 result) {
        this.engineHolder = engineHolder;
        this.tracker = tracker;
        this.result = result;
    }
}
