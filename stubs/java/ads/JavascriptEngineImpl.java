// Stand-in for the ads SDK's JavaScript engine: has no script runtime, keeps the last function call.
package ads;

import org.json.JSONObject;

public class JavascriptEngineImpl implements JavascriptEngine {
    public String function;
    public JSONObject arguments;

    @Override
    public void invokeFunction(String function, JSONObject arguments) {
        this.function = function;
        this.arguments = arguments;
    }
}
