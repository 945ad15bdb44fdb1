// Stand-in for the ads SDK's operation tracker: remembers that its operation finished.
package ads;

public class OperationTracker {
    public volatile boolean finished;

    public void finish() {
        finished = true;
    }
}
