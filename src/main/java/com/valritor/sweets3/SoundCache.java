package com.valritor.sweets3;

import android.media.SoundPool;

import java.util.Vector;

// Holds a SoundPool sound id; released ids are queued and unloaded later.
class SoundCache
{
    int soundId;
    static Vector pendingSounds;

    SoundCache()
    {
        soundId = 0;
    }

    /**
     * Any id that fails to unload stays queued for the next call. An empty queue returns at once.
     */
    static void unloadAll(SoundPool pool)
    {
        int remaining = pendingSounds.size();
        if (remaining == 0)
        {
            return;
        }
        Vector stillFailing = new Vector();
        for (int i = 0; i < remaining; i++)
        {
            Integer boxed = (Integer)(pendingSounds.elementAt(i));
            // Try to unload it; if unloading fails, keep it queued
            if (!(pool.unload(boxed)))
            {
                stillFailing.add(boxed);
            }
        }
        // Only the ids handled here are taken off, so one queued meanwhile stays.
        pendingSounds.subList(0, remaining).clear();
        pendingSounds.addAll(0, stillFailing);
    }

    /**
     * Moves a nonzero id to the shared pending queue for a later unloadAll. Zero means no sound is
     * held, so nothing is queued. Always returns 0.
     */
    int queueSound()
    {
        if (soundId != 0)
        {
            pendingSounds.add(soundId);
            soundId = 0;
        }
        return 0;
    }

    void setSoundId(int id)
    {
        soundId = id;
    }

    static {
        pendingSounds = new Vector();
    }

    /**
     * Finalization runs on the collector's thread. The queue is a Vector, so its add is
     * synchronized.
     */
    @Override
    protected void finalize()
    {
        queueSound();
    }
}
