/*
 * Static facade that forwards sound and music requests to one shared AudioBackend. setBackend has
 * to run before any other call reaches the backend, because every other method reads the static
 * field. Apart from resolveSound, getMusicState and startMusic, which hand back what the backend
 * returns, the methods return 0.
 */
package com.valritor.sweets3;

abstract class Audio {

    static AudioBackend backend;

    /**
     * Resolves the path through ResourcePath before loading. A null sample from the backend gives
     * null here rather than a Sound, so callers must check the result.
     */
    public static Sound resolveSound(String path) {
        SoundCache sample = backend.loadSample(ResourcePath.resolve(path));
        if (sample != null) {
            return new Sound().init(sample);
        }
        return null;
    }

    public static int stopMusic() {
        backend.stopAll();
        return 0;
    }

    public static int pauseMusic() {
        backend.pauseAll();
        return 0;
    }

    public static int resumeMusic() {
        backend.releaseAll();
        return 0;
    }

    public static int getMusicState() {
        return backend.getChannelCount();
    }

    public static int startMusic(String path, int handleIndex) {
        return backend.getDuration(ResourcePath.resolve(path), handleIndex);
    }

    public static int startSound(Sound sound, int key, int value) {
        // Sounds that are null or have no handle are skipped without error, and 0 is returned
        // either way.
        if ((sound != null) && (sound.handle != null)) {
            backend.setHandleParams(sound.handle, key, value);
        }
        return 0;
    }

    public static int setBackend(AudioBackend value) {
        backend = value;
        return 0;
    }

    public static int setChannelVolume(int channel, float value) {
        backend.setChannelVolume(channel, value);
        return 0;
    }

    public static int setChannelPan(int channel, float value) {
        backend.setChannelPan(channel, value);
        return 0;
    }

    public static int setMusicVolume(float value) {
        backend.setMasterVolume(value);
        return 0;
    }


    public static int setChannelPitch(int channel, float rate) {
        backend.setChannelRate(channel, rate);
        return 0;
    }
}
