package com.valritor.sweets3;

/**
 * A registered sound: the sample, the channel it plays on and its volume.
 */
class SoundEntry {
    Sound id;
    int channel;
    float volume;

    /**
     * Overwrites all three fields and returns this for chaining.
     */
    final SoundEntry set(Sound id, int channel, float volume) {
        this.id = id;
        this.channel = channel;
        this.volume = volume;
        return this;
    }
}
