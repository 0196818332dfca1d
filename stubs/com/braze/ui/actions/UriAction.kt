// Stand-in for Braze's UriAction: the URI a message opens and the channel it came from.
package com.braze.ui.actions

import android.net.Uri
import com.braze.enums.Channel

/**
 * Braze's UriAction also carries extras.
 */
class UriAction(val uri: Uri, val channel: Channel)
