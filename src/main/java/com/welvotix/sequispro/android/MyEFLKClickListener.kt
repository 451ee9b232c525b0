/*
 * Handles clicks on MyEFLKActivity's views, with clickType choosing the action: 0 runs search, 1
 * opens CreateEFLKInfoActivity, and any other value clears the search field.
 */
package com.welvotix.sequispro.android

import android.content.Intent
import android.view.View

internal class MyEFLKClickListener(
    private val activity: MyEFLKActivity,
    private val clickType: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (clickType) {
            // with brings the companion's members into scope for this call.
            0 -> with(MyEFLKActivity.Companion) { activity.search() }
            1 -> with(MyEFLKActivity.Companion) {
                activity.startActivity(Intent(activity, CreateEFLKInfoActivity::class.java))
            }
            else -> activity.binding.etSearch.setText("")
        }
    }
}
