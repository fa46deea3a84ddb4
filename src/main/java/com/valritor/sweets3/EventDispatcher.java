/*
 * Runs a static list of Callback2 sources one after another from pollAll, recording the source
 * being run in activeSource. unregister clears activeSource when it removes the running source,
 * and pollAll reads that to avoid skipping the entry that shifts into the same index. A pollAll
 * that starts while a source is running returns at once.
 */
package com.valritor.sweets3;

abstract class EventDispatcher {
    static Callback2 activeSource;
    static EntityList sources;
    public static void register(Callback2 source) {
        if (EventDispatcher.sources.contains(source)) {
            // A duplicate only logs a message and is still added, so that source will run twice
            // per poll.
            Helpers.log("Async event source is already active");
        }
        EventDispatcher.sources.add(source);
    }
    public static void unregister(Callback2 source) {
        if (source == EventDispatcher.activeSource) {
            EventDispatcher.activeSource = null;
        }
        EventDispatcher.sources.remove(source);
    }
    public static int pollAll() {
        if (EventDispatcher.activeSource != null) {
            return 0;
        }
        int i = 0;
        // size() is re-read on each pass, so sources added during polling also run in the same
        // pass.
        while (i < EventDispatcher.sources.size()) {
            EventDispatcher.activeSource = EventDispatcher.sources.get(i);
            EventDispatcher.activeSource.execute();
            // A source that unregistered itself cleared activeSource; the next one now sits at the same index
            if (EventDispatcher.activeSource != null) i++;
        }
        EventDispatcher.activeSource = null;
        return 0;
    }
}
