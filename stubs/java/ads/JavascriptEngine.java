// Stand-in for the ads SDK's JavaScript engine: calls a named function with JSON arguments.
package ads;

import org.json.JSONObject;

public interface JavascriptEngine {
    void invokeFunction(String function, JSONObject arguments);
}
