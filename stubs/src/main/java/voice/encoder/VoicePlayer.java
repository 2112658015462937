/*
 * Stand-in for the sound-wave encoder's voice.encoder.VoicePlayer, which plays a code as tones (with
 * a mixed-in sound) for a device to hear. A plain device-side stand-in: no audio; play runs on its
 * own thread for the mixed sound's time plus one tone's time per symbol of the code, then calls
 * onPlayEnd unless stop came first.
 */
package voice.encoder;

import android.content.res.AssetManager;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;

public class VoicePlayer {
    private static final String TAG = "VoicePlayer";
    private static final int TONE_MS = 50;

    private VoicePlayerListener listener;
    private int mixMs;
    private volatile boolean stopped = true;

    public void mixAssetWav(AssetManager assets, String name, float volume, int ms) {
        try (InputStream in = assets.open(name)) {
            Log.i(TAG, "mix " + name + " (" + in.available() + " bytes) for " + ms + " ms");
            mixMs = ms;
        } catch (IOException e) {
            Log.e(TAG, "mix " + name, e);
        }
    }

    public void setFreqs(int[] freqs) {
        Log.i(TAG, "freqs " + freqs.length);
    }

    public void setListener(VoicePlayerListener listener) {
        this.listener = listener;
    }

    public void play(final String code) {
        stopped = false;
        new Thread("VoicePlayer") {
            @Override
            public void run() {
                if (listener != null) listener.onPlayStart(VoicePlayer.this);
                try {
                    Thread.sleep(mixMs + (long) TONE_MS * code.length());
                } catch (InterruptedException e) {
                    return;
                }
                if (stopped) return;
                stopped = true;
                if (listener != null) listener.onPlayEnd(VoicePlayer.this);
            }
        }.start();
    }

    public void stop() {
        stopped = true;
    }

    public boolean isStopped() {
        return stopped;
    }
}
