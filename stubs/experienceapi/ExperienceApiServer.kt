// Stand-in for the experience API server: serves each swim lane's items page by page from a JSON data file
// ({"<swimlaneId>": [item, ...]}) given at its start, and the files beside it (item images), on loopback.
package experienceapi
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList

/** Binds [port] (any free one when 0) on loopback at once; requests wait until [start]. */
class ExperienceApiServer(private val dataFile: File, port: Int = 0) {
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
    val port: Int get() = server.address.port
    val url: String get() = "http://${server.address.hostString}:$port"
    /** The offset of each page asked for, in order. */
    val requestedOffsets = CopyOnWriteArrayList<Int>()

    init { server.createContext("/") { handle(it) } }

    fun start() = server.start()
    fun stop() = server.stop(0)

    private fun handle(exchange: HttpExchange) = exchange.use {
        val query = it.requestURI.rawQuery.orEmpty().split('&').filter { p -> '=' in p }
            .associate { p -> p.substringBefore('=') to java.net.URLDecoder.decode(p.substringAfter('='), "UTF-8") }
        val lane = query["swimlaneId"]
        val body = if (lane == null) {
            File(dataFile.parentFile, it.requestURI.path).takeIf(File::isFile)?.readBytes()
        } else {
            Json.parseToJsonElement(dataFile.readText()).jsonObject[lane]?.jsonArray?.let { items ->
                val offset = query["offset"]?.toInt() ?: 0
                val page = items.drop(offset).take(query["limit"]?.toInt() ?: items.size)
                requestedOffsets += offset
                val next = (offset + page.size).takeIf { n -> page.isNotEmpty() && n < items.size }
                JsonObject(mapOf("items" to JsonArray(page), "nextOffset" to JsonPrimitive(next))).toString().toByteArray()
            }
        }
        if (body == null) it.sendResponseHeaders(404, -1) else {
            it.sendResponseHeaders(200, body.size.toLong())
            it.responseBody.write(body)
        }
    }
}
