package result;

/**
 * Receives the consent state once it has been asked for.
 */
public interface ResultListener {

    void onResult(ConsentResult result);
}
