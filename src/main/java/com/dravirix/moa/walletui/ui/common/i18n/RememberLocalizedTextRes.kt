package com.dravirix.moa.walletui.ui.common.i18n

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.dravirix.moa.walletui.i18n.WalletTextRes

/** The localized text of [res], with [args] filled in, kept while the key and arguments stay the same. */
@Composable
fun rememberLocalizedTextRes(res: WalletTextRes, args: List<Any> = emptyList()): String =
    remember(res, args) { res.localized(args) }
