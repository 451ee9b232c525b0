/*
 * Applies each new list state to the activity by toggling the loading indicator, publishing the
 * state for rendering, then carrying out any one-off action it holds. After an action is handled,
 * the view model is asked to reset it, so the next emitted state does not replay it.
 */
package com.welvotix.sequispro.android

import android.app.Activity
import android.content.Intent
import com.welvotix.sequispro.android.core.widget.dialog.ConfirmDialog
import com.welvotix.sequispro.android.core.widget.dialog.ConfirmDialogData
import com.welvotix.sequispro.android.esub.general.esubasset.esubnewassetlist.EsubNewAssetListAction
import com.welvotix.sequispro.android.esub.general.esubasset.esubnewassetlist.EsubNewAssetListIntent
import com.welvotix.sequispro.android.esub.general.esubasset.esubnewassetlist.EsubNewAssetListState
import io.reactivex.rxjava3.functions.Consumer

class StateConsumer(private val activity: EsubNewAssetListActivity) :
    Consumer<EsubNewAssetListState> {

    override fun accept(state: EsubNewAssetListState) {
        activity.showLoading(state.isLoading)
        // Stored before the action is handled, so the UpdateAsset branch below reads the esub and
        // list items from this same state.
        activity.state.value = state

        if (state.esubNewAssetListAction != null) {
            when (state.esubNewAssetListAction) {
                is EsubNewAssetListAction.GoToReview -> {
                    val intent = Intent(activity, EsubNewAssetReviewActivity::class.java)
                    intent.putExtra(
                        "parcel_data", EsubNewAssetReviewParcelData(
                            state.esubNewAssetListAction.selectedFileUri,
                            state.esubNewAssetListAction.esubNewAssetListItem,
                            state.esubNewAssetListAction.isNew,
                            activity.esub,
                            state.esubNewAssetListAction.mimeType
                        )
                    )
                    // Launched through the activity's result launcher, so the review screen's
                    // result is delivered to that launcher's callback.
                    activity.reviewLauncher.launch(intent)
                }

                // Sends the current esub and items back to the view model as a new intent rather
                // than saving here.
                EsubNewAssetListAction.UpdateAsset -> {
                    activity.viewModel.processIntent(
                        EsubNewAssetListIntent.UpdateAsset(
                            activity.state.value.esub,
                            activity.state.value.listItems
                        )
                    )
                }

                is EsubNewAssetListAction.SaveSuccess -> {
                    val intent = Intent();
                    intent.putExtra(
                        "parcel_data",
                        (state.esubNewAssetListAction as EsubNewAssetListAction.SaveSuccess).esub
                    )
                    // The saved esub returns to the caller under the same parcel_data key used for
                    // the review screen.
                    activity.setResult(Activity.RESULT_OK, intent)
                    activity.finish()
                }

                EsubNewAssetListAction.Finish -> activity.finish()


                is EsubNewAssetListAction.ShowWarning -> {
                    // The dialog's single button finishes the activity through
                    // WarningDismissCallback, so confirming a warning ends this screen.
                    ConfirmDialog().apply {
                        data = ConfirmDialogData(
                            title = this@StateConsumer.activity.getString(R.string.alert),
                            iconId = R.drawable.ic_warning,
                            text = (state.esubNewAssetListAction as EsubNewAssetListAction.ShowWarning).message ,
                            buttonString = this@StateConsumer.activity.getString(R.string.ok),
                            callback = WarningDismissCallback(this@StateConsumer.activity)
                        )
                    }.show(activity.supportFragmentManager, "")
                }
            }
            // Runs after every handled action, including Finish, so the view model clears the
            // action even while the activity closes.
            activity.viewModel.processIntent(EsubNewAssetListIntent.ResetListAction)
        }
    }
}
