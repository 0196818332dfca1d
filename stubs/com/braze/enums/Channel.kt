// Stand-in for Braze's Channel: where a clicked message came from.
package com.braze.enums

/**
 * Braze's Channel has more values.
 */
enum class Channel { PUSH, INAPP_MESSAGE }
