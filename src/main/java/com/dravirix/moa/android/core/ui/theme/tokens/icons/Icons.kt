package com.dravirix.moa.android.core.ui.theme.tokens.icons

import androidx.compose.ui.graphics.painter.Painter

/**
 * Dot-namespaced tree of icon glyphs used across the design system.
 *
 * - [Group.Action] — tintable glyphs for buttons, navigation, and selection states
 * - [Group.Media] — bitmap fallbacks for image / placeholder slots
 */
public sealed interface Icons {

    /** Namespace for [Icons]. Top-level groups the [EDSAppIcons] composite exposes. */
    public sealed interface Group : Icons {
        /**
         * Tintable vector glyphs.
         *
         * Use [IconToggle] for icons that change based on state (e.g., bookmark).
         */
        public data class Action(
            public val close: Painter,
            public val dropDown: Painter,
            public val copy: Painter,
            public val check: Painter,
            public val search: Painter,
            public val bookmark: IconToggle,
            public val swap: Painter,
        ) : Group

        /**
         * Bitmap fallbacks for image / placeholder slots.
         */
        public data class Media(
            public val imageFallback: Painter,
        ) : Group
    }
}

/** A glyph with an off and an on state, such as the bookmark. */
public data class IconToggle(public val off: Painter, public val on: Painter)

/** The brand's icon tree, provided through [LocalIcons]. */
public data class EDSAppIcons(
    public val action: Icons.Group.Action,
    public val media: Icons.Group.Media,
    public val checkBox: Painter,
)
