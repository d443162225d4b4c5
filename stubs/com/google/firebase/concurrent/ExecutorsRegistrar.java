// Stand-in for Firebase common (ExecutorsRegistrar): the shared background and blocking executors, made on first use, and their components.
package com.google.firebase.concurrent;

import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.components.Lazy;

import java.util.AbstractMap.SimpleEntry;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

import app.handlers.AppUtils;
import app.handlers.ServiceRegistrar;

public final class ExecutorsRegistrar implements ComponentRegistrar {

    public static final Lazy<ScheduledExecutorService> a =
            new Lazy<>(() -> Executors.newScheduledThreadPool(4, factory("Firebase Background")));

    /**
     * Firebase's blocking executor is a cached pool that grows as needed; this one is fixed at
     * max(2, processor count) threads, e.g. 8 on eight cores.
     */
    public static final Lazy<ScheduledExecutorService> c =
            new Lazy<>(() -> Executors.newScheduledThreadPool(
                    Math.max(2, Runtime.getRuntime().availableProcessors()), factory("Firebase Blocking")));

    @Override
    public List<?> getComponents() {
        return Arrays.asList(new SimpleEntry<>("Background", ServiceRegistrar.INSTANCE), new SimpleEntry<>("Blocking", AppUtils.instance));
    }

    // Daemon threads, so an idle pool never keeps the process alive.
    private static ThreadFactory factory(String prefix) {
        AtomicInteger count = new AtomicInteger();
        return runnable -> {
            Thread thread = new Thread(runnable, prefix + " Thread #" + count.getAndIncrement());
            thread.setDaemon(true);
            return thread;
        };
    }
}
