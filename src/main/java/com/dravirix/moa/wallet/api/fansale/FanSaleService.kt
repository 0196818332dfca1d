/*
 * Talks to the resale API over HttpURLConnection with JSON bodies. Every public call goes through
 * call, which sends the method, path and optional OfferRequest and returns the raw response text.
 * prepareOffer gets a priced summary for chosen tickets, publishOffer turns such a summary into a
 * live offer, and payoutUrl fetches a page address; responses are decoded, ignoring unknown keys,
 * and mapped onto the wallet's models.
 */
package com.dravirix.moa.wallet.api.fansale

import com.dravirix.moa.core.api.error.GeneralError
import com.dravirix.moa.wallet.api.fansale.models.CustomerOffer
import com.dravirix.moa.wallet.api.fansale.models.CustomerOfferStatus
import com.dravirix.moa.wallet.api.fansale.models.OfferSummary
import com.dravirix.moa.wallet.api.fansale.models.ResalePaymentReference
import com.dravirix.moa.wallet.api.fansale.models.ResalePaymentReferenceType
import com.dravirix.moa.wallet.api.fansale.models.ResaleTicket
import com.dravirix.moa.wallet.generated.resalecreation.ROCustomerOfferDTO
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import java.net.HttpURLConnection
import java.net.URI
import kotlin.time.Instant

/**
 * The resale API at [baseUrl] (the setting `dravirix.moa.resaleApi`): offer summaries, publishing and editing
 * offers, the payout-method page. A refused or failed call throws [GeneralError.Unknown] with the server's message.
 */
internal class FanSaleService(private val baseUrl: String) {
    /**
     * Prices the tickets without publishing them; a non-null offerId prices a change to that
     * existing offer. Dates arrive as ISO-8601 strings parsed into Instants, and
     * paymentReference.type must match a ResalePaymentReferenceType name exactly, as valueOf
     * throws IllegalArgumentException for any other.
     */
    fun prepareOffer(tickets: List<ResaleTicket>, currency: String, offerId: String? = null): OfferSummary =
        json.decodeFromString<SummaryDto>(call("POST", "/offers/summary", OfferRequest(tickets.map(::TicketDto), currency, offerId))).let {
            OfferSummary(
                Instant.parse(it.startDate), Instant.parse(it.endDate), it.currency, it.priceTicketSum, it.sellerServiceFeePercent,
                it.tickets.map { t -> ResaleTicket(t.ticketId, t.price) }, it.id, it.shortId, it.sellerPayoutAmountTicketSum,
                it.sellerServiceFeeGrossAmountTicketSum,
                it.paymentReference?.let { p -> ResalePaymentReference(ResalePaymentReferenceType.valueOf(p.type), p.accountNumber) },
            )
        }

    /** Publishes [summary] as a new offer, or saves it over the offer it was prepared for. */
    fun publishOffer(summary: OfferSummary): CustomerOffer {
        val request = OfferRequest(summary.tickets.map(::TicketDto), summary.currency, summary.id)
        // A summary without id goes to POST /offers; one with an id goes as PUT to that offer's
        // path, and the id also travels in the body.
        val dto = json.decodeFromString<ROCustomerOfferDTO>(
            if (summary.id == null) call("POST", "/offers", request) else call("PUT", "/offers/${summary.id}", request),
        )
        return CustomerOffer(
            dto.id, dto.shortId, CustomerOfferStatus.valueOf(dto.status!!), dto.endDate?.let(Instant::parse),
            dto.ticketQuantity, dto.priceTicketSum, dto.canBeCancelled, dto.canBeEdited, dto.tdlEventId, dto.currency,
        )
    }

    /**
     * Expects a JSON object with a string url field and returns that string's content.
     */
    fun payoutUrl(): String = json.parseToJsonElement(call("GET", "/payout-url", null)).jsonObject["url"]!!.jsonPrimitive.content

    /**
     * Every response code of 400 or more becomes GeneralError.Unknown, while lower codes return
     * the body as text. An IOException from connecting, writing or reading is rethrown as
     * GeneralError.Unknown carrying its message.
     */
    private fun call(method: String, path: String, body: OfferRequest?): String = try {
        val connection = URI(baseUrl + path).toURL().openConnection() as HttpURLConnection
        connection.requestMethod = method
        if (body != null) {
            connection.doOutput = true
            connection.setRequestProperty("Content-Type", "application/json")
            // Json writes the null offerId of a new offer as an explicit null field.
            connection.outputStream.use { it.write(json.encodeToString(body).encodeToByteArray()) }
        }
        if (connection.responseCode >= 400) {
            // errorStream can be null when the server sends no error body, which leaves an empty
            // message.
            val error = connection.errorStream?.readBytes()?.decodeToString().orEmpty()
            // The body's message field is preferred, and the raw body is the fallback:
            // {"message":"Sold out"} gives "Sold out", while a plain "Bad Gateway" body gives "Bad
            // Gateway".
            throw GeneralError.Unknown(runCatching { json.parseToJsonElement(error).jsonObject["message"]!!.jsonPrimitive.content }.getOrDefault(error))
        }
        connection.inputStream.use { it.readBytes().decodeToString() }
    } catch (e: java.io.IOException) {
        throw GeneralError.Unknown(e.message)
    }

    /**
     * The secondary constructor lets tickets.map(::TicketDto) convert ResaleTickets directly.
     */
    @Serializable private class TicketDto(val ticketId: String, val price: Double) { constructor(t: ResaleTicket) : this(t.ticketId, t.price) }
    @Serializable private class OfferRequest(val tickets: List<TicketDto>, val currency: String, val offerId: String?)
    @Serializable private class PaymentReferenceDto(val type: String, val accountNumber: String)
    @Serializable private class SummaryDto(
        val startDate: String, val endDate: String, val currency: String, val priceTicketSum: Double,
        val sellerServiceFeePercent: Double, val tickets: List<TicketDto>, val id: String? = null, val shortId: String? = null,
        val sellerPayoutAmountTicketSum: Double? = null, val sellerServiceFeeGrossAmountTicketSum: Double? = null,
        val paymentReference: PaymentReferenceDto? = null,
    )

    private companion object {
        val json = Json { ignoreUnknownKeys = true }
    }
}
