/*
 * Shows a detail screen as a Scaffold with a titled toolbar and a snackbar host, and picks its
 * body from the state: a retry view when there is an error, an empty view when there is no
 * response, and otherwise the rendered response. Two effects keyed on state fields handle share
 * results, opening a chooser for a ready file or showing a snackbar for a share error. After the
 * snackbar, handleErrorFileShare is called. Child content gets a sendMessage callback so it can
 * post snackbars through the same host.
 */
package com.welvotix.sequispro.android.sqbox

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.SQBoxDetailFileActionHandler
import com.welvotix.sequispro.android.SqboxShareHandler
import com.welvotix.sequispro.android.theme.widget.ComposeTitleToolbarGeneral
import com.welvotix.sequispro.android.theme.widget.showEmptyState
import com.welvotix.sequispro.android.theme.widget.showErrorWithRetry
import kotlinx.coroutines.launch

@Composable
fun SQBoxDetailView(
    modifier: Modifier,
    state: SQBoxDetailState,
    onBack: () -> Unit,
    onErrorClick: () -> Unit,
    showChooser: SQBoxDetailFileActionHandler,
    shareHandler: SqboxShareHandler,
    handleErrorFileShare: () -> Unit,
    actionHandler: SQBoxDetailFileActionHandler,
    clickLambda: (String) -> Unit
) {
    // remember keeps one host across recompositions, so a snackbar that is showing or queued is
    // not lost when the state changes.
    val snackbarHostState = remember { SnackbarHostState() }
    val scope = rememberCoroutineScope()
    Scaffold(
        modifier = modifier.fillMaxSize(),
        topBar = {
            ComposeTitleToolbarGeneral(
                modifier = Modifier.fillMaxWidth(),
                onBack = onBack,
                title = stringResource(id = R.string.txt_mud_box)
            )
        },
        snackbarHost = { SnackbarHost(hostState = snackbarHostState) }
    ) { innerPadding ->
        // Reacts to the results of a file share request once the state is applied.
        // Runs once each time shareFile changes, calling showChooser for a non-null value.
        LaunchedEffect(state.shareFile) {
            // A null shareFile means there is nothing to share, so no chooser opens.
            state.shareFile?.let { (file, type) ->
                showChooser(file, type)
            }
        }
        // Runs once each time the share error changes, so one snackbar is launched per error.
        LaunchedEffect(state.errorShareFile) {
            if (state.errorShareFile.isNotBlank()) {
                // The snackbar runs in the composition scope rather than the effect's own
                // coroutine, so a later change to errorShareFile, which restarts the effect, does
                // not cancel a snackbar already showing.
                scope.launch {
                    // showSnackbar suspends until the snackbar is dismissed or times out, so
                    // handleErrorFileShare runs only after that.
                    snackbarHostState.showSnackbar(state.errorShareFile, null)
                    handleErrorFileShare()
                }
            }
        }
        // Each call launches its own coroutine, and the host queues the messages, so several calls
        // show one after another.
        val sendMessage: (String) -> Unit = { message ->
            scope.launch { snackbarHostState.showSnackbar(message) }
        }
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(top = innerPadding.calculateTopPadding()),
            contentAlignment = Alignment.TopStart
        ) {
            // An error takes precedence over any response; return@Box leaves only the Box content,
            // so nothing else is drawn below the retry view.
            if (state.error.isNotBlank()) {
                showErrorWithRetry(
                    modifier = Modifier.fillMaxSize(),
                    onRetry = onErrorClick
                )
                return@Box
            }
            // With no error and no response, the empty state is shown instead of the detail
            // content.
            if (state.response == null) {
                showEmptyState(modifier = Modifier.fillMaxSize())
                return@Box
            }
            RenderSQBoxDetailResponse(
                modifier = Modifier.fillMaxSize(),
                state.response,
                state.loadingShareFile,
                shareHandler,
                actionHandler,
                sendMessage,
                clickLambda
            )
        }
    }
}
