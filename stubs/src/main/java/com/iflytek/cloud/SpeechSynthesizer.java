/*
 * Stand-in for iFlytek's cloud speech synthesis, com.iflytek.cloud.SpeechSynthesizer (plain: nothing is played).
 * The speech for a text is 16 kHz 16-bit mono PCM, a 200 ms tone for each character, so its length follows the
 * text. startSpeaking reports begin and, when that speech would have finished playing, completion; pause holds
 * the completion until resume, stop drops it. synthesizeToUri writes the speech to the file at that path (WAV
 * when the parameter audio_format is wav, else raw PCM) and reports begin and completion. Empty text completes
 * with a SpeechError. Callbacks come on the main thread.
 */
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class SpeechSynthesizer {
    private static final int RATE = 16000;
    private static final int MS_PER_CHAR = 200;
    private static SpeechSynthesizer synthesizer;
    private final Map<String, String> params = new HashMap<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private SynthesizerListener speaking;
    private Runnable completion;
    private long endsAt;
    private long pausedLeft = -1;

    public static synchronized SpeechSynthesizer createSynthesizer(Context context, InitListener listener) {
        synthesizer = new SpeechSynthesizer();
        if (listener != null) listener.onInit(0);
        return synthesizer;
    }

    public static synchronized SpeechSynthesizer getSynthesizer() {
        return synthesizer;
    }

    /**
     * Every parameter is stored, but only audio_format is ever read, so voice, speed and volume
     * change nothing in this stub, unlike iFlytek's synthesizer, which applies them.
     */
    public boolean setParameter(String key, String value) {
        params.put(key, value);
        return true;
    }

    public int startSpeaking(String text, final SynthesizerListener listener) {
        stopSpeaking();
        if (failsEmpty(text, listener)) return 0;
        speaking = listener;
        completion = new Runnable() {
            @Override
            public void run() {
                speaking = null;
                completion = null;
                listener.onCompleted(null);
            }
        };
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onSpeakBegin();
            }
        });
        // Only begin and completion are reported: this stub never calls onBufferProgress or
        // onSpeakProgress, which iFlytek's synthesizer sends while it buffers and plays.
        schedule((long) text.length() * MS_PER_CHAR);
        return 0;
    }

    public void pauseSpeaking() {
        if (completion == null || pausedLeft >= 0) return;
        handler.removeCallbacks(completion);
        pausedLeft = Math.max(0, endsAt - SystemClock.uptimeMillis());
        speaking.onSpeakPaused();
    }

    public void resumeSpeaking() {
        if (completion == null || pausedLeft < 0) return;
        schedule(pausedLeft);
        speaking.onSpeakResumed();
    }

    public void stopSpeaking() {
        handler.removeCallbacksAndMessages(null);
        speaking = null;
        completion = null;
        pausedLeft = -1;
    }

    public int synthesizeToUri(final String text, final String uri, final SynthesizerListener listener) {
        if (failsEmpty(text, listener)) return 0;
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onSpeakBegin();
                try {
                    // No buffer progress is reported before the file is written here, unlike
                    // iFlytek's synthesizer, which sends onBufferProgress while it synthesizes.
                    write(uri, pcm(text), "wav".equals(params.get("audio_format")));
                    listener.onCompleted(null);
                } catch (IOException e) {
                    listener.onCompleted(new SpeechError(e.toString()));
                }
            }
        });
        return 0;
    }

    public boolean destroy() {
        stopSpeaking();
        synchronized (SpeechSynthesizer.class) {
            if (synthesizer == this) synthesizer = null;
        }
        return true;
    }

    private boolean failsEmpty(String text, final SynthesizerListener listener) {
        if (text != null && !text.isEmpty()) return false;
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onCompleted(new SpeechError("合成文本为空"));
            }
        });
        return true;
    }

    private void schedule(long delay) {
        pausedLeft = -1;
        endsAt = SystemClock.uptimeMillis() + delay;
        handler.postDelayed(completion, delay);
    }

    private static byte[] pcm(String text) {
        int perChar = RATE * MS_PER_CHAR / 1000;
        byte[] out = new byte[text.length() * perChar * 2];
        for (int i = 0; i < text.length(); i++) {
            double hz = 200 + text.charAt(i) % 300;
            for (int n = 0; n < perChar; n++) {
                short s = (short) (8000 * Math.sin(2 * Math.PI * hz * n / RATE));
                out[(i * perChar + n) * 2] = (byte) s;
                out[(i * perChar + n) * 2 + 1] = (byte) (s >> 8);
            }
        }
        return out;
    }

    private static void write(String path, byte[] pcm, boolean wav) throws IOException {
        try (FileOutputStream out = new FileOutputStream(path)) {
            if (wav) {
                ByteBuffer h = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
                h.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + pcm.length)
                        .put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII)).putInt(16)
                        .putShort((short) 1).putShort((short) 1).putInt(RATE).putInt(RATE * 2)
                        .putShort((short) 2).putShort((short) 16)
                        .put("data".getBytes(StandardCharsets.US_ASCII)).putInt(pcm.length);
                out.write(h.array());
            }
            out.write(pcm);
        }
    }
}
