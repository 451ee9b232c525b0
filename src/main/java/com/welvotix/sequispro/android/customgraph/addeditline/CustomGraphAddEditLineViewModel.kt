/*
 * Holds the state for a form that adds or edits one line of a custom graph, and sends that line to
 * the repository. retry builds three fields from the parcel data: a data-type pick, a period
 * picker, and a region/branch picker. The region/branch picker loads its choices lazily through
 * the repository, using the period currently held in state. onClickSave runs the fields through
 * validation, builds a CreateEditLineRequest, and calls create or update depending on the action.
 * It then reports the result through errorMessageState or an AddEditSuccess entry in listAction.
 * The fields are located by fixed ids, so retry must have published a Success state before saving
 * or lookups can work.
 */
package com.welvotix.sequispro.android.customgraph.addeditline

import android.content.Context
import com.welvotix.sequispro.android.R
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.viewModelScope
import com.welvotix.sequispro.android.customgraph.CreateEditLineRequest
import com.welvotix.sequispro.android.customgraph.CustomGraphPeriodMonth
import com.welvotix.sequispro.android.customgraph.CustomGraphPeriodType
import com.welvotix.sequispro.android.customgraph.CustomGraphPeriodYear
import com.welvotix.sequispro.android.customgraph.CustomGraphRepository
import com.welvotix.sequispro.android.customgraph.GetRegionBranchResponse
import com.welvotix.sequispro.android.customgraph.addeditgraph.FieldValueOperator
import com.welvotix.sequispro.android.ruby.core.entity.Branch
import com.welvotix.sequispro.android.ruby.core.entity.Region
import com.welvotix.sequispro.android.ruby.core.entity.RegionBranch
import com.welvotix.sequispro.android.ruby.core.field.Field
import com.welvotix.sequispro.android.ruby.core.field.FieldCustomGraphLinePeriod
import com.welvotix.sequispro.android.ruby.core.field.FieldOption
import com.welvotix.sequispro.android.ruby.core.field.FieldPick
import com.welvotix.sequispro.android.ruby.core.field.FieldRegionBranch
import com.welvotix.sequispro.android.ruby.core.field.FieldVerifier
import com.welvotix.sequispro.android.ruby.core.network.NetworkResult
import com.welvotix.sequispro.android.ruby.core.util.extractErrorMessage
import com.welvotix.sequispro.android.ruby.core.viewmodel.BaseViewModel
import com.welvotix.sequispro.android.ruby.core.viewmodel.ViewModelNetworkState
import com.welvotix.sequispro.android.ruby.theme.widget.compose.ComposePickOptionGetListResult
import com.welvotix.sequispro.android.ruby.theme.widget.compose.GetListRegionBranchResult
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import org.joda.time.DateTime

/**
 * Takes the screen's parcel data, which carries either an Add or an Edit action with the graph and
 * its data-type list, and seeds the initial state with it.
 */
class CustomGraphAddEditLineViewModel(
    val context: Context,
    val customGraphRepository: CustomGraphRepository,
    val fieldVerifier: FieldVerifier,

    data: CustomGraphAddEditLineParcelData
) : BaseViewModel() {

    /**
     * Starts with a null dataState until retry publishes the field list, so early readers see no
     * form.
     */
    val state: MutableStateFlow<CustomGraphAddEditLineState> =
        MutableStateFlow(
            CustomGraphAddEditLineState(
                customGraphAddEditLineParcelData = data,
                dataState = null,
                listAction = mutableStateListOf()
            )
        )
    /**
     * Read-only view of state for observers. Writes go only through state.
     */
    val stateFlow: StateFlow<CustomGraphAddEditLineState> = state

    /**
     * Fixed ids used to find each field again in listField, both in the branch loader and in
     * onClickSave.
     */
    val pickFieldId = 1

    val periodFieldId = 2

    val branchFieldId = 3

    init {
        // Runs at construction so the form is built without any caller having to trigger it.
        retry()
    }

    // Builds the form fields.
    fun retry() {
        // Everything comes from the parcel data, so no network call happens here. Only the
        // region/branch loader reaches the repository later.
        viewModelScope.launch {
            val data = state.value.customGraphAddEditLineParcelData
            val graph = when (val act = data.action) {
                is CustomGraphAddEditLineParcelData.Action.Add -> act.graph
                is CustomGraphAddEditLineParcelData.Action.Edit -> act.graph
            }
            // This is null when the graph's periodType code matches no enum entry. In that case
            // the branch loader later returns an error instead of querying.
            val periodType = CustomGraphPeriodType.entries.firstOrNull { it.code == graph.periodType }
            val listResponse = when (val act = data.action) {
                is CustomGraphAddEditLineParcelData.Action.Add -> act.listGetDataTypeResponse
                is CustomGraphAddEditLineParcelData.Action.Edit -> act.listGetDataTypeResponse
            }

            // Only Edit has an existing line to prefill from, looked up by lineId. If no line has
            // that id, every prefill below falls back to empty.
            val line = if (data.action is CustomGraphAddEditLineParcelData.Action.Edit) {
                graph.lines?.firstOrNull { it.id == data.action.lineId }
            } else {
                null
            }
            // The empty string means no period yet, which also keeps the branch field hidden
            // below.
            val selectedPeriod = line?.periode ?: ""
            // Regions lacking an id or a name are dropped. Ids are stored as strings here and
            // turned back into Longs at save.
            val listSelectedRegion = line?.regions?.mapNotNull {
                if (it.id != null && it.name != null) {
                    Region(it.id.toString(), it.name)
                } else {
                    null
                }
            } ?: emptyList()
            val listSelectedBranch = line?.branches?.mapNotNull {
                if (it.code != null && it.name != null) {
                    Branch(it.code, it.name)
                } else {
                    null
                }
            } ?: emptyList()
            val dataType = line?.dataType
            // Preselects the data type only when editing, and only if the line's type is still
            // present in the response list. Otherwise the pick starts empty.
            val fieldOption = if (data.action is CustomGraphAddEditLineParcelData.Action.Edit && dataType != null) {
                val getDataTypeResponse = listResponse.firstOrNull { it.type == dataType }
                if (getDataTypeResponse != null) {
                    val code = getDataTypeResponse.type ?: ""
                    val desc = getDataTypeResponse.labels ?: ""
                    FieldOption(code, desc, null)
                } else {
                    null
                }
            } else {
                null
            }
            val pickField = FieldPick(
                fieldId = pickFieldId,
                isVisible = true,
                isEnable = true,
                isMandatory = true,
                error = "",
                header = context.getString(R.string.Customgraph_Field_Data),
                hint = null,
                verifier = { option, isMandatory ->
                    fieldVerifier.validateOption(option, context.getString(R.string.Customgraph_Field_Data), isMandatory)
                },
                selectedFieldOption = fieldOption,
                showSearch = false,
                showRemove = false,
                getListFieldOption = { _, _, _ ->
                    val usedDataType = graph.lines?.mapNotNull { it.dataType }?.toSet() ?: emptyList()

                    // With fewer than two data types in use every type is offered, otherwise only the used ones
                    val actualList = listResponse.map {
                        // Null type or label becomes the empty string, so such an entry has an
                        // empty code.
                        FieldOption(
                            code = it.type ?: "",
                            title = it.labels ?: "",
                            icon = null
                        )
                    }.filter {
                        usedDataType.size < 2 || usedDataType.contains(it.code)
                    }
                    ComposePickOptionGetListResult.Success(actualList)
                }
            )

            val periodField = FieldCustomGraphLinePeriod(
                fieldId = periodFieldId,
                isVisible = true,
                isEnable = true,
                isMandatory = true,
                error = "",
                header = "",
                hint = context.getString(R.string.Customgraph_Field_Period_Hint),
                verifier = { period, isMandatory ->
                    fieldVerifier.validateLength(period, context.getString(R.string.Customgraph_Field_Period_Hint), 0, Int.MAX_VALUE, isMandatory, false)
                },
                customGraphPeriodType = periodType,
                selectedPeriod = selectedPeriod,
                showRemove = false
            )

            val countryField = FieldRegionBranch(
                fieldId = branchFieldId,
                isVisible = selectedPeriod.isNotEmpty(),
                header = context.getString(R.string.Customgraph_Field_Branch),
                verifier = CustomGraphAddEditLineEmptyLabelFunction(),
                listSelectedRegion = listSelectedRegion,
                listSelectedBranch = listSelectedBranch,
            ) {
                // Reads state at call time rather than capturing selectedPeriod. This way the
                // lookup uses whatever period the user has picked since the form was built, and it
                // fails if the form is not in a Success state.
                val period = ((state.value.dataState as? ViewModelNetworkState.Success<*>)?.data as? CustomGraphAddEditLineState.Data)?.listField?.firstOrNull { it.fieldId == periodFieldId } as? FieldCustomGraphLinePeriod
                if (period == null) {
                    GetListRegionBranchResult.Error(Exception("Invalid data state"))
                } else {
                    if (periodType == null) {
                        GetListRegionBranchResult.Error(Exception("Invalid data state"))
                    } else {
                        val now = DateTime.now()
                        val selectedOption = period.selectedPeriod
                        // The selected code is matched against the year options first and then the
                        // month options. The first match decides which date string is sent.
                        val year = CustomGraphPeriodYear.entries.firstOrNull { it.code == selectedOption }
                        val month = CustomGraphPeriodMonth.entries.firstOrNull { it.code == selectedOption }

                        // Year options become a year string relative to now: ThisYear is the
                        // current year, LastYear is one back, YearAgo is two back.
                        val selectedDate = if (year != null) {
                            when (year) {
                                CustomGraphPeriodYear.ThisYear -> now.toString("YYYY")
                                CustomGraphPeriodYear.LastYear -> {
                                    now.minusYears(1).toString("YYYY")
                                }

                                CustomGraphPeriodYear.YearAgo -> {
                                    now.minusYears(2).toString("YYYY")
                                }
                            }

                        } else {
                            if (month != null) {
                                when (month) {
                                    // Month options become a year-month string. MonthAgo and
                                    // TwoMonthGo step back one and two months, and LastYear keeps
                                    // the month but steps back one year.
                                    CustomGraphPeriodMonth.ThisMonth -> now.toString("YYYY-MM")
                                    CustomGraphPeriodMonth.MonthAgo -> now.minusMonths(1).toString("YYYY-MM")
                                    CustomGraphPeriodMonth.TwoMonthGo -> now.minusMonths(2).toString("YYYY-MM")
                                    CustomGraphPeriodMonth.LastYear -> now.minusYears(1).toString("YYYY-MM")
                                }
                            } else {
                                // A code matching neither enum is passed to the repository
                                // unchanged.
                                selectedOption
                            }
                        }

                        // Passes periodType.code as dataTypeId together with the resolved period
                        // string.
                        when (val result = customGraphRepository.getRegionBranchList(
                            dataTypeId = periodType.code,
                            selectedPeriod = selectedDate
                        )) {
                            is NetworkResult.Error -> GetListRegionBranchResult.Error(exception = result.exception)
                            is NetworkResult.Success<List<GetRegionBranchResponse>> -> {
                                // Each response row becomes a region/branch pair, with null ids
                                // and names replaced by empty strings.
                                val data = result.data.map {
                                    RegionBranch(
                                        region = Region(
                                            regionId = it.regionId ?: "",
                                            regionName = it.regionName ?: ""
                                        ),
                                        branch = Branch(
                                            branchCode = it.branchCode ?: "",
                                            branchName = it.branchName ?: ""
                                        )
                                    )
                                }
                                GetListRegionBranchResult.Success(listRegionBranch = data)
                            }
                        }
                    }
                }
            }

            // The list order is pick, period, branch. It is a snapshot list, so replacing an
            // element is visible to Compose.
            val listField = mutableStateListOf<Field>(pickField, periodField, countryField)
            state.value = state.value.copy(
                dataState = ViewModelNetworkState.Success(
                    data = CustomGraphAddEditLineState.Data(
                        listField = listField
                    )
                )
            )
        }
    }

    fun onClickSave() {
        viewModelScope.launch {
            // 1. get the current state data
            val dataState = (state.value.dataState as? ViewModelNetworkState.Success<*>)?.data as? CustomGraphAddEditLineState.Data ?: return@launch
            val listField = dataState.listField
            // Applies the same operator to every field, replacing each element in place. Any field
            // whose text then becomes non-empty stops the save on the next line.
            listField.replaceAll(FieldValueOperator(1))
            // If not valid then just show the error message and not send any request to backend
            if (listField.any { it.text.isNotEmpty() }) return@launch
            val pickField = listField.firstOrNull { it.fieldId == pickFieldId } as? FieldPick
            val pick = pickField?.selectedFieldOption?.code
            val periodField = listField.firstOrNull { it.fieldId == periodFieldId } as? FieldCustomGraphLinePeriod
            val period = periodField?.selectedPeriod
            val branchField = listField.firstOrNull { it.fieldId == branchFieldId } as? FieldRegionBranch
            // The request needs a chosen data type, a period and the branch field. If any is
            // missing, the save ends here before the loading flag is set.
            val request = if (pick != null && period != null && branchField != null) {
                CreateEditLineRequest(
                    branchCodes = branchField.listSelectedBranch.map { it.branchCode },
                    dataType = pick,
                    periode = period,
                    regionIds = branchField.listSelectedRegion.map { it.regionId.toLong() }
                )
            } else {
                null
            } ?: return@launch
            // Set only after all early returns, so a skipped save never leaves loading on.
            loadingState.value = true
            // 2. Do the json request
            val networkResult = when (val action = state.value.customGraphAddEditLineParcelData.action) {
                is CustomGraphAddEditLineParcelData.Action.Add -> {
                    customGraphRepository.createGraphLine(
                        customGraphId = (action.graph.id ?: 0L).toString(),
                        createEditLineRequest = request
                    )
                }
                is CustomGraphAddEditLineParcelData.Action.Edit -> {
                    customGraphRepository.updateGraphLine(
                        customGraphId = (action.graph.id ?: 0L).toString(),
                        customGraphLineId = action.lineId.toString(),
                        createEditLineRequest = request
                    )
                }
            }

            when (networkResult) {
                is NetworkResult.Error -> {
                    // The error text is shown at once and cleared by a child coroutine after five
                    // seconds. That child does not hold up the loading reset below.
                    val message = networkResult.exception.extractErrorMessage()
                    errorMessageState.value = message
                    launch {
                        delay(5_000)
                        errorMessageState.value = ""
                    }
                }

                is NetworkResult.Success -> {
                    // Appends a one-off action to the state's action list for observers to react
                    // to after a successful create or update.
                    state.value.listAction.add(CustomGraphAddEditLineState.Action.AddEditSuccess)
                }
            }

            // Cleared after either network outcome.
            loadingState.value = false
        }
    }

    /**
     * Combines the immutable parcel data, the build status of the form (null before retry
     * finishes), and a list of pending actions.
     */
    data class CustomGraphAddEditLineState(
        val customGraphAddEditLineParcelData: CustomGraphAddEditLineParcelData,
        val dataState: ViewModelNetworkState<*>?,
        val listAction: SnapshotStateList<Action>
    ) {
        /**
         * Success payload of dataState. listField is the list that both the branch loader and
         * onClickSave search by field id.
         */
        data class Data(
            val listField: SnapshotStateList<Field>,
        )

        /**
         * Events for observers of listAction. AddEditSuccess is the only one and is added after a
         * successful save.
         */
        sealed class Action {
            data object AddEditSuccess : Action()
        }
    }


    /**
     * Builds the view model from parcel data. The context, repository and verifier are supplied by
     * whatever implements it.
     */
    interface Factory {
        fun create(data: CustomGraphAddEditLineParcelData): CustomGraphAddEditLineViewModel
    }

}
