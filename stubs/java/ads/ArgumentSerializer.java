// Stand-in for the ads SDK's argument serializer: turns call arguments into a JSON value.
package ads;

import org.json.JSONException;

public interface ArgumentSerializer {
    Object serialize(Object arguments) throws JSONException;
}
