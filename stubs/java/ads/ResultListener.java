// Stand-in for the ads SDK's future callback: told of a result or a failure.
package ads;

public interface ResultListener {
    void onSuccess(Object result);

    void onFailure(Throwable t);
}
