// Stand-in for the Adad SDK's JSON helpers.
package ir.talriza.client;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

class JSONUtils {
    /** Top-level entries of a JSON object (strings stay strings); empty for null or bad input. */
    static Map<String, Object> jsonStringToMap(String json) {
        Map<String, Object> map = new HashMap<>();
        try {
            JSONObject object = new JSONObject(json);
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, object.get(key));
            }
        } catch (Exception e) {
            map.clear();
        }
        return map;
    }

    /** Collections and arrays become a JSONArray, maps a JSONObject. */
    static Object toJson(Object value) {
        return JSONObject.wrap(value);
    }
}
