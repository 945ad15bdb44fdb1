// Stand-in for the ads SDK's JavaScript bridge: keeps the result handlers of pending calls by id.
package ads;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class JavascriptBridge {
    public static final JavascriptBridge callbacks = new JavascriptBridge();

    public final Map<String, JavascriptResultHandler> handlers = new ConcurrentHashMap<>();

    public void register(String id, JavascriptResultHandler handler) {
        handlers.put(id, handler);
    }
}
