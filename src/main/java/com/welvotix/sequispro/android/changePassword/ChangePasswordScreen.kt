/*
 * Builds the password-change screen from ChangePasswordFieldViewModel's state, loading flag and
 * error message, all collected as Compose state. The screen shows an info banner, a bulleted list
 * of password requirements, the model's editable fields and a save button. Field edits go to
 * onFieldContentChanged, and the button calls onClickSave, enabled only while state.buttonIsEnable
 * is true. A Success in getAgentDetailResponse calls onMainScreenRequest, while system back and
 * toolbar back both call onFinish(false). The loading flag is handed to the hosting activity's
 * showLoading when that activity is a BaseActivity.
 */
package com.welvotix.sequispro.android.changePassword

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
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
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.ParagraphStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextIndent
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.core.base.BaseActivity
import com.welvotix.sequispro.android.ruby.core.viewmodel.ViewModelNetworkState
import com.welvotix.sequispro.android.ruby.theme.widget.compose.field.ComposeFieldList
import com.welvotix.sequispro.android.theme.SequisProColor
import com.welvotix.sequispro.android.theme.SequisProText
import com.welvotix.sequispro.android.theme.sequisProFontFamily
import com.welvotix.sequispro.android.theme.widget.ComposeButton
import com.welvotix.sequispro.android.theme.widget.ComposeSnackBarMessage
import com.welvotix.sequispro.android.theme.widget.ComposeTitleToolbarGeneral

@Composable
fun ChangePasswordScreen(
    modifier : Modifier,
    model: ChangePasswordFieldViewModel,
    onFinish: (Boolean) -> Unit,
    onMainScreenRequest: () -> Unit
) {
    // collectAsState without an initial value needs a StateFlow, so each of these three reads
    // starts from the flow's current value, and every new emission recomposes the screen.
    val state by model.state.collectAsState()
    val loading by model.loading.collectAsState()
    val errorMessage by model.errorMessage.collectAsState()
    // Held only for the end of the function, where it is cast to reach the hosting activity's
    // loading indicator.
    val context = LocalContext.current

    // Content shown by the field list on top of the screen (e.g. a picker), rendered after the layout
    val fieldDialog = remember { mutableStateOf<(@Composable () -> Unit)?>(null) }

    // Resolved on every composition; the order of this list is the order in which the bullets
    // appear.
    val requirements = listOf(
        stringResource(id = R.string.change_password_requirement_min_8_char),
        stringResource(id = R.string.change_password_requirement_one_lower_case),
        stringResource(id = R.string.change_password_requirement_one_upper_case),
        stringResource(id = R.string.change_password_requirement_one_number),
        stringResource(id = R.string.change_password_requirement_one_special_character)
    )

    // System back takes the same route as the toolbar back arrow, and false is the only value this
    // screen ever passes to onFinish.
    BackHandler {
        onFinish(false)
    }

    // Navigation is triggered from a LaunchedEffect keyed on the Success state, so
    // onMainScreenRequest runs once per Success rather than on every recomposition. Error and Loading render
    // nothing extra here, and a null state skips the check entirely.
    val password = state.getAgentDetailResponse
    if(password != null) {
        when (password){
            is ViewModelNetworkState.Success -> LaunchedEffect(password) { onMainScreenRequest() }
            is ViewModelNetworkState.Error -> {}
            ViewModelNetworkState.Loading -> {}
        }
    }

    // The caller's modifier applies only to this outer column, not to the dialog content drawn
    // after it.
    Column(modifier = modifier) {
        ComposeTitleToolbarGeneral(
            modifier = Modifier.fillMaxWidth(),
            onBack = { onFinish(false) },
            title = stringResource(id = R.string.my_profile_change_password),
        )

        // Box stacks its children, so the snackbar declared after the inner column draws over the
        // form rather than pushing it down.
        Box(
            modifier = Modifier.fillMaxSize()
        ) {
            Column(Modifier.fillMaxSize()) {
                Spacer(Modifier.height(18.dp))
                // Padding comes before background, so the 24dp inset stays outside the light blue
                // rounded area. The inner row then pads the icon and text inside that area.
                Row(
                    Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 24.dp)
                        .background(
                            color = SequisProColor.LightBlue,
                            shape = RoundedCornerShape(8.dp)
                        )
                ) {
                    Row(
                        Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 10.dp, vertical = 12.dp)
                    ) {
                        // Color.Unspecified leaves the drawable's own colors untouched instead of
                        // tinting it.
                        Icon(
                            painter = painterResource(id = R.drawable.ic_warning),
                            modifier = Modifier
                                .size(32.dp),
                            contentDescription = null,
                            tint = Color.Unspecified
                        )
                        Spacer(Modifier.width(8.dp))
                        Text(
                            text = stringResource(id = R.string.change_password_info),
                            modifier = Modifier.fillMaxWidth(),
                            color = SequisProColor.Blue,
                            style = SequisProText.LabelTiny
                        )
                    }
                }

                Spacer(Modifier.height(16.dp))
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 24.dp)
                ) {
                    Text(
                        text = stringResource(id = R.string.requirement_message),
                        modifier = Modifier.fillMaxWidth(),
                        style = SequisProText.LabelSmall
                    )
                    // Each requirement becomes its own paragraph, so every item starts on a new
                    // line without explicit newlines.
                    Text(
                        text = buildAnnotatedString {
                            requirements.forEach { requirement ->
                                withStyle(style = ParagraphStyle(textIndent = TextIndent(restLine = 12.sp))) {
                                    // This tab is appended outside the span below, so it uses the
                                    // Text's default style rather than the Charcoal 13sp span.
                                    append("\t")
                                    withStyle(
                                        SpanStyle(
                                            color = SequisProColor.Charcoal,
                                            fontSize = 13.sp,
                                            fontWeight = FontWeight.Normal,
                                            fontFamily = sequisProFontFamily
                                        )
                                    ) {
                                        append("\u2022")
                                        append("\t\t")
                                        append(requirement)
                                    }
                                }
                            }
                        },
                        modifier = Modifier.fillMaxWidth()
                    )
                }

                Spacer(Modifier.height(16.dp))
                // Wrapping the method reference in remember keeps the same function instance
                // across recompositions. fieldDialog is passed so the list can set or clear the
                // content drawn at the end of this function.
                ComposeFieldList(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 24.dp),
                    listField = state.listField,
                    onContentChange = remember { model::onFieldContentChanged },
                    fieldDialog
                )

                Spacer(Modifier.height(16.dp))
                ComposeButton(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 24.dp),
                    text = stringResource(id = R.string.my_profile_change_password),
                    onClick = remember { model::onClickSave },
                    enabled = state.buttonIsEnable
                )
            }

            // An empty string means no error, so the snackbar is only composed while the model
            // holds a non-empty message.
            if (errorMessage.isNotEmpty()) {
                ComposeSnackBarMessage(modifier = Modifier.fillMaxWidth(), message = errorMessage)
            }
        }
    }
    // Invoked after the whole layout so any dialog content comes last in this screen's output. A
    // null value draws nothing.
    fieldDialog.value?.invoke()
    (context as? BaseActivity)?.showLoading(loading)
}
