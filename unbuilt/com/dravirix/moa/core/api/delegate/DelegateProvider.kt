package com.dravirix.moa.core.api.delegate

import com.dravirix.moa.core.api.analytics.delegate.NativeAnalyticsTracker
import com.dravirix.moa.core.api.experiment.config.ExperimentConfigDelegate
import com.dravirix.moa.core.api.imagepreloading.ImagePreloadService
import com.dravirix.moa.core.api.logging.LoggingService
import com.dravirix.moa.core.api.oauth.OAuth2Delegate
import com.dravirix.moa.core.api.observability.GrafanaLoggerDelegate
import com.dravirix.moa.core.api.updatesequence.UpdateSequenceDelegate

/**
 * Provides access to the various Delegate implementations needed by
 * features that need Core functionality
 */

interface DelegateProvider {
    /**
     * Provides access to OAuth2Delegate functionality
     */
    val oAuthDelegate: OAuth2Delegate

    /**
     * Provides access to SecurityDelegate functionality
     */
    fun securityDelegate(): SecurityDelegate

    /**
     * Provides access to ExperimentConfigDelegate functionality
     */
    fun experimentConfigDelegate(): ExperimentConfigDelegate

    /**
     * Provides access to LoggingService functionality
     */
    fun loggingService(): LoggingService

    /**
     * Provides access to ImagePreloadService functionality
     */
    fun preloadImageService(): ImagePreloadService

    /**
     * Provides access to UpdateSequenceDelegate functionality
     */
    fun updateSequenceDelegate(): UpdateSequenceDelegate

    /**
     * Provides access to GrafanaLogger functionality
     */
    fun grafanaLoggerDelegate(): GrafanaLoggerDelegate

    /**
     * Provides access to NativeAnalyticsTracker functionality
     */
    fun nativeAnalyticsTracker(): NativeAnalyticsTracker
}
