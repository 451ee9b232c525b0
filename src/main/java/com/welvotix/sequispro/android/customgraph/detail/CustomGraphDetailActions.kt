/*
 * Turns a click on a line option dialog item, or the filling of a lazy list with period rows, into
 * one callable object whose behaviour is picked by mode. The private constructor holds every value
 * as a loosely typed field, and each public constructor fixes the mode and the order of those
 * fields. invoke casts its argument and the fields back to the types that mode expects, so a field
 * passed in the wrong slot fails only when it is invoked.
 */
package com.welvotix.sequispro.android.customgraph.detail

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.MutableState
import com.welvotix.sequispro.android.customgraph.addeditline.CustomGraphAddEditLineActivity
import com.welvotix.sequispro.android.customgraph.addeditline.CustomGraphAddEditLineParcelData
import com.welvotix.sequispro.android.customgraph.compose.SeeRegionBranchDialogData
import com.welvotix.sequispro.android.ruby.core.field.FieldOption
import com.welvotix.sequispro.android.ruby.core.viewmodel.ViewModelNetworkState
import com.welvotix.sequispro.android.ruby.theme.widget.compose.field.CustomGraphLinePeriodItem

// mode 0 handles a click in the line option dialog, any other mode fills the period list
class CustomGraphDetailActions private constructor(
    private val mode: Int,
    private val editOptionOrPeriods: Any,
    private val coroutineToProcess: Any,
    private val context: Context,
    private val stateColor: Any,
    private val dialogStateOrAction: Any,
    private val regionOptionOrText: Any?,
    private val state: MutableState<*>,
    private val regionBranchState: MutableState<*>,
) : (Any) -> Unit {

    /**
     * Sets mode 0: the launcher is held in coroutineToProcess, dialogOption in stateColor,
     * dialogState in dialogStateOrAction and regionBranchOption in regionOptionOrText, and the
     * edit option is matched first.
     */
    constructor(
        editOption: FieldOption,
        launcher: ActivityResultLauncher<Intent>,
        context: Context,
        dialogOption: FieldOption,
        dialogState: CustomGraphLineOptionDialogState,
        regionBranchOption: FieldOption,
        state: MutableState<CustomGraphLineOptionDialogState?>,
        regionBranchState: MutableState<SeeRegionBranchDialogData?>,
    ) : this(0, editOption, launcher, context, dialogOption, dialogState, regionBranchOption, state, regionBranchState)

    /**
     * Sets mode 1: the handler is held in coroutineToProcess, networkState in stateColor, action
     * in dialogStateOrAction, text in regionOptionOrText and otherState in regionBranchState.
     */
    constructor(
        periods: ArrayList<*>,
        networkState: ViewModelNetworkState,
        text: String?,
        state: MutableState<*>,
        context: Context,
        otherState: MutableState<*>,
        handler: (Any?) -> Unit,
        action: () -> Unit,
    ) : this(1, periods, handler, context, networkState, action, text, state, otherState)

    /**
     * The argument must be a FieldOption in mode 0 and a LazyListScope otherwise, or the cast
     * throws ClassCastException.
     */
    override fun invoke(it: Any) {
        when (mode) {
            0 -> {
                // OnClickDialogItem
                it as FieldOption
                val dataDialog = dialogStateOrAction as CustomGraphLineOptionDialogState
                // Options are compared by equality in the order edit, dialog, region branch, and
                // the first match wins; a click on any other option does nothing.
                when (it) {
                    editOptionOrPeriods as FieldOption -> {
                        // Opens the add/edit line screen in edit mode for the dialog's graph, data
                        // types and line id, passed under the "parcel_data" extra and started
                        // through the launcher, so the result comes back to that launcher's
                        // callback.
                        Intent(context, CustomGraphAddEditLineActivity::class.java)
                            .apply {
                                putExtra(
                                    "parcel_data", CustomGraphAddEditLineParcelData(
                                        action = CustomGraphAddEditLineParcelData.Action.Edit(
                                            dataDialog.graph,
                                            dataDialog.dataTypeResponses,
                                            dataDialog.lineId
                                        )
                                    )
                                )
                            }
                            .let { intent -> (coroutineToProcess as ActivityResultLauncher<Intent>).launch(intent) }
                    }
                    stateColor as FieldOption -> {
                        // Writing the same dialog state back into the shared state lets
                        // composables that read it react to the new value.
                        state as MutableState<CustomGraphLineOptionDialogState?>
                        state.value = dataDialog
                    }
                    regionOptionOrText as FieldOption -> {
                        // If the dialog has no region branch data, the click does nothing.
                        dataDialog.seeRegionBranchDialogData?.let { seeRegionBranchParam ->
                            regionBranchState as MutableState<SeeRegionBranchDialogData?>
                            regionBranchState.value = seeRegionBranchParam
                        }
                    }
                }
            }
            else -> {
                it as LazyListScope
                val periods = editOptionOrPeriods as ArrayList<*>
                // Each row gets its index, its own period and the whole list; no key is given, so
                // rows are identified by position.
                it.itemsIndexed(periods) { index, period ->
                    CustomGraphLinePeriodItem(
                        index,
                        period,
                        periods,
                        stateColor as ViewModelNetworkState,
                        regionOptionOrText as String?,
                        state,
                        context,
                        regionBranchState,
                        coroutineToProcess as (Any?) -> Unit,
                        dialogStateOrAction as () -> Unit
                    )
                }
            }
        }

    }
}
