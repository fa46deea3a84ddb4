package com.valritor.sweets3;

/**
 * Work on a worker thread: clearTask (or start) runs run() on a new daemon thread, and the task
 * is busy until run() returns. run() does update() unless a subclass replaces it.
 */
abstract class NetworkTask {
    /**
     * volatile so the calling thread sees the worker's reset of the flag.
     */
    volatile boolean running;

    void run() {
        update();
    }

    public void update() {
    }

    final void clearTask() {
        // Set before the thread starts, so isBusy is already true when clearTask returns.
        running = true;
        Thread thread = new Thread(() -> {
            try {
                run();
            } finally {
                // Cleared even when run throws.
                running = false;
            }
        });
        // A daemon thread does not keep the process alive on its own.
        thread.setDaemon(true);
        thread.start();
    }

    public void start() {
        clearTask();
    }

    final boolean isBusy() {
        return running;
    }

    /** True while the work still runs. */
    final boolean isDone() {
        return running;
    }

    final NetworkTask init() {
        return this;
    }
}
