/*
 * Actions a ticket may offer; Basic holds the resale kinds.
 */
package com.dravirix.moa.wallet.api.ticket.models

/** An action a ticket offers its holder. */
sealed interface TicketCTA {
    enum class Basic : TicketCTA { FAN_SALE, RESALE }
}
