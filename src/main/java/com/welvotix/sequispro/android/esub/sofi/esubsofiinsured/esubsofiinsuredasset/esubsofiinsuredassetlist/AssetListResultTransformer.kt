/*
 * Turns an untyped stream into asset-list states, with the branch chosen by kind. Kinds 0 and 1
 * cast each element to one intent subclass and emit ShowData. Other kinds give o a lambda that
 * maps a Throwable to an Error state.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredasset.esubsofiinsuredassetlist

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer

// Kind 0 handles item deletion, kind 1 a finished review, any other kind turns errors into a state.
class AssetListResultTransformer(private val kind: Int) :
    ObservableTransformer<Any, Any> {
    override fun apply(
        upstream: Observable<Any>
    ): ObservableSource<Any> =
        when (kind) {
            0 -> upstream.j { intent ->
                val deleteItem = intent as EsubSOFIInsuredAssetListIntent.DeleteItem
                // The next list drops every item equal to the deleted one, so duplicates all go;
                // for example, [A, B, A] with A deleted gives [B].
                EsubSOFIInsuredAssetListState.ShowData(
                    deleteItem.listEsubAssetItem.filterNot(DeleteItemFilter(deleteItem))
                )
            }
            // The parcel data is ignored, and the carried list is shown unchanged.
            1 -> upstream.j { intent ->
                EsubSOFIInsuredAssetListState.ShowData(
                    (intent as EsubSOFIInsuredAssetListIntent.OnReviewDone).listEsubAssetItem
                )
            }
            else -> upstream.o { throwable: Throwable ->
                EsubSOFIInsuredAssetListState.Error(throwable.message.orEmpty())
            }
        }
}
