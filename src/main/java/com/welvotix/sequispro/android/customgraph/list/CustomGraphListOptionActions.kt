/*
 * Either fills a lazy list with paged graph rows or handles a click in the graph option dialog,
 * with the mode picked by which public constructor is used. Fields are stored loosely typed in the
 * private constructor and cast back inside invoke, so each field must hold the type its mode
 * expects. In list mode every row receives the paging items, the view model and the shared states;
 * in dialog mode a click either opens the graph detail screen or records the graph id in a shared
 * state.
 */
package com.welvotix.sequispro.android.customgraph.list

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import com.welvotix.sequispro.android.core.usecase.TrackerUsecase
import com.welvotix.sequispro.android.customgraph.CustomGraphOptionDialogState
import com.welvotix.sequispro.android.ruby.core.field.FieldOption
import com.welvotix.sequispro.android.ruby.core.viewmodel.ViewModelNetworkState
import com.welvotix.sequispro.android.theme.widget.ComposeLoading

// mode 0 fills the graph list, any other mode handles a click in the graph option dialog
class CustomGraphListOptionActions private constructor(
    private val mode: Int,
    private val stateToProcess: Any,
    private val dialogOrViewModel: Any,
    private val optionToProcess: Any,
    private val trackerUsecase: TrackerUsecase,
    private val coroutineToProcess: MutableState<*>,
    private val launcherOrState: Any,
    private val contextOrState: Any,
) : (Any) -> Unit {

    /**
     * Sets mode 0: the paging items go in stateToProcess, the view model in dialogOrViewModel, the
     * network state in optionToProcess, and itemState and otherState in launcherOrState and
     * contextOrState.
     */
    constructor(
        pagingItems: LazyPagingItems<Long>,
        viewModel: CustomGraphListViewModel,
        networkState: ViewModelNetworkState,
        trackerUsecase: TrackerUsecase,
        coroutineToProcess: MutableState<*>,
        itemState: MutableState<*>,
        otherState: MutableState<*>,
    ) : this(0, pagingItems, viewModel, networkState, trackerUsecase, coroutineToProcess, itemState, otherState)

    /**
     * Sets mode 1: the detail option goes in stateToProcess, the dialog state in
     * dialogOrViewModel, the delete option in optionToProcess, the launcher in launcherOrState and
     * the context in contextOrState.
     */
    constructor(
        detailOption: FieldOption,
        dialogState: CustomGraphOptionDialogState,
        deleteOption: FieldOption,
        launcher: ActivityResultLauncher<Intent>,
        context: Context,
        trackerUsecase: TrackerUsecase,
        coroutineToProcess: MutableState<Long?>,
    ) : this(1, detailOption, dialogState, deleteOption, trackerUsecase, coroutineToProcess, launcher, context)

    override fun invoke(it: Any) {
        when (mode) {
            0 -> {
                it as LazyListScope
                val pagingItems = stateToProcess as LazyPagingItems<Long>
                val viewModel = dialogOrViewModel as CustomGraphListViewModel
                val networkState = optionToProcess as ViewModelNetworkState
                // peek reads an item without triggering a page load; a loaded row is keyed by its
                // graph id, and a row not yet loaded falls back to its index, for example index 5
                // is used as the key until that id arrives.
                it.items(
                    count = pagingItems.itemCount,
                    key = { index -> pagingItems.peek(index) ?: index },
                ) { index ->
                    CustomGraphListItem(
                        index,
                        pagingItems,
                        viewModel,
                        networkState,
                        trackerUsecase,
                        coroutineToProcess,
                        launcherOrState as MutableState<*>,
                        contextOrState as MutableState<*>
                    )
                }
                // loading row at the end while the next page is fetched
                if (pagingItems.loadState.append is LoadState.Loading) {
                    // Adds one extra row after the items only while the next page is loading.
                    it.item {
                        ComposeLoading(Modifier.fillMaxWidth().padding(8.dp))
                    }
                }
            }

            else -> {
                // OnClickDialogItem
                it as FieldOption
                val dialogState = dialogOrViewModel as CustomGraphOptionDialogState
                // Options are compared by equality, detail first, then delete; a click on any
                // other option does nothing.
                when (it) {
                    stateToProcess as FieldOption -> {
                        // Opens the detail screen for the dialog's graph through the launcher, so
                        // a result from that screen reaches the launcher's callback.
                        navigateToGraphDetail(
                            launcherOrState as ActivityResultLauncher<Intent>,
                            contextOrState as Context,
                            trackerUsecase,
                            dialogState.graphId
                        )
                    }

                    optionToProcess as FieldOption -> {
                        coroutineToProcess as MutableState<Long?>
                        // The delete option's click only stores the graph id in the shared state;
                        // whatever reads that state acts on it.
                        coroutineToProcess.value = dialogState.graphId
                    }
                }
            }
        }

    }
}
