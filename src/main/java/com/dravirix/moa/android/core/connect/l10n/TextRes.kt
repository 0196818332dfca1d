package com.dravirix.moa.android.core.connect.l10n

import java.util.Locale
import java.util.Properties

/**
 * A text of the SDK's screens, looked up by [key] in the translations shipped with the SDK
 * (`texts.properties`, with `texts_<language>.properties` where a language has its own).
 */
sealed interface TextRes {
    val key: String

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
    }

    /** The text in the default locale's language, its `%` placeholders filled with [args]. */
    fun localized(vararg args: Any): String {
        val text = translations(Locale.getDefault().language).getProperty(key) ?: translations("").getProperty(key) ?: key
        return if (args.isEmpty()) text else text.format(*args)
    }

    private companion object {
        private val loaded = mutableMapOf<String, Properties>()

        fun translations(language: String): Properties = loaded.getOrPut(language) {
            Properties().apply {
                val name = if (language.isEmpty()) "texts.properties" else "texts_$language.properties"
                TextRes::class.java.getResourceAsStream("/com/dravirix/moa/android/core/l10n/$name")
                    ?.reader(Charsets.UTF_8)?.use { load(it) }
            }
        }
    }
}
