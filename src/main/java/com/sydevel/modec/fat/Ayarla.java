package com.sydevel.modec.fat;

import android.media.AudioManager;
import android.media.MediaPlayer;

public final class Ayarla {

    /**
     * Zero means no volume panel and no feedback sound when the level changes.
     */
    private static final int VOLUME_FLAGS = 0;
    private AudioManager mAudioManager;

    public Ayarla(AudioManager audioManager) {
        mAudioManager = audioManager;
    }

    /**
     * Level is a ring stream index, from 0 up to getStreamMaxVolume(STREAM_RING).
     */
    public void adjustVolume(int level) {
        mAudioManager.setStreamVolume(AudioManager.STREAM_RING, level, VOLUME_FLAGS);
    }

    public void mute() {
        // Sets level 1, not 0, so the ring stream stays above zero.
        mAudioManager.setStreamVolume(AudioManager.STREAM_RING, 1, VOLUME_FLAGS);
    }

    /**
     * Holds no state, so one shared instance serves every player.
     */
    private static final MediaPlayer.OnCompletionListener RELEASE = new MediaPlayer.OnCompletionListener() {
        public void onCompletion(MediaPlayer player) {
            player.release();
        }
    };

    // frees each player that MediaPlayer.create made: now, or when the sound that it still plays ends
    public static void release(MediaPlayer... players) {
        for (MediaPlayer player : players) {
            if (player == null)
                continue;
            // Releasing now would cut off a sound that is still playing.
            if (player.isPlaying())
                player.setOnCompletionListener(RELEASE);
            else
                player.release();
        }
    }
}
