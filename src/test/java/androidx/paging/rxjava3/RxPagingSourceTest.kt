package androidx.paging.rxjava3

import android.app.Application
import androidx.paging.LoadState
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingDataEvent
import androidx.paging.PagingDataPresenter
import androidx.paging.PagingSource.LoadResult
import com.welvotix.sequispro.android.core.entity.SqproPagingDataSource
import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * A paged list loads page after page through the paging-rxjava3 replacement in stubs/: pages come from the
 * app's SqproPagingDataSource (an RxPagingSource) Single, the PagingData from Pager.observable, as the app's lists do (page key from 1,
 * 20 items a page, the next key null on the last page).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RxPagingSourceTest {

    private val requestedPages = mutableListOf<Int>()

    // The app's own paging source, fed pages as its lists feed it: page key from 1, the next key null on the last page.
    private fun numberedSource(total: Int) = SqproPagingDataSource { page ->
        Single.fromCallable {
            requestedPages += page
            val items: List<Any> = (1..total).map { "item $it" }.drop((page - 1) * 20).take(20)
            LoadResult.Page(items, prevKey = null, nextKey = if (page * 20 < total) page + 1 else null)
        }
    }

    @Test
    fun pagedListLoadsEachPageThroughPagerObservable() {
        val source = numberedSource(total = 45)
        val presenter = object : PagingDataPresenter<Any>(Dispatchers.Unconfined) {
            override suspend fun presentPagingDataEvent(event: PagingDataEvent<Any>) {}
        }
        val scope = CoroutineScope(Dispatchers.Unconfined)
        val subscription = Pager(PagingConfig(pageSize = 20, prefetchDistance = 5, initialLoadSize = 20)) { source }
            .observable
            .subscribe { pagingData -> scope.launch { presenter.collectFrom(pagingData) } }
        try {
            awaitSize(presenter, 20)
            assertEquals(listOf(1), requestedPages)

            presenter[19]
            awaitSize(presenter, 40)
            presenter[39]
            awaitSize(presenter, 45)

            assertEquals(listOf(1, 2, 3), requestedPages)
            assertEquals((1..45).map { "item $it" }, presenter.snapshot().items)
            val append = presenter.loadStateFlow.value!!.append
            assertTrue(append is LoadState.NotLoading && append.endOfPaginationReached)
        } finally {
            subscription.dispose()
            scope.cancel()
        }
    }

    private fun awaitSize(presenter: PagingDataPresenter<Any>, size: Int) {
        val deadline = System.currentTimeMillis() + 5_000
        while (presenter.size != size && System.currentTimeMillis() < deadline) {
            Thread.sleep(10)
        }
        assertEquals(size, presenter.size)
    }
}
