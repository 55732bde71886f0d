package json;

import com.google.gson.Gson;
import com.google.gson.JsonNull;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.Writer;
import java.lang.reflect.Type;

/**
 * Gson's toJson path with its writer.
 */
public final class JsonMapper {
    private final Gson gson = new Gson();

    public JsonWriter newWriter(Writer writer) throws IOException {
        return gson.newJsonWriter(writer);
    }

    public void writeNull(JsonWriter writer) {
        gson.toJson(JsonNull.INSTANCE, writer);
    }

    public void write(Object src, Type type, JsonWriter writer) {
        gson.toJson(src, type, writer);
    }
}
