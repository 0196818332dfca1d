/*
 * Holds the activity a script runs for, fixed at construction; operations reach it through
 * AbstractOperation.getContext.
 */
package de.dravirix.app.scripting;

import android.app.Activity;

/** What a script runs in: the activity that called it. */
public class Environment {
    private final Activity activity;

    public Environment(Activity activity) {
        this.activity = activity;
    }

    public Activity getActivity() {
        return activity;
    }
}
