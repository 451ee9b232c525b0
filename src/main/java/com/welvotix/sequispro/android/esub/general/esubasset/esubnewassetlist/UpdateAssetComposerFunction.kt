/*
 * Turns an UpdateAsset intent into a stream of results for the asset list screen. Uploaded role
 * items become the esub's asset list, and that esub is submitted. At the same time, the first
 * uploaded media item, if there is one, is saved as the answer and the sub list is then reloaded.
 * The two calls are zipped, so a Finish result comes only after both succeed. StartUpdateAsset is
 * always emitted first, followed by either FinishUpdateAsset or Error.
 */
package com.welvotix.sequispro.android.esub.general.esubasset.esubnewassetlist

import com.welvotix.sequispro.android.aep.eventphoto.EmptyStringSupplier
import com.welvotix.sequispro.android.core.entity.Esub
import com.welvotix.sequispro.android.core.server.contract.GetEsubAssetMediaResponse
import com.welvotix.sequispro.android.core.util.StringUtil
import com.welvotix.sequispro.android.esub.general.esubasset.EsubNewAssetListUtil
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Function

internal class UpdateAssetComposerFunction(val viewModel: EsubNewAssetListViewModelImpl) : Function<EsubNewAssetListIntent, Observable<EsubNewAssetListResult>> {
    override fun apply(intent: EsubNewAssetListIntent): Observable<EsubNewAssetListResult> {
        // Only UpdateAsset intents may reach here. The cast runs before the Rx chain is built, so
        // any other intent throws from apply() instead of becoming an Error result.
        intent as EsubNewAssetListIntent.UpdateAsset
        val list = intent.listEsubNewAssetListItem
        // Keeps only uploaded role items. For example, from an uploaded role, a pending role and
        // an uploaded media item, only the first is kept.
        val roleItems = list.filter {
            it.esubNewAssetListAttachment is EsubNewAssetListItem.EsubNewAssetListAttachment.Role
                && it.esubNewAssetListItemState is EsubNewAssetListItem.EsubNewAssetListItemState.Uploaded
        }
        // Identifier of the first uploaded media item, if any
        val assetPrimaryKey = list.find {
            it.esubNewAssetListAttachment is EsubNewAssetListItem.EsubNewAssetListAttachment.Media
                && it.esubNewAssetListItemState is EsubNewAssetListItem.EsubNewAssetListItemState.Uploaded
        }.let {
            // The when re-checks the state to smart-cast it, and gives null when no media item
            // matched.
            val state = it?.esubNewAssetListItemState
            when (state) {
                is EsubNewAssetListItem.EsubNewAssetListItemState.Uploaded -> state.serverFileIdentifier
                else -> null
            }
        }
        val esubAssetList = roleItems.map {
            val state = it.esubNewAssetListItemState
            // Repeating the filter's test lets Kotlin smart-cast both the attachment and the
            // state, so their role and file fields can be read.
            if (it.esubNewAssetListAttachment is EsubNewAssetListItem.EsubNewAssetListAttachment.Role
                && state is EsubNewAssetListItem.EsubNewAssetListItemState.Uploaded
            ) {
                Esub.Asset(
                    state.serverFileIdentifier,
                    state.serverFileUrl,
                    EsubNewAssetListUtil.getRoleLabel(viewModel.context.resources, it.esubNewAssetListAttachment) ,
                    it.esubNewAssetListAttachment.assetRole,
                    it.esubNewAssetListAttachment.assetType
                )
            } else {
                throw Exception("Invalid role type")
            }
        }
        // The role assets replace listAsset outright; entries already in the esub are not merged
        // in.
        val infoEsub = intent.esub.copy(listAsset = esubAssetList)
        val submitSingle = viewModel.esubGeneralUsecase.submitEsub(infoEsub)
            .toSingle(EmptyStringSupplier())
        val updateSingle = if (assetPrimaryKey != null) {
            // andThen makes findSubListByCode run only after saveAnswer completes. A null
            // applyNumber is sent as an empty string.
            viewModel.esubGeneralUsecase
                .saveAnswer(
                    intent.esub.applyNumber.orEmpty(),
                    assetPrimaryKey)
                .andThen(
                    viewModel.esubGeneralUsecase
                        .findSubListByCode(intent.esub.applyNumber.orEmpty())
                )
        } else {
            // With no uploaded media, the SPAJ's own medias are emitted at once so zip can still finish.
            Single.just(intent.esub.listAssetMedia.orEmpty())
        }
        // If either source fails, the zip fails, and onErrorReturn below turns the failure into
        // one Error item, after which the stream completes.
        return Single.zip(
            submitSingle,
            updateSingle,
            BiFunction<Any, List<GetEsubAssetMediaResponse>, EsubNewAssetListResult> { _, medias ->
                EsubNewAssetListResult.FinishUpdateAsset(infoEsub.copy(listAssetMedia = medias))
            }
        )
            .subscribeOn(viewModel.scheduler)
            .toObservable()
            .onErrorReturn { t ->
                EsubNewAssetListResult.Error(StringUtil.getErrorMessage(t))
            }
            .observeOn(viewModel.mainScheduler)
            .startWithItem(EsubNewAssetListResult.StartUpdateAsset)
    }

}
