/*
 * Names each text of the SDK's screens as an enum constant, grouped by screen, and each constant
 * carries its properties key. localized on any constant goes through one Translations instance
 * that every group shares, so all texts come from the same file, which is read on the first
 * lookup. A key with no entry shows the key string itself.
 */
package com.dravirix.moa.android.core.connect.l10n

/**
 * A text of the SDK's screens, looked up by [key] in the translations shipped with the SDK
 * (`texts.properties`).
 */
sealed interface TextRes {
    /**
     * Must match a key in texts.properties exactly. A missing key is not an error; the raw key is
     * shown instead.
     */
    val key: String

    /**
     * Texts of the shared core layouts, such as the offline banner that
     * OfflineBannerScaffoldWrapper shows.
     */
    enum class Core(override val key: String) : TextRes {
        OFFLINE_BANNER("core.offline_banner"),
    }

    enum class ExploreFeed(override val key: String) : TextRes {
        ACTIVE("explore_feed.active"),
        INACTIVE("explore_feed.inactive"),
        ADD_OR_REMOVE("explore_feed.add_or_remove"),
        WATCHLIST("explore_feed.watchlist"),
        STARS("explore_feed.stars"),
        EVENTS("explore_feed.events"),
        ITEM_POSITION("explore_feed.item_position"),
        OPEN_DETAILS("explore_feed.open_details"),
        BACK("explore_feed.back"),
        SCROLL_TO_TOP("explore_feed.scroll_to_top"),
        ERROR_TITLE("explore_feed.error_title"),
        TRY_AGAIN("explore_feed.try_again"),
    }

    enum class Onboarding(override val key: String) : TextRes {
        SKIP_TITLE("onboarding.skip_title"),
        BACK_CLICK_LABEL("onboarding.back_click_label"),
        LOGIN_TITLE("onboarding.login_title"),
        LOGIN_TEXT("onboarding.login_text"),
        LOGIN_EMAIL("onboarding.login_email"),
        LOGIN_PASSWORD("onboarding.login_password"),
        LOGIN_BUTTON("onboarding.login_button"),
        LOGIN_FAILED("onboarding.login_failed"),
        LOGIN_SKIP_DIALOG_TITLE("onboarding.login_skip_dialog_title"),
        LOGIN_SKIP_DIALOG_TEXT("onboarding.login_skip_dialog_text"),
        LOGIN_SKIP_DIALOG_CONFIRM("onboarding.login_skip_dialog_confirm"),
        LOGIN_SKIP_DIALOG_DISMISS("onboarding.login_skip_dialog_dismiss"),
        PUSH_TITLE("onboarding.push_title"),
        PUSH_TEXT("onboarding.push_text"),
        PUSH_ALLOW("onboarding.push_allow"),
        LOCATION_TITLE("onboarding.location_title"),
        LOCATION_TEXT("onboarding.location_text"),
        LOCATION_USE_CURRENT("onboarding.location_use_current"),
        LOCATION_CHOOSE_CITY("onboarding.location_choose_city"),
        ARTISTS_TITLE("onboarding.artists_title"),
        ARTISTS_TEXT("onboarding.artists_text"),
        ARTISTS_SEARCH("onboarding.artists_search"),
    }

    /** The text, its `%` placeholders filled with [args]. */
    fun localized(vararg args: Any): String = translations.text(key, args.toList())

    /**
     * The companion is static, so the file is opened at most once however many constants exist.
     * The args reach Translations as a list and are formatted only when there are some.
     */
    private companion object {
        val translations = Translations("/com/dravirix/moa/android/core/l10n/texts.properties")
    }
}
