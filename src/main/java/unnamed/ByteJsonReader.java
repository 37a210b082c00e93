/*
 * Parses bytes as the UTF-8 text of a JSON object and turns parse errors into
 * UnsupportedEncodingException. It also holds a shared GlyphFont and two accessors that both
 * return ScriptRunner.pending.
 */
package unnamed;

import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

public class ByteJsonReader {

   final byte[] bytes;

   ByteJsonReader(byte[] bytes) {
      this.bytes = bytes;
   }

   // A document that is not a JSON object cannot be read as config text.
   static JSONObject readObject(ByteJsonReader reader, byte guard) throws UnsupportedEncodingException {
      try {
         // Malformed UTF-8 decodes to replacement characters instead of failing.
         return new JSONObject(new String(reader.bytes, StandardCharsets.UTF_8));
      } catch (JSONException e) {
         throw new UnsupportedEncodingException(e.getMessage());
      }
   }

   static GlyphFont fontMetrics = new GlyphFont();

   static Object readKey(byte guard) {
      return ScriptRunner.pending;
   }

   static Object eventType(byte guard) {
      return ScriptRunner.pending;
   }
}
