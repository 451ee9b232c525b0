package com.welvotix.sequispro.android.newmain.newhome

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import com.welvotix.sequispro.android.core.base.BaseActivity
import com.welvotix.sequispro.android.newmain.newsales.NewSalesState
import com.welvotix.sequispro.android.newmain.newsales.NewSalesViewModel

/**
 * Requires displayType to be DisplayAll and its esubListState to be ShowData. Otherwise either
 * cast throws ClassCastException.
 */
class NewSalesLazyRowContent(
    private val activity: BaseActivity,
    private val data: NewSalesState,
    private val viewModel: NewSalesViewModel,
    private val onItemClick: ActivityResultLauncher<Intent>,
) : (LazyListScope) -> Unit {

    override fun invoke(scope: LazyListScope) {
        val esubList = ((data.displayType as NewSalesState.DisplayType.DisplayAll).esubListState
                as NewSalesState.DisplayType.DisplayAll.EsubListState.ShowData).esubList
        scope.itemsIndexed(esubList) { _, esub ->
            EsubItem(
                esub = esub,
                activity = activity,
                viewModel = viewModel,
                onItemClick = onItemClick,
                state = data
            )
        }
    }
}
