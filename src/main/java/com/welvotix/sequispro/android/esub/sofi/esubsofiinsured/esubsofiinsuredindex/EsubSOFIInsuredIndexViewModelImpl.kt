/*
 * Builds the insured index list for the screen. dispatch pushes Reload intents into a relay, and
 * listen exposes that relay run through reloadTransformer and then reloadComposer. Each Reload
 * maps synchronously to one ShowData state. Its rows pair each insured form with a title, a
 * 1-based number and colors chosen from the form's completion status. A Reload dispatched before
 * listen is subscribed is lost, because a PublishRelay keeps no past values.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredindex

import com.jakewharton.rxrelay3.PublishRelay

import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.core.entity.EsubCompletionStatus
import com.welvotix.sequispro.android.core.usecase.ResourceUsecase
import com.welvotix.sequispro.android.esub.general.EsubIndexViewParam
import com.welvotix.sequispro.android.esub.sofi.EsubSOFIInsuredFormType
import com.welvotix.sequispro.android.esub.sofi.usecase.EsubSOFIUsecase
import com.welvotix.sequispro.android.esub.sofi.usecase.EsubSOFIVerifierUsecase

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableTransformer

class EsubSOFIInsuredIndexViewModelImpl(
    private val resourceUsecase: ResourceUsecase,
    private val verifierUsecase: EsubSOFIVerifierUsecase,
    private val esubSOFIUsecase: EsubSOFIUsecase
): EsubSOFIInsuredIndexViewModel {
    /**
     * Hot intent source shared by every listen subscriber; dispatch only pushes into it.
     */
    private val intentRelay = PublishRelay.create<EsubSOFIInsuredIndexIntent>()

    override fun dispatch(intent: EsubSOFIInsuredIndexIntent.Reload) {
        intentRelay.accept(intent)
    }

    /**
     * map adds no scheduler, so the usecase calls below run on the thread that called dispatch.
     */
    private val reloadComposer = ObservableTransformer<EsubSOFIInsuredIndexIntent.Reload, List<EsubSOFIInsuredIndexState>> {
        it.map {
            val esubSOFI = it.sofi
            val data = ArrayList<EsubIndexViewParam>()
            // forms are numbered from 1 in display order
            esubSOFIUsecase.buildInsuredForms(esubSOFI)
                .fold(1) { i, esubSOFIInsuredFormType ->
                    val status = when {
                        // Errors take priority: a form with any verifier failures is ERROR even if
                        // isInsuredComplete would call it complete.
                        verifierUsecase.verifyInsuredForm(esubSOFI, esubSOFIInsuredFormType) > 0 -> EsubCompletionStatus.ERROR
                        verifierUsecase.isInsuredComplete(esubSOFI, esubSOFIInsuredFormType) -> EsubCompletionStatus.COMPLETE
                        else -> EsubCompletionStatus.NOT_COMPLETE
                    }
                    data.add(EsubIndexViewParam(
                        formType = esubSOFIInsuredFormType.name,
                        title = when(esubSOFIInsuredFormType) {
                            // MAIN uses a fixed string resource. Other forms use the product name
                            // of their linked form, or an empty title if either is missing.
                            EsubSOFIInsuredFormType.MAIN -> resourceUsecase.getString(R.string.esub_info)
                            else -> esubSOFIUsecase.getEsubForForm(esubSOFI, esubSOFIInsuredFormType)?.productName?: ""
                        },
                        number = "$i",
                        numberTextColorId = when(status) {
                            // Only NOT_COMPLETE keeps a light blue number; ERROR and COMPLETE are
                            // told apart by the background below.
                            EsubCompletionStatus.NOT_COMPLETE -> R.color.color_light_blue_3
                            EsubCompletionStatus.ERROR, EsubCompletionStatus.COMPLETE -> R.color.color_white
                        },
                        numberBackgroundDrawableId = when (status) {
                            EsubCompletionStatus.NOT_COMPLETE -> R.drawable.bg_green_circle
                            EsubCompletionStatus.ERROR -> R.drawable.bg_green_orange_circle
                            EsubCompletionStatus.COMPLETE -> R.drawable.bg_green_dark_circle
                        }
                    ))
                    // The fold's accumulator is the next display number. For example, three forms
                    // get 1, 2 and 3, and the final value 4 is discarded.
                    i + 1
                }
            // Wraps the rows as a single-state list, the same output shape ErrorStateMapper
            // produces.
            listOf(EsubSOFIInsuredIndexState.ShowData(data) as EsubSOFIInsuredIndexState)
        }
    }

    /**
     * Routes Reload intents to reloadComposer with ofType and flattens the per-type branches into
     * one stream. Another intent type needs its own branch in this list.
     */
    private val reloadTransformer = ObservableTransformer<EsubSOFIInsuredIndexIntent, List<EsubSOFIInsuredIndexState>> {
        Observable.fromIterable(listOf(
            it.ofType(EsubSOFIInsuredIndexIntent.Reload::class.java).compose(reloadComposer)
        ))
            .flatMap { it }
    }

    /**
     * Each call builds a new chain on the shared relay, so every subscriber rebuilds the rows for
     * each dispatched Reload.
     */
    override fun listen(): Observable<List<EsubSOFIInsuredIndexState>> {
        return intentRelay
            .compose(reloadTransformer)
    }

}
