// Compile-only stand-in for firebase-encoders JsonValueObjectEncoderContext (CallbackAdapter.send, never run).
package app.json;

import java.io.IOException;
import java.io.Writer;
import java.util.Map;

import app.encoding.EncodingException;

public class JsonEncoderContext {
    public Writer writer;

    public JsonEncoderContext(Writer writer, Map objectEncoders, Map valueEncoders, Object fallbackEncoder, boolean ignoreNullValues) {}

    /**
     * Writes nothing here, nor does finish; the library writes JSON to the writer.
     */
    public void encode(Object value) throws EncodingException, IOException {}

    public void finish() throws IOException {}
}
