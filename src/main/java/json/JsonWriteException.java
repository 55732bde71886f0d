package json;

import com.google.gson.JsonParseException;

/**
 * An I/O failure while writing JSON, rethrown unchecked.
 */
public final class JsonWriteException extends JsonParseException {
    public JsonWriteException(Throwable cause) {
        super(cause);
    }
}
