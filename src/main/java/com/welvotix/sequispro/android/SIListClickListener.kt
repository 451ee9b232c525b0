/*
 * Routes clicks on the illustration list screen by the mode fixed at construction: the two tab
 * actions select page 0 or 1, the cancel action clears the search text, and any other mode opens
 * the policy holder screen through the activity's resultLauncher with no extras.
 */
package com.welvotix.sequispro.android

import android.content.Intent
import android.view.View

class SIListClickListener(
    val activity: SIListActivity,
    val mode: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (mode) {
            MODE_ACTION_PRODUCT_ADD -> {
                activity.selectPage(0)
            }

            MODE_ACTION_SUPPORT -> {
                activity.selectPage(1)
            }

            MODE_CANCEL_ACTION -> {
                // Empties the search field only; any filtering reacts to the text change
                // elsewhere.
                activity.binding.searchField.setText("")
            }

            else -> {
                activity.resultLauncher.launch(
                    Intent(
                        activity,
                        SIPolicyHolderActivity::class.java
                    )
                )
            }
        }
    }

    companion object {
        const val MODE_ACTION_PRODUCT_ADD = 0
        const val MODE_ACTION_SUPPORT = 1
        const val MODE_CANCEL_ACTION = 2
        const val MODE_ACTION_POLICYHOLDER_ADD = 3
    }
}
