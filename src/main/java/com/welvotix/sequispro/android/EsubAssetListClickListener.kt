/*
 * Handles clicks on the e-submission asset list screen, with the index fixed at construction
 * choosing the action. Index 0 closes the screen, 1 saves, and any other value re-initializes from
 * the activity's esub. Save and re-initialize both do nothing while esub is null.
 */
package com.welvotix.sequispro.android

import android.view.View
import com.welvotix.sequispro.android.esub.general.esubasset.esubassetlist.EsubAssetListAdapter
import com.welvotix.sequispro.android.esub.general.esubasset.esubassetlist.EsubAssetListIntent

class EsubAssetListClickListener(
    val activity: EsubAssetListActivity,
    val index: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (index) {
            0 -> {
                activity.finish()
            }

            1 -> {
                val esub = activity.esub
                esub?.let {
                    // The list to save is read from the RecyclerView adapter at click time, and
                    // that adapter must be an EsubAssetListAdapter or the cast throws.
                    activity.getViewModel().processIntent(EsubAssetListIntent.ClickSave(
                        currentList = (activity.binding.recyclerView.adapter as EsubAssetListAdapter).currentList,
                        esub = esub
                    ))
                }
            }

            else -> {
                val esub = activity.esub
                esub?.let {
                    activity.getViewModel().processIntent(EsubAssetListIntent.Init(
                        esub = esub
                    ))
                }
            }
        }
    }
}
