/*
 * Gives each wallet UI text a typed key: an entry's name is the key looked up in the bundled
 * properties file, and localized fills in arguments through one shared Translations instance.
 */
package com.dravirix.moa.walletui.i18n

import com.dravirix.moa.android.core.connect.l10n.Translations

/**
 * A text of the wallet UI, looked up by its name in the translations shipped with it
 * (`wallet_texts.properties`).
 */
@Suppress("EnumEntryName")
enum class WalletTextRes {
    /**
     * Entry names must match the property keys exactly, including case, which is why they stay in
     * snake_case under the suppressed naming warning; renaming an entry changes the key it reads.
     */
    resale_back, resale_close, resale_error_headline, resale_error_dismiss, resale_seller_area_headline,
    resale_seller_area_sell, resale_create_headline, resale_edit_headline, resale_create_select_headline,
    resale_create_select_bundle, resale_create_select_continue, resale_create_order, resale_create_order_hint,
    resale_create_summary_selection, resale_create_summary_selection_button, resale_create_summary_proceeds,
    resale_create_summary_proceeds_price, resale_create_summary_proceeds_fee,
    resale_create_summary_proceeds_payout, resale_create_summary_proceeds_payout_info,
    resale_create_summary_period, resale_create_summary_period_start, resale_create_summary_period_end,
    resale_create_summary_period_button, resale_create_summary_payout, resale_create_summary_payout_cc,
    resale_create_summary_payout_ba, resale_create_summary_payout_button, resale_create_summary_condition,
    resale_create_summary_condition_text, resale_create_summary_continue, resale_edit_summary_continue,
    resale_create_confirmation_success, resale_edit_confirmation_success, resale_create_confirmation_next,
    resale_create_confirmation_next_1, resale_create_confirmation_next_2, resale_create_confirmation_next_3,
    resale_create_confirmation_next_4, resale_create_confirmation_continue, wallet_info_resale_payout_headline,
    wallet_info_resale_payout_summary_on_purchaser, seatinfo_entrance, seatinfo_stand, seatinfo_sector,
    seatinfo_access, seatinfo_area, seatinfo_row, seatinfo_table, seatinfo_seat;

    /** The text, its `%` placeholders filled with [args]. */
    fun localized(args: List<Any> = emptyList()): String = translations.text(name, args)

    /**
     * The companion is initialized with the enum class, so the properties file is loaded once and
     * shared by every entry.
     */
    private companion object {
        val translations = Translations("/com/dravirix/moa/walletui/i18n/wallet_texts.properties")
    }
}
