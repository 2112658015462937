/*
 * Keeps one SoundPool for the whole process, with both sounds loaded when it is built. getInstance
 * builds it on the first call, and later calls return the same object and ignore the Application
 * they pass. playAudioFile maps a type constant to a loaded sound and plays it once.
 */
package com.landenex.ezviz.utils;

import android.app.Application;
import android.media.AudioManager;
import android.media.SoundPool;

import com.landenex.bathH.R;

/**
 * 音频播放工具类: plays the short shutter and record sounds from res/raw.
 */
public class AudioPlayUtil {
    public static final int CAPTURE_SOUND = 1;
    public static final int RECORD_SOUND = 2;

    private static AudioPlayUtil mAudioPlayUtil = null;

    private SoundPool mSoundPool;
    private int mCaptureSoundId;
    private int mRecordSoundId;

    private AudioPlayUtil(Application application) {
        // At most two streams play at once, on the music stream.
        mSoundPool = new SoundPool(2, AudioManager.STREAM_MUSIC, 0);
        mCaptureSoundId = mSoundPool.load(application, R.raw.paizhao, 1);
        mRecordSoundId = mSoundPool.load(application, R.raw.record, 1);
    }

    /**
     * Synchronized so that two threads making the first call cannot build two pools.
     */
    public static synchronized AudioPlayUtil getInstance(Application application) {
        if (mAudioPlayUtil == null) {
            mAudioPlayUtil = new AudioPlayUtil(application);
        }
        return mAudioPlayUtil;
    }

    public void playAudioFile(int soundType) {
        int soundId;
        if (soundType == CAPTURE_SOUND) {
            soundId = mCaptureSoundId;
        } else if (soundType == RECORD_SOUND) {
            soundId = mRecordSoundId;
        } else {
            // Any soundType other than the two constants plays nothing.
            return;
        }
        // Plays at full volume on both channels, with priority 1, no loop (0) and normal rate 1.0.
        mSoundPool.play(soundId, 1.0f, 1.0f, 1, 0, 1.0f);
    }
}
