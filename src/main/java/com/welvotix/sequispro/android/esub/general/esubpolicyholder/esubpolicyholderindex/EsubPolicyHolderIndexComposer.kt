/*
 * Turns reload intents into the policy holder index state. For each Reload, every
 * EsubPolicyHolderFormType is checked against the carried Esub through the view model's verifier
 * usecase and becomes a numbered row with a title, colour and icon. The view model holds a mode 1
 * instance that filters intents to Reload and hands them to its mode 0 instance, reloadComposer,
 * which builds the rows.
 */
package com.welvotix.sequispro.android.esub.general.esubpolicyholder.esubpolicyholderindex

import com.welvotix.sequispro.android.core.entity.EsubCompletionStatus
import com.welvotix.sequispro.android.esub.general.EsubIndexViewParam
import com.welvotix.sequispro.android.esub.general.EsubPolicyHolderFormType

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer

// Mode 0 turns each reload into the list of policy holder forms; any other mode routes reloads to mode 0.
internal class EsubPolicyHolderIndexComposer(
    private val viewModel: EsubPolicyHolderIndexViewModelImpl,
    private val mode: Int
) : ObservableTransformer<EsubPolicyHolderIndexIntent, EsubPolicyHolderIndexState> {

    override fun apply(upstream: Observable<EsubPolicyHolderIndexIntent>): ObservableSource<EsubPolicyHolderIndexState> {
        return when(mode) {
            0 -> {
                upstream
                    .flatMapIterable<EsubPolicyHolderIndexState> {
                        // The unchecked cast needs only Reload intents upstream; another intent
                        // type would end the stream with a ClassCastException.
                        val esub = (it as EsubPolicyHolderIndexIntent.Reload).esub

                        val types = EsubPolicyHolderFormType.values()
                        val results = ArrayList<EsubIndexViewParam>(types.size)
                        var number = 1
                        for (type in types) {
                            // Errors take precedence: a form with at least one error is ERROR even
                            // if verifyPolicyHolderForm would pass it; COMPLETE needs zero errors
                            // and a passing verify, otherwise it is NOT_COMPLETE.
                            val status = when {
                                viewModel.esubVerifierUsecase.countPolicyHolderErrors(type, esub) > 0 -> {
                                    EsubCompletionStatus.ERROR
                                }
                                viewModel.esubVerifierUsecase.verifyPolicyHolderForm(type, esub) -> {
                                    EsubCompletionStatus.COMPLETE
                                }
                                else -> {
                                    EsubCompletionStatus.NOT_COMPLETE
                                }
                            }

                            // title string of each form type, by declaration order
                            val titleRes = when (type.ordinal) {
                                // Only ordinals 0 to 6 have a title; a form type past the seventh
                                // makes the mapper throw, ending the state stream with an error.
                                0 -> 2132018872
                                1 -> 2132018199
                                2 -> 2132019144
                                3 -> 2132019042
                                4 -> 2132017380
                                5 -> 2132017911
                                6 -> 2132018541
                                else -> throw Exception("Invalid type")
                            }
                            val title = viewModel.resourceUsecase.getString(titleRes)
                            // Rows are numbered from 1 in the form types' declaration order, so
                            // the third type gets position "3".
                            val position = (number++).toString()

                            // status color
                            val colorRes = when (status) {
                                EsubCompletionStatus.NOT_COMPLETE -> 2131100296
                                // ERROR and COMPLETE rows share one colour and are told apart only
                                // by their icon.
                                EsubCompletionStatus.ERROR, EsubCompletionStatus.COMPLETE -> 2131100367
                            }

                            // status icon
                            val iconRes = when (status) {
                                EsubCompletionStatus.NOT_COMPLETE -> 2131230866
                                EsubCompletionStatus.ERROR -> 2131230868
                                EsubCompletionStatus.COMPLETE -> 2131230865
                            }

                            results.add(EsubIndexViewParam(type.name, title, position, colorRes, iconRes))
                        }

                        return@flatMapIterable listOf(EsubPolicyHolderIndexState.ShowData(listEsubPolicyHolderIndexData = results))
                    }
            }
            else -> {
                // Flattening the one-element list yields just the composed stream; ofType drops
                // any non-Reload intent before mode 0 casts it.
                Observable.fromIterable(
                    listOf(
                        upstream
                            .ofType(EsubPolicyHolderIndexIntent.Reload::class.java)
                            .compose(viewModel.reloadComposer)
                    )
                )
                    .flatMap { it }
            }
        }
    }
}
