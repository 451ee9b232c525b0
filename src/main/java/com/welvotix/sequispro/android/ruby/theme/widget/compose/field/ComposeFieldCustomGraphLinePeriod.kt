/*
 * Renders a form field for choosing a graph period, either monthly or yearly, along with the
 * bottom-sheet picker that the field opens. The field keeps its own copy of the incoming
 * FieldCustomGraphLinePeriod in itemState, edits that copy locally and reports debounced changes
 * through onContentChange. Tapping the enabled field places a CustomGraphLinePickPeriodDialog into
 * the parent's sheet slot. That dialog asks its view model for the available period range, lists
 * the preset periods plus one custom entry, and opens a year-month or year picker for the custom
 * case. Each pick flows back through onPickPeriod into itemState, and reset clears both the parent
 * slot and showSheet.
 */
package com.welvotix.sequispro.android.ruby.theme.widget.compose.field

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewModelScope
import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.customgraph.CustomGraphPeriodMonth
import com.welvotix.sequispro.android.customgraph.CustomGraphPeriodType
import com.welvotix.sequispro.android.customgraph.CustomGraphPeriodYear
import com.welvotix.sequispro.android.customgraph.GetPeriodRangeResponse
import com.welvotix.sequispro.android.ruby.core.field.FieldCustomGraphLinePeriod
import com.welvotix.sequispro.android.ruby.core.field.FieldOption
import com.welvotix.sequispro.android.ruby.core.viewmodel.ViewModelNetworkState
import com.welvotix.sequispro.android.ruby.theme.widget.compose.useDebounce
import com.welvotix.sequispro.android.theme.SequisProColor
import com.welvotix.sequispro.android.theme.SequisProText
import com.welvotix.sequispro.android.theme.widget.ComposeYearMonthPicker
import com.welvotix.sequispro.android.theme.widget.ComposeYearPicker
import com.welvotix.sequispro.android.theme.widget.LoadingIndicator
import com.welvotix.sequispro.android.theme.widget.ComposeTitleToolbarPresent
import com.welvotix.sequispro.android.theme.widget.YearMonth
import com.welvotix.sequispro.android.theme.widget.showErrorWithRetry
import kotlinx.coroutines.launch
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat
import timber.log.Timber

/**
 * Draws the field itself and, while showSheet is true, hosts the picker by assigning a composable
 * to parentModalBottomSheetState and later clearing it back to null.
 */
@Composable
fun ComposeFieldCustomGraphLinePeriod(
    modifier: Modifier,
    fieldCustomGraphLinePeriod: FieldCustomGraphLinePeriod,
    onContentChange: (field: FieldCustomGraphLinePeriod) -> Unit,
    parentModalBottomSheetState: MutableState<(@Composable () -> Unit)?>
) {
    // Kept with rememberSaveable so it survives configuration changes. It only decides whether the
    // picker is pushed into the parent slot. It goes back to false when the dialog calls reset, or
    // when the field has no period type.
    val showSheet = rememberSaveable { mutableStateOf(false) }
    // Keyed on the incoming field, so a new field object from the caller throws away local edits
    // and restarts from that value. Every edit in this file is a copy of this state. The debounce
    // callback is also remembered per field and callback, so it always compares against the
    // current incoming value.
    val itemState = remember(fieldCustomGraphLinePeriod) { mutableStateOf(fieldCustomGraphLinePeriod) }
    // only report values that differ from the incoming field
    useDebounce(itemState.value, onChange = remember(fieldCustomGraphLinePeriod, onContentChange) {
        { changed: FieldCustomGraphLinePeriod ->
            if (changed != fieldCustomGraphLinePeriod) onContentChange(changed)
        }
    })

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The error text doubles as the error flag: any non-empty message turns the border red and
        // shows the message under the box.
        val isError = itemState.value.error.isNotEmpty()
        val enable = itemState.value.isEnable
        itemState.value.header?.let {
            Text(
                text = it,
                modifier = Modifier.fillMaxWidth(),
                color = SequisProColor.Gray,
                style = SequisProText.LabelSmall
            )
        }

        Spacer(modifier = Modifier.height(1.dp))

        // A disabled field uses the background colour for both the fill and the content colour.
        // The label and icon set their own colours, so they stay visible against it.
        Surface(
            shape = RoundedCornerShape(10.dp),
            color = if (!enable) SequisProColor.Background else Color.White,
            contentColor = if (!enable) SequisProColor.Background else Color.White,
            modifier = Modifier.fillMaxWidth(),
            border = BorderStroke(2.dp, if (isError) SequisProColor.Red else SequisProColor.LightGray)
        ) {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
                modifier = remember(enable) {
                    // Remembered per enable value. The click handler checks enable again, so a
                    // disabled field never opens the sheet.
                    Modifier
                        .fillMaxWidth()
                        .clickable { if (enable) showSheet.value = true }
                        .padding(horizontal = 14.dp, vertical = 10.dp)
                }
            ) {
                // Resolves the visible label in two steps: first a preset whose code equals
                // selectedPeriod, using its string resource; failing that, the period is parsed as
                // a custom date. If nothing matches or parses, or no type is set, the label is
                // empty and the hint path below is used.
                val label = when (itemState.value.customGraphPeriodType) {
                    CustomGraphPeriodType.MONTHLY -> CustomGraphPeriodMonth.entries.find { it.code == itemState.value.selectedPeriod }
                        ?.let { stringResource(id = it.labelRes) } ?: try {
                        // Custom monthly periods are stored as YYYY-MM and shown with the full
                        // month name in the default locale. For example, "2024-03" becomes "March
                        // 2024" in an English locale. Text that does not parse yields null rather
                        // than an error.
                        DateTime.parse(
                            itemState.value.selectedPeriod,
                            DateTimeFormat.forPattern("YYYY-MM")
                        ).toString("MMMM YYYY")
                    } catch (e: Exception) {
                        null
                    }

                    // Custom yearly periods are stored as YYYY and shown unchanged, so "2021"
                    // displays as "2021".
                    CustomGraphPeriodType.YEARLY -> CustomGraphPeriodYear.entries.find { it.code == itemState.value.selectedPeriod }
                        ?.let { stringResource(id = it.labelRes) } ?: try {
                        DateTime.parse(
                            itemState.value.selectedPeriod,
                            DateTimeFormat.forPattern("YYYY")
                        ).toString("YYYY")
                    } catch (e: Exception) {
                        null
                    }

                    // With no period type there is nothing to describe, so the field falls back to
                    // the hint.
                    null -> null
                } ?: ""

                Text(
                    // falls back to the hint, or to a prompt built from the header
                    text = if (label.isEmpty()) {
                        // When there is no hint, the header is passed as the format argument of
                        // the numbered string resource; a missing header is passed as an empty
                        // string.
                        itemState.value.hint ?: stringResource(2132017559, itemState.value.header ?: "")
                    } else {
                        label
                    },
                    modifier = Modifier.weight(1f, fill = true),
                    color = if (label.isEmpty()) SequisProColor.Gray else if (!enable) SequisProColor.Gray else SequisProColor.Charcoal,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = SequisProText.LabelMedium
                )

                Spacer(modifier = Modifier.width(8.dp))
                // Shows a clear icon when removal is allowed and a period is selected, otherwise a
                // down chevron. Only the clear variant is clickable, and only while the field is
                // enabled.
                Icon(
                    painter = painterResource(id = if (itemState.value.showRemove && itemState.value.selectedPeriod.isNotEmpty()) R.drawable.ic_close_filled else R.drawable.ic_down),
                    contentDescription = null,
                    modifier = if (enable && itemState.value.showRemove && itemState.value.selectedPeriod.isNotEmpty()) {
                        Modifier
                            .size(16.dp)
                            .clickable {
                                // Clearing writes an empty period into local state. The debounce
                                // then reports it to the caller whenever it differs from the
                                // incoming field.
                                itemState.value = itemState.value.copy(
                                    selectedPeriod = ""
                                )
                            }
                    } else {
                        Modifier.size(16.dp)
                    },
                    tint = SequisProColor.Gray
                )
            }
        }

        // The error line only appears when a message is present, so the field's height changes
        // with the error state.
        if (isError) {
            Spacer(modifier = Modifier.height(1.dp))
            Text(
                text = itemState.value.error,
                modifier = Modifier.fillMaxWidth(),
                color = SequisProColor.Red,
                textAlign = TextAlign.Start,
                style = SequisProText.SubheadingSmall
            )
        }
    }

    // While showSheet is true, this runs on each recomposition and assigns a fresh lambda to the
    // parent slot. The lambda reads itemState when it composes, so the dialog always receives the
    // current period.
    if (showSheet.value) {
        val type = itemState.value.customGraphPeriodType
        if (type != null) {
            // The dialog gets two callbacks: reset, which tears the sheet down, and a pick handler
            // that writes the chosen code into itemState's selectedPeriod.
            parentModalBottomSheetState.value = {
                CustomGraphLinePickPeriodDialog(
                    remember(parentModalBottomSheetState, showSheet) {
                        {
                            // Both values must be cleared. If only the slot were nulled, showSheet
                            // would stay true and the next recomposition would put the sheet back.
                            parentModalBottomSheetState.value = null
                            showSheet.value = false
                        }
                    },
                    type,
                    itemState.value.selectedPeriod,
                    remember(itemState) {
                        { code: String ->
                            itemState.value = itemState.value.copy(selectedPeriod = code)
                        }
                    }
                )
            }
        } else {
            // Without a period type the dialog cannot build its list, so the open request is
            // dropped.
            showSheet.value = false
        }
    }
}

/**
 * A modal bottom sheet for choosing a period. It starts fully expanded, skips the half-expanded
 * state, and takes its data from the hilt-provided view model unless one is passed in.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun CustomGraphLinePickPeriodDialog(
    reset: () -> Unit = {},
    type: CustomGraphPeriodType,
    periodText: String,
    onPickPeriod: (code: String) -> Unit,
    model: CustomGraphLinePickPeriodViewModel = hiltViewModel(),
) {
    // state.dataState decides whether the sheet body shows the list, an error with retry, a
    // spinner or nothing.
    val state by model.state.collectAsState()

    // Despite its name, this works as an "already loaded" flag. The first composition calls reload
    // once and sets it. Because it is saveable, it stays true across configuration changes, so the
    // load is not repeated.
    val datePickerShow = rememberSaveable { mutableStateOf(false) }
    // A non-null dateStart opens the month picker and a non-null dateStart2 opens the year picker;
    // setting either back to null closes it.
    val dateStart = rememberSaveable { mutableStateOf<YearMonthPickerState?>(null) }
    val dateStart2 = rememberSaveable { mutableStateOf<YearPickerState?>(null) }
    val context = LocalContext.current

    val sheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Expanded,
        skipHalfExpanded = true
    )
    val scope = rememberCoroutineScope()

    if (!datePickerShow.value) {
        reload(model, type)
        datePickerShow.value = true
    }

    // Once the sheet settles at Hidden, for example after a swipe down or a back press, reset
    // removes the dialog from the parent. Without this step a hidden sheet would stay installed.
    if (sheetState.currentValue == ModalBottomSheetValue.Hidden) {
        reset()
    }

    // Back animates the sheet closed instead of calling reset directly; the Hidden check above
    // then runs reset on a later recomposition.
    BackHandler(
        onBack = { scope.launch { sheetState.hide() } }
    )

    ModalBottomSheetLayout(
        sheetContent = {
            Column(modifier = Modifier.fillMaxWidth()) {
                // The toolbar's back button calls reset straight away, without the hide animation.
                ComposeTitleToolbarPresent(
                    modifier = Modifier.fillMaxWidth(),
                    onClickBack = reset,
                    title = stringResource(id = R.string.graph_pick_period)
                )

                // Success carries untyped data, which is cast to GetPeriodRangeResponse only when
                // a custom row is tapped.
                when (val reason = state.dataState) {
                    is ViewModelNetworkState.Success<*> -> {
                        // Built for either type despite its name. The list holds every preset,
                        // then a custom row whose subtitle is the formatted custom period and
                        // which counts as selected when that text is non-empty. For example,
                        // periodText "2024-03" gives the custom row the subtitle "March 2024" and
                        // marks it selected.
                        val monthItems = when (type) {
                            CustomGraphPeriodType.MONTHLY -> {
                                val monthCustomText = try {
                                    DateTime.parse(
                                        periodText,
                                        DateTimeFormat.forPattern("YYYY-MM")
                                    ).toString("MMMM YYYY")
                                } catch (e: Exception) {
                                    ""
                                }
                                // Preset rows are marked selected only on an exact code match with
                                // periodText.
                                CustomGraphPeriodMonth.entries.map {
                                    PickPeriodItem(
                                        it.code,
                                        stringResource(id = it.labelRes),
                                        "",
                                        periodText == it.code
                                    )
                                } + PickPeriodItem(
                                    "custom_month",
                                    stringResource(id = R.string.graph_period_custom_month),
                                    monthCustomText,
                                    monthCustomText.isNotEmpty()
                                )
                            }

                            CustomGraphPeriodType.YEARLY -> {
                                val yearCustomText = try {
                                    DateTime.parse(
                                        periodText,
                                        DateTimeFormat.forPattern("YYYY")
                                    ).toString("YYYY")
                                } catch (e: Exception) {
                                    ""
                                }
                                CustomGraphPeriodYear.entries.map {
                                    PickPeriodItem(
                                        it.code,
                                        stringResource(id = it.labelRes),
                                        "",
                                        periodText == it.code
                                    )
                                } + PickPeriodItem(
                                    "custom_year",
                                    stringResource(id = R.string.graph_period_custom_year),
                                    yearCustomText,
                                    yearCustomText.isNotEmpty()
                                )
                            }
                        }
                        LazyColumn(modifier = Modifier.fillMaxSize()) {
                            itemsIndexed(monthItems) { index, item ->
                                PickPeriodItemRow(
                                    Modifier
                                        .fillMaxWidth()
                                        .padding(horizontal = 24.dp, vertical = 10.dp)
                                        .clickable {
                                            // Custom rows open a picker instead of choosing a
                                            // value directly. Every other row reports its code and
                                            // then closes the sheet.
                                            if (item.code == "custom_month") {
                                                try {
                                                    // The cast and all of the parsing share one try
                                                    // block. If the data is not a
                                                    // GetPeriodRangeResponse, or a bound does not parse
                                                    // as YYYY-MM, the tap does nothing.
                                                    val response = reason.data as GetPeriodRangeResponse
                                                    val earliest = DateTime.parse(
                                                        response.earliestPeriod,
                                                        DateTimeFormat.forPattern("YYYY-MM")
                                                    )
                                                    // The picker bounds are the earliest and latest
                                                    // periods at month precision. For example, "2022-07"
                                                    // to "2024-03" gives YearMonth(2022, 7) through
                                                    // YearMonth(2024, 3).
                                                    val startYearMonth = YearMonth(earliest.year, earliest.monthOfYear)
                                                    val latest = DateTime.parse(
                                                        response.latestPeriod,
                                                        DateTimeFormat.forPattern("YYYY-MM")
                                                    )
                                                    val endYearMonth = YearMonth(latest.year, latest.monthOfYear)

                                                    // The picker starts on the current custom month when
                                                    // periodText parses as YYYY-MM. Otherwise, for
                                                    // instance when a preset code is selected, it starts
                                                    // on the latest month.
                                                    val selectedYearMonth = try {
                                                        val current = DateTime.parse(
                                                            periodText,
                                                            DateTimeFormat.forPattern("YYYY-MM")
                                                        )
                                                        YearMonth(current.year, current.monthOfYear)
                                                    } catch (e: Exception) {
                                                        endYearMonth
                                                    }
                                                    dateStart.value = YearMonthPickerState(
                                                        title = context.getString(R.string.graph_period_custom_month),
                                                        startYearMonth = startYearMonth,
                                                        endYearMonth = endYearMonth,
                                                        selectedYearMonth = selectedYearMonth
                                                    )
                                                } catch (e: Exception) {
                                                }
                                            } else if (item.code == "custom_year") {
                                                try {
                                                    val response = reason.data as GetPeriodRangeResponse
                                                    // The range response is always in month form, so the
                                                    // year bounds are still parsed with YYYY-MM and only
                                                    // the year is kept.
                                                    val earliestYear = DateTime.parse(
                                                        response.earliestPeriod,
                                                        DateTimeFormat.forPattern("YYYY-MM")
                                                    ).year
                                                    val latestYear = DateTime.parse(
                                                        response.latestPeriod,
                                                        DateTimeFormat.forPattern("YYYY-MM")
                                                    ).year

                                                    // The starting year is periodText read as YYYY; when
                                                    // that fails to parse, the latest year is used
                                                    // instead.
                                                    val current = try {
                                                        DateTime.parse(
                                                            periodText,
                                                            DateTimeFormat.forPattern("YYYY")
                                                        ).year
                                                    } catch (e: Exception) {
                                                        latestYear
                                                    }
                                                    dateStart2.value = YearPickerState(
                                                        title = context.getString(R.string.graph_period_custom_year),
                                                        startYear = earliestYear,
                                                        endYear = latestYear,
                                                        selectedYear = current
                                                    )
                                                } catch (e: Exception) {
                                                }
                                            } else {
                                                // A preset is reported by its code and the sheet
                                                // closes immediately.
                                                onPickPeriod(item.code)
                                                reset()
                                            }
                                        },
                                    item
                                )

                                // Dividers go only between rows, so four rows get three dividers.
                                if (index < monthItems.size - 1) {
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

                    is ViewModelNetworkState.Error -> {
                        // Retry repeats the same load. The lambda is remembered once, so it keeps
                        // the model and type from its first composition.
                        showErrorWithRetry(
                            Modifier
                                .fillMaxSize()
                                .padding(24.dp),
                            remember { { reload(model, type) } }
                        )
                    }

                    ViewModelNetworkState.Loading -> {
                        LoadingIndicator(
                            Modifier
                                .fillMaxSize()
                                .padding(24.dp)
                        )
                    }

                    // No load state yet, so the body is left empty.
                    null -> {}
                }
            }
        },
        sheetState = sheetState,
        sheetShape = RoundedCornerShape(
            topStart = 16.dp,
            topEnd = 16.dp,
            bottomStart = 0.dp,
            bottomEnd = 0.dp
        )
    ) {}

    // The month picker is drawn alongside the sheet while dateStart is set. Dismissing it only
    // clears dateStart, which leaves the sheet open.
    dateStart.value?.let {
        val dismiss = { dateStart.value = null }
        ComposeYearMonthPicker(
            title = it.title,
            startYearMonth = it.startYearMonth,
            endYearMonth = it.endYearMonth,
            selectedYearMonth = it.selectedYearMonth,
            onDismissRequest = dismiss,
            onSelectRequest = remember(reset, onPickPeriod) {
                { v: YearMonth? ->
                    if (v != null) {
                        // The pick is written back in the same YYYY-MM form that the field parses,
                        // with zero padding, so YearMonth(2024, 3) becomes "2024-03". The sheet is
                        // then closed. A null pick does nothing here.
                        onPickPeriod(
                            "${
                                v.year.toString().padStart(4, '0')
                            }-${v.month.toString().padStart(2, '0')}"
                        )
                        reset()
                    }
                }
            }
        )
    }

    // The year picker returns a FieldOption whose code is parsed as a number. A non-numeric code
    // is ignored and nothing is picked.
    dateStart2.value?.let {
        val dismiss = { dateStart2.value = null }
        ComposeYearPicker(
            title = it.title,
            startYear = it.startYear,
            endYear = it.endYear,
            selectedYear = it.selectedYear,
            onDismissRequest = dismiss,
            onSelectRequest = remember(reset, onPickPeriod) {
                { o: FieldOption ->
                    val v = o.code.toIntOrNull()
                    if (v != null) {
                        // Padded to four digits to match the YYYY form, so 2024 stays "2024" and
                        // 987 becomes "0987".
                        onPickPeriod(v.toString().padStart(4, '0'))
                        reset()
                    }
                }
            }
        )
    }
}

/**
 * Logs each request and then asks the view model to load the range for the given type. It is used
 * for both the first load and retry.
 */
fun reload(model: CustomGraphLinePickPeriodViewModel, customGraphPeriodType: CustomGraphPeriodType) {
    Timber.d("reload")
    model.reload(customGraphPeriodType)
}

/**
 * One list row. The title and the optional subtitle turn teal when the row is selected, and a
 * trailing check icon marks the selection.
 */
@Composable
fun PickPeriodItemRow(
    modifier: Modifier,
    item: PickPeriodItem
) {
    val color = if (item.isSelected) SequisProColor.Teal else SequisProColor.Charcoal
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
        modifier = modifier
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier.weight(1f, fill = true)
        ) {
            Text(
                text = item.title,
                modifier = Modifier.fillMaxWidth(),
                color = color,
                style = SequisProText.LabelMedium
            )

            // Preset rows pass an empty subtitle, so only the custom row can show a second line.
            if (item.subtitle.isNotEmpty()) {
                Text(
                    text = item.subtitle,
                    modifier = Modifier.fillMaxWidth(),
                    color = color,
                    style = SequisProText.LabelSmall
                )
            }
        }

        Spacer(modifier = Modifier.width(4.dp))
        if (item.isSelected) {
            Icon(
                painter = painterResource(id = R.drawable.ic_check),
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                tint = color
            )
        } else {
            // A spacer the same size as the check icon keeps the text width equal whether or not
            // the row is selected.
            Spacer(modifier = Modifier.size(24.dp))
        }
    }
}
