// Stand-in for the ads SDK's task: a piece of loading work that may fail.
package ads;

public interface TaskCallback {
    void run() throws TaskException;
}
