/*
 * Draws a labelled date field with the same layout as the choose-search field: an optional header,
 * a rounded bordered box holding the row from ComposeFieldDateContent, and an error line. The
 * passed param is remembered as MutableState and shared with that row. The row sets a flag asking
 * for a picker rather than showing one, and the change goes out through onContentChange.
 */
package com.welvotix.sequispro.android.theme.widget.composefield

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.welvotix.sequispro.android.core.entity.composefield.ComposeFieldDateViewParam
import com.welvotix.sequispro.android.theme.SequisProColor
import com.welvotix.sequispro.android.theme.SequisProText

@Composable
fun ComposeFieldDate(
    modifier: Modifier,
    composeFieldDateViewParam: ComposeFieldDateViewParam,
    onContentChange: (ComposeFieldDateViewParam) -> Unit,
) {
    // Throws ClassCastException if the host context is not an AppCompatActivity. The row takes the
    // activity to run its state update through runOnUiThread.
    val context = LocalContext.current as AppCompatActivity
    Column(modifier = modifier) {
        // Keyed on the param: a caller value not equal to the last one rebuilds the state. That is
        // also the only way this code replaces the picker flag that the row sets.
        val content = remember(composeFieldDateViewParam) {
            mutableStateOf(composeFieldDateViewParam)
        }

        val containError = content.value.error.isNotEmpty()
        val isEnable = content.value.isEnable

        // Components
        content.value.header?.let {
            Text(
                text = it,
                modifier = Modifier.fillMaxWidth(),
                color = SequisProColor.Gray,
                textAlign = TextAlign.Start,
                style = SequisProText.LabelSmall
            )
        }
        Spacer(modifier = Modifier.size(1.dp, 6.dp))
        // A disabled field gets a light gray fill. A non-empty error gives a red border; otherwise
        // the border stays light gray.
        Surface(
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(10.dp),
            color = if (!isEnable) SequisProColor.LightGray else Color.White,
            contentColor = if (!isEnable) SequisProColor.LightGray else Color.White,
            border = BorderStroke(2.dp, if (containError) SequisProColor.Red else SequisProColor.LightGray),
            content = ComposeFieldDateContent(content, onContentChange, context, isEnable)
        )
        // Show error text
        if (containError) {
            Spacer(modifier = Modifier.size(1.dp, 4.dp))
            Text(
                text = content.value.error,
                modifier = Modifier.fillMaxWidth(),
                color = SequisProColor.Red,
                textAlign = TextAlign.Start,
                style = SequisProText.CaptionSmall
            )
        }
    }
}
