// Stand-in for the ads SDK's task failure: what a loader task may throw.
package ads;

public class TaskException extends Exception {
}
