/*
 * Routes clicks on the lead list screen by the action constant. Create and import start other
 * screens through the activity's refreshLauncher, so their results can reload the list. Clear
 * empties the search text, and any other action runs a search.
 */
package com.welvotix.sequispro.android

import android.content.Intent
import android.view.View
import com.welvotix.sequispro.android.lead.createedit.CreateEditLeadBundleData

class LeadListClickListener(
    val activity: LeadListActivity,
    val action : Int
) :
    View.OnClickListener {


    override fun onClick(v: View?) {
        when(action) {
            CREATE_LEAD -> activity.refreshLauncher.launch(
                Intent(activity, CreateEditLeadActivity::class.java)
                .putExtra(
                    "parcel_data",
                    CreateEditLeadBundleData(null)
                )
            )
            IMPORT_LEAD -> activity.refreshLauncher.launch(Intent(activity, PhoneBookListActivity::class.java))
            CLEAR_SEARCH ->activity.binding.searchText.setText("")
            else -> activity.searchLeads()

        }
    }

    companion object {
        const val CREATE_LEAD = 0
        const val IMPORT_LEAD = 1
        const val CLEAR_SEARCH = 2
        const val SEARCH = 3
    }
}
