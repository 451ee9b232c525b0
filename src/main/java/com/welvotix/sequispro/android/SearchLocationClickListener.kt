/*
 * Handles the location search screen's clicks: action 0 clears the search input, and any other
 * action closes the screen.
 */
package com.welvotix.sequispro.android

import android.view.View

class SearchLocationClickListener(val activity: SearchLocationActivity, val action : Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                activity.binding.searchInput.setText("")
            }
            else -> {
                activity.finish()
            }
        }
    }
}
