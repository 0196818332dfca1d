package com.dravirix.moa.android.core.connect.flavor

/** The brands the SDK's screens can be themed for. */
enum class FlavorType { DRAVIRIX, FNAC }
