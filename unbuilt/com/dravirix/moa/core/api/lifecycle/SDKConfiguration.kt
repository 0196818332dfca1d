package com.dravirix.moa.core.api.lifecycle

import com.dravirix.moa.core.api.lifecycle.feature.AppFeatureProvider
import com.dravirix.moa.core.api.lifecycle.feature.TicketAppFeatureProvider

/**
 * This configuration parameters will override the default build configuration
 * @property featureConfig which features should be enabled
 * @property showNetworkLogs whether or not http logs should be showed
 * @property environment production or test environment to be used by the sdk
 * @property crmApiConfig optional CRM Api override
 * @property registrationApiConfig optional Registration Api override
 * @property remoteConfigApiConfig optional RemoteConfig Api override
 * @property messageHubApiConfig optional MessageHub Api override
 * @property offerCreationApiConfig optional OfferCreation Api override
 */
class SDKConfiguration(
    val featureConfig: AppFeatureProvider = TicketAppFeatureProvider(),
    val showNetworkLogs: Boolean = true,
    val environment: SDKEnvironment = SDKEnvironment.PRODUCTION,
    var utmTrackingQueryParams: String? = null,
    val crmApiConfig: SDKApiConfiguration? = null,
    val registrationApiConfig: SDKApiConfiguration? = null,
    val remoteConfigApiConfig: SDKApiConfiguration? = null,
    val messageHubApiConfig: SDKApiConfiguration? = null,
    val offerCreationApiConfig: SDKApiConfiguration? = null,
    val offerCreationBackUrl: String? = null,
    val userProfileServiceApiConfig: SDKApiConfiguration? = null,
    val platform: String? = null
) {
    /**
     * Creates a configuration without a platform
     */
    constructor(
        featureConfig: AppFeatureProvider,
        showNetworkLogs: Boolean,
        environment: SDKEnvironment,
        utmTrackingQueryParams: String?,
        crmApiConfig: SDKApiConfiguration?,
        registrationApiConfig: SDKApiConfiguration?,
        remoteConfigApiConfig: SDKApiConfiguration?,
        messageHubApiConfig: SDKApiConfiguration?,
        offerCreationApiConfig: SDKApiConfiguration?,
        offerCreationBackUrl: String?,
        userProfileServiceApiConfig: SDKApiConfiguration?
    ) : this(
        featureConfig,
        showNetworkLogs,
        environment,
        utmTrackingQueryParams,
        crmApiConfig,
        registrationApiConfig,
        remoteConfigApiConfig,
        messageHubApiConfig,
        offerCreationApiConfig,
        offerCreationBackUrl,
        userProfileServiceApiConfig,
        null
    )
}
