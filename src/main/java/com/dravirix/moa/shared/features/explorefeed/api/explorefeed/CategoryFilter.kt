package com.dravirix.moa.shared.features.explorefeed.api.explorefeed

/**
 * Represents a filter for category or subcategory selection.
 * Ensures type-safe filter selection without allowing conflicting category/subcategory pairs.
 */
sealed interface CategoryFilter {
    /**
     * Filter by a specific category.
     */
    data class Category(val categoryId: String) : CategoryFilter

    /**
     * Filter by a specific subcategory.
     */
    data class Subcategory(val subcategoryId: String) : CategoryFilter
}
