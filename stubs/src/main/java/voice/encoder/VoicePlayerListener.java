/*
 * Stand-in for the sound-wave encoder's voice.encoder.VoicePlayerListener (see VoicePlayer).
 */
package voice.encoder;

public interface VoicePlayerListener {
    void onPlayStart(VoicePlayer player);

    void onPlayEnd(VoicePlayer player);
}
