package com.elrolia.utils;

import java.util.concurrent.TimeUnit;

/**
 * Stopwatch: end() gives the time since start() in the watcher's unit.
 */
public class Watcher {

    private final TimeUnit unit;
    private long startNs;

    public Watcher(TimeUnit unit) {
        this.unit = unit;
    }

    public void start() {
        startNs = System.nanoTime();
    }

    public double end() {
        return (double) (System.nanoTime() - startNs) / unit.toNanos(1);
    }
}
