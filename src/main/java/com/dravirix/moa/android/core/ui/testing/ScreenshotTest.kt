package com.dravirix.moa.android.core.ui.testing

/** Marks a preview that the screenshot tests render. */
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.FUNCTION)
annotation class ScreenshotTest
