package com.dravirix.moa.wallet.api.pass.models

/** The name a ticket is personalized to. */
data class PersonalizationData(val firstName: String? = null, val lastName: String? = null)
