/*
 * Supplies fixed build and project metadata through the ProjectConfig interface, as a singleton
 * whose values are all string constants set in the source.
 */
package io.embrace.android.embracesdk.internal.config.instrumented

import io.embrace.android.embracesdk.internal.config.instrumented.schema.ProjectConfig

/**
 * Instrumented source code for [ProjectConfig].
 */
@EmbraceInstrumented
internal object ProjectConfigImpl : ProjectConfig {
    override val versionName: String = "6.11.0"
    /**
     * This is held as a String, so any numeric comparison needs parsing first.
     */
    override val versionCode: String = "5036452"
    override val buildType: String = "release"
    override val packageName: String = "com.example.mobile.app.Android"
    override val buildId: String = "5C2061BF26334E0B985C914C76D5E5B3"
    override val appId: String = "APP_ID"
    override val appFramework: String = "native"
    override val buildFlavor: String = "sample"
}
