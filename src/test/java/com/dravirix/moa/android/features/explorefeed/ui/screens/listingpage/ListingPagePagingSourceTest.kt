/*
 * Checks ListingPagePagingSource against a fake ExperienceService. Each test builds a source whose
 * service answers through a lambda, loads a page as a refresh or an append, and reads the result's
 * keys, items or error. The shared asked list records the offset and limit of every service call,
 * so a test can see which requests a load made.
 */
package com.dravirix.moa.android.features.explorefeed.ui.screens.listingpage

import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import com.dravirix.moa.core.api.common.ServiceResult
import com.dravirix.moa.core.api.error.SDKException
import com.dravirix.moa.shared.features.explorefeed.api.experience.ExperienceService
import com.dravirix.moa.shared.features.explorefeed.api.experience.models.experienceitem.ExperienceFeed
import com.dravirix.moa.shared.features.explorefeed.api.experience.models.experienceitem.ExperienceItem
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.IOException

@RunWith(RobolectricTestRunner::class)
class ListingPagePagingSourceTest {
    private val asked = mutableListOf<Pair<Int, Int>>()

    private fun source(answer: (offset: Int, limit: Int) -> ServiceResult<ExperienceFeed>) =
        ListingPagePagingSource(object : ExperienceService {
            // The request is recorded only after answer returns, so a call whose answer throws
            // leaves asked unchanged.
            override suspend fun getItemFeed(swimlaneId: String, url: String, offset: Int, limit: Int) =
                answer(offset, limit).also { asked += offset to limit }
        }, "recommendations", "http://unused")

    private fun page(nextOffset: Int?, vararg ids: String?) =
        ServiceResult.Success(ExperienceFeed(ids.map { ExperienceItem(id = it, title = "t") }, nextOffset))

    private fun load(source: ListingPagePagingSource, key: Int?, size: Int) = runBlocking {
        // A null key means a refresh; any other key appends from that offset, and size becomes the
        // requested limit.
        source.load(if (key == null) LoadParams.Refresh(null, size, false) else LoadParams.Append(key, size, false))
    }

    @Test
    fun firstAndNextPagesAskFromTheirOffsets() {
        val source = source { offset, limit -> page(offset + limit, "a", "b") }
        val first = load(source, null, 30) as LoadResult.Page
        assertEquals(listOf("a", "b"), first.data.map { it.id })
        assertNull(first.prevKey)
        assertEquals(30, first.nextKey)
        val next = load(source, 30, 10) as LoadResult.Page
        // With key 30 and size 10, the previous key is 30 − 10 = 20, and the service's nextOffset
        // of 40 becomes the next key.
        assertEquals(20, next.prevKey)
        assertEquals(40, next.nextKey)
        // A negative key is requested as offset 0, as the last recorded pair (0, 10) shows.
        load(source, -5, 10)
        assertEquals(listOf(0 to 30, 30 to 10, 0 to 10), asked)
    }

    @Test
    fun lastPageEndsPaging() {
        assertNull((load(source { _, _ -> page(null, "a") }, 40, 10) as LoadResult.Page).nextKey)
        // A nextOffset equal to the offset just loaded (40) ends paging just as null does, so the
        // same page is not requested again.
        assertNull((load(source { _, _ -> page(40, "a") }, 40, 10) as LoadResult.Page).nextKey)
        // Items without an id are dropped; a page left empty still leads on to the service's next page.
        val dropped = load(source { _, _ -> page(50, null, "") }, 40, 10) as LoadResult.Page
        assertEquals(0, dropped.data.size)
        assertEquals(50, dropped.nextKey)
    }

    @Test
    fun serviceErrorsAndFailuresBecomeLoadErrors() {
        val error = SDKException("HTTP 500")
        // Both the service's error object and a thrown exception come back as the same instance,
        // not wrapped.
        assertSame(error, (load(source { _, _ -> ServiceResult.Error(error) }, null, 30) as LoadResult.Error).throwable)
        val failure = IOException("reset")
        assertSame(failure, (load(source { _, _ -> throw failure }, null, 30) as LoadResult.Error).throwable)
    }
}
