/*
 * Draws a labelled radio-button group from a list of master params, with an optional grey header
 * and an animated red error line. Selection is worked out by matching each item's customCode
 * against the selected param's customCode. A tap on an enabled item reports that item's customCode
 * through onContentChange. Like the checkbox field, this composable never changes its remembered
 * state, so the caller must pass a new param for the selected mark to move.
 */
package com.welvotix.sequispro.android.theme.widget.composefield

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.welvotix.sequispro.android.core.entity.MasterParam
import com.welvotix.sequispro.android.core.entity.composefield.ComposeFieldSingleSelectViewParam
import com.welvotix.sequispro.android.theme.R
import com.welvotix.sequispro.android.theme.SequisProColor
import com.welvotix.sequispro.android.theme.SequisProText

@Composable
fun ComposeFieldSingleSelect(
    modifier: Modifier,
    param: ComposeFieldSingleSelectViewParam,
    onContentChange: (value: String) -> Unit
) {
    // Keyed on param, so each new param value replaces the state; nothing here assigns state.value
    // afterwards.
    val state = remember(param) {
        mutableStateOf(param)
    }

    val isError = state.value.error.isNotEmpty()
    val enable = state.value.isEnable
    val header = state.value.header

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // A null header skips the label, but the 6dp spacer below is still added.
        header?.let { text ->
            Text(
                text = text,
                modifier = Modifier.fillMaxWidth(),
                color = SequisProColor.Gray,
                textAlign = TextAlign.Start,
                style = SequisProText.LabelSmall
            )
        }

        Spacer(modifier = Modifier.size(width = 1.dp, height = 6.dp))

        Column(modifier = Modifier.fillMaxWidth()) {
            val itemModifier = Modifier.fillMaxWidth()
            // An empty list draws no rows, and because of the index check, no spacers either.
            state.value.listMasterParam.forEachIndexed { index, item ->
                ComposeFieldSingleSelectItem(
                    itemModifier,
                    item,
                    enable,
                    state.value.selectedMasterParam?.customCode == item.customCode,
                    remember(state, onContentChange) {
                        { value: String ->
                            onContentChange(value)
                        }
                    },
                )

                // Spacers go only between rows, for example three items get two 10dp gaps and
                // nothing after the last one.
                if (index < state.value.listMasterParam.size - 1) {
                    Spacer(modifier = Modifier.size(width = 1.dp, height = 10.dp))
                }
            }
        }

        // The error area animates in and out instead of appearing at once when the error text
        // becomes empty or non-empty.
        AnimatedVisibility(isError) {
            Spacer(modifier = Modifier.size(width = 1.dp, height = 4.dp))
            Text(
                text = state.value.error,
                modifier = Modifier.fillMaxWidth(),
                color = SequisProColor.Red,
                textAlign = TextAlign.Start,
                style = SequisProText.CaptionSmall
            )
        }
    }
}

/**
 * Draws one radio row whose selected and enabled looks come entirely from the caller.
 */
@Composable
fun ComposeFieldSingleSelectItem(
    modifier: Modifier,
    param: MasterParam,
    enable: Boolean,
    isSelected: Boolean,
    onClick: (value: String) -> Unit
) {
    Row(
        modifier = modifier.clickable(
            onClick = remember(param, enable, onClick) {
                {
                    // Disabled rows ignore taps; tapping an already selected row still reports its
                    // customCode again.
                    if (enable) {
                        onClick(param.customCode)
                    }
                }
            }
        ),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Each pairing of selected and enabled picks its own icon, so a disabled group still shows
        // its choice.
        val iconCheck = if (isSelected) {
            if (enable) {
                R.drawable.ic_veg_radiobox_checked
            } else {
                R.drawable.ic_veg_radiobox_disabled_checked
            }
        } else {
            if (enable) {
                R.drawable.ic_veg_radiobox_unchecked
            } else {
                R.drawable.ic_veg_radiobox_disabled_unchecked
            }
        }
        Image(
            painter = painterResource(id = iconCheck),
            contentDescription = null,
            modifier = Modifier.size(24.dp)
        )
        Spacer(modifier = Modifier.size(width = 8.dp, height = 1.dp))
        // The weight lets the label take the width left after the 24dp icon and 8dp gap, cutting
        // long names to one line with an ellipsis; its colour stays the same when disabled.
        Text(
            modifier = Modifier.weight(1f, true),
            text = param.localeName,
            color = SequisProColor.Charcoal,
            textAlign = TextAlign.Start,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = SequisProText.BodySmall
        )
    }
}
