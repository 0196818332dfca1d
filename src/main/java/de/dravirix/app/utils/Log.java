/*
 * Passes tags and messages unchanged to android.util.Log, and builds a Scheduler for the main
 * thread.
 */
package de.dravirix.app.utils;

import android.os.Handler;
import android.os.Looper;

import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.schedulers.Schedulers;

/** The app's logging, on Android's log. */
public final class Log {
    private Log() {
    }

    public static void d(String tag, String message) {
        android.util.Log.d(tag, message);
    }

    public static void w(String tag, String message) {
        android.util.Log.w(tag, message);
    }

    public static void e(String tag, String message) {
        android.util.Log.e(tag, message);
    }

    public static void e(String tag, String message, Throwable t) {
        android.util.Log.e(tag, message, t);
    }

    /** Runs work on Android's main thread (its Looper). */
    public static Scheduler androidMainScheduler() {
        Handler handler = new Handler(Looper.getMainLooper());
        // Each task is posted to the main Looper's queue, so tasks run there one at a time in
        // posting order; every call builds a new Handler and Scheduler.
        return Schedulers.from(handler::post);
    }
}
