/*
 * Gathers a device id, identity id, customer number, push token and app install date from separate
 * update calls. It caches each value and sends them to the Zeotap Collect SDK as user identities
 * and properties. Every update method stores its value and calls flushIfReady, so callers may
 * report values in any order. Whichever call completes the set triggers the send, and init retries
 * once the SDK is set up. A snapshot of the last sent values stops repeat sends, and each send
 * starts a background UCID lookup whose non-blank result goes to BrazeService.
 */
package de.dravirix.app.zeotap

import android.content.Context
import android.os.Build
import com.dravirix.moa.addon.AddonSDK
import com.dravirix.moa.android.features.tracking.domain.experiment.TrackingExperimentService
import com.dravirix.moa.core.api.common.ServiceResult
import com.zeotap.collect.Collect
import com.zeotap.collect.CollectOptions
import de.dravirix.app.services.braze.BrazeService
import de.dravirix.app.utils.Log
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ZeotapService(
    private val context: Context,
    private val experimentService: TrackingExperimentService,
    private val brazeService: BrazeService
) {

    /**
     * Being a data class, equality compares all six fields, which is how flushIfReady tells
     * whether anything changed since the last send.
     */
    private data class FlushSnapshot(
        val deviceId: String,
        val moaIdentityId: Long,
        val plainCustomerNumber: String?,
        val computedCustomerNumber: String?,
        val pushToken: String,
        val appInstallDate: String
    )

    /**
     * Used only for the UCID lookup, so that network call runs on the IO dispatcher instead of the
     * caller's thread.
     */
    private val scope = CoroutineScope(Dispatchers.IO)

    /**
     * Volatile so update calls on other threads see the flag once init sets it.
     */
    @Volatile
    private var initialized = false

    /**
     * Each cache holds the latest value from its update method, and flushIfReady reads them one by
     * one when deciding whether to send.
     */
    private val cachedDeviceId = AtomicReference<String?>(null)
    private val cachedMoaIdentityId = AtomicReference<Long?>(null)
    private val cachedPlainCustomerNumber = AtomicReference<String?>(null)
    private val cachedComputedCustomerNumber = AtomicReference<String?>(null)
    private val cachedPushToken = AtomicReference<String?>(null)
    private val cachedAppInstallDate = AtomicReference<String?>(null)
    /**
     * Set only after both SDK calls return without throwing, so a failed flush is attempted again
     * on the next update.
     */
    private val lastFlushedSnapshot = AtomicReference<FlushSnapshot?>(null)

    /**
     * Makes the first device id stick, and later updateDeviceId calls are ignored.
     */
    private var deviceIdWasSet = false

    /**
     * Builds a new SimpleDateFormat per call because that class keeps mutable state. The output is
     * UTC to the second, with a literal Z suffix.
     */
    private fun currentTimestamp(): String {
        val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.ROOT)
        sdf.timeZone = TimeZone.getTimeZone("UTC")
        return sdf.format(Date())
    }

    /**
     * If the SDK setup throws, the error is logged and initialized stays false, so every later
     * flushIfReady returns at its first check.
     */
    fun init() {
        if (!isZeotapEnabled()) {
            Log.d(TAG, "Zeotap feature toggle disabled, skipping SDK init")
            return
        }
        if ("".isBlank()) {
            Log.w(TAG, "Zeotap write key not configured, skipping SDK init")
            return
        }
        try {
            val collectOptions = CollectOptions
                .builder(context)
                .credential("")
                .build()
            Collect.init(collectOptions)
            initialized = true
            Log.i(TAG, "Zeotap SDK initialized")
            // Sends any values that were cached before the SDK was ready.
            flushIfReady()
        } catch (e: Exception) {
            Log.e(TAG, "Failed to initialize Zeotap SDK", e)
        }
    }

    fun updateDeviceId(deviceId: String) {
        if (deviceIdWasSet) {
            return
        }
        cachedDeviceId.set(deviceId)
        deviceIdWasSet = true
        flushIfReady()
    }

    /**
     * Passing null clears the cached id, so flushes stop until a non-null id arrives.
     */
    fun updateMoaIdentityId(moaIdentityId: Long?) {
        cachedMoaIdentityId.set(moaIdentityId)
        flushIfReady()
    }

    /**
     * For "123" the computed form is "27_123". Null clears both caches without flushing, and the
     * cleared values go out with the next flush another update triggers.
     */
    fun updateCustomerNumber(customerNumber: String?) {
        cachedPlainCustomerNumber.set(customerNumber)
        cachedComputedCustomerNumber.set(customerNumber?.let { "27_$it" })
        if (customerNumber == null) return
        flushIfReady()
    }

    fun updatePushToken(pushToken: String) {
        cachedPushToken.set(pushToken)
        flushIfReady()
    }

    fun updateAppInstallDate(appInstallDate: String?) {
        cachedAppInstallDate.set(appInstallDate)
        flushIfReady()
    }

    /**
     * The four values read next are required and each missing one ends the call quietly, while
     * both customer numbers are optional.
     */
    private fun flushIfReady() {
        if (!initialized || !isZeotapEnabled() || "".isBlank()) {
            return
        }
        val deviceId = cachedDeviceId.get() ?: return
        val moaIdentityId = cachedMoaIdentityId.get() ?: return
        val pushToken = cachedPushToken.get() ?: return
        val appInstallDate = cachedAppInstallDate.get() ?: return

        val currentSnapshot = FlushSnapshot(
            deviceId = deviceId,
            moaIdentityId = moaIdentityId,
            plainCustomerNumber = cachedPlainCustomerNumber.get(),
            computedCustomerNumber = cachedComputedCustomerNumber.get(),
            pushToken = pushToken,
            appInstallDate = appInstallDate
        )

        // The app_start_date timestamp is not part of the snapshot, so a new start time alone does
        // not cause a resend.
        if (lastFlushedSnapshot.get() == currentSnapshot) {
            Log.d(TAG, "Zeotap flush skipped — no changes since last flush")
            return
        }

        try {
            val identities = buildIdentities(moaIdentityId, deviceId)
            val properties = buildProperties(
                pushToken,
                appInstallDate,
                currentSnapshot.plainCustomerNumber
            )

            Log.d(TAG, "Zeotap flush — identities: $identities, properties: $properties")

            // The completion callbacks are empty, so the SDK's outcome is not checked and only
            // thrown exceptions count as failure.
            Collect.getInstance().setUserIdentities(identities) { }
            Collect.getInstance().setUserProperties(properties) { }

            lastFlushedSnapshot.set(currentSnapshot)

            Log.d(TAG, "Zeotap data flushed")

            // Runs after every flush that sent changed data.
            fetchAndApplyUCID(deviceId)
        } catch (e: Exception) {
            Log.e(TAG, "Failed to flush Zeotap data", e)
        }
    }

    /**
     * The computed customer number is read when the coroutine runs, so it may differ from the one
     * in the flush that started it.
     */
    private fun fetchAndApplyUCID(deviceId: String) {
        if ("".isBlank()) return
        scope.launch {
            try {
                val identifiers = buildMap {
                    put("device_id", deviceId)
                    cachedComputedCustomerNumber.get()?.let { put("id_pool__web_customer_number", it) }
                }

                Log.d(TAG, "Zeotap UCID fetch — identifiers: $identifiers")

                val result = AddonSDK.zeotapInteractService()
                    .fetchUCID("", identifiers)
                when (result) {
                    is ServiceResult.Success -> {
                        // If resultObject is not a String, the cast throws and the catch below
                        // logs it. A blank string is treated like no result, and Braze is not
                        // called.
                        val ucid = (result.resultObject as String).takeIf { it.isNotBlank() }
                        if (ucid == null) {
                            Log.w(TAG, "Zeotap UCID fetch returned blank result")
                            return@launch
                        }
                        Log.d(TAG, "Zeotap UCID fetched: $ucid")
                        brazeService.changeUserAndSyncInstallationAttributes(
                            context,
                            ucid,
                            deviceId,
                            cachedPushToken.get().orEmpty()
                        )
                    }
                    is ServiceResult.Error -> {
                        Log.w(TAG, "Zeotap UCID fetch failed: ${result.sdkException}")
                    }
                }
            } catch (e: Exception) {
                Log.e(TAG, "Failed to fetch Zeotap UCID", e)
            }
        }
    }

    private fun buildIdentities(moaIdentityId: Long, deviceId: String): HashMap<String, Any> {
        return hashMapOf(
            "moa_identity_id" to moaIdentityId,
            "device_id" to deviceId
        )
    }

    /**
     * Combines fixed platform values with per-call ones. customer_number is added only when
     * non-null, so the key is absent rather than null.
     */
    private fun buildProperties(
        pushToken: String,
        appInstallDate: String,
        customerNumber: String?
    ): HashMap<String, Any?> {
        return hashMapOf<String, Any?>(
            "customer_pool_id" to 27,
            "platform_code" to "ES",
            "moa_platform_id" to 19,
            "moa_affiliate" to "IPM",
            "device_os" to "Android",
            "device_api_version" to Build.VERSION.SDK_INT.toString(),
            "push_token" to pushToken,
            "app_install_date" to appInstallDate,
            "app_start_date" to currentTimestamp()
        ).apply {
            customerNumber?.let { put("customer_number", it) }
        }
    }

    /**
     * Asked on every call, so a toggle change takes effect at the next init or update.
     */
    private fun isZeotapEnabled(): Boolean = experimentService.isZeotapEnabled()

    companion object {
        private const val TAG = "ZeotapService"
    }
}
