// Stand-in for the ads SDK's signal result: the status the ad service answered with (7: signals disabled).
package adsdk;

public class SignalResult {
    public final int status;

    public SignalResult(int status) {
        this.status = status;
    }
}
