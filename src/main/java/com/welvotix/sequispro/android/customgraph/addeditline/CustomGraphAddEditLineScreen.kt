/*
 * Renders the add or edit screen for a custom graph line from the view model's state flow. It
 * shows a title toolbar and then one of three bodies: an error view with retry, a loading
 * indicator, or the editable field list with a Save button. An error snackbar can appear over the
 * body. Field edits go through onFieldContentChanged, which rewrites the field list held in the
 * view model's current state. A success action, system back and toolbar back all end with
 * onFinish(-1).
 */
package com.welvotix.sequispro.android.customgraph.addeditline

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.core.base.BaseActivity
import com.welvotix.sequispro.android.ruby.core.field.Field
import com.welvotix.sequispro.android.ruby.core.field.FieldCustomGraphLinePeriod
import com.welvotix.sequispro.android.ruby.core.field.FieldRegionBranch
import com.welvotix.sequispro.android.ruby.core.field.replaceField
import com.welvotix.sequispro.android.ruby.core.viewmodel.ViewModelNetworkState
import com.welvotix.sequispro.android.ruby.theme.widget.compose.field.ComposeFieldList
import com.welvotix.sequispro.android.theme.widget.ComposeButton
import com.welvotix.sequispro.android.theme.widget.ComposeErrorRetry
import com.welvotix.sequispro.android.theme.widget.LoadingIndicator
import com.welvotix.sequispro.android.theme.widget.ComposeSnackBarMessage
import com.welvotix.sequispro.android.theme.widget.ComposeTitleToolbarGeneral

@Composable
fun CustomGraphAddEditLineScreen(
    modifier: Modifier,
    customGraphAddEditLineViewModel: CustomGraphAddEditLineViewModel,
    onFinish: (Int) -> Unit
) {
    // Rendering follows stateFlow, while the action-clearing and field-edit code below reaches the
    // current state through the view model's state property.
    val state by customGraphAddEditLineViewModel.stateFlow.collectAsState()
    val context = LocalContext.current
    val showLoading by customGraphAddEditLineViewModel.loading.collectAsState()
    val loading = showLoading
    val currentError by customGraphAddEditLineViewModel.errorMessage.collectAsState()
    val errorMessage = currentError
    val snackBar = remember { mutableStateOf<(@Composable () -> Unit)?>(null) }

    // Each pending action is handled during composition; AddEditSuccess is the only case, and it
    // closes the screen with -1.
    for (it in state.listAction) {
        when (it) {
            is CustomGraphAddEditLineViewModel.CustomGraphAddEditLineState.Action.AddEditSuccess -> {
                onFinish(-1)
            }
        }

    }

    // Clearing after dispatch means a later recomposition over the same list finds nothing to
    // handle, so onFinish is not called twice; when no action was queued, the clear is skipped.
    if (state.listAction.isNotEmpty()) {
        customGraphAddEditLineViewModel.state.value.listAction.clear()
    }

    // The callback is remembered per onFinish, so it is rebuilt only when onFinish changes; system
    // back exits with the same -1 as a saved edit.
    BackHandler(onBack = remember(onFinish) { {
        onFinish(-1)
    } })

    // Runs for every edit reported by ComposeFieldList. If dataState is not Success carrying Data,
    // networkState is null, so no field is replaced and the period handling below also does
    // nothing.
    val onFieldContentChanged = { it: Field ->
        val state = customGraphAddEditLineViewModel.state.value
        val networkState = (state.dataState as? ViewModelNetworkState.Success<*>)?.data as? CustomGraphAddEditLineViewModel.CustomGraphAddEditLineState.Data
        if (networkState != null) {
            val list = networkState.listField
            // No return value is kept; the period lookup below searches this same list afterwards.
            list.replaceField(it)
        }

        if (it.labelRes == customGraphAddEditLineViewModel.periodFieldId) {
            // The period and branch fields are found by matching labelRes to periodFieldId and
            // branchFieldId. If either is missing or has another type, the safe cast yields null
            // and nothing changes.
            val listField = networkState?.listField
            listField?.let { field ->
                val period = field.find { l ->
                    l.labelRes == customGraphAddEditLineViewModel.periodFieldId
                } as? FieldCustomGraphLinePeriod
                // A selected period makes the branch field visible
                period?.let {
                    val branch = field.find {  l ->
                        l.labelRes == customGraphAddEditLineViewModel.branchFieldId
                    } as? FieldRegionBranch
                    branch?.let { currentBranch ->
                        if (it.selectedPeriod.isNotEmpty()) {
                            // Only a non-empty selection acts here: the branch is shown, its
                            // header is cleared, and its selected regions and branches are kept.
                            // Clearing the period leaves the branch field unchanged.
                            field.replaceField(currentBranch.copy(isVisible = true, header = null, listSelectedRegion = currentBranch.listSelectedRegion, listSelectedBranch = currentBranch.listSelectedBranch))
                        }
                    }

                }
            }
        }

    }

    val onClickSave = {
        customGraphAddEditLineViewModel.onClickSave()
    }

    Column(modifier = modifier) {
        // The title follows the parcel action: Add shows add_graph and Edit shows edit_region.
        ComposeTitleToolbarGeneral(
            modifier = Modifier.fillMaxWidth(),
            title = stringResource(
                when (state.customGraphAddEditLineParcelData.action) {
                    is CustomGraphAddEditLineParcelData.Action.Add -> R.string.add_graph
                    is CustomGraphAddEditLineParcelData.Action.Edit -> R.string.edit_region
                }
            ),
            onBack = remember { {
                onFinish(-1)
            } }
        )

        Box(modifier = Modifier.fillMaxSize()) {
            // dataState selects the body; null renders an empty Box.
            when (val networkState = state.dataState) {
                is ViewModelNetworkState.Error -> {
                    // Retry hands control back to the view model's retry.
                    ComposeErrorRetry(
                        modifier = Modifier.fillMaxSize().padding(24.dp),
                        onClickRetry = customGraphAddEditLineViewModel::retry
                    )
                }
                ViewModelNetworkState.Loading -> {
                    LoadingIndicator(modifier = Modifier.fillMaxSize().padding(24.dp))
                }
                is ViewModelNetworkState.Success<*> -> {
                    // The Success payload must be a CustomGraphAddEditLineState.Data; any other
                    // type makes this cast throw.
                    val data = networkState.data as CustomGraphAddEditLineViewModel.CustomGraphAddEditLineState.Data
                    Column(modifier = Modifier.fillMaxWidth()) {
                        // weight(1f) gives the list the height left over after the spacers and
                        // button, so Save stays below it.
                        ComposeFieldList(
                            modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp).weight(1f),
                            listField = data.listField,
                            onContentChange = { field -> onFieldContentChanged(field as Field) },
                            parentModalBottomSheetState = snackBar
                        )

                        Spacer(modifier = Modifier.height(8.dp))

                        ComposeButton(
                            modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp),
                            onClick = onClickSave,
                            text = stringResource(R.string.save),
                        )

                        Spacer(modifier = Modifier.height(32.dp))
                    }
                }
                null -> {}
            }

            // An empty errorMessage shows no snackbar; any other text is drawn inside the Box,
            // over the body.
            if (errorMessage.isNotEmpty()) {
                ComposeSnackBarMessage(modifier = Modifier.fillMaxWidth(), message = errorMessage)
            }
        }
    }
    // Whatever composable has been stored in snackBar, which is passed to ComposeFieldList, is
    // composed here, after and outside the Column; null draws nothing.
    snackBar.value?.invoke()

    val activity = context as? BaseActivity
    // The activity's loading display follows the loading flow on each recomposition; a host that
    // is not a BaseActivity skips it.
    activity?.showLoading(loading)

}
