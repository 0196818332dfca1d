package de.dravirix.app.debugmenu

/**
 * Each value is looked up as a distinct key, so two entries must never share a string.
 */
object DebugMenuConstants {

    /** Key to open feature toggle screen in debug mode */
    const val SHOW_FEATURE_TOGGLE_INSPECTION_SCREEN = "ShowFeatureToggleInspectionScreen"

    /** Key to reload macros */
    const val RELOAD_MACROS = "ReloadMacros"

    /** Key to open overlay in debug mode */
    const val SHOW_OVERLAY = "ShowOverlay"

    /** Key To Open Pattern Library Screen */
    const val SHOW_PATTERN_LIBRARY_SCREEN = "ShowPatternLibraryScreen"

    /** Key to open new onboarding flow */
    const val SHOW_NEW_ONBOARDING_FLOW = "ShowNewOnboardingFlow"

    /** Key to open new resale flow */
    const val SHOW_RESALE_FLOW = "ShowResaleFlow"

    /** Key to open  paypal flow */
    const val PAYPAL = "PayPal"

    /** Key to delete the uuid and rx shared preferences */
    const val DELETE_UUID_AND_RX_PREF = "DeleteUUID and RxSharedPref"
}
