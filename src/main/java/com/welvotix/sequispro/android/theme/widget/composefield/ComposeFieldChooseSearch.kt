/*
 * Draws a labelled selection field: an optional header, a rounded bordered box whose inner row
 * comes from ComposeFieldChooseSearchContent, and an error line under it. The passed view param is
 * copied into remembered state. That one MutableState is handed to the row, whose dialog callback
 * and remove icon write into it and report each change through onContentChange. The enabled and
 * error values are read from that state on each composition and set the box fill and border.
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
import com.welvotix.sequispro.android.core.entity.composefield.ComposeFieldChooseSearchViewParam
import com.welvotix.sequispro.android.theme.SequisProColor
import com.welvotix.sequispro.android.theme.SequisProText

@Composable
fun ComposeFieldChooseSearch(
    modifier: Modifier,
    composeFieldChooseSearchViewParam: ComposeFieldChooseSearchViewParam,
    onContentChange: (ComposeFieldChooseSearchViewParam) -> Unit,
) {
    // The cast throws ClassCastException when the host context is not an AppCompatActivity. The
    // activity is needed for its supportFragmentManager when the row shows the dialog.
    val context = LocalContext.current as AppCompatActivity
    Column(modifier = modifier) {
        // Keyed on the param, so edits made inside the field survive recomposition. A param from
        // the caller that is not equal to the previous one replaces the local state.
        val content = remember(composeFieldChooseSearchViewParam) {
            mutableStateOf(composeFieldChooseSearchViewParam)
        }

        // Any non-empty error string turns the border red and shows the message below. An empty
        // string hides both.
        val containError = content.value.error.isNotEmpty()
        val isEnable = content.value.isEnable

        // Components
        // Auto hide header if it is not set
        content.value.header?.let {
            Text(
                text = it,
                modifier = Modifier.fillMaxWidth(),
                color = SequisProColor.Gray,
                textAlign = TextAlign.Start,
                style = SequisProText.LabelSmall
            )
        }

        // Spacer
        Spacer(modifier = Modifier.size(1.dp, 6.dp))
        Surface(
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(10.dp),
            color = if (!isEnable) SequisProColor.LightGray else Color.White,
            contentColor = if (!isEnable) SequisProColor.LightGray else Color.White,
            border = BorderStroke(2.dp, if (containError) SequisProColor.Red else SequisProColor.LightGray),
            content = ComposeFieldChooseSearchContent(content, onContentChange, context, isEnable)
        )
        // Show error text
        // Auto hide if it is not contain error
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
