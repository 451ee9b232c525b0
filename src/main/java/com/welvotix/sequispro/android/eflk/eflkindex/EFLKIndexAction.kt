/*
 * An RxJava Action, run without arguments, where the type given at construction picks one step on
 * the presenter's view. Types 0, 2, 4, 5, 7 and any type outside 0..8 only hide the loading
 * indicator. Types 1 and 3 send a team_eflk tracking event with different action names and show
 * the same message string. Type 8 sends a my_eflk event and shows that string as a toast. Type 6
 * opens SubmitEFLKSuccessActivity and closes the current screen.
 */
package com.welvotix.sequispro.android.eflk.eflkindex

import android.content.Intent
import com.welvotix.sequispro.android.SubmitEFLKSuccessActivity
import com.welvotix.sequispro.android.core.tracker.TrackerParamValue
import com.welvotix.sequispro.android.core.util.ActivityUtil
import io.reactivex.rxjava3.functions.Action

// Completion action for the EFLK index requests; [type] selects what happens.
class EFLKIndexAction(
    val presenter: EFLKIndexPresenterImpl,
    val type: Int
) : Action {

    override fun run() {
        when (type) {
            0 -> presenter.view.showLoading(false)
            1 -> {
                val activity = presenter.view
                val value = TrackerParamValue.BOARDING
                activity.trackEvent("team_eflk-data_eflk-index", "revision-eflk", "team_eflk")
                val string = presenter.context.getString(2132019021)
                presenter.view.showMessage(string)
            }
            2 -> presenter.view.showLoading(false)
            3 -> {
                val activity = presenter.view
                val value = TrackerParamValue.BOARDING
                activity.trackEvent("team_eflk-data_eflk-index", "submit_to_cad-eflk", "team_eflk")
                val string = presenter.context.getString(2132019021)
                presenter.view.showMessage(string)
            }
            4 -> presenter.view.showLoading(false)
            5 -> presenter.view.showLoading(false)
            6 -> {
                val activity = presenter.view
                val string = presenter.context.getString(2132018880)
                val intent = Intent(activity, SubmitEFLKSuccessActivity::class.java)
                // The success screen gets the owner type's enum name under "type" and the message
                // text under "info".
                intent.putExtra("type", activity.ownerType().name)
                intent.putExtra("info", string)
                activity.startActivity(intent)
                // Calling finish after startActivity removes this screen from the back stack, so
                // pressing back from the success screen does not return here.
                activity.finish()
            }
            7 -> presenter.view.showLoading(false)
            8 -> {
                val activity = presenter.view
                val value = TrackerParamValue.BOARDING
                activity.trackEvent("my_eflk-data_eflk-index", "save_send-data_eflk", "my_eflk")
                val string = presenter.context.getString(2132019021)
                val messageActivity = presenter.view
                // Unlike types 1 and 3, this shows the text through ActivityUtil.showToast rather
                // than the view's showMessage.
                ActivityUtil.showToast(messageActivity, string)
            }
            else -> presenter.view.showLoading(false)
        }
    }
}
