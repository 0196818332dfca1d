// Stand-in for the Embrace SDK (an observability service not rebuilt here): records the start, the session
// properties and the logged messages so that a run can read them.
package io.embrace.android.embracesdk

import android.content.Context

enum class Severity { ERROR }

object Embrace {
    class Message(val message: String, val severity: Severity, val properties: Map<String, Any>?)

    var startedWith: Context? = null
        private set
    val sessionProperties = mutableMapOf<String, String>()
    val messages = mutableListOf<Message>()

    fun start(context: Context) {
        startedWith = context
        sessionProperties.clear()
    }

    /**
     * Ignores permanent and always returns true; Embrace keeps permanent properties across
     * sessions.
     */
    fun addSessionProperty(key: String, value: String, permanent: Boolean): Boolean {
        sessionProperties[key] = value
        return true
    }

    fun logMessage(message: String, severity: Severity, properties: Map<String, Any>?) {
        messages += Message(message, severity, properties)
    }
}
