/*
 * Draws the add or edit graph screen from the view model's exposed state and sends user input back
 * to it. The toolbar title and save button text follow whether the parcel data action is Add or
 * Edit. The body shows nothing, an error with retry, a loading indicator or the editable field
 * list, depending on dataState. A success action calls onFinish with RESULT_OK and the graph id,
 * while system back and toolbar back call it with RESULT_CANCELED and null. A bottom sheet slot
 * shared with the field list is drawn after the layout.
 */
package com.welvotix.sequispro.android.customgraph.addeditgraph

import android.app.Activity
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.welvotix.sequispro.android.core.base.BaseActivity
import com.welvotix.sequispro.android.ruby.core.viewmodel.ViewModelNetworkState
import com.welvotix.sequispro.android.ruby.theme.widget.compose.field.ComposeFieldList
import com.welvotix.sequispro.android.theme.widget.ComposeButton
import com.welvotix.sequispro.android.theme.widget.LoadingIndicator
import com.welvotix.sequispro.android.theme.widget.ComposeSnackBarMessage
import com.welvotix.sequispro.android.theme.widget.ComposeTitleToolbarGeneral
import com.welvotix.sequispro.android.theme.widget.showErrorWithRetry

@Composable
fun CustomGraphAddEditGraphScreen(
    modifier: Modifier,
    customGraphAddEditGraphViewModel: CustomGraphAddEditGraphViewModel,
    onFinish: (Int, Long?) -> Unit,
) {
    val viewModelState by customGraphAddEditGraphViewModel.exposedState.collectAsState()
    val context = LocalContext.current
    // This flag is only forwarded to the host activity's loading overlay at the end; nothing is
    // drawn when the context is not a BaseActivity.
    val loading by customGraphAddEditGraphViewModel.loading.collectAsState()
    val errorMessage by customGraphAddEditGraphViewModel.errorMessage.collectAsState()
    // ComposeFieldList may place a composable here; it is invoked after the Column so the sheet is
    // emitted above the screen, and null means no sheet.
    val bottomSheet = remember { mutableStateOf<(@Composable () -> Unit)?>(null) }

    // One-shot actions are handled once and then consumed
    viewModelState.listAction.forEach { action ->
        when (action) {
            is CustomGraphAddEditGraphViewModel.CustomGraphAddEditGraphState.Action.AddEditSuccess -> {
                // The (Int, Long?) pair matches the arguments that CustomGraphCallback's finish
                // branch casts to a result code and graph id.
                onFinish.invoke(Activity.RESULT_OK, action.graphId)
            }
        }
    }

    // Actions are consumed by clearing the list held in stateFlow's current value. This is a
    // mutation rather than a new emission. Without it, every later recomposition would run the
    // loop again and call onFinish repeatedly.
    if (viewModelState.listAction.isNotEmpty()) {
        customGraphAddEditGraphViewModel.stateFlow.value.listAction.clear()
    }

    // Keyed on onFinish so a new callback yields a new handler; a cancel never carries a graph id.
    BackHandler(onBack = remember(onFinish) { { onFinish(Activity.RESULT_CANCELED, null) } })

    Column(modifier = modifier) {
        ComposeTitleToolbarGeneral(
            modifier = Modifier.fillMaxWidth(),
            title = stringResource(
                when (viewModelState.customGraphAddEditGraphParcelData.action) {
                    CustomGraphAddEditGraphParcelData.Action.Add -> {
                        R.string.text_title_custom_graph_add_graph
                    }
                    is CustomGraphAddEditGraphParcelData.Action.Edit -> {
                        R.string.text_title_custom_graph_edit_graph
                    }
                }
            ),
            onBack = remember { { onFinish(Activity.RESULT_CANCELED, null) } }
        )


        Box(modifier = Modifier.fillMaxSize()) {
            when (val dataState = viewModelState.dataState) {
                // With no data state yet the body stays empty, but the snackbar below can still
                // appear.
                null -> {}

                is ViewModelNetworkState.Error -> {
                    // Retry is left to the view model, which is expected to move dataState back
                    // through Loading.
                    showErrorWithRetry(
                        onRetry = { customGraphAddEditGraphViewModel.onClickRetry() },
                        modifier = Modifier.fillMaxSize().padding(all = 24.dp)
                    )
                }

                ViewModelNetworkState.Loading -> {
                    LoadingIndicator(modifier = Modifier.fillMaxSize().padding(all = 24.dp))
                }

                is ViewModelNetworkState.Success<*> -> {
                    Column(modifier = Modifier.fillMaxWidth()) {
                        // The data is cast to Data, so a Success carrying any other type throws
                        // here. weight(1f) lets the list take the leftover height, which keeps the
                        // button and spacers pinned at the bottom.
                        ComposeFieldList(
                            listField = (dataState.data as CustomGraphAddEditGraphViewModel.CustomGraphAddEditGraphState.Data).listField,
                            modifier = Modifier.weight(1f).fillMaxWidth().padding(horizontal = 24.dp),
                            onContentChange = customGraphAddEditGraphViewModel::onFieldContentChanged,
                            parentModalBottomSheetState = bottomSheet,
                        )

                        Spacer(modifier = Modifier.height(8.dp))

                        ComposeButton(
                            text = stringResource(
                                id = when (viewModelState.customGraphAddEditGraphParcelData.action) {
                                    CustomGraphAddEditGraphParcelData.Action.Add -> R.string.text_btn_add
                                    is CustomGraphAddEditGraphParcelData.Action.Edit -> R.string.text_btn_edit
                                }
                            ),
                            modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp),
                            onClick = customGraphAddEditGraphViewModel::onClickSave,
                        )

                        Spacer(modifier = Modifier.height(32.dp))
                    }
                }
            }

            // Placed last in the Box so it overlays the content; an empty string means no message.
            if (errorMessage.isNotEmpty()) {
                ComposeSnackBarMessage(
                    message = errorMessage,
                    modifier = Modifier.fillMaxWidth()
                )
            }
        }
    }

    bottomSheet.value?.invoke()

    (context as? BaseActivity)?.showLoading(loading)
}
