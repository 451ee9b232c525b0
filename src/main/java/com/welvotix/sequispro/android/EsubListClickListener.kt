/*
 * Maps an action code to a control on the list screen: 0 and 1 select that tab index, 2 clears the
 * search text, and any other code clears the filter text.
 */
package com.welvotix.sequispro.android

import android.view.View

class EsubListClickListener(
    val activity: EsubListActivity,
    val action: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                activity.selectTab(0)
            }
            1 -> {
                activity.selectTab(1)
            }
            2 -> {
                activity.binding.searchText.setText("")
            }
            else -> {
                activity.binding.filterText.setText("")
            }
        }
    }
}
