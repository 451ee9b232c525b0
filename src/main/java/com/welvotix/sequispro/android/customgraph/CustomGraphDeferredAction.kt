/*
 * Packages zero-argument actions in one class: three untyped slots plus a kind chosen at
 * construction, with invoke casting the slots for each kind. Kind 0 passes two Ref holders'
 * contents to a callback, 1 asks an income statement screen to download a voucher, 2 creates an
 * initial date state, 3 reports the region and branch filter, and any other kind toggles password
 * visibility. Nothing is read until invoke runs, so Ref contents and view model state are taken as
 * they are at that moment.
 */
package com.welvotix.sequispro.android.customgraph

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

import com.welvotix.sequispro.android.core.util.DateUtil
import com.welvotix.sequispro.android.incomestatement.IncomeStatement
import com.welvotix.sequispro.android.incomestatement.detail.IncomeStatementDetailActivity
import com.welvotix.sequispro.android.incomestatement.detail.IncomeStatementDetailIntent
import com.welvotix.sequispro.android.ruby.core.entity.Branch
import com.welvotix.sequispro.android.ruby.core.entity.SequisProDate
import com.welvotix.sequispro.android.ruby.core.field.FieldInputPassword
import com.welvotix.sequispro.android.ruby.core.viewmodel.ViewModelNetworkState
import com.welvotix.sequispro.android.ruby.theme.widget.compose.ComposePickRegionBranchViewModel

import kotlin.jvm.internal.Ref

import org.joda.time.LocalDate

class CustomGraphDeferredAction(
    val primary: Any?,
    val secondary: Any?,
    val tertiary: Any?,
    val kind: Int,
) : () -> Any? {
    /**
     * Region-branch variant (kind 3); the view model is the first argument but is stored in
     * secondary.
     */
    constructor(
        secondary: ComposePickRegionBranchViewModel,
        primary: (List<String?>, List<Branch>) -> Unit,
        tertiary: () -> Unit,
    ) : this(primary, secondary, tertiary, 3)

    @Suppress("UNCHECKED_CAST") 
    override fun invoke(): Any? = when (kind) {
        // Reads each element at call time, so later assignments to either Ref are seen.
        0 -> (primary as (String?, String?) -> Unit)(
            (secondary as Ref.ObjectRef<String?>).element,
            (tertiary as Ref.ObjectRef<String?>).element,
        )
        1 -> {
            (primary as IncomeStatementDetailActivity).viewModel.onIntent(
                IncomeStatementDetailIntent.DownloadFile(
                    drawableId = (secondary as IncomeStatement).voucherId.toString(),
                    insuranceId = secondary.voucherType,
                    category = tertiary as String,
                )
            )
            Unit
        }
        2 -> {
            var selected = primary as SequisProDate
            val minDate = (secondary as SequisProDate).toLocalDate()
            val maxDate = (tertiary as SequisProDate).toLocalDate()
            // An out-of-range date is replaced by today's day of month within maxDate's month and
            // year; an in-range one is kept as is.
            if (DateUtil.isMonthOutOfRange(selected.month, selected.year, minDate, maxDate)) {
                selected = SequisProDate(
                    day = LocalDate.now().dayOfMonth,
                    month = (tertiary as SequisProDate).month,
                    year = (tertiary as SequisProDate).year,
                )
            }
            // Returns the date wrapped in a new MutableState rather than Unit.
            mutableStateOf(selected)
        }
        3 -> {
            val vm = secondary as ComposePickRegionBranchViewModel
            val networkState = vm.mutableState.value as ComposePickRegionBranchViewModel.ComposePickRegionBranchState
            
            // Anything other than a Success data state leaves listData null, and then neither
            // callback runs.
            val listData = when (val state = networkState.dataState) {
                is ViewModelNetworkState.Success<*> -> state.data as ComposePickRegionBranchViewModel.ComposePickRegionBranchState.ListData
                else -> null
            }
            
            var result: Pair<List<String?>, List<Branch>>? = null
            
            if (listData != null) {
                val regionsList = listData.listAllRegionBranch
                val selectedRegions = listData.selectedRegion as List<String?>
                val selectedBranches = listData.selectedBranch as List<Branch>

                // Compute selection states from the listData
                val isAllRegionSelected = vm.areAllRegionsSelected(
                    regionsList, selectedRegions, selectedBranches
                )

                val finalRegion = HashSet<String?>()
                val finalBranch = HashSet<Branch>()

                // With every region selected, the filter is reported as two empty lists rather
                // than the full selection.
                if (isAllRegionSelected) {
                    result = Pair(finalRegion.toList(), finalBranch.toList())
                } else {
                    finalRegion.addAll(selectedRegions)
                    finalBranch.addAll(selectedBranches)

                    // Drops each branch that belongs to a selected region, leaving only branches
                    // whose region is not selected as a whole. Selected regions [A] with branches
                    // [a1 in A, b1 in B] report ([A], [b1]). Going through HashSet also removes
                    // duplicates, and the order of the resulting lists is not guaranteed.
                    for (regionBranch in regionsList) {
                        if (selectedRegions.contains(regionBranch.region)) {
                            for (branch in regionBranch.listBranch) {
                                finalBranch.remove(branch)
                            }
                        }
                    }
                    result = Pair(finalRegion.toList(), finalBranch.toList())
                }
            }

            // The selection callback runs before the tertiary callback.
            if (result != null) {
                (primary as (List<String?>, List<Branch>) -> Unit)(result.first, result.second)
                (tertiary as () -> Unit)()
            }
            Unit
        }
        else -> {
            val password = primary as FieldInputPassword
            val state = tertiary as MutableState<FieldInputPassword>
            // Flips visibility on a copy, stores it, then hands the stored value to the callback.
            state.value = password.copy(isShowingPassword = !password.isShowingPassword)
            (secondary as (FieldInputPassword) -> Unit)(state.value)
            Unit
        }
    }
}
