/*
 * Turns raw intents into state lists: SubIndexComposer picks out Reload intents and hands them to
 * ReloadComposer, which builds one index row per insured sub form from getInsuredFormList. A row
 * is ERROR when verifyInsuredSubForm returns above zero, otherwise COMPLETE when
 * isInsuredSubFormValid holds, else NOT_COMPLETE. Rows are numbered from 1 in list order, and each
 * reload emits one ShowData list, built synchronously inside map on the thread that delivers the
 * intent.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredsubindex

import com.welvotix.sequispro.android.core.entity.EsubCompletionStatus
import com.welvotix.sequispro.android.esub.general.EsubIndexViewParam

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer

internal class SubIndexComposer(private val viewModel: EsubSOFIInsuredSubIndexViewModelImpl) : ObservableTransformer<Any, List<EsubSOFIInsuredSubIndexState>> {
    override fun apply(upstream: Observable<Any>): ObservableSource<List<EsubSOFIInsuredSubIndexState>>
    {
        // Merging a one-element list lets further intent branches sit beside Reload; with only
        // this branch the output is just the Reload stream.
        return Observable.merge<List<EsubSOFIInsuredSubIndexState>>(
            listOf(
                upstream
                    .ofType(EsubSOFIInsuredSubIndexIntent.Reload::class.java)
                    .compose(viewModel.reloadComposer),
            )
        )
    }
}

internal class ReloadComposer(private val viewModel: EsubSOFIInsuredSubIndexViewModelImpl) : ObservableTransformer<EsubSOFIInsuredSubIndexIntent.Reload, List<EsubSOFIInsuredSubIndexState>> {
    override fun apply(upstream: Observable<EsubSOFIInsuredSubIndexIntent.Reload>): ObservableSource<List<EsubSOFIInsuredSubIndexState>> {
        return upstream
            .map<List<EsubSOFIInsuredSubIndexState>> {
                val listEsubSOFIInsuredSubIndexData = arrayListOf<EsubIndexViewParam>()
                // Row number shown to the user, advanced once per form, so the third form gets
                // "3".
                var index = 1
                val listFormType = viewModel.esubSOFIUsecase.getInsuredFormList(it.esubSOFIInsuredFormType)

                listFormType.forEach { esubSOFIFormType ->
                    val subIndexData: EsubIndexViewParam

                    // The error check comes first, so a form with verification errors is marked
                    // ERROR even if isInsuredSubFormValid would return true.
                    val statusCompletion = if (viewModel.esubSOFIVerifierUsecase.verifyInsuredSubForm(esubSOFIFormType, it.esubSOFIInsuredFormType, it.esubSOFI) > 0)
                        EsubCompletionStatus.ERROR
                    else if (viewModel.esubSOFIVerifierUsecase.isInsuredSubFormValid(esubSOFIFormType, it.esubSOFIInsuredFormType, it.esubSOFI))
                        EsubCompletionStatus.COMPLETE
                    else
                        EsubCompletionStatus.NOT_COMPLETE

                    subIndexData = EsubIndexViewParam(
                        formType = esubSOFIFormType.name,
                        // title string resource chosen by the sub form's position in its enum
                        title =  viewModel.resourceUsecase.getString(when(esubSOFIFormType.ordinal) {
                            // An ordinal above 6 throws inside map, which ends the stream with an
                            // error, so a new form type needs a branch here.
                            0 -> 2132018872
                            1 -> 2132018199
                            2 -> 2132019144
                            3 -> 2132017911
                            4 -> 2132018332
                            5 -> 2132017297
                            6 -> 2132017348
                            else -> throw Exception("Invalid type")
                        }),
                        number = index.toString(),
                        // color resource ids
                        numberTextColorId = when (statusCompletion) {
                            // ERROR and COMPLETE share one text color; only the background
                            // drawable tells them apart.
                            EsubCompletionStatus.NOT_COMPLETE -> 2131100296
                            EsubCompletionStatus.ERROR -> 2131100367
                            EsubCompletionStatus.COMPLETE -> 2131100367
                        },
                        // drawable resource ids
                        numberBackgroundDrawableId = when (statusCompletion) {
                            EsubCompletionStatus.NOT_COMPLETE -> 2131230866
                            EsubCompletionStatus.ERROR -> 2131230868
                            EsubCompletionStatus.COMPLETE -> 2131230865
                        }
                    )

                    listEsubSOFIInsuredSubIndexData.add(subIndexData)
                    index++
                }

                // Wrapped in a one-element list to fit the output type; no Loading state is
                // emitted before it.
                listOf(EsubSOFIInsuredSubIndexState.ShowData(listEsubSOFIInsuredSubIndexData))
            }
    }

}
