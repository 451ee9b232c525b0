/*
 * Shows a modal bottom sheet that lists region and branch names from SeeRegionBranchDialogData,
 * each group under a header that expands or collapses it. The sheet opens fully expanded. The
 * caller learns of dismissal through onDismissRequest, either directly from the toolbar back
 * button or once the sheet state reaches Hidden after a swipe or a system back. The expansion
 * flags live in saveable state, and ExpandableHeader and SectionLabel draw the header rows and the
 * uppercase entry rows.
 */
package com.welvotix.sequispro.android.customgraph.compose

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.theme.SequisProColor
import com.welvotix.sequispro.android.theme.SequisProText
import com.welvotix.sequispro.android.theme.widget.ComposeTitleToolbarPresent
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun SeeRegionBranchDialog(
    onDismissRequest: () -> Unit,
    data: SeeRegionBranchDialogData
) {
    // hide() is a suspend function, so the back handler needs a scope tied to this composition to
    // launch it.
    val coroutineScope = rememberCoroutineScope()

    // Starting Expanded with skipHalfExpanded means the sheet moves only between fully open and
    // Hidden, with no half-height stop.
    val modalBottomSheetState =
        rememberModalBottomSheetState(
            initialValue = ModalBottomSheetValue.Expanded,
            skipHalfExpanded = true
        )

    // Swipes, scrim taps and system back all end here: once the sheet settles at Hidden, this
    // check runs during composition and reports dismissal. It runs on each composition that still
    // sees Hidden, so the call can repeat until the caller stops showing the dialog.
    if (modalBottomSheetState.currentValue == ModalBottomSheetValue.Hidden) {
        onDismissRequest()
    }

    // Both groups start collapsed, and rememberSaveable keeps the flags through configuration
    // changes such as rotation.
    var regionsExpanded by rememberSaveable { mutableStateOf(false) }
    var branchesExpanded by rememberSaveable { mutableStateOf(false) }

    // System back animates the sheet closed instead of dismissing at once, and reaching Hidden
    // then triggers the check above. When the sheet is not visible, back does nothing here.
    BackHandler(
        onBack = {
            if (modalBottomSheetState.isVisible) {
                coroutineScope.launch {
                    modalBottomSheetState.hide()
                }
            }
        }
    )

    // The content slot is empty, so the layout only hosts the sheet and its scrim.
    ModalBottomSheetLayout(
        sheetContent = {
            Column(modifier = Modifier.fillMaxWidth()) {
                // The toolbar back button calls onDismissRequest directly, with no hide animation
                // and without going through the Hidden check.
                ComposeTitleToolbarPresent(
                    modifier = Modifier.fillMaxWidth(),
                    onClickBack = onDismissRequest,
                    title = stringResource(id = R.string.custom_graph_sheet_title_show_data_from)
                )

                // The toolbar stays fixed while this inner column scrolls, so long lists of
                // regions and branches stay reachable.
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .verticalScroll(rememberScrollState())
                ) {
                    // An empty regions list hides the whole group, header included.
                    if (data.regions.isNotEmpty()) {
                        // The click only toggles local state, and the header receives the flag
                        // just to choose its chevron.
                        ExpandableHeader(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 24.dp, vertical = 16.dp)
                                .clickable {
                                    regionsExpanded = regionsExpanded.not()
                                },
                            text = stringResource(R.string.custom_graph_sheet_show_data_from_regions),
                            expanded = regionsExpanded
                        )

                        // Rows are listed while regionsExpanded is true; tapping the header flips
                        // it.
                        if (regionsExpanded) {
                            Divider(
                                modifier = Modifier.fillMaxWidth(),
                                color = SequisProColor.SurfaceGray
                            )
                            data.regions.forEachIndexed { index, item ->
                                SectionLabel(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .padding(horizontal = 24.dp, vertical = 12.dp),
                                    text = item
                                )
                                // Dividers go only between rows: with three regions, indices 0 and
                                // 1 each get one below them and index 2 does not, giving two
                                // dividers.
                                if (index < data.regions.size - 1) {
                                    Divider(
                                        modifier = Modifier
                                            .fillMaxWidth()
                                            .padding(horizontal = 24.dp),
                                        color = SequisProColor.SurfaceGray
                                    )
                                }
                            }
                        }
                    }

                    // This thick band in the background colour separates the two groups and
                    // appears only when both have entries.
                    if (data.regions.isNotEmpty() && data.branches.isNotEmpty()) {
                        Divider(
                            modifier = Modifier.fillMaxWidth(),
                            color = SequisProColor.Background,
                            thickness = 7.dp
                        )
                    }

                    // This group uses the same layout and rules as the regions group, driven by
                    // branchesExpanded.
                    if (data.branches.isNotEmpty()) {
                        ExpandableHeader(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 24.dp, vertical = 16.dp)
                                .clickable {
                                    branchesExpanded = branchesExpanded.not()
                                },
                            text = stringResource(R.string.branches),
                            expanded = branchesExpanded
                        )

                        // Rows are listed while branchesExpanded is true, the same rule as
                        // regions.
                        if (branchesExpanded) {
                            Divider(
                                modifier = Modifier.fillMaxWidth(),
                                color = SequisProColor.SurfaceGray
                            )
                            data.branches.forEachIndexed { index, item ->
                                SectionLabel(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .padding(horizontal = 24.dp, vertical = 12.dp),
                                    text = item
                                )
                                // The divider is skipped after the last branch, as it is for
                                // regions.
                                if (index < data.branches.size - 1) {
                                    Divider(
                                        modifier = Modifier
                                            .fillMaxWidth()
                                            .padding(horizontal = 24.dp),
                                        color = SequisProColor.SurfaceGray
                                    )
                                }
                            }
                        }
                    }
                }
            }
        },
        sheetState = modalBottomSheetState,
        sheetShape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
        content = {}
    )
}

/**
 * Draws the header row. The row is not clickable itself, so the caller's modifier carries the
 * click and the padding.
 */
@Composable
fun ExpandableHeader(
    modifier: Modifier,
    text: String,
    expanded: Boolean
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = text,
            style = SequisProText.HeadingMedium,
            color = SequisProColor.Charcoal
        )
        // The weighted spacer takes all leftover width, which pushes the chevron to the far end
        // whatever the text length.
        Spacer(modifier = Modifier.weight(1f))
        // The chevron points up when expanded and down when collapsed. With a null
        // contentDescription, accessibility services get no label for it.
        Icon(
            painter = painterResource(
                if (expanded) R.drawable.chevron_up_16
                else R.drawable.chevron_down_16
            ),
            contentDescription = null,
            tint = SequisProColor.Charcoal
        )
    }
}

/**
 * Draws one entry row. Kotlin's uppercase() does not depend on the device locale, so "north" shows
 * as "NORTH" everywhere.
 */
@Composable
fun SectionLabel(
    modifier: Modifier,
    text: String
) {
    Text(
        modifier = modifier,
        text = text.uppercase(),
        style = SequisProText.LabelSmall,
        color = SequisProColor.Gray
    )
}
