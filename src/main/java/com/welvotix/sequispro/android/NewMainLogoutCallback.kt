package com.welvotix.sequispro.android

import com.welvotix.sequispro.android.core.widget.dialog.ConfirmDialog
import com.welvotix.sequispro.android.newmain.NewMainIntent

/**
 * The logout dialog's button: asks the main view model to log out. NewMainActivity leaves for the
 * launcher once the logout has finished.
 */
class NewMainLogoutCallback(private val activity: NewMainActivity) : ConfirmDialog.Callback {
    override fun onConfirm() {
        activity.mainViewModel.dispatch(NewMainIntent.Logout)
    }
}
