/*
 * Handles two clicks on the province search screen: action 0 empties the search field, and any
 * other value closes the activity.
 */
package com.welvotix.sequispro.android

import android.view.View

class SearchProvinceClickListener(
    private val activity: SearchProvinceActivity,
    private val actionType: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (actionType) {
            0 -> {
                // Only the text is cleared; the activity stays open.
                activity.binding.searchInput.setText("")
            }
            else -> {
                activity.finish()
            }
        }
    }
}
