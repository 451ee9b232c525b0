/*
 * Routes clicks to a MyTeamEFLKActivity: type 0 runs its search, and any other type clears the
 * text.
 */
package com.welvotix.sequispro.android

import android.view.View

internal class MyTeamEflkClickListener : View.OnClickListener {

    constructor(
        activity: MyTeamEFLKActivity,
        type: Int
    ) : super() {
        this.type = type
        this.activity = activity
    }

    override fun onClick(view: View) {
        // Every non-zero type takes the else branch, not only 1.
        when (type) {
            0 -> activity.search()
            // clears the search field
            else -> activity.binding.etSearch.setText("")
        }
    }

    private val activity: MyTeamEFLKActivity

    private val type: Int
}
