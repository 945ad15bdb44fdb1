// Stand-in for the ads SDK's JavaScript result handler: holds what a call's reply is for.
package ads;

import com.google.android.gms.internal.ads.CallResult;
import com.google.android.gms.internal.ads.JavascriptFunction;

public class JavascriptResultHandler {
    public final JavascriptFunction function;
    public final OperationTracker tracker;
    public final CallResult result;

    public JavascriptResultHandler(JavascriptFunction function, OperationTracker tracker, CallResult result) {
        this.function = function;
        this.tracker = tracker;
        this.result = result;
    }
}
