/*
 * A single-method callback that receives a clicked link as a Uri; as a fun interface, a Kotlin
 * lambda can implement it.
 */
package de.dravirix.app.services.braze

import android.net.Uri

/** Receives the Braze links that the app handles itself (DravirixBrazeDeeplinkHandler's callback). */
fun interface OnBrazeUrlClicked {
    fun onUrlClicked(uri: Uri)
}
