/*
 * Renders the settings list (privacy policy, change password, delete account) under a toolbar and
 * connects its clicks to activity launches, analytics and a ViewModel-driven account deletion.
 * SettingsRow draws one icon-label-arrow line, and SettingsScreen stacks three of them and keeps
 * two saveable flags that control the confirm and success dialogs. Deletion goes from the confirm
 * dialog to model.requestDeleteAccount, then to a RequestDeleteAccountSuccess event that logs a
 * tracker event and raises the success dialog. On every composition the model's loading flag is
 * passed to the host activity when that activity is a BaseActivity.
 */
package com.welvotix.sequispro.android.settings

import android.content.Intent
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.welvotix.sequispro.android.PrivacyPolicyActivity
import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.changePasswordUser.ChangePasswordUserActivity
import com.welvotix.sequispro.android.core.base.BaseActivity
import com.welvotix.sequispro.android.core.tracker.TrackerEvent
import com.welvotix.sequispro.android.core.tracker.TrackerParamKey
import com.welvotix.sequispro.android.core.usecase.TrackerUsecase
import com.welvotix.sequispro.android.ruby.core.util.ComposableUtil
import com.welvotix.sequispro.android.ruby.theme.widget.compose.ComposeConfirmDialog
import com.welvotix.sequispro.android.theme.SequisProColor
import com.welvotix.sequispro.android.theme.SequisProText
import com.welvotix.sequispro.android.theme.widget.ComposeSnackBarMessage
import com.welvotix.sequispro.android.theme.widget.ComposeTitleToolbarGeneral

/**
 * Draws one settings entry. The caller's modifier supplies the click handling and padding, and
 * color tints the icon, label and arrow together, so the delete row turns red as a whole.
 */
@Composable
fun SettingsRow(
    modifier: Modifier,
    color: Color,
    icon: Int,
    label: String,
    showArrow: Boolean
) {
    // Children are centered vertically, so the 24dp icon, the label and the 16dp trailing slot
    // line up whatever the label's line height.
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Icon
        Icon(
            painter = painterResource(id = icon),
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            tint = color,
        )

        Spacer(modifier = Modifier.width(8.dp))

        // Label
        Text(
            text = label,
            color = color,
            style = SequisProText.LabelMedium,
            modifier = Modifier.weight(1f)
        )

        // The label above takes all leftover width through weight(1f), which pushes this 4dp gap
        // and the trailing slot to the right edge.
        Spacer(modifier = Modifier.width(4.dp))

        // Both branches fill a 16dp square, so labels get the same width whether or not the row
        // shows an arrow.
        if (showArrow) {
            Icon(
                painter = painterResource(id = R.drawable.ic_stroke_arrow),
                contentDescription = null,
                modifier = Modifier.size(16.dp),
                tint = color,
            )
        } else {
            // Keeps the row height and alignment when no arrow is shown
            Box(modifier = Modifier.size(16.dp))
        }
    }
}

/**
 * model defaults to the Hilt ViewModel of the current owner, and trackerUsecase receives the
 * analytics calls. onFinish is called, with false, only from the toolbar's back action.
 */
@Composable
fun SettingsScreen(
    model: SettingsViewModel = hiltViewModel(),
    trackerUsecase: TrackerUsecase,
    onFinish: (Boolean) -> Unit,
) {
    val context = LocalContext.current
    // collectAsState turns each model flow into Compose state, so a new loading flag, error text
    // or state value recomposes this function.
    val screenLoading by model.loadingState.collectAsState()
    val errorMessage by model.errorMessage.collectAsState()
    val uiState by model.state.collectAsState()

    // Opens the privacy policy and change password activities. The result callback is empty, so
    // whatever they return is ignored.
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { }

    // rememberSaveable keeps both dialog flags across configuration changes, so a dialog that was
    // open stays open after rotation.
    var showDeleteDialog by rememberSaveable { mutableStateOf(false) }
    var showDeleteSuccessDialog by rememberSaveable { mutableStateOf(false) }

    // Handles one-shot events from the model. RequestDeleteAccountSuccess is the only case
    // matched.
    ComposableUtil.observeAsEvent(model.events) { event ->
        when (event) {
            SettingsEvent.RequestDeleteAccountSuccess -> {
                // Logs the success under the label request_delete_account. The row click logs
                // delete_account with the same category keys, so the two steps can be told apart.
                trackerUsecase.trackEvent(
                    TrackerEvent.SUCCESS_PROCESS,
                    hashMapOf(
                        TrackerParamKey.EVENTLABEL to "request_delete_account",
                        TrackerParamKey.EVENTCATEGORY to "app_settings",
                        TrackerParamKey.SCREENCATEGORY to "app_settings",
                        TrackerParamKey.SCREENSUBCATEGORY to "app_settings",
                    ),
                )
                // Only the success flag is set here. showDeleteDialog is not changed.
                showDeleteSuccessDialog = true
            }
        }
    }

    Column(modifier = Modifier.fillMaxSize()) {
        ComposeTitleToolbarGeneral(
            modifier = Modifier.fillMaxWidth(),
            onBack = { onFinish(false) },
            title = stringResource(R.string.title_settings),
        )

        // weight(1f) gives this Box all the height below the toolbar, and the scrolling column
        // inside keeps the rows reachable on short screens.
        Box(modifier = Modifier.fillMaxWidth().weight(1f)) {
            Column(modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState())) {
                // In each row, clickable comes before padding in the chain, so the touch target
                // and ripple cover the 24dp/16dp padding as well as the icon and text.
                SettingsRow(
                    modifier =
                        Modifier
                            .fillMaxWidth()
                            .clickable {
                                launcher.launch(Intent(context, PrivacyPolicyActivity::class.java))
                            }
                            .padding(horizontal = 24.dp, vertical = 16.dp)
                    ,
                    color = SequisProColor.Blue,
                    icon = R.drawable.ic_privacy_policy,
                    label = stringResource(R.string.label_privacy_policy),
                    showArrow = true
                )
                // A 7dp band in the background color sets the privacy entry apart from the account
                // entries, which are separated by 1dp lines.
                Divider(modifier = Modifier.fillMaxWidth(), color = SequisProColor.Background, thickness = 7.dp)

                SettingsRow(
                    modifier =
                        Modifier
                            .fillMaxWidth()
                            .clickable {
                                launcher.launch(Intent(context, ChangePasswordUserActivity::class.java))
                            }
                            .padding(horizontal = 24.dp, vertical = 16.dp),
                    color = SequisProColor.Blue,
                    icon = R.drawable.ic_change_password,
                    label = stringResource(R.string.label_change_password),
                    showArrow = true
                )
                Divider(modifier = Modifier.fillMaxWidth(), color = SequisProColor.SurfaceGray, thickness = 1.dp)

                SettingsRow(
                    modifier =
                        Modifier
                            .fillMaxWidth()
                            .clickable {
                                trackerUsecase.trackEvent(
                                    TrackerEvent.CLICK_BUTTON,
                                    hashMapOf(
                                        TrackerParamKey.EVENTLABEL to "delete_account",
                                        TrackerParamKey.EVENTCATEGORY to "app_settings",
                                        TrackerParamKey.SCREENCATEGORY to "app_settings",
                                        TrackerParamKey.SCREENSUBCATEGORY to "app_settings",
                                    ),
                                )
                                // This only opens the confirmation. No request is made until the
                                // dialog's confirm callback runs.
                                showDeleteDialog = true
                            }
                            .padding(horizontal = 24.dp, vertical = 16.dp),
                    color = SequisProColor.Red,
                    icon = R.drawable.ic_delete,
                    label = stringResource(R.string.label_delete_account),
                    showArrow = false
                )
                Divider(modifier = Modifier.fillMaxWidth(), color = SequisProColor.SurfaceGray, thickness = 1.dp)
            }

            // The snackbar comes after the list in the same Box, so it is drawn over the rows. An
            // empty message hides it.
            if (errorMessage.isNotEmpty())
                ComposeSnackBarMessage(
                    modifier = Modifier.fillMaxWidth(),
                    message = errorMessage,
                )
        }
    }

    if (showDeleteDialog) {
        // The arguments are positional: the first callback clears the flag, and the last one calls
        // model.requestDeleteAccount without clearing the flag itself.
        ComposeConfirmDialog(
            { showDeleteDialog = false },
            stringResource(R.string.title_confirm_delete_account),
            stringResource(R.string.desc_confirm_delete_account),
            R.drawable.ic_dialog_remove_description,
            stringResource(R.string.action_delete_account),
            { model.requestDeleteAccount() },
        )
    }

    if (showDeleteSuccessDialog) {
        // The action callback is empty, so only the dismiss callback, which clears the flag,
        // changes any state.
        ComposeConfirmDialog(
            { showDeleteSuccessDialog = false },
            stringResource(R.string.label_delete_account),
            stringResource(R.string.desc_delete_account_success),
            R.drawable.ic_dialog_loading,
            stringResource(R.string.action_ok),
            { },
        )
    }

    (context as? BaseActivity)?.showLoading(screenLoading)
}
