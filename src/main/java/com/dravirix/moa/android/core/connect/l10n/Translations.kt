/*
 * Maps keys to texts from a UTF-8 properties resource, loaded on the first text call. When the
 * resource is absent, the table stays empty and every key shows as itself.
 */
package com.dravirix.moa.android.core.connect.l10n

import java.util.Properties

/** Texts by key from a properties file on the class path, read once. */
class Translations(private val resource: String) {

    private val texts by lazy {
        Properties().apply { Translations::class.java.getResourceAsStream(resource)?.reader(Charsets.UTF_8)?.use { load(it) } }
    }

    /** The text of [key] (the key itself when none ships), its `%` placeholders filled with [args]. */
    fun text(key: String, args: List<Any>): String {
        val text = texts.getProperty(key) ?: key
        return if (args.isEmpty()) text else text.format(*args.toTypedArray())
    }
}
