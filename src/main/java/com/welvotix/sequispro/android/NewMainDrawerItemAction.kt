/*
 * Serves as the click callback for drawer items on the new main screen, and the action number
 * picks the outcome. Actions 0 to 4 close the drawer and open, in order, the agent profile,
 * find-agent settings, income statement, privacy policy and settings screens. Any other action
 * closes the drawer and shows a logout confirmation dialog whose button runs
 * NewMainLogoutCallback. Closing is launched on the given scope because DrawerState.close
 * suspends.
 */
package com.welvotix.sequispro.android

import android.content.Intent
import androidx.compose.material3.DrawerState
import com.welvotix.sequispro.android.agentprofile.detail.AgentProfileDetailActivity
import com.welvotix.sequispro.android.core.widget.dialog.ConfirmDialog
import com.welvotix.sequispro.android.core.widget.dialog.ConfirmDialogData
import com.welvotix.sequispro.android.settings.SettingsActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class NewMainDrawerItemAction(val scope: CoroutineScope, val activity: NewMainActivity, val state: DrawerState, val action : Int) : () -> Unit {

    override fun invoke() {

        when (action) {
            0 -> {
                // launch returns at once, so the next screen starts while the drawer is still
                // closing rather than after it.
                scope.launch {
                    state.close()
                }
                activity.startActivity(Intent(activity, AgentProfileDetailActivity::class.java))
            }
            1 -> {
                scope.launch {
                    state.close()
                }
                activity.startActivity(Intent(activity, FindAgentSettingActivity::class.java))
            }
            2 -> {
                scope.launch {
                    state.close()
                }
                activity.startActivity(Intent(activity, IncomeStatementActivity::class.java))
            }
            3 -> {
                scope.launch {
                    state.close()
                }
                activity.startActivity(Intent(activity, PrivacyPolicyActivity::class.java))
            }
            4 -> {
                scope.launch {
                    state.close()
                }
                activity.startActivity(Intent(activity, SettingsActivity::class.java))
            }
            else -> {
                scope.launch {
                    state.close()
                }
                // Inside apply the receiver is the dialog, so the qualified this picks the
                // handler's activity over any same-named member of ConfirmDialog.
                val confirmationDialog = ConfirmDialog().apply {
                    data = ConfirmDialogData(
                        title = this@NewMainDrawerItemAction.activity.getString(R.string.prompt_are_you_sure),
                        iconId = 2131755013,
                        text = this@NewMainDrawerItemAction.activity.getString(R.string.dialog_text),
                        buttonString = this@NewMainDrawerItemAction.activity.getString(R.string.logout),
                        callback = NewMainLogoutCallback(
                            activity = this@NewMainDrawerItemAction.activity
                        ),
                        buttonBackgroundColor = R.color.red,
                        buttonTextColor = R.color.white
                    )
                }

                // Shown through the activity's fragment manager with an empty tag.
                confirmationDialog.show(activity.supportFragmentManager, "")
            }
        }
    }
}
