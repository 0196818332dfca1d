/*
 * Formats an event's start instant, and optionally its end instant, as localized dates.
 * kotlin.time instants are converted through epoch milliseconds to java.time zoned times before
 * formatting.
 */
package com.dravirix.moa.android.core.ui.formatting.date

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale
import kotlin.time.Instant

/** Formats event dates in the user's locale. */
class DateFormatter(private val defaultLocale: Locale) {

    /**
     * "7 May 2026", or a range "7 May 2026 - 13 Aug 2026" when [end] falls on another day, in the zone [timeZoneId]
     * (the device's when null). [pattern] replaces the date pattern; [showTime] adds the start time; the short format
     * leaves out the year. Null without a start.
     */
    fun formatEventDate(
        start: Instant?,
        end: Instant?,
        timeZoneId: String?,
        locale: Locale?,
        pattern: String?,
        showTime: Boolean,
        useShortFormat: Boolean,
    ): String? {
        start ?: return null
        // ZoneId.of throws for an unknown id, so timeZoneId must be a valid region or offset, such
        // as Europe/Paris.
        val zone = timeZoneId?.let(ZoneId::of) ?: ZoneId.systemDefault()
        val datePattern = pattern ?: if (useShortFormat) "d MMM" else "d MMM yyyy"
        val formatter = DateTimeFormatter.ofPattern(datePattern, locale ?: defaultLocale)
        fun local(instant: Instant) = java.time.Instant.ofEpochMilli(instant.toEpochMilliseconds()).atZone(zone)
        val from = local(start)
        // The end is dropped when it falls on the same local day as the start, compared in the
        // chosen zone. An evening event that ends before midnight therefore prints only its start
        // date.
        val to = end?.let(::local)?.takeIf { it.toLocalDate() != from.toLocalDate() }
        // The time is the start time only, in a fixed 24-hour pattern that ignores both the locale
        // and pattern.
        val time = if (showTime) " " + from.format(DateTimeFormatter.ofPattern("HH:mm")) else ""
        return from.format(formatter) + time + (to?.let { " - " + it.format(formatter) } ?: "")
    }
}

@Composable
fun rememberDateFormatter(): DateFormatter = remember { DateFormatter(Locale.getDefault()) }
