/*
 * Checks OrderTicket.isResaleAllowed over four tickets. A TICKET with FAN_SALE or RESALE among its
 * CTAs allows resale. A TICKET with no CTAs doesn't, and a PASS doesn't even when it has both
 * CTAs.
 */
package com.dravirix.moa.wallet.api.order.models

import com.dravirix.moa.wallet.api.ticket.models.TicketCTA.Basic.FAN_SALE
import com.dravirix.moa.wallet.api.ticket.models.TicketCTA.Basic.RESALE
import org.junit.Assert.assertEquals
import org.junit.Test

class OrderTicketTest {
    @Test
    fun resaleNeedsFanSaleOrResaleAndNoPass() {
        assertEquals(
            listOf(true, true, false, false),
            listOf(
                OrderTicket(OrderTicketType.TICKET, listOf(FAN_SALE)),
                OrderTicket(OrderTicketType.TICKET, listOf(RESALE)),
                OrderTicket(OrderTicketType.TICKET, emptyList()),
                OrderTicket(OrderTicketType.PASS, listOf(FAN_SALE, RESALE)),
            ).map { it.isResaleAllowed() },
        )
    }
}
