/*
 * Shows a list of options as a five-row wheel that snaps, and writes the option in the middle row
 * into a state owned by the caller. Two blank rows at each end let the first and last options
 * reach the middle row. One effect updates scrolledFieldOption while the list moves. A second
 * effect updates selectedFieldOption once scrolling stops. The first and last rows fade out, and
 * two dividers frame the middle row.
 */
package com.welvotix.sequispro.android.theme.widget

import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.welvotix.sequispro.android.ruby.core.field.FieldOption
import com.welvotix.sequispro.android.theme.SequisProColor
import com.welvotix.sequispro.android.theme.SequisProText

@Composable
fun ComposePicker(
    modifier: Modifier,
    state: MutableState<ComposePickerState>,
    options: List<FieldOption>,
    option: FieldOption?,
) {

    val start = List(2){ FieldOption("###", "", null) }
    val end = List(2){ FieldOption("###", "", null) }
    // The list's index is offset by two from options, so pickerOptions[first + 2] equals
    // options[first]. For example, a first visible index of 3 puts options[3] in the middle row.
    val pickerOptions = start + options + end
    val pickerSize = pickerOptions.size

    val pickerListState = remember(option, pickerOptions) {
        // If option is null or not in options, this falls back to index 0, so the first real
        // option starts in the middle row.
        val initialIndex = option?.let {
            val result = options.indexOf(it).takeIf { index -> index != -1 }
            result
        } ?: 0
        LazyListState(initialIndex, 0)
    }
    val flingBehavior = rememberSnapFlingBehavior(lazyListState = pickerListState)
    // Holds the height of one item, with its vertical padding, as reported by onSizeChanged. It
    // starts at 0 and changes the LazyColumn and divider sizes when it updates.
    val itemHeightPx = remember { mutableStateOf(0) }
    val fontSize = with(LocalDensity.current) { itemHeightPx.value.toDp() } // measured height of one text item
    // mask that fades out the top and bottom rows
    val fadingEdgeGradient = remember {
        Brush.linearGradient(
            0.0f to Color.Transparent,
            0.5f to SequisProColor.Charcoal,
            1.0f to Color.Transparent,
            start = Offset(x = 0f, y = 0f),
            end = Offset(x = 0f, y = Float.POSITIVE_INFINITY)
        )
    }

    // Keyed on the list state, so it restarts when option or pickerOptions give a new
    // LazyListState.
    LaunchedEffect(pickerListState){
        snapshotFlow { pickerListState.firstVisibleItemIndex }.collect{
            // Runs on every change of the first visible index during scrolling, so the caller can
            // follow the row passing through the middle.
            state.value = state.value.copy(scrolledFieldOption = pickerOptions[it + 2])
        }
    }

    LaunchedEffect(pickerListState){
        snapshotFlow { pickerListState.isScrollInProgress }.collect{ inProgress ->
            if (!inProgress){
                val firstIndex = pickerListState.firstVisibleItemIndex
                state.value = state.value.copy(selectedFieldOption = pickerOptions[firstIndex + 2])
            }
        }
    }

    Box(modifier = modifier) {
        LazyColumn(
            state = pickerListState,
            modifier = Modifier
                .fillMaxWidth()
                .height(fontSize * 5)
                .graphicsLayer(compositingStrategy = CompositingStrategy.Offscreen)
                .drawWithContent {
                    drawContent()
                    drawRect(brush = fadingEdgeGradient, blendMode = BlendMode.DstIn)
                },
            horizontalAlignment = Alignment.CenterHorizontally,
            flingBehavior = flingBehavior,
        ) {

            items(pickerSize) { index ->
                val fieldOption = pickerOptions[index]
                Text(
                    text = fieldOption.title,
                    style = SequisProText.BodyLarge,
                    modifier = Modifier
                        .onSizeChanged { itemHeightPx.value = it.height }
                        .padding(vertical = 12.dp),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
            }
        }
        //Picker Frame
        Divider(color = SequisProColor.Teal, thickness = 2.dp, modifier = Modifier.padding(top = fontSize * 2))
        Divider(color = SequisProColor.Teal, thickness = 2.dp, modifier = Modifier.padding(top = fontSize * 3))
    }
}
