package com.welvotix.sequispro.android.ruby.theme.widget.compose

import androidx.paging.PagingSource
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ComposePickOptionPagingSourceTest {

    private fun refresh(key: Int?) = PagingSource.LoadParams.Refresh(key, 20, false)

    @Test
    fun firstLoadAsksPageOneWithTheCurrentKeywordAndPagesForward() = runBlocking {
        var keyword = "jak"
        val calls = mutableListOf<Triple<Int, Int, Any?>>()
        val source = ComposePickOptionPagingSource({ keyword }) { page, size, kw ->
            calls += Triple(page, size, kw)
            ComposePickOptionGetListResult.Success(listOf("a", "b"), nextPage = page + 1)
        }

        val first = source.load(refresh(null)) as PagingSource.LoadResult.Page
        keyword = "jakarta"
        source.load(PagingSource.LoadParams.Append(2, 20, false))

        assertEquals(listOf(Triple(1, 20, "jak"), Triple(2, 20, "jakarta")), calls)
        assertEquals(listOf("a", "b"), first.data)
        assertNull(first.prevKey)
        assertEquals(2, first.nextKey)
    }

    @Test
    fun failedFetchBecomesLoadError() = runBlocking {
        val failure = IllegalStateException("offline")
        val reported = ComposePickOptionPagingSource({ null }) { _, _, _ ->
            ComposePickOptionGetListResult.Error(failure)
        }.load(refresh(1))
        val thrown = ComposePickOptionPagingSource({ null }) { _, _, _ -> throw failure }.load(refresh(1))

        assertSame(failure, (reported as PagingSource.LoadResult.Error).throwable)
        assertTrue(thrown is PagingSource.LoadResult.Error)
        assertSame(failure, (thrown as PagingSource.LoadResult.Error).throwable)
    }
}
