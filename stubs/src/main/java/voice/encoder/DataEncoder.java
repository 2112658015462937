/*
 * Stand-in for the sound-wave encoder's voice.encoder.DataEncoder (the vendor's native encoder,
 * library voiceRecog). Plain: the code is the text's UTF-8 bytes as hex digits, one tone each.
 */
package voice.encoder;

import java.nio.charset.StandardCharsets;

public class DataEncoder {
    public static String encodeString(String data) {
        StringBuilder code = new StringBuilder();
        for (byte b : data.getBytes(StandardCharsets.UTF_8)) {
            code.append(String.format("%02x", b & 0xff));
        }
        return code.toString();
    }
}
