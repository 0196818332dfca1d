/*
 * Checks ExploreFeedContext.from, which turns a context string, a category filter and a city id
 * into a typed context. It gives null when the string is unknown or when a parameter that context
 * needs is missing.
 */
package com.dravirix.moa.shared.features.explorefeed.api.explorefeed

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class ExploreFeedContextTest {
    @Test
    fun fromEachContextStringAndItsRequiredParameters() {
        val category = CategoryFilter.Category("c1")
        val subcategory = CategoryFilter.Subcategory("s1")
        val feed = ExploreFeedContext.from("app_feed", subcategory, "berlin")!!
        assertEquals(ExploreFeedContext.AppFeed(subcategory, "berlin"), feed)
        // A Subcategory filter fills only subcategoryId, and categoryId stays null.
        assertEquals(listOf("app_feed", null, "s1"), listOf(feed.contextString, feed.categoryId, feed.subcategoryId))
        assertEquals(ExploreFeedContext.AppCity("berlin"), ExploreFeedContext.from("app_city", cityId = "berlin"))
        // app_city needs a cityId, so a category alone gives null; app_category likewise gives
        // null when only a city is passed.
        assertNull(ExploreFeedContext.from("app_city", category))
        val byCategory = ExploreFeedContext.from("app_category", category)!!
        assertEquals(listOf("app_category", "c1", null), listOf(byCategory.contextString, byCategory.categoryId, byCategory.subcategoryId))
        assertNull(ExploreFeedContext.from("app_category", cityId = "berlin"))
        // The context string is matched case-sensitively, so App_Feed doesn't match app_feed.
        assertNull(ExploreFeedContext.from("App_Feed"))
    }
}
