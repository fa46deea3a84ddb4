package com.valritor.sweets3;

/**
 * A loaded sound sample.
 */
class Sound {
    SoundCache handle;

    /**
     * Returns this so that construction and init chain in one expression.
     */
    final Sound init(SoundCache handle) {
        this.handle = handle;
        return this;
    }
}
