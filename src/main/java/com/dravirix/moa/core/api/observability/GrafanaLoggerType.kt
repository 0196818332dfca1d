package com.dravirix.moa.core.api.observability

/**
 * A list of strings representing different types that can be found in the telemetry app
 */
enum class GrafanaLoggerType(val value: String) {
    /**
     * Each value string must match a type name in the telemetry app. It is separate from the
     * constant name, so SDK_INIT is sent as SdkInit.
     */
    HTTP_ERROR(value = "HttpError"),
    GOOGLE_WALLET(value = "GoogleWallet"),
    PAYMENT(value = "Payment"),
    MACRO(value = "Macro"),
    OAUTH(value = "OAuth"),
    PASS_TAN(value = "PassTan"),
    QUEUE_IT(value = "QueueIt"),
    APP_SCRIPT(value = "AppScript"),
    JAVA_SCRIPT(value = "JavaScript"),
    SEAT_MAP(value = "SeatMap"),
    ONBOARDING(value = "Onboarding"),
    TIMESLOTS(value = "Timeslots"),
    WALLET_SYNC(value = "WalletSync"),
    SDK_INIT(value = "SdkInit"),
}
