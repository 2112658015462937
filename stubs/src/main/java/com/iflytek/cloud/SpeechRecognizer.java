/*
 * Stand-in for iFlytek's cloud dictation, com.iflytek.cloud.SpeechRecognizer (plain: no microphone, no cloud).
 * What it hears is the text of the system property iflytek.heard (-Diflytek.heard=今天天气怎么样, or
 * System.setProperty before startListening). startListening reports begin, a volume for each part, end, then
 * the text as dictation results: JSON {"sn":n,"ls":last,"ws":[{"cw":[{"w":word}]}…]}, one word a character, in
 * parts of up to four characters (two parts or more from two characters on), the last with "ls":true.
 * Nothing heard ends in onError. Callbacks come on the main thread; cancel drops a dictation not yet reported.
 */
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SpeechRecognizer {
    public static final String HEARD_PROPERTY = "iflytek.heard";
    private static SpeechRecognizer recognizer;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static synchronized SpeechRecognizer createRecognizer(Context context, InitListener listener) {
        recognizer = new SpeechRecognizer();
        if (listener != null) listener.onInit(0);
        return recognizer;
    }

    public static synchronized SpeechRecognizer getRecognizer() {
        return recognizer;
    }

    /** Dictation here is always Mandarin text, whatever the parameters. */
    public boolean setParameter(String key, String value) {
        return true;
    }

    public int startListening(final RecognizerListener listener) {
        final String heard = System.getProperty(HEARD_PROPERTY, "");
        handler.removeCallbacksAndMessages(null);
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onBeginOfSpeech();
                if (heard.isEmpty()) {
                    listener.onEndOfSpeech();
                    listener.onError(new SpeechError("没有听到说话"));
                    return;
                }
                int size = Math.min(4, (heard.length() + 1) / 2);
                int parts = (heard.length() + size - 1) / size;
                for (int i = 0; i < parts; i++) {
                    listener.onVolumeChanged(Math.min(30, 6 * size), new byte[0]);
                }
                listener.onEndOfSpeech();
                for (int i = 0; i < parts; i++) {
                    String part = heard.substring(i * size, Math.min(heard.length(), (i + 1) * size));
                    listener.onResult(new RecognizerResult(result(i + 1, i == parts - 1, part)), i == parts - 1);
                }
            }
        });
        return 0;
    }

    /** Recording stops by itself once the heard text is taken, so there is nothing left to stop. */
    public void stopListening() {
    }

    public void cancel() {
        handler.removeCallbacksAndMessages(null);
    }

    public boolean destroy() {
        cancel();
        synchronized (SpeechRecognizer.class) {
            if (recognizer == this) recognizer = null;
        }
        return true;
    }

    private static String result(int sn, boolean last, String part) {
        try {
            JSONArray ws = new JSONArray();
            for (int i = 0; i < part.length(); i++) {
                JSONObject word = new JSONObject().put("w", part.substring(i, i + 1)).put("sc", 0);
                ws.put(new JSONObject().put("bg", 0).put("cw", new JSONArray().put(word)));
            }
            return new JSONObject().put("sn", sn).put("ls", last).put("bg", 0).put("ed", 0).put("ws", ws).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
