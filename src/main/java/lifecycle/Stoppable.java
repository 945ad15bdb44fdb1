/*
 * Contract for objects that can be stopped and then destroyed.
 */
package lifecycle;

public interface Stoppable {
    void destroy();
    void stop();
}
