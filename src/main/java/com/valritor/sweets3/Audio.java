package com.valritor.sweets3;

/**
 * Static facade over the backend. setBackend must run before any other call. The int-returning
 * wrappers always return 0.
 */
abstract class Audio {

    static AudioBackend backend;

    public static Sound loadSound(String path) {
        SoundHandle sample = backend.loadSample(ResourcePath.resolve(path));
        // A sample that fails to load gives null instead of a Sound.
        if (sample != null) {
            return new Sound().init(sample);
        }
        return null;
    }

    public static int stopAll() {
        backend.stopAll();
        return 0;
    }

    public static int pauseAll() {
        backend.pauseAll();
        return 0;
    }

    public static int releaseAll() {
        backend.releaseAll();
        return 0;
    }

    public static int getChannelCount() {
        return backend.getChannelCount();
    }

    public static int getDuration(String path, int handleIndex) {
        return backend.getDuration(ResourcePath.resolve(path), handleIndex);
    }

    public static int setHandleParams(Sound sound, int key, int value) {
        // A null sound or handle is skipped without effect.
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

    public static int setMasterVolume(float value) {
        backend.setMasterVolume(value);
        return 0;
    }

}
