// Compile-only stand-in for firebase-encoders JsonDataEncoderBuilder (CallbackAdapter.send, never run).
package app.json;

import java.util.Map;

public class JsonEncoderConfig {
    public Map objectEncoders;
    public Map valueEncoders;
    public Object fallbackEncoder;
    public boolean ignoreNullValues;
}
