package com.valritor.sweets3;

/**
 * Maps sound numbers to SoundEntry records.
 */
class SoundTable extends RedBlackTree {

   @Override
   public final int compare(int a, int b) {
      return a - b;
   }

   // Initialize.
   public final SoundTable init() {
      super.self();
      return this;
   }

   // registers a sound. The id comes from the sound driver.
   public final void putSound(int number, String sound, int channel, float volume) {
      // Calls the driver to resolve the sound name, so the entry stores the driver's id rather
      // than the name.
      put(number, new SoundEntry().set(Audio.resolveSound(sound), channel, volume));
   }
}
