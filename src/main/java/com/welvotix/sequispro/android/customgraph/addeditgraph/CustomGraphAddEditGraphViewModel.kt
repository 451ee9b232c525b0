/*
 * Drives an add-or-edit form for a custom graph with two fields, a title input and a period pick,
 * and submits them through CustomGraphRepository. Construction runs onClickRetry, which builds the
 * fields; for an Edit action it first fetches the graph and prefills them. The outcome is
 * published as dataState in stateFlow. Field edits from the UI replace entries of the shared
 * SnapshotStateList in place rather than emitting a new state. onClickSave reads both fields back
 * by their ids, calls create or update according to the parcel action, and on success queues an
 * AddEditSuccess action in listAction.
 */
package com.welvotix.sequispro.android.customgraph.addeditgraph

import com.welvotix.sequispro.android.ruby.core.field.replaceField
import android.content.Context
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.viewModelScope
import com.welvotix.sequispro.android.customgraph.CreateEditGraphRequest
import com.welvotix.sequispro.android.customgraph.CreateEditGraphResponse
import com.welvotix.sequispro.android.customgraph.CustomGraphPeriodType
import com.welvotix.sequispro.android.customgraph.CustomGraphRepository
import com.welvotix.sequispro.android.ruby.core.field.Field
import com.welvotix.sequispro.android.ruby.core.field.FieldInput
import com.welvotix.sequispro.android.ruby.core.field.FieldOption
import com.welvotix.sequispro.android.ruby.core.field.FieldPick
import com.welvotix.sequispro.android.ruby.core.field.FieldVerifier
import com.welvotix.sequispro.android.ruby.core.network.NetworkResult
import com.welvotix.sequispro.android.ruby.core.util.extractErrorMessage
import com.welvotix.sequispro.android.ruby.core.viewmodel.BaseViewModel
import com.welvotix.sequispro.android.ruby.core.viewmodel.ViewModelNetworkState
import com.welvotix.sequispro.android.ruby.theme.widget.compose.ComposePickOptionGetListResult
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class CustomGraphAddEditGraphViewModel(
    val context: Context,
    val customGraphRepository: CustomGraphRepository,
    val fieldVerifier: FieldVerifier,
    data: CustomGraphAddEditGraphParcelData,
) : BaseViewModel() {

    /**
     * Single snapshot of the screen. dataState stays null until the first onClickRetry coroutine
     * sets it, and listAction collects one-shot results that are appended here but never removed.
     */
    data class CustomGraphAddEditGraphState(
        val customGraphAddEditGraphParcelData: CustomGraphAddEditGraphParcelData,
        val dataState: ViewModelNetworkState<*>?,
        val listAction: SnapshotStateList<Action>
    ) {
        sealed class Action {
            data class AddEditSuccess(val graphId: Long) : Action()
        }

        /**
         * listField is a SnapshotStateList, so replacing an element is observed by Compose without
         * copying the surrounding state.
         */
        data class Data(
            val listField: SnapshotStateList<Field>
        )
    }

    val stateFlow =
        MutableStateFlow(CustomGraphAddEditGraphState(data, null, mutableStateListOf()))
    /**
     * Refers to the same MutableStateFlow instance as stateFlow, not a read-only view of it.
     */
    val exposedState = stateFlow
    /**
     * These ids tie the fields built in onClickRetry to the lookups in onClickSave; changing one
     * without the other makes saving stop without sending anything.
     */
    private val graphIdFieldId = 1
    private val periodFieldId = 2

    init {
        // Builds the form at once, so the screen has content, or a loading or error state, from
        // the start.
        onClickRetry()
    }

    // Builds the form; on Edit it loads the graph first, so a failed load is retried here.
    fun onClickRetry() {
        viewModelScope.launch {
            val graphLabel = context.getString(2132017976)
            val periodLabel = context.getString(2132018628)
            // A null content is checked as an empty string, and bounds 0 and Int.MAX_VALUE are
            // passed to validateLength.
            val fieldGraphId = FieldInput(
                fieldId = graphIdFieldId,
                header = graphLabel,
                verifier = { content, isMandatory ->
                    fieldVerifier.validateLength(content.orEmpty(), graphLabel, 0, Int.MAX_VALUE, isMandatory, false)
                },
            )
            // Options come from CustomGraphPeriodType.entries in declaration order, each titled
            // from its labelRes. The three list arguments are ignored, so every request gets the
            // same list.
            val fieldPeriodType = FieldPick(
                fieldId = periodFieldId,
                header = periodLabel,
                verifier = { option, isMandatory -> fieldVerifier.validateOption(option, periodLabel, isMandatory) },
                showSearch = false,
                getListFieldOption = { _, _, _ ->
                    ComposePickOptionGetListResult.Success(
                        listFieldOption = mutableListOf<FieldOption>().also { listFieldOption ->
                            CustomGraphPeriodType.entries.forEach { periodType ->
                                listFieldOption.add(
                                    FieldOption(
                                        code = periodType.code,
                                        title = context.getString(periodType.labelRes),
                                        icon = null
                                    )
                                )
                            }
                        }
                    )
                },
            )

            // Add shows blank fields immediately, while Edit needs the stored graph before the
            // fields can be prefilled.
            when (val action = stateFlow.value.customGraphAddEditGraphParcelData.action) {
                CustomGraphAddEditGraphParcelData.Action.Add -> {
                    stateFlow.value = stateFlow.value.copy(
                        dataState = ViewModelNetworkState.Success(
                            data = CustomGraphAddEditGraphState.Data(
                                listField = mutableStateListOf(
                                    fieldGraphId,
                                    fieldPeriodType
                                )
                            )
                        )
                    )
                }

                is CustomGraphAddEditGraphParcelData.Action.Edit -> {
                    // Retrying an Edit resets to Loading before each fetch.
                    stateFlow.value = stateFlow.value.copy(
                        dataState = ViewModelNetworkState.Loading
                    )

                    when (val refreshGraphResult = customGraphRepository.refreshGraph(
                        graphId = action.graphId
                    )) {
                        is NetworkResult.Error -> {
                            // On failure no fields are kept, and calling onClickRetry again
                            // rebuilds them from scratch.
                            stateFlow.value = stateFlow.value.copy(
                                dataState = ViewModelNetworkState.Error(
                                    errorMessage = refreshGraphResult.exception.extractErrorMessage()
                                )
                            )
                        }

                        is NetworkResult.Success -> {
                            // Copies of the blank fields carry the loaded values, and a null title
                            // becomes an empty string.
                            stateFlow.value = stateFlow.value.copy(
                                dataState = ViewModelNetworkState.Success(
                                    data = CustomGraphAddEditGraphState.Data(
                                        listField = mutableStateListOf(
                                            fieldGraphId.copy(
                                                content = refreshGraphResult.data.title ?: ""
                                            ),
                                            fieldPeriodType.copy(
                                                selectedFieldOption = CustomGraphPeriodType.entries.firstOrNull {
                                                    // The period is matched by code. When no entry
                                                    // matches, the pick stays unselected and onClickSave
                                                    // stops at the period lookup until the user chooses
                                                    // one.
                                                    it.code == refreshGraphResult.data.periodType
                                                }?.let {
                                                    FieldOption(
                                                        code = it.code,
                                                        title = context.getString(it.labelRes),
                                                        icon = null
                                                    )
                                                }
                                            )
                                        )
                                    )
                                )
                            )
                        }
                    }
                }
            }
        }
    }

    // Each field hands on itself.
    fun onFieldContentChanged(field: Any) {
        // Does nothing until a Success state holding Data exists, for example while Loading or
        // after an Error. Arguments that are not a Field are ignored.
        val listField = ((stateFlow.value.dataState as? ViewModelNetworkState.Success<*>)?.data as? CustomGraphAddEditGraphState.Data)?.listField ?: return
        when (field) {
            is Field -> listField.replaceField(field.copy())
        }
    }

    /**
     * Every early return happens before loadingState is set, so a rejected form never shows the
     * loading indicator.
     */
    fun onClickSave() {
        viewModelScope.launch {
            val dataState = stateFlow.value.dataState
            if (dataState !is ViewModelNetworkState.Success<*>) {
                return@launch
            }

            val data = dataState.data as CustomGraphAddEditGraphState.Data
            // Re-validate every field before submitting
            data.listField.replaceAll { field -> field.copy() }

            // Submission continues only when every field's text is empty. With two fields, one
            // non-empty text is enough to stop here.
            if (data.listField.any { it.text.isNotEmpty() }) {
                return@launch
            }

            // indexOfFirst yields -1 for a missing id, and getOrNull(-1) gives null, which fails
            // the FieldInput check. A null content also ends the save.
            val fieldGraphId =
                data.listField.getOrNull(data.listField.indexOfFirst { it.fieldId == graphIdFieldId })
                    .let {
                        if (it is FieldInput) {
                            it.content
                        } else {
                            return@launch
                        }
                    } ?: return@launch

            // Uses the same lookup for the period; no selected option ends the save without a
            // request.
            val fieldOptionPeriod =
                data.listField.getOrNull(data.listField.indexOfFirst { it.fieldId == periodFieldId })
                    .let {
                        if (it is FieldPick) {
                            it.selectedFieldOption
                        } else {
                            return@launch
                        }
                    } ?: return@launch

            val request = CreateEditGraphRequest(
                periodType = fieldOptionPeriod.code,
                title = fieldGraphId,
            )

            // Raised just before the network call and cleared at the end, whichever result
            // arrives.
            loadingState.value = true
            // Add creates a new graph, and Edit updates the graph whose id came in the parcel
            // data.
            when (val addEditGraphResult =
                when (val action = stateFlow.value.customGraphAddEditGraphParcelData.action) {
                    CustomGraphAddEditGraphParcelData.Action.Add -> {
                        customGraphRepository.createGraph(
                            request = request
                        )
                    }

                    is CustomGraphAddEditGraphParcelData.Action.Edit -> {
                        customGraphRepository.updateGraph(
                            graphId = action.graphId,
                            request = request
                        )
                    }
                }
            ) {
                is NetworkResult.Error -> {
                    errorMessageState.value = addEditGraphResult.exception.extractErrorMessage()
                    // Clear the error message after a short delay
                    launch {
                        delay(5000L)
                        errorMessageState.value = ""
                    }
                }

                is NetworkResult.Success -> {
                    // A null response id is reported as graph id 0.
                    stateFlow.value.listAction.add(
                        CustomGraphAddEditGraphState.Action.AddEditSuccess(
                            graphId = (addEditGraphResult.data as CreateEditGraphResponse).id ?: 0L
                        )
                    )
                }
            }

            loadingState.value = false
        }
    }

    /**
     * Creation takes only the parcel data; the context, repository and verifier are left to
     * whatever implements this factory.
     */
    interface Factory {
        fun create(parcelData: CustomGraphAddEditGraphParcelData): CustomGraphAddEditGraphViewModel
    }
}
