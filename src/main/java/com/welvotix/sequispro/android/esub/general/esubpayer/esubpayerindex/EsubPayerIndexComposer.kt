/*
 * Turns reload intents into payer index screen state. Kind 1 keeps only Reload intents and
 * composes them with the view model's reloadComposer, which is kind 0. Kind 0 maps each intent to
 * a list holding a ShowData tab list and a ShowSelfHint flag. For each payer form type, the view
 * model's verifier usecase decides a completion status, and that status picks the tab's colour and
 * background.
 */
package com.welvotix.sequispro.android.esub.general.esubpayer.esubpayerindex

import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.core.entity.EsubCompletionStatus
import com.welvotix.sequispro.android.esub.general.EsubIndexViewParam
import com.welvotix.sequispro.android.esub.general.EsubPayerFormType
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer
import io.reactivex.rxjava3.internal.functions.Functions

class EsubPayerIndexComposer(
    val viewModel: EsubPayerIndexViewModelImpl,
    val kind: Int
) : ObservableTransformer<Any, Any> {

    override fun apply(upstream: Observable<Any>): ObservableSource<Any> {
        return when (kind) {
            // Builds the tab list and the self-payer hint from a reload intent
            0 -> upstream
                .map { intent ->
                    val esub = (intent as EsubPayerIndexIntent.Reload).esub

                    val payer = esub.payer

                    // The hint is true only when a payer exists and its relation is "rel_self"; a
                    // null payer gives false.
                    val isSelfRelation = payer?.relationToPh == "rel_self"

                    // Builds one tab per form type, labelled from 1 by position; for example, the
                    // first type gets "1" and the sixth gets "6".
                    EsubPayerFormType.values().mapIndexed { index, type ->
                        val completionStatus =
                            viewModel.verifierUsecase.let {
                                // Errors take precedence: a form with any error counts as ERROR
                                // and is not checked for completeness.
                                if (it.countPayerErrors(type, esub) > 0)
                                    EsubCompletionStatus.ERROR
                                else
                                    if(it.verifyPayerForm(type, esub))
                                        EsubCompletionStatus.COMPLETE
                                    else
                                        EsubCompletionStatus.NOT_COMPLETE
                            }
                        EsubIndexViewParam(
                            type.name,
                            when (type.ordinal) {
                                // Titles are chosen by ordinal, so the order of EsubPayerFormType
                                // must match this table; a type at ordinal 6 or above throws
                                // "Invalid type" inside the map.
                                0 -> R.string.text_tab_personal_info
                                1 -> R.string.text_tab_contact_details
                                2 -> R.string.text_tab_address
                                3 -> R.string.text_tab_occupation
                                4 -> R.string.text_tab_others
                                5 -> R.string.text_tab_bank
                                else -> throw Exception("Invalid type")
                            }.let { viewModel.resourceUsecase.getString(it) },
                            (index + 1).toString(),
                            when (completionStatus) {
                                EsubCompletionStatus.NOT_COMPLETE -> R.color.grey
                                EsubCompletionStatus.ERROR -> R.color.red
                                EsubCompletionStatus.COMPLETE -> R.color.red
                            },
                            when (completionStatus) {
                                EsubCompletionStatus.NOT_COMPLETE -> R.drawable.bg_round_background_border_greyline
                                EsubCompletionStatus.ERROR -> R.drawable.bg_round_background_border_redline
                                EsubCompletionStatus.COMPLETE -> R.drawable.bg_round_red
                            }
                        )
                    }.let {
                        // The emitted list always holds two states, with ShowData first and
                        // ShowSelfHint second.
                        arrayOf(
                            EsubPayerIndexState.ShowData(it as ArrayList<EsubIndexViewParam>),
                            EsubPayerIndexState.ShowSelfHint(isSelfRelation)
                        )
                    }.let { listOf(*it) }
                }
            // Routes reload intents through the reload composer and merges the results
            else -> Observable.fromIterable(
                listOf(
                    upstream
                        .ofType<EsubPayerIndexIntent.Reload>(EsubPayerIndexIntent.Reload::class.java)
                        .compose<Any>(viewModel.reloadComposer),
                )
            )
                .flatMap(Functions.identity(), Integer.MAX_VALUE)
        }
    }
}
