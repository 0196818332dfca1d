package com.dravirix.moa.wallet.api.order.models

import com.dravirix.moa.wallet.api.ticket.models.TicketCTA

/**
 * Ticket is resellable under two conditions:
 *
 * The ticket must allow resale (determined by the presence of `FAN_SALE` or `RESALE` in the `allowedActions`).
 * The ticket must not be a `PASS`.
 *
 * @return `true` if the ticket meets the criteria for reselling, `false` otherwise.
 */
fun OrderTicket.isResaleAllowed(): Boolean {
    // Either action alone is enough; an empty allowedActions list yields false.
    val isAllowed = allowedActions.contains(TicketCTA.Basic.FAN_SALE) || allowedActions.contains(TicketCTA.Basic.RESALE)
    // A PASS is never resellable, even when allowedActions include FAN_SALE or RESALE.
    return isAllowed && ticketType != OrderTicketType.PASS
}

enum class OrderTicketType { TICKET, PASS }

/** A ticket of an order, with the actions its holder may take. */
data class OrderTicket(
    val ticketType: OrderTicketType,
    val allowedActions: List<TicketCTA>,
)
