package com.valritor.sweets3;

/**
 * Tracks sound and music state on top of the Audio driver and persists the on/off flags and
 * volumes.
 */
class SoundManager {

   boolean soundEnabled = true; // Sound enabled flag.
   boolean musicEnabled = true; // Music enabled flag.
   /**
    * Only playMusic, pauseMusic, resumeMusic, stopMusic and syncMusicState change this.
    */
   int musicState = 0; // 0=stopped,1=playing,2=paused.
   float soundVolume = 1.0f; // Current sound volume (0-1).
   float musicVolume = 1.0f; // Current music volume (0-1).
   SoundTable sounds = new SoundTable().init(); // sound number -> {id,channel,volume} table.
   int lastChannel = 0; // Last used channel.
   float[] pitches = new float[] {1.1223241f, 1.1226158f, 1.0597087f, 1.1223087f, 1.1224489f, 1.1225455f, 1.0592809f}; // Pitch step multipliers, cycled by index.

   public final SoundManager self() {
      return this;
   }

   // Product of the pitch step multipliers for the given number of steps.
   public final float pitchFor(int semitones) {
      float pitch = 1.0f;
      for (int i = 1; i <= semitones; i++) {
         pitch = pitch * pitches[i % 7];
      }
      return pitch;
   }

   // Register a number->sound mapping with its default channel and volume.
   // volume is multiplied by the global soundVolume each time the sound is played.
   public final void registerSound(int number, String sound, int channel, float volume) {
      sounds.putSound(number, sound, channel, volume);
   }

   // Set the volume (0-1) for music playback.
   public final void setMusicVolume(float volume) {
      // Anything below 0.01 is snapped to exactly 0, so tiny values are stored as silence.
      if (volume < 0.01f) {
         volume = 0.0f;
      }
      Audio.setMusicVolume(volume);
      this.musicVolume = volume;
   }

   // Current music volume (0-1).
   public final float getMusicVolume() {
      return musicVolume;
   }

   // Set the volume (0-1) for sound effects.
   public final void setSoundVolume(float volume) {
      if (volume < 0.01f) {
         volume = 0.0f;
      }
      this.soundVolume = volume;
   }

   // Current sound volume (0-1).
   public final float getSoundVolume() {
      return soundVolume;
   }

   // Enable/disable music. When disabled, any playing music stops.
   public final void setMusicEnabled(boolean enabled) {
      // Calls with an unchanged flag return early, so nothing is saved and music is not stopped
      // again.
      if (musicEnabled == enabled) {
         return;
      }
      musicEnabled = enabled;
      GameState2.inputHandler.putBoolean("music_enabled", enabled);
      GameState2.inputHandler.save(false);
      // Enabling does not start music; playMusic must be called again.
      if (!enabled) {
         stopMusic();
      }
   }

   // Is music currently enabled?
   public final boolean isMusicEnabled() {
      return musicEnabled;
   }

   // Pause music playback (only if it's currently playing). Tracked so resumeMusic can continue it.
   public final void pauseMusic() {
      // Only a playing track is paused; stopped or already paused music is left alone.
      if (musicState == 1) {
         Audio.pauseMusic();
         musicState = 2;
      }
   }

   // Start or resume a music track. Respects the enabled flag.
   public final void playMusic(String track, int looping) {
      if (!musicEnabled) {
         return;
      }
      // Re-apply the volume before playing.
      Audio.setMusicVolume(musicVolume);
      // From paused this resumes the paused track and ignores the track argument; from playing
      // neither branch runs.
      if (musicState == 2) {
         Audio.resumeMusic();
      }
      if (musicState == 0) {
         Audio.startMusic(track, looping);
      }
      musicState = 1;
   }

   // Play a sound effect on a channel at the given playback rate.
   // channel -1 uses the channel the sound was registered with, -2 the next channel after the last used one.
   public final void playSound(int sound, int channel, float rate) {
      if (!isSoundEnabled()) {
         return;
      }
      SoundEntry entry = sounds.getValue(sound);
      if (entry != null) {
         int ch = channel;
         if (ch == -1) {
            ch = entry.channel;
         }
         if (ch == -2) {
            // The next channel is capped at 31, so once channel 31 is reached every -2 request
            // stays on 31.
            ch = MathUtil.clamp(lastChannel + 1, 0, 31);
         }
         Audio.setChannelPitch(ch, rate);
         // The effective volume is the registered volume times the global volume, e.g. 0.5 × 0.8 =
         // 0.4.
         Audio.setChannelVolume(ch, entry.volume * soundVolume);
         Audio.startSound(entry.id, ch, 0);
         lastChannel = ch;
      }
   }

   // Resume music playback (only if it was paused). Respects the enabled flag.
   public final void resumeMusic() {
      if (!isMusicEnabled()) {
         return;
      }
      if (musicState == 2) {
         Audio.resumeMusic();
         musicState = 1;
      }
   }

   // Save the current sound and music volumes to user preferences.
   public final void saveVolumes() {
      GameState2.inputHandler.putFloat("sound_volume", soundVolume);
      GameState2.inputHandler.putFloat("music_volume", musicVolume);
      GameState2.inputHandler.save(false);
   }

   // Set the volume (0-1) for a registered sound effect.
   public final void setChannelVolume(int sound, float volume) {
      SoundEntry entry = sounds.getValue(sound);
      if (entry != null) {
         entry.volume = volume;
      }
   }

   // Enable/disable sound effects. Audio never plays when disabled.
   public final void setSoundEnabled(boolean enabled) {
      if (soundEnabled == enabled) {
         return;
      }
      soundEnabled = enabled;
      // Persist across app restarts.
      GameState2.inputHandler.putBoolean("sound_enabled", enabled);
      GameState2.inputHandler.save(false);
   }

   // Is sound currently enabled?
   public final boolean isSoundEnabled() {
      return soundEnabled;
   }

   // Stop the currently playing music.
   public final void stopMusic() {
      Audio.stopMusic();
      musicState = 0;
   }

   // Sync musicState from the driver.
   public final void syncMusicState() {
      int state = Audio.getMusicState();
      // Driver states outside 0–2 leave musicState unchanged.
      switch (state) {
         case 0:
            musicState = 0;
            break;
         case 1:
            musicState = 1;
            break;
         case 2:
            musicState = 2;
            break;
         default:
            break;
      }
   }

   public final void play(int sound, int channel, float rate) {
      playSound(sound, channel, rate);
   }

   public final void loadSound(int number, String sound, int channel, float volume) {
      registerSound(number, sound, channel, volume);
   }
}
