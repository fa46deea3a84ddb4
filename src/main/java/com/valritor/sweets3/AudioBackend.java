package com.valritor.sweets3;

import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;

/**
 * The sound driver: samples play on 32 channels of a SoundPool, music streams through one
 * MediaPlayer. Both read the game's data from the app's assets.
 */
class AudioBackend {
    /**
     * 32 streams at once; the per-channel arrays below match, so channel must be 0 to 31.
     */
    final SoundPool pool = new SoundPool(32, AudioManager.STREAM_MUSIC, 0);
    /**
     * 0 marks a channel with no stream; SoundPool returns 0 only when play fails.
     */
    final int[] streams = new int[32];
    final float[] volumes = new float[32];
    final float[] pans = new float[32];
    final float[] rates = new float[32];
    MediaPlayer music;
    float musicVolume = 1;
    /** 0 stopped, 1 playing, 2 paused by the game. */
    int musicState;
    boolean suspended;

    AudioBackend() {
        // Volume and rate start at 1, full and normal speed; pan stays 0, centred.
        java.util.Arrays.fill(volumes, 1);
        java.util.Arrays.fill(rates, 1);
    }

    static AssetFileDescriptor openAsset(String path) throws java.io.IOException {
        return BBAndroidGame.AndroidGame().GetActivity().getAssets().openFd(BBAndroidGame.assetPath(path));
    }

    /** The sample at a data path, or null when it can't be loaded. */
    final SoundCache loadSample(String path) {
        SoundCache.unloadAll(pool);
        try (AssetFileDescriptor fd = openAsset(path)) {
            SoundCache sample = new SoundCache();
            // The try closes the descriptor once load has returned.
            sample.setSoundId(pool.load(fd, 1));
            return sample;
        } catch (java.io.IOException | RuntimeException e) {
            return null;
        }
    }

    /** Plays the sample on a channel; bit 1 of flags loops it. */
    final void setHandleParams(SoundCache sample, int channel, int flags) {
        // A channel holds one stream, so the old one is stopped before the new one plays.
        if (streams[channel] != 0) {
            pool.stop(streams[channel]);
        }
        // Pan runs -1 to 1 and scales one side down: at volume 1, pan 0.5 gives left 0.5 and right
        // 1.
        float left = volumes[channel] * Math.min(1, 1 - pans[channel]);
        float right = volumes[channel] * Math.min(1, 1 + pans[channel]);
        // Loop -1 repeats forever and 0 plays once; the new stream id replaces the old one.
        streams[channel] = pool.play(sample.soundId, left, right, 0, (flags & 1) != 0 ? -1 : 0, rates[channel]);
    }

    final void setChannelVolume(int channel, float volume) {
        volumes[channel] = volume;
        if (streams[channel] != 0) {
            // Both sides get the same volume, so the pan split is lost until the next play.
            pool.setVolume(streams[channel], volume, volume);
        }
    }

    final void setChannelPan(int channel, float pan) {
        // The pan takes effect only when the next sample starts on this channel.
        pans[channel] = pan;
    }

    final void setChannelRate(int channel, float rate) {
        rates[channel] = rate;
        if (streams[channel] != 0) {
            pool.setRate(streams[channel], rate);
        }
    }

    /** Starts the music at a data path; bit 1 of flags loops it. Music that can't open is skipped. */
    final int getDuration(String path, int flags) {
        // There is only one music player; the previous one is released before the new one opens.
        stopAll();
        try (AssetFileDescriptor fd = openAsset(path)) {
            MediaPlayer player = new MediaPlayer();
            player.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
            player.prepare();
            player.setLooping((flags & 1) != 0);
            player.setVolume(musicVolume, musicVolume);
            music = player;
            // The state is playing even while suspended; resume then starts the player.
            musicState = 1;
            if (!suspended) {
                player.start();
            }
        } catch (java.io.IOException | RuntimeException e) {
            Helpers.print("ERROR: music not played " + path);
        }
        // Always returns 0.
        return 0;
    }

    final void stopAll() {
        if (music != null) {
            music.release();
            music = null;
        }
        musicState = 0;
    }

    final void pauseAll() {
        // Only playing music pauses; state 2 keeps resume from restarting it.
        if (musicState == 1) {
            music.pause();
            musicState = 2;
        }
    }

    final void releaseAll() {
        if (musicState == 2) {
            musicState = 1;
            if (!suspended) {
                music.start();
            }
        }
    }

    final int getChannelCount() {
        // Returns the music state: 0 stopped, 1 playing, 2 paused.
        return musicState;
    }

    final void setMasterVolume(float volume) {
        musicVolume = volume;
        if (music != null) {
            music.setVolume(volume, volume);
        }
    }

    /** The app goes to the background: playing music and sounds pause until resume. */
    final void suspend() {
        suspended = true;
        if (musicState == 1) {
            music.pause();
        }
        // autoPause pauses every active stream in the pool, and autoResume restarts them.
        pool.autoPause();
    }

    final void resume() {
        suspended = false;
        if (musicState == 1) {
            music.start();
        }
        pool.autoResume();
    }
}
