package com.welvotix.sequispro.android.ruby.theme.widget.compose

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.ruby.core.entity.Branch
import com.welvotix.sequispro.android.ruby.core.entity.Region
import com.welvotix.sequispro.android.ruby.core.viewmodel.ViewModelNetworkState
import com.welvotix.sequispro.android.theme.SequisProText
import com.welvotix.sequispro.android.theme.widget.ComposeButton
import com.welvotix.sequispro.android.theme.widget.ComposeTitleToolbarPresent
import com.welvotix.sequispro.android.theme.widget.LoadingIndicator
import com.welvotix.sequispro.android.theme.widget.showErrorWithRetry
import kotlinx.coroutines.launch

/**
 * Bottom sheet for choosing regions and branches. The list comes from [listParentRegionBranch];
 * the choice reaches [fieldChange] only on save, then the sheet closes through [onDismiss].
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ComposePickRegionBranchDialog(
    onDismiss: () -> Unit,
    mTitle: String,
    listSelectedRegion: List<Region>,
    listSelectedBranch: List<Branch>,
    listParentRegionBranch: suspend () -> GetListRegionBranchResult,
    viewModel: ComposePickRegionBranchViewModel? = null,
    fieldChange: (List<Region>, List<Branch>) -> Unit,
) {
    val model = viewModel ?: viewModel<ComposePickRegionBranchViewModel>()
    val sheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Expanded, skipHalfExpanded = true)
    val scope = rememberCoroutineScope()
    val reload = { model.reload(listParentRegionBranch, listSelectedRegion, listSelectedBranch) }
    LaunchedEffect(model) { reload() }
    if (sheetState.currentValue == ModalBottomSheetValue.Hidden) onDismiss()
    BackHandler { scope.launch { sheetState.hide() } }

    val state by model.state.collectAsState()
    ModalBottomSheetLayout(
        sheetState = sheetState,
        sheetShape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
        sheetContent = {
            Column(Modifier.fillMaxWidth()) {
                ComposeTitleToolbarPresent(Modifier.fillMaxWidth(), onDismiss, mTitle)
                when (val dataState = state.dataState) {
                    is ViewModelNetworkState.Success<*> -> {
                        val data = dataState.data as ComposePickRegionBranchViewModel.ComposePickRegionBranchState.ListData
                        LazyColumn(Modifier.weight(1f, fill = false).padding(horizontal = 24.dp)) {
                            item {
                                RegionBranchRow(stringResource(R.string.all), data.isAllSelected, 0) {
                                    model.updateSelection(
                                        if (data.isAllSelected) emptyList() else data.listAllRegionBranch.map { it.region },
                                        if (data.isAllSelected) emptyList() else data.listAllRegionBranch.flatMap { it.listBranch }
                                    )
                                }
                            }
                            items(data.filteredListRegionBranch) { regionListBranch ->
                                val regionSelected = regionListBranch.region in data.selectedRegion
                                // A region takes all its branches with it, on and off.
                                RegionBranchRow(regionListBranch.region.regionName, regionSelected, 0) {
                                    model.updateSelection(
                                        if (regionSelected) data.selectedRegion - regionListBranch.region else data.selectedRegion + regionListBranch.region,
                                        if (regionSelected) data.selectedBranch - regionListBranch.listBranch.toSet()
                                        else (data.selectedBranch + regionListBranch.listBranch).distinct()
                                    )
                                }
                                regionListBranch.listBranch.forEach { branch ->
                                    val branchSelected = branch in data.selectedBranch
                                    RegionBranchRow(branch.branchName, branchSelected, 24) {
                                        val branches = if (branchSelected) data.selectedBranch - branch else data.selectedBranch + branch
                                        // The region is selected exactly when all its branches are.
                                        val regions = data.selectedRegion - regionListBranch.region +
                                            listOfNotNull(regionListBranch.region.takeIf { branches.containsAll(regionListBranch.listBranch) })
                                        model.updateSelection(regions, branches)
                                    }
                                }
                            }
                        }
                        ComposeButton(
                            modifier = Modifier.fillMaxWidth().padding(24.dp),
                            onClick = {
                                fieldChange(data.selectedRegion, data.selectedBranch)
                                onDismiss()
                            },
                            text = stringResource(R.string.save),
                        )
                    }
                    is ViewModelNetworkState.Error -> showErrorWithRetry(Modifier.fillMaxWidth().padding(24.dp), reload)
                    ViewModelNetworkState.Loading, null -> LoadingIndicator(Modifier.fillMaxWidth().padding(24.dp))
                }
            }
        },
        content = {}
    )
}

@Composable
private fun RegionBranchRow(title: String, checked: Boolean, indent: Int, onToggle: () -> Unit) {
    Row(
        Modifier.fillMaxWidth().clickable(onClick = onToggle).padding(start = indent.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Checkbox(checked = checked, onCheckedChange = { onToggle() })
        Text(text = title, style = SequisProText.LabelMedium)
    }
}

private fun ComposePickRegionBranchViewModel.updateSelection(regions: List<Region>, branches: List<Branch>) {
    val success = mutableState.value.dataState as? ViewModelNetworkState.Success ?: return
    val data = success.data ?: return
    mutableState.value = ComposePickRegionBranchViewModel.ComposePickRegionBranchState(
        ViewModelNetworkState.Success(
            data.copy(
                selectedRegion = regions,
                selectedBranch = branches,
                isAllSelected = ComposePickRegionBranchViewModel.areAllRegionsSelected(data.listAllRegionBranch, regions, branches)
            )
        )
    )
}
