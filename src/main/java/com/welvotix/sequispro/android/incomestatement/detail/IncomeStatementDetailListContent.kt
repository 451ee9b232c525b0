/*
 * Fills a LazyColumn scope with lazy items for the income statements, handing the list, click
 * callbacks, extras and activity to IncomeStatementDetailItemsContent, which builds each row.
 */
package com.welvotix.sequispro.android.incomestatement.detail

import androidx.compose.foundation.lazy.LazyListScope
import com.welvotix.sequispro.android.incomestatement.IncomeStatement
import e0.a_2
import kotlin.jvm.internal.v_2
import kotlin.jvm.internal.x_2

class IncomeStatementDetailListContent(
    val items: List<IncomeStatement>,
    val onItemClick: v_2,
    val onActionClick: x_2<String>,
    val extras: List<String?>,
    val activity: IncomeStatementDetailActivity?
) : Function1<LazyListScope, Unit> {
    override fun invoke(LazyColumn: LazyListScope): Unit {
        // The item count equals items.size, so an empty list adds no rows.
        LazyColumn.items(
            count = items.size,
            itemContent = a_2(
                1484901091, IncomeStatementDetailItemsContent(items, onItemClick, onActionClick, extras, activity), true
            )
        )
        return Unit
    }
}
