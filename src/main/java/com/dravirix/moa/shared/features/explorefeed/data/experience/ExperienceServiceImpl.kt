/*
 * Fetches one page of a swim lane's items over HTTP and decodes it into an ExperienceFeed. Non-200
 * answers and I/O failures become ServiceResult.Error. The blocking connection work runs on
 * Dispatchers.IO, and every item's imageUrl is resolved against the request URL before the feed is
 * returned.
 */
package com.dravirix.moa.shared.features.explorefeed.data.experience

import com.dravirix.moa.core.api.common.ServiceResult
import com.dravirix.moa.core.api.error.SDKException
import com.dravirix.moa.shared.features.explorefeed.api.experience.ExperienceService
import com.dravirix.moa.shared.features.explorefeed.api.experience.models.experienceitem.ExperienceFeed
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

private const val TIMEOUT_MILLIS = 10_000

/** [ExperienceService] over HTTP: GET the swim lane's URL with swimlaneId, offset and limit; JSON back. */
class ExperienceServiceImpl : ExperienceService {
    private val json = Json { ignoreUnknownKeys = true }

    override suspend fun getItemFeed(swimlaneId: String, url: String, offset: Int, limit: Int): ServiceResult<ExperienceFeed> =
        withContext(Dispatchers.IO) {
            // URLEncoder applies form encoding, so a swimlaneId of "a b&c" is sent as "a+b%26c";
            // offset and limit go in as plain integers.
            val request = URL("$url?swimlaneId=${URLEncoder.encode(swimlaneId, "UTF-8")}&offset=$offset&limit=$limit")
            try {
                val connection = request.openConnection() as HttpURLConnection
                connection.connectTimeout = TIMEOUT_MILLIS
                connection.readTimeout = TIMEOUT_MILLIS
                try {
                    // Reading responseCode sends the request; a connect or read timeout after
                    // TIMEOUT_MILLIS is an IOException and lands in the catch below.
                    if (connection.responseCode != HttpURLConnection.HTTP_OK) {
                        return@withContext ServiceResult.Error(SDKException("HTTP ${connection.responseCode} from $request"))
                    }
                    // Unknown JSON keys are skipped. A relative imageUrl such as "img/1.png"
                    // replaces the last path segment and the query of the request URL, an absolute
                    // one is kept as is, and a null one stays null.
                    val feed = json.decodeFromString<ExperienceFeed>(connection.inputStream.bufferedReader().use { it.readText() })
                    // Image URLs may be given relative to the swim lane's URL.
                    ServiceResult.Success(feed.copy(items = feed.items.map { it.copy(imageUrl = it.imageUrl?.let { u -> URL(request, u).toString() }) }))
                } finally {
                    // Also runs after the early return for a non-200 code.
                    connection.disconnect()
                }
            } catch (e: IOException) {
                ServiceResult.Error(SDKException("Request to $request failed", e))
            }
        }
}
