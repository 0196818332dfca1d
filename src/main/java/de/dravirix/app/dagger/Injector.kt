/*
 * Reading the component before Application.onCreate sets it throws.
 */
package de.dravirix.app.dagger

/** Holds the app's Dagger component, created by the Application at start. */
object Injector {
    lateinit var applicationComponent: ApplicationComponent
}
