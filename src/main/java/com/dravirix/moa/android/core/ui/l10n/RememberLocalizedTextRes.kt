package com.dravirix.moa.android.core.ui.l10n

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.dravirix.moa.android.core.connect.l10n.TextRes

/** The localized text of [res], with [args] filled in, kept while the key and arguments stay the same. */
@Composable
fun rememberLocalizedTextRes(res: TextRes, vararg args: Any): String =
    remember(res, *args) { res.localized(*args) }
