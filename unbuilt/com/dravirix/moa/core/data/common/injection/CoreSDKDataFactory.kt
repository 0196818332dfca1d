/*
 * Exposes core data-layer dependencies as plain functions, each resolving its type from the Koin
 * container through get(), so code outside Koin injection can reach repositories, the database and
 * stores. Every call performs a fresh lookup, and whether it returns a shared instance depends on
 * how that type is declared in the Koin modules.
 */
package com.dravirix.moa.core.data.common.injection

import com.dravirix.moa.core.AppDatabase
import com.dravirix.moa.core.api.network.NetworkConfigProvider
import com.dravirix.moa.core.api.persistence.keyvalue.KeyValueStore
import com.dravirix.moa.core.data.common.persistence.db.CoreDBRepository
import com.dravirix.moa.core.data.common.persistence.keyvalue.CoreKeyValueStore
import com.dravirix.moa.core.data.public_.AppVersionInfoProvider
import com.dravirix.moa.core.data.trigger.EventNotifier
import com.dravirix.moa.core.domain.config.RemoteConfigRepository
import com.dravirix.moa.core.domain.devicedata.DeviceDataRepository
import com.dravirix.moa.core.domain.experiment.ExperimentRepository
import com.dravirix.moa.core.domain.experiment.FeatureToggleContextProvider
import com.dravirix.moa.core.domain.lifecycle.SDKConfigRepository
import com.dravirix.moa.core.domain.network.NetworkRepository
import com.dravirix.moa.core.domain.permission.PermissionRepository
import com.dravirix.moa.core.domain.secureexchange.SecureExchangeRepository
import org.koin.core.component.get

/**
 * Being an object, this holds no state of its own; get() resolves through the Koin instance that
 * CoreKoinDataComponent supplies, so the definitions must be registered there before any call,
 * otherwise Koin throws on resolution.
 */
object CoreSDKDataFactory : CoreKoinDataComponent {
    fun sdkConfigRepository(): SDKConfigRepository = get()
    fun networkRepository(): NetworkRepository = get()
    fun eventNotifier(): EventNotifier = get()
    fun coreDBSource(): CoreDBRepository = get()
    fun remoteConfigRepository(): RemoteConfigRepository =  get()
    fun permissionRepository(): PermissionRepository =  get()
    fun deviceDataRepository(): DeviceDataRepository = get()
    fun networkConfigProvider(): NetworkConfigProvider = get()
    fun appDatabase(): AppDatabase = get()
    fun experimentRepository(): ExperimentRepository = get()
    fun appVersionInfoProvider(): AppVersionInfoProvider = get()
    fun featureToggleContextProvider(): FeatureToggleContextProvider = get()
    fun secureExchangeRepository(): SecureExchangeRepository = get()

    /**
     * Provides access to the Key-Value store abstraction
     * for persisting small key-value pairs in the underlying storage.
     *
     * Use this to save and retrieve small data such as simple preferences, flags, or configurations.
     *
     * @return the [KeyValueStore] used to persist and access key-value data
     */
    fun keyValueStore(): KeyValueStore = get()

    @Deprecated(
        message = "Use keyValueStore() instead",
        replaceWith = ReplaceWith("keyValueStore()")
    )
    /**
     * Resolves the concrete CoreKeyValueStore type rather than the KeyValueStore interface. The
     * replacement looks up by the interface type, which Koin resolves only if a definition is
     * bound to that interface.
     */
    fun coreKeyValueStore(): CoreKeyValueStore = get()
}
