/*
 * Turns a stream of medical-index intents into lists of view states. The routing instance picks
 * out Reload intents and hands them to the view model's mapping instance, which rebuilds the whole
 * form list on every reload. Each rebuild asks the usecase for the forms, grades each form with
 * the verifier and resolves its label through the resource usecase, all read from the shared view
 * model.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalindex

import com.welvotix.sequispro.android.core.entity.EsubCompletionStatus
import com.welvotix.sequispro.android.esub.general.EsubIndexViewParam
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer

/**
 * [id] 0 maps reload intents to states; any other value splits the intents
 * by type and merges the resulting state streams.
 */
class ComposerTransformer(
    private val viewModel: EsubSOFIInsuredMedicalIndexViewModelImpl,
    private val id: Int,
) : ObservableTransformer<EsubSOFIInsuredMedicalIndexIntent, List<EsubSOFIInsuredMedicalIndexState>> {
    override fun apply(upstream: Observable<EsubSOFIInsuredMedicalIndexIntent>): ObservableSource<List<EsubSOFIInsuredMedicalIndexState>> {
        // Any id other than 0 keeps only Reload intents and delegates them to the view model's
        // reloadComposer. Merging a one-element list emits that stream's lists unchanged, and
        // other intent types produce nothing.
        return when (id) {
            // The cast assumes that only Reload intents arrive here; the routing branch ensures
            // this by filtering with ofType before it composes into this branch.
            0 -> upstream.map { intent ->
                (intent as EsubSOFIInsuredMedicalIndexIntent.Reload).showDataStates()
            }
            else -> Observable.merge(
                listOf(
                    upstream.ofType(EsubSOFIInsuredMedicalIndexIntent.Reload::class.java).compose(
                        viewModel.reloadComposer
                    )
                )
            )
        }
    }

    /**
     * Builds a single ShowData state whose entries keep the order returned by getFormsForType; an
     * empty form list yields ShowData with empty data.
     */
    private fun EsubSOFIInsuredMedicalIndexIntent.Reload.showDataStates(): List<EsubSOFIInsuredMedicalIndexState> {
        val forms = viewModel.usecase.getFormsForType(
            esubSOFI,
            esubSOFIInsuredFormType,
        )

        return listOf(
            EsubSOFIInsuredMedicalIndexState.ShowData(
                data = forms.mapIndexed { index, type ->
                    val completionStatus = when {
                        // An error count above zero takes precedence over validity, so a form with
                        // errors is ERROR even if isMedicalFormValid would return true; validity
                        // is checked only when the count is zero.
                        viewModel.verifier.verifyMedicalForm(
                            type,
                            esubSOFIInsuredFormType,
                            esubSOFI
                        ) > 0 -> EsubCompletionStatus.ERROR

                        viewModel.verifier.isMedicalFormValid(
                            type,
                            esubSOFIInsuredFormType,
                            esubSOFI
                        ) -> EsubCompletionStatus.COMPLETE

                        else -> EsubCompletionStatus.NOT_COMPLETE
                    }

                    // Numbers are 1-based display positions, so the third form gets "3".
                    EsubIndexViewParam(
                        formType = type.name,
                        title = viewModel.resources.getString(
                            // Label string resource per form type, in declaration order
                            when (type.ordinal) {
                                0 -> 2132018316
                                1 -> 2132018314
                                2 -> 2132018308
                                3 -> 2132018327
                                4 -> 2132018329
                                5 -> 2132018328
                                6 -> 2132018309
                                7 -> 2132018315
                                8 -> 2132018313
                                9 -> 2132018318
                                10 -> 2132018334
                                11 -> 2132018331
                                12 -> 2132018335
                                13 -> 2132018311
                                14 -> 2132018310
                                15 -> 2132018317
                                16 -> 2132018312
                                // A form type with an ordinal above 17 throws
                                // NoWhenBranchMatchedException, which ends the reload stream with
                                // an error instead of emitting a state.
                                17 -> 2132018330
                                else -> throw NoWhenBranchMatchedException()
                            }
                        ),
                        number = (index + 1).toString(),
                        numberTextColorId = when (completionStatus) {
                            // ERROR and COMPLETE share one text colour, so only the background
                            // drawable tells them apart.
                            EsubCompletionStatus.NOT_COMPLETE -> 2131100296
                            EsubCompletionStatus.ERROR,
                            EsubCompletionStatus.COMPLETE -> 2131100367
                        },
                        numberBackgroundDrawableId = when (completionStatus) {
                            EsubCompletionStatus.NOT_COMPLETE -> 2131230866
                            EsubCompletionStatus.ERROR -> 2131230868
                            EsubCompletionStatus.COMPLETE -> 2131230865
                        },
                    )
                }
            )
        )
    }
}
