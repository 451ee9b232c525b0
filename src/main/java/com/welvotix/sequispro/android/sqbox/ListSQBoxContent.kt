/*
 * Fills a lazy list from paging items: one row per item, then extra rows chosen from the paging
 * load states. A refresh error adds a row wired to onRetry, and a refresh in progress adds a row
 * given scrollState. The append state adds either the shared loading row or an empty-result row.
 */
package com.welvotix.sequispro.android.sqbox

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import i0.o_2

internal class ListSQBoxContent(
    private val listState: LazyPagingItems<*>,
    private val onItemClick: Function1<String, Unit>,
    private val onRetry: Function0<Unit>,
    private val scrollState: o_2,
    private val state: SQBoxState,
) : Function1<LazyListScope,Unit>
{
    override fun invoke(scope: LazyListScope) {
        // Every counted item gets a row built from the same item lambda, which receives the paging
        // items and the click callback.
        val itemCount = listState.itemCount
        scope.items(
            itemCount,
            itemContent = composableLambdaInstance(
                1249518163,true,
                `ListSQBoxKt$ListSQBox$1$1$1$1`(listState, onItemClick)
            )
        )

        val data = listState.loadState
        // Refresh and append are checked independently, so a refresh row and an append row can
        // both appear below the items.
        when(data.refresh)
        {
            is LoadState.Error -> {
                scope.item(
                    content = composableLambdaInstance(
                        708786189,true,
                        `ListSQBoxKt$ListSQBox$1$1$1$2$1`(onRetry)
                    )
                )
            }
            LoadState.Loading -> {
                scope.item(
                    content = composableLambdaInstance(
                        1949602948,true,
                        `ListSQBoxKt$ListSQBox$1$1$1$2$2`(scrollState)
                    )
                )
            }
            else -> {}
        }

        val data2 = data.append
        if (data2 == LoadState.Loading)
        {
            scope.item(
                content = `ComposableSingletons$ListSQBoxKt`.loadingItem
            )
        }
        else if (data2 is LoadState.NotLoading && data2.endOfPaginationReached && listState.itemCount == 0)
        {
            scope.item(
                content = composableLambdaInstance(
                    281888242,true,
                    `ListSQBoxKt$ListSQBox$1$1$1$2$3`(state, scrollState)
                )
            )
        }
    }

}
