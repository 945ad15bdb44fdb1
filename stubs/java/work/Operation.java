// Stand-in for androidx.work's Operation: the states an enqueue passes through.
package work;

/**
 * No getState or getResult here, unlike androidx.work.
 */
public interface Operation {
    State INITIAL_STATE = new State.InProgress();

    abstract class State {
        public static final class InProgress extends State {
        }

        public static final class Success extends State {
        }

        public static final class Failure extends State {
            public final Throwable throwable;

            public Failure(Throwable throwable) {
                this.throwable = throwable;
            }
        }
    }
}
