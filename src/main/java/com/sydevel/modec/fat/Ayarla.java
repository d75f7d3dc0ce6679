package com.sydevel.modec.fat;

import android.media.AudioManager;

public final class Ayarla {

    private static final int VOLUME_FLAGS = 0;
    private AudioManager mAudioManager;

    public Ayarla(AudioManager audioManager) {
        mAudioManager = audioManager;
    }

    public void adjustVolume(int level) {
        mAudioManager.setStreamVolume(AudioManager.STREAM_RING, level, VOLUME_FLAGS);
    }

    public void mute() {
        mAudioManager.setStreamVolume(AudioManager.STREAM_RING, 1, VOLUME_FLAGS);
    }
}
