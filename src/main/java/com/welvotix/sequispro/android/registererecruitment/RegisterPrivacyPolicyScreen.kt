/*
 * Draws the privacy-policy consent screen: a title and subtitle, the policy HTML in a WebView, a
 * tick box with its statement, an optional error line and Cancel/Continue buttons. The tick state
 * and error text are held in rememberSaveable state, so they survive configuration changes.
 * Continue calls onFinish(true) only when the box is ticked and otherwise fills the error text.
 * Cancel calls onFinish(false) whatever the box shows.
 */
package com.welvotix.sequispro.android.registererecruitment

import android.webkit.WebView
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.welvotix.sequispro.android.theme.SequisProColor
import com.welvotix.sequispro.android.theme.SequisProText
import com.welvotix.sequispro.android.theme.widget.ComposeButton
import com.welvotix.sequispro.android.theme.widget.ComposeButtonType

/**
 * privacyPolicyString must already be base64-encoded, since the WebView decodes it as base64. The
 * caller decides what each Boolean passed to onFinish leads to.
 */
@Composable
fun drawPrivacyPolicyScreen(
    privacyPolicyString: String,
    onFinish: (Boolean) -> Unit
) {
    // Read during composition because the Continue click lambda runs outside composition, where
    // stringResource can't be called.
    val context = LocalContext.current
    val isChecked = rememberSaveable { mutableStateOf(false) }
    // An empty string means no error. Any other text is shown in red under the statement.
    val isError = rememberSaveable { mutableStateOf("") }
    Column(modifier = Modifier
        .fillMaxSize()) {
        Spacer(modifier = Modifier.height(10.dp))
        Text(
            text = stringResource(id = R.string.title_privacy_policy),
            style = SequisProText.SubheadingLarge,
            color = SequisProColor.Charcoal,
            textAlign = TextAlign.Center,
            modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp)
        )
        Text(text = stringResource(id = R.string.subtitle_check_privacy),
            style = SequisProText.LabelSmall,
            color = SequisProColor.Gray,
            textAlign = TextAlign.Center,
            modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp)
        )
        Spacer(modifier = Modifier.height(4.dp))
        // weight(1f) gives the scrolling area all the height left under the header, so the policy,
        // tick box and buttons scroll together.
        Box(modifier = Modifier.weight(1f)) {
            Column(modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())) {
                // The factory runs when the view is first created, and there is no update block. A
                // recomposition with a different string therefore keeps the page as first loaded.
                AndroidView(factory = { WebView(it).apply {
                    loadData(privacyPolicyString,"text/html", "base64");
                } }, modifier = Modifier.fillMaxWidth())
                Spacer(modifier = Modifier.height(8.dp))
                Row(modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp)) {
                    Column {
                        Spacer(modifier = Modifier.height(4.dp))
                        // The drawable follows isChecked. Color.Unspecified leaves the drawable's
                        // own colours untinted.
                        Icon(painter = painterResource(id = if (isChecked.value) R.drawable.ic_checked else R.drawable.ic_uncheck),
                            contentDescription = null, tint = Color.Unspecified,
                            modifier = Modifier.size(24.dp).clickable {
                                // Toggles the box. The error is cleared only when the box becomes
                                // ticked, so unticking again shows no error until Continue is
                                // pressed.
                                isChecked.value = !isChecked.value
                                if (isChecked.value) {
                                    isError.value = ""
                                }
                            })
                    }
                    Spacer(modifier = Modifier.height(8.dp))
                    Text(
                        text = stringResource(id = R.string.label_privacy_statement),
                        style = SequisProText.LabelMedium,
                        color = SequisProColor.Charcoal,
                        modifier = Modifier.fillMaxWidth()
                    )
                }


                // Example: pressing Continue unticked sets the error, so this text appears.
                // Ticking clears it, and a second Continue then calls onFinish(true).
                if (isError.value.length > 0) {
                    Spacer(modifier = Modifier.height(4.dp))
                    Text(
                        text = isError.value,
                        style = SequisProText.LabelSmall,
                        color = SequisProColor.Red,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 24.dp)
                    )
                }

                Spacer(modifier = Modifier
                    .height(16.dp))
                Row(modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 24.dp)) {
                    // Cancel has no weight and wraps its text, while Continue below takes the
                    // remaining row width through weight(1f).
                    ComposeButton(
                        type = ComposeButtonType.NORMAL_OUTLINED,
                        onClick = {
                            onFinish(false)
                        },
                        text = stringResource(id = R.string.title_cancel),
                    )
                    Spacer(modifier = Modifier
                        .width(10.dp))
                    ComposeButton(
                        modifier = Modifier.weight(1f),
                        onClick = {
                        if (isChecked.value) {
                            onFinish(true)
                        } else {
                            // context.getString is used here because this lambda is not
                            // composable.
                            isError.value = context.getString(R.string.error_policy)
                        }
                    }, text = stringResource(id = R.string.title_continue),
                    )
                }
                // Bottom space so the buttons don't sit flush against the screen edge when
                // scrolled to the end.
                Spacer(modifier = Modifier.height(32.dp))
            }
        }
    }
}
