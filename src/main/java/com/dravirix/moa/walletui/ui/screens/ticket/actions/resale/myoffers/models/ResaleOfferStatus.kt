/*
 * Declares the ResaleOfferStatus enum for the my-offers models.
 */
package com.dravirix.moa.walletui.ui.screens.ticket.actions.resale.myoffers.models

enum class ResaleOfferStatus
