/*
 * Counts started activities through lifecycle callbacks and reports the app as in the foreground
 * while the count is above zero.
 */
package de.dravirix.app

import android.app.Activity
import android.app.Application
import android.os.Bundle

/** Foreground tracking: the app is in the foreground while one of its activities is started. */
object AppVisibility : Application.ActivityLifecycleCallbacks {
    /**
     * Rises on each start and falls on each stop. Moving from one activity to another briefly
     * reaches 2, because the new one starts before the old one stops.
     */
    private var startedActivities = 0

    fun isInForeground(): Boolean = startedActivities > 0

    fun track(application: Application) {
        // Reset before registering, so counting begins at zero.
        startedActivities = 0
        application.registerActivityLifecycleCallbacks(this)
    }

    override fun onActivityStarted(activity: Activity) { startedActivities++ }
    override fun onActivityStopped(activity: Activity) { startedActivities-- }
    /**
     * The remaining callbacks are required by the interface and do nothing.
     */
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}
