// Stand-in for androidx.paging.compose (no JVM build of it matches the served paging-common 3.3): presents a
// Flow<PagingData> to Compose through paging-common's PagingDataPresenter; reading an item tells paging which
// index is shown, so that it loads the pages around it.
package androidx.paging.compose
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.paging.CombinedLoadStates
import androidx.paging.ItemSnapshotList
import androidx.paging.LoadState
import androidx.paging.LoadStates
import androidx.paging.PagingData
import androidx.paging.PagingDataEvent
import androidx.paging.PagingDataPresenter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull
import kotlin.coroutines.EmptyCoroutineContext
/**
 * Lacks androidx's peek and itemSnapshotList, and its presenter runs on EmptyCoroutineContext,
 * whereas androidx's collects on the main dispatcher.
 */
class LazyPagingItems<T : Any> internal constructor(private val flow: Flow<PagingData<T>>) {
    private val presenter: PagingDataPresenter<T> = object : PagingDataPresenter<T>(EmptyCoroutineContext) {
        override suspend fun presentPagingDataEvent(event: PagingDataEvent<T>) { items = snapshot() }
    }
    private var items: ItemSnapshotList<T> by mutableStateOf(presenter.snapshot())
    /** Until paging reports, the first load counts as running. */
    var loadState by mutableStateOf(CombinedLoadStates(LoadState.Loading, NOT_LOADING, NOT_LOADING, LoadStates(LoadState.Loading, NOT_LOADING, NOT_LOADING)))
        private set
    val itemCount: Int get() = items.size
    operator fun get(index: Int): T? { presenter[index]; return items[index] }
    fun retry() = presenter.retry()
    fun refresh() = presenter.refresh()
    internal suspend fun collectPagingData() = flow.collectLatest { presenter.collectFrom(it) }
    internal suspend fun collectLoadState() = presenter.loadStateFlow.filterNotNull().collect { loadState = it }
    private companion object { val NOT_LOADING = LoadState.NotLoading(endOfPaginationReached = false) }
}
@Composable fun <T : Any> Flow<PagingData<T>>.collectAsLazyPagingItems(): LazyPagingItems<T> {
    val items = remember(this) { LazyPagingItems(this) }
    LaunchedEffect(items) { items.collectPagingData() }
    LaunchedEffect(items) { items.collectLoadState() }
    return items
}
