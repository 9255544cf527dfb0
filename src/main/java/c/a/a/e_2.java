package c.a.a;

import com.google.gson.Gson;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A JSON object: put the fields into f, and a() gives the JSON text.
 */
public class e_2 {
    public final Map<String, Object> f = new LinkedHashMap<>();

    public String a() {
        return new Gson().toJson(f);
    }
}
