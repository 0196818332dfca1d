/*
 * The contract the host app implements so the wallet UI can read app identity, version, backend
 * Environment, flavor, legal links and UTM parameters.
 */
package com.dravirix.moa.walletui.domain

import com.dravirix.moa.walletui.ui.common.environment.Environment

/** The host app's settings that the wallet UI reads. */
interface WalletUIConfigProvider {
    fun getAppScheme(): String
    fun getVersionName(): String
    fun getVersionCode(): Int
    fun getEnvironment(): Environment
    fun getFlavor(): String
    fun getEnvAffiliate(): String
    fun getLegalLinkList(): List<String>
    fun getUtmTrackingParams(): String?
    val isMOA: Boolean
}
