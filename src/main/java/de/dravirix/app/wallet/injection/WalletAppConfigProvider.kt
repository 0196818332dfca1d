/*
 * Gives the wallet UI a fixed set of app settings. Every getter returns a constant, except
 * getEnvironment, which checks getFlavor for substrings. Creating an instance only writes a debug
 * log.
 */
package de.dravirix.app.wallet.injection

import com.dravirix.moa.walletui.domain.WalletUIConfigProvider
import com.dravirix.moa.walletui.ui.common.environment.Environment

import de.dravirix.app.utils.Log

class WalletAppConfigProvider: WalletUIConfigProvider {

    private val tag = "WalletAppConfigProvider"

    init {
        Log.d(tag, "--> WalletAppConfigProvider.init")
    }

    override fun getAppScheme(): String = "com.entradas.mobile.app.Android"

    override fun getVersionName(): String = "6.11.0"

    override fun getVersionCode(): Int = 5036452

    /**
     * The flavor matches neither check, so this always returns PRODUCTION.
     */
    override fun getEnvironment(): Environment = when{
        getFlavor().contains("Integration") -> Environment.INT
        getFlavor().contains("StagingMgtest2") -> Environment.STAGING
        else -> Environment.PRODUCTION
    }

    override fun getFlavor(): String = "entradas"

    override fun getEnvAffiliate(): String = "IPM"

    /**
     * Both entries keep their {envAffiliate} and {language} placeholders. This provider does not
     * fill them in.
     */
    override fun getLegalLinkList(): List<String> = listOf(
        "https://staging4.ticketvendor.example/tickets.htm?affiliate={envAffiliate}&doc=popup/terms&language={language}",
        "https://staging4.ticketvendor.example/tickets.htm?affiliate={envAffiliate}&doc=popup/terms&language={language}#4"
    )

    /**
     * Returning null means no UTM parameter string is supplied.
     */
    override fun getUtmTrackingParams(): String? = null

    override val isMOA: Boolean = true
}
