/*
 * Shows a blocking consent screen with the updated terms and privacy text in a WebView, and
 * requires a checkbox before the user can continue. The view model's loading, error and state
 * flows drive three things: the hosting BaseActivity's loading indicator, an overlaid snackbar,
 * and one-shot navigation actions. Logout finishes the activity once the model reports
 * SuccessLogOut. Accepting calls onClickContinue, and on SuccessSetPrivacyPolicy the screen
 * reports RESULT_OK through onFinish. The checkbox flag and the inline validation message are kept
 * across recreation.
 */
package com.welvotix.sequispro.android.forceprivacypolicy

import android.app.Activity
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
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.hilt.navigation.compose.hiltViewModel
import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.core.base.BaseActivity
import com.welvotix.sequispro.android.ruby.core.util.finishActivity
import com.welvotix.sequispro.android.theme.SequisProColor
import com.welvotix.sequispro.android.theme.SequisProText
import com.welvotix.sequispro.android.theme.widget.ComposeButton
import com.welvotix.sequispro.android.theme.widget.ComposeButtonType
import com.welvotix.sequispro.android.theme.widget.ComposeSnackBarMessage

/**
 * The model defaults to a Hilt-provided instance, so callers normally pass only the policy text
 * and the finish callback; in this screen onFinish is only ever invoked with RESULT_OK.
 */
@Composable
fun ForcePrivacyPolicyScreen(
    model: ForcePrivacyPolicyViewModel = hiltViewModel(),
    privacyPolicyString: String,
    onFinish: (Int) -> Unit
) {
    val context = LocalContext.current
    // Each flow emission recomposes the screen, and the latest loading value is pushed to the
    // BaseActivity at the end of every composition.
    val loading by model.loading.collectAsState()
    val errorMessage by model.errorMessage.collectAsState()
    val state by model.state.collectAsState()
    // rememberSaveable keeps both values across configuration changes; an empty message means no
    // inline error is shown.
    var checked by rememberSaveable { mutableStateOf(false) }
    var message by rememberSaveable { mutableStateOf("") }

    // The action runs directly in the composition body rather than in an effect. If it were not
    // reset, every recomposition while it stays non-null would finish the activity or call
    // onFinish again. Writing the copied state back triggers one more recomposition, in which
    // action is null.
    val action = state.action
    if (action != null) {
        when (action) {
            ForcePrivacyPolicyState.Action.SuccessLogOut -> context.finishActivity()
            ForcePrivacyPolicyState.Action.SuccessSetPrivacyPolicy -> onFinish.invoke(Activity.RESULT_OK)
        }
        // The action is handled once, then cleared
        model.state.value = model.state.value.copy(action = null)
    }
    Column(
        modifier = Modifier.fillMaxSize()
    ) {
        Spacer(modifier = Modifier.height(10.dp))
        Text(
            text = stringResource(id = R.string.terms_of_use_and_privacy_updated),
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 24.dp),
            color = SequisProColor.Charcoal,
            textAlign = TextAlign.Center,
            style = SequisProText.HeadingSmall
        )
        Text(
            text = stringResource(id = R.string.terms_of_use_and_privacy_consent_required),
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 24.dp),
            color = SequisProColor.Gray,
            textAlign = TextAlign.Center,
            style = SequisProText.BodySmall
        )
        Spacer(modifier = Modifier.height(4.dp))
        // weight(1f) gives this Box all height left below the headings. The scrolling column and
        // the snackbar share that space, and the snackbar is drawn afterwards, so it sits on top.
        Box(
            modifier = Modifier.weight(1f)
        ) {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
            ) {
                // The factory runs once, when the view is first created. It invokes the result of
                // ForcePrivacyPolicyFunction(privacyPolicyString, 1) with the context and casts it
                // to WebView. There is no update block, so a later change to privacyPolicyString
                // does not reach the existing view.
                AndroidView(
                    factory = { context -> ForcePrivacyPolicyFunction(privacyPolicyString, 1)(context) as WebView },
                    modifier = Modifier.fillMaxWidth()
                )
                Spacer(modifier = Modifier.height(8.dp))
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 24.dp)
                ) {
                    Column {
                        Spacer(modifier = Modifier.height(4.dp))
                        Icon(
                            painter = painterResource(
                                id = if (checked) R.drawable.ic_checkbox_filled_primary else R.drawable.ic_checkbox_default
                            ),
                            contentDescription = null,
                            modifier = Modifier
                                .size(24.dp)
                                .clickable {
                                    checked = !checked
                                    message = ""
                                },
                            tint = Color.Unspecified
                        )
                    }
                    Spacer(modifier = Modifier.width(8.dp))
                    Text(
                        text = stringResource(id = R.string.accept_terms_and_policy),
                        modifier = Modifier
                            .fillMaxWidth(),
                        color = SequisProColor.Charcoal,
                        style = SequisProText.LabelMedium
                    )
                }
                // message becomes non-empty only when the accept button is pressed while the box
                // is unchecked.
                if (message.isNotEmpty()) {
                    Spacer(modifier = Modifier.height(4.dp))
                    Text(
                        text = message,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 24.dp),
                        color = SequisProColor.Red,
                        style = SequisProText.BodySmall
                    )
                }
                Spacer(modifier = Modifier.height(16.dp))
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 24.dp)
                ) {
                    // Logout needs no consent; its outcome comes back as SuccessLogOut in
                    // state.action.
                    ComposeButton(
                        text = stringResource(id = R.string.logout),
                        type = ComposeButtonType.NORMAL_OUTLINED,
                        onClick = {
                            model.logout()
                        },
                    )
                    Spacer(modifier = Modifier.width(10.dp))
                    // weight(1f) stretches the accept button across the row space left beside the
                    // logout button.
                    ComposeButton(
                        modifier = Modifier.weight(1f),
                        text = stringResource(id = R.string.accept_and_continue),
                        onClick = {
                            if (checked) {
                                // The result arrives asynchronously as SuccessSetPrivacyPolicy in
                                // state, which the action block above handles.
                                model.onClickContinue()
                            } else {
                                // context.getString is needed here because stringResource is
                                // composable and cannot be called inside an onClick lambda.
                                message = context.getString(R.string.terms_of_use_and_privacy_consent_required)
                            }
                        },
                    )
                }
                Spacer(modifier = Modifier.height(32.dp))
            }
            // An empty errorMessage hides the snackbar.
            if (errorMessage.isNotEmpty()) {
                ComposeSnackBarMessage(
                    modifier = Modifier.fillMaxWidth(),
                    message = errorMessage
                )
            }
        }
    }
    (context as? BaseActivity)?.showLoading(loading)
}
