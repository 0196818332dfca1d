/*
 * Reads the remote configuration JSON from a file named by a system property, or else from the
 * resource bundled with the SDK.
 */
package com.dravirix.moa.core.data.remoteconfig

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject
import java.io.File

/**
 * The SDK's remote configuration: feature toggles and experiments, read from one JSON file. The file shipped
 * with the SDK is used unless the system property [FILE_PROPERTY] names another one.
 */
object RemoteConfiguration {

    const val FILE_PROPERTY = "dravirix.moa.remoteConfig"

    private const val SHIPPED = "/com/dravirix/moa/core/remote_config.json"

    fun load(): JsonObject {
        // Reads the file on every call, without caching. A missing bundled resource, or a top
        // level that is not a JSON object, throws.
        val text = System.getProperty(FILE_PROPERTY)?.let { File(it).readText() }
            ?: RemoteConfiguration::class.java.getResourceAsStream(SHIPPED)!!.bufferedReader().use { it.readText() }
        return Json.parseToJsonElement(text).jsonObject
    }
}
