/*
 * Renders a change-password form with a toolbar, a list of current-password fields, a bulleted
 * list of password rules, a list of new-password fields and a save button. Everything shown is
 * read from ChangePasswordUserViewModel flows: fieldState, errorMessage and loading. Field edits
 * and the save click go back to the model through onFieldContentChanged and onClickSave. When the
 * model's changePasswordState becomes Success, the screen reports back through onFinish. Both
 * field lists share one dialog holder that is drawn after the layout, and the loading flag is
 * passed to the hosting BaseActivity.
 */
package com.welvotix.sequispro.android.changePasswordUser

import android.app.Activity
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.ParagraphStyle
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextIndent
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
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

/**
 * onFinish receives an integer result code, and model defaults to the view model from viewModel()
 * for the current owner.
 */
@Composable
internal fun ChangePasswordUserScreen(
    modifier: Modifier = Modifier,
    model: ChangePasswordUserViewModel = viewModel(),
    onFinish: (Int) -> Unit
) {

    //Variable control state dari UI
    val fieldState = model.fieldState.collectAsState().value
    // message and isLoading are kept as State objects and read through .value later in this
    // function, so those reads still cause recomposition when the flows emit.
    val message = model.errorMessage.collectAsState()
    val isLoading = model.loading.collectAsState()
    val context = LocalContext.current
    // Holds an optional composable that both field lists receive as parentModalBottomSheetState;
    // whatever they store here is invoked at the end of this function, and null means nothing
    // extra is drawn.
    val dialogContent: MutableState<(@Composable () -> Unit)?> = remember {
        mutableStateOf(null)
    }

    // The five rule strings are resolved during composition, and their order here is the order of
    // the bullets on screen.
    val listId = listOf(
        stringResource(id = R.string.change_password_rule_point_1),
        stringResource(id = R.string.change_password_rule_point_2),
        stringResource(id = R.string.change_password_rule_point_3),
        stringResource(id = R.string.change_password_rule_point_4),
        stringResource(id = R.string.change_password_rule_point_5)
    )

    // Handle the system back press
    androidx.activity.compose.BackHandler(onBack = { onFinish(0)})

    Column(
        modifier = modifier
    ) {
        // The toolbar back arrow reports RESULT_CANCELED, as system back does.
        ComposeTitleToolbarGeneral(
            modifier = Modifier.fillMaxWidth(),
            title = stringResource(id = R.string.text_change_password),
            onBack = {
                onFinish(Activity.RESULT_CANCELED)
            })
        // The Box lets the snackbar share the bounds of the form Column beneath it.
        Box(
            modifier = Modifier.fillMaxSize()
        ) {
            Column(
                modifier = Modifier.fillMaxSize()
            ) {
                // Shows fieldState.listOldField; this list and the one below report through the
                // same onFieldContentChanged, so the model must tell fields apart from the data
                // each field passes.
                ComposeFieldList(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 24.dp),
                    listField = fieldState.listOldField,
                    onContentChange = model::onFieldContentChanged,
                    parentModalBottomSheetState = dialogContent
                )
                Spacer(modifier = Modifier.height(10.dp))
                // A 7dp divider, with 10dp spacers on each side, separates the current-password
                // fields from the rules and the new-password fields.
                Divider(
                    modifier = Modifier.fillMaxWidth(),
                    color = SequisProColor.Divider,
                    thickness = 7.dp
                )
                Spacer(modifier = Modifier.height(10.dp))
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 24.dp)
                ) {
                    Text(
                        text = stringResource(id = R.string.text_password_rule),
                        modifier = Modifier.fillMaxWidth(),
                        style = SequisProText.LabelSmall
                    )
                    Text(modifier = Modifier.fillMaxWidth(),
                        text = buildAnnotatedString {
                            // Each rule becomes its own paragraph, so an empty listId would give
                            // empty text.
                            listId.forEach {
                                // The 12sp first-line indent plus the leading tab sets the bullet
                                // in from the left edge, and wrapped lines of a rule start at the
                                // paragraph edge.
                                withStyle(style = ParagraphStyle(
                                    textIndent = TextIndent(firstLine = 12.sp)
                                )) {
                                    append("\t")
                                    // Bullet and rule text share this style until the paragraph ends
                                    pushStyle(
                                        SpanStyle(
                                            color = SequisProColor.Charcoal,
                                            fontSize = 13.sp,
                                            fontWeight = FontWeight.Bold,
                                            fontFamily = sequisProFontFamily
                                        )
                                    )
                                    append("\u2022")
                                    // Two tabs separate the bullet from the rule text, so the text
                                    // of every rule starts at the same tab position.
                                    append("\t\t")
                                    append(it)
                                }
                            }

                        })
                }
                Spacer(modifier = Modifier.height(16.dp))
                // Shows fieldState.listField below the rules, with the same dialog holder and
                // change callback as the first list.
                ComposeFieldList(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 24.dp),
                    listField = fieldState.listField,
                    onContentChange = model::onFieldContentChanged,
                    parentModalBottomSheetState = dialogContent
                )

                Spacer(modifier = Modifier.height(16.dp))
                // The button follows fieldState.buttonIsEnable, so the model decides when saving
                // is allowed, and clicks go straight to onClickSave.
                ComposeButton(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 24.dp),
                    text = stringResource(id = R.string.text_change_password),
                    enabled = fieldState.buttonIsEnable,
                    onClick = model::onClickSave
                )
            }
            // Only Success acts here and calls onFinish with 0; Error, Loading and null leave the
            // screen unchanged, and the stateError binding is not read in any branch.
            when (val stateError = fieldState.changePasswordState) {
                is ViewModelNetworkState.Success<*> -> {
                    //Success Validate Password
                    onFinish(0)
                }
                is ViewModelNetworkState.Error -> {

                }
                is ViewModelNetworkState.Loading -> {}
                null -> {}
            }

            // The snackbar is composed only while the model's error message is non-empty, so an
            // empty string hides it.
            if (message.value.isNotEmpty()) {
                ComposeSnackBarMessage(modifier = Modifier.fillMaxWidth(),message = message.value)
            }
        }
    }

    //Dialog Section
    dialogContent.value?.invoke()

    (context as? BaseActivity)?.showLoading(isLoading.value)

}
