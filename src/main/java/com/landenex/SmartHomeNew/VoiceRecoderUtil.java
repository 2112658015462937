/*
 * Plays a data string as sound: DataEncoder turns it into a code, and one shared static
 * VoicePlayer plays it on a fixed set of high frequencies mixed with an asset WAV. EzSDKResult is
 * notified when playback ends, and start always stops any earlier player first.
 */
package com.landenex.SmartHomeNew;

import android.content.Context;

import com.landenex.utils.EzSDKResult;

import voice.encoder.DataEncoder;
import voice.encoder.VoicePlayer;
import voice.encoder.VoicePlayerListener;

public class VoiceRecoderUtil {

    public static VoicePlayer player;

    public static void stop()
    {
        if ( player != null )
        {
            // The reference is cleared only when the player was still playing; a finished player
            // stays until start replaces it.
            if ( !player.isStopped() )
            {
                player.stop();
                player = null;
            }
        }
    }

    static {
        // Runs once when the class loads, before any VoicePlayer is created.
        System.loadLibrary("voiceRecog");
    }


    public static void start(Context context, String data)
    {
        int freqsCount = 19;
        int[] freqs = new int[freqsCount];

        int freqStep = 150;
        int freqStart = 16000;
        // 19 tones, 150 Hz apart: 16000, 16150, up to 16000 + 18 × 150 = 18700 Hz.
        for (int i = 0; i < freqsCount; ++i)
            freqs[i] = freqStart + i * freqStep;

        stop();
        player = new VoicePlayer();
        player.mixAssetWav(context.getAssets(), "xiu2.wav", 0.3f, 300);
        player.setFreqs(freqs);

        player.setListener(new VoicePlayerListener() {
            public void onPlayStart(VoicePlayer player) {}
            public void onPlayEnd(VoicePlayer player) {
                EzSDKResult.voiceRecoderEnd();
            }
        });
        String code = DataEncoder.encodeString(data);
        player.play(code);

    }
}
