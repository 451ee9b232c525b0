/*
 * Shows a bottom sheet with a list of period choices drawn in Compose, driven by a view model over
 * an Rx stream. onCreateView puts a ComposeView that runs Render into the sheet. onViewCreated
 * subscribes to the view model's stream, copies each emitted state into a Compose state holder so
 * the list recomposes, and then sends the Init intent with the parcel data. Tapping a row sends a
 * ClickItem intent. A state carrying FinishSelected passes the chosen start and end to the
 * parcel's callback and closes the sheet. presalesActivityMonitoringPeriodParcelData must be set
 * before the view is created.
 */
package com.welvotix.sequispro.android.presalesactivitymonitoring.period

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.animation.Crossfade
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.welvotix.sequispro.android.core.base.BaseBottomSheetDialogFragment
import com.welvotix.sequispro.android.core.util.StringUtil
import com.welvotix.sequispro.android.theme.SequisProColor
import com.welvotix.sequispro.android.theme.SequisProText
import com.welvotix.sequispro.android.theme.widget.ComposeTitleToolbarGeneral
import com.welvotix.sequispro.android.theme.widget.ComposeTitleToolbarPresent
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import org.koin.android.ext.android.get

class PresalesActivityMonitoringPeriodDialog : BaseBottomSheetDialogFragment() {

    /**
     * Read in onViewCreated for Init and again when a selection finishes, so it must be assigned
     * before then; reading it unset throws UninitializedPropertyAccessException.
     */
    lateinit var presalesActivityMonitoringPeriodParcelData: PresalesActivityMonitoringPeriodParcelData
    /**
     * Fetched from Koin only on first use, then reused for the life of this fragment instance.
     */
    private val viewModel: PresalesActivityMonitoringPeriodViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<PresalesActivityMonitoringPeriodViewModel>()
    }
    /**
     * Because this is Compose state, each assignment in the subscription recomposes Render; until
     * the first emission the default state decides what is shown.
     */
    private val state = mutableStateOf(PresalesActivityMonitoringPeriodState())

    @Composable
    fun Render() {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(
                    Color.White,
                    RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp, bottomEnd = 0.dp, bottomStart = 0.dp),
                )
                .nestedScroll(rememberNestedScrollInteropConnection()),
        ) {
            // Reading the state inside the composable is what ties recomposition to new emissions.
            val value = state.value
            // The first item's display kind picks the toolbar; an empty list draws only the
            // rounded white background, with no toolbar and no rows.
            val itemFirst = value.listShowItem.firstOrNull()
            if (itemFirst != null) {
                // Toolbar depends on the kind of period being chosen
                Crossfade(targetState = itemFirst.displayItem) { displayItem ->
                    when (displayItem) {
                        is PresalesActivityMonitoringPeriodItem.DisplayItem.Month -> ComposeTitleToolbarGeneral(
                            Modifier.fillMaxWidth(),
                            { dismiss() },
                            stringResource(2132017555),
                        )
                        is PresalesActivityMonitoringPeriodItem.DisplayItem.Period -> ComposeTitleToolbarGeneral(
                            Modifier.fillMaxWidth(),
                            { dismiss() },
                            stringResource(2132017556),
                        )
                        is PresalesActivityMonitoringPeriodItem.DisplayItem.Year -> ComposeTitleToolbarPresent(
                            Modifier.fillMaxWidth(),
                            { dismiss() },
                            stringResource(2132017562),
                        )
                        // A first item without a display kind gets no toolbar, but the rows below
                        // still render.
                        null -> {}
                    }
                }
                // Keyed on the whole list, so replacing it with a different list cross-fades,
                // while an equal list causes no transition.
                Crossfade(targetState = value.listShowItem) {
                    LazyColumn(modifier = Modifier.fillMaxSize()) {
                        itemsIndexed(it) { index, periodItem ->
                            renderItem(
                                Modifier
                                    .fillMaxWidth()
                                    .padding(horizontal = 24.dp),
                                periodItem,
                            )
                            // Draws dividers only between rows: with three items, indices 0 and 1
                            // get a divider below them and index 2 does not.
                            if (index < value.listShowItem.size - 1) {
                                HorizontalDivider(
                                    modifier = Modifier
                                        .padding(horizontal = 24.dp)
                                        .fillMaxWidth(),
                                    thickness = 1.dp,
                                    color = SequisProColor.Divider,
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds a Material bottom sheet dialog using this fragment's theme.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        BottomSheetDialog(requireContext(), theme).apply {
            // BottomSheetShowListener (core/widget/dialog, not built) would stretch the sheet to full height here
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = ComposeView(requireContext()).apply {
        // Disposes the composition when the view tree's lifecycle is destroyed, so it follows the
        // fragment's view rather than the fragment itself.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent { Render() }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Subscribing before Init is sent means that even a stream that does not replay still
        // delivers the state that Init produces.
        val disposable = viewModel.listen()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    // If an emission is not this state type, the cast throws inside onNext, which
                    // ends the subscription and routes to the error handler, showing a snackbar.
                    state.value = it as PresalesActivityMonitoringPeriodState
                    when (val nextAction = it.nextAction) {
                        is PresalesActivityMonitoringPeriodState.NextAction.FinishSelected -> {
                            // The caller gets the start and end periods before the sheet closes,
                            // while the fragment is still attached.
                            presalesActivityMonitoringPeriodParcelData.callback
                                .onPeriodSelected(nextAction.selectedStartPeriod, nextAction.selectedEndPeriod)
                            dismiss()
                        }
                        // Closes without calling the callback, so the caller learns of no
                        // selection.
                        PresalesActivityMonitoringPeriodState.NextAction.Finish -> dismiss()
                        // A state with no next action only updates what is drawn.
                        null -> {}
                    }
                },
                { showSnackBar(StringUtil.getErrorMessage(it as Throwable)) },
            )
        // Kept in the base class's composite so it can be disposed along with the other
        // subscriptions there.
        compositeDisposable.add(disposable)
        // Kicks off the view model with the caller's data; the resulting list reaches the screen
        // through the subscription above.
        viewModel.handleIntent(
            PresalesActivityMonitoringPeriodIntent.Init(presalesActivityMonitoringPeriodParcelData),
        )
    }

    /**
     * Draws one period row; the whole padded row is clickable, and what a tap does (drill down or
     * finish) is left to the view model.
     */
    @Composable
    fun renderItem(
        modifier: Modifier,
        presalesActivityMonitoringPeriodItem: PresalesActivityMonitoringPeriodItem,
    ) {
        Row(
            modifier = modifier
                .padding(vertical = 10.dp)
                .clickable(
                    onClick = {
                        viewModel.handleIntent(
                            PresalesActivityMonitoringPeriodIntent.ClickItem(
                                presalesActivityMonitoringPeriodItem,
                            ),
                        )
                    },
                ),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // An item without a display kind shows an empty title rather than failing.
            val title = presalesActivityMonitoringPeriodItem.displayItem?.label ?: ""
            val isSelected = presalesActivityMonitoringPeriodItem.isSelected
            // Selection changes only the colour here; the trailing icon below also reflects it.
            val foregroundColor = if (isSelected) SequisProColor.OceanGradBlue else SequisProColor.Charcoal
            Text(
                text = title,
                modifier = Modifier.weight(1f),
                color = foregroundColor,
                textAlign = TextAlign.Start,
                overflow = TextOverflow.Ellipsis,
                style = SequisProText.TextStyle04,
            )
            // Items that have further levels always show the 16 dp gray icon, even when selected,
            // because this branch is checked first.
            if (presalesActivityMonitoringPeriodItem.listNextItem.isNotEmpty()) {
                Spacer(modifier = Modifier.width(4.dp))
                Icon(
                    painter = painterResource(2131231043),
                    contentDescription = null,
                    modifier = Modifier.size(16.dp),
                    tint = SequisProColor.Gray,
                )
            } else if (isSelected) {
                // Only a selected item with no further levels reaches this branch and gets the 24
                // dp blue icon; an unselected leaf shows no icon.
                Spacer(modifier = Modifier.width(4.dp))
                Icon(
                    painter = painterResource(2131231046),
                    contentDescription = null,
                    modifier = Modifier.size(24.dp),
                    tint = SequisProColor.OceanGradBlue,
                )
            }
        }
    }
}
