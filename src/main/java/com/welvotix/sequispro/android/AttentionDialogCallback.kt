/*
 * Handles the choice made in a retry-or-delete dialog for one list item. The uri, item and text it
 * was built with are either forwarded unchanged into a review intent or the item goes to the
 * activity's delete dialog.
 */
package com.welvotix.sequispro.android

import android.net.Uri
import com.welvotix.sequispro.android.esub.general.esubasset.esubnewassetlist.ChooseRetryDeleteDialog
import com.welvotix.sequispro.android.esub.general.esubasset.esubnewassetlist.EsubNewAssetListIntent
import com.welvotix.sequispro.android.esub.general.esubasset.esubnewassetlist.EsubNewAssetListItem

class AttentionDialogCallback(
    private val activity: EsubNewAssetListActivity,
    private val uri: Uri,
    private val item: EsubNewAssetListItem,
    private val text: String
) : ChooseRetryDeleteDialog.Callback {
    override fun onRetryDeleteChosen(type: ChooseRetryDeleteDialog.Type) {
        // The branch is picked by ordinal, so reordering the Type constants swaps the two actions;
        // any ordinal other than 0 or 1 throws NoWhenBranchMatchedException.
        when (type.ordinal) {
            0 -> {
                // esub is read from activity.state when the choice is made, not when this callback
                // was built, and the flag is always true.
                activity.getViewModel()
                    .processIntent(
                        EsubNewAssetListIntent.OnReviewDone(
                            activity.state.value.esub,
                            uri,
                            item,
                            activity.helper,
                            true,
                            text
                        )
                    )
            }

            1 -> {
                activity.showDeleteDialog(item)
            }

            else -> throw NoWhenBranchMatchedException()
        }
    }
}
