package com.dravirix.moa.walletui.ui.screens.ticket.actions.resale.summary

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.LinkInteractionListener
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withLink
import androidx.compose.ui.text.withStyle
import com.dravirix.moa.android.core.ui.theme.EDSAppTheme
import com.dravirix.moa.android.core.ui.theme.tokens.color.LocalColors
import com.dravirix.moa.android.core.ui.theme.typography.LocalTextStyles
import com.dravirix.moa.core.api.error.GeneralError
import com.dravirix.moa.core.api.error.SDKException
import com.dravirix.moa.walletui.i18n.WalletTextRes
import com.dravirix.moa.walletui.ui.common.i18n.rememberLocalizedTextRes

@Composable
private fun Preview_ResaleOfferSummary_Light() {
    ResaleOfferSummaryPreviewContainer(forceEncoreColors = false)
}

@Composable
private fun Preview_ResaleOfferSummary_Dark() {
    ResaleOfferSummaryPreviewContainer(forceEncoreColors = false)
}

@Composable
private fun Preview_ResaleOfferSummary_Encore() {
    ResaleOfferSummaryPreviewContainer(forceEncoreColors = true)
}

@Composable
private fun Preview_ResaleOfferSummary_Error() {
    ResaleOfferSummaryPreviewContainer(
        forceEncoreColors = false,
        error = GeneralError.Unknown(),
    )
}

@Composable
private fun ResaleOfferSummaryPreviewContainer(forceEncoreColors: Boolean, error: SDKException? = null) {
    EDSAppTheme(forceEncoreColors = forceEncoreColors) {
        ResaleOfferSummaryPreviewContent(error)
    }
}

@Composable
private fun ResaleAgreementText(
    termsUrl: String,
    privacyUrl: String,
    onTermsClick: (String) -> Unit,
    onPrivacyClick: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    val rawText = rememberLocalizedTextRes(
        WalletTextRes.resale_create_summary_condition_text,
        listOf(termsUrl, privacyUrl),
    )

    // Anchor tags in the localized text become clickable links; the first one opens the terms.
    val regex = remember { Regex("""<a href="([^"]*)">(.+?)</a>""") }

    val linkStyle = SpanStyle(
        color = LocalColors.current.content.accent,
        fontWeight = FontWeight.Bold,
    )

    val annotatedString = buildAnnotatedString {
        var lastEnd = 0
        var linkIndex = 0

        regex.findAll(rawText).forEach { match ->
            linkIndex++
            append(rawText.substring(lastEnd, match.range.first))

            // Group 1 is the href and group 2 the visible text; the lazy text group keeps two
            // anchors in one string from merging into one match.
            val url = match.groupValues[1]
            val linkText = match.groupValues[2]
            // Only the first anchor opens the terms; every later anchor, not just the second,
            // calls onPrivacyClick with its own href.
            val callback = if (linkIndex == 1) onTermsClick else onPrivacyClick

            // The tag is the href, and the listener is remembered per callback and URL so
            // recomposition reuses it.
            withLink(
                LinkAnnotation.Clickable(
                    tag = url,
                    linkInteractionListener = remember(callback, url) { LinkInteractionListener { callback(url) } },
                ),
            ) {
                withStyle(linkStyle) {
                    append(linkText)
                }
            }

            // match.range.last is inclusive, so adding one makes lastEnd the exclusive start of
            // the plain text after this anchor.
            lastEnd = match.range.last + 1
        }

        // With no anchors lastEnd stays 0, so the whole localized text is appended unlinked.
        if (lastEnd < rawText.length) {
            append(rawText.substring(lastEnd))
        }
    }

    Text(
        text = annotatedString,
        modifier = modifier,
        color = LocalColors.current.content.primary,
        style = LocalTextStyles.current.paragraph.default.small,
    )
}
