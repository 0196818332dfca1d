// Stand-in for the resale API server: on loopback, it computes offer summaries (price, service fee, payout,
// offer period) from the requested tickets, publishes and edits offers, refuses tickets already on offer, and
// serves the payout-method page whose form changes the seller's payout method.
package resaleapi

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.double
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.time.Duration
import java.time.Instant
import kotlin.math.round

class ResaleApiServer(port: Int = 0, private val feePercent: Double = 10.0) {
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
    val url: String get() = "http://${server.address.hostString}:${server.address.port}"

    /** Published offers by id: their ticket ids. */
    val offers = linkedMapOf<String, List<String>>()
    var payoutType = "CREDIT_CARD"
    var payoutAccount = "**** 8036"

    init {
        server.createContext("/") { ex -> ex.use { handle(it) } }
    }

    fun start() = apply { server.start() }
    fun stop() = server.stop(0)

    private fun handle(ex: HttpExchange) {
        val path = ex.requestURI.path
        val body = ex.requestBody.readBytes().decodeToString()
        when {
            ex.requestMethod == "POST" && path == "/offers/summary" -> summary(ex, Json.parseToJsonElement(body).jsonObject)
            ex.requestMethod == "POST" && path == "/offers" -> publish(ex, Json.parseToJsonElement(body).jsonObject, null)
            ex.requestMethod == "PUT" && path.startsWith("/offers/") ->
                publish(ex, Json.parseToJsonElement(body).jsonObject, path.removePrefix("/offers/"))
            path == "/payout-url" -> send(ex, 200, buildJsonObject { put("url", "$url/payout") }.toString())
            path == "/payout" && ex.requestMethod == "POST" -> {
                val iban = URLDecoder.decode(body.substringAfter("iban="), Charsets.UTF_8).filter { it.isLetterOrDigit() }
                payoutType = "BANK_ACCOUNT"
                payoutAccount = "**** ${iban.takeLast(4)}"
                send(ex, 200, PAGE.format("<p>Saved.</p><script>window.addEventListener('MOABridgeReady', function() " +
                    "{ window.dispatchEvent(new CustomEvent('TriggerAppEvent', {detail: {event: 'payoutSaved'}})); });</script>"), "text/html")
            }
            path == "/payout" -> send(ex, 200, PAGE.format("<form method='post'><label>IBAN <input name='iban'></label>" +
                "<button>Save</button></form>"), "text/html")
            else -> error(ex, 404, "No such resource: $path")
        }
    }

    private fun tickets(request: JsonObject) = request["tickets"]!!.jsonArray.map {
        it.jsonObject["ticketId"]!!.jsonPrimitive.content to it.jsonObject["price"]!!.jsonPrimitive.double
    }

    private fun summary(ex: HttpExchange, request: JsonObject) {
        val tickets = tickets(request)
        if (tickets.isEmpty() || tickets.any { it.second <= 0 }) return error(ex, 400, "Select tickets and give each a price above 0")
        val price = cents(tickets.sumOf { it.second })
        val fee = cents(price * feePercent / 100)
        val now = Instant.now()
        send(ex, 200, buildJsonObject {
            put("startDate", now.toString())
            put("endDate", now.plus(Duration.ofDays(14)).toString())
            put("currency", request["currency"]!!.jsonPrimitive.content)
            put("priceTicketSum", price)
            put("sellerServiceFeePercent", feePercent)
            put("tickets", buildJsonArray { tickets.forEach { (id, p) -> add(buildJsonObject { put("ticketId", id); put("price", p) }) } })
            request["offerId"]?.let { put("id", it) }
            put("sellerPayoutAmountTicketSum", cents(price - fee))
            put("sellerServiceFeeGrossAmountTicketSum", fee)
            put("paymentReference", buildJsonObject { put("type", payoutType); put("accountNumber", payoutAccount) })
        }.toString())
    }

    private fun publish(ex: HttpExchange, request: JsonObject, offerId: String?) {
        val ids = tickets(request).map { it.first }
        if (offerId != null && offerId !in offers) return error(ex, 404, "No offer $offerId")
        val taken = ids.firstOrNull { id -> offers.any { (offer, tickets) -> offer != offerId && id in tickets } }
        if (taken != null) return error(ex, 409, "Ticket $taken is already on offer")
        val id = offerId ?: "offer-${offers.size + 1}"
        offers[id] = ids
        send(ex, 200, buildJsonObject {
            put("id", id)
            put("shortId", id.substringAfter('-'))
            put("status", "ACTIVE")
            put("endDate", Instant.now().plus(Duration.ofDays(14)).toString())
            put("ticketQuantity", ids.size)
            put("priceTicketSum", cents(tickets(request).sumOf { it.second }))
            put("canBeCancelled", true)
            put("canBeEdited", true)
            put("currency", request["currency"]!!.jsonPrimitive.content)
        }.toString())
    }

    private fun cents(value: Double) = round(value * 100) / 100

    private fun error(ex: HttpExchange, status: Int, message: String) = send(ex, status, buildJsonObject { put("message", message) }.toString())

    private fun send(ex: HttpExchange, status: Int, body: String, type: String = "application/json") {
        val bytes = body.encodeToByteArray()
        ex.responseHeaders.add("Content-Type", "$type; charset=utf-8")
        ex.sendResponseHeaders(status, bytes.size.toLong())
        ex.responseBody.write(bytes)
    }

    private companion object {
        const val PAGE = "<!DOCTYPE html><html><head><title>Payout method</title></head><body><h1>Payout method</h1>%s</body></html>"
    }
}
